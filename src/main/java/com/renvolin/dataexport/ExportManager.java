/*
 * Base for export services: it reads an XML export description into an ExportWork, parses the
 * command-line arguments, checks the query interval and then calls the subclass's export. Static
 * setup builds, for each entity type in the repository, the list of its metric properties, and
 * prepares the JAXB marshaller and unmarshaller shared by all instances. setArguments must run
 * before execute, which expects the config path, start and end time, and optionally an interval
 * and a delay. Static helpers turn config elements into filter maps, entity metric lists and
 * DataWriter instances.
 */
package com.renvolin.dataexport;

import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.MetricInsertAdaptor;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.MetaEntity;
import com.renvolin.model.meta.MetaProperty;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ExternalService;
import com.renvolin.service.ServiceController;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;
import com.renvolin.util.StringToTime;
import com.renvolin.xmlbinding.xsd.EType;
import com.renvolin.xmlbinding.xsd.Export;
import com.renvolin.xmlbinding.xsd.Filter;
import com.renvolin.xmlbinding.xsd.ObjectFactory;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public abstract class ExportManager extends ObjectFactory implements ExternalService
{
    private static final String LOG_TAG = "ExportManager";
    
    private ServiceController _sc;
    private boolean _test;
    protected static final Repository _repository = Repository.getInstance();

    protected MetricInsertAdaptor _insertAdaptor;
    /**
     * Maps entity type name to its metric MetaProperty list; it is filled once in the static block
     * and handed by reference to each ExportWork that exports all types.
     */
    protected static final Map ALL_ENTITY_TYPES = new HashMap();

    protected static Marshaller _marshaller;
    protected static Unmarshaller _unmarshaller;
    protected String[] _arguments;
    
    /**
     * Runs at class load; a JAXB setup failure is rethrown unchecked, so the class fails to
     * initialize.
     */
    static
    {
        Map ptypes = _repository.getMetaEntityMap();
        Iterator it = ptypes.entrySet().iterator();
        int i = 0;
        while(it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            MetaEntity me = (MetaEntity) value;
            List mps = getMetricProperties(me.getProperties());
            ALL_ENTITY_TYPES.put(me.getName(), mps);
        }
        
        try
        {
            JAXBContext _context = JAXBContext.newInstance("com.renvolin.xmlbinding.xsd");
            _marshaller = _context.createMarshaller();
            // Output is indented with two spaces; the indent property name belongs to the JAXB
            // reference implementation.
            _marshaller.setProperty("jaxb.formatted.output", Boolean.TRUE);
            _marshaller.setProperty("com.sun.xml.bind.indentString", "  ");
            _unmarshaller = _context.createUnmarshaller();
        }
        catch(Exception e)
        {
            Log.err.recordException(e, LOG_TAG);
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Obtains the metric insert adaptor at construction; any failure is logged and rethrown
     * unchecked, so no manager is built without it.
     */
    public ExportManager()
    {
        try
        {
            _insertAdaptor = DataAdaptorFactory.getInstance().getMetricInsertAdaptor("", 0);
        }
        catch (Exception e)
        {
            Log.err.recordException(e, LOG_TAG);
            throw new RuntimeException(e);
        }
    }
    
    public void setServiceController(ServiceController control)
    {
        _sc = control;
    }

    /**
     * Reads the export description file and assembles an ExportWork. An absent filters element
     * yields an empty map, and exportAllTypes selects ALL_ENTITY_TYPES instead of the listed
     * types. An output type of exactly "file" picks FileDataWriter; any other value picks
     * JdbcDataWriter.
     */
    public static ExportWork loadWork(String file) throws  JAXBException, IOException
    {
        Export export = (Export) _unmarshaller.unmarshal(new File(file));
        Map filters = export.getFilters() != null ? _toFilter(export.getFilters().getFilter()) : Collections.EMPTY_MAP;
        // execute later requires the query interval to be a whole multiple of this grain.
        long dataGrain = new StringToTime(export.getMetricDataGrain()).getElapsed(); 
        Map ptypeAttrs = export.getEntityTypes().isExportAllTypes() ? ALL_ENTITY_TYPES : _toEntityMetricList(export.getEntityTypes().getEntityType());
        DataWriter writer = null;
        if(export.getOutput().getType().equals("file"))
        {
            writer = _createFileDataWriter(export);
        }
        else
        {
            writer = _createJdbcDataWriter(export);
        }
        
        return new ExportWork(file, ptypeAttrs, export.getEntityTypes().isExportAllTypes(), filters, export.getColumns().getColumn(), dataGrain, writer, export.isExportFullMetric());
    }
    
    /**
     * Appends exactly one value per key, in the set's iteration order, so the list grows by
     * keys.size() and stays aligned with headers built from the same set. A MetaProperty key is
     * looked up by its abstract type name; a missing key and a null value both append unsetValue.
     */
    protected void getDataFromMap(Map dataMap, Set keys, List data, Object unsetValue)
    {
        Iterator it = keys.iterator();
        while(it.hasNext())
        {
            Object key = it.next();
            if(key instanceof MetaProperty)
            {
                key = ((MetaProperty) key).getAbstractTypeName().getName();
            }
            
            Object value = dataMap.get(key);
            if(value != null)
            {
                data.add(value);
            }
            else
            {
                data.add(unsetValue);
            }
        }
    }

    /**
     * Reads _arguments from setArguments: config path, start, end, then an optional interval and
     * an optional delay. Too few arguments or an unparsable time end as an exception wrapped into
     * ServiceExecutionException, while a ServiceExecutionException from export passes through
     * unchanged.
     */
    public final void execute() throws ServiceExecutionException 
    {
        try
        {
            // Start and end are parsed as MM/dd/yy HH:mm:ss in the JVM default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
            long startTime = sdf.parse(_arguments[1]).getTime();
            long endTime = sdf.parse(_arguments[2]).getTime();
            ExportWork exportWork = loadWork(_arguments[0]);
            // The default window is 30 minutes, 1,800,000 ms.
            long queryInterval = 30 * 60 * 1000;
            if (_arguments.length > 3)
            {
                queryInterval = new StringToTime(_arguments[3]).getElapsed();
            }
            // The window must be a whole number of grains: a 5 minute grain divides 1,800,000 ms
            // evenly, while a 7 minute grain (420,000 ms) leaves 120,000 and is rejected. A zero
            // grain makes the remainder throw ArithmeticException.
            if ((queryInterval % exportWork.getDataGrain()) != 0)
            {
                throw new IllegalArgumentException("The interval must be divisible by the export data grain");
            }
            if ((queryInterval % exportWork.getDataGrain()) != 0)
            {
                throw new IllegalArgumentException("The interval must be divisible by the export data grain");
            }
            // The default pause between windows is one second.
            long queryDelay = 1000;
            if (_arguments.length > 4)
            {
                queryDelay = new StringToTime(_arguments[4]).getElapsed();
            }
            
            export(exportWork, startTime, endTime, queryInterval, queryDelay);
        }
        catch(ServiceExecutionException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            Log.err.recordException(e, LOG_TAG);
            throw new ServiceExecutionException(e.getMessage());
        }
    }
    
    protected abstract void export(ExportWork exportWork, long startTime, long endTime, long queryInterval, long queryDelay) throws Exception;
    

    /**
     * Maps each configured entity type name to its metric properties, keeping configuration order
     * in a LinkedHashMap. A name unknown to the repository aborts with IllegalArgumentException. A
     * repeated name keeps its first position and gets its metrics stored again.
     */
    public static Map _toEntityMetricList(List types) 
    {
        Map ptypeAttrs = new LinkedHashMap();
        Iterator it = types.iterator();
        while (it.hasNext()) 
        {
            EType ptype = (EType) it.next();
            MetaEntity me = (MetaEntity) _repository.getMetaEntityMap().get(ptype.getName());
            if (me == null) 
            {
                throw new IllegalArgumentException("Unknown entity type " + ptype.getName());
            }
            List metrics = getMetricProperties(me.getProperties());
            ptypeAttrs.put(ptype.getName(), metrics);
        }
        
        return ptypeAttrs;
    }
    
    /**
     * The output arguments string is split on commas; FileDataWriter takes the first part as
     * output directory and the second as file name prefix, so it needs at least two parts.
     */
    public static DataWriter _createFileDataWriter(Export export) throws IOException
    {
        String[] args = export.getOutput().getArguments().split(",");
        return  new FileDataWriter(export.getColumns().getColumn(), export.getOutput().isConvertTimeFormat(), args);
    }
    
    public static DataWriter _createJdbcDataWriter(Export export) throws IOException
    {
        String[] args = export.getOutput().getArguments().split(",");
        return  new JdbcDataWriter(export.getColumns().getColumn(), export.getOutput().isConvertTimeFormat(), args);
    }
    
    /**
     * A single value is stored as a String and several comma-separated values as a List, so "a,b"
     * gives [a, b]. String.split drops trailing empty parts, so "a," is stored as the String a. A
     * repeated key keeps the last filter.
     */
    public static Map _toFilter(List fi)
    {
        Map fm = new HashMap();
        Iterator it = fi.iterator();
        while(it.hasNext())
        {
            Filter filter = (Filter) it.next();
            String[] vals = filter.getValues().split(",");
            if(vals.length == 1)
            {
                fm.put(filter.getKey(), vals[0]);
            }
            else
            {
                fm.put(filter.getKey(), Arrays.asList(vals));
            }
        }
        
        return fm;
    }
    
    /**
     * An empty array prints the usage line and ends the JVM with status 0 instead of storing the
     * arguments.
     */
    public void setArguments(String[] args)
    {
        if (args.length > 0)
        {
            _arguments = args;
        }
        else
        {
            System.out.println("Please provide configuration file name, start and end time, [query interval], [query delay]");
            System.exit(0);
        }
    }
    
    /**
     * Keeps the properties whose abstract type has usage semantic "metric", in the map's iteration
     * order; a null semantic is excluded without error.
     */
    private static List getMetricProperties(Map props)
    {
        List result = new ArrayList();
        Iterator it = props.entrySet().iterator();
        while(it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            MetaProperty prop = (MetaProperty) entry.getValue();
            MetaClass pc = prop.getAbstractTypeName();
            if("metric".equals(pc.getUsageSemantic()))
            {
                result.add(prop);
            }
        }
        return result;
    }
}
