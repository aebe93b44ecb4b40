/*
 * Content element that holds a HierarchicalManagedEntityTransactionModel together with a context
 * display text and a height for the control that shows that text.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.ContentViewElement;

import java.io.Serializable;

public class ContentHierarchicalManagedEntityTransactionView extends ContentViewElement implements Serializable 
{
	protected HierarchicalManagedEntityTransactionModel model;
	 /**
	  * Read by GanttChartViewComponent.refreshUI and passed to the graph as its message; a null
	  * value is shown as an empty string.
	  */
	 protected String contextDisplayText;
	 /**
	  * Defaults to 100; the setter accepts any int.
	  */
	 protected int contextDisplayControlHeight = 100;

	public HierarchicalManagedEntityTransactionModel getModel() {
		return model;
	}

	public void setModel(HierarchicalManagedEntityTransactionModel model) {
		this.model = model;
	}

	public String getContextDisplayText() {
		return contextDisplayText;
	}

	public void setContextDisplayText(String contextDisplayText) {
		this.contextDisplayText = contextDisplayText;
	}

	public int getContextDisplayControlHeight() {
		return contextDisplayControlHeight;
	}

	public void setContextDisplayControlHeight(int contextDisplayControlHeight) {
		this.contextDisplayControlHeight = contextDisplayControlHeight;
	}
	 
	 
}
