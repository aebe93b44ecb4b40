package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOUtil;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ConnectivityQuery;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.UIProviderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * We provide following functions in this panel:
 * 
 * 1. Allow the user to create SLO for a single entity in Arch model
 * 2. Allow the user to create a "super" composite SLO for all entities in Arch model
 *    for a given context
 * 3. Allow the user to select multiple entities in Arch model for another
 *    panel that can manage custom composite SLO for those selected (Advanced feature)
 */
public class ArchModelSLOPlugin extends BaseFormPlugin {
    private static final String LOG_TAG = ArchModelSLOPlugin.class.getName();
    
    /*
     * Entity List Control
     */
    private static final String ENTITY_LIST_CONTROL = "entityList";
    /*
     * Context Query
     */
    private static final String CONTEXT_QUERY = "Query.Connectivity.Instrumentation.Architecture.Inbound";
    
    /**
     * Rows of the entity list control map to this list by index, so its order must match the list
     * the control shows; it is filled once in init.
     */
    private List _entityMapList;
    
    public ArchModelSLOPlugin() { }
    
    public void init(ContentView contentView, 
                     ContentViewDef contentViewDef,
                     String userID,
                     Map pluginParams) {
        super.init(contentView, contentViewDef, userID, pluginParams);
        
        // Filled after super.init, since the query reads the view context that init sets up.
        _entityMapList = queryEntityContext();
    }
    
    /*
     * Returns a List of entity context Maps
     */
    protected List queryEntityContext() {
        
        ConnectivityQuery query = (ConnectivityQuery) UIProviderManager.getInstance().
                        createQueryInstance(CONTEXT_QUERY, 
                                            getViewContext().getTimeContext(),
                                            getViewContext().getContextMap());
        // A null result leaves an empty list, so continueAction then merges nothing and passes an
        // empty query context.
        List result = query.executeCalleeContextQuery();
        List retList = new ArrayList();

        if (result != null) {                
            Iterator iter = result.iterator();
            while (iter.hasNext()) {
                Map map = (Map) iter.next();
                
                // keep only maps whose entity type is known to the repository
                String entityType = (String)map.get("entityTypeID");
                // Rows whose entity type the repository rejects are dropped, so list indices count
                // only the kept maps.
                if (Repository.getInstance().isValidEntityType(entityType)) {
                    retList.add(map);
                }
            }            
        }
        return retList;
    }

    /*
     *  "Drill Down",
     * 
     * set the View Context with the entity context as
     * selected by the user.
     */
    public ContentView entityListAction() {

        // Works on a copy, so changes do not reach the current panel's context.
        ViewContext viewContext = new ViewContext(getContentView().getViewContext());

        ListAttribute control = (ListAttribute) getContentView().getControl(ENTITY_LIST_CONTROL);
        int[] idx = control.getSelectedIndices();
        // With nothing selected the user stays on the current panel.
        if (idx == null || idx.length <= 0) {
            return getContentView();
        }

        if (idx.length == 1) {
            // The selected index is used directly as a position in _entityMapList, which holds
            // only while the control lists the same entries in the same order.
            Map map = (Map)_entityMapList.get(idx[0]);
            viewContext.setEntityContext(map);
            
            // also update the query context to be the same
            viewContext.setQueryContext(map);            
        }
        else {
            // do not identify a single context when several entities are selected
            viewContext.setEntityContext(null);
            
            // merge multiple Maps of context values into a single context Map
            Map map = new HashMap();
            // Every selected entity map is merged into one map, which becomes the query context
            // for the next panel.
            for (int i = 0; i < idx.length; i++) {
                Map entityMap = (Map) _entityMapList.get(idx[i]);
                SLOUtil.mergeMaps(map, entityMap);
            }
            viewContext.setQueryContext(map);
        }
        
        // transition to the next panel
        String viewName = "Configuration.SLO.ElementSearchSelection";
        return createContentView(viewName, viewContext);
    }

    /*
     * "No Context (SLO for all Architecture)",
     * 
     * create a View representing all entities in the Architecture
     */
    public ContentView continueAction() {

        ViewContext viewContext = new ViewContext(getContentView().getViewContext());
        // No single entity is in context; the query context is the merge of every listed entity.
        viewContext.setEntityContext(null);
        
        Map map = new HashMap();
        Iterator iter = _entityMapList.iterator();
        while (iter.hasNext()) {
            Map entityMap = (Map) iter.next();
            SLOUtil.mergeMaps(map, entityMap);
        }
        viewContext.setQueryContext(map);

        // transition to the next panel
        String viewName = "Configuration.SLO.ElementSearchSelection";
        return createContentView(viewName, viewContext);
    }

    /*
     * "Advanced ...",
     * 
     * open the Arch entity list panel with the current View context
     */
    public ContentView advancedAction() {

        // transition to the next panel, do NOT interpret
        // any selection on the current panel
        String viewName = "Configuration.SLO.ArchEntityList";
        // Passes the current view context itself, not a copy.
        return createContentView(viewName, getContentView().getViewContext());
    }
}
