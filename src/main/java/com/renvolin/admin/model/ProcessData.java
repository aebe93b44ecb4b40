/*
 * Models one status cell of a tree table: a state code (not available, normal, warning or
 * critical), a covered flag, an optional title and a list of CellElementData. The state picks a
 * covered icon name, the covered flag picks between that and the shared uncovered icon, and the
 * result is held in currIcon for getIconName. getStateString turns the state into localized text,
 * which toString also returns.
 */
package com.renvolin.admin.model;

import com.renvolin.admin.resource.ResourceManager;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class represents the basic table cell.
 */
public class ProcessData implements Serializable {

    public static final int NOT_AVAILABLE = 0; 
    public static final int NORMAL = 1;
    public static final int WARNING = 2;
    public static final int CRITICAL = 3;
    
    public static final String NORMAL_COVERED_ICON = "tree_table_normal_covered.gif";
    public static final String NORMAL_COVERED_ICON_SELECTED = "tree_table_normal_covered_selected.gif";
    public static final String WARNING_COVERED_ICON = "tree_table_warning_covered.gif";
    public static final String WARNING_COVERED_ICON_SELECTED = "tree_table_warning_covered_selected.gif";
    public static final String CRITICAL_COVERED_ICON = "tree_table_critical_covered.gif";
    public static final String CRITICAL_COVERED_ICON_SELECTED = "tree_table_critical_covered_selected.gif";
    public static final String UNCOVERED_ICON = "tree_table_uncovered.gif";
    public static final String UNCOVERED_ICON_SELECTED = "tree_table_uncovered_selected.gif";

    /**
     * Localized state labels are fetched once, when the class is first loaded, so later resource
     * changes do not reach them.
     */
    private static final String NOT_AVAILABLE_STATE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ProcessData.NotAvailable"); 
    private static final String NORMAL_STATE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ProcessData.Normal");
    private static final String WARNING_STATE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ProcessData.Warning");
    private static final String CRITICAL_STATE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ProcessData.Critical");
    private static final String UNKNOWN_STATE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ProcessData.Unknown");
    
    private String coveredIcon;
    private String uncoveredIcon;

    /**
     * Icon name shown for the cell; set only by resetTemplateIcon from the covered flag and the
     * current coveredIcon/uncoveredIcon pair.
     */
    protected String currIcon;
    protected boolean covered = false;
    protected int state = NORMAL;
    protected String title;

    Vector cellElements = new Vector();

    public ProcessData(int state) {
        this(state, false);
    }

    public ProcessData(int state, boolean covered) {
        this(state, covered, null);
    }

    public ProcessData(int state, boolean covered, String title) {
        // Only the four state constants are accepted here; any other value, such as 4, throws
        // before any field is set.
        if (state != NORMAL && state != WARNING && state != CRITICAL && state != NOT_AVAILABLE) {
            throw new RuntimeException("Invalid state for the object (state: " + state + "). State is unknown.");
        }
        this.state = state;
        // resetIcons must run before resetTemplateIcon, because the displayed icon is copied from
        // the pair it sets. Example: state WARNING with covered true yields currIcon
        // WARNING_COVERED_ICON.
        resetIcons();
        this.covered = covered;
        resetTemplateIcon();
        this.title = title;
    }

    private void resetTemplateIcon() {
        if (covered) {
            currIcon = coveredIcon;
        } else {
            currIcon = uncoveredIcon;
        }
    }

    public void addCellElement(CellElementData cellElmData) {
        cellElements.add(cellElmData);
    }

    /**
     * Copies the elements into a new array in the order they were added; with no elements the
     * result is a zero-length array.
     */
    public CellElementData[] getCellElements() {
        CellElementData[] cellElms = new CellElementData[cellElements.size()];
        for (int i = 0; i < cellElements.size(); i++) {
            cellElms[i] = (CellElementData) cellElements.get(i);
        }
        return cellElms;
    }

    private void resetIcons() {
        // NOT_AVAILABLE shares the normal covered icon; any state outside the four constants
        // matches no branch and leaves the previous icon names in place.
        if (state == NORMAL || state == NOT_AVAILABLE) {
            uncoveredIcon = UNCOVERED_ICON;
            coveredIcon = NORMAL_COVERED_ICON;
        } else if (state == WARNING) {
            uncoveredIcon = UNCOVERED_ICON;
            coveredIcon = WARNING_COVERED_ICON;
        } else if (state == CRITICAL) {
            uncoveredIcon = UNCOVERED_ICON;
            coveredIcon = CRITICAL_COVERED_ICON;
        }
    }

    public void setState(int state) {
        // No range check is made here, unlike the constructor. currIcon keeps its old value until
        // resetTemplateIcon next runs, as toggleCover does.
        this.state = state;
        resetIcons();
    }

    public int getState() {
        return state;
    }

    public void toggleCover() {
        covered = !covered;
        resetTemplateIcon();
    }

    public boolean isCovered() {
        return covered;
    }

    public String getIconName() {
        return currIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
    
    public String getStateString() {
        if (state == NOT_AVAILABLE) {
           return NOT_AVAILABLE_STATE; 
        } else if (state == NORMAL){
            return NORMAL_STATE;
        } else if (state == WARNING) {
            return WARNING_STATE;
        } else if (state == CRITICAL) {
            return CRITICAL_STATE;
        }
        // Reached only for a state set through setState outside the four constants.
        return UNKNOWN_STATE;
    }

    public String toString() {
        return getStateString();
    }
}
