/*
 * Paints a parent-child edge from its prebuilt multilink graphic, with optional selection styling;
 * it draws nothing when hidden or when no multilink is set.
 */
package com.renvolin.admin.treegraph.view;

import com.activetree.graphic.gui.util.AtChartUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

@SuppressWarnings("serial")
public class ParentChildNonStraightLinkGraphic extends ArchitectureNonStraightLinkGraphic {
    public ParentChildNonStraightLinkGraphic(ParentChildLinkViewObject linkObj) {
        super(linkObj);

        pcEdgeViewObj = linkObj;
    }

    /**
     * Link view this graphic was built for, stored by the constructor.
     */
    ParentChildLinkViewObject pcEdgeViewObj = null;

    @Override
    public void draw(Graphics g) {
        if (isVisible() == false) {
            return;
        }

        // The stroke is saved before setBasicGraphicProperties changes the context, but color and
        // font are saved after it, so the final restores return to those values.
        Graphics2D g2d = (Graphics2D) g;
        Stroke oldStroke = g2d.getStroke();

        AtChartUtil.setBasicGraphicProperties(g, this);

        Color oldColor = g2d.getColor();
        Font oldFont = g2d.getFont();

        if (multiLinkGraphic == null) {
            g2d.setStroke(oldStroke);
            g2d.setColor(oldColor);
            g2d.setFont(oldFont);
            return;
        }

        int selectionType = getSelectionType();

        // Selection type 1 fills the selection box behind the lines before they are drawn; type 2
        // calls select after the lines, so its marks lie on top.
        if (isSelected() == true && selectionType == 1) {
            g2d.setPaint(getSelectionColor());

            if (lineSelectionBBox != null) {
                g2d.fill(lineSelectionBBox);
            }
        }

        // Lines take the foreground color when one is set, otherwise whatever
        // setBasicGraphicProperties left.
        if (getForeground() != null) {
            g2d.setPaint(getForeground());
        }
        
        if (multiLinkGraphic != null) {
            multiLinkGraphic.draw(g);
        }
        
        if (isSelected() == true && selectionType == 2) {
            select(g2d);
        }

        g2d.setColor(oldColor);
        g2d.setFont(oldFont);
        g2d.setStroke(oldStroke);
        return;
    }
}
