/*
 * Loads and creates custom metric entity-match documents, one handler per file, each registered
 * after loading under "customMetricEntity-" plus an id for its file name. Storing writes the file
 * and, when the database repository is in use, uploads it under the type "CustomMetric", keyed by
 * its full path. create writes an empty document and loads it back, so a new file is registered
 * and, when the repository is on, saved to the database. File ids come from a class-wide counter
 * shared by all handlers.
 */
package com.renvolin.configuration;

import com.renvolin.xmlbinding.xsd.EntityMatchConfigs;
import com.renvolin.xmlbinding.xsd.EntityMatchConfigsType;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBException;

/**
 * This object operates on the custommetric.xml document using JAXB
 */
public class CustomMetricConfigDataHandler extends JAXBDataTreeHandler {
    private static final String LOG_TAG = CustomMetricConfigDataHandler.class.getName();
    private static final String PROPERTY_CUSTOM_METRIC_FILE =
            "ConfigurationManager.CustomMetricConfigFile";
    private static final String DEFAULT_CUSTOM_METRIC_FILE = "custommetric.xml";
    public static final String CUSTOM_METRIC_ROOT_NAME = "customMetricEntity";
    private static int _fileID = 0;
    private static Map _fileIDMap = new HashMap();
    private String _fileName;
    // full path, so the stored file can be read back when saving to the db
    private String _filePath;

    private static final String CUSTOM_METRIC  = "CustomMetric";

    public CustomMetricConfigDataHandler(File file) throws DataTreeException,
                                                        IOException {
        // The name keys the id map, while the path is what the database row records and what
        // readFromDB later writes back to.
        super(file);
        _fileName = file.getName();
        _filePath = file.getPath();
    }

    public void load() throws DataTreeException,
                              IOException {
        super.load();
        EntityMatchConfigsType emc =
            (EntityMatchConfigsType)getRoot();
        // For the first file name seen the id is "0", giving "customMetricEntity-0".
        DataRoot.register(CUSTOM_METRIC_ROOT_NAME + "-" + getFileID(_fileName),
                          emc);
    }

    public void store() throws DataTreeException,
                              IOException {
       // The disk write comes first because writeToDB reads the file from disk.
       super.store();

       if(ConfigurationUtil.useEmRepo()) {
          ConfigurationUtil.writeToDB(CUSTOM_METRIC, _filePath);
       }
    }


    public static CustomMetricConfigDataHandler create(File file) throws DataTreeException,
                                                                      IOException {

        CustomMetricConfigDataHandler handler =
            new CustomMetricConfigDataHandler(file);
        try {
            EntityMatchConfigs emcs =
                getObjectFactory().createEntityMatchConfigs();
            // Store runs before load because the file must exist for load to read it.
            handler._root = emcs;
            handler.store();
            handler.load();
            return handler;
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ids are sequential the first time a name is seen and reused after: "a.xml" gets "0", "b.xml"
     * gets "1", and "a.xml" again gets "0".
     */
    public static String getFileID(String fileName) {
        String id = (String)_fileIDMap.get(fileName);
        if (id == null) {
            id = String.valueOf(_fileID++);
            _fileIDMap.put(fileName, id);
        }
        return id;
    }
}
