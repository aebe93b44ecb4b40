package com.renvolin.admin.callgraph;

/**
 * This class represents a Graph on a callPath. This means every call path will
 * have a graph associated with it. This hecp object represents the graph title
 * and data.
 */
public class RandomGraphHCPObject extends HierarchicalCallPathObject {

	protected String graphTitle;

	protected RandomGraphSeriesData nodeData;

	/**
	 * Leaves the title and data null.
	 */
	public RandomGraphHCPObject() {
	}

	/**
	 * Constructs an instance.
	 *
	 * @param stackID     the stack id.
	 * @param serialNo    the node number.
	 * @param displayName the text to be displayed.
	 * @param groupID     the group id.
	 * @param nodeData    the data to be displayed as graph.
	 * @param graphTitle  the graph title.
	 */
	public RandomGraphHCPObject(int stackID, int serialNo, String displayName, String groupID,
			RandomGraphSeriesData nodeData, String graphTitle) {

		super(stackID, serialNo, displayName, groupID);
		this.nodeData = nodeData;
		this.graphTitle = graphTitle;
	}

	/**
	 * gets the graph title.
	 * 
	 * @return the graph title.
	 */
	public String getGraphTitle() {
		return graphTitle;
	}

	/**
	 * sets the graph title.
	 * 
	 * @param graphTitle the graph title.
	 */
	public void setGraphTitle(String graphTitle) {
		this.graphTitle = graphTitle;
	}

	/**
	 * Get the data to be displayed as graph associated with this node.
	 * 
	 * @return the data to be displayed as graph associated with this node.
	 */
	public RandomGraphSeriesData getNodeData() {
		return nodeData;
	}

	/**
	 * Sets the data to be displayed as graph associated with this node.
	 * 
	 * @param nodeData the data to be displayed as graph associated with this node.
	 */
	public void setNodeData(RandomGraphSeriesData nodeData) {
		this.nodeData = nodeData;
	}
}
