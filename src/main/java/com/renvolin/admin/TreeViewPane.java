package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A TreeViewPane represents a Pane in the GUI that contains Tree structures (represented by TreeViews).
 *
 * There may be two different structures of trees presented by this instance:
 * <ul>
 *     <li> filteredBy NODE_NAME
 *     <li> filteredBy ENTITY_NAME
 * </ul>
 */
public class TreeViewPane extends ViewPane implements Serializable {

    /**
     * The name of the tree that is currently selected in this TreeViewPane.
     */
    protected String selectedTreeName;

    /**
     * The list of tree tables that are part of this session pane.
     * (if one is defined) each containing its defining metadata.
     */
    private List treeList = new ArrayList();

    /**
     * The tree list starts empty; selectedTreeName is not required to match any added tree.
     */
    public TreeViewPane(String selectedTreeName, String name, int x, int y, int width, int height) {
        super(name, x, y, width, height);
        this.selectedTreeName = selectedTreeName;
    }

    /**
     * Return the name of the tree that is currently selected in this TreeViewPane.
     */
    public String getSelectedTreeName() {
        return this.selectedTreeName;
    }

    /**
     * Set the name of the selected tree for this TreeViewPane.
     */
    public void setSelectedTreeName(String selectedTreeName) {
        this.selectedTreeName = selectedTreeName;
    }

    /**
     * Adds a new TreeView to this TreeViewPane.
     *
     * @param   treeViewArg     The TreeView to be added to the treeList for this TreeViewPane.
     */
    public boolean addTreeView(TreeView treeViewArg) {
        // Duplicates are allowed; always returns true for this ArrayList.
        return treeList.add(treeViewArg);
    }

    /**
     * Removes the specified TreeView from the list of TreeViews (at the current TreeViewPane level).
     *
     * @param   treeViewArg     The TreeView to be removed from the treeList (for this TreeViewPane).
     */
    public boolean removeTreeView(TreeView treeViewArg) {
        // Removes only the first equal element; returns false if it is absent.
        return treeList.remove(treeViewArg);
    }

    /**
     * Returns the number of TreeViews contained in the treeList (at the current TreeViewPane level).
     */
    public int getTreeViewCount() {
        return treeList.size();
    }

    /**
     * Returns the TreeView at the specified position in this treeList (for this TreeViewPane).
     *
     * @param   position     The position of the TreeView that has to be retrieved.
     */
    public TreeView getTreeViewAt(int position) {
        // Throws IndexOutOfBoundsException for a position outside zero to count minus one.
        return (TreeView) treeList.get(position);
    }

    /**
     * Replaces the element at the specified position in the treeList (for this TreeViewPane) with the specified element.
     *
     * @param newTreeView the new treeView to save at the specified position (for this TreeViewPane)
     * @param position the index (position) from the list of TreeViews that is to be set
     */
    public void setTreeViewAt(TreeView newTreeView, int position) {
        // Replaces only; position must already exist, so this cannot append.
        treeList.set(position, newTreeView);
    }

    /**
     * Retrieves the TreeViews of this TreeViewPane as an array.
     */
    public TreeView[] getTreeViews() {
        // Builds a new array, so changing the array does not alter the pane's list, although the
        // TreeView objects themselves are shared.
        TreeView[] tViews = new TreeView[treeList.size()];
        for (int i = 0; i < treeList.size(); i++) {
            tViews[i] = (TreeView) treeList.get(i);
        }
        return tViews;
    }

    public String getXml() {
        StringBuffer b = new StringBuffer();
        String superXml = super.getXml();
        b.append(superXml);
        b.append("<selectedTreeName>" + selectedTreeName + "</selectedTreeName>\n");

        b.append("<treeList>\n");
        // The null check allows for a missing list; an empty list still writes an empty treeList
        // element.
        for (int i = 0; treeList != null && i < treeList.size(); i++) {
            TreeView treeView = (TreeView) treeList.get(i);
            String treeViewXml = treeView.getXml();
            b.append("  <tree>\n");
            // Indents each line of the nested tree XML by four spaces inside its tree element.
            GuiXmlUtil.write(b, "    ", treeViewXml);
            b.append("  </tree>\n");
        }
        b.append("</treeList>\n");

        return b.toString();
    }
}
