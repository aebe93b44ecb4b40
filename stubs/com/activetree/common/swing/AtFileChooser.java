// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.swing;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A file dialog set up in one go: start file, title, approve button text, mnemonic and tooltip,
 * and a filter on file name extensions.
 */
public class AtFileChooser {
    public static final int OPEN_DIALOG = 1;
    public static final int SAVE_DIALOG = 2;

    protected JFileChooser chooser;

    public AtFileChooser(File defaultFile, String title, String approveText, char approveMnemonic,
                         String approveTooltip, final String[] extensions, final String filterText,
                         boolean multiSelection) {
        chooser = new JFileChooser();
        if (defaultFile != null) {
            if (defaultFile.isDirectory()) {
                chooser.setCurrentDirectory(defaultFile);
            } else {
                chooser.setSelectedFile(defaultFile);
            }
        }
        chooser.setDialogTitle(title);
        chooser.setApproveButtonText(approveText);
        chooser.setApproveButtonMnemonic(approveMnemonic);
        chooser.setApproveButtonToolTipText(approveTooltip);
        chooser.setMultiSelectionEnabled(multiSelection);
        if (extensions != null && extensions.length > 0) {
            chooser.setFileFilter(new FileFilter() {
                public boolean accept(File f) {
                    if (f.isDirectory()) {
                        return true;
                    }
                    String name = f.getName().toLowerCase();
                    for (String ext : extensions) {
                        String e = ext == null ? "" : ext.toLowerCase().replace("*", "");
                        if (e.length() == 0 || name.endsWith(e.startsWith(".") ? e : "." + e)) {
                            return true;
                        }
                    }
                    return false;
                }

                public String getDescription() {
                    return filterText;
                }
            });
        }
    }

    /** Shows the dialog as an open or save dialog; returns the chosen file, or null if cancelled. */
    public File showDialog(int mode, Component owner) {
        int r;
        if (mode == OPEN_DIALOG) {
            chooser.setDialogType(JFileChooser.OPEN_DIALOG);
            r = chooser.showDialog(owner, chooser.getApproveButtonText());
        } else if (mode == SAVE_DIALOG) {
            chooser.setDialogType(JFileChooser.SAVE_DIALOG);
            r = chooser.showDialog(owner, chooser.getApproveButtonText());
        } else {
            r = chooser.showDialog(owner, chooser.getApproveButtonText());
        }
        return r == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}
