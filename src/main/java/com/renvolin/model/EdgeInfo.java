package com.renvolin.model;

/**
 * Describes an edge that is still waiting to go into the graph: names and types of both ends, an
 * edge type, and a flag showing whether it has been added.
 */
public class EdgeInfo {
	/**
	 * Create an instance of the object
	 * 
	 * @param type
	 *            one of the integer constants
	 * @param sourceName
	 * @param sourceType
	 * @param targetName
	 * @param targetType
	 * @param edgeType
	 */
	public EdgeInfo(int type, String sourceName, String sourceType,
			String targetName, String targetType, int edgeType) {
		// _type is expected to be one of the FULLNAME_ constants; this is not checked here.
		_type = type;
		_sourceName = sourceName;
		_sourceType = sourceType;
		_targetName = targetName;
		_targetType = targetType;
		_edgeType = edgeType;
		_added = false;
	}

	/**
	 * Return an int representing the type of EdgeInfo
	 * 
	 * @return - int
	 */
	public int getType() {
		return (_type);
	}

	/**
	 * Set the type
	 * 
	 * @param type
	 */
	protected void setType(int type) {
		_type = type;
	}

	/**
	 * The full name of the source
	 */
	public String getSourceName() {
		return _sourceName;
	}

	/**
	 * Set the name of the source
	 * @param sourceName
	 */
	protected void setSourceName(String sourceName) {
		_sourceName = sourceName;
	}

	/**
	 * Return the type of the source
	 */
	public String getSourceType() {
		return (_sourceType);
	}

	/**
	 * The full name of the target
	 */
	public String getTargetName() {
		return (_targetName);
	}

	/**
	 * @param targetName
	 */
	protected void setTargetName(String targetName) {
		_targetName = targetName;
	}

	/**
	 * The type of the target
	 */
	public String getTargetType() {
		return (_targetType);
	}

	/**
	 * What type of edge is this?
	 */
	public int getEdgeType() {
		return (_edgeType);
	}

	/**
	 * a boolean indicating whether or not the edge has been added to the graph
	 * 
	 * @return boolean value. true, if added false, if not
	 */
	protected boolean isAdded() {
		return (_added);
	}

	/**
	 * set the edge as being added to the graph.
	 * @param added true if added
	 */
	protected void added(boolean added) {
		_added = added;
	}

	/**
	 * String representatives of object for logging purposes and debugging
	 * purposes.
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		if (_added) {
			buf.append("Edge has been added\n");
		} else {
			buf.append("Edge has not been added\n");
		}
		buf.append("Source Type: " + _sourceType + " :: " + _sourceName + "\n");
		buf.append("Target Type: " + _targetType + " :: " + _targetName + "\n");
		buf.append("Edge Type: " + _edgeType);
		return buf.toString();
	}

	private int _type;

	private String _sourceName;

	private String _sourceType;

	private String _targetName;

	private String _targetType;

	private int _edgeType;

	private boolean _added = false;

	/**
	 * The FULLNAME_ constants tell which endpoint names are full names: both, source only, target
	 * only, or neither.
	 */
	public static final int FULLNAME_BOTH = 1;

	public static final int FULLNAME_SOURCE = 2;

	public static final int FULLNAME_TARGET = 3;

	public static final int FULLNAME_NEITHER = 4;

}
