/*
 * Loads and creates custom JMX entity-match documents, one handler per file, each registered after
 * loading under "customJMX-" plus an id for its file name. create builds an empty document, writes
 * it to disk and loads it back, so a new file exists and is registered before the handler is
 * returned. File ids come from a class-wide counter shared by all handlers.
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
 * This object operates on the customjmx.xml document using JAXB
 */
public class CustomJMXConfigDataHandler extends JAXBDataTreeHandler {
    private static final String PROPERTY_CUSTOM_JMX_FILE =
            "ConfigurationManager.CustomJMXConfigFile";
    private static final String DEFAULT_CUSTOM_JMX_FILE = "customjmx.xml";
    public static final String CUSTOM_JMX_ROOT_NAME = "customJMX";
    private static int _fileID = 0;
    private static Map _fileIDMap = new HashMap();
    private String _fileName;

    public CustomJMXConfigDataHandler(File file) throws DataTreeException,
                                                        IOException {
        super(file);
        _fileName = file.getName();
    }

    public void load() throws DataTreeException,
                              IOException {
        super.load();
        EntityMatchConfigsType emc =
            (EntityMatchConfigsType)getRoot();
        // For the first file name seen the id is "0", so the root is registered as "customJMX-0".
        DataRoot.register(CUSTOM_JMX_ROOT_NAME + "-" + getFileID(_fileName),
                          emc);
    }


    public static CustomJMXConfigDataHandler create(File file) throws DataTreeException,
                                                                      IOException {

        CustomJMXConfigDataHandler handler =
            new CustomJMXConfigDataHandler(file);
        try {
            EntityMatchConfigs emcs =
                getObjectFactory().createEntityMatchConfigs();
            // Store must run before load because load reads the file, which does not exist yet for
            // a new handler.
            handler._root = emcs;
            handler.store();
            handler.load();
            return handler;
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Hands out sequential ids the first time a name is seen and then reuses them: "a.xml" gets
     * "0", "b.xml" gets "1", and "a.xml" again gets "0". Ids are keyed by file name only, not by
     * directory.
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
