/*
 * Marks an object that holds a replaceable DefaultHighlighter.
 */
package com.renvolin.admin.graph.view;

import java.io.Serializable;

public interface Highlightable extends Serializable {
    public DefaultHighlighter getHighlighter();
    public void setHighlighter(DefaultHighlighter highlighter);
}
