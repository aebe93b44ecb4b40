/*
 * Loads UI definition XML documents from a configuration directory, from a shared file and from
 * each user's own file. It caches every parsed document by its full path and stacks the documents
 * into repositories, from which UIMetadata objects are built. The single, lazily created instance
 * scans the configuration directory once. The global repository it fills is imported into every
 * per-user repository, followed by the shared document and then the user's own document. Editing
 * methods change the cached documents in place and write them straight back to disk, while the
 * per-user UIMetadata cache changes only through getUIMetaData or reloadUIMetaData.
 */
package com.renvolin.uiprovider.metadata;

import com.renvolin.acl.AccessControlManager;
import com.renvolin.acl.UserDataManager;
import com.renvolin.ui.v1.ChartsType;
import com.renvolin.ui.v1.ContentViewType;
import com.renvolin.ui.v1.ContentViewsType;
import com.renvolin.ui.v1.CustomChartDefType;
import com.renvolin.ui.v1.CustomTableDefType;
import com.renvolin.ui.v1.TabbedViewType;
import com.renvolin.ui.v1.TablesType;
import com.renvolin.ui.v1.UiDefsDocument;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Singleton pattern class to manage UI Meta Data (UI definitions).
 * It retrieves UI meta data from xml files and sets up them in a repository.
 * 
 */

public class UIMetaDataManager {
    private static final String LOG_TAG = "UIMetaDataManager";

    /**
     * The directory property is resolved under PropertyFile.getHome(), and the two file-name
     * properties name files inside that directory; each falls back to the default beside it.
     */
    private static final String PROPERTY_UI_DIR = "ConfigurationManager.UIDirectory";
    private static final String DEFAULT_UI_DIR = "config/ui";
    private static final String PROPERTY_UI_FILE = "ConfigurationManager.UIFile";
    private static final String PROPERTY_SHARED_UI_FILE = "ConfigurationManager.SharedUIFile";
    /**
     * Besides being the main file's fallback name, this constant alone names each user's own file
     * under the user home (see getFileName), whatever PROPERTY_UI_FILE holds.
     */
    private static final String DEFAULT_UI_FILE = "ui.xml";
    private static final String DEFAULT_SHARED_UI_FILE = "ui-shared.xml";

    /**
     * Created and initialized together in getInstance.
     */
    private static UIMetaDataManager _instance;

    /**
     * Entries are put in only by getUIMetaData(String) on first use and by reloadUIMetaData.
     */
    private Map _userMetaDataMap = new HashMap(); // key=userid, val=uimetadata
    /**
     * Holds the global, shared and per-user documents alike, so an edit reaches the same object
     * that was added to a repository. A stored null from a failed parse reads as a miss, so the
     * next lookup parses the file again.
     */
    private Map _metaDataMap = new HashMap(); // key=filename, val=xmlobject
    private List _globalFiles = null;
    /**
     * Full path of the shared file. init keeps it out of the global list, and loadUIMetaData adds
     * it to each user's repository instead.
     */
    private String _sharedFile = null;

    /**
     * Filled in init from the configuration directory's XML files; loadUIMetaData copies it into
     * each user's repository.
     */
    private UIXmlBeanRepository _repository = null;
    private UIMetadata _uiMetadata = null;

    /**
     * init runs inside the same synchronized call, so no caller gets the instance before its
     * repository is filled.
     */
    public static synchronized UIMetaDataManager getInstance() {
        if (_instance == null) {
            _instance = new UIMetaDataManager();
            _instance.init();
        }
        return _instance;
    }

    private void init() {
        _repository = new UIXmlBeanRepository();

        // Example: with home "/opt/app" and default properties, configPath is
        // "/opt/app/config/ui/" and uixmlFile is "/opt/app/config/ui/ui.xml". The trailing slash
        // lets bare file names be appended directly.
        String configPath = PropertyFile.getHome() + "/"
                + PropertyFile.getString(PROPERTY_UI_DIR, DEFAULT_UI_DIR) + "/";
        String uixmlFile = configPath + PropertyFile.getString(PROPERTY_UI_FILE, DEFAULT_UI_FILE);
        _sharedFile =
                configPath + PropertyFile.getString(PROPERTY_SHARED_UI_FILE, DEFAULT_SHARED_UI_FILE);

        // getFileList returns bare names, so each is prefixed here. That lets the remove calls
        // below match uixmlFile and _sharedFile by plain string equality.
        List files = getFileList(configPath);
        for (int i = 0; i < files.size(); i++) {
            files.set(i, configPath + (String) files.get(i));
        }
        // Trace: the directory holds b.xml, ui.xml, ui-shared.xml and a.xml. After sorting and
        // prefixing the list is [a, b, ui-shared, ui]; after both removals and the insert it is
        // [ui.xml, a.xml, b.xml]. The main file goes first even when it is not on disk, because
        // parseXml then creates it.
        files.remove(uixmlFile);
        files.remove(_sharedFile);
        files.add(0, uixmlFile);

        setGlobalMetaDataFiles(files);
    }

    /**
     * Each file is parsed in list order, cached by path and added to the global repository in that
     * same order, so the main UI file is added first.
     */
    private void setGlobalMetaDataFiles(List fileNames) {
        _globalFiles = fileNames;

        Iterator iter = fileNames.iterator();
        while (iter.hasNext()) {
            String fileName = (String) iter.next();
            XmlObject xml = parseXml(fileName);
            _metaDataMap.put(fileName, xml);
            _repository.addXmlRootObject(xml);
        }
    }

    /**
     * @return the global UI Meta data.
     */
    public synchronized UIMetadata getUIMetaData() {
        // The field is assigned only here, so the same object is returned for the life of the
        // instance.
        if (_uiMetadata == null) {
            _uiMetadata = new UIMetadata(_repository);
        }
        return _uiMetadata;
    }

    /**
     * @return the UI Meta data for the given user.
     *         If no meta data is set for the given user, then the global
     *         UI definition is returned.
     */
    public synchronized UIMetadata getUIMetaData(String userID) {
        // A cache miss builds and stores the user's metadata. Once stored, the entry is replaced
        // only by reloadUIMetaData.
        UIMetadata metaData = (UIMetadata) _userMetaDataMap.get(userID);
        if (metaData == null) {
            metaData = loadUIMetaData(userID);
            _userMetaDataMap.put(userID, metaData);
        }
        return metaData;
    }

    /**
     * Each call builds a fresh repository layered in a fixed order: the global repository, then
     * the shared document, then the user's file. A null document, meaning the file failed to
     * parse, is skipped. The cache is not touched here.
     */
    public synchronized UIMetadata loadUIMetaData(String userID) {
        // setup a repository
        UIXmlBeanRepository userRepository = new UIXmlBeanRepository();

        // add global repository, shared xml and user to repository
        userRepository.importRepository(_repository);

        // add shared UI
        XmlObject sharedxml = getSharedUIXmlObject();
        if (sharedxml != null) {
            userRepository.addXmlRootObject(sharedxml);
        }

        XmlObject xml = getUIXmlObject(userID);
        if (xml != null) {
            userRepository.addXmlRootObject(xml);
        }

        // create user ui
        return new UIMetadata(userRepository);
    }

    /**
     * reload UIMetaData for the given user
     */
    public synchronized UIMetadata reloadUIMetaData(String userID) {
        UIMetadata metaData = loadUIMetaData(userID);
        _userMetaDataMap.put(userID, metaData);
        return metaData;
    }

    /**
     * @return UI metadata for the given user.
     */
    public synchronized XmlObject getUIXmlObject(String userID) {
        // The user's file is <user home>/ui.xml. On first use it is parsed, and parseXml creates
        // an empty one on disk if it is missing.
        String fileName = getFileName(userID);
        XmlObject xml = (XmlObject) _metaDataMap.get(fileName);
        if (xml == null) {
            xml = parseXml(fileName);
            _metaDataMap.put(fileName, xml);
        }
        return xml;
    }

    /**
     * @return UI meta data for shared view.
     */
    public synchronized XmlObject getSharedUIXmlObject() {
        // Same lazy parse-and-cache as getUIXmlObject, keyed by the shared path computed in init.
        XmlObject xml = (XmlObject) _metaDataMap.get(_sharedFile);
        if (xml == null) {
            xml = parseXml(_sharedFile);
            _metaDataMap.put(_sharedFile, xml);
        }
        return xml;
    }

    /**
     * @return XmlBeans context objects per each template.
     */
    public XmlObject[] getTemplateXml() {
        // Draws only on the global repository, never on shared or per-user documents.
        Collection templates = _repository.getViewTemplates();
        return (XmlObject[]) templates.toArray(new XmlObject[templates.size()]);
    }

    /**
     * @return XmlBeans context objects for views, including table and chart
     *         contents.
     */
    public XmlObject[] getViewXml(String userID) {
        // Reads only the user's own file, not the shared or global ones, and returns null when
        // that file could not be parsed.
        XmlObject xml = getUIXmlObject(userID);
        if (xml == null) {
            return null;
        }
        return UIXmlBeanRepository.getViews(xml);
    }

    /**
     * @return XmlBeans context objects for tabbed views.
     */
    public XmlObject[] getTabbedViewXml(String userID) {
        XmlObject xml = getUIXmlObject(userID);
        if (xml == null) {
            return null;
        }
        return UIXmlBeanRepository.getTabbedViews(xml);
    }

    /**
     * @return XmlBeans context objects for shared views, including table and chart
     *         contents.
     */
    public XmlObject[] getSharedViewXml(String userID, String permission) {
        XmlObject xml = getSharedUIXmlObject();
        if (xml == null) {
            return null;
        }
        // Returns null when there is no shared document or getViews yields null. When no view
        // passes the filter below, the result is instead an empty array.
        XmlObject[] views = UIXmlBeanRepository.getViews(xml);
        if (views == null) {
            return null;
        }

        List viewList = new ArrayList();

        // Keeps each shared view that the user owns or holds the requested permission for.
        for (int i = 0; i < views.length; i++) {
            if (hasPermission(views[i], userID, permission)) {
                viewList.add(views[i]);
            }
        }
        return (XmlObject[]) viewList.toArray(new XmlObject[0]);
    }

    /**
     * @return XmlBeans context objects for shared tabbed views.
     */
    public XmlObject[] getSharedTabbedViewXml(String userID, String permission) {
        XmlObject xml = getSharedUIXmlObject();
        if (xml == null) {
            return null;
        }
        // Same owner-or-permission filter as getSharedViewXml, applied to the tabbed views.
        XmlObject[] views = UIXmlBeanRepository.getTabbedViews(xml);
        if (views == null) {
            return null;
        }

        List viewList = new ArrayList();

        for (int i = 0; i < views.length; i++) {
            if (hasPermission(views[i], userID, permission)) {
                viewList.add(views[i]);
            }
        }
        return (XmlObject[]) viewList.toArray(new XmlObject[0]);
    }

    public String getOwner(XmlObject xml) {
        // The owner is the text value of the element's "owner" child.
        return XmlBeansUtil.getChildValue(xml, "owner");
    }

    /**
     * Ownership grants every permission; otherwise the user needs a role listed for that exact
     * permission. Example: owner "u1" with a roles element permission="edit" listing R1. Then u1
     * passes any check, u2 passes "edit" only if AccessControlManager accepts u2 for {R1}, and u2
     * fails "delete" at once.
     */
    public boolean hasPermission(XmlObject xml, String userID, String permission) {
        String owner = getOwner(xml);
        if (userID.equals(owner)) {
            return true;
        }
        Map rolesMap = getRoles(xml);
        Set roleSet = (Set) rolesMap.get(permission);
        if (roleSet == null) {
            return false;
        }

        return AccessControlManager.hasPermission(userID, roleSet);
    }

    private Map getRoles(XmlObject xml) {
        // Maps each roles element's permission attribute to the set of its child values. Two
        // elements with permission="read" listing A,B and C merge into read -> {A, B, C}.
        Map rolesMap = new HashMap();
        List list = XmlBeansUtil.getChildren(xml, "roles");
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            XmlObject rolesObj = (XmlObject) iter.next();
            Set roles = new HashSet();
            roles.addAll(XmlBeansUtil.getChildrenValues(rolesObj));
            String permission = XmlBeansUtil.getAttributeValue(rolesObj, "permission");

            Set set = (Set) rolesMap.get(permission);
            if (set == null) {
                rolesMap.put(permission, roles);
            } else {
                set.addAll(roles);
            }
        }
        return rolesMap;
    }

    /**
     * parse the xml file, which is validated by UIDefs schema definition.
     * If the file doesn't exist, an empty UIDefs document is created and saved.
     * 
     * @return null if the file can't be parsed or saved.
     */
    private XmlObject parseXml(String xmlFilePath) {
        File xmlFile = new File(xmlFilePath);
        XmlObject xml = null;
        try {
            if (xmlFile.exists()) {
                XmlOptions parseOptions = new XmlOptions();
                // Line numbers are kept during parsing so the validation errors below can report
                // line and column.
                parseOptions.setLoadLineNumbers();
                xml = UiDefsDocument.Factory.parse(xmlFile, parseOptions);

                // validation
                XmlOptions validateOptions = new XmlOptions();
                ArrayList errorList = new ArrayList();
                validateOptions.setErrorListener(errorList);
                // A document that fails schema validation only has its errors logged; it is still
                // returned, cached and used.
                if (!xml.validate(validateOptions)) {
                    Log.err.msg(LOG_TAG, "xml error");
                    for (int i = 0; i < errorList.size(); i++) {
                        XmlError error = (XmlError) errorList.get(i);
                        Log.err.msg(LOG_TAG, "Line: " + error.getLine() + ", Column: " + error.getColumn());
                        Log.err.msg(LOG_TAG, "Message: " + error.getMessage());
                    }
                }
            } else {
                // setup an empty xmlbeans
                xml = UiDefsDocument.Factory.newInstance();
                ((UiDefsDocument) xml).addNewUiDefs();
                xml.save(xmlFile);
            }
        } catch (XmlException e) {
            // Parse and write failures are logged, not thrown; when parsing fails, xml stays null.
            Log.err.recordException(e, LOG_TAG);
        } catch (IOException e) {
            Log.err.recordException(e, LOG_TAG);
        }
        return xml;
    }

    /**
     * Delete the specified UI XML object.
     * 
     * @param fileName
     *            file holding the object
     * @param namespace
     *            namespace of the object
     * @param path
     *            path of the element
     * @param name
     *            object name to be deleted
     * @throws IOException
     */
    public synchronized void deleteXmlObject(String fileName, String namespace, String path, String name) throws IOException {
        UiDefsDocument xml = getUiDefsDocument(fileName);

        // Example: path "/uiDefs/tables/customTable" with name "t1" gives namespace +
        // "/uiDefs/tables/customTable[@name='t1']". The namespace is prepended verbatim, so it
        // must be empty or a prefix XmlBeans accepts, such as a namespace declaration.
        String queryExpression = namespace + path + "[@name='" + name + "']";
        XmlObject[] results = xml.selectPath(queryExpression);
        if (results != null) {
            for (int i = 0; i < results.length; i++) {
                // Each match is removed through its own cursor, and dispose releases that cursor.
                // The file is saved even when nothing matched.
                XmlCursor cursor = results[i].newCursor();
                cursor.removeXml();
                cursor.dispose();
            }
        }

        xml.save(new File(fileName));
    }

    public synchronized void addCustomTable(String filename, CustomTableDefType table) throws IOException {
        UiDefsDocument xml = getUiDefsDocument(filename);
        TablesType tables = xml.getUiDefs().getTables();
        if (tables == null) {
            tables = xml.getUiDefs().addNewTables();
        }

        // Appends by copying: the n existing tables go to indexes 0..n-1 and the new one to index
        // n. With two existing tables, three are written back.
        CustomTableDefType[] array = tables.getCustomTableArray();
        if (array == null) {
            array = new CustomTableDefType[] { table };
        } else {
            CustomTableDefType[] newArray = new CustomTableDefType[array.length + 1];
            System.arraycopy(array, 0, newArray, 0, array.length);
            newArray[array.length] = table;
            array = newArray;
        }

        // The setter replaces the whole custom-table list with the new array. getTables is read
        // again here, and it cannot be null now because the element was created above when
        // missing.
        xml.getUiDefs().getTables().setCustomTableArray(array);
        xml.save(new File(filename));
    }

    public synchronized void addCustomChart(String filename, CustomChartDefType chart) throws IOException {
        UiDefsDocument xml = getUiDefsDocument(filename);
        ChartsType charts = xml.getUiDefs().getCharts();
        if (charts == null) {
            charts = xml.getUiDefs().addNewCharts();
        }

        // Same copy-and-append as addCustomTable, applied to custom charts under the charts
        // element.
        CustomChartDefType[] array = charts.getCustomChartArray();
        if (array == null) {
            array = new CustomChartDefType[] { chart };
        } else {
            CustomChartDefType[] newArray = new CustomChartDefType[array.length + 1];
            System.arraycopy(array, 0, newArray, 0, array.length);
            newArray[array.length] = chart;
            array = newArray;
        }

        xml.getUiDefs().getCharts().setCustomChartArray(array);
        xml.save(new File(filename));
    }

    /**
     * Shares the path cache with getUIXmlObject. It returns null when parsing failed or the root
     * is not a UiDefsDocument. The callers in this class use the result without a null check, so
     * they need a parsable file.
     */
    private UiDefsDocument getUiDefsDocument(String filename) {
        XmlObject xml = (XmlObject) _metaDataMap.get(filename);
        if (xml == null) {
            xml = parseXml(filename);
            _metaDataMap.put(filename, xml);
        }
        if (xml instanceof UiDefsDocument) {
            return (UiDefsDocument) xml;
        } else {
            return null;
        }
    }

    /**
     * Writes the name into the user's own file without checking it against that file's views.
     */
    public synchronized void setDashboardView(String userID, String viewName) throws IOException {
        String fileName = getFileName(userID);
        UiDefsDocument xml = getUiDefsDocument(fileName);
        xml.getUiDefs().setDashboardView(viewName);
        xml.save(new File(fileName));
    }

    public synchronized String getDashboardView(String userID) {
        String fileName = getFileName(userID);
        UiDefsDocument xml = getUiDefsDocument(fileName);
        // Reads from the same file, which parseXml creates empty if it is missing.
        return xml.getUiDefs().getDashboardView();
    }

    /**
     * @return true if the view name hasn't been used in the user's own
     *         UI file.
     */
    public synchronized boolean checkViewName(String userID, String viewName) {
        // Plain and tabbed views are checked together, so one name cannot serve both kinds within
        // a single file.
        String fileName = getFileName(userID);
        return (!viewNameExists(fileName, viewName));
    }

    /**
     * @return true if the shared view name hasn't been used yet.
     */
    public synchronized boolean checkSharedViewName(String viewName) {
        // Checks the shared file only; user files may reuse the same names.
        return !viewNameExists(_sharedFile, viewName);
    }

    /**
     * Returns false when there is no views element; otherwise it searches plain views, then tabbed
     * views, by exact name.
     */
    private boolean viewNameExists(String fileName, String viewName) {
        UiDefsDocument xml = getUiDefsDocument(fileName);
        ContentViewsType views = xml.getUiDefs().getViews();
        if (views == null) {
            return false;
        }
        ContentViewType[] array = views.getViewArray();
        for (int i = 0; i < array.length; i++) {
            if (array[i].getName().equals(viewName)) {
                return true;
            }
        }
        TabbedViewType[] array2 = views.getTabbedViewArray();
        for (int i = 0; i < array2.length; i++) {
            if (array2[i].getName().equals(viewName)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void updateView(String userID, String viewName, ContentViewType viewXml) throws IOException {
        String fileName = getFileName(userID);
        // The user variants edit the user's own file, and the shared variants below edit
        // _sharedFile.
        updateViewToFile(fileName, viewName, viewXml);
    }

    public synchronized void updateTabbedView(String userID, String viewName, TabbedViewType viewXml) throws IOException {
        String fileName = getFileName(userID);
        updateTabbedViewToFile(fileName, viewName, viewXml);
    }

    public synchronized void updateSharedView(String userID, String viewName, ContentViewType viewXml) throws IOException {
        updateViewToFile(_sharedFile, viewName, viewXml);
    }

    public synchronized void updateSharedTabbedView(String userID, String viewName, TabbedViewType viewXml) throws IOException {
        updateTabbedViewToFile(_sharedFile, viewName, viewXml);
    }

    /**
     * Every plain view with a matching name is overwritten with a copy of viewXml. The file is
     * saved even when none matched, and a views element must already exist.
     */
    private void updateViewToFile(String fileName, String viewName, ContentViewType viewXml) throws IOException {
        UiDefsDocument xml = getUiDefsDocument(fileName);
        ContentViewsType views = xml.getUiDefs().getViews();
        ContentViewType[] array = views.getViewArray();
        for (int i = 0; i < array.length; i++) {
            if (array[i].getName().equals(viewName)) {
                array[i].set(viewXml);
            }
        }
        xml.save(new File(fileName));
    }

    /**
     * Same as updateViewToFile, but over the tabbed views.
     */
    private void updateTabbedViewToFile(String fileName, String viewName, TabbedViewType viewXml) throws IOException {
        UiDefsDocument xml = getUiDefsDocument(fileName);
        ContentViewsType views = xml.getUiDefs().getViews();
        TabbedViewType[] array = views.getTabbedViewArray();
        for (int i = 0; i < array.length; i++) {
            if (array[i].getName().equals(viewName)) {
                array[i].set(viewXml);
            }
        }
        xml.save(new File(fileName));
    }

    public synchronized void deleteView(String userID, String viewName) throws IOException {
        String fileName = getFileName(userID);
        // The user variants delete from the user's own file, and the shared variants below delete
        // from _sharedFile.
        deleteViewFromFile(fileName, viewName);
    }

    public synchronized void deleteTabbedView(String userID, String viewName) throws IOException {
        String fileName = getFileName(userID);
        deleteTabbedViewFromFile(fileName, viewName);
    }

    public synchronized void deleteSharedView(String userID, String viewName) throws IOException {
        deleteViewFromFile(_sharedFile, viewName);
    }

    public synchronized void deleteSharedTabbedView(String userID, String viewName) throws IOException {
        deleteTabbedViewFromFile(_sharedFile, viewName);
    }

    /**
     * Only the first matching view is removed. The method returns right after removeView because
     * the removal shifts later indexes, leaving the array stale. The file is saved only when
     * something was removed.
     */
    private void deleteViewFromFile(String fileName, String viewName) throws IOException {
        UiDefsDocument xml = getUiDefsDocument(fileName);
        ContentViewsType views = xml.getUiDefs().getViews();
        ContentViewType[] array = views.getViewArray();
        for (int i = 0; i < array.length; i++) {
            if (array[i].getName().equals(viewName)) {
                views.removeView(i);
                xml.save(new File(fileName));
                return;
            }
        }
    }

    /**
     * Same first-match removal and save as deleteViewFromFile, but over the tabbed views.
     */
    private void deleteTabbedViewFromFile(String fileName, String viewName) throws IOException {
        UiDefsDocument xml = getUiDefsDocument(fileName);
        ContentViewsType views = xml.getUiDefs().getViews();
        TabbedViewType[] array = views.getTabbedViewArray();
        for (int i = 0; i < array.length; i++) {
            if (array[i].getName().equals(viewName)) {
                views.removeTabbedView(i);
                xml.save(new File(fileName));
                return;
            }
        }
    }

    public synchronized void addView(String userID, ContentViewType view) throws IOException {
        String fileName = getFileName(userID);
        // The user variants append to the user's own file, and the shared variants below append to
        // _sharedFile.
        addViewToFile(fileName, view);
    }

    public synchronized void addTabbedView(String userID, TabbedViewType view) throws IOException {
        String fileName = getFileName(userID);
        addTabbedViewToFile(fileName, view);
    }

    public synchronized void addSharedView(String userID, ContentViewType view) throws IOException {
        addViewToFile(_sharedFile, view);
    }

    public synchronized void addSharedTabbedView(String userID, TabbedViewType view) throws IOException {
        addTabbedViewToFile(_sharedFile, view);
    }

    /**
     * The views container is created on first use, and the given view is copied into a new child
     * through set. Duplicate names are not rejected here; checkViewName and checkSharedViewName
     * are the separate tests.
     */
    private void addViewToFile(String fileName, ContentViewType view) throws IOException {
        UiDefsDocument xml = getUiDefsDocument(fileName);
        ContentViewsType views = xml.getUiDefs().getViews();
        if (views == null) {
            views = xml.getUiDefs().addNewViews();
        }
        views.addNewView().set(view);
        xml.save(new File(fileName));
    }

    /**
     * Same as addViewToFile, but appends a tabbed view.
     */
    private void addTabbedViewToFile(String fileName, TabbedViewType view) throws IOException {
        UiDefsDocument xml = getUiDefsDocument(fileName);
        ContentViewsType views = xml.getUiDefs().getViews();
        if (views == null) {
            views = xml.getUiDefs().addNewViews();
        }
        views.addNewTabbedView().set(view);
        xml.save(new File(fileName));
    }

    private String getFileName(String userID) {
        // The file name is fixed as DEFAULT_UI_FILE, so every user's file sits directly in that
        // user's home.
        String userHome = UserDataManager.getInstance().getUserHome(userID);
        return userHome + File.separator + DEFAULT_UI_FILE;
    }

    private List getFileList(String dirName) {
        List fileList = new ArrayList();

        File dir = new File(dirName);
        String[] files = dir.list(new FilenameFilter() {
            // The match is case-insensitive, so "Views.XML" is accepted as well as "views.xml".
            public boolean accept(File dir, String name) {
                name = name.toLowerCase();
                return (name.endsWith(".xml"));
            }
        });

        // File.list returns null when the path is not a readable directory, leaving the list
        // empty, and init then holds only the main file. Sorting uses String order, which is
        // case-sensitive, so "Z.xml" comes before "a.xml".
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                fileList.add(files[i]);
            }
            Collections.sort(fileList);
        }
        return fileList;
    }
}
