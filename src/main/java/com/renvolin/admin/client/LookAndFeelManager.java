package com.renvolin.admin.client;

import javax.swing.UIManager;

/**
 * Switches the Swing look and feel of the console. A look and feel that this platform does not
 * support (Windows outside Windows) is reported and the current one is kept; callers then refresh
 * the open windows themselves.
 */
public class LookAndFeelManager {

    /**
     * Class names handed to UIManager. The Windows and Motif classes may be absent or unsupported
     * here, so their setters can return false.
     */
    public static final String WINDOWS = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
    public static final String MOTIF = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    public static final String METAL = "javax.swing.plaf.metal.MetalLookAndFeel";

    /**
     * Static helpers only; not instantiable.
     */
    private LookAndFeelManager() {
    }

    public static boolean setWindowsLookAndFeel() {
        return setLookAndFeel(WINDOWS);
    }

    public static boolean setMotifLookAndFeel() {
        return setLookAndFeel(MOTIF);
    }

    public static boolean setMetalLookAndFeel() {
        return setLookAndFeel(METAL);
    }

    /**
     * Returns false, leaving the current look and feel in place, when the class is missing or not
     * supported here.
     */
    private static boolean setLookAndFeel(String className) {
        try {
            UIManager.setLookAndFeel(className);
            return true;
        } catch (Exception ex) {
            GuiDebug.debug("[INFO] Look and feel " + className + " not available: " + ex);
            return false;
        }
    }
}
