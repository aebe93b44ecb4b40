/*
 * Drives the SLO element-search selection screens: it disables the control for starting a new SLO
 * when the current entity type has no SLO metrics or no key mask. Its action methods move between
 * the filter, file-selection, metric-selection and definition views by copying the current view
 * context and handing it to a named view. The SLO file chosen in selectSLOFileAction is passed on
 * as the SLOFile parameter and stored in the session under Last_SLO_File, and NewFileHandler reads
 * that entry back to prefill the new-file field the next time it is set up. FileListHandler and
 * NewFileHandler both work from SLOConfigManager's file list with the default SLO file removed,
 * and selectSLOFileAction also rejects a typed name equal to the default file.
 */
package com.renvolin.uiprovider;

import com.renvolin.acl.RenvolinSessionManager;
import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.TextFieldAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOConfigManager;
import com.renvolin.slo.SLOMetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SLOElementSearchSelectionPlugin extends AbstractSLOSelectionPlugin {

	private static final String LOG_TAG = SLOElementSearchSelectionPlugin.class.getName();

	
	/**
	 * Control name that createControl compares against to find the define-new-SLO control.
	 */
	private static final String NEW = "new";
	private static final String FILE_LIST = "fileList";
	private static final String NEW_FILE = "newFile";

	
	/**
	 * Builds every control through the superclass and alters only the control named new. That
	 * control is marked not enabled when the entity type's SLO metric list or key mask is null or
	 * empty, so the user cannot start a new SLO definition for a type lacking either one.
	 */
	@Override
	protected Attribute createControl(ContainerAttribute c, ControlDef cd) {
		String name = cd.getName();
		// see if a new SLO is supported
		if (name.equals(NEW)) {
			String entityType = getEntityType();
			List metricOptions = Repository.getInstance().getSLOMetricsByEntityType(entityType);
			Map keyMask = getKeyMask(entityType);
			if (metricOptions == null || metricOptions.isEmpty() || keyMask == null || keyMask.isEmpty()) {
				// disable "define new SLO" button
				Attribute attr = super.createControl(c, cd);
				attr.setNotEnabled(true);
				return attr;
			} else {
				return super.createControl(c, cd);
			}
		} else {
			return super.createControl(c, cd);
		}
	}
	
	
	public ContentView newAction()
	{
		// The form is loaded and synced to and back from its source before the predicate and
		// filter map are read, so both are taken after the form's current values have been pushed
		// through.
		loadFormRoot();
		syncToSource();
		syncFromSource();
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		Map parameters = viewContext.getParameters();
		parameters.put("managedEntityPredicate", getManagedEntityPredicate());
		parameters.put("filterSelectionMap", getEntityFilterMap());
		// The copied context carries the predicate and filter map to the availability definition
		// view under the keys managedEntityPredicate and filterSelectionMap.
		return createContentView("Configuration.SLO.Definition.Availability", viewContext);
	}

	
	public ContentView showFiltersAction()
	{
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		return createContentView("Configuration.SLO.ElementSearchSelection2", viewContext);
	}
	
	public ContentView hideFiltersAction()
	{
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		// Goes back to the selection view without filters through createPreviousContentView rather
		// than opening a fresh view.
		return createPreviousContentView("Configuration.SLO.ElementSearchSelection");
	}
	
	public ContentView cancelSLOMetricsAction()
	{
		// Returns to whichever selection view came before the metric step, the one with filters or
		// the one without. Any other previous view name falls back to the one without filters.
		if ("Configuration.SLO.ElementSearchSelection2".equals(getPreviousViewName())) {
			return createPreviousContentView("Configuration.SLO.ElementSearchSelection2");
		} else {
			return createPreviousContentView("Configuration.SLO.ElementSearchSelection");
		}
	}	
	
	public ContentView selectSLOMetricsAction()
	{
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		return createContentView("Configuration.SLO.SelectSLOFile", viewContext);
	}	
	
	
	
	/**
	 * A name typed into the new-file field takes precedence over the drop-down selection. The
	 * chosen name is handed to the metric-selection view as the SLOFile parameter.
	 */
	public ContentView selectSLOFileAction()
	{
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		TextFieldAttribute fileField = (TextFieldAttribute)getContentView().getControl("newFile");
		DropDownAttribute fileListField = (DropDownAttribute)getContentView().getControl("fileList");
		String oldFile = fileListField.getValueObject().toString();
		String newFile = fileField.getValue();
		oldFile = oldFile.trim();
		// A null text value is treated as empty, so only whitespace or nothing at all counts as no
		// entry.
		newFile = (newFile == null) ? "" : newFile.trim();
		// Fails validation when neither a typed name nor a listed file is present, and attaches
		// the error to the text field.
		if (newFile.length() == 0 && oldFile.length() == 0) {
			fileField.setErrorMessage(getString("CODE.SLOElementSearchSelectionPlugin.Error1"));
			throw new FormValidationException("File selection error.");
		}
		if (newFile.length() > 0) {
			// make sure it doesn't conflict with default file
			if (!checkFileName(newFile)) {
				fileField.setErrorMessage(BaseFormPlugin.getString("CODE.Plugin.FileNameErrorMessage"));
				throw new FormValidationException("File selection error.");
			}
			// The extension check ignores case: Sales becomes Sales.xml, while sales.XML is kept
			// as typed.
			if (!newFile.toLowerCase().endsWith(".xml")) {
				newFile += ".xml";
			}
			// This check runs after .xml is appended, so a name typed without the extension is
			// compared in its final form; the comparison itself is case-sensitive.
			if (newFile.equals(SLOConfigManager.getDefaultSLOFile())) {
				fileField.setErrorMessage(getString("CODE.SLOElementSearchSelectionPlugin.Error2"));
				throw new FormValidationException("File selection error.");
			}
			// Have the file created so that it shows up in the file list
			try {
				// Asking for the handler with true makes the new file exist, so it appears in the
				// file list. Any failure is rethrown unchecked, which aborts the action.
				SLOConfigManager.getInstance().getHandler(newFile, true);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			viewContext.getParameters().put("SLOFile", newFile);
			// Remembered in the session so that NewFileHandler can prefill this file name later.
			RenvolinSessionManager.getCurrentSession().putSessionData("Last_SLO_File", newFile);
		} else {
			viewContext.getParameters().put("SLOFile", oldFile);
			RenvolinSessionManager.getCurrentSession().putSessionData("Last_SLO_File", oldFile);
		}
		return createContentView("Configuration.SLO.SelectSLOMetrics", viewContext);
	}
	
	
	// Clear "new file" control when list selection changes
	public ContentView fileListAction()
	{
		TextFieldAttribute fileField = (TextFieldAttribute)getContentView().getControl("newFile");
		DropDownAttribute fileListField = (DropDownAttribute)getContentView().getControl("fileList");
		String oldFile = fileListField.getValueObject().toString();
		oldFile = oldFile.trim();
		// An empty list selection re-enables the text field. Picking a file clears and disables
		// the text field, so after this action only the list selection carries a value.
		if (oldFile.length() == 0) {
			fileField.setNotEnabled(false);
		} else {
			fileField.setValue("");
			fileField.setNotEnabled(true);
		}
		return getContentView();
	}	
	
	
	/**
	 * Opens the definition view matching the selected SLO's metric type.
	 * Metric.Event.SLO.Availability opens the availability view, and a type whose repository event
	 * semantic is error opens the error view. Anything else, including a null metric type, opens
	 * the performance view. The SLO id is passed along as guid.
	 */
	public ContentView editSLOAction()
	{
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		Attribute c = getContentView().getControl("SLOList");
		String id = (String)c.getValueObject();
		if (id != null) {
			viewContext.getParameters().put("guid", id);
			String viewName = "Configuration.SLO.Definition.Performance";
			SLOConfigManager configManager = SLOConfigManager.getInstance();
			SLOMetaData sloMetaData = configManager.loadSLOMetaDataByID(id);
			String metricType = sloMetaData.getMetricType();
			if ("Metric.Event.SLO.Availability".equals(metricType)) {
				viewName = "Configuration.SLO.Definition.Availability";
			} else if (metricType != null) {
				String eventSemantic = Repository.getInstance().getEventSemantic(metricType);
				if ("error".equals(eventSemantic)) {
					viewName = "Configuration.SLO.Definition.Error";
				}
			}
			return createContentView(viewName, viewContext);
		} else {
			// With no SLO selected, the message goes on the errorMessage control and the same view
			// is returned unchanged.
			Attribute errorMsgControl = getContentView().getControl("errorMessage");
			errorMsgControl.setErrorMessage(getString("CODE.SLOElementSearchSelectionPlugin.NeedToSelectSLO"));
			return getContentView(); 
		}
	}	
	
	
	/**
	 * Fills the file drop-down with every SLO file except the default, with an empty first entry
	 * so no existing file is preselected. The remove and insert are done on a new ArrayList copy
	 * of what getSLOFiles returns.
	 */
	public class FileListHandler extends BaseControlHandler {
		@Override
		public void setup()
		{
			String defaultFile = SLOConfigManager.getDefaultSLOFile();
			List options = new ArrayList(SLOConfigManager.getInstance().getSLOFiles());
			options.remove(defaultFile);
			options.add(0, "");
			DropDownAttribute fileListTypeControl = (DropDownAttribute)getControl();
			fileListTypeControl.setOptions(stringToOptionItem(options));
		}		
	}
	
	
	public class NewFileHandler extends BaseControlHandler {
		@Override
		public void setup()
		{
			// Prefills the field with the file last chosen in this session. If none was chosen, it
			// falls back to the first non-default SLO file, or to an empty string when no other
			// file exists.
			String fileName = (String)RenvolinSessionManager.getCurrentSession().getSessionData("Last_SLO_File");
			if (fileName == null) {
				fileName = "";
				// see if any non-default file exists
				List options = new ArrayList(SLOConfigManager.getInstance().getSLOFiles());
				String defaultFile = SLOConfigManager.getDefaultSLOFile();
				options.remove(defaultFile);
				if (!options.isEmpty()) {
					fileName = (String)options.get(0);
				}
			}
			TextFieldAttribute fileControl = (TextFieldAttribute)getControl();
			fileControl.setValue(fileName);
		}		
	}
	
	
} // end of SLOElementSearchSelectionPlugin
