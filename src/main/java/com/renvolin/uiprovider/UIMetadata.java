/*
 * Turns the XMLBeans definitions held by a UIXmlBeanRepository into the Def objects for window
 * views, content and tabbed views, queries, navigation trees, operations, flow graph schemas, unit
 * types and time span lists. The constructor reads operations first, because menu bars and
 * navigation tree nodes resolve operation names through _operations; it then reads schemas, unit
 * types, loading times and finally the navigation trees. Window views, content views and queries
 * are built on first request by synchronized getters and kept in maps that are never cleared, so
 * later calls return the same Def object. Every attribute and child text passes through the small
 * helpers at the end, which trim it, supply a default when it is absent and parse numbers and
 * booleans.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.MenuBarDef;
import com.renvolin.admin.MenuDef;
import com.renvolin.admin.MenuItemDef;
import com.renvolin.admin.MetricUnit;
import com.renvolin.admin.NavTreeTemplate;
import com.renvolin.admin.NavTreeTemplateNode;
import com.renvolin.admin.Operation;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.TimeSpanDef;
import com.renvolin.admin.ToolBarDef;
import com.renvolin.admin.WindowLayoutColumn;
import com.renvolin.admin.WindowLayoutRow;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOConfigManager;
import com.renvolin.slo.SLOMetaData;
import com.renvolin.ui.v1.ContentViewType;
import com.renvolin.uiprovider.metadata.UIXmlBeanRepository;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;
import com.renvolin.util.Log;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlValueDisconnectedException;

/**
 * The UI definitions of one repository (the global one, or global + shared + one user's file)
 * turned into the Def objects the UIProviderManager works with: window views, content and tabbed
 * views with their cells, navigation tree templates, queries, operations, flow graph schemas,
 * unit types and time span lists.
 * <P>Navigation trees, operations, flow graph schemas, unit types and the view loading times are
 * read when the metadata is created; views and queries are built on first use (they need the
 * model repository for their meta classes) and kept.
 */
public class UIMetadata {
    private static final String LOG_TAG = "UIMetadata";
    /**
     * Base name of the label bundle that getENString loads in English; getString takes its bundle
     * from StringManager instead.
     */
    private static final String LABEL_BUNDLE = "com.renvolin.uiprovider.resource.label";

    /**
     * Source of every XML definition read here; readers and lazy builders ask it by name, and
     * content view elements it returns are checked for disconnection before use.
     */
    private final UIXmlBeanRepository _repository;

    /**
     * Insertion-ordered, so getNavigationTreeMap iterates trees in the repository's order; a
     * second tree with the same name replaces the value but keeps the first one's position.
     */
    private final Map _navigationTreeMap = new LinkedHashMap(); // tree name -> NavTreeTemplate
    /**
     * Filled in the same pass as _flowGraphSchemaEdgeMap, so both maps hold the same schema names.
     */
    private final Map _flowGraphSchemaMap = new HashMap();  // schema name -> (node type name -> FlowGraphNodeDef)
    private final Map _flowGraphSchemaEdgeMap = new HashMap(); // schema name -> (edge type name -> FlowGraphEdgeDef)
    private final Map _loadingTimeMap = new HashMap();     // view name -> Integer seconds
    /**
     * Filled once by readOperations; createMenuBar and getOperationList look names up here, and a
     * repeated operation name keeps only the last definition.
     */
    private final Map _operations = new HashMap();         // operation name -> Operation
    /**
     * Holds an entry for each operation read, possibly an empty set; getOperationRoles turns names
     * missing from it into an empty set.
     */
    private final Map _operationRoles = new HashMap();     // operation name -> Set of roles

    /**
     * Written only inside getContentViewDefByName, which is synchronized; entries are never
     * removed.
     */
    private final Map _viewDefs = new HashMap();           // view name -> ContentViewDef | ContentTabbedViewDef
    /**
     * Written only by the synchronized getWindowViewDefByName; a window view, once built, is
     * returned from here even if its XML changes later.
     */
    private final Map _windowViewDefs = new HashMap();     // window view name -> WindowViewDef
    /**
     * Written only by the synchronized getQueryDef; names that resolve to no definition are not
     * stored, so each call for them searches the repository again.
     */
    private final Map _queryDefs = new HashMap();          // query name -> AbstractQueryDef

    /**
     * The read order matters: readNavigationTrees calls getOperationList, which finds nothing
     * unless readOperations has already filled _operations. readUnitTypes registers with the
     * process-wide UnitManager, so each new UIMetadata adds its unit types there again.
     */
    public UIMetadata(UIXmlBeanRepository repository) {
        _repository = repository;
        readOperations();
        readFlowGraphSchemas();
        readUnitTypes();
        readLoadingTimes();
        readNavigationTrees();
    }

    // ---------------------------------------------------------------- labels

    /**
     * @return the label of the key ("CODE.x" or "%CODE.x%") from the label bundle in the locale of
     *         the current request (StringManager), or the key itself when the bundle does not
     *         hold it, as definitions may give plain text instead of a key.
     */
    public static String getString(String key) {
        // lookup also strips the surrounding percent signs; a request without a bundle gets the
        // key back unchanged.
        return lookup(key, StringManager.getInstance().getResourceBundle());
    }

    /**
     * @return the English label of the key, used where a label serves as an identifier that must
     *         not change with the user's language.
     */
    public static String getENString(String key) {
        // A missing English bundle is not an error here: bundle stays null and lookup then hands
        // back the key itself.
        ResourceBundle bundle;
        try {
            bundle = ResourceBundle.getBundle(LABEL_BUNDLE, Locale.ENGLISH);
        } catch (MissingResourceException e) {
            bundle = null;
        }
        return lookup(key, bundle);
    }

    private static String lookup(String key, ResourceBundle bundle) {
        // A null key gives null, and a null bundle gives the key unchanged, so neither case
        // reaches ResourceBundle.
        if (key == null || bundle == null) {
            return key;
        }
        String code = key;
        // The percent signs are stripped only when at least one character lies between them:
        // "%CODE.x%" becomes "CODE.x", while "%" and "%%" are looked up as they are.
        if (code.length() > 2 && code.startsWith("%") && code.endsWith("%")) {
            code = code.substring(1, code.length() - 1);
        }
        try {
            // The stripped code is the one looked up, but on a miss the original key is returned,
            // so "%Hello%" comes back with its percent signs.
            return bundle.getString(code);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    // ---------------------------------------------------------------- simple accessors

    public Map getNavigationTreeMap() {
        // Hands out the field itself rather than a copy, so changes a caller makes show up in this
        // metadata.
        return _navigationTreeMap;
    }

    public NavTreeTemplate getNavTreeTemplateByTreeName(String treeName) {
        return (NavTreeTemplate) _navigationTreeMap.get(treeName);
    }

    public Map getFlowGraphSchemaMap() {
        return _flowGraphSchemaMap;
    }

    public Map getFlowGraphSchemaEdgeMap() {
        return _flowGraphSchemaEdgeMap;
    }

    public Map getLoadingTimeMap() {
        return _loadingTimeMap;
    }

    /**
     * @return the roles allowed to run the operation; empty (everyone) when it names none.
     */
    public Set getOperationRoles(String operationName) {
        // Returns the stored set itself; unknown names get the immutable Collections.EMPTY_SET,
        // which callers must not add to.
        Set roles = (Set) _operationRoles.get(operationName);
        return roles == null ? Collections.EMPTY_SET : roles;
    }

    /**
     * @return the names of the plain and tabbed content views, sorted.
     */
    public List getViewNames() {
        // Reads the repository directly rather than _viewDefs, so views that have not been built
        // yet are listed as well.
        List names = new ArrayList();
        Iterator iter = _repository.getViews().iterator();
        while (iter.hasNext()) {
            XmlObject xml = (XmlObject) iter.next();
            // Elements detached from their document by another edit are skipped, because reading
            // their name attribute would throw.
            if (!disconnected(xml)) {
                names.add(attr(xml, "name"));
            }
        }
        // Sorted in natural String order, which is case-sensitive, so upper-case names come before
        // lower-case ones.
        Collections.sort(names);
        return names;
    }

    // ---------------------------------------------------------------- window views

    public synchronized Object getWindowViewDefByName(String name) {
        if (name == null) {
            return null;
        }
        WindowViewDef def = (WindowViewDef) _windowViewDefs.get(name);
        // Only a miss in the cache reads the repository; unlike content views, a cached window
        // view is returned without checking its XML again.
        if (def == null) {
            XmlObject xml = _repository.getWindowView(name);
            if (xml == null) {
                // An undefined name returns null and stores nothing, so the repository is asked
                // again on the next call.
                return null;
            }
            def = createWindowViewDef(xml);
            _windowViewDefs.put(name, def);
        }
        return def;
    }

    /**
     * Reads the window's own settings from attributes and child texts, then turns each recognised
     * child element into a view pane in document order.
     */
    private WindowViewDef createWindowViewDef(XmlObject xml) {
        // Stays an empty list when there is no layout child, so WindowViewDef never receives null
        // rows.
        List layoutRows = new ArrayList();
        XmlObject layout = XmlBeansUtil.getChild(xml, "layout");
        if (layout != null) {
            layoutRows = createLayoutRows(layout);
        }
        // Defaults for missing attributes: type "frame", position 0,0, size 1024 by 768, centred
        // on screen, not modal, toolbar, menubar and time context control all enabled.
        WindowViewDef def = new WindowViewDef(attr(xml, "name"),
                childText(xml, "title"),
                bool(xml, "fixedTitle", false),
                attr(xml, "where"),
                attr(xml, "type", "frame"),
                layoutRows,
                integer(xml, "x", 0), integer(xml, "y", 0),
                integer(xml, "width", 1024), integer(xml, "height", 768),
                bool(xml, "centerOnScreen", true),
                bool(xml, "modal", false),
                integer(xml, "intervalContext", 0),
                bool(xml, "disableToolbar", false),
                bool(xml, "disableMenubar", false),
                bool(xml, "disableTimeContextControl", false),
                childText(xml, "contextQuery"));
        def.setContextProcessor(createContextProcessor(XmlBeansUtil.getChild(xml, "contextProcessor")));
        // Both lists are named by a child's text; a missing child or an undefined list name gives
        // null, and the latter is logged by getTimeSpanList.
        def.setTimeSpanList(getTimeSpanList(childText(xml, "timeSpanList")));
        def.setRefreshList(getTimeSpanList(childText(xml, "refreshList")));

        // Every child is visited and dispatched on its local name; children such as layout, title
        // or contextProcessor match no branch and are passed over.
        Iterator iter = XmlBeansUtil.getChildren(xml).iterator();
        while (iter.hasNext()) {
            XmlObject pane = (XmlObject) iter.next();
            String kind = localName(pane);
            String paneName = attr(pane, "name");
            // The geometry is parsed for every child before its kind is checked, so a non-numeric
            // x, y, width or height on any child throws NumberFormatException.
            int x = integer(pane, "x", 0);
            int y = integer(pane, "y", 0);
            int width = integer(pane, "width", 0);
            int height = integer(pane, "height", 0);
            if ("bannerPane".equals(kind)) {
                BannerViewPaneDef banner = new BannerViewPaneDef(paneName, x, y, width, height, attr(pane, "class"));
                // Key-value pairs reach the banner in document order.
                Iterator kv = XmlBeansUtil.getChildren(pane, "keyValue").iterator();
                while (kv.hasNext()) {
                    XmlObject entry = (XmlObject) kv.next();
                    banner.addKeyValue(attr(entry, "key"), attr(entry, "value"));
                }
                def.addViewPane(banner);
            } else if ("treePane".equals(kind)) {
                TreeViewPaneDef treePane = new TreeViewPaneDef(attr(pane, "selectedTree"), paneName, x, y, width, height);
                Iterator trees = XmlBeansUtil.getChildren(pane, "treeView").iterator();
                while (trees.hasNext()) {
                    XmlObject tv = (XmlObject) trees.next();
                    // defaultNodeID is kept as text with "-1" when absent, and selectedIndex
                    // defaults to -1.
                    TreeViewDef treeViewDef = new TreeViewDef(attr(tv, "tree"), attr(tv, "label"),
                            attr(tv, "defaultNodeID", "-1"), integer(tv, "selectedIndex", -1));
                    treeViewDef.setRoles(getRoles(tv));
                    treePane.addTreeViewDef(treeViewDef);
                }
                def.addViewPane(treePane);
            } else if ("contentPane".equals(kind)) {
                ContentViewPaneDef contentPane = new ContentViewPaneDef(paneName, x, y, width, height);
                contentPane.setContentViewName(attr(pane, "view"));
                contentPane.setTabbedViewName(attr(pane, "tabbedView"));
                contentPane.setPluginName(attr(pane, "plugin"));
                def.addViewPane(contentPane);
            } else if ("wizardPane".equals(kind)) {
                WizardViewPaneDef wizardPane = new WizardViewPaneDef(paneName, x, y, width, height);
                Iterator pages = XmlBeansUtil.getChildren(pane, "page").iterator();
                while (pages.hasNext()) {
                    WizardPageDef page = new WizardPageDef();
                    // Each page's view children become page entries in document order, trimmed
                    // once more here.
                    Iterator views = XmlBeansUtil.getChildrenValues((XmlObject) pages.next(), "view").iterator();
                    while (views.hasNext()) {
                        page.addPageDef(((String) views.next()).trim());
                    }
                    wizardPane.addPageDef(page);
                }
                def.addViewPane(wizardPane);
            } else if ("menuBar".equals(kind)) {
                // A ToolBarDef is accepted where a MenuBarDef is expected, so the same reader
                // fills both kinds of bar.
                def.addViewPane(createMenuBar(pane, new MenuBarDef()));
            } else if ("toolBar".equals(kind)) {
                def.addViewPane(createMenuBar(pane, new ToolBarDef()));
            }
        }
        return def;
    }

    /**
     * Recursive: each column element is read again as a container of rows, so nesting goes as deep
     * as the XML does. For example, row > column > row > column gives one WindowLayoutRow whose
     * column holds one nested row with one column.
     */
    private List createLayoutRows(XmlObject xml) {
        List rows = new ArrayList();
        Iterator iter = XmlBeansUtil.getChildren(xml, "row").iterator();
        while (iter.hasNext()) {
            XmlObject row = (XmlObject) iter.next();
            List columns = new ArrayList();
            Iterator colIter = XmlBeansUtil.getChildren(row, "column").iterator();
            while (colIter.hasNext()) {
                XmlObject col = (XmlObject) colIter.next();
                WindowLayoutColumn column = new WindowLayoutColumn(attr(col, "name"), integer(col, "width", 0));
                Iterator subRows = createLayoutRows(col).iterator();
                while (subRows.hasNext()) {
                    column.addRow((WindowLayoutRow) subRows.next());
                }
                columns.add(column);
            }
            // A row or column without its size attribute gets 0.
            rows.add(new WindowLayoutRow(integer(row, "height", 0), columns));
        }
        return rows;
    }

    /**
     * Fills and returns the bar it is given, so the caller decides whether a menu bar or a tool
     * bar is built.
     */
    private MenuBarDef createMenuBar(XmlObject xml, MenuBarDef menuBar) {
        menuBar.setName(attr(xml, "name"));
        List menus = new ArrayList();
        Iterator iter = XmlBeansUtil.getChildren(xml, "menu").iterator();
        while (iter.hasNext()) {
            XmlObject menuXml = (XmlObject) iter.next();
            List items = new ArrayList();
            Iterator itemIter = XmlBeansUtil.getChildren(menuXml, "menuItem").iterator();
            while (itemIter.hasNext()) {
                XmlObject itemXml = (XmlObject) itemIter.next();
                MenuItemDef item = new MenuItemDef();
                item.setName(attr(itemXml, "name"));
                item.setLabel(attr(itemXml, "label"));
                item.setIconName(attr(itemXml, "icon"));
                String mnemonic = attr(itemXml, "mnemonic");
                // Only the first character is used, and attr has already trimmed the value, so "
                // Alt" gives 'A'; an empty attribute sets no mnemonic.
                if (mnemonic != null && mnemonic.length() > 0) {
                    item.setMnemonic(mnemonic.charAt(0));
                }
                item.setActionClass(attr(itemXml, "actionClass"));
                String operation = attr(itemXml, "operation");
                // An operation name missing from _operations sets a null operation on the item
                // without any log.
                if (operation != null) {
                    item.setOperation((Operation) _operations.get(operation));
                }
                items.add(item);
            }
            menus.add(new MenuDef(attr(menuXml, "name"), attr(menuXml, "label"), bool(menuXml, "tearOff", false), items));
        }
        menuBar.setMenus(menus);
        return menuBar;
    }

    // ---------------------------------------------------------------- content views

    /**
     * @return the ContentViewDef of a view or the ContentTabbedViewDef of a tabbed view, null when
     *         the name is not defined.
     */
    public synchronized Object getContentViewDefByName(String name) {
        if (name == null) {
            return null;
        }
        // another session's edit of the user's views may have removed the view's XML
        XmlObject xml = _repository.getContentView(name);
        // This check runs before the cache lookup, so a view whose XML has been removed reads as
        // null even though its built Def stays in _viewDefs.
        if (xml == null || disconnected(xml)) {
            return null;
        }
        Object def = _viewDefs.get(name);
        if (def == null) {
            // The element's local name picks the builder: "tabbedView" gives a
            // ContentTabbedViewDef, any other name a ContentViewDef built with inEditor false.
            def = "tabbedView".equals(localName(xml)) ? (Object) createTabbedViewDef(xml) : createContentViewDef(xml, false);
            _viewDefs.put(name, def);
        }
        return def;
    }

    /**
     * Builds the view being edited in the view editor; the result is not kept.
     */
    public ContentViewDef createContentViewInEditor(ContentViewType contentViewType) {
        // inEditor true makes symbol cells editable unless they say otherwise and is passed on to
        // ViewHelper for form cells; the result never enters _viewDefs.
        return createContentViewDef(contentViewType, true);
    }

    /**
     * Defaults: comparison view on, time sensitivity and auto-refresh suppression off, sizes and
     * refresh seconds 0.
     */
    private ContentViewDef createContentViewDef(XmlObject xml, boolean inEditor) {
        ContentViewDef def = new ContentViewDef(attr(xml, "name"),
                bool(xml, "timeSensitive", false),
                childText(xml, "targetViewPaneName"),
                childText(xml, "windowTitle"),
                integer(xml, "width", 0), integer(xml, "height", 0),
                integer(xml, "refreshSeconds", 0),
                bool(xml, "autoRefreshDisabled", false),
                bool(xml, "createComparisonView", true));
        // Passed on as raw text, null when absent.
        def.setColumnSpan(attr(xml, "columnSpan"));
        String xpath = childText(xml, "xpath");
        // Set only when present, so ContentViewDef keeps its own XPath otherwise.
        if (xpath != null) {
            def.setXPath(xpath);
        }
        XmlObject plugin = XmlBeansUtil.getChild(xml, "plugin");
        if (plugin != null) {
            def.setPluginName(attr(plugin, "name"));
            // Parameters are an insertion-ordered map, or null when the plugin has no param
            // children.
            def.setPluginParameters(getParams(plugin, "param"));
        }
        def.setContextProcessor(createContextProcessor(XmlBeansUtil.getChild(xml, "contextProcessor")));
        // Cells that yield no content are dropped here; createCellDef has already logged them.
        Iterator iter = XmlBeansUtil.getChildren(xml, "cell").iterator();
        while (iter.hasNext()) {
            ContentCellDef cell = createCellDef(def, (XmlObject) iter.next(), inEditor);
            if (cell != null) {
                def.addCell(cell);
            }
        }
        // Runs only after all cells have been added.
        def.checkCells();
        return def;
    }

    /**
     * Builds a tabbed view whose tabs are content views fetched by name and whose nested tabbed
     * views are built recursively. The fetch goes through the synchronized
     * getContentViewDefByName, which the calling thread already holds, so tab views are also
     * stored in the shared cache.
     */
    private ContentTabbedViewDef createTabbedViewDef(XmlObject xml) {
        ContentTabbedViewDef def = new ContentTabbedViewDef();
        def.setName(attr(xml, "name"));
        def.setLabel(attr(xml, "label"));
        def.setIndex(integer(xml, "index", 0));
        def.setAutoReload(bool(xml, "autoReload", false));
        def.setRoles(getRoles(xml));
        def.setContextProcessor(createContextProcessor(XmlBeansUtil.getChild(xml, "contextProcessor")));
        Iterator iter = XmlBeansUtil.getChildren(xml).iterator();
        // Counts only tabs and nested views actually added: with tabs A (found), B (missing) and C
        // (found), A gets 0, B is skipped and C gets 1.
        int index = 0;
        while (iter.hasNext()) {
            XmlObject child = (XmlObject) iter.next();
            String kind = localName(child);
            if ("tab".equals(kind)) {
                // The named view must be a plain content view; a name that resolves to a tabbed
                // view makes this cast throw ClassCastException.
                ContentViewDef view = (ContentViewDef) getContentViewDefByName(attr(child, "view"));
                if (view == null) {
                    Log.warn.msg(LOG_TAG, "Tabbed view " + def.getName() + ": no view " + attr(child, "view"));
                    continue;
                }
                TabViewDef tab = new TabViewDef(attr(child, "label"), bool(child, "default", false), view,
                        integer(child, "index", index));
                tab.setRoles(getRoles(child));
                def.addTab(tab);
                index++;
            } else if ("tabbedView".equals(kind)) {
                ContentTabbedViewDef nested = createTabbedViewDef(child);
                // The recursive call has already set the index from the attribute, defaulting to
                // 0; only when the attribute is absent is it replaced by the position.
                if (attr(child, "index") == null) {
                    nested.setIndex(index);
                }
                def.addTab(nested);
                index++;
            }
        }
        return def;
    }

    /**
     * Reads one cell element: the label, spans and grid values come from the cell itself, and its
     * content is the first child whose local name is a known kind. Returns null when no child
     * matches.
     */
    private ContentCellDef createCellDef(ContentViewDef viewDef, XmlObject xml, boolean inEditor) {
        String label = childText(xml, "label");
        // ui.xsd gives the spans no default; a cell without them spans as ContentCell's defaults do
        String colSpan = attr(xml, "colSpan", "2");
        String rowSpan = attr(xml, "rowSpan", "1");
        // Optional grid values stay null when absent; text that is not an integer throws
        // NumberFormatException.
        BigInteger width = bigInteger(xml, "width");
        BigInteger height = bigInteger(xml, "height");
        BigInteger gridwidth = bigInteger(xml, "gridwidth");
        BigInteger gridheight = bigInteger(xml, "gridheight");
        BigInteger gridx = bigInteger(xml, "gridx");
        BigInteger gridy = bigInteger(xml, "gridy");

        Iterator iter = XmlBeansUtil.getChildren(xml).iterator();
        while (iter.hasNext()) {
            XmlObject e = (XmlObject) iter.next();
            String kind = localName(e);
            ContentCellDef cell = null;
            if ("table".equals(kind)) {
                // The constructor reference lets one reader build any table kind with the same
                // attributes and common settings.
                ContentTableDef t = createTable(e, ContentTableDef::new);
                cell = new ContentCellDef(label, t, colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("transactionTable".equals(kind)) {
                ContentTransactionTableDef t = createTable(e, ContentTransactionTableDef::new);
                cell = new ContentCellDef(label, t, colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("pageableTable".equals(kind)) {
                ContentPageableTableDef t = createTable(e, ContentPageableTableDef::new);
                cell = new ContentCellDef(label, t, colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("graphTreeTable".equals(kind)) {
                ContentGraphTreeTableDef t = createTable(e, ContentGraphTreeTableDef::new);
                // Beyond the common table settings, a graph tree table reads its tree and metric
                // attributes as raw text.
                t.setTreeContextKey(attr(e, "treeContextKey"));
                t.setTreeEntityQuery(attr(e, "treeEntityQuery"));
                t.setTreeEntityKey(attr(e, "treeEntityKey"));
                t.setTreeEntityParentKey(attr(e, "treeEntityParentKey"));
                t.setDataMetric(attr(e, "dataMetric"));
                t.setAbortMetric(attr(e, "abortMetric"));
                t.setExceptionMetric(attr(e, "exceptionMetric"));
                t.setVisitCountMetric(attr(e, "visitCountMetric"));
                t.setMetricKeyColumn(attr(e, "metricKeyColumn"));
                cell = new ContentCellDef(label, t, colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("treeTable".equals(kind)) {
                cell = new ContentCellDef(label, createTreeTable(e), colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("customTable".equals(kind)) {
                cell = new ContentCellDef(label, createCustomTable(e), colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("cells".equals(kind)) {
                // Nested cells are read by the same method, with the outer view passed along so
                // warnings name that view.
                CellsViewDef cells = new CellsViewDef(childText(e, "label"));
                Iterator sub = XmlBeansUtil.getChildren(e, "cell").iterator();
                while (sub.hasNext()) {
                    ContentCellDef subCell = createCellDef(viewDef, (XmlObject) sub.next(), inEditor);
                    if (subCell != null) {
                        cells.addCell(subCell);
                    }
                }
                cell = new ContentCellDef(label, cells, colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("flowGraph".equals(kind)) {
                ContentFlowGraphDef g = new ContentFlowGraphDef(attr(e, "schema"), attr(e, "contextKey"), attr(e, "query"));
                // getOperationList returns null when the attribute is absent, so no operations are
                // attached then.
                g.setOperationList(getOperationList(attr(e, "operationList")));
                cell = new ContentCellDef(label, g, colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("treeGraph".equals(kind)) {
                ContentTreeGraphDef g = new ContentTreeGraphDef(attr(e, "schema"), attr(e, "contextKey"), attr(e, "query"), attr(e, "style"));
                g.setOperationList(getOperationList(attr(e, "operationList")));
                cell = new ContentCellDef(label, g, colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("ganttChart".equals(kind)) {
                cell = new ContentCellDef(label, new ContentGanttChartDef(attr(e, "query")), colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("portalView".equals(kind)) {
                cell = new ContentCellDef(label, new ContentPortalViewDef(attr(e, "contextKey"), attr(e, "query")), colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("componentView".equals(kind)) {
                cell = new ContentCellDef(label, new ContentComponentViewDef(attr(e, "parentEntityContextKey"),
                        attr(e, "parentEntityQuery"), attr(e, "parentMethodContextKey"), attr(e, "parentMethodQuery"),
                        attr(e, "childEntityContextKey"), attr(e, "childEntityQuery"), attr(e, "childMethodContextKey"),
                        attr(e, "childMethodQuery")), colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("chart".equals(kind)) {
                cell = new ContentCellDef(label, createChart(e), colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("customChart".equals(kind)) {
                cell = new ContentCellDef(label, createCustomChart(e), colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("text".equals(kind)) {
                cell = new ContentCellDef(label, createText(e), colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("form".equals(kind)) {
                cell = new ContentCellDef(label, ViewHelper.createFormDef(viewDef, e, inEditor), colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("map".equals(kind)) {
                // Entries keep document order, and both key and value go through getString, so
                // each may be a label key or plain text; a repeated key keeps its first position
                // with the last value.
                Map map = new LinkedHashMap();
                Iterator entries = XmlBeansUtil.getChildren(e, "entry").iterator();
                while (entries.hasNext()) {
                    XmlObject entry = (XmlObject) entries.next();
                    map.put(getString(attr(entry, "key")), getString(attr(entry, "value")));
                }
                // This cell uses the ContentCellDef constructor without column and row spans.
                cell = new ContentCellDef(label, new ContentMapDef(label, map, attr(e, "keyColumnLabel"), attr(e, "valueColumnLabel")),
                        width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("symbol".equals(kind)) {
                // editable falls back to inEditor, so symbols built for the view editor are
                // editable unless the XML says otherwise.
                cell = new ContentCellDef(label, new ContentSymbolDef(attr(e, "label"), attr(e, "tooltip"),
                        integer(e, "width", 0), integer(e, "height", 0), integer(e, "type", 0),
                        bool(e, "editable", inEditor), attr(e, "id")), colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("viewEditor".equals(kind)) {
                cell = new ContentCellDef(label, new ContentViewEditorDef(integer(e, "width", 0), integer(e, "height", 0)),
                        colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("customLabel".equals(kind)) {
                CustomLabelDef l = new CustomLabelDef(childText(e, "text"), attr(e, "align"));
                cell = new ContentCellDef(label, l, colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("customImage".equals(kind)) {
                CustomImageDef i = new CustomImageDef(childText(e, "image"), attr(e, "align"), integer(xml, "width", 0), integer(xml, "height", 0));
                cell = new ContentCellDef(label, i, colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            } else if ("transactionView".equals(kind)) {
                cell = new ContentCellDef(label, createTransactionView(e), colSpan, rowSpan, width, height, gridwidth, gridheight, gridx, gridy);
            }
            // The first recognised child decides the cell, and any later children are ignored;
            // children of other names, such as label, leave cell null and the loop goes on.
            if (cell != null) {
                return cell;
            }
        }
        // Reached only when no child produced content; both callers drop the null.
        Log.warn.msg(LOG_TAG, "View " + viewDef.getName() + ": cell \"" + label + "\" shows nothing");
        return null;
    }

    /** The constructor that every table kind has. */
    private interface TableConstructor<T extends ContentTableDef> {
        /**
         * Mirrors the parameter list shared by the table Def constructors, so createTable can take
         * ContentTableDef::new or a subclass's ::new.
         */
        T create(List columns, String queryName, String contextKey, int maxRows, int height, int selectionType,
                boolean columnAutoResize, String noDataMessage, String noDataMessage2, Map tableContext);
    }

    /** A table of the given kind from its element's attributes and children, with its common settings. */
    private <T extends ContentTableDef> T createTable(XmlObject e, TableConstructor<T> constructor) {
        // Arguments follow TableConstructor's order; maxRows, height and selectionType default to
        // 0 and columnAutoResize to true.
        T t = constructor.create(createColumns(e), attr(e, "query"), attr(e, "contextKey"), integer(e, "maxRows", 0),
                integer(e, "height", 0), integer(e, "selectionType", 0), bool(e, "columnAutoResize", true),
                childText(e, "noDataMessage"), childText(e, "noDataMessage2"), getParams(e, "tableContext"));
        // The settings not taken by the constructor are applied only after construction.
        initTable(t, e);
        return t;
    }

    private void initTable(ContentTableDef t, XmlObject e) {
        t.setName(attr(e, "name"));
        t.setId(attr(e, "id"));
        t.setTableStyle(integer(e, "tableStyle", 0));
        t.setTableViewType(attr(e, "viewType"));
        t.setOperationList(getOperationList(attr(e, "operationList")));
        // getCalculations gives null when the element has no calculation children.
        t.setCalculations(getCalculations(e));
    }

    /**
     * Reads each column child of a table. Abstract types map to metric meta classes and both
     * property and entityType map to property meta classes, each resolved in the model Repository
     * singleton. evalClass is instantiated afresh per column and is null when absent or when
     * creation fails.
     */
    private List createColumns(XmlObject table) {
        List columns = new ArrayList();
        Iterator iter = XmlBeansUtil.getChildren(table, "column").iterator();
        while (iter.hasNext()) {
            XmlObject c = (XmlObject) iter.next();
            String abstractType = childText(c, "abstractType");
            String property = childText(c, "property");
            String entityType = childText(c, "entityType");
            // dataColumn falls back to the abstract type, so a column naming only abstractType
            // reads its data from the column of that name.
            columns.add(new ContentColumnDef(attr(c, "width"),
                    attr(c, "label"),
                    abstractType == null ? null : metricMetaClass(abstractType),
                    abstractType,
                    attr(c, "dataColumn", abstractType),
                    childText(c, "template"),
                    property == null ? null : propertyMetaClass(property),
                    attr(c, "emptyValue"),
                    entityType == null ? null : propertyMetaClass(entityType),
                    childText(c, "status"),
                    childText(c, "formula"),
                    (CellTableEvalClassIF) newInstance(attr(c, "evalClass")),
                    childText(c, "contextKey"),
                    childText(c, "eventKey"),
                    attr(c, "sortOrder"),
                    attr(c, "view"),
                    bool(c, "sortWithEvalData", false),
                    bool(c, "hidden", false),
                    getParams(c, "columnContext")));
        }
        return columns;
    }

    /**
     * A tree table's columns hold cells rather than plain column definitions; each cell resolves
     * meta classes and its eval class as createColumns does.
     */
    private ContentTreeTableDef createTreeTable(XmlObject e) {
        List columns = new ArrayList();
        Iterator iter = XmlBeansUtil.getChildren(e, "column").iterator();
        while (iter.hasNext()) {
            XmlObject c = (XmlObject) iter.next();
            List cells = new ArrayList();
            Iterator cellIter = XmlBeansUtil.getChildren(c, "cell").iterator();
            while (cellIter.hasNext()) {
                XmlObject cx = (XmlObject) cellIter.next();
                String abstractType = childText(cx, "abstractType");
                String property = childText(cx, "property");
                cells.add(new ContentTreeTableCellDef(attr(cx, "label"), attr(cx, "type"),
                        abstractType == null ? null : metricMetaClass(abstractType), abstractType,
                        childText(cx, "template"), property == null ? null : propertyMetaClass(property),
                        attr(cx, "emptyValue"), (CellTableEvalClassIF) newInstance(attr(cx, "evalClass")),
                        attr(cx, "query"), childText(cx, "staticString")));
            }
            columns.add(new ContentTreeTableColumnDef(attr(c, "width"), attr(c, "label"), attr(c, "cellSetLabel"),
                    attr(c, "sortOrder"), cells, (CellTableEvalClassIF) newInstance(attr(c, "evalClass")),
                    getParams(c, "columnContext")));
        }
        // Built by its own constructor, which takes no selection type or no-data messages.
        ContentTreeTableDef def = new ContentTreeTableDef(columns, attr(e, "query"), attr(e, "contextKey"),
                integer(e, "maxRows", 0), integer(e, "height", 0), bool(e, "columnAutoResize", true),
                getParams(e, "tableContext"));
        def.setId(attr(e, "id"));
        def.setTableStyle(integer(e, "tableStyle", 0));
        def.setOperationList(getOperationList(attr(e, "operationList")));
        def.setCalculations(getCalculations(e));
        // Nested table children become plain ContentTableDefs with the same common settings as
        // other tables.
        Iterator tables = XmlBeansUtil.getChildren(e, "table").iterator();
        while (tables.hasNext()) {
            XmlObject t = (XmlObject) tables.next();
            ContentTableDef tableDef = new ContentTableDef(createColumns(t), attr(t, "query"), attr(t, "contextKey"),
                    integer(t, "maxRows", 0), integer(t, "height", 0), integer(t, "selectionType", 0),
                    bool(t, "columnAutoResize", true), childText(t, "noDataMessage"),
                    childText(t, "noDataMessage2"), getParams(t, "tableContext"));
            initTable(tableDef, t);
            def.addTableDef(tableDef);
        }
        return def;
    }

    /**
     * Takes no query or context key; rows are chosen by entity selections and aggregation keys.
     */
    private CustomTableDef createCustomTable(XmlObject e) {
        CustomTableDef def = new CustomTableDef(createColumns(e), integer(e, "maxRows", 0), integer(e, "height", 0),
                integer(e, "selectionType", 0), bool(e, "columnAutoResize", true),
                childText(e, "noDataMessage"), childText(e, "noDataMessage2"));
        def.setId(attr(e, "id"));
        def.setName(attr(e, "name"));
        def.setContentView(childText(e, "contentView"));
        def.setEntitySelectionList(getEntitySelections(e));
        def.setAggregationKeys(getKeyList(e));
        return def;
    }

    /**
     * setChartType and initChart run before buildMetadata, which is called last, after every
     * setter.
     */
    private ContentChartDef createChart(XmlObject e) {
        ContentChartDef def = new ContentChartDef(childText(e, "title"), attr(e, "query"), attr(e, "contextKey"),
                integer(e, "width", 0), integer(e, "height", 0), attr(e, "legend"), integer(e, "maxEntries", 0),
                attr(e, "sortOrder"), attr(e, "view"), childText(e, "noDataMessage"),
                childText(e, "noDataMessage2"), attr(e, "groupID"));
        setChartType(def, e);
        initChart(def, e);
        def.buildMetadata();
        return def;
    }

    private CustomChartDef createCustomChart(XmlObject e) {
        CustomChartDef def = new CustomChartDef(childText(e, "title"), integer(e, "width", 0), integer(e, "height", 0),
                attr(e, "legend"), integer(e, "maxEntries", 0), attr(e, "sortOrder"), attr(e, "view"),
                childText(e, "noDataMessage"), childText(e, "noDataMessage2"), attr(e, "groupID"));
        setChartType(def, e);
        initChart(def, e);
        def.setEntitySelectionList(getEntitySelections(e));
        List metrics = new ArrayList();
        XmlObject metricsXml = XmlBeansUtil.getChild(e, "metrics");
        if (metricsXml != null) {
            // Metric abstract types come from the metrics wrapper; without it the list stays empty
            // but is still set.
            metrics.addAll(trimmed(XmlBeansUtil.getChildrenValues(metricsXml, "abstractType")));
        }
        def.setMetricList(metrics);
        def.setAggregationKeys(getKeyList(e));
        def.setProcessor(attr(e, "processor"));
        def.buildMetadata();
        return def;
    }

    /** The chart kind is the one child element named after it (line, timeSeries, pie ...). */
    private void setChartType(ContentChartDef def, XmlObject e) {
        Iterator iter = XmlBeansUtil.getChildren(e).iterator();
        while (iter.hasNext()) {
            XmlObject k = (XmlObject) iter.next();
            String kind = localName(k);
            // Read for every child before its kind is checked; children without these attributes
            // give null.
            String xLabel = attr(k, "xLabel");
            String yLabel = attr(k, "yLabel");
            String series = attr(k, "series");
            if ("line".equals(kind)) {
                def.setLine(xLabel, yLabel);
            } else if ("timeSeries".equals(kind)) {
                def.setTimeSeries(xLabel, yLabel, series);
            } else if ("verticalBar".equals(kind)) {
                def.setVerticalBar(xLabel, yLabel);
            } else if ("horizontalBar".equals(kind)) {
                def.setHorizontalBar(xLabel, yLabel);
            } else if ("scatterPlot".equals(kind)) {
                def.setScatterPlot(xLabel, yLabel);
            } else if ("pie".equals(kind)) {
                def.setPie(xLabel, yLabel, series);
                List names = new ArrayList();
                Iterator cols = XmlBeansUtil.getChildren(k, "column").iterator();
                while (cols.hasNext()) {
                    names.add(attr((XmlObject) cols.next(), "name"));
                }
                // Column names are set only when the pie lists some, leaving the def's own columns
                // otherwise.
                if (!names.isEmpty()) {
                    def.setColumns((String[]) names.toArray(new String[names.size()]));
                }
            } else if ("histogram".equals(kind)) {
                def.setHistogram(xLabel, yLabel);
            } else {
                // Children of other names, such as title or xAxis, are passed over.
                continue;
            }
            return;
        }
    }

    /**
     * Each optional setting is set only when its attribute is present, so the def's defaults stand
     * otherwise. scale and rangeInterval parse as long and startAngle as double; text that does
     * not parse throws NumberFormatException.
     */
    private void initChart(ContentChartDef def, XmlObject e) {
        def.setId(attr(e, "id"));
        def.setOperationList(getOperationList(attr(e, "operationList")));
        AxisHelper.setChartAxisDef(def, XmlBeansUtil.getChild(e, "xAxis"), XmlBeansUtil.getChild(e, "yAxis"));
        if (attr(e, "staticLegend") != null) def.setStaticLegend(attr(e, "staticLegend"));
        if (attr(e, "scale") != null) def.setScale(Long.parseLong(attr(e, "scale")));
        if (attr(e, "rangeInterval") != null) def.setRangeInterval(Long.parseLong(attr(e, "rangeInterval")));
        if (attr(e, "leftMargin") != null) def.setLeftMargin(integer(e, "leftMargin", 0));
        if (attr(e, "valuePosition") != null) def.setValuePosition(attr(e, "valuePosition"));
        if (attr(e, "startAngle") != null) def.setStartAngle(Double.parseDouble(attr(e, "startAngle")));
        if (attr(e, "explodedSlices") != null) def.setExplodedSlices(attr(e, "explodedSlices"));
        if (attr(e, "showSymbols") != null) def.setShowSymbols(bool(e, "showSymbols", false));
        if (attr(e, "colors") != null) def.setColors(attr(e, "colors"));
        if (attr(e, "symbols") != null) def.setSymbols(attr(e, "symbols"));
        if (attr(e, "lineStyles") != null) def.setLineStyles(attr(e, "lineStyles"));
        if (attr(e, "barWidth") != null) def.setBarWidth(integer(e, "barWidth", 0));
        if (attr(e, "showPercent") != null) def.setShowPercent(bool(e, "showPercent", false));
        if (attr(e, "sloAbstractType") != null) def.setSLOAbstractType(attr(e, "sloAbstractType"));
        // getKeyList tells apart no aggregationKeys element (null, nothing set) and an empty one
        // (an empty list, which is set).
        List keys = getKeyList(e);
        if (keys != null) def.setAggregationKeys(keys);
        List dataColumns = trimmed(XmlBeansUtil.getChildrenValues(e, "dataColumn"));
        if (!dataColumns.isEmpty()) def.setDataColumns(dataColumns);
        List labels = trimmed(XmlBeansUtil.getChildrenValues(e, "columnLabel"));
        if (!labels.isEmpty()) def.setColumnLabels((String[]) labels.toArray(new String[labels.size()]));
    }

    private ContentTextDef createText(XmlObject e) {
        List columns = new ArrayList();
        Iterator iter = XmlBeansUtil.getChildren(e, "column").iterator();
        while (iter.hasNext()) {
            XmlObject c = (XmlObject) iter.next();
            ContentTextColumnDef column = new ContentTextColumnDef(attr(c, "width"), attr(c, "label"),
                    childText(c, "template"), attr(c, "query"));
            // Each property value, trimmed, becomes a meta class added to the column in document
            // order.
            Iterator props = trimmed(XmlBeansUtil.getChildrenValues(c, "property")).iterator();
            while (props.hasNext()) {
                column.addProperty(propertyMetaClass((String) props.next()));
            }
            columns.add(column);
        }
        return new ContentTextDef(columns);
    }

    private ContentTransactionViewDef createTransactionView(XmlObject e) {
        List hierarchy = new ArrayList();
        // Each hierarchy value is wrapped in a one-element array.
        Iterator iter = trimmed(XmlBeansUtil.getChildrenValues(e, "hierarchy")).iterator();
        while (iter.hasNext()) {
            hierarchy.add(new String[] { (String) iter.next() });
        }
        ContentTransactionViewDef def = new ContentTransactionViewDef(childText(e, "title"),
                childText(e, "transactionText"), childText(e, "stackTooltip"),
                getTexts(e, "nodeDisplay"), getTexts(e, "segmentTooltip"),
                getTexts(e, "selectionContext"), getTexts(e, "nodeSelectionContext"),
                bool(e, "truncateLeading", false), hierarchy, integer(e, "contextDisplayHeight", 0));
        def.setOperationList(getOperationList(attr(e, "operationList")));
        // Both operation maps start empty here.
        def.setOperationMap(new HashMap());
        def.setNodeOperationMap(new HashMap());
        return def;
    }

    /**
     * Children of the given name as key -> {text of the opening item, text of the closing item},
     * both the value attribute; no key is the entry for any other key. Empty for none.
     */
    private static Map getTexts(XmlObject xml, String name) {
        // A HashMap, so the order of entries is lost; a repeated key keeps the last entry, and a
        // child without key is stored under null.
        Map map = new HashMap();
        Iterator iter = XmlBeansUtil.getChildren(xml, name).iterator();
        while (iter.hasNext()) {
            XmlObject p = (XmlObject) iter.next();
            map.put(attr(p, "key"), new String[] { attr(p, "value"), attr(p, "value") });
        }
        return map;
    }

    /**
     * Classes that cannot be instantiated are logged by newInstance and dropped.
     */
    private List getCalculations(XmlObject e) {
        List calculations = new ArrayList();
        Iterator iter = XmlBeansUtil.getChildren(e, "calculation").iterator();
        while (iter.hasNext()) {
            Object calc = newInstance(attr((XmlObject) iter.next(), "class"));
            if (calc != null) {
                calculations.add(calc);
            }
        }
        // Returns null rather than an empty list when nothing was created, which also covers an
        // element whose calculation classes all failed.
        return calculations.isEmpty() ? null : calculations;
    }

    private List getEntitySelections(XmlObject e) {
        List list = new ArrayList();
        XmlObject selections = XmlBeansUtil.getChild(e, "entitySelections");
        // Returns an empty list, not null, when there is no entitySelections wrapper.
        if (selections == null) {
            return list;
        }
        Iterator iter = XmlBeansUtil.getChildren(selections, "entitySelection").iterator();
        while (iter.hasNext()) {
            XmlObject es = (XmlObject) iter.next();
            Map filter = new HashMap();
            Iterator filters = XmlBeansUtil.getChildren(es, "filter").iterator();
            while (filters.hasNext()) {
                XmlObject f = (XmlObject) filters.next();
                List values = trimmed(XmlBeansUtil.getChildrenValues(f, "value"));
                // Each filter key maps to the set of its trimmed values; a repeated key keeps the
                // last filter.
                filter.put(attr(f, "key"), new HashSet(values));
            }
            list.add(new EntitySelection(attr(es, "entityType"), filter, bool(es, "targetChildren", false)));
        }
        return list;
    }

    private List getKeyList(XmlObject e) {
        XmlObject keys = XmlBeansUtil.getChild(e, "aggregationKeys");
        // Null when the wrapper is missing, an empty list when it has no key children.
        return keys == null ? null : trimmed(XmlBeansUtil.getChildrenValues(keys, "key"));
    }

    // ---------------------------------------------------------------- queries

    public synchronized AbstractQueryDef getQueryDef(String name) {
        // Searches the query kinds in a fixed order: query, entity, arch, connectivity,
        // conjunctive, custom. A name defined in two kinds resolves to the earlier one.
        if (name == null) {
            return null;
        }
        AbstractQueryDef def = (AbstractQueryDef) _queryDefs.get(name);
        if (def == null) {
            XmlObject xml;
            if ((xml = _repository.getQuery(name)) != null) {
                def = createQueryDef(xml);
            } else if ((xml = _repository.getEntityQuery(name)) != null) {
                def = createEntityQueryDef(xml);
            } else if ((xml = _repository.getArchQuery(name)) != null) {
                def = createArchQueryDef(xml);
            } else if ((xml = _repository.getConnectivityQuery(name)) != null) {
                def = createConnectivityQueryDef(xml);
            } else if ((xml = _repository.getConjunctiveQuery(name)) != null) {
                def = createConjunctiveQueryDef(xml);
            } else if ((xml = _repository.getCustomQuery(name)) != null) {
                def = createCustomQueryDef(xml);
            } else {
                return null;
            }
            // Stored only after the def is complete; building a conjunctive query calls
            // getQueryDef for its main and context queries first, so those are cached before it.
            _queryDefs.put(name, def);
        }
        return def;
    }

    public Query createQueryInstance(String name, TimeContext timeContext, Map context) {
        // Cacheable unless the caller passes false to the four-argument form.
        return createQueryInstance(name, timeContext, context, true);
    }

    /**
     * @return a new query of the kind its definition names, on a copy of the definition, or null
     *         when no query of that name is defined or it cannot be created.
     */
    public Query createQueryInstance(String name, TimeContext timeContext, Map context, boolean cacheable) {
        // Undefined names are logged and give null.
        AbstractQueryDef def = getQueryDef(name);
        if (def == null) {
            Log.err.msg(LOG_TAG, "Query not defined: " + name);
            return null;
        }
        if (context == null) {
            // A null context becomes an empty map, and the same map goes to every query built
            // below, including a conjunctive query's main query.
            context = new HashMap();
        }
        AbstractQuery query;
        // The copy keeps changes made through the new query away from the definition cached in
        // _queryDefs.
        def = (AbstractQueryDef) def.clone();
        if (def instanceof ConjunctiveQueryDef) {
            ConjunctiveQueryDef conj = (ConjunctiveQueryDef) def;
            if (conj.getMainQuery() == null) {
                Log.err.msg(LOG_TAG, "Conjunctive query without main query: " + name);
                return null;
            }
            // The main query is built by name through this method, so it has its own kind. For a
            // conjunctive "C" with main "M", the query is built from M's def, then gets C's
            // context queries and static keys, and setName below names it "C".
            query = (AbstractQuery) createQueryInstance(conj.getMainQuery().getName(), timeContext, context, cacheable);
            if (query == null) {
                return null;
            }
            query.setContextQueries(conj.getContextQueries());
            query.setStaticKeys(conj.getStaticKeys());
        } else if (def instanceof QueryDef) {
            query = new GenericQuery((QueryDef) def, timeContext, context);
        } else if (def instanceof EntityQueryDef) {
            query = new EntityQuery((EntityQueryDef) def, context, timeContext);
        } else if (def instanceof ArchQueryDef) {
            query = new ArchQuery((ArchQueryDef) def, context);
        } else if (def instanceof ConnectivityQueryDef) {
            query = new ConnectivityQuery((ConnectivityQueryDef) def, context);
        } else {
            // getQueryDef creates only six kinds of def, so anything reaching this branch is a
            // CustomQueryDef.
            CustomQueryDef custom = (CustomQueryDef) def;
            // A new instance of the class is created through its no-argument constructor for each
            // query.
            Object obj = newInstance(custom.getQueryClassName());
            if (!(obj instanceof CustomQuery)) {
                Log.err.msg(LOG_TAG, "Custom query " + name + ": " + custom.getQueryClassName() + " is no CustomQuery");
                return null;
            }
            CustomQuery cq = (CustomQuery) obj;
            cq.setQueryDef(custom);
            cq.setTimeContext(timeContext);
            cq.setQueryContext(context);
            cq.setStaticKeys(custom.getStaticKeys());
            query = cq;
        }
        // Applied to every kind, so the returned query bears the requested name even when it was
        // built from another definition.
        query.setName(name);
        query.setCacheable(cacheable);
        return query;
    }

    /**
     * Reads the settings that every query kind except conjunctive shares. Each abstractType
     * becomes both an abstract type and a column name, in document order. Required and excluded
     * keys are set even when empty, while aggregation key, context mapping and filters are set
     * only when present.
     */
    private void readCommonQuery(AbstractQueryDef def, XmlObject xml) {
        List contextKeysList = new ArrayList();
        Iterator iter = XmlBeansUtil.getChildren(xml, "contextKeys").iterator();
        while (iter.hasNext()) {
            XmlObject ck = (XmlObject) iter.next();
            String ref = attr(ck, "ref");
            // With a ref attribute the named contextKeys set is used and the element's own keys
            // are ignored; an unknown ref is logged and skipped.
            XmlObject named = ref == null ? ck : _repository.getContextKeys(ref);
            if (named == null) {
                Log.err.msg(LOG_TAG, "Query " + def.getName() + ": no contextKeys " + ref);
                continue;
            }
            contextKeysList.add(readContextKeys(named));
        }
        def.setContextKeysList(contextKeysList);
        Iterator types = trimmed(XmlBeansUtil.getChildrenValues(xml, "abstractType")).iterator();
        while (types.hasNext()) {
            String type = (String) types.next();
            def.addAbstractType(type);
            def.addColumnName(type);
        }
        List aggregationKey = trimmed(XmlBeansUtil.getChildrenValues(xml, "aggregationKey"));
        // Set only when non-empty, so the def keeps its own aggregation key otherwise.
        if (!aggregationKey.isEmpty()) {
            def.setAggregationKey(aggregationKey);
        }
        def.setRequiredKeys(new HashSet(trimmed(XmlBeansUtil.getChildrenValues(xml, "requiredKey"))));
        def.setExcludedKeys(new HashSet(trimmed(XmlBeansUtil.getChildrenValues(xml, "excludedKey"))));
        List mappings = XmlBeansUtil.getChildren(xml, "contextMapping");
        if (!mappings.isEmpty()) {
            Map mappingMap = new HashMap();
            Iterator m = mappings.iterator();
            while (m.hasNext()) {
                XmlObject mapping = (XmlObject) m.next();
                Map map = new HashMap();
                Iterator keys = XmlBeansUtil.getChildren(mapping, "map").iterator();
                while (keys.hasNext()) {
                    XmlObject k = (XmlObject) keys.next();
                    map.put(attr(k, "from"), attr(k, "to"));
                }
                // Mappings are keyed by source, defaulting to QUERY_CONTEXT; two mappings with the
                // same source leave only the later one.
                mappingMap.put(attr(mapping, "source", "QUERY_CONTEXT"), map);
            }
            def.setContextMapping(mappingMap);
        }
        List propertyFilters = readFilters(xml, "propertyFilter");
        if (!propertyFilters.isEmpty()) {
            def.setPropertyFilters(propertyFilters);
        }
        List metricFilters = readFilters(xml, "metricFilter");
        if (!metricFilters.isEmpty()) {
            def.setMetricFilters(metricFilters);
        }
    }

    /**
     * A contextKeys element: per context source (QUERY_CONTEXT ...) the keys and the value each
     * must match: a literal, "*" (any, aggregated), "?" (the context's value), "??" (the context's
     * value, aggregated) or "?#"; several values give a set.
     */
    private Map readContextKeys(XmlObject xml) {
        // Example: a key "host" with value attribute "?" maps to "?"; a key with value children
        // "a" and "b" maps to the set {a, b}; a key with no values maps to an empty set, since
        // only exactly one value is stored bare.
        Map sources = new HashMap();
        Iterator iter = XmlBeansUtil.getChildren(xml, "key").iterator();
        while (iter.hasNext()) {
            XmlObject key = (XmlObject) iter.next();
            String source = attr(key, "source", "QUERY_CONTEXT");
            Map map = (Map) sources.get(source);
            if (map == null) {
                map = new HashMap();
                sources.put(source, map);
            }
            List values = trimmed(XmlBeansUtil.getChildrenValues(key, "value"));
            String value = attr(key, "value");
            // The value attribute is appended after any value children, so together they can form
            // a set.
            if (value != null) {
                values.add(value);
            }
            // A repeated key name in the same source keeps only the last one.
            map.put(attr(key, "name"), values.size() == 1 ? values.get(0) : (Object) new HashSet(values));
        }
        return sources;
    }

    private List readFilters(XmlObject xml, String name) {
        List filters = new ArrayList();
        Iterator iter = XmlBeansUtil.getChildren(xml, name).iterator();
        while (iter.hasNext()) {
            XmlObject f = (XmlObject) iter.next();
            List values = trimmed(XmlBeansUtil.getChildrenValues(f, "value"));
            // Values keep document order; the operator defaults to OPERATOR_EQUAL.
            filters.add(new PropertyFilter(attr(f, "property"), values, attr(f, "operator", PropertyFilter.OPERATOR_EQUAL)));
        }
        return filters;
    }

    /**
     * Builds a plain query. The type defaults to TYPE_METRIC, and metric and availability queries
     * without event types get a column descriptor with one meta class per abstract type.
     */
    private QueryDef createQueryDef(XmlObject xml) {
        QueryDef def = new QueryDef(attr(xml, "name"));
        String type = attr(xml, "type", QueryDef.TYPE_METRIC);
        def.setQueryType(type);
        List eventTypes = trimmed(XmlBeansUtil.getChildrenValues(xml, "eventType"));
        if (!eventTypes.isEmpty()) {
            def.setEventTypes(eventTypes);
        }
        // Must come before the column descriptor below, which reads the abstract types that
        // readCommonQuery adds.
        readCommonQuery(def, xml);
        def.setFile(attr(xml, "file"));
        def.setTreeContextKey(attr(xml, "treeContextKey"));
        def.setMetaSpec(attr(xml, "metaSpec"));
        // Both time aggregation settings are set only when their attributes are present.
        if (attr(xml, "timeSlots") != null) def.setAggregationByTime(integer(xml, "timeSlots", 0));
        if (attr(xml, "timeGrainTier") != null) def.setAggregationByTimeTier(integer(xml, "timeGrainTier", 0));
        def.setAggregationByTimeSeries(bool(xml, "timeSeries", false));
        List eventKeyColumns = trimmed(XmlBeansUtil.getChildrenValues(xml, "eventKeyColumn"));
        if (!eventKeyColumns.isEmpty()) def.setEventKeyColumns(eventKeyColumns);
        List entityKeyColumns = trimmed(XmlBeansUtil.getChildrenValues(xml, "entityKeyColumn"));
        if (!entityKeyColumns.isEmpty()) def.setEntityKeyColumns(entityKeyColumns);
        Map constraints = getParams(xml, "eventKeyConstraint");
        // getParams gives null when there are no constraints, so they are set only when present.
        if (constraints != null) def.setEventKeyConstraints(constraints);
        List analysisKeys = trimmed(XmlBeansUtil.getChildrenValues(xml, "analysisKey"));
        if (!analysisKeys.isEmpty()) def.setAnalysisKeys(analysisKeys);
        List analyses = trimmed(XmlBeansUtil.getChildrenValues(xml, "analysis"));
        if (!analyses.isEmpty()) def.setAnalyses(analyses);
        def.setCalculations(getCalculations(xml));
        List pre = new ArrayList();
        Iterator preIter = XmlBeansUtil.getChildren(xml, "preCalculation").iterator();
        while (preIter.hasNext()) {
            Object calc = newInstance(attr((XmlObject) preIter.next(), "class"));
            // Pre-calculation classes that cannot be created are dropped, and the list is set only
            // when something remains.
            if (calc != null) pre.add(calc);
        }
        if (!pre.isEmpty()) def.setPreCalculations(pre);
        if (QueryDef.TYPE_METRIC.equals(type) || QueryDef.TYPE_AVAILABILITY.equals(type)) {
            // metric columns: one meta class per abstract type, the column named after it
            if (eventTypes.isEmpty() && !def.getAbstractTypes().isEmpty()) {
                ColumnDescriptor columns = new ColumnDescriptor();
                Iterator iter = def.getAbstractTypes().iterator();
                while (iter.hasNext()) {
                    String abstractType = (String) iter.next();
                    MetaClass mc = metricMetaClass(abstractType);
                    // a type that no part of this model serves gives no column, so the query finds nothing
                    if (mc == null) {
                        Log.warn.msg(LOG_TAG, "Query " + def.getName() + ": no metric type " + abstractType);
                        continue;
                    }
                    // Called once per abstract type, with a one-element array and the type as
                    // column name.
                    columns.setMetaClasses(new MetaClass[] { mc }, abstractType);
                }
                def.setColumnDescriptor(columns);
            }
        }
        return def;
    }

    private EntityQueryDef createEntityQueryDef(XmlObject xml) {
        // Each trimmed property type becomes a property meta class, in document order.
        EntityQueryDef def = new EntityQueryDef(attr(xml, "name"));
        readCommonQuery(def, xml);
        List propertyTypes = new ArrayList();
        Iterator iter = trimmed(XmlBeansUtil.getChildrenValues(xml, "propertyType")).iterator();
        while (iter.hasNext()) {
            propertyTypes.add(propertyMetaClass((String) iter.next()));
        }
        def.setPropertyTypes(propertyTypes);
        List relationTypes = trimmed(XmlBeansUtil.getChildrenValues(xml, "relationType"));
        if (!relationTypes.isEmpty()) def.setRelationTypes(relationTypes);
        Map entityFilters = getParams(xml, "entityFilter");
        if (entityFilters != null) def.setEntityFilters(entityFilters);
        return def;
    }

    private ArchQueryDef createArchQueryDef(XmlObject xml) {
        ArchQueryDef def = new ArchQueryDef(attr(xml, "name"));
        readCommonQuery(def, xml);
        def.setConnectivity(attr(xml, "connectivity"));
        def.setLayout(attr(xml, "layout"));
        def.setNodeLimit(integer(xml, "nodeLimit", 0));
        def.setMaxOutgoingDistance(integer(xml, "maxOutgoingDistance", 0));
        // Defaults: incoming distance 1, outgoing distance and node limit 0, all flags false; the
        // three type sets are set even when empty.
        def.setMaxIncomingDistance(integer(xml, "maxIncomingDistance", 1));
        def.setShowInboundEdge(bool(xml, "showInboundEdge", false));
        def.setShowLocalEdgeOnly(bool(xml, "showLocalEdgeOnly", false));
        def.setQueryMetricForDynamicEdge(bool(xml, "queryMetricForDynamicEdge", false));
        def.setTopology(bool(xml, "topology", false));
        def.setEdgeTypes(new HashSet(trimmed(XmlBeansUtil.getChildrenValues(xml, "edgeType"))));
        def.setLocalTypes(new HashSet(trimmed(XmlBeansUtil.getChildrenValues(xml, "localType"))));
        def.setExternalTypes(new HashSet(trimmed(XmlBeansUtil.getChildrenValues(xml, "externalType"))));
        List attachments = new ArrayList();
        Iterator iter = XmlBeansUtil.getChildren(xml, "dataAttachment").iterator();
        while (iter.hasNext()) {
            XmlObject a = (XmlObject) iter.next();
            // Each attachment keeps its column style as an ordered map, null when it has none.
            attachments.add(new DataAttachmentDef(attr(a, "type"), attr(a, "query"), getParams(a, "columnStyle")));
        }
        def.setDataAttachments(attachments);
        return def;
    }

    private ConnectivityQueryDef createConnectivityQueryDef(XmlObject xml) {
        ConnectivityQueryDef def = new ConnectivityQueryDef(attr(xml, "name"));
        readCommonQuery(def, xml);
        def.setVertexName(attr(xml, "vertexName"));
        // graphID is set only when present, parsed as long.
        if (attr(xml, "graphID") != null) def.setGraphID(Long.parseLong(attr(xml, "graphID")));
        def.setType(attr(xml, "type"));
        return def;
    }

    /**
     * Skips readCommonQuery, so a conjunctive query carries no context keys, abstract types or
     * filters of its own.
     */
    private ConjunctiveQueryDef createConjunctiveQueryDef(XmlObject xml) {
        ConjunctiveQueryDef def = new ConjunctiveQueryDef(attr(xml, "name"));
        String main = childText(xml, "mainQuery");
        // Resolved and cached right away; a missing mainQuery child or an undefined name leaves
        // null, which createQueryInstance reports.
        def.setMainQuery(getQueryDef(main));
        def.setContextQueries(getContextQueryDefs(xml));
        List staticKeys = trimmed(XmlBeansUtil.getChildrenValues(xml, "staticKey"));
        def.setStaticKeys(staticKeys.isEmpty() ? null : staticKeys);
        return def;
    }

    private CustomQueryDef createCustomQueryDef(XmlObject xml) {
        CustomQueryDef def = new CustomQueryDef(attr(xml, "name"));
        readCommonQuery(def, xml);
        def.setQueryClassName(attr(xml, "class"));
        Map params = getParams(xml, "param");
        // Parameters become an empty map rather than null when there are none.
        def.setParameters(params == null ? new HashMap() : params);
        List staticKeys = trimmed(XmlBeansUtil.getChildrenValues(xml, "staticKey"));
        def.setStaticKeys(staticKeys.isEmpty() ? null : staticKeys);
        return def;
    }

    private AbstractQueryDef[] getContextQueryDefs(XmlObject xml) {
        List defs = new ArrayList();
        Iterator iter = trimmed(XmlBeansUtil.getChildrenValues(xml, "contextQuery")).iterator();
        while (iter.hasNext()) {
            String name = (String) iter.next();
            // Each context query is resolved through the cache; undefined names are logged and
            // skipped.
            AbstractQueryDef def = getQueryDef(name);
            if (def == null) {
                Log.err.msg(LOG_TAG, "Context query not defined: " + name);
            } else {
                defs.add(def);
            }
        }
        // Null when no context query remains.
        return defs.isEmpty() ? null : (AbstractQueryDef[]) defs.toArray(new AbstractQueryDef[defs.size()]);
    }

    // ---------------------------------------------------------------- SLO

    /**
     * @return the first SLO of the severity over the chart's metric (the SLO abstract type when
     *         given, else the data column) whose entity selection matches the query context, or
     *         null.
     */
    public SLOMetaData getSLOMetaData(String severity, AbstractQueryDef queryDef, Map context, String sloAbstractType, String dataColumn) {
        // The SLO abstract type wins over the data column; with neither there is nothing to match.
        String metricType = sloAbstractType != null ? sloAbstractType : dataColumn;
        if (metricType == null) {
            return null;
        }
        Map predicateMap = new HashMap();
        if (context != null) {
            // When the query def gives keys for QUERY_CONTEXT, only those keys are matched; when
            // it gives none, every context key counts.
            Set keys = queryDef == null || queryDef.getContextKeys() == null ? null
                    : (Map) queryDef.getContextKeys().get("QUERY_CONTEXT") == null ? null
                    : ((Map) queryDef.getContextKeys().get("QUERY_CONTEXT")).keySet();
            Iterator iter = context.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                // Entries with null values are dropped. With context {host=a, app=null, port=1}
                // and QUERY_CONTEXT keys {host}, the predicate is {host=a}.
                if (entry.getValue() != null && (keys == null || keys.contains(entry.getKey()))) {
                    predicateMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        List slos = SLOConfigManager.getInstance().loadSLOs(severity, metricType, new ManagedEntityPredicate(predicateMap));
        // Takes the first SLO in the order SLOConfigManager returns them.
        return slos == null || slos.isEmpty() ? null : (SLOMetaData) slos.get(0);
    }

    // ---------------------------------------------------------------- operations

    private void readOperations() {
        // Reads each operation definition; a missing param list becomes an empty map, and the role
        // children become the set stored in _operationRoles.
        Iterator iter = _repository.getOperations().iterator();
        while (iter.hasNext()) {
            XmlObject xml = (XmlObject) iter.next();
            String name = attr(xml, "name");
            Map params = getParams(xml, "param");
            Operation operation = new Operation(name, attr(xml, "label"), attr(xml, "view"), attr(xml, "windowView"),
                    attr(xml, "tabbedView"), attr(xml, "targetViewPane"), attr(xml, "requiredEntityQuery"),
                    params == null ? new HashMap() : params);
            _operations.put(name, operation);
            Set roles = new HashSet(trimmed(XmlBeansUtil.getChildrenValues(xml, "role")));
            _operationRoles.put(name, roles);
        }
    }

    /**
     * @return the operations of a named operation list, in order; null for no name.
     */
    private List getOperationList(String name) {
        // Built afresh on each call, not cached; an undefined list name is logged and gives an
        // empty list rather than null.
        if (name == null) {
            return null;
        }
        List list = new ArrayList();
        XmlObject xml = _repository.getOperationList(name);
        if (xml == null) {
            Log.err.msg(LOG_TAG, "Operation list not defined: " + name);
            return list;
        }
        Iterator iter = trimmed(XmlBeansUtil.getChildrenValues(xml, "operation")).iterator();
        while (iter.hasNext()) {
            String opName = (String) iter.next();
            Operation op = (Operation) _operations.get(opName);
            // Names missing from _operations are logged and skipped, so the list holds only
            // defined operations, in the list's order.
            if (op == null) {
                Log.err.msg(LOG_TAG, "Operation list " + name + ": operation not defined: " + opName);
            } else {
                list.add(op);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- flow graph schemas, units, time spans

    private void readFlowGraphSchemas() {
        Iterator iter = _repository.getFlowGraphSchemas().iterator();
        while (iter.hasNext()) {
            XmlObject xml = (XmlObject) iter.next();
            Map nodes = new HashMap();
            Iterator n = XmlBeansUtil.getChildren(xml, "node").iterator();
            // Node types are numbered by position from 0, and edges have their own count from 0.
            // With nodes A, B, A the name A ends up with the def numbered 2 and B with 1.
            for (int type = 0; n.hasNext(); type++) {
                XmlObject node = (XmlObject) n.next();
                String typeName = attr(node, "type");
                nodes.put(typeName, new FlowGraphNodeDef(type, typeName, attr(node, "label"), attr(node, "description"),
                        attr(node, "icon"), attr(node, "leftGraphic"), attr(node, "centerGraphic"), attr(node, "rightGraphic")));
            }
            Map edges = new HashMap();
            Iterator e = XmlBeansUtil.getChildren(xml, "edge").iterator();
            for (int type = 0; e.hasNext(); type++) {
                XmlObject edge = (XmlObject) e.next();
                String typeName = attr(edge, "type");
                edges.put(typeName, new FlowGraphEdgeDef(type, typeName, attr(edge, "label"), attr(edge, "description")));
            }
            // Nodes and edges of a schema are stored under the same schema name in their two maps.
            _flowGraphSchemaMap.put(attr(xml, "name"), nodes);
            _flowGraphSchemaEdgeMap.put(attr(xml, "name"), edges);
        }
    }

    /** Unit types go to the UnitManager, which converts metric values between their units. */
    private void readUnitTypes() {
        Iterator iter = _repository.getUnitTypes().iterator();
        while (iter.hasNext()) {
            XmlObject xml = (XmlObject) iter.next();
            String typeName = attr(xml, "name");
            MetricUnitType unitType = new MetricUnitType(typeName);
            Iterator units = XmlBeansUtil.getChildren(xml, "unit").iterator();
            while (units.hasNext()) {
                XmlObject u = (XmlObject) units.next();
                // scale defaults to "1"; text that is not a number throws NumberFormatException
                // out of the constructor.
                unitType.add(new MetricUnit(typeName, attr(u, "name"), attr(u, "label"),
                        Double.parseDouble(attr(u, "scale", "1"))));
            }
            // The default unit is set only when named.
            if (attr(xml, "default") != null) {
                unitType.setDefaultUnit(attr(xml, "default"));
            }
            UnitManager.getInstance().addUnitType(unitType);
        }
    }

    private List getTimeSpanList(String name) {
        if (name == null) {
            return null;
        }
        XmlObject xml = _repository.getTimeSpanList(name);
        if (xml == null) {
            Log.err.msg(LOG_TAG, "Time span list not defined: " + name);
            return null;
        }
        List list = new ArrayList();
        Iterator iter = XmlBeansUtil.getChildren(xml, "timeSpan").iterator();
        while (iter.hasNext()) {
            XmlObject ts = (XmlObject) iter.next();
            // milliseconds defaults to 0; spans keep document order.
            list.add(new TimeSpanDef(attr(ts, "label"), Long.parseLong(attr(ts, "milliseconds", "0"))));
        }
        return list;
    }

    /** Views that take long to build name it with loadingSeconds; the console then shows progress. */
    private void readLoadingTimes() {
        // Reads every view, plain or tabbed, without building it.
        Iterator iter = _repository.getViews().iterator();
        while (iter.hasNext()) {
            XmlObject xml = (XmlObject) iter.next();
            String seconds = attr(xml, "loadingSeconds");
            if (seconds != null) {
                // A value that is not an integer throws NumberFormatException out of the
                // constructor.
                _loadingTimeMap.put(attr(xml, "name"), Integer.valueOf(seconds.trim()));
            }
        }
    }

    // ---------------------------------------------------------------- navigation trees

    private void readNavigationTrees() {
        Iterator iter = _repository.getTrees().iterator();
        while (iter.hasNext()) {
            XmlObject xml = (XmlObject) iter.next();
            // The first node child is the root; a tree without one is logged and left out of
            // _navigationTreeMap.
            XmlObject rootXml = XmlBeansUtil.getChild(xml, "node");
            if (rootXml == null) {
                Log.err.msg(LOG_TAG, "Navigation tree without root node: " + attr(xml, "name"));
                continue;
            }
            String treeName = attr(xml, "name");
            // The one-element array is a counter shared by the whole recursion, numbering the
            // nodes of this tree in pre-order from 0.
            NavTreeTemplateNode root = createTemplateNode(treeName, rootXml, null, new int[] { 0 });
            _navigationTreeMap.put(treeName, new NavTreeTemplate(treeName, root));
        }
    }

    /**
     * Builds one node and, recursively, its children. Each node's entity types are those its query
     * names plus everything its children gathered, so the root ends up with the types of the whole
     * tree.
     */
    private NavTreeTemplateNode createTemplateNode(String treeName, XmlObject xml, NavTreeTemplateNode parent, int[] counter) {
        String queryName = attr(xml, "query");
        String queryClass = attr(xml, "queryClass");
        Set entityTypes = new HashSet();
        if (queryName != null) {
            // Only the query's XML is read, so no query definition is built or cached while the
            // constructor runs.
            entityTypes.addAll(queryAbstractTypes(queryName));
        }
        String name = attr(xml, "name");
        // The boolean after expanded is true when the node names either a query or a query class.
        NavTreeTemplateNode node = new NavTreeTemplateNode(name,
                attr(xml, "contextKey"),
                trimmed(XmlBeansUtil.getChildrenValues(xml, "contextKey")),
                trimmed(XmlBeansUtil.getChildrenValues(xml, "primaryKey")),
                attr(xml, "sortKey"), attr(xml, "sortType"),
                attr(xml, "label"),
                attr(xml, "requiredEntityQuery"),
                attr(xml, "icon"), attr(xml, "iconProperty"),
                attr(xml, "view"), attr(xml, "tabbedView"), attr(xml, "plugin"),
                queryName, attr(xml, "recursiveQuery"), queryClass,
                getParams(xml, "queryContext"),
                bool(xml, "expanded", false),
                queryName != null || queryClass != null,
                bool(xml, "mustHaveChildren", false),
                attr(xml, "recursiveContextKey"),
                attr(xml, "urlExternal"), attr(xml, "urlInternal"),
                getOperationList(attr(xml, "operationList")),
                parent,
                new HashSet(trimmed(XmlBeansUtil.getChildrenValues(xml, "viewEntityType"))),
                entityTypes);
        node.setRank(integer(xml, "rank", 0));
        node.setRoles(getRoles(xml));
        // An explicit key wins; otherwise it is the tree name plus the node name, or plus the
        // counter. For tree "main" with an unnamed root and an unnamed first child, the keys are
        // "main.0" and "main.1"; the counter also advances for named nodes.
        node.setNodeKey(attr(xml, "key", treeName + "." + (name != null ? name : String.valueOf(counter[0]))));
        counter[0]++;
        Iterator iter = XmlBeansUtil.getChildren(xml, "node").iterator();
        while (iter.hasNext()) {
            NavTreeTemplateNode child = createTemplateNode(treeName, (XmlObject) iter.next(), node, counter);
            node.addChild(child);
            // The child's set already holds its own children's types, so merging only the direct
            // children collects the whole subtree.
            node.addTreeNodeEntityTypes(child.getTreeNodeEntityTypes());
        }
        return node;
    }

    /** The abstract types a query names, read from its definition without building it. */
    private List queryAbstractTypes(String queryName) {
        // Searches query, entity, custom and arch definitions in that order; connectivity and
        // conjunctive names find nothing and give an empty list.
        XmlObject xml = _repository.getQuery(queryName);
        if (xml == null) xml = _repository.getEntityQuery(queryName);
        if (xml == null) xml = _repository.getCustomQuery(queryName);
        if (xml == null) xml = _repository.getArchQuery(queryName);
        return xml == null ? new ArrayList() : trimmed(XmlBeansUtil.getChildrenValues(xml, "abstractType"));
    }

    // ---------------------------------------------------------------- helpers

    /** roles elements (permission attribute, role children) as permission -> Set of roles; null for none. */
    private static Map getRoles(XmlObject xml) {
        // Null when there is no roles child; several roles elements with the same permission merge
        // into one set, and a missing permission is stored under null.
        List list = XmlBeansUtil.getChildren(xml, "roles");
        if (list.isEmpty()) {
            return null;
        }
        Map roles = new HashMap();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            XmlObject r = (XmlObject) iter.next();
            String permission = attr(r, "permission");
            Set set = (Set) roles.get(permission);
            if (set == null) {
                set = new HashSet();
                roles.put(permission, set);
            }
            set.addAll(trimmed(XmlBeansUtil.getChildrenValues(r, "role")));
        }
        return roles;
    }

    /** Children of the given name with key and value attributes as an ordered map; null for none. */
    private static Map getParams(XmlObject xml, String name) {
        // Insertion-ordered; a repeated key keeps its first position with the last value.
        List list = XmlBeansUtil.getChildren(xml, name);
        if (list.isEmpty()) {
            return null;
        }
        Map map = new LinkedHashMap();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            XmlObject p = (XmlObject) iter.next();
            map.put(attr(p, "key"), attr(p, "value"));
        }
        return map;
    }

    private static ContextProcessor createContextProcessor(XmlObject xml) {
        if (xml == null) {
            return null;
        }
        // The class name comes from the class attribute, or else from the element's trimmed text.
        String className = attr(xml, "class");
        if (className == null) {
            className = text(xml);
        }
        ContextProcessor cp = (ContextProcessor) newInstance(className);
        if (cp != null) {
            Map params = getParams(xml, "param");
            // init receives an empty map rather than null when there are no params; a processor
            // that could not be created is returned as null without init.
            cp.init(params == null ? new HashMap() : params);
        }
        return cp;
    }

    private static Object newInstance(String className) {
        if (className == null || className.trim().length() == 0) {
            return null;
        }
        try {
            // Needs a public no-argument constructor; any failure, including a missing class or a
            // constructor that throws, is logged and gives null.
            return Class.forName(className.trim()).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.err.msg(LOG_TAG, "Cannot create " + className + ": " + e);
            return null;
        }
    }

    private static MetaClass metricMetaClass(String abstractType) {
        Repository repository = Repository.getInstance();
        // Falls back to creating a meta class for the abstract type when the Repository has none.
        MetaClass mc = repository.getMetaClassForAbstractType(abstractType);
        return mc != null ? mc : repository.createMetaClassForAbstractType(abstractType, null);
    }

    private static MetaClass propertyMetaClass(String property) {
        Repository repository = Repository.getInstance();
        // A property without a meta class of its own gets one created as an abstract type of the
        // same name.
        MetaClass mc = repository.getMetaClassForProperty(property);
        return mc != null ? mc : repository.createMetaClassForAbstractType(property, null);
    }

    private static boolean disconnected(XmlObject xml) {
        try {
            // Called only for its exception: XMLBeans throws XmlValueDisconnectedException when
            // the object has been removed from its document.
            xml.isNil();
            return false;
        } catch (XmlValueDisconnectedException e) {
            return true;
        }
    }

    private static String localName(XmlObject xml) {
        // The cursor is disposed in finally so it is released even when reading the name throws; a
        // node without a name gives null.
        XmlCursor cursor = xml.newCursor();
        try {
            return cursor.getName() == null ? null : cursor.getName().getLocalPart();
        } finally {
            cursor.dispose();
        }
    }

    private static String text(XmlObject xml) {
        XmlCursor cursor = xml.newCursor();
        try {
            // getTextValue joins all text of the node and its descendants; the result is trimmed,
            // and so is every attribute value read through attr.
            String text = cursor.getTextValue();
            return text == null ? null : text.trim();
        } finally {
            cursor.dispose();
        }
    }

    private static String attr(XmlObject xml, String name) {
        // Null only when the attribute is absent; an empty attribute gives "".
        return XmlBeansUtil.getAttribute(xml, name) == null ? null : text(XmlBeansUtil.getAttribute(xml, name));
    }

    private static String attr(XmlObject xml, String name, String defaultValue) {
        String value = attr(xml, name);
        return value != null ? value : defaultValue;
    }

    private static int integer(XmlObject xml, String name, int defaultValue) {
        String value = attr(xml, name);
        // An empty or non-integer value throws NumberFormatException, since only absence selects
        // the default.
        return value != null ? Integer.parseInt(value) : defaultValue;
    }

    private static BigInteger bigInteger(XmlObject xml, String name) {
        String value = attr(xml, name);
        return value != null ? new BigInteger(value) : null;
    }

    private static boolean bool(XmlObject xml, String name, boolean defaultValue) {
        String value = attr(xml, name);
        // Only "true" and "1" count as true; any other present value, such as "yes", "TRUE" or "",
        // gives false even when the default is true.
        return value != null ? ("true".equals(value) || "1".equals(value)) : defaultValue;
    }

    private static String childText(XmlObject xml, String name) {
        XmlObject child = XmlBeansUtil.getChild(xml, name);
        // Null when there is no such child; otherwise its trimmed text, including the text of its
        // descendants.
        return child == null ? null : text(child);
    }

    private static List trimmed(List values) {
        // Returns a new list, so callers may add to it, as readContextKeys does.
        List list = new ArrayList();
        Iterator iter = values.iterator();
        while (iter.hasNext()) {
            list.add(((String) iter.next()).trim());
        }
        return list;
    }
}
