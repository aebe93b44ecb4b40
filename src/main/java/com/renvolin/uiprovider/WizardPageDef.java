/*
 * Collects, in insertion order, the content view reference strings of one wizard page;
 * getContentViewRefs returns that live list.
 */
package com.renvolin.uiprovider;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains wizard page specific properties.
 *
 */
public class WizardPageDef
{
    private List _contentViewRefs = new ArrayList();

    public WizardPageDef()
    {
    }

    public void addPageDef(String contentViewRef)
    {
        _contentViewRefs.add(contentViewRef);
    }

    public List getContentViewRefs()
    {
        return _contentViewRefs;
    }
}
