/*
 * Drives the screen that lists and edits the entity selections of an MCC configuration.
 * createControl intercepts the template control definitions, and createSelectionControls expands
 * the selection template into one row per entity selection: a label, an edit button and a delete
 * button. Each action first calls loadFormRoot and syncToSource, then serializes the configuration
 * from getMCConfigType into the "xmlObject" parameter before building the next content view. Row
 * buttons carry their array index in their control name, such as "edit2", and the handlers recover
 * it by stripping the prefix.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ButtonActionAttribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.LabelAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.mcc.v1.MCConfigType;
import com.renvolin.uiprovider.ButtonActionDef;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.ControlDef;
import com.renvolin.uiprovider.LabelFieldControlDef;

import java.util.Map;

public class MCCEntitySelectionPlugin
extends AbstractMCCPlugin
{
	private static final String LOG_TAG = MCCEntitySelectionPlugin.class.getSimpleName();

	public MCCEntitySelectionPlugin()
	{
		super();
	}

	@Override
	public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams)
	{
		super.init(contentView, contentViewDef, userID, pluginParams);
	}

	private boolean validate()
	{
		return true;
	}

	@Override
	protected Attribute createControl(ContainerAttribute containerAttribute, ControlDef cd)
	{
	    String name = cd.getName();

	    // The selection template expands into one row per entity selection; other templates are not rendered
	    if (name.equals("controlTemplateSelection"))
	    {
	    	createSelectionControls(containerAttribute, cd);
	    	return(null);
	    }
	    else if (name.startsWith("controlTemplate"))
	    	return(null);
	    else
	    	return(super.createControl(containerAttribute, cd));
	}

	/**
	 * Each pass places three controls on row rowIndex + i and raises the container's row count by
	 * one. For example, a template at row 4 with two selections fills rows 4 and 5 and adds 2 to
	 * the row count. An empty selection array adds nothing.
	 */
	protected void createSelectionControls(ContainerAttribute containerAttribute, ControlDef cd)
	{
		MCConfigType mcConfigType = getMCConfigType();
		EntitySelectionType [] esType = mcConfigType.getEntitySelectionArray();
		int rowIndex = cd.getRowIndex();

		for (int i = 0; i < esType.length; i++)
		{
			LabelFieldControlDef selectionDef = (LabelFieldControlDef)getContentViewDef().getControlDef("controlTemplateSelection");
			ButtonActionDef editDef = (ButtonActionDef)getContentViewDef().getControlDef("controlTemplateEdit");
			ButtonActionDef deleteDef = (ButtonActionDef)getContentViewDef().getControlDef("controlTemplateDelete");

			LabelAttribute label = (LabelAttribute)selectionDef.newControl();

			// The suffix is the array index i, which deleteSelectionAction and editSelectionAction
			// parse back out of the clicked control's name.
			label.setName("selection" + i);
			label.setLabel(toString(esType[i]));
			label.setRowIndex(rowIndex + i);

			containerAttribute.addControl(label);

			ButtonActionAttribute button = (ButtonActionAttribute)editDef.newControl();

			button.setName("edit" + i);
			button.setActionCmd("editSelection");
			button.setRowIndex(rowIndex + i);

			containerAttribute.addControl(button);

			button = (ButtonActionAttribute)deleteDef.newControl();

			button.setName("delete" + i);
			button.setActionCmd("deleteSelection");
			button.setRowIndex(rowIndex + i);

			containerAttribute.addControl(button);

			containerAttribute.setRowCount(containerAttribute.getRowCount() + 1);
		}
	}

	/**
	 * A row's label text is the entity type alone.
	 */
	private String toString(EntitySelectionType esType)
	{
		return(esType.getEntityType());
	}

	/**
	 * The clicked control name gives the index, so "delete3" removes the fourth selection, and the
	 * same view is rebuilt from the updated XML. A name without a numeric suffix makes parseInt
	 * throw NumberFormatException.
	 */
	public ContentView deleteSelectionAction()
	{
		// The form is loaded and synced before the configuration is read, so the serialized XML
		// reflects the current form state.
		loadFormRoot();
		syncToSource();

		String controlName = getContentView().getActionControl();
		String idx = controlName.substring("delete".length());
		int i = Integer.parseInt(idx);
		MCConfigType mcConfigType = getMCConfigType();

		mcConfigType.removeEntitySelection(i);

		String s = toXmlString(mcConfigType);
		getParameters().put("xmlObject", s);

		ViewContext viewContext = new ViewContext(getViewContext());

		return(createContentView("View.MCC.EntitySelection", viewContext));
	}

	/**
	 * The index suffix is passed unparsed in "entitySelectionIndex", next to the XML, for the edit
	 * view.
	 */
	public ContentView editSelectionAction()
	{
		loadFormRoot();
		syncToSource();

		String controlName = getContentView().getActionControl();
		String idx = controlName.substring("edit".length());
		MCConfigType mcConfigType = getMCConfigType();
		String s = toXmlString(mcConfigType);

		getParameters().put("xmlObject", s);
		getParameters().put("entitySelectionIndex", idx);

		ViewContext viewContext = new ViewContext(getViewContext());

		return(createContentView("View.MCC.EditEntitySelection", viewContext));
	}

	/**
	 * Opens the same edit view as editSelectionAction, but with "-1" in place of a row index.
	 */
	public ContentView addAction()
	{
		loadFormRoot();
		syncToSource();

		MCConfigType mcConfigType = getMCConfigType();
		String s = toXmlString(mcConfigType);

		getParameters().put("xmlObject", s);
		getParameters().put("entitySelectionIndex", "-1");

		ViewContext viewContext = new ViewContext(getViewContext());

		return(createContentView("View.MCC.EditEntitySelection", viewContext));
	}

	@Override
	public ContentView previousAction()
	{
		return(createPreviousContentView("View.MCC.Definition"));
	}

	/**
	 * Unlike the row actions, the XML goes into the copied view context's parameters before moving
	 * on to class selection.
	 */
	@Override
	public ContentView commitAction()
	{
		loadFormRoot();
		syncToSource();

		ViewContext viewContext = new ViewContext(getViewContext());
		MCConfigType configType = getMCConfigType();
		String s = toXmlString(configType);

		viewContext.getParameters().put("xmlObject", s);

		return(createContentView("View.MCC.ClassSelection", viewContext));
	}
}
