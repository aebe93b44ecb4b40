/*
 * Writes exported rows as CSV, one file per entity type, opened on the first row of that type and
 * kept open in _openStreams until close. Files sit in the output directory or its optional
 * subdirectory. Each file name is the prefix, then the type with dots turned into underscores,
 * then .csv. A header line is written when a file is opened, unless the writer appends to a file
 * that already exists. The constructor arguments give the output directory first and the prefix
 * second.
 */
package com.renvolin.dataexport;

import com.renvolin.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class FileDataWriter extends DataWriter
{
    /**
     * Shared by all instances and set to UTC in the static block, so converted times do not depend
     * on the JVM time zone.
     */
    private static final DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    private static final String LOG_TAG = "FileDataWriter";
    
    private Map _openStreams = new HashMap();
    private boolean _append = false;
    private boolean _cleanup = false;
    private String _outDir;
    private String _subDir;
    private String _prefix;
    static {
    	df.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    public FileDataWriter(List columns, boolean convertTimeFormat, String[] args) throws IOException
    {
        super(columns, convertTimeFormat, args);
        _outDir = args[0];
        _prefix = args[1];
    }
    
    public void writeData(String ptype, List colHeaders, List objs, int mcol) throws IOException
    {
        OutputStream out = getStreamForEntity(ptype, colHeaders);
        // The text is turned into bytes with the platform default charset.
        out.write(toCsvString(objs, mcol).getBytes());
    }
    
    public void setAppend(boolean value)
    {
        _append = value;
    }
    
    /**
     * Quotes the first mc values and writes later ones bare; a null adds an empty field but keeps
     * its comma. With time conversion off, [1, null, x] and mc 2 give "1",,x.
     */
    private String toCsvString(List objs, int mc)
    {
        StringBuffer sb = new StringBuffer();
        Iterator it = objs.iterator();
        int cnt = 0;
        while(it.hasNext())
        {
            Object item = it.next();
            if(item != null)
            {
            	if(cnt < mc)
                {
            		// With conversion on, the first value is read as epoch milliseconds and
            		// printed in UTC; a value that is not a number, such as the StartTime header,
            		// stays as it is.
            		if ((cnt == 0) && convertTimeFormat())
                    {
                        try
                        {
                            item = df.format(new Date(Long.parseLong(item.toString())));
                        }
                        catch(Exception e) {}
                    }

                    sb.append("\"");
                    sb.append(item.toString());
                    sb.append("\"");
                }
                else
                {
                    sb.append(item.toString());
                }
            }
            if(it.hasNext())
            {
                sb.append(",");
            }
            cnt++;
        }
        sb.append("\n");

        return sb.toString();
    }
    
    /**
     * The subdirectory is applied when a type's file is opened, so setSubDir affects only types
     * not yet opened.
     */
    public String getOutputDirectory()
    {
    	if (_subDir != null)
    	{
    		return _outDir + File.separator + _subDir; 
    	}
    	return _outDir;
    }
    
    private OutputStream getStreamForEntity(String ptype, List colNames) throws IOException 
    {
        OutputStream stream = (OutputStream) _openStreams.get(ptype);
        if(stream == null) 
        {
            // Directory out, prefix ev_ and type a.b give out/ev_a_b.csv.
            String fileName = getOutputDirectory() + File.separator + _prefix + ptype.replaceAll("\\.", "_") + ".csv";

            File file = new File(fileName);
            boolean fileExists = file.exists();
            if (!file.getParentFile().exists())
            {
            	file.getParentFile().mkdirs();
            }
            Log.info.msg(LOG_TAG, "Openning " + fileName + " for writing, append = " + fileExists);
            // The append flag decides whether an existing file is extended or truncated; the log
            // line above reports only whether the file existed.
            stream = new BufferedOutputStream(new FileOutputStream(fileName, _append));
            _openStreams.put(ptype, stream);
            
            if (!_append || !fileExists)
            {
	            byte[] buf = toCsvString(colNames, Integer.MAX_VALUE).getBytes();
	            stream.write(buf);
            }
        }
        
        return stream;
    }
    
    public void setSubDir(String name)
    {
    	_subDir = name;
    }
    
    @Override
	public void flush(String pType) throws IOException
    {
        OutputStream stream = (OutputStream) _openStreams.get(pType);
        if (stream != null)
        {
        	stream.flush();
        }
    }
    
    @Override
	public void flush() throws IOException 
    {
        Iterator it = _openStreams.values().iterator();
        while(it.hasNext())
        {
            OutputStream out = (OutputStream) it.next();
            out.flush();
        }
    }


	/**
	 * Closes every open stream and empties the map, so a later write opens the file again and
	 * truncates it unless append is on.
	 */
	@Override
	public void close() throws IOException
	{
		Iterator it = _openStreams.values().iterator();
        while(it.hasNext())
        {
            OutputStream out = (OutputStream) it.next();
            out.close();
        }

        _openStreams.clear();
	}
	
	public void setCleanup(boolean value)
	{
		_cleanup = value;
	}

	@Override
	public void setPrefix(String prefix) 
	{
		_prefix = prefix;
	}

	public String getOutDir()
	{
		return _outDir;
	}
}
