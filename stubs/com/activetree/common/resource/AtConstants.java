// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.resource;

import java.awt.Color;

/** Default colours of the charts and widgets. */
public class AtConstants {
    public static final Color DEFAULT_FOREGROUND = Color.black;
    public static final Color GRID_COLOR = new Color(204, 204, 204);
}
