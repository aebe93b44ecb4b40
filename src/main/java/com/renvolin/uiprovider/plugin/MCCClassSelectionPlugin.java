/*
 * Builds a page of class rows for an MCC definition. init resolves each entity selection of the
 * config to managed entities, maps them to class names and keeps the sorted distinct names.
 * createControl replaces the "controlTemplateClass" placeholder with one row per class: a class
 * label, an MCC label and a checkbox. commitAction rewrites the config's class names from the
 * checked boxes, ranks each one through MCCManager, and returns to the definition view with the
 * config as XML. Controls are found by index, so the class list must stay the same between
 * building the rows and committing.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.CheckboxAttribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.mcc.MCCManager;
import com.renvolin.mcc.MCCMetaData;
import com.renvolin.mcc.v1.ClassNameType;
import com.renvolin.mcc.v1.ClassNamesType;
import com.renvolin.mcc.v1.MCConfigType;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.uiprovider.CheckboxControlDef;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.LabelFieldControlDef;
import com.renvolin.uiprovider.UIProviderManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MCCClassSelectionPlugin extends AbstractMCCPlugin {

   private static final String LOG_TAG = "MCCClassSelectionPlugin";

   /**
    * Filled by init. Index i names the controls "class"+i, "mcc"+i and "select"+i, so
    * createSelectionControls, commitAction and doSelect all read it by position.
    */
   private List _classNameList;

   @Override
   public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams) {
      super.init(contentView, contentViewDef, userID, pluginParams);
      MCConfigType mcConfigType = getMCConfigType();
      EntitySelectionType[] esType = mcConfigType.getEntitySelectionArray();
      // Collects entities from all selections and all of their target types into one set before
      // class names are derived.
      Set entitySet = new HashSet();
      for (int i = 0; i < esType.length; i++) {
         EntitySelection es = MCCManager.processEntitySelection(esType[i]);
         Set targetEntities = es.getTargetEntityTypes();
         Iterator iter = targetEntities.iterator();
         while (iter.hasNext()) {
            String entityType = (String) iter.next();
            List entityList = UIProviderManager.getInstance().queryEntitiesByCompositeKeys(entityType,
                  es.getFilterMap());
            Iterator entityIter = entityList.iterator();
            while (entityIter.hasNext()) {
               ManagedEntity me = (ManagedEntity) entityIter.next();
               entitySet.add(me);
            }
         }
      }
      Set classNameSet = new HashSet();
      Iterator iter = entitySet.iterator();
      while (iter.hasNext()) {
         String className = MCCManager.getClassName((ManagedEntity) iter.next());
         // Entities without a class name add no row.
         if (className != null) {
            classNameSet.add(className);
         }
      }
      this._classNameList = new ArrayList(classNameSet);
      // Natural string order fixes each class's row index, and so its checkbox name.
      Collections.sort(this._classNameList);
   }

   private boolean validate() {
      return true;
   }

   @Override
   protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd) {
      String name = cd.getName();
      // The class template is expanded into all the rows, and null is returned in place of the
      // template control itself.
      if (name.equals("controlTemplateClass")) {
         createSelectionControls(containerAttribute, cd);
         return null;
      }
      // The other template controls serve only as blueprints inside createSelectionControls, so
      // none of them is created on its own.
      if (name.startsWith("controlTemplate")) {
         return null;
      }
      return super.createControl(containerAttribute, cd);
   }

   protected void createSelectionControls(ContainerAttribute containerAttribute, ControlDef cd) {
      MCConfigType mcConfigType = getMCConfigType();
      ClassNamesType cnsType = mcConfigType.getClassNames();
      ClassNameType[] cnType = cnsType != null ? cnsType.getClassNameArray() : null;
      // Maps each class name already stored in the config to its rank. Presence in this map is
      // what makes a row start checked.
      Map rankMap = new HashMap();
      if (cnType != null) {
         for (int i = 0; i < cnType.length; i++) {
            rankMap.put(cnType[i].getStringValue(), cnType[i].getRank());
         }
      }
      int rowIndex = cd.getRowIndex();
      for (int i = 0; i < _classNameList.size(); i++) {
         LabelFieldControlDef classDef = (LabelFieldControlDef) getContentViewDef().getControlDef(
               "controlTemplateClass");
         LabelFieldControlDef mccDef = (LabelFieldControlDef) getContentViewDef()
               .getControlDef("controlTemplateMCC");
         CheckboxControlDef selectDef = (CheckboxControlDef) getContentViewDef().getControlDef(
               "controlTemplateSelect");
         String className = (String) _classNameList.get(i);
         MCCManager.MCCRank mccRank = MCCManager.getInstance().getMaxMCCRank(className);
         String fileName = null;
         String mccName = "";
         BigInteger rankObj = (BigInteger) rankMap.get(className);
         boolean preselected = (rankObj != null);
         if (mccRank != null) {
            MCCMetaData mcc = (MCCMetaData) MCCManager.getInstance().getEMCMetaData(mccRank.mccID);
            fileName = mcc.getSourceID();
            String guid = mcc.getGUID();
            // MCC name is shown only if it is from a different file than EMC
            if (!fileName.equals(this.getEMCFileName()) || !guid.equals(mcConfigType.getGuid())) {
               mccName = fileName + ", " + mcc.getDisplayName();
               if (preselected) {
                  preselected = (rankObj.intValue() > mccRank.rank);
               }
            }
         }

         LabelAttribute label = (LabelAttribute) classDef.newControl();
         label.setName("class" + i);
         label.setLabel(className);
         // All three controls share row rowIndex+i, so each class occupies one row below the
         // placeholder's position.
         label.setRowIndex(rowIndex + i);
         containerAttribute.addControl(label);

         label = (LabelAttribute) mccDef.newControl();
         label.setName("mcc" + i);
         label.setLabel(mccName);
         label.setRowIndex(rowIndex + i);
         containerAttribute.addControl(label);

         CheckboxAttribute checkbox = (CheckboxAttribute) selectDef.newControl();
         checkbox.setName("select" + i);
         checkbox.setRowIndex(rowIndex + i);
         if (preselected) {
            checkbox.setValue(true);
         }
         containerAttribute.addControl(checkbox);

         // The container's row count grows by one per class row added.
         containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
      }
   }

   @Override
   public ContentView previousAction() {
      return createPreviousContentView("View.MCC.Definition");
   }

   @Override
   public ContentView commitAction() {
      loadFormRoot();
      syncToSource();
      MCConfigType mcConfigType = getMCConfigType();
      ClassNamesType cnsType = mcConfigType.getClassNames();
      if (cnsType == null) {
         cnsType = mcConfigType.addNewClassNames();
      }
      // Removing from the highest index down keeps the indices still to be removed valid. The list
      // is then rebuilt only from checked boxes.
      for (int i = cnsType.sizeOfClassNameArray() - 1; i >= 0; i--) {
         cnsType.removeClassName(i);
      }
      for (int i = 0; i < _classNameList.size(); i++) {
         String className = (String) _classNameList.get(i);
         CheckboxAttribute selectBox = (CheckboxAttribute) getContentView().getControl("select" + i);
         if (selectBox.getValue()) {
            ClassNameType cnType = cnsType.addNewClassName();
            cnType.setStringValue(className);
            // A class with no MCC rank is stored without a rank. When the top MCC is this same
            // file and GUID, its rank is kept; otherwise it is raised by one. For example, rank 4
            // from another file is stored as 5, which passes the "greater than 4" test, so the box
            // shows checked again next time.
            MCCManager.MCCRank mccRank = MCCManager.getInstance().getMaxMCCRank(className);
            if (mccRank != null) {
               MCCMetaData mcc = (MCCMetaData) MCCManager.getInstance().getEMCMetaData(mccRank.mccID);
               String fileName = mcc.getSourceID();
               String guid = mcc.getGUID();
               // The rank is raised above the MCC's rank if it is from a
               // different file than EMC
               if (fileName.equals(this.getEMCFileName()) && guid.equals(mcConfigType.getGuid())) {
                  cnType.setRank(BigInteger.valueOf(mccRank.rank));
               } else {
                  cnType.setRank(BigInteger.valueOf(mccRank.rank + 1));
               }
            }
         }
      }
      ViewContext viewContext = new ViewContext(getViewContext());
      // The updated config goes back to the definition view as an XML string under "xmlObject".
      String xml = toXmlString(mcConfigType);
      viewContext.getParameters().put("xmlObject", xml);
      return createContentView("View.MCC.Definition", viewContext);
   }

   public ContentView selectAllAction() {
      doSelect(true);
      return getContentView();
   }

   public ContentView unselectAllAction() {
      doSelect(false);
      return getContentView();
   }

   /**
    * Sets every row's checkbox to the same value. The callers return the same view, so the change
    * shows without rebuilding the rows.
    */
   private void doSelect(boolean selected) {
      for (int i = 0; i < _classNameList.size(); i++) {
         CheckboxAttribute selectBox = (CheckboxAttribute) getContentView().getControl("select" + i);
         selectBox.setValue(selected);
      }
   }
}
