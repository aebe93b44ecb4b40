package com.renvolin.admin.pdf;

import com.renvolin.admin.OrderedMap;

/**
 * A subclass of OrderedMap for GUI content views.
 */
public class GuiContentViewMap extends OrderedMap {
 
}
