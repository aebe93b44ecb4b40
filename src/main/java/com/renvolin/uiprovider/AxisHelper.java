/*
 * Builds chart axis and font definitions from XmlBeans elements. Axis settings come from child
 * elements of the axis, and the tick label font comes from attributes of its tickLabelFont child;
 * setChartAxisDef applies the results to a chart's X and Y axes.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.AxisDef;
import com.renvolin.admin.FontDef;
import com.renvolin.uiprovider.metadata.XmlBeansUtil;

import org.apache.xmlbeans.XmlObject;

public class AxisHelper
{

  public static FontDef createFontDef(XmlObject fontType) {
    // A null element gives null instead of a FontDef.
    if (fontType != null)
    {
      return new FontDef(XmlBeansUtil.getAttributeValue(fontType, "name"),
        XmlBeansUtil.getAttributeIntegerValue(fontType, "size"),
        XmlBeansUtil.getAttributeValue(fontType, "color"),
        XmlBeansUtil.getAttributeBooleanValue(fontType, "bold"),
        XmlBeansUtil.getAttributeBooleanValue(fontType, "italic")
        );
    }
    return null;
  }
  
  public static AxisDef createAxisDef(XmlObject axis) {
    if (axis!=null) {
      XmlObject fontType = XmlBeansUtil.getChild(axis, "tickLabelFont");
      FontDef fontDef = createFontDef(fontType);
      int tickCount = XmlBeansUtil.getChildIntegerValue(axis, "tickCount");
      AxisDef axisDef = new AxisDef(tickCount,    XmlBeansUtil.getChildBooleanValue(axis, "fractionalTick"),
        XmlBeansUtil.getChildValue(axis, "tickLabelFormat"), XmlBeansUtil.getChildDoubleValue(axis, "tickLabelAngle"),
        fontDef, XmlBeansUtil.getChildValue(axis, "unit"),
        XmlBeansUtil.getChildValue(axis, "dataSource"),XmlBeansUtil.getChildBooleanValue(axis, "timeAxis"));
      return axisDef;
    }
    return null;
  }

  
  /**
   * A null axis element sets that chart axis to null, replacing whatever was there.
   */
  public static void setChartAxisDef(ContentChartDef chartDef, XmlObject xAxis, XmlObject yAxis) {
    AxisDef axisDef = createAxisDef(xAxis);
    chartDef.setXAxis(axisDef);
    axisDef = createAxisDef(yAxis);
    chartDef.setYAxis(axisDef);
  }
}
