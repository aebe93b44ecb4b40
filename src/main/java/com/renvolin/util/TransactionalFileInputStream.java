/*
 * Opens for reading the File that FileUtil.getFileOrRollback returns for the target and the
 * "acs_rollback" suffix. A null name becomes a null File.
 */
package com.renvolin.util;

import com.renvolin.common.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class
TransactionalFileInputStream
extends FileInputStream
implements Constants
{
	public
	TransactionalFileInputStream(String fileName)
	throws FileNotFoundException
	{
		this((fileName != null) ? (new File(fileName)) : null);
	}

	public
	TransactionalFileInputStream(File file)
	throws FileNotFoundException
	{
		super(FileUtil.getFileOrRollback(file, "acs_rollback"));
	}
}
