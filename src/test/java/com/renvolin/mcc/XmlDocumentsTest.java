package com.renvolin.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvolin.action.Action;
import com.renvolin.action.ActionManager;
import com.renvolin.mcconfig.InstrumentAction;
import com.renvolin.mcconfig.MCConfig;
import com.renvolin.mcconfig.MCManager;
import com.renvolin.mcconfig.TracesDef;
import com.renvolin.mcc.v1.MCConfigType;
import com.renvolin.slo.DefaultTimePeriod;
import com.renvolin.slo.blackout.SLOBlackout;
import com.renvolin.slo.blackout.SLOBlackoutManager;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.crypto.PropertyDecryptionProcessor;
import com.renvolin.datamanager.DataManager;
import com.renvolin.event.EventManager;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Loads the documents shipped in src/main/home (config/mcc, mcctemplate.xml, mcconfig,
 * config/actiondef, config/sloblackout) through their managers, from a copy of that home.
 */
public class XmlDocumentsTest {

    /**
     * Runs once for the whole class: every test reads the same manager singletons, so the copied
     * home and its initialisation must be in place before the first getInstance call.
     */
    @BeforeClass
    public static void setUpHome() throws Exception {
        // A relative path, so the tests must run with the project root as working directory.
        Path source = new File("src/main/home").toPath();
        Path home = Files.createTempDirectory("renvolin-home");
        try (Stream<Path> paths = Files.walk(source)) {
            // Files.walk yields each directory before its entries, so createDirectories always
            // runs before anything is copied into it.
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = home.resolve(source.relativize(p).toString());
                // Files.copy without options fails on an existing target; the temporary home is
                // new, so nothing is there yet.
                if (Files.isDirectory(p)) Files.createDirectories(target); else Files.copy(p, target);
            }
        }
        // A document that does not match the schema is skipped by MCManager.
        try (FileWriter w = new FileWriter(home.resolve("mcconfig/zz-invalid.xml").toFile())) {
            // An unknown child element makes this document fail the schema;
            // mcConfigsLoadAndInvalidFileIsSkipped counts on exactly one config surviving the
            // load.
            w.write("<mcConfigs xmlns='http://www.uidefs.example/mcconfig/v1'><unknown/></mcConfigs>");
        }
        // the managers register their rules with the entity selection, which reaches the event tables
        PropertyFile.init(home.resolve("config/Renvolin.properties").toString(), new PropertyDecryptionProcessor(), false);
        // The property file is loaded first so these start from the copied home's configuration.
        ConfigurationManager.getInstance();
        DataManager.init();
        EventManager.init();
    }

    @Test
    public void mccTakesUnsetThresholdsFromDefaultValuesTemplate() {
        MCCManager manager = MCCManager.getInstance();
        // Keys are the file name and the guid joined by a hyphen, as actionsAreKeyedByFileAndGuid
        // also checks.
        MCCMetaData mcc = (MCCMetaData) manager.getEMCMetaData("mcc.xml-servlets");
        assertEquals("Servlets", mcc.getDisplayName());
        assertEquals(1, mcc.getClassRank("J2EE.Servlet"));
        MCCRuleDef rule = mcc.getEntryPointRule();
        assertEquals("basic with arrivals", rule.getMetrics().getMetricType());
        assertEquals(5000, rule.getMetrics().getThreshold());
        assertEquals("derived", rule.getMetrics().getError()[0].getType());
        assertEquals(10000, rule.getEvents().getThreshold());
        assertEquals(Arrays.asList("action.xml-mail-admin"), rule.getEvents().getError()[0].getActions());
        assertEquals(3000, rule.getTrace().getThreshold());
        assertEquals(20, rule.getTrace().getDepth());
        assertTrue(rule.getTrace().isTraceChildren());
        assertEquals(new HashSet(Arrays.asList("requestURI", "queryString")),
                rule.getTrace().getHttpRequestContext());
        // This mcc has no callee rule, yet createMCConfigType below still gets a callee with
        // metrics from the template.
        assertNull(mcc.getCalleeRule());

        // A new config starts from the default-template, without its guid.
        MCConfigType fresh = manager.createMCConfigType();
        // The template's guid is dropped, so a new config never shares its identity.
        assertNull(fresh.getGuid());
        assertEquals("basic", fresh.getCallee().getMetrics().getMetricType().toString());
    }

    @Test
    public void mcConfigsLoadAndInvalidFileIsSkipped() {
        List all = MCManager.getInstance().getAllMCConfigs();
        // One config, not two: zz-invalid.xml written in setUpHome is left out.
        assertEquals(1, all.size());
        MCConfig config = MCManager.getInstance().getMCConfig("Servlet instrumentation");
        assertEquals("Metric.J2EE.Servlet", config.getMetricPrefixByEntityType("J2EE.Servlet"));
        InstrumentAction action = (InstrumentAction) config.getActionList().get(0);
        assertEquals(InstrumentAction.AGENT_RULE_STANDARD, action.getAgentRule());
        assertTrue(action.isContextual());
        assertFalse(action.isNotEntryPoint());
        assertEquals("true", action.getConfigurationAttributes().get("propagateHeaders"));
        com.renvolin.mcconfig.MetricsDef metrics = (com.renvolin.mcconfig.MetricsDef) action.getMetrics().get(0);
        assertEquals(Arrays.asList("ResponseTime", "VisitCount"), Arrays.asList(metrics.getMetric()));
        assertEquals(2000, metrics.getThreshold());
        TracesDef trace = (TracesDef) action.getTraces().get(0);
        assertEquals(TracesDef.CHILD_PROPAGATION_FORCE, trace.getChildPropagation());
        assertEquals(-1, trace.getStallThreshold());
        assertEquals(new HashSet(Arrays.asList("user")), trace.getHTTPRequestAttributesContext());
    }

    @Test
    public void actionsAreKeyedByFileAndGuid() {
        Action action = ActionManager.getInstance().getAction("action.xml-mail-admin");
        assertNotNull(action);
        assertEquals("Mail administrator", action.getName());
        assertEquals("com.renvolin.event.action.MailEventActionFactory", action.getPlugin());
        assertEquals("admin@localhost", action.getMap().get("To"));
        // Exactly four entries, so adding a property to the action document breaks this.
        assertEquals(4, action.getMap().size());
    }

    @Test
    public void blackoutRepeatsWeekly() {
        List blackouts = SLOBlackoutManager.getInstance().getAllSLOBlackouts();
        assertEquals(1, blackouts.size());
        SLOBlackout blackout = (SLOBlackout) blackouts.get(0);
        // The source ID is the file name alone, with no guid appended.
        assertEquals("blackout.xml", blackout.getSourceID());
        assertEquals("Weekly maintenance", blackout.getDisplayName());
        assertEquals(1, blackout.getSLOSelectionList().size());
        DefaultTimePeriod period = (DefaultTimePeriod) blackout.getBlackoutPeriod();
        assertEquals(DefaultTimePeriod.TYPE_WEEKLY, period.getReoccuring());
        // 2024-01-07 is a Sunday; the window repeats on later Sundays from 02:00 for 120 minutes.
        assertTrue(period.isInTimePeriod(new java.util.GregorianCalendar(2024, 0, 14, 3, 0).getTimeInMillis()));
        // 04:30 is 150 minutes after 02:00, past the 120-minute window.
        assertFalse(period.isInTimePeriod(new java.util.GregorianCalendar(2024, 0, 14, 4, 30).getTimeInMillis()));
    }

    @Test
    public void dailyWindowRunsPastMidnight() {
        // daily from 23:00 for 120 minutes: 00:30 of the next day is inside, 01:30 is not
        DefaultTimePeriod period = new DefaultTimePeriod(2024, 1, 7, 23, 0, 120, DefaultTimePeriod.TYPE_DAILY);
        // GregorianCalendar months are zero-based, so 0 is January.
        assertTrue(period.isInTimePeriod(new java.util.GregorianCalendar(2024, 0, 15, 0, 30).getTimeInMillis()));
        // 01:30 is 150 minutes after the 23:00 start, past the 120 minutes.
        assertFalse(period.isInTimePeriod(new java.util.GregorianCalendar(2024, 0, 15, 1, 30).getTimeInMillis()));
    }
}
