package com.renvolin.uiprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renvolin.admin.BannerViewPane;
import com.renvolin.admin.ContentViewPane;
import com.renvolin.admin.TreeViewPane;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.crypto.PropertyDecryptionProcessor;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Asks UIProviderManager's client service ("UIProvider") for what the console asks at logon:
 * the "default" window view with its panes; the views are built from the shipped definitions
 * in src/main/home/config/ui, on the manager's home src/main/home.
 */
public class UIProviderManagerTest {

    @BeforeClass
    public static void init() throws Exception {
        System.setProperty("renvolin.config", new File("src/main/home/config/Renvolin.properties").getAbsolutePath());
        PropertyFile.init(new PropertyDecryptionProcessor());
        // the model schema (Repository) that the UIProviderManager's context formats read
        ConfigurationManager.getInstance();
    }

    private static ServiceData request(String command, com.renvolin.service.ValueObject input) throws Exception {
        ServiceData serviceData = new ServiceData("UIProvider");
        ArgumentList argList = new ArgumentList();
        argList.setProperty("Command", command);
        argList.setProperty("WindowViewName", "default");
        serviceData.setArgumentList(argList);
        serviceData.addInputData(input);
        UIProviderManager.getInstance().getClientServiceRef().execute(serviceData);
        return serviceData;
    }

    @Test
    public void getWindowViewDefaultHasItsPanes() throws Exception {
        UIProviderRequestResponse r = new UIProviderRequestResponse();
        ViewContext viewContext = new ViewContext();
        Map queryContext = new HashMap();
        queryContext.put("infrastructureID", "Default");
        viewContext.setQueryContext(queryContext);
        r.setViewContext(viewContext);

        ServiceData reply = request("GetWindowView", r);
        WindowViewPane window = ((UIProviderRequestResponse) reply.getOutputData(0)).getWindowViewPane();
        assertNotNull(window);
        assertEquals("default", window.getName());
        assertEquals("Renvolin Manager", window.getTitle());
        assertEquals(2, window.getLayoutRows().size());
        int banners = 0, trees = 0, contents = 0;
        for (Iterator iter = window.getViewPanes().iterator(); iter.hasNext();) {
            Object pane = iter.next();
            if (pane instanceof BannerViewPane) banners++;
            if (pane instanceof TreeViewPane) trees++;
            if (pane instanceof ContentViewPane) {
                contents++;
                assertEquals("View.Summary", ((ContentViewPane) pane).getContentViewData().getContentViewName());
            }
        }
        assertEquals(1, banners);
        assertEquals(1, trees);
        assertEquals(1, contents);
    }

    @Test
    public void unknownWindowViewGivesNone() throws Exception {
        assertTrue(UIProviderManager.getInstance().getUIMetaData().getWindowViewDefByName("no.such.window") == null);
        assertTrue(UIProviderManager.getInstance().getUIMetaData().createQueryInstance("no.such.query", null, new HashMap()) == null);
    }
}
