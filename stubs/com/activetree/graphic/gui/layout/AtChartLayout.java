// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.layout;

import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtJGraphModel;

import java.io.Serializable;

import javax.swing.JComponent;

/** Places the objects of a chart model in its view, and hears of expansions and collapses. */
public interface AtChartLayout extends Serializable {
    void doLayout(JComponent view, AtJGraphModel model);

    void objectWillExpand(JComponent view, AtChartObject object, AtJGraphModel model);

    void objectExpanded(JComponent view, AtChartObject object, AtJGraphModel model);

    void objectWillCollapse(JComponent view, AtChartObject object, AtJGraphModel model);

    void objectCollapsed(JComponent view, AtChartObject object, AtJGraphModel model);
}
