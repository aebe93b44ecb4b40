package com.renvolin.slo;

import com.renvolin.configuration.ConfigurationUtil;
import com.renvolin.xmlbinding.xsd.SLODefs;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBException;

/**
 * This object operates on one SLO file (SLO definitions and their events) of the SLO directory
 * using JAXB; the tree is registered as "slo-" followed by the file ID.
 */
public class SLOConfigDataHandler extends JAXBDataTreeHandler {
    private static final String LOG_TAG = SLOConfigDataHandler.class.getName();
    public static final String SLO_ROOT_NAME = "slo";
    /**
     * Counter and map are shared by all handlers and guarded by the class lock of getFileID; IDs
     * start at 0 and are never reused.
     */
    private static int _fileID = 0;
    private static Map _fileIDMap = new HashMap();
    private String _fileName;
    // full path, so the stored file can be read back when saving to the db
    private String _filePath;

    private static final String SLO = "Slo";

    public SLOConfigDataHandler(File file) throws DataTreeException,
                                               IOException {
        super(file);
        _fileName = file.getName();
        _filePath = file.getPath();
    }

    public void load() throws DataTreeException,
                              IOException {
        super.load();
        SLODefs sloDefs = (SLODefs)getRoot();
        // The same file name always gets the same ID, so loading the file again registers under
        // the same name, e.g. "slo-0".
        DataRoot.register(SLO_ROOT_NAME + "-" + getFileID(_fileName), sloDefs);
    }

    /**
     * Writes the file first, then mirrors it to the database so the repository matches the disk.
     */
    public void store() throws DataTreeException,
                               IOException {
        // If writing the file throws, the database is not written.
        super.store();

        if (ConfigurationUtil.useEmRepo()) {
            ConfigurationUtil.writeToDB(SLO, _filePath);
        }
    }

    /**
     * Creates a file with no SLOs and no events; store also pushes it to the database when the
     * repository is in use.
     */
    public static SLOConfigDataHandler create(File file) throws DataTreeException,
                                                             IOException {

        SLOConfigDataHandler handler = new SLOConfigDataHandler(file);
        try {
            SLODefs sloDefs = getObjectFactory().createSLODefs();
            sloDefs.setEntityMatchConfigs(getObjectFactory().createEntityMatchConfigsType());
            sloDefs.setEventList(getObjectFactory().createEventListType());
            // _root is set directly, as there is no file content yet for load to read.
            handler._root = sloDefs;
            // store before load: load reads the file back, so it must exist first, and load
            // registers the new tree.
            handler.store();
            handler.load();
            return handler;
        } catch (JAXBException e) {
            // JAXBException is checked and not declared here, so it is wrapped as unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * A number per file name, given out in the order the names are first asked for.
     */
    public static synchronized String getFileID(String fileName) {
        String id = (String)_fileIDMap.get(fileName);
        if (id == null) {
            // IDs go up by one for each new name: the first name gets "0", the next "1".
            id = String.valueOf(_fileID++);
            _fileIDMap.put(fileName, id);
        }
        return id;
    }
}
