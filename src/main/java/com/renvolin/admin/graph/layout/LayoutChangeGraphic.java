/*
 * Serializable contract for graphics carrying two settable flags, layout-changed and displayable.
 */
package com.renvolin.admin.graph.layout;

import java.io.Serializable;

public interface LayoutChangeGraphic extends Serializable {
	
	public void setLayoutChanged(boolean change) ;
	
	public boolean isLayoutChanged() ;
	
	public void setDisplayable( boolean b ) ;
	
	public boolean isDisplayable() ;
}
