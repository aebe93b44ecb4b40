package com.renvolin.uiprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.UIProviderRequestResponse;
import com.renvolin.ui.v1.ContentViewType;
import com.renvolin.ui.v1.TabbedViewType;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;

import java.util.Arrays;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A custom view made, filled, tabbed, previewed, shared and deleted through the dashboard editors
 * (config/ui/ui-dashboard.xml) as the console submits their forms to UIProviderManager's client
 * service; after each save the admin's own or the shared definitions hold the change, and a
 * tabbed view with a tab left without a name, or shared under a shared tabbed view's name, is
 * refused.
 */
public class DashboardViewsTest {
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();

    private static final String CLASS_TYPE = "J2EE.CustomEntity.Instrumentable";
    private static final String CALLS = "Metric.J2EE.CustomEntity.Instrumentable.Method.VisitCount";

    @Test
    public void customViewIsMadeFilledSharedAndDeleted() throws Throwable {
        UIProviderManagerTest.start(tmp.getRoot().toPath(), "dboard_");
        ContentView list = view("Configuration.Dashboard.ListViews");

        // a new view from the template, a table of the instrumented classes: key and calls columns
        ContentView v = press(set(press(list, "createView"), "templateList", "Two components"), "selectTemplate");
        v = press(set(press(v, "addViewComponent", "c1"), "componentType", "table"), "selectComponentType");
        v = press(press(set(press(v, "entitySelection"), "entityType", CLASS_TYPE), "entityType", "entityType"), "selectEntity");
        v = press(set(press(v, "defineAggregation"), "aggregationList", Arrays.asList("classID")), "selectAggregation");
        v = press(press(v, "entitySelection"), "selectEntity"); // the entity step again, its type unchanged
        v = press(press(v, "columnSelection"), "deleteColumn", "delete0");
        v = press(set(set(press(v, "addColumn", "addKey"), "columnName", "Class"), "keyList", "classID"), "addKeyColumn");
        v = press(set(set(press(v, "addColumn", "addMetric"), "columnName", "Calls"), "metricList", CALLS), "addMetricColumn");
        v = press(press(press(v, "commit"), "save"), "addViewComponent", "c2");
        // and a chart of the calls per class
        v = press(set(v, "componentType", "chart"), "selectComponentType");
        v = press(press(set(press(v, "entitySelection"), "entityType", CLASS_TYPE), "entityType", "entityType"), "selectEntity");
        v = press(set(press(v, "metricSelection"), "metricList", CALLS), "selectMetric");
        v = press(press(set(press(v, "defineAggregation"), "aggregationList", Arrays.asList("classID")), "selectAggregation"), "save");
        list = press(set(v, "viewName", "Ops"), "saveView");
        ContentViewType ops = (ContentViewType) own("Ops");
        String[] columns = {ops.getCellArray(0).getCustomTable().getColumnArray(0).getContextKey(),
                ops.getCellArray(0).getCustomTable().getColumnArray(1).getAbstractType()};
        assertEquals(Arrays.asList("classID", CALLS), Arrays.asList(columns));
        assertEquals(CALLS, ops.getCellArray(1).getCustomChart().getMetrics().getAbstractTypeArray(0));
        assertEquals("classID", ops.getCellArray(0).getCustomTable().getAggregationKeys().getKeyArray(0));

        // another open session of admin deletes and remakes the view: this session's definitions
        // hold the removed XML, so the view is not available here until this session saves a view
        XmlObject copy = ops.copy();
        UIMetaDataManager.getInstance().deleteView("admin", "Ops");
        UIMetaDataManager.getInstance().addView("admin", (ContentViewType) copy);
        assertEquals("View.ErrorMessage", view("Ops").getName());

        // a tab added without a name: the tabbed view is refused on save, with the editor's message
        v = press(set(press(press(list, "createTabbedView"), "addTab"), "viewList", "Ops"), "createTab");
        ContentView refused = UIProviderManagerTest.submit(set(v, "viewName", "OpsTabs"), "saveView", "saveView").getContentView();
        assertEquals(BaseFormPlugin.getString("CODE.TabbedViewEditorPlugin.TabLabelEmpty"),
                refused.getControl("errorMsgLabel").getErrorMessage());
        assertEquals(0, UIMetaDataManager.getInstance().getTabbedViewXml("admin").length);

        // a tabbed view with the view as its tab
        v = press(set(set(press(press(list, "createTabbedView"), "addTab"), "tabName", "Main"), "viewList", "Ops"), "createTab");
        list = press(set(v, "viewName", "OpsTabs"), "saveView");
        assertEquals("Ops", ((TabbedViewType) UIMetaDataManager.getInstance().getTabbedViewXml("admin")[0]).getTabArray(0).getView());
        // shared under the name of a shared tabbed view already there: refused, nothing stored
        TabbedViewType board = TabbedViewType.Factory.newInstance();
        board.setName("Board");
        board.setOwner("admin");
        UIMetaDataManager.getInstance().addSharedTabbedView("admin", board);
        ContentView share = set(view("Configuration.Dashboard.ShareView", "OpsTabs"), "viewName", "Board");
        refused = UIProviderManagerTest.submit(share, "shareView", "shareView").getContentView();
        assertEquals(BaseFormPlugin.getString("CODE.ShareViewPlugin.ViewNameTaken"),
                refused.getControl("errorMsgLabel").getErrorMessage());
        assertEquals(1, UIMetaDataManager.getInstance().getSharedTabbedViewXml("admin", "read").length);
        assertEquals(1, UIMetaDataManager.getInstance().getTabbedViewXml("admin").length);
        // the Dashboards tree's edit and delete of it open their editors with the node's parameters
        assertEquals("OpsTabs", view("Configuration.Dashboard.EditTabbedView", "OpsTabs").getControl("viewName").getValueObject());
        press(view("Configuration.Dashboard.DeleteView", "OpsTabs"), "confirmDelete");
        assertEquals(0, UIMetaDataManager.getInstance().getTabbedViewXml("admin").length);

        // the preview window shows the view itself
        UIProviderRequestResponse r = UIProviderManagerTest.submit(set(list, "viewList", "00Ops"), "previewView", "previewView");
        assertEquals("WindowView.Preview", r.getWindowViewPane().getName());
        UIProviderRequestResponse preview = UIProviderManagerTest.request("Configuration.Dashboard.Preview");
        preview.getViewContext().getParameters().put("viewName", "Ops");
        assertEquals("Ops", UIProviderManagerTest.open(preview).getName());

        // shared with a role: it leaves the admin's views for the shared ones, readable by the role
        v = press(press(set(list, "viewList", "00Ops"), "shareView"), "addRole");
        list = press(press(set(set(v, "roleList", "Administrator"), "permission", "read"), "addPermission"), "shareView");
        assertNull(own("Ops"));
        ContentViewType shared = (ContentViewType) UIMetaDataManager.getInstance().getSharedViewXml("admin", "read")[0];
        assertEquals("admin", shared.getOwner());
        assertEquals("Administrator", shared.getRolesArray(0).getRoleArray(0));

        // a component deleted in the shared view leaves an empty place; then the view goes
        v = press(press(set(list, "viewList", "10Ops"), "editView"), "deleteViewComponent", "c1");
        list = press(press(v, "confirmDelete"), "saveView");
        shared = (ContentViewType) UIMetaDataManager.getInstance().getSharedViewXml("admin", "read")[0];
        assertNull(shared.getCellArray(0).getCustomTable());
        assertNotNull(shared.getCellArray(0).getSymbol());
        press(press(set(list, "viewList", "10Ops"), "deleteView"), "confirmDelete");
        assertEquals(0, UIMetaDataManager.getInstance().getSharedViewXml("admin", "read").length);
    }

    /** A view as the console opens it; with a tabbed view's name, as the Dashboards tree's operations do. */
    private static ContentView view(String name, String... tabbedView) throws Throwable {
        UIProviderRequestResponse r = UIProviderManagerTest.request(name);
        if (tabbedView.length > 0) {
            r.getViewContext().getParameters().putAll(Map.of("viewName", tabbedView[0], "viewSource", "0", "viewType", "1"));
        }
        return UIProviderManagerTest.open(r);
    }

    private static ContentView set(ContentView view, String control, Object value) {
        Attribute attribute = view.getControl(control);
        assertNotNull(view.getName() + " has no " + control, attribute);
        attribute.setValueObject(value);
        return view;
    }

    private static ContentView press(ContentView view, String button) throws Throwable {
        return press(view, button, button);
    }

    /** The form submitted as the console does: the action command and the control that fired it. */
    private static ContentView press(ContentView view, String command, String control) throws Throwable {
        ContentView next = UIProviderManagerTest.submit(view, command, control).getContentView();
        StringBuilder errors = new StringBuilder();
        for (Object c : next.getControls()) if (((Attribute) c).getErrorMessage() != null) errors.append(((Attribute) c).getErrorMessage());
        assertEquals(view.getName() + " " + command, "", errors.toString());
        return next;
    }

    private static XmlObject own(String name) {
        XmlObject[] views = UIMetaDataManager.getInstance().getViewXml("admin");
        for (int i = 0; i < views.length; i++) {
            if (name.equals(((ContentViewType) views[i]).getName())) return views[i];
        }
        return null;
    }
}
