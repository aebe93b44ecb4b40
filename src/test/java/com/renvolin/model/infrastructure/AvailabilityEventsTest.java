/*
 * Before the tests a temporary home receives a custom metric definition and a model schema for
 * pool and database types, and the manager is started on it with a table prefix, whose tables are
 * dropped afterwards. Each test takes the running infrastructure model by reflection, gets
 * entities by type and key map, and polls availability once a second for up to 60 seconds.
 * awaitProcessed posts a marker event after the events under test and waits for it, so the
 * assertions that follow rely on the model handling events in posting order.
 */
package com.renvolin.model.infrastructure;

import static org.junit.Assert.assertTrue;

import com.renvolin.configuration.CustomMetricConfigManager;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.SimpleModelValueObject;
import com.renvolin.model.ValueObjectPropertyHelper;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.model.service.RDBMSServiceModelManager;
import com.renvolin.uiprovider.UIProviderManagerTest;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Availability events of the infrastructure model on a manager started in this JVM as
 * UIProviderManagerTest starts it: a custom metric saved again keeps its class up, and a database
 * stays up while one of the connection pools on its URL still uses it.
 */
public class AvailabilityEventsTest {
    /**
     * The class name used for the custom metric's entity lookup in the first test.
     */
    private static final String CLASS = "com.example.shop.Checkout";
    /**
     * Table prefix shared by start and dropTables.
     */
    private static final String PREFIX = "avail_";
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass public static void start() throws Throwable {
        Path home = tmp.getRoot().toPath();
        // a custom metric on CLASS (its own file: the home copy brings an empty custommetric.xml)
        Files.createDirectories(home.resolve("config/custommetric"));
        // The custom metric definition gets its own file under config/custommetric.
        com.renvolin.mips.java.JavaAgentIntakeTest.instrumentCheckout(home.resolve("config/custommetric/checkout.xml"));
        // the types a JDBC pool and its database are modelled with
        Files.createDirectories(home.resolve("config/modelschema"));
        // Three simple types with availability value semantics and three managed entities keyed by
        // elementID, rdbmsID and poolID.
        Files.write(home.resolve("config/modelschema/rdbms.xml"), ("<modelSchema xmlns='http://www.renvolin.com/ns/modelschema'>"
                + "<version>1.0</version><types>" + type("RDBMS.Service") + type("RDBMS.Instance") + type("J2EE.JDBC.ConnectionPoolConfig")
                + "</types><metaKeys/><recursiveChildKeys/><contextKeyDefs/><managedEntities>"
                + entity("RDBMS.Service", "elementID") + entity("RDBMS.Instance", "rdbmsID") + entity("J2EE.JDBC.ConnectionPoolConfig", "poolID")
                + "</managedEntities><flowModelSchemas/><events/></modelSchema>").getBytes());
        // Set before the manager starts and cleared in dropTables, so later tests in this JVM do
        // not see it.
        System.setProperty("renvolin.tomcat.hosted", "false");
        UIProviderManagerTest.start(home, PREFIX);
    }

    private static String type(String name) {
        return "<simpleType name='" + name + "'><displayName>" + name + "</displayName><usageSemantic>entity</usageSemantic>"
                + "<aggregationMethod>none</aggregationMethod><valueSemantic>availability</valueSemantic><storageType>String</storageType></simpleType>";
    }

    /**
     * Context key mask: infrastructureID, the entity's own key unless that key is elementID, then
     * displayNameID and elementID; RDBMS.Instance gets infrastructureID, rdbmsID, displayNameID,
     * elementID, while RDBMS.Service does not list elementID twice.
     */
    private static String entity(String name, String key) {
        return "<managedEntity name='" + name + "'><displayName>" + name + "</displayName><key>" + key + "</key><properties/>"
                + "<contextKeyMask><contextKey>infrastructureID</contextKey>" + ("elementID".equals(key) ? "" : "<contextKey>" + key + "</contextKey>")
                + "<contextKey>displayNameID</contextKey><contextKey>elementID</contextKey></contextKeyMask></managedEntity>";
    }

    @AfterClass public static void dropTables() throws Exception {
        System.clearProperty("renvolin.tomcat.hosted");
        com.renvolin.mips.java.JavaAgentIntakeTest.dropTables(PREFIX);
    }

    /** Saving a changed custom metric recreates its class entity, which stays up. */
    @Test public void anUpdatedCustomMetricKeepsItsClassUp() throws Throwable {
        InfrastructureModel model = model();
        ManagedEntity checkout = entity(model, "J2EE.CustomEntity.Instrumentable", "classID", CLASS, "elementID", CLASS, "resourceID", "Manager", "displayNameID", "Checkout");
        for (int i = 0; i < 60 && !checkout.isAvailable(); i++) Thread.sleep(1000);
        assertTrue("the custom metric's class never came up", checkout.isAvailable());

        CustomMetricConfigManager configs = CustomMetricConfigManager.getInstance();
        // Only metadata with GUID checkout is changed and stored again.
        for (Iterator it = configs.getAllEMCMetaData().iterator(); it.hasNext();) {
            EMCMetaData emc = (EMCMetaData) it.next();
            if ("checkout".equals(emc.getGUID())) {
                emc.setDescription("The checkout");
                configs.storeEMCMetaData(emc); // as CustomMetricDefinitionPlugin's save does
            }
        }
        awaitProcessed(model, "afterUpdate");
        assertTrue("the updated custom metric's class was left down", checkout.isAvailable());
    }

    /** A pool going down leaves the database up while another pool on its URL is still up. */
    @Test public void aDatabaseStaysUpWhileAPoolStillUsesIt() throws Throwable {
        InfrastructureModel model = model();
        RDBMSServiceModelManager rdbms = new RDBMSServiceModelManager("RDBMS", "RDBMS.Service", model);
        // Both pools share this URL, which ties them to one database entity keyed by it.
        String url = "jdbc:mariadb://127.0.0.1:3306/shop";
        ModelManagedEntityWrapper pool1 = pool(model, "pool1", url), pool2 = pool(model, "pool2", url);
        // These events go straight to the RDBMS manager rather than being posted to the model.
        rdbms.processEntityEvent(new ModelManagedEntityEvent("Event.Availability.Up", pool1), pool1);
        rdbms.processEntityEvent(new ModelManagedEntityEvent("Event.Availability.Up", pool2), pool2);
        // The database entity's rdbmsID, elementID and displayNameID are all the URL.
        ManagedEntity database = entity(model, "RDBMS.Instance", "rdbmsID", url, "elementID", url, "displayNameID", url);
        for (int i = 0; i < 60 && !database.isAvailable(); i++) Thread.sleep(1000);
        assertTrue("the database never came up", database.isAvailable());

        rdbms.processEntityEvent(new ModelManagedEntityEvent("Event.Availability.Down", pool1), pool1);
        awaitProcessed(model, "afterPool1Down");
        assertTrue("the database went down while pool2 still uses it", database.isAvailable());
        rdbms.processEntityEvent(new ModelManagedEntityEvent("Event.Availability.Down", pool2), pool2);
        awaitProcessed(model, "afterPool2Down");
        // Down only after the second and last pool on the URL went down.
        assertTrue("the database stayed up after its last pool went down", !database.isAvailable());
    }

    private static ModelManagedEntityWrapper pool(InfrastructureModel model, String name, String url) {
        // The pool's poolID, elementID and displayNameID all equal its name; the URL is an
        // absolute property of its value object.
        ManagedEntity me = entity(model, "J2EE.JDBC.ConnectionPoolConfig", "poolID", name, "elementID", name, "displayNameID", name);
        ValueObjectPropertyHelper properties = new ValueObjectPropertyHelper("J2EE.JDBC.ConnectionPoolConfig");
        properties.addAbsoluteProperty("J2EE.JDBC.ConnectionPoolConfig.URL", url);
        return new ModelManagedEntityWrapper(me, properties);
    }

    /** The model's one instance of the entity of that type and keys in the Default infrastructure. */
    private static ManagedEntity entity(InfrastructureModel model, String type, String... keys) {
        return Repository.getInstance().createManagedEntity(idMap(keys), type, model);
    }

    /** Posts an Up after what was posted so far and waits until the model has processed it. */
    private static void awaitProcessed(InfrastructureModel model, String name) throws Exception {
        // Each call passes a new name, so the marker is a fresh RDBMS.Instance that cannot already
        // be up from an earlier call.
        SimpleModelValueObject vo = new SimpleModelValueObject("RDBMS.Instance", idMap("rdbmsID", name, "elementID", name, "displayNameID", name), model);
        model.postModelManagedEntityEvent("Event.Availability.Up", new ModelManagedEntityWrapper(vo.getManagedEntity(), vo.getValueObjectPropertyHelper()));
        for (int i = 0; i < 60 && !vo.getManagedEntity().isAvailable(); i++) Thread.sleep(1000);
        assertTrue("the model processed no events", vo.getManagedEntity().isAvailable());
    }

    private static Map idMap(String... keys) {
        Map idMap = new HashMap();
        idMap.put("infrastructureID", "Default");
        // Every entity lives in the Default infrastructure; later pairs may overwrite earlier
        // keys, infrastructureID included.
        for (int i = 0; i < keys.length; i += 2) idMap.put(keys[i], keys[i + 1]);
        return idMap;
    }

    /** The running infrastructure model (the one the custom metrics are kept in). */
    private static InfrastructureModel model() throws Exception {
        // The model is read from the private field _containingModel of the CustomMetricManager
        // singleton; renaming that field breaks every test here.
        Field f = CustomMetricManager.class.getDeclaredField("_containingModel");
        f.setAccessible(true);
        return (InfrastructureModel) f.get(CustomMetricManager.getInstance());
    }
}
