// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.utils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Window;

import javax.swing.SwingUtilities;

/** Small helpers on components and graphics. */
public class AtComponentUtil {
    public static void applyAntiAlias(Graphics g) {
        if (g instanceof Graphics2D) {
            Graphics2D g2d = (Graphics2D) g;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
    }

    /** The nearest ancestor of comp that is an instance of type, or null. */
    public static Component getParentForComponent(Component comp, Class type) {
        for (Component c = comp == null ? null : comp.getParent(); c != null; c = c.getParent()) {
            if (type.isInstance(c)) {
                return c;
            }
        }
        return null;
    }

    /** The window that holds comp, or null when it is not in one. */
    public static Component getTopContainer(Component comp) {
        if (comp instanceof Window) {
            return comp;
        }
        return comp == null ? null : SwingUtilities.getWindowAncestor(comp);
    }
}
