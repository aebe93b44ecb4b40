package com.renvolin.admin.client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that accepts directories and files ending in one of the added extensions,
 * compared without regard to case.
 */
public class GuiFileFilter extends FileFilter {

    /**
     * Holds extensions lower-cased and without a dot, in the order added. Duplicates are kept and
     * appear twice in the description.
     */
    private List extensions = new ArrayList();
    private String description;

    /**
     * Adds an extension without its dot, e.g. "csv"; a leading dot is dropped.
     */
    public void addExtension(String extension) {
        if (extension == null) {
            return;
        }
        if (extension.startsWith(".")) {
            extension = extension.substring(1);
        }
        extensions.add(extension.toLowerCase());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean accept(File file) {
        if (file == null) {
            return false;
        }
        // Directories are always accepted so the chooser can still navigate into them.
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // No dot, or a trailing dot as in "report.", means no extension, so the file is rejected.
        if (dot < 0 || dot == name.length() - 1) {
            return false;
        }
        // Only the part after the last dot counts, so "data.tar.gz" is matched against "gz".
        return extensions.contains(name.substring(dot + 1).toLowerCase());
    }

    /**
     * The description followed by the extensions, e.g. "CSV (Comma delimited) (*.csv)".
     */
    public String getDescription() {
        StringBuffer buf = new StringBuffer();
        if (description != null) {
            buf.append(description);
        }
        if (!extensions.isEmpty()) {
            if (buf.length() > 0) {
                buf.append(' ');
            }
            buf.append('(');
            for (int i = 0; i < extensions.size(); i++) {
                if (i > 0) {
                    buf.append(", ");
                }
                buf.append("*.").append(extensions.get(i));
            }
            buf.append(')');
        }
        return buf.toString();
    }
}
