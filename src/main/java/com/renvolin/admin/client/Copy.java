/*
 * A lazily created singleton that puts strings on the system clipboard as StringSelection objects
 * and ignores null. getInstance is synchronized, so concurrent first calls still create a single
 * instance.
 */
package com.renvolin.admin.client;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

public class Copy {
    private static Copy ourInstance;

    private static Toolkit toolkit = Toolkit.getDefaultToolkit();
    final Clipboard clipboard = toolkit.getSystemClipboard();
    public synchronized static Copy getInstance() {
        if (ourInstance == null) {
            ourInstance = new Copy();
        }

        return ourInstance;
    }

    private Copy() {

    }

    public void copyToSystemClipBoard(String dataToCopy) {
        if (dataToCopy == null)
            return;

        StringSelection data = new StringSelection(dataToCopy);
        clipboard.setContents(data, data);
    }
}
