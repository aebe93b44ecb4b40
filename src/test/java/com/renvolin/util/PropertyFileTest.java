package com.renvolin.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The settings file is found through -Drenvolin.config, the home is the parent of its config
 * folder, and a -Drenvolin.<lowercased key> system property overrides the file's value.
 */
public class PropertyFileTest {

    @Test
    public void findsHomeAndAppliesOverride() throws Exception {
        File home = Files.createTempDirectory("renvolin-home").toFile();
        File config = new File(home, "config");
        config.mkdirs();
        File props = new File(config, "Renvolin.properties");
        try (FileWriter w = new FileWriter(props)) {
            // The file sets the port to 51099. The system property set below, named with
            // "renvolin." and the lowercased key, replaces that value.
            w.write("DataManager.CammPrefix=camm_\nRMI.Registry.Port=51099\n");
        }
        System.setProperty("renvolin.config", props.getPath());
        System.setProperty("renvolin.rmi.registry.port", "52000");

        // init runs after both properties are set, so it sees the config path and the override.
        // They stay set for later tests in this JVM.
        PropertyFile.init(false);

        assertEquals(home.getPath(), PropertyFile.getHome());
        assertEquals(props.getPath(), PropertyFile.getConfig());
        assertEquals("camm_", PropertyFile.getString("DataManager.CammPrefix"));
        // The value is 52000 from the property, not 51099 from the file.
        assertEquals(52000, PropertyFile.getInt("RMI.Registry.Port"));
        assertEquals("fallback", PropertyFile.getString("No.Such.Key", "fallback"));
    }
}
