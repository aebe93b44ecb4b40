/*
 * Writes go to a work file named by appending "acs_commit" to the target. commit() closes the
 * stream and passes the work file and the target to FileUtil.transactedOverwriteFile. rollback()
 * closes the stream and deletes the work file. Only one of the two may end a stream; a second call
 * throws IllegalStateException.
 */
package com.renvolin.util;

import com.renvolin.common.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class
TransactionalFileOutputStream
extends FileOutputStream
implements Constants
{
	private static final String LOG_TAG = TransactionalFileOutputStream.class.getName();

	/**
	 * Guards close(), which commit and rollback both call, so the underlying stream is closed only
	 * once.
	 */
	boolean _closed = false;
	boolean _transactionDone = false;
	File _file;
	File _workFile;

	public
	TransactionalFileOutputStream(String fileName)
	throws FileNotFoundException
	{
		this((fileName != null) ? (new File(fileName)) : null);
	}

	/**
		Writes go to a work file that replaces the target file on commit().
	 */
	public
	TransactionalFileOutputStream(File file)
	throws FileNotFoundException
	{
		// The super call must come first, so the work-file name is built here and again in
		// constructorCommon.
		super(FileUtil.createFileObjAppendExt(file, "acs_commit"));
		constructorCommon(file);
	}

	private void constructorCommon(File file)
	{
		_file = file;
		_workFile = FileUtil.createFileObjAppendExt(file, "acs_commit");
	}

	public void close()
	throws IOException
	{
		if (!_closed)
		{
			super.close();
			_closed = true;
		}
	}

	public void commit()
	throws IOException
	{
		// Closing first flushes the data and releases the work file before it replaces the target.
		this.close();

		if (!_transactionDone)
		{
			FileUtil.transactedOverwriteFile(_workFile, _file, "acs_rollback", false);
			_transactionDone = true;
		}
		else
		{
			throw new IllegalStateException("Attempt to end transaction again on file \"" + _file.getPath() +"\"");
		}
	}

	public void rollback()
	{
		try
		{
			// A failed close is logged instead of thrown, so the work file is still deleted.
			this.close();
		}
		catch (IOException ioe)
		{
			Log.recordException(ioe, LOG_TAG);
		}

		if (!_transactionDone)
		{
			if (!_workFile.delete())
			{
				Log.err.msg(LOG_TAG, "Could not delete temporary work file \"" + _workFile.getPath() + "\"");
			}
			_transactionDone = true;
		}
		else
		{
			throw new IllegalStateException("Attempt to end transaction again on file \"" + _file.getPath() +"\"");
		}
	}

	public boolean isTransactionDone()
	{
		return _transactionDone;
	}
}
