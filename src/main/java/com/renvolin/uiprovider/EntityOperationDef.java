/*
 * Holds the settings for one entity operation. The name, label and target view pane are fixed by
 * the constructor. The content, window and tabbed view names, the roles and the parameters are set
 * afterwards and stay null until then. Each setter stores the given reference as is, and each
 * getter returns it unchanged.
 */
package com.renvolin.uiprovider;

import java.util.Map;

public class EntityOperationDef {
    private String _name;
    private String _label;
    private String _contentViewName;
    private String _windowViewName;
    private String _targetViewPane;
    private String tabbedViewName ;
    private Map _roles;
    private Map _parameters;

    /**
     * Only these three values are required up front. Every other field can be left null.
     */
    public EntityOperationDef(String name, String label, String targetViewPane) {
        _name = name;
        _label = label;
        _targetViewPane = targetViewPane;
    }

    public String getTabbedViewName() {
		return tabbedViewName;
	}

	public void setTabbedViewName(String tabbedViewName) {
		this.tabbedViewName = tabbedViewName;
	}

	public void setContentViewName(String contentViewName) {
        _contentViewName = contentViewName;
    }

    public void setWindowViewName(String windowViewName) {
        _windowViewName = windowViewName;
    }

    public String getContentViewName() {
        return _contentViewName;
    }

    public String getWindowViewName() {
        return _windowViewName;
    }

    public String getName() {
        return _name;
    }

    public String getLabel() {
        return _label;
    }

    public String getTargetViewPane() {
        return _targetViewPane;
    }

    public Map getRoles() {
        return _roles;
    }

    public void setRoles(Map roles) {
        _roles = roles;
    }

    public Map getParameters() {
        return _parameters;
    }

    public void setParameters(Map parameters) {
        _parameters = parameters;
    }

}
