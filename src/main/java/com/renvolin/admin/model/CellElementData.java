package com.renvolin.admin.model;

import com.renvolin.admin.ContentTreeTableGraphicCellMetadata;
import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.renderers.AbstractCellComponent;
import com.renvolin.admin.renderers.ProcessCellRendererComponent;
import com.renvolin.admin.resource.ImageList;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.SystemColor;
import java.awt.image.BufferedImage;
import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * Data object holding data e.g. to be represented as an icon element
 * inside of a table cell. Note that it not only holds the elements icon
 * but has the ability to create it also.
 *
 */
public class CellElementData implements Serializable {

    /**
     * One renderer shared by every instance; createLabeledIcon overwrites its data on each call,
     * so concurrent use from several threads would mix labels.
     */
    private static final ProcessCellRendererComponent expandedCellRenderer = new ProcessCellRendererComponent();

    /**
     * Indexed by the numeric value of a type 4 element, so the order of this array is the mapping
     * from value 0 to 9 onto trend images.
     */
    private static final ImageIcon[] TREND_ICONS = new ImageIcon[] {
        ImageList.IMAGE_LIST.DASH_R4_TREND_EMPTY, ImageList.IMAGE_LIST.DASH_R4_TREND_DOWN,
        ImageList.IMAGE_LIST.DASH_R4_TREND_DOWN_FLAT, ImageList.IMAGE_LIST.DASH_R4_TREND_DOWN_FLAT_UP,
        ImageList.IMAGE_LIST.DASH_R4_TREND_FLAT_DOWN, ImageList.IMAGE_LIST.DASH_R4_TREND_FLAT,
        ImageList.IMAGE_LIST.DASH_R4_TREND_FLAT_UP, ImageList.IMAGE_LIST.DASH_R4_TREND_UP_FLAT_DOWN,
        ImageList.IMAGE_LIST.DASH_R4_TREND_UP_FLAT, ImageList.IMAGE_LIST.DASH_R4_TREND_UP
    };

    protected ProcessData processData;
    private ImageIcon elementIcon;
    private String elementLabel;
    private int elementType;
    private String elementValue;

    /**
     * Constructor.
     * @param elmLabel
     *            label
     * @param elmType
     *            type
     * @param elmValue
     *            value
     */
    public CellElementData(String elmLabel, int elmType, String elmValue) {
        elementLabel = elmLabel;
        elementType = elmType;
        elementValue = elmValue;
        // With this constructor processData is still null, so a type 3 element keeps the
        // zero-level green meter icon.
        resetElementIcon();
    }

    /**
     * Constructor.
     * @param elmLabel
     *            label
     * @param elmType
     *            type
     * @param elmValue
     *            value
     * @param processData
     */
    public CellElementData(String elmLabel, int elmType, String elmValue, ProcessData processData) {
        this.elementLabel = elmLabel;
        this.elementType = elmType;
        this.elementValue = elmValue;
        this.processData = processData;
        // processData is assigned before the icon is built, because type 3 needs its state to
        // choose the meter color.
        resetElementIcon();
    }

    /**
     * Resets the element icon according to the elements type and value.
     */
    private void resetElementIcon() {
        // Types other than these four leave elementIcon unchanged, which is null when called from a
        // constructor.
        if (elementType == ContentTreeTableGraphicCellMetadata.TYPE_OVAL) {
            elementIcon = ImageList.IMAGE_LIST.DASH_R4_OVAL;
        } else if (elementType == ContentTreeTableGraphicCellMetadata.TYPE_RECTANGLE) {
            elementIcon = ImageList.IMAGE_LIST.DASH_R4_CLOCK;
        } else if (elementType == ContentTreeTableGraphicCellMetadata.TYPE_THERMOMETER) {
            elementIcon = ImageList.IMAGE_LIST.R4_GREENMETER_00;
            if (processData != null) {
                // meter prefix depending on process data state
                String iconPrefix = getIconPrefix();
                // Any failure while building the name or loading the icon is logged, and the icon
                // set just before is kept.
                try {
                    // set the icon by meter value
                    int value = 0;
                    try {
                        // Fractions are truncated, so "57.9" gives 57 and the "55" image; a null
                        // or unparsable value leaves 0.
                        value = (int) Float.parseFloat(getElementValue());
                    }
                    catch (Throwable t) {
                        // ignore
                    }
                    String elementIconName = getIconNameForValue(iconPrefix, ".gif", value);
                    elementIcon = ImageList.IMAGE_LIST.getIcon(elementIconName);
                }
                catch (Throwable t) {
                    GuiDebug.debug(t);
                }
            }
        } else if (elementType == ContentTreeTableGraphicCellMetadata.TYPE_GRAPH) {
            // Values outside 0..9 or unparsable ones keep this first icon; "7" selects
            // TREND_ICONS[7].
            elementIcon = TREND_ICONS[0];
            int value = 0;
            try {
                try {
                    value = Integer.parseInt(getElementValue());
                }
                catch (NumberFormatException ex) {
                    // ignore and use the first trend icon
                }
                if (value >= 0 && value < TREND_ICONS.length) {
                    elementIcon = TREND_ICONS[value];
                }
            }
            catch (Throwable t) {
                GuiDebug.debug(t);
            }
        }
    }

    /**
     * Creates an icon with bottom label extending given sourceIcon.
     */
    private ImageIcon createLabeledIcon(String label, ImageIcon icon) {

        // Adds 11 pixels below the source image for the label strip.
        BufferedImage retIcon = new BufferedImage(icon.getIconWidth(), icon.getIconHeight() + 11, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = (Graphics2D) retIcon.getGraphics();
        g.setColor(SystemColor.white);

        Font font = AbstractCellComponent.DEFAULT_FONT;
        FontMetrics fm = expandedCellRenderer.getFontMetrics(font);

        // Sets processData on the shared renderer before getTextPaint is called, so the label
        // paint follows this element's data.
        expandedCellRenderer.setData(processData);

        g.setFont(font);
        g.fillRect(0, 0, retIcon.getWidth(), retIcon.getHeight());
        g.drawImage(icon.getImage(), 0, 0, null);

        if (label != null) {
            // Centers the label horizontally; a label wider than the icon gets a negative x and is
            // clipped on both sides.
            int labelx = icon.getIconWidth() / 2 - fm.stringWidth(label) / 2;
            // Integer division: a font height of 15 gives 15 / 4 * 2 = 6, so the baseline sits 8
            // pixels below the icon.
            int labely = icon.getIconHeight() + 2 + fm.getHeight() / 4 * 2;

            g.setPaint(expandedCellRenderer.getTextPaint());
            g.drawString(label, labelx, labely);
        }
        return new ImageIcon(retIcon);
    }

    /**
     * Sets the ProcessData for this object.
     * @param processData
     *            the ProcessData object to set
     */
    public void setProcessData(ProcessData processData) {
        // Does not rebuild the icon; call setElementType afterwards to apply the new state.
        this.processData = processData;
    }

    /**
     * Returns the ProcessData for this object.
     * @return ProcessData
     */
    public ProcessData getProcessData() {
        return processData;
    }

    /**
     * Returns the elementIcon.
     * @return ImageIcon
     */
    public ImageIcon getElementIcon() {
        return elementIcon;
    }

    /**
     * Sets the elementIcon.
     * @param elementIcon the elementIcon to set
     */
    public void setElementIcon(ImageIcon elementIcon) {
        this.elementIcon = elementIcon;
    }

    /**
     * Returns the elementLabel.
     * @return String
     */
    public String getElementLabel() {
        return elementLabel;
    }

    /**
     * Sets the elementLabel.
     * @param elementLabel the elementLabel to set
     */
    public void setElementLabel(String elementLabel) {
        this.elementLabel = elementLabel;
    }

    /**
     * Returns the elementType.
     * @return int
     */
    public int getElementType() {
        return elementType;
    }

    /**
     * Sets the elementType.
     * @param elementType the elementType to set
     */
    public void setElementType(int elementType) {
        this.elementType = elementType;
        // The icon is rebuilt for the new type using the current value and processData.
        resetElementIcon();
    }

    /**
     * Returns the elementValue.
     * @return String
     */
    public String getElementValue() {
        return elementValue;
    }

    /**
     * Sets the elementValue.
     * @param elementValue the elementValue to set
     */
    public void setElementValue(String elementValue) {
        // Does not rebuild the icon, so the previous meter or trend image stays until
        // setElementType is called.
        this.elementValue = elementValue;
    }


    /**
     * Requires processData to be non-null. States other than NOT_AVAILABLE, NORMAL, WARNING and CRITICAL return null, which makes the icon
     * name start with "null".
     */
    protected String getIconPrefix() {
        String iconPrefix = null;
        if (processData.getState() == ProcessData.CRITICAL) {
            iconPrefix = "R4_redmeter";
        }
        else if (processData.getState() == ProcessData.WARNING) {
            iconPrefix = "R4_yellowmeter";
        }
        else if (processData.getState() == ProcessData.NORMAL) {
            iconPrefix = "R4_greenmeter";
        }
        else if (processData.getState() == ProcessData.NOT_AVAILABLE) {
            iconPrefix = "R4_greenmeter";
        }
        return iconPrefix;
    }

    /**
     * Rounds to the nearest multiple of 5, e.g. 12 becomes "10" and 13 becomes "15"; negatives map
     * to "00" and 98 or more to "100".
     */
    protected String getIconNameForValue(String prefix, String extension, int value) {
        // iconnumber:
        // 00 for < 3
        // incremented by 5 per 5
        String iconNumber = null;
        if (value < 0) {
            iconNumber = "00";
        }
        else if (value >= 0 && value < 3) {
            iconNumber = "00";
        }
        else if (value >= 3 && value < 8) {
            iconNumber = "05";
        }
        else if (value >= 8 && value < 13) {
            iconNumber = "10";
        }
        else if (value >= 13 && value < 18) {
            iconNumber = "15";
        }
        else if (value >= 18 && value < 23) {
            iconNumber = "20";
        }
        else if (value >= 23 && value < 28) {
            iconNumber = "25";
        }
        else if (value >= 28 && value < 33) {
            iconNumber = "30";
        }
        else if (value >= 33 && value < 38) {
            iconNumber = "35";
        }
        else if (value >= 38 && value < 43) {
            iconNumber = "40";
        }
        else if (value >= 43 && value < 48) {
            iconNumber = "45";
        }
        else if (value >= 48 && value < 53) {
            iconNumber = "50";
        }
        else if (value >= 53 && value < 58) {
            iconNumber = "55";
        }
        else if (value >= 58 && value < 63) {
            iconNumber = "60";
        }
        else if (value >= 63 && value < 68) {
            iconNumber = "65";
        }
        else if (value >= 68 && value < 73) {
            iconNumber = "70";
        }
        else if (value >= 73 && value < 78) {
            iconNumber = "75";
        }
        else if (value >= 78 && value < 83) {
            iconNumber = "80";
        }
        else if (value >= 83 && value < 88) {
            iconNumber = "85";
        }
        else if (value >= 88 && value < 93) {
            iconNumber = "90";
        }
        else if (value >= 93 && value < 98) {
            iconNumber = "95";
        }
        else if (value >= 98) {
            iconNumber = "100";
        }
        String iconName = prefix + "_" + iconNumber + extension;
        return iconName;
    }

}
