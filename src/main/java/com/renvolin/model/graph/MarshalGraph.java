/*
 * Writes a list of managed-entity wrappers as JAXB XML inside a single-entry zip file in a
 * metadata directory. doMarshal or dynamicMarshal stores the directory, optional local copy and
 * entity list in fields, then marshalEntities picks the target file, builds a PersistGraph from
 * the list and writes it. The builder methods all use the ObjectFactory that marshalEntities
 * creates first, and they record per-name counts in a map kept for the instance's lifetime. File
 * names rotate through the base name with suffixes 0 to 4, or use one fixed name when single-copy
 * mode is set.
 */
package com.renvolin.model.graph;

import com.renvolin.admin.portal.data.Portal;
import com.renvolin.model.MIPManagedEntityWrapper;
import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.MarshalApp;
import com.renvolin.model.MarshalUtil;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.FlowGraphModel;
import com.renvolin.util.Base64;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.GraphManagedEntity;
import com.renvolin.xmlbinding.xsd.NameValue;
import com.renvolin.xmlbinding.xsd.ObjectFactory;
import com.renvolin.xmlbinding.xsd.PersistGraph;
import com.renvolin.xmlbinding.xsd.PersistValueProperty;
import com.renvolin.xmlbinding.xsd.PersistVertex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class MarshalGraph {

    private static final String LOG_TAG = "MarshalGraph";

    private ObjectFactory _objFactory = null;
    /**
     * Count per entity type name, entity class name and property name, incremented by increment();
     * never reset between marshal calls.
     */
    private HashMap _localCounters = new HashMap();

    private boolean _usingManagedEntityGraph;
    private String _metadataDir;
    private String _localCopy;
    private List _entities;
    private long _startTime;
    /**
     * Prefix used both to recognise existing zip files and to build new names; dynamicMarshal
     * replaces it for the rest of this instance's life.
     */
    private String _filenameBase = "Entities";
    private boolean _singleCopy = false;

    private String _fileName = null;

    private GeographicKeyFilter _filter = new GeographicKeyFilter();

    public MarshalGraph() {
        _usingManagedEntityGraph = PropertyFile.getBoolean("Model.BuildManagedEntityGraph", true);
    }

    /**
     * Picks the matching zip with the smallest lastModified; when none match, moddate stays at
     * Long.MAX_VALUE and nothing is deleted.
     */
    private void deleteOldestFile() {
        long moddate = Long.MAX_VALUE;
        File modfile = null;
        File file = null;

        File dir = new File(_metadataDir);
        File[] files = dir.listFiles();

        for (int i = 0; i < files.length; i++) {
            if (MarshalUtil.isThisZipFile(files[i].getName(), _filenameBase)) {
                file = files[i];
                if (file.lastModified() < moddate) {
                    moddate = file.lastModified();
                    modfile = file;
                }
            }
        }

        if (moddate != Long.MAX_VALUE) {
            modfile.delete();
        }
    }

    /**
     * Returns null when no matching zip exists; a strict greater-than against 0 means a file
     * reporting lastModified 0 is never chosen.
     */
    private File findNewestFile() {
        File file = null;
        File dir = new File(_metadataDir);
        File[] files = dir.listFiles();
        long moddate = 0x0;
        File modfile = null;

        for (int i = 0; i < files.length; i++) {
            if (MarshalUtil.isThisZipFile(files[i].getName(), _filenameBase)) {
                file = files[i];
                if (file.lastModified() > moddate) {
                    moddate = file.lastModified();
                    modfile = file;
                }
            }
        }
        return modfile;
    }

    private String nextAvailableFile() {
        String directory = new File(_metadataDir).getAbsolutePath() + File.separator;
        File modfile = findNewestFile();
        if (modfile != null) {
            long moddate = modfile.lastModified();
            if (moddate != 0x0) {
                // Reads the digit just before ".zip"; for example Entities3.zip gives '3', so the
                // next name is Entities4.zip, and '4' wraps round to Entities0.zip.
                char index = modfile.getName().charAt(modfile.getName().length() - 5);
                if (index == '0')
                    return directory + _filenameBase + "1.zip";
                else if (index == '1')
                    return directory + _filenameBase + "2.zip";
                else if (index == '2')
                    return directory + _filenameBase + "3.zip";
                else if (index == '3')
                    return directory + _filenameBase + "4.zip";
                else if (index == '4') return directory + _filenameBase + "0.zip";
            }
        }
        // Also reached when the newest name has no digit 0 to 4 in that place.
        return new File(directory, _filenameBase + "0.zip").getAbsolutePath();
    }

    /**
     * In single-copy mode returns base plus ".zip" with no rotation or deletion; otherwise it
     * trims old copies and records the chosen name for getSourceFileName.
     */
    private String getFilename() {
        if (_singleCopy) {
            return new File(_metadataDir, _filenameBase+".zip").getAbsolutePath();
        }

        int count = 0;

        File dir = new File(_metadataDir);
        dir.mkdirs();

        File[] files = dir.listFiles();

        for (int i = 0; i < files.length; i++) {
            if (MarshalUtil.isThisZipFile(files[i].getName(), _filenameBase)) {
                count++;
            }
        }

        // The configured limit is clamped to 1..5, matching the five suffixes nextAvailableFile
        // cycles through; for example 8 becomes 5 and 0 becomes 1.
        int max = PropertyFile.getInt("PersistModel.MaxModels", 5);
        if (max > 5) {
            max = 5;
        }
        if (max <= 0) {
            max = 1;
        }

        // With five existing copies and a limit of 5, one oldest file is deleted so the new write
        // leaves five.
        while (count >= max) {
            deleteOldestFile();
            count--;
        }

        _fileName = nextAvailableFile();
        return _fileName;
    }

    /**
     * Null until getFilename has run in rotating mode; single-copy mode does not set it.
     */
    public String getSourceFileName() {
        return _fileName;
    }

    /**
     * Only the first entry's domainID names the file, so an empty list throws
     * IndexOutOfBoundsException; a missing domainID writes nothing and returns false.
     */
    public boolean dynamicMarshal(String metadataDir, List entities, InfrastructureModel model, String resource) {
        ManagedEntityWrapper event = (ManagedEntityWrapper) entities.get(0);
        ManagedEntity managedEntity = event.getManagedEntity();
        String domain = managedEntity.getIDProperty("domainID");
        if (domain == null) {
            return false;
        }
        // For example resource "r" and domain "7" give Domain_r_7_Entities.zip, overwritten on
        // each call.
        this._filenameBase = "Domain_" + resource + "_" + domain + "_Entities";
        this._singleCopy = true;
        return doMarshal(metadataDir, null, entities, model);
    }

    public boolean doMarshal(String metadataDir, String localCopy, List entities, InfrastructureModel model) {
        // Returns false without touching the fields when there is no model or the
        // Model.BuildManagedEntityGraph property is off.
        if (model == null || !_usingManagedEntityGraph) {
            return false;
        }
        _startTime = System.currentTimeMillis();
        _metadataDir = metadataDir;
        _localCopy = localCopy;
        _entities = entities;

        UnmarshalGraph graph = new UnmarshalGraph();
        int entityCount = graph.getEntityCount(metadataDir, localCopy, entities, model);
        // When the count UnmarshalGraph reports for the same arguments equals the list size, no
        // file is written and false is returned.
        if (entityCount == _entities.size()) {
            return false;
        }

        return marshalEntities();
    }

    private boolean marshalEntities() {
        // Runs before the try block, so old copies may already be deleted even if marshalling then
        // fails.
        String zipfile = getFilename();

        try {
            JAXBContext jc = JAXBContext.newInstance("com.renvolin.xmlbinding.xsd");
            // Must be set before buildPersistGraph, since every builder method creates its objects
            // through it.
            _objFactory = new ObjectFactory();
            PersistGraph local = buildPersistGraph(_entities);
            if (_localCopy != null) {

                // Only an application model built from the local-copy path is attached;
                // dynamicMarshal always passes null here.
                local.setAppModel(MarshalApp.buildAppModel(_localCopy));
            }
            local.setModelSchemaVersion(Repository.getInstance().getModelSchemaVersion());
            Marshaller m = jc.createMarshaller();

            if (PropertyFile.getBoolean("PersistModel.FormatOutput", false)) {
                m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            }

            // Derives the entry name from the zip path, for example /dir/Entities2.zip gives
            // Entities2.xml.
            String xmlfile = zipfile.replaceFirst("zip", "xml");
            int index = xmlfile.lastIndexOf(File.separator);
            xmlfile = xmlfile.substring(index + 1);

            File destFile = new File(zipfile);
            File destinationParent = destFile.getParentFile();
            destinationParent.mkdirs();

            // The whole XML document is held in memory before any file is opened.
            ByteArrayOutputStream byteout = new ByteArrayOutputStream(180240);

            m.marshal(local, byteout);

            ZipOutputStream zipout = new ZipOutputStream(new FileOutputStream(zipfile));
            zipout.setLevel(Deflater.DEFAULT_COMPRESSION);
            zipout.putNextEntry(new ZipEntry(xmlfile));

            byte[] buffer = byteout.toByteArray();
            // byteout.size() equals the array length, so the full marshalled document becomes the
            // single zip entry.
            zipout.write(buffer, 0, byteout.size());
            zipout.closeEntry();

            zipout.close();

            long current_time = System.currentTimeMillis();

            // Elapsed time is measured from the start of doMarshal, so it includes the entity
            // count check.
            Log.info.msg(LOG_TAG, "Marshaled: " + _entities.size() + " entities in: " + (current_time - _startTime) + " milliseconds into: " + zipfile);
        }
        catch (JAXBException je) {
            Log.err.msg(LOG_TAG, "JAXB Exception: " + je);
            return false;
        }
        catch (IOException io) {
            Log.info.msg(LOG_TAG, "Could not open file " + zipfile + " :: exception is: " + io);
            return false;
        }

        Log.info.msg(LOG_TAG, "Created model for graph");

        return true;
    }

    /**
     * Returns null if the graph object itself cannot be created; otherwise vertices are appended
     * in list order.
     */
    private PersistGraph buildPersistGraph(List remote) {

        final String failure_logtag = "In buildPersistGraph";

        PersistGraph local = null;

        try {
            local = _objFactory.createPersistGraph();
            local.setDate(new Date().toString());
            addVertices(remote, local);
        }
        catch (JAXBException je) {
            Log.recordException(je, failure_logtag);
        }

        return local;
    }

    private void addVertices(List remote, PersistGraph local) {

        for (int i = 0; i < remote.size(); i++) {
            Object obj = remote.get(i);
            ManagedEntityWrapper wrapper = null;
            // Events are unwrapped to their wrapper; any other element type must itself be a
            // ManagedEntityWrapper or the cast throws ClassCastException.
            if (obj instanceof ModelManagedEntityEvent) {
                wrapper = ((ModelManagedEntityEvent) obj).getManagedEntityWrapper();
            }
            else {
                wrapper = (ManagedEntityWrapper) obj;
            }
            // A null wrapper yields a null vertex, which is still appended.
            local.getVertices().add(buildPersistVertex(wrapper));
        }
    }

    private PersistVertex buildPersistVertex(ManagedEntityWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        final String failure_logtag = "In buildPersistVertex";

        PersistVertex local = null;

        try {
            local = _objFactory.createPersistVertex();

            // Stores the runtime wrapper class name alongside the vertex data.
            local.setManagedEntityClass(wrapper.getClass().getName());
            local.setManagedEntity(buildGraphManagedEntity(wrapper.getManagedEntity()));

            Map propertyMap = null;

            // Only ModelManagedEntityWrapper contributes properties; the map supplies the names
            // while each value is read through getProperty.
            if (wrapper instanceof ModelManagedEntityWrapper) {
                ModelManagedEntityWrapper modelWrapper = (ModelManagedEntityWrapper) wrapper;
                propertyMap = modelWrapper.getPropertyMap();
                if (propertyMap != null) {
                    for (java.util.Iterator iter = propertyMap.entrySet().iterator(); iter.hasNext();) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        String propertyName = (String) entry.getKey();
                        Object propertyValue = modelWrapper.getProperty(propertyName);
                        local.getProperties().add(buildPersistValueProperty(propertyName, propertyValue));
                    }
                }
            }
            else if (wrapper instanceof MIPManagedEntityWrapper) {
            }

            // Counts one vertex under the entity's type name.
            increment(wrapper.getManagedEntity().getType().getName());
        }
        catch (JAXBException je) {
            Log.recordException(je, failure_logtag);
        }

        return local;
    }

    /**
     * Chooses the stored type tag in order: String and Integer values first by runtime type, then
     * the four flow-graph names and the portal name by property name, else "Object" with no value
     * stored; a String value under a flow-graph name is therefore stored as String.
     */
    private PersistValueProperty buildPersistValueProperty(String name, Object property) {
        final String failure_logtag = "In buildBeaPortalNode";
        PersistValueProperty local = null;
        try {
            local = _objFactory.createPersistValueProperty();
            local.setName(name);
            increment(name);

            if (property instanceof java.lang.String) {
                local.setType("String");
                local.setStrType((String) property);
            }
            else if (property instanceof java.lang.Integer) {
                local.setType("Integer");
                Integer i = (Integer) property;
                local.setIntType(i.intValue());
            }

            else if (name.equals("BEA.Control.Container.JPF.FlowGraph") ||
                     name.equals("BEA.Control.Container.JPD.FlowGraph") ||
                     name.equals("ADF.Taskflow.Taskflow.FlowGraph") ||
                     name.equals("Apache.Struts.Description.FlowGraph")) {
                // A value under these names that is not a FlowGraphModel throws
                // ClassCastException, which is not caught here.
                FlowGraphModel model = (FlowGraphModel) property;
                ByteArrayOutputStream byteout = null;
                ObjectOutputStream out = null;
                try {
                    byteout = new ByteArrayOutputStream(32656);
                    out = new ObjectOutputStream(byteout);
                    out.writeObject(model);
                    out.close();

                    byte[] buffer = byteout.toByteArray();

                    Base64 encode = new Base64();
                    local.setType("FlowGraphModel");
                    // The model is Java-serialized, then Base64-encoded so it fits in a text XML
                    // field.
                    local.setFlowGraphModel(encode.encode(buffer));
                }
                catch (IOException ex) {
                    // On failure the type tag is left unset and only the name is kept.
                    ex.printStackTrace();
                }
            }
            else if (name.equals("BEA.PortalDesktop.GUIModel")) {
                Portal model = (Portal) property;
                ByteArrayOutputStream byteout = null;
                ObjectOutputStream out = null;
                try {
                    byteout = new ByteArrayOutputStream(32656);
                    out = new ObjectOutputStream(byteout);
                    out.writeObject(model);
                    out.close();

                    byte[] buffer = byteout.toByteArray();

                    Base64 encode = new Base64();
                    local.setType("GUIModel");
                    // Same serialization path as flow graphs, stored in the portal field under the
                    // "GUIModel" tag.
                    local.setPortal(encode.encode(buffer));

                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            else {
                local.setType("Object");
            }
        }
        catch (JAXBException je) {
            Log.recordException(je, failure_logtag);
        }
        return local;
    }

    private GraphManagedEntity buildGraphManagedEntity(ManagedEntity remote) {
        if (remote == null) {
            return null;
        }
        GraphManagedEntity local = null;
        final String failure_logtag = "In buildXmlManagedEntity";

        try {
            local = _objFactory.createGraphManagedEntity();
            increment(remote.getClass().getName());
            // Only properties that pass GeographicKeyFilter are considered for the id list.
            Map fromMap = _filter.filterNonModelKeys(remote.getPropertyMap());
            buildIdMap(local.getIdMap(), fromMap);
        }
        catch (JAXBException je) {
            Log.recordException(je, failure_logtag);
        }
        return local;
    }

    /**
     * Adds a name/value pair only for present, non-empty values; a non-String value throws
     * ClassCastException, which is not caught.
     */
    private void tryId(java.util.List toList, String property, Map fromMap) {
        try {
            String str = (String) fromMap.get(property);
            if (str == null) {
                return;
            }
            if (str.equals("")) {
                return;
            }

            NameValue nv = _objFactory.createNameValue();
            nv.setName(property);
            nv.setValue(str);
            toList.add(nv);
            return;
        }
        catch (JAXBException je) {
            Log.recordException(je, "In tryId");
            return;
        }
    }

    private void buildIdMap(java.util.List toList, Map fromMap) {

        // Only the keys ManagedEntity.getKeys() returns are copied, in its iteration order; other
        // properties are dropped.
        Iterator keys = ManagedEntity.getKeys();
        while (keys.hasNext()) {
            tryId(toList, (String) keys.next(), fromMap);
        }
    }

    /**
     * Starts a name at 1 and adds one on each later call.
     */
    private void increment(String name) {
        int new_value = 1;
        Integer old_value = (Integer) _localCounters.get(name);
        if (old_value != null) {
            new_value = old_value.intValue() + 1;
        }
        _localCounters.put(name, new Integer(new_value));
    }
}
