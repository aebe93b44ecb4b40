/*
 * A view element with a fixed name and a Portal model. The model starts null and is stored and
 * returned by reference through its setter and getter.
 */
package com.renvolin.admin;

import com.renvolin.admin.portal.data.Portal;

import java.io.Serializable;

public class ContentPortalView extends ContentViewElement implements Serializable
{
    private String _name;
    private Portal portalModel;

    public ContentPortalView(String name) {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public Portal getPortalModel() {
		return portalModel;
	}

	public void setPortalModel(Portal portalModel) {
		this.portalModel = portalModel;
	}
}
