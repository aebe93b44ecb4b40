/*
 * Contract for turning a content view element definition into a renderable ContentViewElement;
 * ElementProcessorFactory picks the implementation by definition type, and CustomTableProcessor is
 * one.
 */
package com.renvolin.uiprovider.element;

import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.ViewContext;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentCellDef;
import com.renvolin.uiprovider.ContentViewElementDef;
import com.renvolin.uiprovider.UIProviderManager;

public interface ElementProcessor
{
   public ContentViewElement createElement(UIProviderManager manager,
      String contentViewName, ContentCellDef contentCellDef, ContentViewElementDef elementDef, ViewContext viewContext, BaseFormPlugin plugin);
}
