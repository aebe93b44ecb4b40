package com.renvolin.admin.callgraph;

import java.io.Serializable;

public interface CallGraphSelectionListener extends Serializable {
    void selectionChanged(CallGraphEvent event);
}
