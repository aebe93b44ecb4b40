/*
 * Backs the dashboard view editor, which holds a view's ContentViewType XML in memory and lets the
 * user retitle, replace, delete and save its cell components. Actions read "componentId",
 * "viewName" and "viewSource" from the parameter map and move between screens by building a named
 * content view with a new ViewContext. Edits to the XML are serialized into an "xmlObject"
 * parameter before the next screen opens. The save actions call loadFormRoot and syncToSource,
 * then validate, and then store the view through UIMetaDataManager. They use shared storage when
 * viewSource is "1" and per-user storage otherwise.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.acl.RenvolinSessionManager;
import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewEditor;
import com.renvolin.admin.ViewContext;
import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.common.v1.PredicateType;
import com.renvolin.ui.v1.CellDefType;
import com.renvolin.ui.v1.ContentViewType;
import com.renvolin.ui.v1.CustomChartDefType;
import com.renvolin.ui.v1.CustomImageDefType;
import com.renvolin.ui.v1.CustomLabelDefType;
import com.renvolin.ui.v1.CustomTableDefType;
import com.renvolin.ui.v1.LegendType;
import com.renvolin.ui.v1.SeriesType;
import com.renvolin.ui.v1.SymbolDefType;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.ContentViewEditorDef;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class ViewEditorPlugin extends AbstractViewEditorPlugin {

	private static final String VIEW_EDITOR_CONTROL = "viewEditor";

	/**
	 * Values the "componentType" control can hold, which selectComponentTypeAction compares
	 * against to decide which component to build.
	 */
	private static final String TYPE_CHART = "chart";
	private static final String TYPE_IMAGE = "image";
	private static final String TYPE_LABEL = "label";
	private static final String TYPE_TABLE = "table";

	/**
	 * Name the view is saved under. init seeds it from the XML, setViewName can replace it, and
	 * validate and the save actions read it.
	 */
	private String _viewName;
		
	public ViewEditorPlugin() {
	}

	@Override
	public void init(ContentView contentView, ContentViewDef contentViewDef,
			String userID, Map pluginParams) {
		super.init(contentView, contentViewDef, userID, pluginParams);
		// Runs after super.init so the name is taken from the view XML held once initialization is
		// done.
		_viewName = getContentViewType().getName();
	}
	
	public ContentViewType getContentViewType() {
		// The cast assumes the root view XML is a ContentViewType; any other root type throws
		// ClassCastException.
		return (ContentViewType) getViewXml();
	}
	
	public String getViewName() {
		return _viewName;
	}
	
	public void setViewName(String viewName) {
		_viewName = viewName;
	}
	
	/**
	 * The title is kept in the "label" child of the selected component's parent element, not on
	 * the component itself. The method returns null when the component has no parent.
	 */
	public String getTitle() {
		String title = null;
		String componentId = (String)getParameters().get("componentId");
		XmlCursor cursor = getSelectedComponent(componentId).newCursor();
		if(cursor.toParent()) {
			XmlObject parent = cursor.getObject();
			title = XmlBeansUtil.getChildValue(parent, "label");
		}
		cursor.dispose();
		
		return title;
	}

	/**
	 * The cursor on the component is disposed and replaced by one on the parent's label before the
	 * text is written. The final dispose then releases whichever cursor is held at that point.
	 */
	public void setTitle(String title) {
		String componentId = (String)getParameters().get("componentId");
		XmlCursor cursor = getSelectedComponent(componentId).newCursor();
		if(cursor.toParent()) {
			XmlObject parent = cursor.getObject();
			XmlObject label = XmlBeansUtil.getChild(parent, "label");
			
			cursor.dispose();
			cursor = label.newCursor();
			cursor.setTextValue(title);
		}
		cursor.dispose();		
	}

	/**
	 * Updates the view under its previous name when one was passed in, so a rename replaces the
	 * old entry, and otherwise adds it as new. A failed validation returns the current view so the
	 * error label is shown. An IOException from storage is rethrown unchecked.
	 */
	public ContentView saveViewAction() {

		// These two calls come before the XML and the name are read, so validation and storage
		// work on whatever state they leave.
		loadFormRoot();
		syncToSource();
		ContentViewType cvType = getContentViewType();
		String oldName = (String)getParameters().get("viewName");
		String viewSource = (String)getParameters().get("viewSource");
        
        if(validate(false)){
			// The name is written into the XML only after validation passes, so a rejected name
			// never reaches the stored view.
			cvType.setName(getViewName());
			
	        try{
	            // A missing or blank old name, such as "  ", counts as a new view and goes to the
	            // add path.
	            if (oldName != null && oldName.trim().length()>0 ) {
	            	if("1".equals(viewSource))
	            		UIMetaDataManager.getInstance().updateSharedView(getUserID(), oldName, cvType);
	            	else
	            		UIMetaDataManager.getInstance().updateView(getUserID(), oldName, cvType);
	            } else {
	            	if("1".equals(viewSource))
	            		UIMetaDataManager.getInstance().addSharedView(getUserID(), cvType);
	            	else
	            		UIMetaDataManager.getInstance().addView(getUserID(), cvType);
	            }
	            
	            // Runs only after the store call returns without an IOException.
	            RenvolinSessionManager.getInstance().updateSessionUI();	            
	            
	            String viewName = "Configuration.Dashboard.ListViews";
	            return createPreviousContentView(viewName);
	        } catch(IOException ioe){
                throw new RuntimeException(ioe);
            }
        }
        return getContentView();

	}

	/**
	 * Always adds a new entry. validate(true) forces the uniqueness check even when the name
	 * equals the one the view was opened with.
	 */
	public ContentView saveViewAsAction() {

		loadFormRoot();
		syncToSource();
		ContentViewType cvType = getContentViewType();
		String oldName = (String)getParameters().get("viewName");
		String viewSource = (String)getParameters().get("viewSource");
        
        if(validate(true)){
			cvType.setName(getViewName());
			
	        try{	        	
	        	if("1".equals(viewSource))
	        		UIMetaDataManager.getInstance().addSharedView(getUserID(), cvType);
	        	else
	        		UIMetaDataManager.getInstance().addView(getUserID(), cvType);
	            
	            RenvolinSessionManager.getInstance().updateSessionUI();	            
	            
	            String viewName = "Configuration.Dashboard.ListViews";
	             
	            return createPreviousContentView(viewName);	            	
	        } catch(IOException ioe){
                throw new RuntimeException(ioe);
            }
        }
        return getContentView();
	}

	/**
	 * The action control identifies the clicked component, and its id is passed to the title
	 * screen as "componentId".
	 */
	public ContentView editTitleAction() {
		String componentId = getContentView().getActionControl();		
		ViewContext viewContext = new ViewContext(getViewContext());
		viewContext.getParameters().put("componentId", componentId);
        
		String viewName = "Configuration.Dashboard.ComponentTitle";
        return createContentView(viewName, viewContext);
	}
	
	/**
	 * Chooses the edit screen from the runtime XmlBeans type of the selected component. Any other
	 * type reopens the current view by its own name.
	 */
	public ContentView editViewComponentAction() {
		String componentId = getContentView().getActionControl();
		XmlObject xml = getSelectedComponent(componentId);

		ViewContext viewContext = new ViewContext(getViewContext());
		viewContext.getParameters().put("componentId", componentId);

		String viewName = getContentView().getName();
		if (xml instanceof CustomTableDefType) {
			viewName = "Configuration.Dashboard.EditTable";
		} else if (xml instanceof CustomChartDefType) {
			viewName = "Configuration.Dashboard.EditChart";
		} else if (xml instanceof CustomLabelDefType) {
			viewName = "Configuration.Dashboard.EditLabel";
		} else if (xml instanceof CustomImageDefType) {
			viewName = "Configuration.Dashboard.EditImage";
		}

		return createContentView(viewName, viewContext);
	}

	/**
	 * Passes the clicked component's id on, so the type chosen on the next screen replaces that
	 * component.
	 */
	public ContentView addViewComponentAction() {

		ViewContext viewContext = new ViewContext(getViewContext());
		viewContext.getParameters().put("componentId",
				getContentView().getActionControl());

		return createContentView(
				"Configuration.Dashboard.SelectComponentType",
				viewContext);
	}

	// Cancel delete
	public ContentView cancelDeleteAction() {
		return super.previousAction();
	}

	// Cancel Component Type
	public ContentView cancelComponentTypeAction() {
		return super.previousAction();
	}
		
	/**
	 * Replaces the component at componentId with a new one of the chosen type, keeping the same id
	 * so later lookups still find it. Tables and charts start on the "J2EE.Servlet" entity type
	 * with a "*" filter and aggregate by servletID. Charts default to 600 by 100 with an east
	 * legend, the average execution time metric and a keys time series. An unrecognised type
	 * returns the current view unchanged.
	 */
	public ContentView selectComponentTypeAction() {

		Attribute control = getContentView().getControl("componentType");
		String type = (String) control.getValueObject();
		String viewName = null;
		String componentId = (String) getParameters().get("componentId");

		if (TYPE_TABLE.equals(type)) {

			CustomTableDefType table = CustomTableDefType.Factory.newInstance();
			table.setId(componentId);

			EntitySelectionType esType = table.addNewEntitySelections()
					.addNewEntitySelection();
			esType.setEntityType("J2EE.Servlet");
			PredicateType predicate = esType.addNewFilter();
			predicate.setKey("J2EE.Servlet");
			predicate.addValue("*");

			table.addNewColumn().setContextKey("servletID");
			table.addNewAggregationKeys().addKey("servletID");

			XmlObject xml = getSelectedComponent(componentId);
			XmlCursor cursor = xml.newCursor();
			// removeXml detaches the old component and leaves the cursor inside the cell, so
			// toParent lands on the CellDefType that receives the new component.
			cursor.removeXml();
			cursor.toParent();
			CellDefType cell = (CellDefType) cursor.getObject();
			cursor.dispose();
			cell.setCustomTable(table);

			viewName = "Configuration.Dashboard.EditTable";
		} else if (TYPE_CHART.equals(type)) {

			CustomChartDefType chart = CustomChartDefType.Factory
					.newInstance();
			chart.setId(componentId);

			EntitySelectionType esType = chart.addNewEntitySelections()
					.addNewEntitySelection();
			esType.setEntityType("J2EE.Servlet");
			PredicateType predicate = esType.addNewFilter();
			predicate.setKey("J2EE.Servlet");
			predicate.addValue("*");

			chart.addNewAggregationKeys().addKey("servletID");
			
			// Default chart size is 600 by 100; the deletion placeholder uses 100 by 50.
			chart.setWidth(BigInteger.valueOf(600));
			chart.setHeight(BigInteger.valueOf(100));
			chart.setLegend(LegendType.EAST);

			chart.addNewMetrics().addAbstractType(
					"Metric.J2EE.Servlet.ExecutionTimeAverage");

			chart.addNewTimeSeries().setSeries(SeriesType.KEYS);

			XmlObject xml = getSelectedComponent(componentId);
			XmlCursor cursor = xml.newCursor();
			cursor.removeXml();
			cursor.toParent();
			CellDefType cell = (CellDefType) cursor.getObject();
			cursor.dispose();
			cell.setCustomChart(chart);

			viewName = "Configuration.Dashboard.EditChart";

		} else if (TYPE_LABEL.equals(type)) {
			CustomLabelDefType label = CustomLabelDefType.Factory
					.newInstance();

			label.setId(componentId);

			// Labels and images start empty so the edit screen opens blank.
			label.setText("");

			XmlObject xml = getSelectedComponent(componentId);
			XmlCursor cursor = xml.newCursor();
			cursor.removeXml();
			cursor.toParent();
			CellDefType cell = (CellDefType) cursor.getObject();
			cursor.dispose();
			cell.setCustomLabel(label);

			viewName = "Configuration.Dashboard.EditLabel";

		} else if (TYPE_IMAGE.equals(type)) {
			CustomImageDefType image = CustomImageDefType.Factory
					.newInstance();
			image.setId(componentId);
			image.setImage("");

			XmlObject xml = getSelectedComponent(componentId);
			XmlCursor cursor = xml.newCursor();
			cursor.removeXml();
			cursor.toParent();
			CellDefType cell = (CellDefType) cursor.getObject();
			cursor.dispose();
			cell.setCustomImage(image);

			viewName = "Configuration.Dashboard.EditImage";

		} else {
			return getContentView();
		}

		// The whole modified view is serialized into "xmlObject" for the edit screen that opens
		// next.
		ViewContext viewContext = new ViewContext(getViewContext());
		String s = toXmlString(getViewXml());
		viewContext.getParameters().put("xmlObject", s);

		return createContentView(viewName, viewContext);
	}

	// Save title
	public ContentView saveTitleAction() {

		// Reads the typed title from the form control and writes it with the same parent-label
		// lookup that setTitle uses.
		Attribute control = getContentView().getControl("title");
		String title = (String) control.getValueObject();
		String componentId = (String) getParameters().get("componentId");

		XmlCursor cursor = getSelectedComponent(componentId).newCursor();
		if (cursor.toParent()) {
			XmlObject parent = cursor.getObject();
			XmlObject label = XmlBeansUtil.getChild(parent, "label");

			cursor.dispose();
			cursor = label.newCursor();
			cursor.setTextValue(title);
		}
		cursor.dispose();

		ViewContext viewContext = new ViewContext(getViewContext());
		String s = toXmlString(getViewXml());
		viewContext.getParameters().put("xmlObject", s);
		// "componentId" is removed so the EditView screen is not tied to the component that was
		// just retitled.
		viewContext.getParameters().remove("componentId");

		return createContentView("Configuration.Dashboard.EditView",
				viewContext);
	}

	// Cancel Title
	public ContentView cancelTitleAction() {
		return super.previousAction();
	}

	/**
	 * Opens a confirmation screen. The XML changes only if confirmDeleteAction runs afterwards.
	 */
	public ContentView deleteViewComponentAction() {

		ViewContext viewContext = new ViewContext(getViewContext());
		viewContext.getParameters().put("componentId",
				getContentView().getActionControl());

		return createContentView(
				"Configuration.Dashboard.DeleteComponent", viewContext);
	}

	/**
	 * Deletion swaps the component for a symbol placeholder with the same id, an empty label and a
	 * size of 100 by 50, so the cell survives and can take a new component later. When no
	 * component matches the id, the XML is left as is and the method still returns to EditView.
	 */
	public ContentView confirmDeleteAction() {

		String componentId = (String) getParameters().get("componentId");

		XmlObject xml = getSelectedComponent(componentId);
		if (xml != null) {
			XmlCursor cursor = xml.newCursor();
			cursor.removeXml();
			cursor.toParent();
			CellDefType cell = (CellDefType) cursor.getObject();
			cursor.dispose();

			SymbolDefType symbol = cell.addNewSymbol();
			symbol.setId(componentId);
			symbol.setLabel("");
			symbol.setWidth(BigInteger.valueOf(100));
			symbol.setHeight(BigInteger.valueOf(50));

			String s = toXmlString(getViewXml());
			// This write goes to the current parameter map before the new ViewContext is built
			// from getViewContext on the next line.
			getParameters().put("xmlObject", s);
		}

		ViewContext viewContext = new ViewContext(getViewContext());
		viewContext.getParameters().remove("componentId");

		return createContentView("Configuration.Dashboard.EditView",
				viewContext);
	}

	/**
	 * Leaving the editor returns to the list of views. The cancel actions instead call
	 * super.previousAction and so do not use this override.
	 */
	@Override
	public ContentView previousAction() {
		return createPreviousContentView("Configuration.Dashboard.ListViews");
	}

	/**
	 * Builds the editor's definition from the in-memory ContentViewType, so it reflects unsaved
	 * edits rather than the stored view.
	 */
	@Override
	public ContentViewEditor createContentViewEditor(
			ContentViewEditorDef contentViewEditorDef, ContentView contentView) {

		ContentViewType contentViewType = getContentViewType();
		ContentViewDef contentViewDef = UIProviderManager.getInstance()
				.getUIMetaData().createContentViewInEditor(contentViewType);

		return UIProviderManager.getInstance().createContentViewEditor(
				contentView, this, getViewContext(), contentViewEditorDef,
				contentViewDef);
	}
    
    /**
     * Trims the name, rejects it when empty, and checks that the name is free only for save-as or
     * when the name differs from the old one. For example, old name "Ops" with entered " Ops "
     * trims to "Ops" and skips the check. Shared names are checked globally, while personal names
     * are checked per user.
     */
    private boolean validate(boolean saveAs) {
        // Any validation failure is reported through this label's error message.
        Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");

        String oldName = (String)getParameters().get("viewName");
		String viewSource = (String)getParameters().get("viewSource");
        String viewName = getViewName();

        if(viewName != null){
        	viewName = viewName.trim();
        }

        if(viewName == null || viewName.length() == 0){
            errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.Plugin.NameIsRequired"));
            return false;
        }

        boolean nameAvailable = true;
        if(saveAs || !viewName.equals(oldName)){
            if("1".equals(viewSource))
            	nameAvailable = UIMetaDataManager.getInstance().checkSharedViewName(viewName);
            else
            	nameAvailable = UIMetaDataManager.getInstance().checkViewName(getUserID(), viewName);
        }

		if(nameAvailable == false){
            errorMsgControl.setErrorMessage(BaseFormPlugin.getString("CODE.Plugin.NameTaken"));
            return false;
		}

        return true;
    }
}
