/*
 * Base panel for table cells that paint a ProcessData record as a dashboard tile. The record
 * arrives through the data constructor, setData or render, and each of these re-runs setColors.
 * setColors maps the record's state to a header paint and a text paint, which subclasses read back
 * through getHeaderPaint and getTextPaint. paintComponent sets the default font and hands off to
 * the subclass draw method. The subclass composes the tile in the off-screen cellImage and copies
 * it onto the screen graphics; the layout constants below are pixel positions in that image.
 */
package com.renvolin.admin.renderers;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.model.ProcessData;
import com.renvolin.admin.resource.ImageList;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JTable;

/**
 * Abstract base class for all classes that use {@link com.renvolin.admin.model.ProcessData} 
 * data to render the cell component when used in cell editors and cell renderers of table views.
 * It can be used both for "editing" the data inside the cell as well as rendering it.
 */
public abstract class AbstractCellComponent extends InsetPanel implements CellRenderer
{
	public static final Font DEFAULT_FONT = UiConstants.TREE_TABLE_CELL_FONT;
	
	//header paint settings
	public static final Paint NORMAL_HEADER_BACKGROUND = new Color(0, 136, 0);
	public static final Paint NA_HEADER_BACKGROUND = UiConstants.NA_HEADER_BG;
	public static final Paint WARNING_HEADER_BACKGROUND = new Color(255, 204, 0);
	public static final Paint CRITICAL_HEADER_BACKGROUND = new Color(238, 0,  0);
	
	//text paint settings
	public static final Paint NORMAL_TEXT_FOREGROUND = UiConstants.NORMAL_TEXT_FG;
	public static final Paint NA_TEXT_FOREGROUND = UiConstants.NA_TEXT_FG;
	public static final Paint WARNING_TEXT_FOREGROUND = UiConstants.WARNING_TEXT_FG;
	public static final Paint CRITICAL_TEXT_FOREGROUND = UiConstants.CRITICAL_TEXT_FG;

	public static final Paint SELECTION_CELL_BACKGROUND = UiConstants.DEFAULT_SELECTION_BACKGROUND;
	public static final Paint NORMAL_CELL_BACKGROUND = UiConstants.NORMAL_CELL_BACKGROUND;
	
	public static final ImageIcon DASH_R4_CLOCK = ImageList.IMAGE_LIST.DASH_R4_CLOCK;
	public static final ImageIcon DASH_R4_OVAL = ImageList.IMAGE_LIST.DASH_R4_OVAL;
	public static final ImageIcon DASH_R4_TREND_UP = ImageList.IMAGE_LIST.DASH_R4_TREND_UP;
	public static final ImageIcon DASH_R4_TREND_DOWN = ImageList.IMAGE_LIST.DASH_R4_TREND_DOWN;
	public static final ImageIcon DASH_R4_TREND_FLAT = ImageList.IMAGE_LIST.DASH_R4_TREND_FLAT;
	
	/**
	 * The header band spans y 10 to 26, so the title baseline at y 22 falls inside it.
	 */
	public static final Rectangle headerShape = new Rectangle(13, 10, 142, 16);
	public static final Point titleTextLocation = new Point(16, 22);
	/**
	 * The layout is a two-by-two grid. Left slots sit at x 13 and right slots at x 90; top icons
	 * start at y 42 and bottom icons at y 84. Each key baseline (38, 80) sits just above its icon.
	 */
	public static final Point topLeftIconLocation = new Point(13, 42);
	public static final Point bottomLeftIconLocation = new Point(13, 84);
	public static final Point topRightIconLocation = new Point(90, 42);
	public static final Point bottomRightIconLocation = new Point(90, 84);
	public static final Point keyTopLeftLocation = new Point(13, 38);
	public static final Point valueTopLeftLocation = new Point(14, 57);
	public static final Point keyBottomLeftLocation = new Point(13, 80);
	public static final Point valueBottomLeftLocation = new Point(14, 100);
	public static final Point  keyTopRightLocation = new Point(90, 38);
	public static final Point valueTopRightLocation = new Point(90, 57);
	public static final Point keyBottomRightLocation = new Point(90, 80);
	public static final Point valueBottomRightLocation = new Point(90, 97);
	/**
	 * The icon-text x of 100 is 10 pixels right of the right-column icon edge at 90, so those
	 * values are written over the oval icons.
	 */
	public static final Point bottomRightIconTextLocation = new Point(100, 98);
	public static final Point topRightIconTextLocation = new Point(100, 56);
	
	
	/**
	 * Field initializers run in source order, so this must stay above cellImage. If it were moved
	 * below, it would still be null when cellImage reads its size, and construction would throw.
	 */
	private ImageIcon CELL_ICON = ImageList.IMAGE_LIST.TREE_TABLE_UNCOVERED_ICON;
	/**
	 * There is one ARGB buffer per component, sized like the uncovered tree-table icon, and it is
	 * reused by every draw call rather than reallocated.
	 */
	protected  BufferedImage cellImage = new BufferedImage(CELL_ICON.getIconWidth(),
			CELL_ICON.getIconHeight(),
			BufferedImage.TYPE_INT_ARGB) {
		// BufferedImage.getGraphics delegates to createGraphics, so the subclasses' getGraphics
		// calls also start with the cell font.
		public Graphics2D createGraphics() {
			Graphics2D g2d = super.createGraphics();
			g2d.setFont(DEFAULT_FONT);
			return g2d;
		}
	};
	protected ProcessData processData;
	protected Paint headerPaint;
	protected Paint textPaint;

	/**
	 * render records these values; selected is what isSelected returns, and paintBackground picks
	 * its colour from it.
	 */
	protected JTable table;
	protected Object value;
	protected boolean selected;
	protected boolean hasFocus;
	protected int row;
	protected int column;

	public AbstractCellComponent() {
		super();
		setFont(DEFAULT_FONT);
	}

	/**
	 * setColors runs here, so a component built with data has its paints ready before the first
	 * paint. A null argument leaves both paints null.
	 */
	public AbstractCellComponent(ProcessData performance) {
		super();
		this.processData = performance;
		setColors();

		setFont(DEFAULT_FONT);
	}

	// state: ProcessData.NOT_AVAILABLE, NORMAL, WARNING or CRITICAL
	private void setColors() {
		if(processData == null) {
			return;
		}
		int state = processData.getState();
		if(state == ProcessData.NOT_AVAILABLE) {
			this.headerPaint = NA_HEADER_BACKGROUND;
			this.textPaint = NA_TEXT_FOREGROUND;

		} else if(state == ProcessData.NORMAL) {
			this.headerPaint = NORMAL_HEADER_BACKGROUND;
			this.textPaint = NORMAL_TEXT_FOREGROUND;

		} else if(state == ProcessData.WARNING) {
			this.headerPaint = WARNING_HEADER_BACKGROUND;
			this.textPaint = WARNING_TEXT_FOREGROUND;
		} else if(state == ProcessData.CRITICAL) {
			this.headerPaint = CRITICAL_HEADER_BACKGROUND;
			this.textPaint = CRITICAL_TEXT_FOREGROUND;
		}
	}
	
	/**
	 * render stores the table context and recomputes colours but does not repaint; the caller must
	 * paint the component afterwards.
	 */
	public void render(JTable table, ProcessData processData, boolean selected, boolean hasFocus, int row, int column) {
		this.table = table;
		this.processData = processData;
		this.selected = selected;
		this.hasFocus = hasFocus;
		this.row = row;
		this.column = column;
		setColors();
	}
	
	/**
	 * Sets the model data for the cell component.
	 * @param newData
	 */
	public void setData(ProcessData newData) {
		processData = newData;
		setColors();
	}
	/**
	 * This reads the same icon that sizes cellImage, so the reported cell size equals the
	 * off-screen image size.
	 */
	public int getCellWidth() {
		return ImageList.IMAGE_LIST.TREE_TABLE_UNCOVERED_ICON.getIconWidth();
	}

	public int getCellHeight() {
		return ImageList.IMAGE_LIST.TREE_TABLE_UNCOVERED_ICON.getIconHeight();
	}
	public boolean isSelected() {
		return selected;
	}
	
	public ProcessData getProcessData() {
		return processData;
	}
	
	public Paint getHeaderPaint() {
		return headerPaint;
	}
	
	public Paint getTextPaint() {
		return textPaint;
	}
	/**
	 * Setting the font on the screen graphics before draw keeps any text drawn directly on it
	 * consistent with the off-screen text.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setFont(DEFAULT_FONT);
		draw(g);
	}

	/**
	 * The fill uses the component's size, not the image's size, leaving a 3-pixel border on each
	 * side. A 100×50 component, for example, gets a 94×44 fill at (3, 3), and the template drawn
	 * first shows through that border.
	 */
	protected void paintBackground(Graphics2D g2d) {
		if(isSelected()) {
			g2d.setPaint(SELECTION_CELL_BACKGROUND);
		} else {
			g2d.setPaint(NORMAL_CELL_BACKGROUND);
		}
		g2d.fillRect(3, 3, getWidth() - 6 , getHeight() - 6);
	}
}
