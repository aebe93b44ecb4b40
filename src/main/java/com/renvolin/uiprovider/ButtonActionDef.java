/*
 * Button definition that builds a button control; its action command falls back to the control
 * name when none is set.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ButtonActionAttribute;

public class ButtonActionDef extends ActionDef {
    private boolean _windowClose = false;
    protected boolean _defaultButton = false;
    /**
     * Null unless set; newControl then uses getName() as the command.
     */
    protected String _actionCmd;
    
    
    public ButtonActionDef(int rowIndex, int columnIndex) {
        super(rowIndex, columnIndex);
    }
    
    
    /**
     * Label and tooltip are passed through UIMetadata.getString before use. The editable, enabled
     * and visible flags are passed as their "not" forms, and the action-enabled flag comes from
     * the parent definition.
     */
    public Attribute newControl() {
        String action = getActionCmd();
        if (action == null) {
            action = getName();
        }
        return new ButtonActionAttribute(
                action, 
                getName(), 
                UIMetadata.getString(getLabel()), 
                getWidth(), 
                getHeight(), 
                getRowIndex(), 
                getColumnIndex(),
                isNotEditable(),
                isNotEnabled(),
                isNotVisible(),
                isWindowClose(),
                UIMetadata.getString(getTooltip()),
                isDefaultButton(),
                isActionEnabled());
    }


    public boolean isWindowClose() {
        return _windowClose;
    }

    
    public void setWindowClose(boolean windowClose) {
        _windowClose = windowClose;
    }

    
    public boolean isDefaultButton() {
        return _defaultButton;
    }

    
    public void setDefaultButton(boolean defaultButton) {
        _defaultButton = defaultButton;
    }


    public String getActionCmd() {
        return _actionCmd;
    }

    
    public void setActionCmd(String actionCmd) {
        _actionCmd = actionCmd;
    }    
    
}
