/*
 * Table provider for paged result data. getTables resets the inherited maps and builds the default
 * table. Its header has an empty info string, and its footer holds previous and next buttons
 * whenever the result data has another page in either direction. A button click marks the view
 * busy and reports user activity. It then sets the page action on the TablePageContext stored
 * under the cell's label in the view context, refreshes the content view, and clears the busy
 * flag. Other action commands go to the superclass.
 */
package com.renvolin.admin.client;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ContentPageableTableViewProvider extends com.renvolin.admin.client.ContentTableViewProvider {
    /**
     * Action commands that actionPerformed uses to tell the two footer buttons apart from other
     * actions.
     */
    private static final String NEXT_PAGE = "nextPage";
    private static final String PREVIOUS_PAGE = "previousPage";

    public ContentPageableTableViewProvider() { }

    public ContentPageableTableViewProvider(com.renvolin.admin.ContentCell cell, com.renvolin.admin.ContentPageableTable contentTable, com.renvolin.admin.OrderedMap allCompMap) {
        super(cell, contentTable, allCompMap);
    }

    public JPanel getTables(String cellName, int colSpan, Hashtable tableHash, Hashtable scrollerHash, com.renvolin.admin.client.GuiContentView cvComponent) {
        resetMaps();
        this.cvComponent = cvComponent;
        return getDefaultTable(cellName, tableHash, scrollerHash);
    }

    protected java.awt.Component createHeaderComponent(String cellName, com.renvolin.admin.client.GuiContentView cvComponent, int nRows, int nCols) {
        String tableInfo = "";
        com.renvolin.admin.customview.ContentCellInfo cellInfo = new com.renvolin.admin.customview.ContentCellInfo(cvComponent.getContentViewData(), cell, cvComponent);
        return ContentViewProvider.createHeader(cellName, tableInfo, cellInfo);
    }

    protected java.awt.Component createFooterComponent(String cellName, com.renvolin.admin.client.GuiContentView cvComponent, int nRows, int nCols) {
        com.renvolin.dataprovider.ResultData resultData = contentTable.getResultData();
        boolean hasNext = resultData.hasNextPage();
        boolean hasPrevious = resultData.hasPreviousPage();
        // With a single page there is no footer at all, and null is returned instead of a panel.
        if (!hasNext && !hasPrevious) { return null; }

        JPanel top = new JPanel(new GridBagLayout());
        top.setBackground(SystemColor.white);

        int gridx = 0;
        JButton prevButton = new JButton(com.renvolin.admin.resource.ImageList.IMAGE_LIST.BACK_SMALL);
        prevButton.setToolTipText("Previous Page");
        prevButton.setActionCommand(PREVIOUS_PAGE);
        prevButton.addActionListener(this);
        // Each button stays visible but is disabled when the result has no page in its direction.
        prevButton.setEnabled(hasPrevious);
        // gridx++ puts the next button in column 1. Only that column has weightx 1.0 and anchors
        // WEST, so extra width falls to its right and both buttons stay side by side, 10 pixels
        // apart.
        top.add(prevButton, new GridBagConstraints(gridx++,0,1,1,0.0,1.0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(0,0,0,10),0,0));

        JButton nextButton = new JButton(com.renvolin.admin.resource.ImageList.IMAGE_LIST.FORWARD_SMALL);
        nextButton.setToolTipText("Next Page");
        nextButton.setActionCommand(NEXT_PAGE);
        nextButton.addActionListener(this);
        nextButton.setEnabled(hasNext);
        top.add(nextButton, new GridBagConstraints(gridx,0,1,1,1.0,1.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));

        return top;
    }

    public void actionPerformed(java.awt.event.ActionEvent evt) {
        com.renvolin.admin.client.ReferenceHolder.getInstance().setBusy(cvComponent, true);
        com.renvolin.admin.client.SessionTimeoutManager.getInstance().userActionPerformed();
        // Busy is set before the user-activity report and cleared after the navigation or the
        // superclass handling has finished.
        if (evt.getActionCommand().equals(PREVIOUS_PAGE)) {
            doPageNavigation(false);
        } else if (evt.getActionCommand().equals(NEXT_PAGE)) {
            doPageNavigation(true);
        } else {
            super.actionPerformed(evt);
        }
        com.renvolin.admin.client.ReferenceHolder.getInstance().setBusy(cvComponent, false);
    }

    private void doPageNavigation(boolean forward) {
        com.renvolin.admin.ViewContext viewCtx = cvComponent.getContentView().getViewContext();
        Map tableContextMap = viewCtx.getTableContext();
        // The page context is looked up by the cell's label, so it must be registered under that
        // same label.
        com.renvolin.admin.TablePageContext pageContext = (com.renvolin.admin.TablePageContext)tableContextMap.get(cell.getLabel());
        // If no context exists, no action is set, but the view is still refreshed below.
        if (pageContext != null) {
            // 1 = next page, 2 = previous page
            pageContext.setAction(forward ? 1 : 2);
        }
        cvComponent.refreshContentView(true, true);
    }
}
