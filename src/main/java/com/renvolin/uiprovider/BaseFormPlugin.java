/*
 * Base class for form plugins. It builds a content view's controls from their definitions, loads a
 * form root object by evaluating the view's XPath against the query context, and sends each
 * control through its lifecycle steps (init, setup, validate, store). Each step goes to a handler
 * class that is found by reflection from the control's definition name. Server actions are public
 * no-argument methods named after a control plus "Action"; executeActionCall validates every
 * control before it invokes one. init(...) must run before anything else, because every other path
 * reads the stored content view and definition.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.ActionAttribute;
import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentAnimationView;
import com.renvolin.admin.ContentForm;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewEditor;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.TabbedContentView;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.commonclient.WebDataRequest;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.VariablesMap;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.jxpath.JXPathContext;

public abstract class BaseFormPlugin {
    
    public static final String PROPERTY_PREVIOUS_CONTEXT = "previousContext";
    public static final String PROPERTY_PREVIOUS_VIEW = "previousView";
    /**
     * Suffixes that build reflective names: a control named "save" maps to the method "saveAction"
     * and the nested handler class "SaveHandler".
     */
    public static final String ACTION_POSTFIX = "Action";
    public static final String HANDLER_POSTFIX = "Handler";
    /**
     * createControl skips a control named "Previous" (in any case), or ending in "Previous", when
     * the view has no previous state.
     */
    public static final String PREVIOUS_POSTFIX = "Previous";
    public static final String VIEW_STATE_PATH = "/viewState";
    public static final String PLUGIN_PATH = "/plugin";

    /**
     * Empty argument arrays for looking up and invoking action methods that take no parameters.
     */
    private static final Class[] EMPTY_CLASS_ARRAY = new Class[]{};
    private static final Object[] EMPTY_OBJECT_ARRAY = new Object[]{};
    private static final Class[] SINGLE_ATTRIBUTE_CLASS_ARRAY = new Class[]{Attribute.class};



    /**
     * Set by loadFormRoot only when the view's XPath is valid; otherwise it keeps its last value,
     * which starts as null.
     */
    private Object _formRoot;
    private ContentView _contentView;
    private ContentViewDef _contentViewDef;
    private String _userID;
    private Map _pluginParams;
    
    
    public BaseFormPlugin(){}


    /**
     * The order is fixed: handlers' init runs first, then the form root is loaded, and setup runs
     * only after that, so setup sees the loaded root.
     */
    public ContentView initView() {
        initControls();
        loadFormRoot();
        syncFromSource();
        return getContentView();
    }
    
    /**
     * Must be called before any other method, since almost every accessor dereferences the stored
     * content view or view definition.
     */
    public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams) {
        _contentView = contentView;
        _contentViewDef = contentViewDef;
        _userID = userID;
        _pluginParams = pluginParams;
    }

    /**Returns the map that contains the plugin parameters
     */
    public Map getPluginParameters() {
        return _pluginParams;
    }    

    public ContentView getContentView() {
        return _contentView;
    }
    
    public Map getViewState() {
        return _contentView.getState();
    }
    
    public ContentViewDef getContentViewDef() {
        return _contentViewDef;
    }
    
    public String getUserID() {
        return _userID;    
    }
    
    public ViewContext getViewContext() {
        return getContentView().getViewContext();
    }
    
    public Map getQueryContext() {
        return getContentView().getViewContext().getQueryContext();
    }

    /**
     * Falls back to the query context when the entity context is null or empty, so callers get one
     * of the two maps.
     */
    public Map getEntityContext() {
        Map context = getContentView().getViewContext().getEntityContext();
        if (context == null || context.isEmpty()) {
            context = getContentView().getViewContext().getQueryContext();
        }
        return context;
    }
    
    public Map getParameters() {
        return getContentView().getViewContext().getParameters(); 
    }

    public void setFormRoot(Object root) {
        _formRoot = root;
    }
    
    public Object getFormRoot() {
        return _formRoot;
    }
    
    
    /**
     * Hook that returns the table definition unchanged; subclasses may override it to adjust the
     * table for the result data.
     */
    public ContentTableDef processTable(ContentTableDef contentTableDef, ResultData resultData) {
        return contentTableDef;
    }
    
    
    /**
     * Hook that returns the chart definition unchanged.
     */
    public ContentChartDef processChart(ContentCellDef cellDef, ContentChartDef contentChartDef) {
        return contentChartDef;
    }
    

    public AbstractQueryDef createQueryDef(String name) {
        return UIProviderManager.getInstance().getQueryDef(name);
    }

    /**
     * The new query gets the current view's time context and context map.
     */
    public Query createQueryInstance(String name) {
        ViewContext viewContext = getViewContext();
        return UIProviderManager.getInstance().createQueryInstance(name, viewContext.getTimeContext(), viewContext.getContextMap());
    }
    
    /**
     * The container comes from its definition first, then gets filled recursively by
     * createChildAttributes.
     */
    public ContentForm createForm(ContentFormDef contentFormDef, ContentView contentView) {
        ContainerAttribute containerAttribute = (ContainerAttribute)contentFormDef.getContainerControlDef().newControl();
        ContentForm contentForm = new ContentForm(containerAttribute, contentView);
        createChildAttributes(contentForm.getContainerAttribute(), contentFormDef.getContainerControlDef());
        return contentForm;
    }

    
    public ContentViewEditor createContentViewEditor(ContentViewEditorDef contentViewEditorDef, ContentView contentView) {
        return new ContentViewEditor(contentViewEditorDef.getWidth(), contentViewEditorDef.getHeight());
    }


    /**
     * Recurses into nested containers. When createControl returns null for a skipped "Previous"
     * control, the instanceof test fails and that control and any children are left out.
     */
    protected void createChildAttributes(ContainerAttribute containerAttribute, ContainerControlDef containerDef) {
        Iterator iter = containerDef.getControlDefs().iterator();
        while(iter.hasNext()) {
            ControlDef cd = (ControlDef)iter.next();
            cd.getName();
            Attribute control = createControl(containerAttribute, cd);
            if (control instanceof ContainerAttribute) {
                createChildAttributes((ContainerAttribute)control, (ContainerControlDef)cd);
            }
        }
    }

    
    /**
     * The XPath is evaluated with the query context as its variables.
     */
    protected void loadFormRoot() {
        String formXPath = getContentViewDef().getXPath();
        if (DataRoot.isValidXPath(formXPath)) {
            VariablesMap vars = new VariablesMap(getQueryContext());
            JXPathContext context = DataRoot.getContext(vars);
            setFormRoot(context.getValue(formXPath));
        }
    }
    
    
    /**
     * Name check example: "goPrevious" matches through endsWith, which is case-sensitive, while
     * "PREVIOUS" matches only through equalsIgnoreCase. A null return means the control was not
     * added to the container.
     */
    protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
        // "Previous" controls are only added when a previous state exists.
        String name = cd.getName();
        if (name.equalsIgnoreCase(PREVIOUS_POSTFIX) || name.endsWith(PREVIOUS_POSTFIX)) {
            if (getContentView().getPreviousState() == null) {
                return null;
            }
        }
        Attribute control = cd.newControl();
        // The server-action flag is true only when this plugin class has a public method named
        // after the control plus "Action".
        control.setServerAction(hasServerAction(cd.getName()));
        containerAttribute.addControl(control);
        return control;    
    }
    

    /**
     * getMethod finds only public methods, inherited ones included, so a non-public "xAction"
     * yields false.
     */
    protected boolean hasServerAction(String name) {
        try {
            return getServerActionMethod(name) != null;
        } catch (NoSuchMethodException e) {
            return false;    
        }
    }

    
    protected Method getServerActionMethod(String name) throws NoSuchMethodException {
        String actionName = name + ACTION_POSTFIX;
        return getClass().getMethod(actionName, EMPTY_CLASS_ARRAY);
    }

    
    /**
     * A new handler is created on every call; nothing is cached between the lifecycle steps.
     */
    protected void invokeInitMethod(final Attribute control) {
        BaseControlHandler handler = createControlHandler(control);
        handler.init();
    }    

    
    protected void invokeSetupMethod(final Attribute control) {
        BaseControlHandler handler = createControlHandler(control);
        handler.setup();
    }    

    
    protected void invokeValidateMethod(Attribute control) {
        BaseControlHandler handler = createControlHandler(control);
        handler.validate();
    }


    /**
     * Validation runs first, so a FormValidationException stops the call before the action method
     * runs. Exceptions thrown inside the action are unwrapped from InvocationTargetException:
     * runtime exceptions and errors are rethrown as they are, and checked exceptions are wrapped
     * in a RuntimeException.
     */
    public Object executeActionCall(String name) {

        validateControls();
        
        try {
            Method actionMethod = getServerActionMethod(name);
            return actionMethod.invoke(this, EMPTY_OBJECT_ARRAY);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof FormValidationException) {
                throw (FormValidationException)e.getCause();
            } else if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException)e.getCause(); 
            } else if (e.getCause() instanceof Error){
                throw (Error)e.getCause();
            } else {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    
    /**
     * Snapshot of the current view, handed to newly created views so they can navigate back to it.
     */
    private PreviousState createPreviousState() {
        return new PreviousState(getContentView());
    }


    public ContentView cancelAction() {
        return getContentView();
    }


    /**
     * Reloads the root, pushes control values into it, lets storeFormRoot persist it, then
     * refreshes the controls from the stored data.
     */
    public ContentView commitAction() {
        loadFormRoot();
        syncToSource();
        storeFormRoot();
        syncFromSource();
        return getContentView();
    }

    
    /**
     * Restores the immediately preceding view for the current user; throws if the view has no
     * previous state.
     */
    public ContentView previousAction() {
        PreviousState previousState = (PreviousState)getContentView().getPreviousState();
        if (previousState == null) {
            throw new IllegalStateException("Attempt to call previous when no previous exists");
        }
        return previousState.restore(getUserID());
    }

    
    /**
     * Walks the chain of previous states from the nearest outward and restores the first one whose
     * view name matches. If none matches, it builds a fresh view from a copy of the current
     * context, whose previous state is the current view.
     */
    protected ContentView createPreviousContentView(String name) {
        PreviousState previousState = (PreviousState)getContentView().getPreviousState();
        while(previousState != null) {
            if (previousState.getViewName().equals(name)) {
                return previousState.restore(getUserID());
            }
            previousState = previousState.getPreviousState();
        }
        
        // not found, create a new instance of the view
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        return createContentView(name, viewContext);
    }
    
    
    // convenience method to discover the name of the previous view.
    protected String getPreviousViewName() {
        PreviousState previousState = (PreviousState)getContentView().getPreviousState();
        if (previousState != null) {
            return previousState.getViewName();
        } else {
            return null;
        }
    }
    
    
    /**
     * Runs each control's handler init, one control at a time, for every control returned by the
     * view's getControls.
     */
    protected void initControls() {
        ControlVisitor visitor = new ControlVisitor() {
            public void visit(final Attribute control) {
                invokeInitMethod(control);
            }
        };
        visitControls(visitor);
    }    

    
    /**
     * Every control is validated before the view's validity is checked, so all errors are recorded
     * before the single exception is thrown.
     */
    protected void validateControls() {
        ControlVisitor visitor = new ControlVisitor() {
            public void visit(Attribute control) {
                invokeValidateMethod(control);
            }
        };
        visitControls(visitor);
        if (!getContentView().isValid()) {
            throw new FormValidationException("Validation errors exist");
        }
    }


    /**
     * Action controls such as buttons are skipped because they hold no data to set up.
     */
    protected void syncFromSource() {
        ControlVisitor visitor = new ControlVisitor() {
            public void visit(final Attribute control) {
                if (!(control instanceof ActionAttribute)) {
                    invokeSetupMethod(control);
                }
            }
        };
        visitControls(visitor);
    }
    
        
    /**
     * Action controls are skipped here too, so only data-bearing controls store values.
     */
    protected void syncToSource() {
        ControlVisitor visitor = new ControlVisitor() {
            public void visit(Attribute control) {
                if (!(control instanceof ActionAttribute)) {
                    invokeStoreMethod(control);
                }
            }
        };
        visitControls(visitor);
    }

    
    protected ContentView createContentView(String name, ViewContext viewContext) {
        return UIProviderManager.getInstance().createContentView(name, viewContext, createPreviousState(), getUserID());
    }

    protected TabbedContentView createTabbedContentView(String name, ViewContext viewContext) {
        return UIProviderManager.getInstance().createTabbedContentView(name, viewContext, createPreviousState(), getUserID());
    }
    

    /**
     * Example: a control definition named "save" gives "SaveHandler". The lookup tries
     * "MyPlugin$SaveHandler", then the same name nested in each superclass, until a class is found
     * or the hierarchy runs out at null. An empty definition name fails at charAt(0).
     */
    protected BaseControlHandler createControlHandler(Attribute control) {
        BaseControlHandler handler;
     
        Class handlerClass = null;
        String controlDefName = control.getDefName();
        // convert the control name - we capitalize the first letter
        String baseHandlerName = Character.toUpperCase(controlDefName.charAt(0)) + controlDefName.substring(1) + HANDLER_POSTFIX;
        
        // search through the heirarchy to find the handler
        Class outerClass = getClass();
        while (handlerClass == null && outerClass != null) {
            try {
                String handlerClassName = outerClass.getName() + '$' + baseHandlerName;
                handlerClass = Class.forName(handlerClassName);
            } catch (ClassNotFoundException e) {
                // on to the next outer class
                outerClass = outerClass.getSuperclass();
            }
        }
        
        // instantiate the class if found
        if (handlerClass != null) {
            try {
               // A non-static nested handler's constructor takes the enclosing class as a
               // parameter, so it is looked up with outerClass, the class where the handler was
               // found, and given this plugin.
               Constructor constructor = handlerClass.getConstructor(new Class[]{outerClass});
               handler = (BaseControlHandler)constructor.newInstance(new Object[]{this});
            } catch (InvocationTargetException e ) {
                // Unwraps a constructor failure so the handler's own runtime exceptions and errors
                // surface unchanged.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else if (cause instanceof Error) {
                    throw (Error) cause;
                } else if (cause instanceof Exception) {
                    throw new RuntimeException(cause);
                } else {
                    throw new RuntimeException(e);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }

        } else {
            // no handler class found
            if (control instanceof ContainerAttribute) {
                // Returned directly, so initPlugin at the end of this method is not called for
                // container handlers.
                return new ContainerHandler();
            } else if (getContentViewDef().hasControlDef(controlDefName)) {
                // get the control definition for this control 
                ControlDef controlDef = getContentViewDef().getControlDef(controlDefName);
                // use the default control handler from the control definition
                handler = controlDef.getDefaultControlHandler();
            } else {
                // base handler 
                handler = new BaseControlHandler() {};
            }
        }
        
        // Binds the handler to its control and this plugin before it is returned.
        handler.initPlugin(control, this);
        return handler;
    }

    
    protected void invokeStoreMethod(Attribute control) {
        BaseControlHandler handler = createControlHandler(control);
        handler.store();
    }
    
    
    /**
     * Empty hook; commitAction calls it between syncToSource and syncFromSource to persist the
     * form root.
     */
    protected void storeFormRoot() {
    }
    
    
    protected void visitControls(ControlVisitor visitor) {
        Iterator it = getContentView().getControls().iterator();
        while(it.hasNext()) {
            Attribute control = (Attribute)it.next();
            visitor.visit(control);
        }
    }


    public abstract class ControlVisitor {
        public abstract void visit(Attribute control);
    }
    

    /**
     * All four lifecycle methods do nothing, so containers pass through every visit untouched.
     */
    public class ContainerHandler extends BaseControlHandler {

        public void init() {
        }

        public void store() {
        }


        public void validate() {
        }

        public void setup() {
        }
    }
    
    
    public Object getViewDef(ViewContext viewContext) {
        // no op
        return null;
    }

    public ContentAnimationView getAnimationView(WebDataRequest webDataRequest, String viewAction) {
        return null;
    }

    
    /**
     * Accepts only ASCII letters, digits, '.', '-' and '_'. For example, "report_1.csv" passes and
     * "a/b" fails. An empty string passes because the loop never runs.
     */
    protected boolean checkFileName(String fileName) {
        
        for(int i=0; i<fileName.length(); i++) {
            char c = fileName.charAt(i);
            if(c != '.' && c != '-' && c != '_' && (c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && (c<'0' || c > '9')) {
                return false;
            }
        }
        return true;
    }
    

    public static String getString(String code) {
        return StringManager.getInstance().getStringValue(code);
    }

    
    /**
     * The pattern is formatted with StringManager's locale, not the JVM default.
     */
    public static MessageFormat getMessageFormat(String code) {
        String pattern = StringManager.getInstance().getStringValue(code);
        return new MessageFormat(pattern, StringManager.getInstance().getLocale());
    }
    

    /**
     * Each element is cast to String, so a non-String element throws ClassCastException.
     */
    protected List stringToOptionItem(Collection c) {
        List items = new ArrayList();
        Iterator iter = c.iterator();
        while (iter.hasNext()) {
            items.add(new OptionItem((String) iter.next()));
        }
        return items;
    }
    
}
