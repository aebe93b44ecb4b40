/*
 * Holds shared user-interface constants: labels looked up once through
 * ResourceManager.MESSAGE_RESOURCE, numeric option codes, HTML fragments, Swing colors, fonts,
 * cursors and rendering-type keys. Every field is static and is set during class initialization in
 * textual order. Later fields can therefore build on earlier ones: the table selection colors
 * reuse selBg and SELECTION_FOREGROUND, and the two static blocks paint their images before the
 * TexturePaint fields wrap them. Values taken from UIManager and SystemColor reflect whatever look
 * and feel is in place when the class first loads.
 */
package com.renvolin.admin;

import com.renvolin.admin.resource.ResourceManager;
import com.activetree.common.resource.AtConstants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.swing.UIManager;

public class UiConstants {

    /**
     * Each label is fetched with the key shown when the class initializes, and the final field
     * keeps that text from then on.
     */
    public static final String ABOUT = ResourceManager.MESSAGE_RESOURCE.getText("About");
    public static final String ORACLE_ENTERPRISE_MANAGER = ResourceManager.MESSAGE_RESOURCE.getText("OracleEnterpriseManager");
    public static final String GRID_CONTROL = ResourceManager.MESSAGE_RESOURCE.getText("GridControl");
    /**
     * Joins the two looked-up texts with a single space, so it follows whatever each key resolved
     * to.
     */
    public static final String ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL = ORACLE_ENTERPRISE_MANAGER + " " + GRID_CONTROL;
    public static final String ABOUT_ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL = ABOUT + " " + GRID_CONTROL;
    public static final String USERNAME = ResourceManager.MESSAGE_RESOURCE.getText("Username");
    public static final String PASSWORD = ResourceManager.MESSAGE_RESOURCE.getText("Password");
    public static final String SIGNIN = ResourceManager.MESSAGE_RESOURCE.getText("SignIn");
    
    public static final String CUSTOM_DASHBOARD_INFO       = "CUSTOM_DASHBOARD_INFO";
    public static final String COPY = ResourceManager.MESSAGE_RESOURCE.getText("Copy");
    public static final String ERROR = ResourceManager.MESSAGE_RESOURCE.getText("Error");
    public static final String OK = ResourceManager.MESSAGE_RESOURCE.getText("OK");
    public static final String CANCEL = ResourceManager.MESSAGE_RESOURCE.getText("Cancel");
    public static final String ADD = ResourceManager.MESSAGE_RESOURCE.getText("Add");
    public static final String EDIT = ResourceManager.MESSAGE_RESOURCE.getText("Edit");
    public static final String DELETE = ResourceManager.MESSAGE_RESOURCE.getText("Delete");
    public static final String YES = ResourceManager.MESSAGE_RESOURCE.getText("Yes");
    public static final String NO = ResourceManager.MESSAGE_RESOURCE.getText("No");

    /**
     * This field is not final, so any code can reassign it, and every later read sees the new
     * value.
     */
    public static int DEFAULT_ARROW_BASE_DIAGONAL_DISTANCE = 6;
	public static final int TRUNCATE_LEADING = 1;
	public static final int TRUNCATE_TRAILING = 2;
	public static final int PORT_WIDTH = 8;
	public static final int PORT_HEIGHT = 8;
	
	
    /**
     * VERTICAL/HORIZONTAL, the TRUNCATE_ pair and the PROPERTY_SHEET_ pair all reuse the values 1
     * and 2, so a value alone does not tell which group it came from.
     */
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    public static final int DEFAULT_DISPLAY = 0;
    public static final int PROPERTY_SHEET_FOR_SINGLE_ROW = 1;
    public static final int PROPERTY_SHEET_FOR_MULTIPLE_ROW = 2;
    public static final int LEFT_COLUMN_WIDTH = 200;
	public static final String MANAGER_UNAVAILABLE_MESSAGE = "Manager not found. Manager may be unavailable or starting up.";
	/**
	 * These HTML fragments already carry their quoting. The color constants include the single
	 * quotes around the value, so they go straight after an attribute's equals sign. The font
	 * string opens a font tag, padded with spaces, and does not close it.
	 */
	public static final String RENVOLIN_NORMAL_FONT = " <font face='Arial, Helvetica, sans-serif' color='#000099' size='1'> ";	
	public static final String DEFAULT_HTML_BG_COLOR = "'#000099'";
	public static final String PROPERTY_STRING = "Property";
	public static final String PROPERTY_VALUE = "Value";
	public static final String ALTERNATIVE_ROW_BG_COLOR = "'#E6E6E6'";
	
	public static final String NO_VALUE = "n/a";
    
    /**
     * A null face name makes java.awt.Font use its logical font named Default, and HEADER_FONT and
     * TREE_TABLE_CELL_FONT below depend on that.
     */
    public static final String DEFAULT_FONT_FACE  = null;
    public static final int    DEFAULT_FONT_STYLE = Font.PLAIN;
    public static final int    DEFAULT_FONT_SIZE  = 10;   

    public static final String FAILED = "FAILED";
    public static final String SUCCESS = "SUCCESS";
    public static final String DEFAULT_WINDOW_VIEW_NAME = "default";
    public static final String DEFAULT_VIEW_PANE_NAME = "Default.ContentViewPane1";

    /**
     * UIManager.getColor returns what the installed look and feel holds for the key at class
     * initialization, or null if the key is absent; the value is not refreshed later.
     */
    private static final Color selBg = UIManager.getColor("Table.selectionBackground");
    public static final Color SELECTION_CELL_BACKGROUND = new Color(204,204,255,255);
    public static final Color SELECTION_FOREGROUND      = UIManager.getColor("Table.selectionForeground");
    
    public static final Color TABLE_SELECTION_BG        = selBg; 
    public static final Color TABLE_SELECTION_FG        = SELECTION_FOREGROUND; 
    
    public static final Color DEFAULT_SELECTION_BACKGROUND = SELECTION_CELL_BACKGROUND;
    
    /**
     * Each darker() call multiplies every channel by 0.7 and truncates, so #336699 (51,102,153)
     * becomes (35,71,107) and then (24,49,74); all four text colors come out equal.
     */
    public static final Color NORMAL_TEXT_FG            = Color.decode("#336699").darker().darker();
    public static final Color NA_TEXT_FG                = Color.decode("#336699").darker().darker();
    public static final Color WARNING_TEXT_FG           = Color.decode("#336699").darker().darker();
    public static final Color CRITICAL_TEXT_FG          = Color.decode("#336699").darker().darker();

    /**
     * brighter() divides each channel by 0.7, caps it at 255, and leaves a zero channel at zero
     * when another channel is non-zero; #999999 (153 each) becomes (218,218,218) for NA_HEADER_BG.
     */
    public static final Color NORMAL_HEADER_BG          = Color.decode("#006633").brighter();
    public static final Color NA_HEADER_BG              = Color.decode("#999999").brighter();
    public static final Color WARNING_HEADER_BG         = Color.decode("#999900").darker();
    public static final Color CRITICAL_HEADER_BG        = Color.decode("#663300").brighter();
    public static final Color HEADER_FOREGROUND         = Color.decode("#003366");
    
    public static final Color NORMAL_CELL_BACKGROUND    = SystemColor.controlLtHighlight;
    
    public static final Color BORDER_COLOR              = new Color (102, 204, 255).darker();

    public static final Color BLUE_BACKGROUND           = new Color(166,197,255,255);
    public static final Color LINE_COLOR                = AtConstants.GRID_COLOR.darker();
    public static final Color ARROW_COLOR               = Color.decode("#99CCCC");
    
    public static final Font HEADER_FONT                = new Font(UiConstants.DEFAULT_FONT_FACE,Font.BOLD ,12);
    public static final Font TREE_TABLE_CELL_FONT       = new Font(UiConstants.DEFAULT_FONT_FACE,Font.PLAIN,11);
    
    public static final String DEFAULT_CONTENT_VIEW_NAME = "Default.ContentViewPane1";
    /**
     * Same RGB as BLUE_BACKGROUND but with alpha 100 of 255, so whatever lies beneath a drag
     * selection shows through.
     */
    public static final Color DRAG_SELECTION_BG         = new Color(166,197,255,100);
    
    //Rendering Types
    public static final String TABLE_CELL = "TABLE_CELL";
    public static final String EXP_TABLE_CELL = "EXP_TABLE_CELL";
    public static final String CHART_CELL = "CHART_CELL";
    public static final String TEXT_CELL = "TEXT_CELL";
    public static final String FORM_CELL = "FORM_CELL";
    public static final String TREE_TABLE_CELL = "TREE_TABLE_CELL";
    public static final String EXPANDABLE_TREE_TABLE_CELL = "EXPANDABLE_TREE_TABLE_CELL";
    public static final String FLOWGRAPH_CELL = "FLOWGRAPH_CELL";
    public static final String PORTAL_CELL = "PORTAL_CELL";
    public static final String GRAPH_TREE_TABLE_CELL = "GRAPH_TREE_TABLE_CELL";
    
    public static final String COMPONENT_VIEW_CELL = "COMPONENT_VIEW_CELL";
    public static final String EXP_TREE_GRAPH_CELL = "EXP_TREE_GRAPH_CELL";
    public static final String TREE_GRAPH_CELL = "TREE_GRAPH_CELL";
    
    public static final String CUSTOM_LABEL_CELL = "CUSTOM_LABEL_CELL";
    
    public static final String SYMBOL_CELL = "SYMBOL_CELL";
    
    public static final String VIEW_EDITOR_CELL = "VIEW_EDITOR_CELL";
    
    public static final String TRANSACTION_GRAPH_VIEW = "TRANSACTION_GRAPH_VIEW";
    public static final String TRANSACTION_VIEW_CELL = "TRANSACTION_VIEW_CELL";
    public static final String MANAGED_ENTITY_TRANSACTION_CELL = "MANAGED_ENTITY_TRANSACTION_CELL";
    //End of rendering types
    
    /** Cursors **/
    public static final Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);
    public static final Cursor URL_CURSOR = new Cursor(Cursor.HAND_CURSOR);
    
  //Creating the TEXTUREPAINT for the tree table
    private static BufferedImage selectionBgImage = new BufferedImage(3,3,BufferedImage.TYPE_INT_ARGB);
    static {
        Graphics2D imgG = selectionBgImage.createGraphics();
        imgG.setColor(new Color(255, 116, 0, 100));
        // The oval runs past the 3 by 3 image and is clipped. Where it overlaps the rectangle, the
        // translucent color is drawn twice under the default source-over rule, so those pixels
        // come out more opaque.
        imgG.fillRect(0,0,2,2);
        imgG.setColor(new Color(255, 116, 0, 100));
        imgG.fillOval(1,1,4,4);
    }
    /**
     * The anchor rectangle is 4 by 4 while the image is 3 by 3, so each repeated tile is the image
     * scaled up to 4 pixels square.
     */
    public static final TexturePaint TRANSPARENT_TEXTURE_PAINT =
    new TexturePaint(selectionBgImage, new Rectangle(0,0,4,4));
    
    
  //Creating the TEXTUREPAINT for highlight path
    private static BufferedImage pathHighlightImage = null;
    static {
        // The drawing is the same as in the block above, but the color is opaque (alpha 255), so
        // the overlap of rectangle and oval looks no different from the rest.
        Color c = new Color(255, 102, 102, 255);
        pathHighlightImage = new BufferedImage(3,3,BufferedImage.TYPE_INT_ARGB);
        Graphics2D imgG = pathHighlightImage.createGraphics();
        imgG.setColor(c);
        imgG.fillRect(0,0,2,2);
        imgG.setColor(c);
        imgG.fillOval(1,1,4,4);
    }
    /**
     * Static initializers run in textual order, so pathHighlightImage is already painted when it
     * is wrapped here, again onto 4 by 4 tiles.
     */
    public static final TexturePaint PATH_HIGHLIGHT_PAINT = new TexturePaint(pathHighlightImage, new Rectangle(0,0,4,4));
//	End of TEXTUREPAINT creation
    
    
}
