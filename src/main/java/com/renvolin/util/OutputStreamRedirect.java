package com.renvolin.util;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * An {@link OutputStream} implementation that collect all {@link String}s written to it, splits them
 * into lines and sends each line as one message to a given {@link GenericLog}.
 * It is especially useful for capturing the ill-behaved log-messages that are written to <code>System.out</code>
 * or <code>Systen.err</code>.
 */
public class OutputStreamRedirect extends OutputStream 
{
	/**
	 * Streams in place before redirection, restored by closeAll.
	 */
	private static PrintStream _oldSysOut = null;
	private static PrintStream _oldSysErr = null;

	public static void redirectSysOut(GenericLog log)
	{
		// When suppressed, System.out text goes only to the log.
		boolean suppressSystemOut = PropertyFile.getBoolean( "OutputStreamRedirect.SuppressSystemOut", false );
		PrintStream out = null;
		if ( !suppressSystemOut )
			out = System.out;
		OutputStreamRedirect osr = new OutputStreamRedirect(out, "System.out", log);
		PrintStream ps = new PrintStream(osr);
		_oldSysOut = System.out;
		System.setOut(ps);
	}
	
	public static void redirectSysErr(GenericLog log)
	{
		OutputStreamRedirect osr = new OutputStreamRedirect(System.err, "System.err", log);
		PrintStream ps = new PrintStream(osr);
		_oldSysErr = System.err;
		System.setErr(ps);
	}
	
	public static void closeAll()
	{
		// Closing the redirect flushes any buffered partial line to the log before the old stream
		// is restored.
		System.out.close();
		System.setOut( _oldSysOut );
		_oldSysOut = null;
		System.err.close();
		System.setErr( _oldSysErr );
		_oldSysErr = null;
	}
	
	private final PrintStream _oldStream;
	private final GenericLog _log;
	private final String _tag;
	
	private StringBuffer _sb = new StringBuffer();

	/**
	 * Creates a new <code>OutputStreamRedirect</code>.
	 * @param log the log destination
	 */
	public OutputStreamRedirect(PrintStream oldStream, String tag, GenericLog log) 
	{
		_oldStream = oldStream;
		_tag = tag;
		_log = log;
	}

	/**
	 * Closes the stream and invokes the flush method.
	 * @see OutputStream#close()
	 */
	public void close()
	{
		flush();
	}
	
	/**
	 * Flushes the stream and sends the buffered text to the log and,
	 * if present, to the old stream.
	 * @see OutputStream#flush()
	 */
	public void flush()
	{
		// Empty buffers are skipped, so blank lines are never logged.
		if ( _sb.length() > 0 )
		{
			String s = _sb.toString();
			_log.msg(_tag, s);
			if ( _oldStream != null ) {
				_oldStream.println(s);
				_oldStream.flush();
			}
			_sb = new StringBuffer();			
		}
	}
	
	/**
	 * Invokes the write method with the given buffer.
	 * @see OutputStream#write(byte[])
	 */
	public void write(byte[] bytes) 
	{
		write(bytes, 0, bytes.length);
	}

	/**
	 * Invokes the underlying write method to fill the internal buffer with the
	 * given bytes.
	 * @see OutputStream#write(byte[], int, int)
	 */
	public void write(byte[] bytes, int off, int len)
	{
		// A write holding only a line break ends the line; longer writes are buffered whole,
		// embedded newlines included, until such a break or a flush.
		if ( len == 1 && bytes[ off ] == '\n' ) {
			flush();
		}
		else if ( len == 2 && bytes[ off ] == '\r' && bytes[ off + 1 ] == '\n' ) {
			flush();
		}
		else {
			appendBytes(bytes, off, len);
		}
	}

	/**
	 * Writes the given byte to the internal buffer and flushes immediately if
	 * it is a newline character.
	 * @param value  the byte to be written
	 * @see java.io.OutputStream#write(int)
	 */
	public void write(int value) 
	{
		// Bytes become chars one by one, so multibyte text is not decoded.
		char ch = (char) (byte) value;
		_sb.append(ch);
		// A carriage return before the newline stays in the logged line.
		if ( value == '\n' )
			flush();
	}

	private void appendBytes(byte[] bytes, int off, int len) {
		if ( len <= 0 )
			return;
		char[] chars = new char[ len ];
		for ( int k = 0; k < len; k++ )
			chars[k] = (char) bytes[off + k];
		_sb.append(chars);
	}
}
