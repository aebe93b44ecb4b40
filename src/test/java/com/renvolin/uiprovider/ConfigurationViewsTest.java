/*
 * Drives the configuration console's forms end to end against one manager started for the class in
 * a temporary home. Each test opens a view, fills controls with set, submits with click, and then
 * checks the next view's name or the text of a file under config. The helpers hand each view back
 * so that calls nest, and all of them go through UIProviderManagerTest. All tests share one
 * manager and one home, so stored resources and the changed admin password stay for the tests that
 * run later.
 */
package com.renvolin.uiprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.service.ServiceExecutionException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration window's forms, driven as the console drives them: a view asked for by name
 * (ContentViewQuery), then its form submitted with the control that fired (CommitContentViewData),
 * answered by the next view. What the plugins store is read from the test's home.
 */
public class ConfigurationViewsTest {
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startManager() throws Throwable {
        // the shipped limit (1) is taken by the Manager's own resource
        System.setProperty("renvolin.configurationmanager.resourcelimit", "2");
        // Copies the shipped home, drops and recreates the tables under prefix cfgview_, starts
        // the service controller and logs on as admin.
        UIProviderManagerTest.start(tmp.getRoot().toPath(), "cfgview_");
    }

    private static ContentView open(String view) throws Throwable {
        ContentView contentView = UIProviderManagerTest.open(UIProviderManagerTest.request(view));
        // Every view opened this way must target the content pane Config.ContentViewPane1,
        // otherwise the test fails here.
        assertEquals("Config.ContentViewPane1", contentView.getViewContext().getTargetViewPaneName());
        return contentView;
    }

    private static ContentView click(ContentView view, String control) throws Throwable {
        // The command and the firing control get the same name, as a button sends its own name,
        // and only the next content view is returned.
        return UIProviderManagerTest.submit(view, control, control).getContentView();
    }

    private static ContentView set(ContentView view, String control, Object value) {
        // Changes the view in place and returns it, so set(set(v, a, x), b, y) fills two controls
        // before one click.
        view.getControl(control).setValueObject(value);
        return view;
    }

    private static String stored(String file) throws Exception {
        // Reads the file as UTF-8 text from config under the temporary home, and throws if it is
        // missing.
        return new String(Files.readAllBytes(tmp.getRoot().toPath().resolve("config").resolve(file)), "UTF-8");
    }

    @Test
    public void resourceIsCreatedEditedAndDeletedFromTheList() throws Throwable {
        ContentView wizard = click(open("Configuration.ListResource"), "createResource");
        ContentView edit = click(set(wizard, "resourceName", "Probe"), "continue");
        assertEquals("Configuration.EditResource", edit.getName());
        ContentView list = click(edit, "commit");
        assertTrue(stored("configuration.xml").contains("name=\"Probe\""));

        // The list view returned by commit is reused, so selecting in it edits the resource that
        // was just stored.
        edit = click(set(list, "resourceList", "Probe"), "editResource");
        list = click(set(edit, "resourceName", "Renamed"), "commit");
        assertTrue(stored("configuration.xml").contains("name=\"Renamed\""));

        ContentView delete = click(set(list, "resourceList", "Renamed"), "deleteResource");
        assertEquals("Configuration.ListResource", click(delete, "delete").getName());
        // Checks that the name is gone from the whole file, not only from one element.
        assertFalse(stored("configuration.xml").contains("Renamed"));
    }

    @Test
    public void databaseConfigurationIsCreatedAndEdited() throws Throwable {
        ContentView create = click(open("Configuration.ListDBConfig"), "createConfig");
        // Sets the name and the database type on the same create view before continue.
        ContentView edit = click(set(set(create, "configName", "Spare"), "dbDef", "MySql"), "continue");
        ContentView list = click(set(edit, "host", "db.example"), "commit");
        assertTrue(stored("dbconfig.xml").contains(">db.example<"));

        edit = click(set(list, "configList", "Spare"), "editConfig");
        click(set(edit, "port", "3307"), "commit");
        assertTrue(stored("dbconfig.xml").contains(">3307<"));
    }

    @Test
    public void ownAccountIsSavedWithoutANewPassword() throws Throwable {
        // Only the first name changes and the password fields stay untouched, yet the commit still
        // succeeds.
        ContentView saved = click(set(open("Configuration.User"), "first", "Ada"), "commit");
        assertEquals("Configuration.User.Feedback", saved.getName());
        assertTrue(stored("AccessControl.xml").contains(">Ada<"));
    }

    @Test
    public void ad4jSettingsAreSavedAndAFailedWriteIsNotReportedSaved() throws Throwable {
        ContentView form = set(set(open("Configuration.AD4J"), "host", "ad4j.example"), "port", "3872");
        click(form, "save");
        assertTrue(stored("AD4J.properties").contains("ad4j.example"));

        Path file = tmp.getRoot().toPath().resolve("config").resolve("AD4J.properties");
        Files.delete(file);
        // Putting a directory at the file's path makes the next write fail.
        Files.createDirectory(file); // cannot be written as a file
        try {
            // The first form is submitted again and must throw, and if it returns, the failure
            // shows the label's error text.
            fail("reported: " + click(form, "save").getControl("messageLabel").getErrorMessage());
        } catch (ServiceExecutionException expected) {
        }
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() throws Throwable {
        ContentView form = open("View.ChangePassword");
        set(set(form, "userNewPassword", "changed1"), "userRetypeNewPassword", "changed1");
        // The new password fields were filled on the same form, so only the wrong old password
        // causes the refusal.
        ContentView refused = click(set(form, "userOldPassword", "wrong"), "save");
        assertEquals(BaseFormPlugin.getString("CODE.ChangePasswordPlugin.InvalidPassword"),
                refused.getControl("userOldPassword").getErrorMessage());

        // The answer is a window pane, not a content view, so submit is called directly instead of
        // click.
        WindowViewPane home = UIProviderManagerTest.submit(set(refused, "userOldPassword", "renvolin-admin"), "save", "save").getWindowViewPane();
        assertEquals("default", home.getName());
        // A fresh logon with the new password proves that the change was stored.
        AuthenticationResponse logon = (AuthenticationResponse) UIProviderManagerTest.call("ACL", "User.Logon",
                new UIProviderRequestResponse(), "userid", "admin", "password", "changed1");
        assertNotNull(logon.getSessionID());
    }
}
