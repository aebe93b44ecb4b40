/*
 * Carries what a transaction view renders: a layered graph model, the transaction text and a
 * height for the context display control. Each has a plain getter and setter.
 */
package com.renvolin.admin;

import com.renvolin.admin.callgraph.LayeredGraphViewerModel;

import java.io.Serializable;

public class ContentTransactionView extends ContentViewElement implements Serializable {
    protected LayeredGraphViewerModel model;

    protected String transactionText;

    /**
     * Starts at 100 under both constructors until setContextDisplayControlHeight changes it.
     */
    protected int contextDisplayControlHeight = 100;

    /**
     * Leaves the model null until setModel is called.
     */
    public ContentTransactionView()
    {}

    public ContentTransactionView( LayeredGraphViewerModel model )
    {
        this.model = model;
    }

    public LayeredGraphViewerModel getModel(){
        return model;
    }

    public void setModel(LayeredGraphViewerModel model){
        this.model = model;
    }

    public String getTransactionText()
    {
        return transactionText;
    }

    public void setTransactionText(String transactionText)
    {
        this.transactionText = transactionText;
    }

    public int getContextDisplayControlHeight()
    {
        return contextDisplayControlHeight;
    }

    public void setContextDisplayControlHeight(int contextDisplayControlHeight)
    {
        this.contextDisplayControlHeight = contextDisplayControlHeight;
    }
}
