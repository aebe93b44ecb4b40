/*
 * A transaction view for a random graph viewer model; the one-argument constructor passes that
 * model to the parent's setModel.
 */
package com.renvolin.admin;

import com.renvolin.admin.callgraph.RandomGraphViewerModel;

public class ContentRandomGraphView extends ContentTransactionView {

    public ContentRandomGraphView() {
    }

    public ContentRandomGraphView(RandomGraphViewerModel model) {
        super.setModel(model);
    }

}
