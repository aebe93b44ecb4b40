/*
 * Draws a header either as a framed label strip or, when the header has a layout, with the
 * component built from that layout filling the whole cell. The frame and label are painted in
 * paintComponent as for a footer. Swing paints child components afterwards, so a layout view
 * covers what it overlaps. calculateHeight uses the layout view's preferred height when one
 * exists.
 */
package com.renvolin.admin.portal.view;

import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.portal.data.Header;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Draws Header in the portal.
 */
public class
	HeaderView
extends PortalViewBase
{
  protected Header header;

  /**
   * Null unless the header had a layout at construction; calculateHeight picks its source from
   * this.
   */
  protected JComponent layoutComponent;


  public HeaderView(Header header, GuiContentView cvComp)	{
    super(	new GridBagLayout(),
		    	new Insets(3, 3, 3, 3),
    			null,
    			header, cvComp);

		super.setPaintBorder(false);

    this.header = header;

		super.setBackground(PortalViewConstants.PORTAL_BG_COLOR);


    if (header.getLayout() != null) {
			// Built once from the layout present now; a layout set on the header later is not
			// shown.
			layoutComponent = PageView.createViewFromLayout(header.getLayout(), cvComp);

			add(layoutComponent,
				new GridBagConstraints(0,
															0,
				                        1,
				                        1,
				                        1.0,
				                        1.0,
				                        GridBagConstraints.NORTHWEST,
				                        GridBagConstraints.BOTH,
				                        new Insets(0, 0, 0, 0),
				                        0,
				                        0));
    }
  }

  public Header getHeader() {
    return header;
  }

  /**
   * Only swaps the model; the label follows the new header on the next paint, but any layout view
   * stays as built.
   */
  public void setHeader(Header header) {
    this.header = header;
	}

	public String getLabel() {
		// For headers made by the full Header constructor this is "Header".
		return header.getTitle();
	}

	protected int calculateHeight() {

		if (layoutComponent == null) {
			return super.calculateHeight();
		} else {
			// Preferred height of the layout view, e.g. 80, is returned as is, without adding this
			// view's insets.
			Dimension d = layoutComponent.getPreferredSize();
			return d.height;
		}
	}

  public void	paintComponent(Graphics g)	{
    Graphics2D	g2d = (Graphics2D) g;
    Insets	insets = getInsets();
    Dimension	d = getSize();

		//paint background with default color
    g2d.setColor(getBackground());

    g2d.fill(new Rectangle(0, 0, d.width, d.height));

    Color	borderColor;

		if (select) {
			borderColor = PortalViewConstants.SELECTION_BORDER_COLOR;
		} else {
			borderColor = PortalViewConstants.NORMAL_BORDER_COLOR;
		}

		//paint border
    g2d.setColor(borderColor);

    Rectangle r = new Rectangle(	insets.left,
	   															insets.top,
	   															d.width - insets.right - insets.left,
	   															d.height - insets.bottom - insets.top);

    g2d.fill(r);

		g2d.setColor(PortalViewConstants.HEADER_BG_COLOR);

		// 2 pixels in from each side, leaving a 2-pixel frame of border colour.
		Rectangle	bgRect = new Rectangle(	r.x + 2,
	   																r.y + 2,
	   																r.width - 4,
	   																r.height - 4);

    g2d.fill(bgRect);

    FontMetrics fm = getFontMetrics(getFont());

    Object value = getLabel();
    String label = "";

    if (value != null) {
      if (value instanceof String)
        label = (String) value;
      else if (value instanceof ImageIcon) {
      } else {
        label = value.toString();
      }
    }

    // We have to truncate the label if it is too long.
    int availableWidth = bgRect.width;
    // Example: width 300 and insets 3 give 294, then 290, then 284 pixels for the label.
    availableWidth -= getInsets().left;
    availableWidth -= getInsets().right;

    int labelWidth = fm.stringWidth(label);

    String str = label;

    // Labels as wide as the space or wider are cut by GuiUtil to fit.
    if (labelWidth >= availableWidth) {
      str = GuiUtil.truncateString(label, availableWidth, fm);
    }

    labelWidth = fm.stringWidth(str);

		g2d.setPaint(PortalViewConstants.TEXT_FOREGROUND);

		// getWidth and getHeight match d here; other alignments than these three draw no label.
		if (getAlignment() == SwingConstants.CENTER) {
			int	cx = getWidth() / 2;
			int	cy = getHeight() / 2;

			int	x = cx - labelWidth / 2;
			// Baseline a third of the font height below the midline: height 40 and font height 12
			// give y = 24.
			int	y = cy + fm.getHeight() / 3;

      g2d.drawString(str, x, y);
		} else if (getAlignment() == SwingConstants.LEADING) {
			int	x = getInsets().left;
			int	y = getHeight() / 2;

			y += fm.getHeight() / 3;

	    g2d.drawString(str, x, y);
		} else if (getAlignment() == SwingConstants.TRAILING) {
			int	x = getWidth() - getInsets().right;
			x -= labelWidth;

			int	cy = getHeight() / 2;
			int	y = cy + fm.getHeight() / 3;

      g2d.drawString(str, x, y);
		}
  }
}
