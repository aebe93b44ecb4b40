/*
 * Shows a ContentRandomGraphView as a RandomTimeGraphView inside a scroll pane, with 5-pixel
 * insets on both the panel and the graph.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.ContentRandomGraphView;
import com.renvolin.admin.client.InsetPanel;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.io.Serializable;

import javax.swing.JScrollPane;

public class RandomGraphViewer extends InsetPanel implements Serializable {

	protected ContentRandomGraphView metadata;

	protected LayeredGraphViewer graph;

	public RandomGraphViewer(ContentRandomGraphView metadata) {
		super(new BorderLayout(1, 1), new Insets(5, 5, 5, 5));
		this.metadata = metadata;
		graph = new RandomTimeGraphView();
		graph.setBackground(SystemColor.white);
		graph.setInsets(5, 5, 5, 5);
		// The metadata object itself becomes the graph's model.
		graph.setModel(metadata);

		JScrollPane graphScroller = new JScrollPane(graph);

		setBackground(SystemColor.white);

		add(graphScroller, BorderLayout.CENTER);

	}

}
