package com.renvolin.xpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

import com.renvolin.util.PropertyFile;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads, validates and stores back one small file of each kind the manager reads at start, and
 * refuses an invalid one (an infrastructure without its required enabled attribute).
 */
public class JAXBDataTreeHandlerTest {

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass
  public static void settings() throws Exception {
    // Runs once for the class, before any handler is made, with no properties set.
    PropertyFile.init(new HashMap());
  }

  private JAXBDataTreeHandler handler(String name) throws Exception {
    File f = new File(tmp.getRoot(), name);
    // Each test works on a copy in its own temporary folder, so store() never writes over the
    // resource. A missing resource gives a null stream, and Files.copy then throws.
    try (InputStream in = getClass().getResourceAsStream("/xmlbinding/" + name)) {
      Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    return new JAXBDataTreeHandler(f) {};
  }

  @Test
  public void loadsValidatesAndStoresEachStartFile() throws Exception {
    String[] names = {"AccessControl.xml", "configschema.xml", "configuration.xml",
      "description.xml", "dbschema.xml", "dbconfig.xml", "sloschema.xml", "analysis.xml",
      "operation.xml", "license.xml"};
    for (String name : names) {
      JAXBDataTreeHandler h = handler(name);
      h.load();
      Object first = h.getRoot();
      assertNotNull(name, first);
      h.store();
      h.load();   // the stored file must load and validate again
      // Only the root's type is compared, not its content.
      assertEquals(name, first.getClass(), h.getRoot().getClass());
    }
  }

  @Test
  public void refusesInvalidFile() throws Exception {
    // Only a DataTreeException passes. Any other exception from load fails the test, and so does a
    // load that returns normally.
    try {
      handler("invalid.xml").load();
      fail("invalid file accepted");
    } catch (DataTreeException expected) {
    }
  }
}
