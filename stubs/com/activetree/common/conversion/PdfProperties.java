// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.conversion;

import java.io.Serializable;

/** Settings of a PDF export; the defaults give a plain document of the given pages. */
public class PdfProperties implements Serializable {
    public PdfProperties() {
    }
}
