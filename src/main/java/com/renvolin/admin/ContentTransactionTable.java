package com.renvolin.admin;

import com.renvolin.dataprovider.ResultData;

/**
 * Instances of this class capture the content that needs to be rendered
 * in a view for transaction table type views.
 *
 * <br /><br />This class is not thread safe.
 *
 */
public class ContentTransactionTable extends ContentTable
{

    public ContentTransactionTable(){
        super();
    }
    
    public ContentTransactionTable(String[] widths, String[] labels,
                                   int[] viewToResultKeyMapping,
                                   int[] viewToResultColumnMapping,
                                   int [] viewToEvalResultColumnMapping,
                                   ResultData resultData, int maxRows,
                                   int height, int selectionType,
                                   boolean columnAutoResize)
    {
        // Arguments are passed on unchanged, so the default table name is set here as well.
        super(widths, labels, viewToResultKeyMapping, viewToResultColumnMapping,
                         viewToEvalResultColumnMapping, resultData, maxRows,
                         height, selectionType, columnAutoResize);
    }


}
