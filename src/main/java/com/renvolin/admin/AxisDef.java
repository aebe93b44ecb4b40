/*
 * Holds the settings of one chart axis: tick count, whether fractional ticks are allowed, tick
 * label format, angle and font, unit, data source and whether the axis carries time values. Every
 * value is fixed by the constructor and read back through getters, since there are no setters.
 * Nothing is validated, so nulls and any numbers pass through unchanged.
 */
package com.renvolin.admin;

import java.io.Serializable;

/**
 *  Axis definition.
 *
 *
 */

public class AxisDef implements Serializable
{
    // -----------------------------------------------------------------------
    // Member fields.
    // -----------------------------------------------------------------------

    private int _tickCount;
    private boolean _fractionalTick;
    private String _format;
    private double _angle;
    private FontDef _fontDef;
    private String _unit;
    private String _dataSource;
    private boolean _timeAxis;

    // -----------------------------------------------------------------------
    // Methods.
    // -----------------------------------------------------------------------

    /**
     *  Constructor.
     *
     */
    public AxisDef(int tickCount,
                   boolean fractionalTick,
                   String tickFormat,
                   double tickAngle,
                   FontDef tickFontDef,
                   String unit,
                   String dataSource,
                   boolean timeAxis)
    {
        // Constructor parameters map to fields by position. tickFormat, tickAngle and tickFontDef
        // land in _format, _angle and _fontDef, which the getTickLabel methods return.
        _tickCount = tickCount;
        _fractionalTick = fractionalTick;
        _format = tickFormat;
        _angle = tickAngle;
        _fontDef = tickFontDef;
        _unit = unit;
        _dataSource = dataSource;
        _timeAxis = timeAxis;
    }

    public int getTickCount()
    {
        return(_tickCount);
    }

    public boolean isFractionalTick()
    {
        return(_fractionalTick);
    }

     /**
      * The angle comes back exactly as passed in, with no unit conversion or range check.
      */
     public double getTickLabelAngle()
    {
        return(_angle);
    }

    public String getTickLabelFormat()
    {
        return(_format);
    }

    public FontDef getTickLabelFont()
    {
        return(_fontDef);
    }

    public String getUnit()
    {
        return(_unit);
    }
    public String getDataSource()
    {
        return(_dataSource);
    }

    public boolean isTimeAxis()
    {
        return(_timeAxis);
    }
}
