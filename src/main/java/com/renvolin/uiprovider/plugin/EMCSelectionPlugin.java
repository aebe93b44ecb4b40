/*
 * Turns the entity type and filter map chosen on the selection form into a one-element
 * EntitySelection list. That list is handed to a definition view under
 * EMCDefinitionPlugin.ENTITY_SELECTION_LIST, where EMCDefinitionPlugin reads it when no GUID is
 * present. The cancel actions return to the matching list view.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.uiprovider.AbstractSLOSelectionPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EMCSelectionPlugin extends AbstractSLOSelectionPlugin {

    private static final String LOG_TAG =
        EMCSelectionPlugin.class.getName();

    // action parameters
    //
    private static final String NEW = "new";

    public static final String MANAGED_ENTITY_PREDICATE = "managedEntityPredicate";

    public ContentView newAction() {
        // The load and sync cycle runs before the entity type and filter map are read to build the
        // selection.
        loadFormRoot();
        syncToSource();
        syncFromSource();

        EntitySelection es = new EntitySelection(
            getEntityType(), getEntityFilterMap(), false);

        List esList = new ArrayList();
        esList.add(es);

        // next edits are for the EMCDefinitionPlugin
        //
        ViewContext viewContext =
            new ViewContext(getContentView().getViewContext());

        Map parameters = viewContext.getParameters();
        // The list goes into a copy of the view context, so it reaches only the view created next.
        parameters.put(EMCDefinitionPlugin.ENTITY_SELECTION_LIST, esList);

        return createContentView("Configuration.EMC.Definition", viewContext);
    }

    public ContentView newEMDAction() {
        loadFormRoot();
        syncToSource();
        syncFromSource();

        EntitySelection es = new EntitySelection(
            getEntityType(), getEntityFilterMap(), false);

        List esList = new ArrayList();
        esList.add(es);

        // next edits are for the EMD definition view
        //
        ViewContext viewContext =
            new ViewContext(getContentView().getViewContext());

        Map parameters = viewContext.getParameters();
        // The EMD view is given the same parameter key that the EMC definition view reads.
        parameters.put(EMCDefinitionPlugin.ENTITY_SELECTION_LIST, esList);

        return createContentView("Configuration.EMD.Definition", viewContext);
    }

    public ContentView cancelEMCAction() {
        return createPreviousContentView("Configuration.EMC.EMCList");
    }

    public ContentView cancelEMDAction() {
        return createPreviousContentView("Configuration.EMD.EMDList");
    }
}
