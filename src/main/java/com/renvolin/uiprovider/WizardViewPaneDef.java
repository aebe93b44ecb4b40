package com.renvolin.uiprovider;

import java.util.ArrayList;
import java.util.List;

/**
 * Pane definition of a wizard: its pages, in the order they were added.
 */
public class WizardViewPaneDef extends ViewPaneDef {

    private List _pageDefs = new ArrayList();

    public WizardViewPaneDef(String name, int x, int y, int width, int height) {
        super(name, x, y, width, height);
    }

    /**
     * Nothing rejects null or duplicate pages; each call appends, so page order is call order.
     */
    public void addPageDef(WizardPageDef pageDef) {
        _pageDefs.add(pageDef);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List getPageDefs() {
        return _pageDefs;
    }
}
