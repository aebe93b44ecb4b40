/*
 * Sets up a temporary directory and prunes it in the background. init() takes the path from a
 * property, or "tmp" under the home directory. It deletes a plain file that sits at that path and
 * creates the directory. It then starts a daemon timer whose task deletes stale files and empty
 * subdirectories. init() must run first: getTmpDir, deinit and each timer run call checkInit,
 * which throws until init is done.
 */
package com.renvolin.util;

import java.io.File;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public abstract class
TmpDir
{
	private static final String LOG_TAG = "TmpDir";

	// the temp dir system property
	private static final String	TMPDIR_PROP_NAME = "Renvolin.TmpDir";
	//amount of time (minutes) that files in temp dir should be kept
	private static final String	RETAIN_PROP_NAME = "Renvolin.TmpDir.RetainMinutes";

	private static final String TMPDIR_DEFAULT = "tmp";
	//number of minutes that tmp files should be kept
	private static final int RETAIN_DEFAULT = 4*60; //4 hours

	private static String	_tmpDirName;
	private static File		_tmpDir;

	private static Timer _timer;

	private static boolean	_initDone = false;

	public static void
	init()
	{
		_tmpDirName = PropertyFile.getString(TMPDIR_PROP_NAME, null);
		if (_tmpDirName == null)
		{
			String homeDir = PropertyFile.getHome();
			_tmpDirName = homeDir + File.separator + TMPDIR_DEFAULT;
		}

		_tmpDir = new File(_tmpDirName);
		//Note that File.isDirectory returns false if directory does not exist
		if (_tmpDir.exists() && !_tmpDir.isDirectory())
		{
			Log.info.msg(LOG_TAG, "Deleting existing file: ", _tmpDirName);
			_tmpDir.delete();
		}
		if (!_tmpDir.exists())
		{
			Log.info.msg(LOG_TAG, "Creating directory: ", _tmpDirName);
			// mkdirs also creates any missing parent directories.
			_tmpDir.mkdirs();
		}

		// Set before the timer starts because the task's first run happens right away, and it
		// calls checkInit.
		_initDone = true;

		int retainMinutes = PropertyFile.getInt(RETAIN_PROP_NAME, RETAIN_DEFAULT);
		// With the default of 240 minutes this is 14,400,000 ms. The task then runs every quarter
		// of that, hourly.
		long retainMillis = retainMinutes*60000L;
		TmpTimer task = new TmpTimer(retainMillis);

		// The argument true makes the timer thread a daemon, so it does not keep the JVM running.
		_timer = new Timer(true);
		_timer.scheduleAtFixedRate(task, 0, retainMillis/4);

	}

	public static void
	deinit()
	{
		checkInit();
		_initDone = false;
		// After this call the task no longer runs. A later init() creates a new timer.
		_timer.cancel();
		Log.info.msg(LOG_TAG, "Timer canceled.");
	}

	public static File
	getTmpDir()
	{
		checkInit();
		return _tmpDir;
	}

	private static class
	TmpTimer
	extends TimerTask
	{
		private static boolean RETAIN = true;
		private static boolean REMOVE = false;

		private long	_retainMillis;

		TmpTimer(long retainMillis)
		{
			_retainMillis = retainMillis;
		}

		//java.util.TimerTask
		public void run()
		{
			checkInit();
			String _name = null;
			try
			{
				checkDir(_tmpDir);
			}
			catch (Exception ex)
			{
				Log.recordException(ex, LOG_TAG + ":" + _name);
			}
		}

		//@return: true if remove empty dir
		private boolean
		checkDir(File dir)
		{
			String dirName = dir.getPath();
			Log.info.msg(LOG_TAG, "Cleaning ", dirName);

			// Files last modified before this instant are removed. At the default, that is
			// anything older than four hours.
			long threshold = System.currentTimeMillis() - this._retainMillis;

			//there may be other processes interacting with tmp directory
			String[] fnames = dir.list();
			String dirPath = dir.getPath();
			for (int k = 0; k < fnames.length; k++)
			{
				String fname = fnames[k];
				File file = new File(dirPath + File.separator + fname);
				this.checkFile(file, threshold);
			}

			// The directory is listed again after the deletions, so emptiness reflects what this
			// pass removed.
			fnames = dir.list();
			if (fnames.length == 0)
			{
				Log.info.msg(LOG_TAG, dirName, " is empty.");
				// run() ignores this result, so the top-level temp directory itself is never
				// deleted, only its empty subdirectories.
				return true;
			}
			else
			{
				return false;
			}
		}

		private void
		checkFile(File file, long threshold)
		{
			String fname = file.getPath();
			if (file.isDirectory())
			{
				// Subdirectories are cleaned depth first and deleted once nothing is left in them.
				boolean removeIt = this.checkDir(file);
				if (removeIt)
				{
					Log.info.msg(LOG_TAG, "Removing empty dir: ", fname);
					file.delete();
				}
			}
			else
			{
				// The comparison is strict, so a file modified exactly at the threshold is kept.
				if (file.lastModified() < threshold)
				{
					Date fmod = new Date(file.lastModified());
					Log.info.msg(LOG_TAG, "Removing stale file: ", fname, " last mod ", fmod.toString());
					file.delete();
				}
			}
		}
	}

	private static void
	checkInit()
	{
		if (!_initDone)
		{
			throw new IllegalStateException("TmpDir: init() not done");
		}
	}
}
