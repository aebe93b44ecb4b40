/*
 * Abstract sink for exported rows: subclasses take rows per entity type through writeData, flush
 * one type or all types, and close at the end. The base keeps only the column list, the arguments
 * and the flag that convertTimeFormat returns.
 */
package com.renvolin.dataexport;

import java.io.IOException;
import java.util.List;

public abstract class DataWriter
{
    private List _columns;
    private String[] _args;
    private boolean _convertTimeFormat;
    
    public DataWriter(List columns, boolean convertTimeFormat, String[] args)
    {
        _columns = columns;
        _args  = args;
        _convertTimeFormat = convertTimeFormat;
    }
    
    public boolean convertTimeFormat()
    {
        return _convertTimeFormat;
    }
    
    public abstract void setPrefix(String prefix);
    public abstract void setAppend(boolean value);
    public abstract void writeData(String ptype, List columnNames, List data, int mcol) throws IOException;

    public abstract void flush() throws IOException;
    public abstract void close() throws IOException;
    
    public abstract void flush(String pType) throws IOException;
}
