/*
 * A view element that pairs a fixed name with a component model of any type. The model starts null
 * and is replaced through its setter, so callers must cast what getComponentModel returns.
 */
package com.renvolin.admin;

import java.io.Serializable;

public class ContentComponentView extends ContentViewElement implements Serializable
{
    private String _name;
    private Object componentModel;

    public ContentComponentView(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public Object getComponentModel() {
		return componentModel;
	}

	public void setComponentModel(Object componentModel) {
		this.componentModel = componentModel;
	}
}
