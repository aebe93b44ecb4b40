/*
 * Formats the leading fields of each log line and passes output targets to the base class. Every
 * constructor funnels into the five-argument one, which hands the rotating file and print stream
 * to AbstractLog.init and stores the log type, message type and helper. addPrefix rebuilds a
 * caller-supplied buffer with comma-separated fields, and preProcess forwards a tag with the
 * current message type to the helper.
 */
package com.renvolin.util;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Encapsulates logging within a base class.
 */
public class GenericLog extends AbstractLog
{
	public static final String FIELD_SEPARATOR = ",";
	/**
	 * Needed only to call the appending DateFormat.format overload; the field positions it records
	 * are never read.
	 */
	private static final FieldPosition DUMMY_FIELD_POSITION = new FieldPosition( 0 );
	/**
	 * One formatter is shared by all instances. SimpleDateFormat is not thread-safe, so addPrefix
	 * synchronizes on it while formatting.
	 */
	private static final DateFormat _dateFormat = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss.SSS" );
	/**
	 * Reused per instance; addPrefix resets it to the current time instead of allocating a new
	 * Date.
	 */
	private final Date _date = new Date(  );

	private String _logType;
	private String _msgType;
	private LogHelper _helper;

	public GenericLog(
		final RotatingFile logFile,
		final String logType,
		final String msgType,
		final LogHelper helper )
	{
		// Passes null for the print stream, so only the rotating file is handed to init.
		this( logFile, null, logType, msgType, helper );
	}

	public GenericLog(
		final PrintStream printStream,
		final String logType,
		final String msgType,
		final LogHelper helper )
	{
		this( null, printStream, logType, msgType, helper );
	}

	public GenericLog(
		final RotatingFile logFile,
		final PrintStream printStream,
		final String logType,
		final String msgType,
		final LogHelper helper )
	{
		super.init( logFile, printStream );
		_logType = logType;
		_msgType = msgType;
		_helper = helper;
	}

	protected String getMsgType(  )
	{
		return _msgType;
	}

	protected String setMsgType( String newType )
	{
		String oldType = _msgType;
		_msgType = newType;
		return oldType;
	}

	/**
	 * For log type "A", message type "M", tag "T", thread "main" and sequence 7, the buffer
	 * becomes "<date>,A,7,M,main,T,". A null log type omits "A,", and the line always ends with a
	 * separator.
	 */
	void addPrefix( StringBuffer sb, String msgTag )
	{
		_date.setTime( System.currentTimeMillis(  ) );

		// clear the string buffer and append in the following order: date,logType,seq#,msgType,threadName,msgTag
		sb.setLength( 0 );
		synchronized( _dateFormat )
		{
			_dateFormat.format( _date, sb, DUMMY_FIELD_POSITION ).append( FIELD_SEPARATOR );
		}

		if( _logType != null )
		{
			sb.append( _logType ).append( FIELD_SEPARATOR );
		}

		sb
				.append( getSeqNum(  ) )
				.append( FIELD_SEPARATOR )
				.append( _msgType )
				.append( FIELD_SEPARATOR )
				.append(
						Thread.currentThread(  ).getName(  ) )
				.append( FIELD_SEPARATOR )
				.append( msgTag )
				.append( FIELD_SEPARATOR );
	}

	protected String[] preProcess( String msgTag )
	{
		// The helper is called without a null check, so a logger built with a null helper fails
		// here.
		return _helper.preProcess( msgTag, _msgType );
	}

	public interface LogHelper
	{
		public String[] preProcess( String msgTag, String msgType );
	}
}
