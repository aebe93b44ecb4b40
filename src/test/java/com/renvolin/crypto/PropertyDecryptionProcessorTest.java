package com.renvolin.crypto;

import static org.junit.Assert.assertEquals;

import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

/**
 * PropertyFile hands out encrypted settings decrypted when loaded with the processor; plain
 * settings and values that cannot be decrypted stay as they are.
 */
public class PropertyDecryptionProcessorTest {

    @Test
    public void decryptsEncryptedSettings() throws Exception {
        File config = new File(Files.createTempDirectory("renvolin-home").toFile(), "config");
        config.mkdirs();
        File props = new File(config, "Renvolin.properties");
        String encoded = new TextEncryption().encrypt("dbpw");
        try (FileWriter w = new FileWriter(props)) {
            // DB.Broken carries the {AES} prefix, but its body is not output of encrypt.
            w.write("DB.Password=" + encoded + "\nDB.User=scott\nDB.Broken={AES}bm90IGVuY3J5cHRlZA==\n");
        }

        // Decryption happens at load time, through the processor given here.
        PropertyFile.init(props.getPath(), new PropertyDecryptionProcessor(), false);

        assertEquals("dbpw", PropertyFile.getString("DB.Password"));
        assertEquals("scott", PropertyFile.getString("DB.User"));
        // A value that cannot be decrypted is handed back unchanged rather than raising an error.
        assertEquals("{AES}bm90IGVuY3J5cHRlZA==", PropertyFile.getString("DB.Broken"));
    }
}
