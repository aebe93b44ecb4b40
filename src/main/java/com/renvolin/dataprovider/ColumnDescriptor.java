/*
 * Maps named columns to the MetaClass objects that fill them and keeps both directions: column
 * name to MetaClass array, and MetaClass to the list of column names it feeds. Columns are added
 * either one per MetaClass, named after it, or as one named column combining several MetaClasses
 * that share an aggregation method. Each column also has an aggregation method, which can be
 * replaced later, and a suppress-empty flag. Column names keep insertion order, and each name can
 * be added only once.
 */
package com.renvolin.dataprovider;

import com.renvolin.model.meta.MetaClass;
import com.renvolin.util.Debug;
import com.renvolin.util.PropertyFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ColumnDescriptor
{
    private static final String LOG_TAG = "ColumnDescriptor";

    private static final boolean _trace = PropertyFile.getBoolean("ColumnDescriptor.Trace", false);

    /**
     * Zero-length typed arrays passed to toArray so the result has the right element type; toArray
     * allocates a new array of the needed size.
     */
    private static final String[] DUMMY_STRING_ARRAY = new String[0];
    private static final MetaClass[] DUMMY_METACLASS_ARRAY = new MetaClass[0];

    /**
     * Column names in the order they were added, which getColumnNames returns; they are added
     * together with _colToMetas entries, so size() equals this list's length.
     */
    private ArrayList _columnNames = new ArrayList();
    private HashMap _colToMetas = new HashMap(); // maps String -> MetaClass[]
    private HashMap _metaToCol = new HashMap(); // maps MetaClass -> ArrayList of String

    /**
     * Column name to aggregation method; a value may be null, and setAggregationMethod can add
     * names that were never registered as columns.
     */
    private HashMap _colToAggMethod = new HashMap();

    public ColumnDescriptor()
    {
    }

    public void setMetaClasses(Collection metaClasses)
    {
        checkCollection(metaClasses);
        MetaClass[] metaArray = (MetaClass[])metaClasses.toArray(DUMMY_METACLASS_ARRAY);
        this.setMetaClasses(metaArray);
    }

    /**
     * Generates a set of columns each of which contains only one MetaClass instance.
     */
    public void setMetaClasses(MetaClass[] metaClasses)
    {
        // The first loop validates all input before anything is stored, so a rejected call leaves
        // the descriptor unchanged; unlike the combined overload, this one refuses a MetaClass
        // that already feeds any column.
        checkArray(metaClasses);
        for(int k = 0; k<metaClasses.length; k++)
        {
            String columnName = metaClasses[k].getName();
            checkName(columnName);

            if(_colToMetas.containsKey(columnName))
            {
                throw new IllegalArgumentException("Column name already set: "+columnName);
            }
            if(_metaToCol.containsKey(metaClasses[k]))
            {
                throw new IllegalArgumentException("MetaClass already set: "+columnName);
            }
            // Catches duplicate names inside the argument itself, e.g. two MetaClasses both named
            // cpu, which the map checks cannot see yet.
            for(int j = 0; j<k; j++)
            {
                if(columnName.equals(metaClasses[j].getName()))
                {
                    throw new IllegalArgumentException("Column name already set: "+columnName);
                }
            }
        }
        for(int k = 0; k<metaClasses.length; k++)
        {
            String columnName = metaClasses[k].getName();
            if(_trace)Debug.info.msg(LOG_TAG,"columnName",columnName," metas 1");
            // Each column gets a one-element array, so getMetasForColumn returns only the
            // MetaClass the column is named after.
            MetaClass[] metaArray = new MetaClass[1];
            metaArray[0] = metaClasses[k];
            _colToMetas.put(columnName, metaArray);
            _columnNames.add(columnName);
            _colToAggMethod.put(columnName, metaClasses[k].getAggregationMethod());
            addColumnToMeta(metaClasses[k], columnName);
        }
    }

    public void setMetaClasses(Collection metaClasses, String columnName)
    {
        checkCollection(metaClasses);
        checkName(columnName);
        MetaClass[] metaArray = (MetaClass[])metaClasses.toArray(DUMMY_METACLASS_ARRAY);
        this.setMetaClasses(metaArray, columnName);
    }

    /**
     * Builds one column fed by all given MetaClasses; a MetaClass may already feed other columns,
     * and getMultiColumnMetas reports such cases.
     */
    public void setMetaClasses(MetaClass[] metaClasses, String columnName)
    {
        checkArray(metaClasses);
        checkName(columnName);

        if(_colToMetas.containsKey(columnName))
        {
            throw new IllegalArgumentException("Column name already set: "+columnName);
        }

        // TBD Find a better way for consistency checking for aggregation methods!!!
        String refAggMethod = metaClasses[0].getAggregationMethod();

        // Only the first element's method is used as the reference: [sum, sum] passes and [sum,
        // avg] throws, but if the first is null the check is skipped, any mix is accepted, and the
        // column's method becomes null.
        if(refAggMethod != null)
        {
            for(int k = 0; k<metaClasses.length; k++)
            {
                String aggMethod = metaClasses[k].getAggregationMethod();
                if(!refAggMethod.equals(aggMethod))
                {
                    throw new IllegalArgumentException("bad aggregation method for "+metaClasses[k].getName()+" expected "+refAggMethod+" found "+aggMethod);
                }
            }
        }

        if(_trace)Debug.info.msg(LOG_TAG,"columnName ",columnName," metas ",metaClasses.length);
        // Runs only after all checks pass; a MetaClass listed twice gets this column name twice in
        // its list, so getMultiColumnMetas reports it too.
        for(int k = 0; k<metaClasses.length; k++)
        {
            addColumnToMeta(metaClasses[k], columnName);
        }

        _colToMetas.put(columnName, metaClasses);
        _columnNames.add(columnName);
        _colToAggMethod.put(columnName, metaClasses[0].getAggregationMethod());
    }

    /**
     * Replaces the method for any name without checking that the column exists.
     */
    public void setAggregationMethod(String columnName, String aggMethod)
    {
        if(_trace)Debug.info.msg(LOG_TAG,"setAggregationMethod: ",columnName," ",aggMethod);
        _colToAggMethod.put(columnName, aggMethod);
    }

    /**
     * Returns null for unknown columns and for columns whose method is null.
     */
    public String getAggregationMethod(String columnName)
    {
        String aggMethod = (String)_colToAggMethod.get(columnName);
        if(aggMethod != null)
        {
            if(_trace)Debug.info.msg(LOG_TAG,"getAggregationMethod: ",columnName," ",aggMethod);
        }
        return aggMethod;
    }

    public Collection getMetaClasses()
    {
        // Returns the map's live key set in hash order, not column order, so it also reflects
        // columns added later.
        return _metaToCol.keySet();
    }

    /**
     * Reports MetaClasses whose column list has more than one entry; the list is created only when
     * needed, and the immutable Collections.EMPTY_LIST is returned when none qualify.
     */
    public Collection getMultiColumnMetas()
    {
        ArrayList multiMetas = null;

        for(Iterator it=_metaToCol.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry)it.next();
            MetaClass mc = (MetaClass)entry.getKey();
            ArrayList columnNames = (ArrayList)entry.getValue();
            if(columnNames.size() > 1)
            {
                if(multiMetas == null) multiMetas = new ArrayList();
                multiMetas.add(mc);
            }
        }

        if(multiMetas == null)
        {
            return Collections.EMPTY_LIST;
        }

        return multiMetas;
    }

    public String[] getColumnNames()
    {
        return (String[])_columnNames.toArray(DUMMY_STRING_ARRAY);
    }

    public MetaClass[] getMetasForColumn(String colName)
    {
        return (MetaClass[])_colToMetas.get(colName);
    }

    public String[] getColumnsForMetaClass(MetaClass mc)
    {
        ArrayList columnList = (ArrayList)_metaToCol.get(mc);
        // An unknown MetaClass yields the shared empty array instead of null.
        if(columnList == null)return DUMMY_STRING_ARRAY;
        return (String[])columnList.toArray(DUMMY_STRING_ARRAY);
    }

    public int size()
    {
        return _colToMetas.size();
    }

    private void addColumnToMeta(MetaClass mc, String columnName)
    {
        ArrayList columnList = (ArrayList)_metaToCol.get(mc);
        if(columnList == null)
        {
            columnList = new ArrayList();
            _metaToCol.put(mc, columnList);
        }
        columnList.add(columnName);
    }

    /**
     * These checks reject empty input with IllegalArgumentException; a null argument instead fails
     * with NullPointerException when size, length or length() is called.
     */
    private void checkCollection(Collection c)
    {
        if(c.size()==0)
        {
            throw new IllegalArgumentException("empty MetaClass Collection");
        }
    }

    private void checkArray(MetaClass[] array)
    {
        if(array.length==0)
        {
            throw new IllegalArgumentException("empty MetaClass array");
        }
    }

    private void checkName(String s)
    {
        if(s.length()==0)
        {
            throw new IllegalArgumentException("empty column name");
        }
    }

    private HashMap _suppressEmptyColumnMap = new HashMap();

    /**
     * A column with no flag set reports false; flags can be set for names that are not registered
     * columns.
     */
    public boolean isSuppressEmpty(String columnName)
    {
        Boolean b = (Boolean)_suppressEmptyColumnMap.get(columnName);
        return (b == null ? false : b.booleanValue());
    }
    public void setSuppressEmpty(String columnName, boolean suppressEmpty)
    {
        _suppressEmptyColumnMap.put(columnName, new Boolean(suppressEmpty));
    }
}
