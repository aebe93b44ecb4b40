/*
 * Serializable holder for an attachment type, a query name and a column-style map. Each value is
 * set by the constructor and can be replaced by its setter. Serialization needs the map's contents
 * to be serializable.
 */
package com.renvolin.uiprovider;

import java.io.Serializable;
import java.util.Map;

public class DataAttachmentDef implements Serializable {

	private String _attachmentType;
	private String _queryName;
	private Map _columnStyles;
	
	public DataAttachmentDef(String attachmentType, String queryName, Map columnStyles) {
		_attachmentType = attachmentType;
		_queryName = queryName;
		_columnStyles = columnStyles;
	}
	
	public final Map getColumnStyles() {
		return _columnStyles;
	}
	public final void setColumnStyles(Map columnStyles) {
		_columnStyles = columnStyles;
	}
	
	public final String getQueryName() {
		return _queryName;
	}
	public final void setQueryName(String queryName) {
		_queryName = queryName;
	}
	
	public final String getAttachmentType() {
		return _attachmentType;
	}
	public final void setAttachmentType(String attachmentType) {
		_attachmentType = attachmentType;
	}
		
}
