package com.renvolin.admin.callgraph;

/**
 * A point on a call path that carries a value (a Number) as well as its call path identity, as
 * plotted by RandomTimeGraphView.
 */
public class ValueObject extends CallPathObject {

	/**
	 * Held as Object so any Number fits. Readers cast it, and it is null after the no-argument
	 * constructor.
	 */
	protected Object value;

	public ValueObject() {
	}

	public ValueObject(int stackID, int serialNo, String displayName, String groupID, Object value) {
		super(stackID, serialNo, displayName, groupID);
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
