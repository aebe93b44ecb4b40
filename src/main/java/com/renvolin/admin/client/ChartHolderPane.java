/*
 * Wraps a chart view provider in a panel with a one-pixel inset and lets it act as a restorable
 * view. Restore and fit requests go straight to the provider. Menus come from a RestorableHelper
 * built around the provider's content component and this pane. The constructor names the panel
 * RestorableHelper.RESTORABLE.
 */
package com.renvolin.admin.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JMenuItem;

public class ChartHolderPane extends InsetPanel
                                          implements RestorableView {
    ContentChartViewProvider chartProvider;
    RestorableHelper defaultRestorable;
    public ChartHolderPane(ContentChartViewProvider chartProvider) {
        super(new BorderLayout(0,0), new Insets(1,1,1,1));
        this.chartProvider = chartProvider;
        // The helper is given both the provider's own component and this pane, and getMenus later
        // delegates to it.
        defaultRestorable = new RestorableHelper(chartProvider.getContentViewComponent(), this);
        setName(RestorableHelper.RESTORABLE);
    }

    public com.renvolin.admin.client.ContentChartViewProvider getChartViewProvider() {
        return chartProvider;
    }

    public RestorableHelper getRestorableHelper() {
        return defaultRestorable;
    }

    public boolean isParent(Component parentComp) {
        return GuiUtil.hasComponent(parentComp, this);
    }

    public Component getComponent() {
        return this;
    }

    public JMenuItem[] getMenus() {
        return defaultRestorable.getMenus();
    }

    public void restore() {
        chartProvider.restoreToDefaultView();
    }

    public void fit(Dimension viewSize) {
        chartProvider.fitToViewSize(viewSize);
    }
}
