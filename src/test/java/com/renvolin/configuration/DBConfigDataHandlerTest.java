package com.renvolin.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.ConfigParametersType;
import com.renvolin.xmlbinding.xsd.DBMSConfigType;
import com.renvolin.xmlbinding.xsd.DbConfig;
import com.renvolin.xmlbinding.xsd.KeyValueType;
import com.renvolin.xpath.DataRoot;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

/**
 * A password written to dbconfig.xml is stored encrypted and comes back decrypted; other
 * parameters are stored as they are.
 */
public class DBConfigDataHandlerTest {

    @Test
    public void storesPasswordEncryptedAndLoadsItDecrypted() throws Exception {
        File home = Files.createTempDirectory("renvolin-home").toFile();
        File file = new File(home, "config/dbconfig.xml");
        file.getParentFile().mkdirs();
        // Starts from the bundled dbconfig.xml in a fresh temp home, so store() writes only there.
        try (InputStream in = getClass().getResourceAsStream("/xmlbinding/dbconfig.xml")) {
            Files.copy(in, file.toPath());
        }
        Map props = new HashMap();
        props.put("renvolin.home", home.getPath());
        // renvolin.home points PropertyFile at the temp home, where the handler finds
        // config/dbconfig.xml.
        PropertyFile.init(props);

        DBConfigDataHandler handler = new DBConfigDataHandler();
        handler.load();
        param(handler, "dbPassword").setValue("pw-1");
        handler.store();

        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertFalse(xml.contains("pw-1"));
        assertTrue(xml.contains("{AES}"));
        // The plain user name stays readable in the file.
        assertTrue(xml.contains(">renvolin<"));
        // The value held in memory stays plain after store().
        assertEquals("pw-1", param(handler, "dbPassword").getValue());

        // Unregistered so the reload below builds its tree from the file.
        DataRoot.unregister("dbconfig");
        DBConfigDataHandler reloaded = new DBConfigDataHandler();
        reloaded.load();
        assertEquals("pw-1", param(reloaded, "dbPassword").getValue());
        assertEquals("renvolin", param(reloaded, "dbUser").getValue());
    }

    private static KeyValueType param(DBConfigDataHandler handler, String key) {
        // Uses the first DBMS config and its first parameter list. A missing key fails with the
        // key as the message.
        DBMSConfigType dbms = (DBMSConfigType) ((DbConfig) handler.getRoot()).getDbmsConfigs().getDbmsConfig().get(0);
        for (Iterator it = ((ConfigParametersType) dbms.getConfigParameters().get(0)).getConfigParameter().iterator(); it.hasNext();) {
            KeyValueType kv = (KeyValueType) it.next();
            if (kv.getKey().equals(key)) return kv;
        }
        throw new AssertionError(key);
    }
}
