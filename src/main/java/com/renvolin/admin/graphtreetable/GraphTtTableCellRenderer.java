/*
 * Draws a table cell as a horizontal bar with a label over a white or selection background.
 * getTableCellRendererComponent stores the cell value, selection and focus in fields and returns
 * this one shared panel, which paintComponent then paints as background, bar and text. A scale
 * cell value instead gets the Scale component. Subclasses can override getBarX1 and getBarX2 to
 * set the bar's pixel span. getTextX reads the graphx and graphw fields that paintBar sets, so
 * paintBar must run before paintText.
 */
package com.renvolin.admin.graphtreetable;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.swing.scale.Scale;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class GraphTtTableCellRenderer extends JPanel implements TableCellRenderer
{
    /**
     * Label for a cell that is not executed and carries no execution info.
     */
    public static final String NOT_EXECUTED = "Not executed";
	
    protected AbstractTreeTableCellData cellData;
    protected boolean selected;
    protected boolean hasFocus;
    protected java.awt.Font font = new java.awt.Font(null, Font.PLAIN, 11);
    protected Scale numberScale;

    public GraphTtTableCellRenderer(Scale nf)
    {
        this.setFont(font);
        super.setFocusable(true);
        numberScale = nf;
    }

    /**
     * Sets paddings for rendered cell.
     *
     * @param topInset Top padding value.
     */
    public void setCellInsetAtTop(int topInset)
    {
        // Changes the shared insets object, which narrows the bar through getCellWidth and sets
        // its vertical padding in paintBar.
        insets.top = topInset;
    }

    /**
     * Sets paddings for rendered cell.
     *
     * @param bottomInset Bottom padding value.
     */
    public void setCellInsetAtBottom(int bottomInset)
    {
        insets.bottom = bottomInset;
    }

    /**
     * Returns cell top padding value.
     *
     * @return Cell top padding value.
     */
    public int getCellInsetAtTop()
    {
        return insets.top;
    }

    /**
     * Returns cell bottom padding value.
     *
     * @return Cell bottom padding value.
     */
    public int getCellInsetAtBottom()
    {
        return insets.bottom;
    }

    // implements javax.swing.table.TableCellRenderer
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value, 
                                                   boolean selected, 
                                                   boolean hasFocus, 
                                                   int row, int column)
    {
      // Scale cells skip the bar drawing and reuse the one Scale given to the constructor.
      if(value instanceof GraphTreeTableScaleCellData)
      {
        numberScale.repaint();
        return numberScale;
      }
	
      // Any other value must be an AbstractTreeTableCellData or the cast throws; the fields set
      // here are what the next paint uses.
      cellData = (AbstractTreeTableCellData) value;
      this.selected = selected;
      this.hasFocus = hasFocus;
           
      graphColor = GuiUtil.getColor(cellData.getBarColor());
      this.setToolTipText(cellData.getTooltip());
      this.repaint();      
			
      return this;	
    }

    //------------------------------- paint support -----------------------//

    protected Color selectionBackground = UiConstants.SELECTION_CELL_BACKGROUND;
    protected Color selectionForeground = SystemColor.black;
    protected Color background = SystemColor.white;
    protected Color selectionTextColor = SystemColor.black;
    protected Color textColor = SystemColor.black;
    protected Color graphColor;
    protected Color focusColor = SystemColor.yellow;
    protected Insets insets = new Insets(2, 2, 2, 2);
    /**
     * Set by paintBar and read by getTextX to place the label relative to the bar.
     */
    float graphx,graphw; // for painting of text near bars
    protected Rectangle graphBbox;

    public Insets getInsets()
    {
        return insets;
    }
	
	public Color getSelectionBackground()
	{
		return selectionBackground;	
	}	
	
	public Color getNormalBackground()
	{
	    return background;
	}
	
    public Color getSelectionTextColor()
    {
        return selectionTextColor;
    }
    
    public Color getNormalTextColor()
    {
        return textColor;
    }

    public Color getBarColor()
    {
        return graphColor;
    }
    
	public Color getFocusColor()
	{
	    return focusColor;
	}

    public int getCellWidth()
    {
        Dimension d = this.getSize();
        // Width is size minus one minus the left and right insets; with the default insets a
        // 104-pixel cell gives 99.
        int width = d.width - 1;
        Insets insets = getInsets();
        if (insets != null)
        {
            width -= insets.left;
            width -= insets.right;
        }
        return width;
    }

    public void paintComponent(java.awt.Graphics graphics)
    {
        Graphics2D g = (Graphics2D) graphics;
		super.paintComponent(g);
        paintBackground(graphics);
        paintBar(graphics);
        paintText(graphics);
        this.paintFocusBorder(graphics);
    }
    
    protected void paintBackground(Graphics graphics)
    {
        Graphics2D g = (Graphics2D) graphics;
        Dimension d = this.getSize();
        if (selected)
        {
            g.setColor(this.getSelectionBackground());
        }
        else
        {
            g.setColor(this.getNormalBackground());
        }
 
        // Fills the full component, not the inset area, so no gap shows around the bar.
        g.fillRect(0, 0, d.width, d.height);
	}	       

	protected void paintFocusBorder(Graphics graphics)
	{
	}
        
	
    protected void paintBar(Graphics graphics)
    {
        Graphics2D g = (Graphics2D) graphics;

        float start = getBarX1(this.cellData);
        float end = getBarX2(this.cellData);
        graphx = start;
        double graphy = insets.top;
        graphw= end-start;
        double graphh = this.getSize().height - insets.bottom - insets.top;
        // Bars narrower than one pixel, reversed ones included, are widened to one pixel.
        if (graphw<1) graphw  = 1;

        graphBbox =
            new Rectangle((int) graphx, (int) graphy,
                             (int) graphw,
                             (int) graphh);
        g.setColor(this.getBarColor());
        // Not-executed cells still get a bounding box, which the label is placed against, but no
        // bar is filled.
        if (this.cellData.isExecuted())
            g.fill(graphBbox);
    }

    protected float getBarX1(AbstractTreeTableCellData cellData)
    {
        // Begin and end are percentages of the inner width: begin 25 on a 200-pixel width gives x
        // 50.
        float factor1 = cellData.getBegin() / 100;
		float start = (factor1 * getCellWidth()); 

		return start;
    }

    protected float getBarX2(AbstractTreeTableCellData cellData)
    {
        float factor2 = cellData.getEnd() / 100;
        float end = (factor2 * getCellWidth()); 

		return end;
    }
    
    protected void paintText(Graphics graphics)
    {
        Graphics2D g = (Graphics2D) graphics;
        FontMetrics fm = getFontMetrics(getFont());
        String text =  getForegroundText(cellData);

        if (selected)
        {
            g.setColor(this.getSelectionTextColor());
        }
        else
        {
            g.setColor(this.getNormalTextColor());
        }

        g.setFont(this.getFont());
	
		int tx = (int)getTextX(text, fm);
		int ty = (int)getTextY(text,fm);
		
  	    g.drawString(text, tx, ty);
    }
    
	/**
	 * Not-executed cells show their execution info or NOT_EXECUTED; otherwise the label is end
	 * minus begin with a percent sign.
	 */
	protected String getForegroundText(AbstractTreeTableCellData cellData)
	{
				
		if(!cellData.isExecuted())
		{
		  if(cellData.getExecutionInfo() != null)
		  {
			return cellData.getExecutionInfo();
		  }
		  else
		  {
			return NOT_EXECUTED;
		  }
		}
		
		// this will be percentual time
		float percentTime = cellData.getEnd() - cellData.getBegin();
		
		// left only 2 digits after dot
		String text = String.valueOf(percentTime);
		// Cuts the decimals rather than rounding: 33.456 gives "33.45", while 12.5 stays "12.5".
		int idx = text.indexOf('.');
		int precision = 2;

		if(idx >= 0)
		{
		  String fraction = text.substring(idx + 1);
		  if(fraction != null && fraction.length() < 2)
		  {
		 	precision = fraction.length();
		  }

		  text = text.substring(0, idx + 1 + precision);
		}
		
		// Exact 0 and 100 show as whole numbers instead of "0.0" and "100.0".
		if(percentTime == 0)
		{
		  text = "0";
		}
		
		if(percentTime == 100)
		{
		  text = "100";
		}

		text += "%";
		
		return text;
	}

	
	protected float getTextX(String text, FontMetrics fm)
	{
	    // Centres the label on the bar, then keeps it inside the cell. A label wider than the bar
	    // moves just right of it, or just left when the right side would overrun. Example: a bar
	    // at 50 of width 20 with a 40-pixel label centres at 40. The label is wider than the bar,
	    // so it moves to 71. If 71 + 40 passes the cell width, it goes to 50 - 40 - 1 = 9.
	    int cellWidth = this.getCellWidth();
		// center text on pixel area		
		float textx =graphx + (graphw - fm.stringWidth(text))/2;
		
		// check text bounds inside cell
	    if (textx < 0)
        {
            textx = 0;
        }
			 
        if ((textx + fm.stringWidth(text)) > cellWidth)
        {
            textx = cellWidth - fm.stringWidth(text); 
        }
      
		float stringWidth = fm.stringWidth(text);
		if(stringWidth > graphw)
		{
		  float gx1 = graphx;
		  float gx2 = (graphx+graphw);
		  textx = gx2+1; 
                      
		  // rollback to limit of cell
		  if ((textx + fm.stringWidth(text)) > cellWidth)
		  {
	             textx = gx1 - stringWidth - 1;
		  }        
		}
  
		return textx;
	}
    
    /**
     * The baseline is half the height plus a third of the font height, both using integer
     * division: height 28 with font height 14 gives 14 + 4 = 18.
     */
    protected float getTextY(String text,FontMetrics fm)
	{
        // to place by center
        float tyc = this.getSize().height / 2;
        // compensate so the text will not be to center
        return tyc + fm.getHeight()/3;
	}
}
