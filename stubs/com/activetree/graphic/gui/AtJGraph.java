// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui;

import com.activetree.common.utils.AtComponentUtil;
import com.activetree.graphic.gui.layout.AtChartLayout;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtJGraphModel;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.AtNodeObject;
import com.activetree.graphic.gui.selection.AtChartSelectionModel;
import com.activetree.graphic.gui.util.AtThumbnailView;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The view of a chart model. It paints its paper and then the model's nodes and links, lets its layout place them
 * (on validation, and after each expansion or collapse), and by default handles the mouse: a click
 * on a tree sign expands or collapses that node, a click elsewhere selects what it hits, and a
 * drag moves a top-level node.
 */
public class AtJGraph extends JPanel implements AtJGraphModel.ModelListener {
    protected AtJGraphModel chartModel;
    protected AtChartLayout chartLayout;
    protected AtChartSelectionModel selectionModel = new AtChartSelectionModel();
    protected AtThumbnailView thumbnailView;
    protected boolean antiAliased;
    protected boolean defaultSelectionEnabled = true;
    protected boolean mouseDragEnabled = true;
    protected boolean outsideViewMouseDragAllowed = true;

    public AtJGraph(AtJGraphModel model) {
        super(null);
        setChartModel(model);
        MouseHandler handler = new MouseHandler();
        addMouseListener(handler);
        addMouseMotionListener(handler);
    }

    public AtJGraphModel getChartModel() { return chartModel; }

    public void setChartModel(AtJGraphModel model) {
        if (chartModel != null) {
            chartModel.removeModelListener(this);
        }
        chartModel = model;
        if (model != null) {
            model.addModelListener(this);
        }
        revalidate();
        repaint();
    }

    public AtChartLayout getChartLayout() { return chartLayout; }

    public void setChartLayout(AtChartLayout layout) {
        chartLayout = layout;
        revalidate();
        repaint();
    }

    public AtChartSelectionModel getSelectionModel() { return selectionModel; }

    public AtThumbnailView getThumbnailView() {
        if (thumbnailView == null) {
            thumbnailView = new AtThumbnailView(this);
            if (chartModel != null) {
                chartModel.addModelListener(thumbnailView);
            }
        }
        return thumbnailView;
    }

    public void setAntiAliased(boolean b) { antiAliased = b; repaint(); }
    public boolean isAntiAliased() { return antiAliased; }
    public void setDefaultSelectionEnabled(boolean b) { defaultSelectionEnabled = b; }
    public void setMouseDragEnabled(boolean b) { mouseDragEnabled = b; }
    public void setOutsideViewMouseDragAllowed(boolean b) { outsideViewMouseDragAllowed = b; }

    /** Listeners that hear the mouse events of the chart (motion too, when they implement it). */
    public void addChartMouseListener(MouseListener l) {
        addMouseListener(l);
        if (l instanceof MouseMotionListener) {
            addMouseMotionListener((MouseMotionListener) l);
        }
    }

    /** Runs the chart layout as part of the component's own layout. */
    public void doLayout() {
        super.doLayout();
        if (chartLayout != null && chartModel != null) {
            Dimension before = new Dimension(getPreferredSize());
            chartLayout.doLayout(this, chartModel);
            if (!before.equals(getPreferredSize())) {
                revalidate();
            }
        }
    }

    public void refresh() {
        doLayout();
        revalidate();
        repaint();
    }

    public void modelChanged(AtJGraphModel model, AtChartObject object, int change) {
        if (chartLayout != null) {
            switch (change) {
                case AtJGraphModel.OBJECT_WILL_EXPAND: chartLayout.objectWillExpand(this, object, model); break;
                case AtJGraphModel.OBJECT_EXPANDED: chartLayout.objectExpanded(this, object, model); break;
                case AtJGraphModel.OBJECT_WILL_COLLAPSE: chartLayout.objectWillCollapse(this, object, model); break;
                case AtJGraphModel.OBJECT_COLLAPSED: chartLayout.objectCollapsed(this, object, model); break;
                default: break;
            }
        } else if (change == AtJGraphModel.OBJECT_EXPANDED || change == AtJGraphModel.OBJECT_COLLAPSED) {
            for (AtChartObject o : model.toNodes()) {
                ((AtNodeObject) o).resizeBoundingBox();
            }
        }
        repaint();
    }

    /** Paints the paper, then the objects. */
    protected void paintComponent(Graphics g) {
        if (antiAliased) {
            AtComponentUtil.applyAntiAlias(g);
        }
        draw(g);
        paintObjects(g);
    }

    /** Paints the paper of the chart: its background colour over the area being painted. */
    public void draw(Graphics g) {
        if (isOpaque()) {
            Rectangle r = g.getClipBounds();
            if (r == null) {
                r = new Rectangle(0, 0, getWidth(), getHeight());
            }
            g.setColor(getBackground());
            g.fillRect(r.x, r.y, r.width, r.height);
        }
    }

    /** Paints the top-level nodes (with what they hold), then the top-level links. */
    public void paintObjects(Graphics g) {
        if (chartModel == null) {
            return;
        }
        AtChartObject[] objs = chartModel.getObjects();
        for (AtChartObject o : objs) {
            if (o instanceof AtNodeObject) {
                o.draw(g);
            }
        }
        for (AtChartObject o : objs) {
            if (o instanceof AtLinkObject) {
                o.draw(g);
            }
        }
    }

    /** Everything the point hits: nodes before what they hold, then the top-level links. */
    public AtChartObject[] findObjectsAt(Point p) {
        List<AtChartObject> hits = new ArrayList<AtChartObject>();
        if (p != null && chartModel != null) {
            for (AtChartObject o : chartModel.getObjects()) {
                collectHits(o, p, hits);
            }
        }
        return hits.toArray(new AtChartObject[hits.size()]);
    }

    public AtChartObject[] findObjectsAt(MouseEvent e) {
        return findObjectsAt(e.getPoint());
    }

    private void collectHits(AtChartObject o, Point p, List<AtChartObject> hits) {
        if (o == null || !o.isVisible()) {
            return;
        }
        if (o.contains(p)) {
            hits.add(o);
        }
        if (o instanceof AtExpandableNodeObject && ((AtExpandableNodeObject) o).isExpanded()) {
            AtExpandableNodeObject n = (AtExpandableNodeObject) o;
            for (AtExpandableNodeObject c : n.getChildList()) {
                collectHits(c, p, hits);
            }
            for (AtLinkObject l : n.getLinkList()) {
                collectHits(l, p, hits);
            }
        }
    }

    /** All selected objects, at any depth. */
    public AtChartObject[] getSelectedObjects() {
        List<AtChartObject> all = new ArrayList<AtChartObject>();
        if (chartModel != null) {
            for (AtChartObject o : chartModel.getObjects()) {
                collectAll(o, all);
            }
        }
        all.removeIf(o -> !o.isSelected());
        return all.toArray(new AtChartObject[all.size()]);
    }

    private void collectAll(AtChartObject o, List<AtChartObject> all) {
        all.add(o);
        if (o instanceof AtExpandableNodeObject) {
            AtExpandableNodeObject n = (AtExpandableNodeObject) o;
            for (AtExpandableNodeObject c : n.getChildList()) {
                collectAll(c, all);
            }
            all.addAll(n.getLinkList());
        }
    }

    public void setObjectSelected(AtChartObject o, boolean selected) {
        if (o != null) {
            o.setSelected(selected);
            repaint();
        }
    }

    public void setObjectsSelected(AtChartObject[] objs, boolean selected) {
        for (int i = 0; objs != null && i < objs.length; i++) {
            if (objs[i] != null) {
                objs[i].setSelected(selected);
            }
        }
        repaint();
    }

    public void setAllObjectsVisible(boolean visible) {
        List<AtChartObject> all = new ArrayList<AtChartObject>();
        if (chartModel != null) {
            for (AtChartObject o : chartModel.getObjects()) {
                collectAll(o, all);
            }
        }
        for (AtChartObject o : all) {
            o.setVisible(visible);
        }
        repaint();
    }

    /** The node, at any depth, whose tree sign is at the point. */
    private AtExpandableNodeObject findTreeSignAt(AtChartObject o, Point p) {
        if (!(o instanceof AtExpandableNodeObject)) {
            return null;
        }
        AtExpandableNodeObject n = (AtExpandableNodeObject) o;
        if (n.isClickedOnTreeSign(p)) {
            return n;
        }
        if (n.isExpanded()) {
            for (AtExpandableNodeObject c : n.getChildList()) {
                AtExpandableNodeObject hit = findTreeSignAt(c, p);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    class MouseHandler extends MouseAdapter {
        private AtNodeObject dragged;
        private Point last;

        public void mouseClicked(MouseEvent e) {
            if (!SwingUtilities.isLeftMouseButton(e) || chartModel == null) {
                return;
            }
            for (AtChartObject o : chartModel.toNodes()) {
                AtExpandableNodeObject n = findTreeSignAt(o, e.getPoint());
                if (n != null) {
                    n.toggleExpansion();
                    repaint();
                    return;
                }
            }
            if (!defaultSelectionEnabled) {
                return;
            }
            AtChartObject[] hits = findObjectsAt(e.getPoint());
            AtChartObject hit = hits.length > 0 ? hits[hits.length - 1] : null;
            if (selectionModel.getSelectionMode() == AtChartSelectionModel.MULTIPLE_SELECTION && e.isControlDown()) {
                if (hit != null) {
                    hit.setSelected(!hit.isSelected());
                }
            } else {
                setObjectsSelected(getSelectedObjects(), false);
                if (hit != null) {
                    hit.setSelected(true);
                }
            }
            repaint();
        }

        public void mousePressed(MouseEvent e) {
            dragged = null;
            last = e.getPoint();
            if (!mouseDragEnabled || chartModel == null) {
                return;
            }
            AtChartObject[] nodes = chartModel.toNodes();
            for (int i = nodes.length - 1; i >= 0; i--) {
                if (nodes[i].isVisible() && nodes[i].getBounds().contains(last)) {
                    dragged = (AtNodeObject) nodes[i];
                    return;
                }
            }
        }

        public void mouseDragged(MouseEvent e) {
            if (dragged == null) {
                return;
            }
            Point p = e.getPoint();
            int x = dragged.getX() + p.x - last.x;
            int y = dragged.getY() + p.y - last.y;
            if (!outsideViewMouseDragAllowed) {
                x = Math.max(0, Math.min(x, getWidth() - dragged.getWidth()));
                y = Math.max(0, Math.min(y, getHeight() - dragged.getHeight()));
            }
            dragged.setLocation(x, y);
            last = p;
            repaint();
        }

        public void mouseReleased(MouseEvent e) {
            dragged = null;
        }
    }
}
