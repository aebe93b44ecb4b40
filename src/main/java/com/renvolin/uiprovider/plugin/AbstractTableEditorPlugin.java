/*
 * Editor for one custom table inside a view definition, found by the "componentId" parameter after
 * the base view editor has initialized. The table's title is read from the "label" child of its
 * parent element. Validation checks the entity type and aggregation keys against the repository's
 * identity keys, then checks each column's label, context key and formula. Each check stops at the
 * first problem, writes a message to the "errorMsgLabel" control and returns false.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContentView;
import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.model.meta.Repository;
import com.renvolin.parser.expression.ExpressionParser;
import com.renvolin.parser.expression.ParseException;
import com.renvolin.ui.v1.ColumnDefType;
import com.renvolin.ui.v1.CustomTableDefType;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;
import com.renvolin.util.Util;

import java.io.StringReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public abstract class AbstractTableEditorPlugin extends AbstractViewEditorPlugin {
    protected CustomTableDefType _table;
	protected String _title;

	public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams) {
		super.init(contentView, contentViewDef, userID, pluginParams);
		String componentId = (String) getParameters().get("componentId");
		_table = (CustomTableDefType) getSelectedComponent(componentId);
		// The cursor is disposed once the title has been read. If the table has no parent, the
		// title stays null.
		XmlCursor cursor = _table.newCursor();
		if (cursor.toParent()) {
			XmlObject parent = cursor.getObject();
			_title = XmlBeansUtil.getChildValue(parent, "label");
		}
		cursor.dispose();
	}

	public CustomTableDefType getCustomTable() {
		return _table;
	}

	protected boolean validateAggregationKeys() {
		Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
        String entityType = getEntityType();
        if (entityType == null) { 
            String msg = BaseFormPlugin.getString("CODE.AbstractTableEditorPlugin.NoEntityFilter");
            errorMsgControl.setErrorMessage(msg);
            return false;
        }
        
		// Example: with identity keys host and port, the aggregation keys host and app fail on
		// app, and the message names app.
		List keys = new ArrayList(Repository.getInstance().getEntityIdentityKeys(entityType));
        List aggregationKeys = getAggregationKeys();
        if (aggregationKeys.size() == 0) {
        	String msg = BaseFormPlugin.getString("CODE.AbstractTableEditorPlugin.NoAggregation");
            errorMsgControl.setErrorMessage(msg);
            return false;        	
        }
		for (int i=0; i<aggregationKeys.size(); i++)
			if (! keys.contains(aggregationKeys.get(i)) ) {
				MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.AbstractTableEditorPlugin.InvalidAggrKey");
				String msg = mf.format(new Object[] {aggregationKeys.get(i)});
				errorMsgControl.setErrorMessage(msg);
				return false;				
			}
		return true;
	}
	
	/**
	 * Returns an empty list, never null, when the table has no aggregation keys element or no key
	 * array.
	 */
	protected List getAggregationKeys() {
		List aggregationKeys = new ArrayList();
		if (_table.getAggregationKeys() == null || 
				_table.getAggregationKeys().getKeyArray() == null) return aggregationKeys;
        String[] keys = _table.getAggregationKeys().getKeyArray();
        if (keys != null)
        	for (int i=0; i<keys.length; i++) aggregationKeys.add(keys[i]);
		
		return aggregationKeys;
	}
	
	protected boolean validateColumns() {
		Attribute errorMsgControl = getContentView().getControl("errorMsgLabel");
		List aggregationKeys = new ArrayList();
        // Expects the aggregation keys element to be present. Its keys are the only context keys a
        // column may use.
        String[] keys = _table.getAggregationKeys().getKeyArray();
        if (keys != null)
        	for (int i=0; i<keys.length; i++) aggregationKeys.add(keys[i]);
		
        ColumnDefType[] columnDef = _table.getColumnArray();
		if (columnDef == null || columnDef.length == 0) {
			String msg = BaseFormPlugin.getString("CODE.AbstractTableEditorPlugin.NoColumn");
			errorMsgControl.setErrorMessage(msg);
			return false;
		}
		
		for (int i=0; i<columnDef.length; i++) {
			if (Util.isEmpty(columnDef[i].getLabel())) {
				String msg = BaseFormPlugin.getString("CODE.AbstractTableEditorPlugin.ColumnLabelCantEmpty");
				errorMsgControl.setErrorMessage(msg);
				return false;				
			}
			// A column without a context key passes this check.
			String key = columnDef[i].getContextKey();
			if (key != null && !aggregationKeys.contains(key)) {
				MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.AbstractTableEditorPlugin.InvalidAggrKeyInTBCol");
				String msg = mf.format(new Object[] {key});
				errorMsgControl.setErrorMessage(msg);
				return false;				
			}
            String formula = columnDef[i].getFormula();
            if (formula != null && !checkFormula(formula)) {
                MessageFormat mf = BaseFormPlugin.getMessageFormat("CODE.AbstractTableEditorPlugin.InvalidFormula");
                String msg = mf.format(new Object[] {columnDef[i].getLabel()});
                errorMsgControl.setErrorMessage(msg);
                return false;               
            }			
		}
		return true;
	}

    /**
     * Returns true only if the whole formula parses from Start. A ParseException gives false, and
     * the parse result is discarded.
     */
    protected boolean checkFormula(String formula) {
        ExpressionParser parser = new ExpressionParser(new StringReader(formula));
        try {
            parser.Start();
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

	/**
	 * Only the first entity selection counts. Returns null when there is none.
	 */
	protected String getEntityType() {
		if (_table.getEntitySelections() == null)
			return null;
		EntitySelectionType[] esTypes = _table.getEntitySelections().getEntitySelectionArray();
		if (esTypes != null && esTypes.length > 0)
			return esTypes[0].getEntityType();
		else
			return null;	
	}
}
