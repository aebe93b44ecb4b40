/*
 * Lists the entity types used by MCC metadata and, once one is chosen, opens the MCC list view for
 * that type. EntityListHandler gathers the entity type of every entity selection of every MCC.
 * entityListAction passes the chosen type to "View.MCC.MCCList" under the parameter
 * "MCC_By_Entity_Type".
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.mcc.MCCManager;
import com.renvolin.mcc.MCCMetaData;
import com.renvolin.slo.SLOMetaData;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MCCByEntityPlugin extends BaseFormPlugin {
   private static final String LOG_TAG = MCCByEntityPlugin.class.getName();

   /**
    * Keeps each SLO that has at least one entity selection of the given type. The break adds a
    * matching SLO only once. A null or "*" type returns the input list itself, not a copy.
    */
   private List filterSLOByEntityType(List sloList, String entityType) {
      if (entityType == null || entityType.equals("*")) {
         return sloList;
      }
      List filteredList = new ArrayList();
      Iterator iter = sloList.iterator();
      while (iter.hasNext()) {
         SLOMetaData slo = (SLOMetaData) iter.next();
         List esList = slo.getEntitySelections();
         Iterator iter2 = esList.iterator();
         while (iter2.hasNext()) {
            EntitySelection es = (EntitySelection) iter2.next();
            if (es.getEntityType().equals(entityType)) {
               filteredList.add(slo);
               break;
            }
         }
      }
      return filteredList;
   }

   public class EntityListHandler extends BaseControlHandler {
      @Override
      public void init() {
         // A TreeSet drops repeated types and keeps the options sorted in natural string order.
         Set mccEntitySet = new TreeSet();

         ListAttribute control = (ListAttribute) getControl();
         List mccList = MCCManager.getInstance().getAllEMCMetaData();
         Iterator it = mccList.iterator();
         while (it.hasNext()) {
            MCCMetaData mccMetaData = (MCCMetaData) it.next();
            List esList = mccMetaData.getEntitySelections();
            Iterator iter2 = esList.iterator();
            while (iter2.hasNext()) {
               EntitySelection es = (EntitySelection) iter2.next();
               mccEntitySet.add(es.getEntityType());
            }
         }

         List entityList = new ArrayList(mccEntitySet);
         control.setOptions(MCCByEntityPlugin.this.stringToOptionItem(entityList));
      }
   }

   public ContentView entityListAction() {
      ViewContext viewContext = new ViewContext(getContentView().getViewContext());

      ListAttribute control = (ListAttribute) getContentView().getControl(getContentView().getActionControl());
      List valueList = control.getValue();
      // Only the first selected value is used as the entity type.
      String entityType = (String) valueList.get(0);
      viewContext.getParameters().put("MCC_By_Entity_Type", entityType);

      return createContentView("View.MCC.MCCList", viewContext);
   }
}
