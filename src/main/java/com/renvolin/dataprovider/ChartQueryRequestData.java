/*
 * Extends QueryRequestData with two plain string properties, the chart dataset type and a
 * rendering ID, which DataProviderManager reads to choose and label the generated dataset.
 */
package com.renvolin.dataprovider;

public class ChartQueryRequestData extends QueryRequestData
{
    private String _chartDataSetType;    
    private String _renderingID;
    
    public void setChartDataSetType(String s)
    {
        _chartDataSetType = s;
    }
    public String getChartDataSetType()
    {
        return _chartDataSetType;
    }
    
    public String getRenderingID()
    {
        return _renderingID;
    }
    public void setRenderingID(String s)
    {
        _renderingID = s;
    }
}
