package com.renvolin.util;

import com.renvolin.common.Constants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.codec.binary.Hex;

/**
 * Static file helpers. Constants is implemented only so its names can be used here unqualified.
 */
public class FileUtil
	implements
		Constants
{
	/**
	 * Appended after a '.' to a target file's path to name the copy that was moved aside during
	 * transactedOverwriteFile.
	 */
	public static final String ROLLBACK_EXT = "acs_rollback";

	public static final String WORKFILE_EXT = "acs_commit";

	/**
	 * Suffix for the unused name a file is renamed to before a safe deleteRecursive.
	 */
	public static final String DELETEFILE_EXT = "acs_delete";

	public static final String FILE_SEPARATOR = File.separator;

	private static final String LOG_TAG = FileUtil.class.getName();

	/**
	 * Retrieve the contents of a file.  This method should not
	 * be used for binary files since this will convert the data to string 
	 * format.
	 * 
	 * @param fileName	- file name
	 * @return String	- the content of the file set to this string
	 * @throws IOException
	 */
	public static String getFileContent( String fileName ) throws IOException
	{
		// FileReader decodes with the platform default charset, so the result can differ between
		// machines for non-ASCII files.
		Reader reader = new FileReader( fileName );

		try
		{
			Writer writer = new StringWriter(  );
			// The whole file is held in memory as one String.
			copyCharStream( reader, writer );
			return writer.toString(  );
		}
		finally
		{
			reader.close(  );
		}
	}

	/**
	 * Append the specified contents to the end of the file.
	 * 
	 * @param fileName	- the file name
	 * @param content	- the string content to append to the file
	 * @throws IOException
	 */
	public static void appendFileContent( String fileName, String content ) throws IOException
	{
		// The true flag opens in append mode; the file is created if it is missing.
		FileWriter writer = new FileWriter( fileName, true );

		try
		{
			writer.write( content );
		}
		finally
		{
			writer.close(  );
		}
	}

	/**
	 * Set the file contents
	 * 
	 * @param fileName	- file name
	 * @param content	- string content to set to the file
	 * @throws IOException
	 */
	public static void setFileContent( String fileName, String content )
			throws IOException
	{
		// Truncates any existing file before writing.
		Writer writer = new FileWriter( fileName );

		try
		{
			writer.write( content );
		}
		finally
		{
			writer.close(  );
		}
	}

	/**
	 * Copy characters from a character reader to a character writer.
	 * 
	 * @param reader	- the reader source
	 * @param writer	- the writer destination
	 * @throws IOException
	 */
	public static void copyCharStream( Reader reader, Writer writer )
			throws IOException
	{
		// 128 * 1024 = 131072 chars per read. Neither stream is closed here; the caller owns both.
		char[] buffer = new char[128 * 1024];
		int charsRead;

		while( ( charsRead = reader.read( buffer ) ) != -1 )
		{
			writer.write( buffer, 0, charsRead );
		}
	}

	/**
	 * Copies all input stream data to the specified output stream.
	 * 
	 * @param inputStream - the input stream
	 * @param outputStream - the output stream
	 * @return long - the number of bytes copied
	 * @throws IOException if there is a problem reading from the input stream, or
	 * writing to the output stream
	 */
	public static long copyStream(
		InputStream inputStream,
		OutputStream outputStream ) throws IOException
	{
		// 128 * 1024 = 131072 bytes per read. The caller keeps ownership of both streams and must
		// close them.
		final byte buf[] = new byte[128 * 1024];
		int bytesRead;
		long bytesCopied = 0;

		while( ( bytesRead = inputStream.read( buf ) ) != -1 )
		{
			outputStream.write( buf, 0, bytesRead );
			// A long total, so copies larger than 2 GB are counted without overflow.
			bytesCopied += bytesRead;
		}

		return bytesCopied;
	}

	/**
	 * Copies a file to another file
	 * 
	 * @param source the source file
	 * @param dest the destination file
	 * @return long - the number of bytes copied
	 * @throws IOException if there is a problem
	 */
	public static long copyFile( File source, File dest ) throws IOException
	{
		long bytesCopied = 0;
		FileInputStream inputStream = new FileInputStream( source );

		try
		{
			// Opened inside the outer try so the input stream is still closed if the destination
			// cannot be created.
			FileOutputStream outputStream = new FileOutputStream( dest );

			try
			{
				bytesCopied = copyStream( inputStream, outputStream );
			}
			finally
			{
				outputStream.close(  );
			}
		}
		finally
		{
			inputStream.close(  );
		}

		return bytesCopied;
	}

	/**
	 * Appends the specified file to the specified destination file
	 * 
	 * @param fromFile the source file
	 * @param toFile the destination file
	 * @return long - the number of bytes copied
	 * @throws IOException if there is a problem
	 */
	public static long appendFile( File fromFile, File toFile )
			throws IOException
	{
		FileInputStream inputStream = new FileInputStream( fromFile );
		// Opens in append mode. If this constructor throws, the input stream opened just above is
		// not closed.
		FileOutputStream outputStream = new FileOutputStream(
				toFile.getCanonicalPath(  ), true );
		long bytesAppended = 0;

		try
		{
			bytesAppended = copyStream( inputStream, outputStream );
		}
		finally
		{
			outputStream.close(  );
			inputStream.close(  );
		}
		return bytesAppended;
	}

	/**
	 * Creates a new File object appending the extension to the supplied file base.
	 * @param base the base file object from which the extension is appended to 
	 * @param ext the extension to add to the file base  <code>base</code>
	 * @return open File object with the file base of <code>base</code> and the <code>ext</code> extension
	 */
	public static File createFileObjAppendExt( File base, String ext )
	{
		// append the extension
		String fileName = base.getPath(  );
		// Example: base "a/b.txt" and ext "acs_commit" give "a/b.txt.acs_commit".
		String workFileName = fileName + '.' + ext;
		return new File( workFileName );
	}

	/**
	 * Returns the rollback copy only when the real file is missing and the rollback exists;
	 * otherwise returns actualFile, even if it does not exist.
	 */
	public static File getFileOrRollback( File actualFile, String rollbackFileExt )
	{
		if( !actualFile.exists(  ) )
		{
			// if the actual file does not exists, check the file with the rollback file extension
			File rollbackFile = createFileObjAppendExt(
					actualFile,
					rollbackFileExt );

			if( rollbackFile.exists(  ) )
			{
				Log.warn.msg(
						LOG_TAG,
						"Could not find file \"" + actualFile.getPath(  )
								+ "\", using rollback file \""
								+ rollbackFile.getPath(  ) + " instead" );
				return rollbackFile;
			}
		}

		return actualFile;
	}

	/**
	 * Renames the specified file to the target name and in the process if the destination 
	 * file exists, it is renamed using the supplied extension.  If the rename operation is 
	 * handled successfully, the rollback file is NOT automatically deleted.
	 * 
	 * @param sourceFile the file to rename
	 * @param targetFile the file to rename to
	 * @param rollbackExt the rollback extension
	 * @param suppressLockedTarget suppresses error thrown when a target file cannot be renamed to the
	 * rollback and that rollback file does not exist (since certain OS prevent locked files from being renamed), when 
	 * true
	 * @throws IOException
	 * @throws IllegalArgumentException if rollbackExt is null or empty string
	 */
	public static void transactedOverwriteFile(
		File sourceFile,
		File targetFile,
		String rollbackExt,
		boolean suppressLockedTarget )
			throws
				IOException
	{
		// Rejected because an empty extension would make the rollback name equal the target name
		// plus a trailing dot.
		if( ( rollbackExt == null ) || ( rollbackExt.equals( "" ) ) )
		{
			throw new IllegalArgumentException(
					"Invalid rollback file extension: " + rollbackExt );
		}

		// if the destination file does not exist, perform default rename operation
		if( !targetFile.exists(  ) )
		{
			// A failed move into a free target name is reported to the caller.
			if( !sourceFile.renameTo( targetFile ) )
			{
				throw new IOException( "Could not rename \""
						+ sourceFile.getPath(  ) + "\" to \""
						+ targetFile.getPath(  ) );
			}
		}

		else
		{
			// remove the potential rollback file
			File rollbackFile = FileUtil.createFileObjAppendExt(
					targetFile,
					rollbackExt );

			// Any stale rollback left by an earlier call is removed first, because File.renameTo
			// may fail when the destination already exists.
			if( rollbackFile.exists(  ) )
			{
				// Uses the safe delete, which throws if the stale rollback cannot be renamed away.
				FileUtil.deleteRecursive( rollbackFile.getPath(  ) );
			}

			try
			{
				// move the target aside to the rollback file
				if( targetFile.renameTo( rollbackFile ) )
				{
					// move the source into the freed target name
					if( !sourceFile.renameTo( targetFile ) )
					{
						// throw exception on failed rename
						throw new IOException( "Could not rename \""
								+ sourceFile.getPath(  ) + "\" to \""
								+ targetFile.getPath(  ) );
					}
				}
				// else check if the target is locked (certain OS do not let you rename
				// files that are in use) AND we want to suppress throwing exception in
				// that condition
				else if( !suppressLockedTarget || rollbackFile.exists(  ) )
				{
					// throw exception on failed rename of the target file to the rollback file
					throw new IOException( "Could not rename \""
							+ targetFile.getPath(  ) + "\" to \""
							+ rollbackFile.getPath(  ) );
				}
			}

			finally
			{
				// Runs on success and on failure. The rollback is restored only when the target
				// name is empty, so a successful swap keeps both the new target and the rollback
				// file.
				if( !targetFile.exists(  ) && rollbackFile.exists(  ) )
				{
					// if there's any problem, attempt to roll back
					rollbackFile.renameTo( targetFile );
				}
			}
		}
	}

	/**
	 * Splits on both '/' and '\', then joins all name tokens except the last with the platform
	 * separator. An empty path returns null. A path with a single token returns "".
	 */
	public static String getParentDirectoryPath( String path )
	{
		StringBuffer parentDirectoryPath = new StringBuffer(  );
		// The false flag drops the delimiters, so only names are returned as tokens.
		StringTokenizer st = new StringTokenizer( path, "/\\", false );
		// no separator is placed before the first token unless the path begins with one
		boolean first = !path.startsWith( "/" ) && !path.startsWith( "\\" );

		while( st.hasMoreElements(  ) )
		{
			String token = ( String ) st.nextElement(  );

			// if there are no more tokens, when completed returning the parent dir path
			if( !st.hasMoreElements(  ) )
			{
				return parentDirectoryPath.toString(  );
			}

			// else append the token to the parent path
			if( first )
			{
				first = false;
			}

			else
			{
				parentDirectoryPath.append( FILE_SEPARATOR );
			}

			parentDirectoryPath.append( token );
		}

		return null;
	}

	/**
	 * Returns the last token, with '/' and '\' counted as delimiters. A path ending in a separator
	 * returns that separator character. An empty path returns null.
	 */
	public static String getFileNameFromPath( String path )
	{
		StringTokenizer st = new StringTokenizer( path, "/\\", true );
		String lastToken = null;

		while( st.hasMoreElements(  ) )
		{
			lastToken = ( String ) st.nextElement(  );
		}

		return lastToken;
	}

	/**
	 * Deletes a file recursively.  This will throw an IOException if the
	 * file cannot first be renamed (using safe delete).
	 * 
	 * @param path - the path of the file to delete
	 * @return - the list of file objects that failed to be deleted
	 * @throws IOException if this method fails
	 */
	public static List deleteRecursive( String path ) throws IOException
	{
		// Safe delete with no exclusions.
		return deleteRecursive( path, new HashSet(  ), true );
	}

	public static List deleteRecursive( String path, Set excludePath )
			throws IOException
	{
		return deleteRecursive( path, excludePath, true );
	}

	/**
	 * Delete the file, using the safe delete (rename first) iff
	 * mustSucceed is true.
	 */
	public static List deleteRecursive( String path, boolean mustSucceed )
			throws IOException
	{
		return deleteRecursive( path, new HashSet(  ), mustSucceed );
	}

	/* 
	 * Implementation - Delete at best effort.  If safe delete is performed, the
	 * file is first renamed and an IOException is thrown if that rename fails;
	 * files that could not be deleted are returned in the failure list.
	 * 
	 * This delete may comprise of multiple files & directories; this method
	 * will not delete any of the files in the path(s) contained in exclude
	 * set of paths.
	 */
	public static List deleteRecursive(
		String path,
		Set excludePath,
		boolean mustSucceed )
			throws IOException
	{
		// Deletes the file or directory tree at path. Excluded names are compared only with the
		// direct children of path, not with full paths or deeper entries.
		File file = new File( path );
		String deletePath;

		// With exclusions the tree is deleted in place, so excluded entries stay at their path.
		if( mustSucceed && ( ( excludePath == null ) || excludePath.isEmpty(  ) ) )
		{
			// safe delete - will rename the file to an unused file path if it is
			// required to succeed in file deletion
			File deleteFile;

			do
			{
				// Example: path "logs" at millis 1000 gives "logs1000.acs_delete". The loop
				// retries until it finds an unused name, and a new millisecond value gives a new
				// name.
				deletePath = path + System.currentTimeMillis(  ) + '.'
						+ DELETEFILE_EXT;
				deleteFile = new File( deletePath );
			}
			while( deleteFile.exists(  ) ); // ensure that the file does not exist

			// attempt to rename the file, if this fails, then it is because the
			// files are locked or privileges do not allow this process to delete
			// these file(s)
			if( !file.renameTo( deleteFile ) )
			{
				throw new IOException( "Could not rename " + path
						+ " during delete.  File(s) are locked or not enough privileges" );
			}
		}

		// delete using non-safe delete algorithm (best effort attempt)
		else
		{
			deletePath = path;
		}

		FileDeleteStrategy fds = new FileDeleteStrategy(  );
		// Post-order traversal deletes children before their directory, so each directory is empty
		// when its own delete is attempted.
		performRecursiveTraversal( deletePath, excludePath, fds );

		// get the list of file objects that failed to be deleted
		List failureList = fds.getFailureList(  );

		return failureList;
	}

	/**
	 * Records every entry whose delete failed. A non-empty directory is left out of the list
	 * because the entries still inside it have already been recorded.
	 */
	private static class FileDeleteStrategy
		extends
			FileStrategy
	{
		private List _failureList = new ArrayList(  );

		FileDeleteStrategy(  )
		{
		}

		public List getFailureList(  )
		{
			return _failureList;
		}

		public void visitFilePostOrder( String relativePath, File file )
				throws IOException
		{
			// attempt delete, if it fails, record the file unless it is a
			// non-empty directory (whose remaining contents were already recorded)
			if( !file.delete(  )
					&& ( !file.isDirectory(  )
							|| ( file.list(  ).length == 0 ) ) )
			{
				_failureList.add( file );
			}
		}
	}

	private static void performRecursiveTraversal(
		String file,
		FileStrategy fs ) throws IOException
	{
		recurseDirTree( "", file, new HashSet(  ), fs );
	}

	private static void performRecursiveTraversal(
		String file,
		Set excludes,
		FileStrategy fs ) throws IOException
	{
		recurseDirTree( "", file, excludes, fs );
	}

	/**
	 * Callback pair for recurseDirTree. Both hooks do nothing by default, so subclasses override
	 * only the ones they need.
	 */
	private static abstract class FileStrategy
	{
		void visitFilePreOrder( String relativePath, File file )
				throws IOException
		{
		}

		void visitFilePostOrder( String relativePath, File file )
				throws IOException
		{
		}
	}

	/**
	 * relativePath starts as "" and gains separator + directory name at each level. Example: root
	 * "r" with child "x" gives "" for r and "/r" for x.
	 */
	private static void recurseDirTree(
		String relativePath,
		String file,
		Set excludes,
		FileStrategy strategy ) throws IOException
	{
		File tmpFile = new File( file );

		if( tmpFile.isDirectory(  ) )
		{
			strategy.visitFilePreOrder( relativePath, tmpFile );

			String[] subDirFiles = tmpFile.list(  );

			// list() returns null on an I/O error. The directory is then skipped without its
			// post-order visit, so FileDeleteStrategy never tries to delete it.
			if( subDirFiles == null )
			{
				Log.err.msg(
						LOG_TAG,
						"Error retrieving files from directory: "
								+ tmpFile.getPath(  ) );
				return;
			}

			String newRelativePath = relativePath + File.separator
					+ tmpFile.getName(  );
			String tmp;

			for( int i = 0; i < subDirFiles.length; i++ )
			{
				String subDirFile = subDirFiles[i];

				// Only names directly under the starting directory are checked against excludes;
				// deeper levels get an empty set.
				if( excludes.contains( subDirFile ) )
				{
					continue;
				}

				tmp = file + File.separator + subDirFile;
				recurseDirTree( newRelativePath, tmp, Collections.EMPTY_SET, strategy );
			}

			strategy.visitFilePostOrder( relativePath, tmpFile );
		}

		else
		{
			// Files and other non-directories get both visits back to back.
			strategy.visitFilePreOrder( relativePath, tmpFile );
			strategy.visitFilePostOrder( relativePath, tmpFile );
		}
	}

	/**
	 * Creates a directory in the default temporary directory.  
	 * 
	 * The directory will be named differently than any existing file
	 * using the specified <code>prefix</code> and <code>suffix</code>.
	 * 
	 * @param prefix the file name prefix
	 * @param suffix the file name suffix, if null, the default value of ".tmp" is used
	 * @return File the created directory
	 */
	public static File createTempDir( String prefix, String suffix )
			throws IOException
	{
		return createTempDir( prefix, suffix, null );
	}

	/** A counter for atomic generation of temporary files. */
	private static int counter = -1;
	private static final Object tmpFileLock = new Object(  );

	/**
	 * Creates a directory.  
	 * 
	 * The directory will be named differently than any existing file and
	 * will be placed in <code>directory</code> using the specified
	 * <code>prefix</code> and <code>suffix</code>.
	 * 
	 * @param prefix the file name prefix
	 * @param suffix the file name suffix, if null, the default value of ".tmp" is used
	 * @param directory the directory to place the temp directory into
	 * @return File the created directory
	 */
	public static File createTempDir(
		String prefix,
		String suffix,
		File directory )
			throws
				IOException
	{
		// lazily seed the counter with a random start value
		if( counter == -1 )
		{
			// Masking keeps only the low 16 bits, so the start is in 0..65535 and never negative.
			counter = new Random(  ).nextInt(  ) & 0xffff;
		}

		// create a temporary file based on the file path supplied
		if( prefix == null )
		{
			throw new NullPointerException(  );
		}

		if( prefix.length(  ) == 0 )
		{
			throw new IllegalArgumentException(
					"Prefix string cannot be 0 length" );
		}

		String s = suffix == null
				? ".tmp"
				: suffix;
		File tmpDir;

		// The lock covers name selection and creation, so two threads cannot pick the same name in
		// this JVM.
		synchronized( tmpFileLock )
		{
			if( directory == null )
			{
				directory = TmpDir.getTmpDir(  );
			}

			// find a name that is not yet in use
			do
			{
				// Example: prefix "job", counter 42 and the default suffix give "job42.tmp".
				tmpDir = new File( directory, prefix
						+ Integer.toString(  counter++  ) + s );
			}
			while( tmpDir.exists(  ) );

			// The mkdirs result is not checked; the returned File may name a directory that was
			// not created.
			tmpDir.mkdirs(  );
			return tmpDir;
		}
	}

	/**
	 * Copies the entire contents of a source folder to a destination
	 * directory, by default will always overwrite files
	 * 
	 * @param source the source path
	 * @param dest the destination path
	 * @throws IOException if there is a problem
	 */
	public static void copyDirectory( String source, String dest )
			throws IOException
	{
		copyDirectory( source, dest, true );
	}

	/**
	 * Copies the entire contents of a source folder to a destination
	 * directory with the specified overwrite option
	 * 
	 * @param source the source path
	 * @param dest the destination path
	 * @param overwrite should files in the destination directory be replaced
	 * @throws IOException if there is a problem
	 */
	public static void copyDirectory(
		String source,
		String dest,
		boolean overwrite )
			throws IOException
	{
		copyDirectory( new File( source ), new File( dest ), overwrite );
	}

	/**
	 * Copies the entire contents of a source folder to a destination
	 * directory with the specified overwrite option
	 * 
	 * @param src the source path
	 * @param dest the destination path
	 * @throws IOException if there is a problem
	 */
	public static void copyDirectory( File src, File dest, boolean overwrite )
			throws IOException
	{
		// A source that is not a directory is ignored, and nothing is copied.
		if( src.isDirectory(  ) )
		{
			dest.mkdirs(  );

			String[] subDirFiles = src.list(  );

			if( subDirFiles != null )
			{
				for( int i = 0; i < subDirFiles.length; i++ )
				{
					String newSource = ( src.getAbsolutePath(  ) + FILE_SEPARATOR + subDirFiles[i] );
					String newDest = ( dest.getAbsolutePath(  ) + FILE_SEPARATOR + subDirFiles[i] );

					// Each top-level entry gets its own strategy with relativePath "". Its
					// destination is destBase + sep + sep + name; File collapses the doubled
					// separator.
					FileCopyStrategy fcs = new FileCopyStrategy( src.getAbsolutePath(  ), dest.getAbsolutePath(  ), overwrite );
					performRecursiveTraversal( newSource, fcs );
				}
			}
			// Set after all children are written, because writing into dest would otherwise update
			// its timestamp.
			dest.setLastModified( src.lastModified(  ) );
		}
	}

	private static class FileCopyStrategy extends FileStrategy
	{
		private String _sourceBase;
		private String _destBase;
		private boolean _overwrite;

		FileCopyStrategy( String sourceBase, String destBase, boolean overwrite )
		{
			_sourceBase = sourceBase;
			_destBase = destBase;
			_overwrite = overwrite;
		}

		/**
		 * Directories are created before their contents are visited, which is why this copy runs
		 * pre-order.
		 */
		public void visitFilePreOrder( String relativePath, File file )
				throws IOException
		{
			String src = file.getAbsolutePath(  );
			String dest = _destBase + FileUtil.FILE_SEPARATOR + relativePath + FileUtil.FILE_SEPARATOR + file.getName();

			File srcFile = new File( src );
			File destFile = new File( dest );

			if( srcFile.isDirectory(  ) )
			{
				destFile.mkdir(  );
			}
			else
			{
				// With overwrite false, an existing destination file is kept unchanged.
				if( _overwrite || !destFile.exists() )
				{
					FileUtil.copyFile( src, dest );
				}
			}
		}

		/**
		 * Timestamps are set post-order, so copying a directory's children does not change the
		 * time applied to it.
		 */
		void visitFilePostOrder( String relativePath, File file ) throws IOException
		{
			String src = file.getAbsolutePath(  );
			String dest = _destBase + FileUtil.FILE_SEPARATOR + relativePath + FileUtil.FILE_SEPARATOR + file.getName();

			File srcFile = new File( src );
			File destFile = new File( dest );
			destFile.setLastModified( srcFile.lastModified() );
		}
	}

	/**
	 * Copies a file to another file
	 * 
	 * @param source the source file
	 * @param dest the destination file
	 * @throws IOException if there is a problem
	 */
	public static void copyFile( String source, String dest )
			throws IOException
	{
		// Both start as null so the finally block closes only the streams that were opened. If
		// closing the source throws, the destination stream is left open.
		InputStream sourceStream = null;
		OutputStream destStream = null;

		try
		{
			sourceStream = new FileInputStream( source );
			destStream = new FileOutputStream( dest );

			FileUtil.copyStream( sourceStream, destStream );
		}
		finally
		{
			if( sourceStream != null )
				sourceStream.close(  );
			if( destStream != null )
				destStream.close(  );
		}
	}

	/**
	 * Base64 digest of the file's bytes. digestType must be a MessageDigest algorithm name.
	 */
	public static String getMessageDigestForFile(
		File file,
		String digestType )
			throws
				IOException,
				NoSuchAlgorithmException
	{
		if( file.isDirectory(  ) )
		{
			throw new IllegalArgumentException( "Argument " + file
					+ " must be a file" );
		}

      // If reading throws, this stream is not closed.
      BufferedInputStream bin =
         new BufferedInputStream( new FileInputStream( file ) );
      byte[] bytes = new byte[4096];

      MessageDigest digest = MessageDigest.getInstance( digestType );

		// get the message digest over the entire stream
		int n = 0;

      // read returns -1 at end of stream. A 0 would still pass the test and add nothing to the
      // digest.
      while ( ( n = bin.read( bytes ) ) >= 0 )
      {
         digest.update( bytes, 0, n );
      }

		// close the input stream
		bin.close(  );

      return new Base64(  ).encode( digest.digest(  ) );
	}

	
	
	/**
	 * Same digest as getMessageDigestForFile, encoded as lowercase hex instead of Base64.
	 */
	public static String getMessageDigestForFileInHex(
		File file,
		String digestType )
			throws
				IOException,
				NoSuchAlgorithmException
	{
		if( file.isDirectory(  ) )
		{
			throw new IllegalArgumentException( "Argument " + file
					+ " must be a file" );
		}

		MessageDigest digest = MessageDigest.getInstance( digestType );
		updateDigest(digest, file);

		return new String(Hex.encodeHex(digest.digest()));
	}

	/**
	 * Adds the file's bytes to a digest the caller supplies, so several files can go into one
	 * digest. The digest is not reset here.
	 */
	public static void updateDigest(
		MessageDigest digest , File file ) throws IOException
	{
		BufferedInputStream bin = new BufferedInputStream( new FileInputStream( file ) );
		byte[] bytes = new byte[4096];

		// get the message digest over the entire stream
		int n = 0;

		while( ( n = bin.read( bytes ) ) >= 0 )
		{
			digest.update( bytes, 0, n );
		}

		bin.close(  );
	}
	/**
	 * Returns the digest of a directory, computed recursively over the names
	 * and sizes of its contents.
	 * 
	 * @param dir the directory to digest
	 * @param digestType the type of digest to perform
	 * @return String the digest of the directory.
	 */
	public static String getMessageDigestForDir(
		File dir,
		String digestType )
			throws
				IOException,
				NoSuchAlgorithmException
	{
		// delegate without filtering out any files
		return getMessageDigestForDir( dir, digestType, null );
	}

	/**
	 * Returns the digest of a directory, computed recursively over the names
	 * and sizes of its contents.
	 * 
	 * <p>
	 * A FileFilter may be installed in order to filter out files that should not be
	 * included in the message digest operation  (e.g. a class loader may consider JAR
	 * files only relevant for its parent loader, so files that end with a .jar extension
	 * can be filtered out).
	 * 
	 * @param dir the directory to digest
	 * @param digestType the type of digest to perform
	 * @param filter the FileFilter to use as a filter when calculating the digest
	 * @return String the digest of the directory.
	 */
	public static String getMessageDigestForDir(
		File dir,
		String digestType,
		FileFilter filter )
			throws
				IOException,
				NoSuchAlgorithmException
	{
		// Use recursive call to fill in message digest
		if( !dir.isDirectory(  ) )
		{
			throw new IllegalArgumentException( "argument " + dir
					+ " must be a directory" );
		}

		MessageDigest digest = MessageDigest.getInstance( digestType );

		// set up the list and sort it to make the comparison always generate
		// the same number
      ArrayList files = new ArrayList( Arrays.asList( dir.list(  ) ) );
      Collections.sort( files );

      // do the recursive digest
      _updateMessageDigestWithNameAndSize(
         dir.getAbsolutePath(  ), files, digest, filter );

		return new Base64(  ).encode( digest.digest(  ) );
	}
	
	
	/**
	 * Hex form of getMessageDigestForDir with no filter.
	 */
	public static String getMessageDigestForDirInHex(
			File dir,
			String digestType )
				throws
					IOException,
					NoSuchAlgorithmException
		{
			// delegate without filtering out any files
			return getMessageDigestForDirInHex( dir, digestType, null );
		}
	
	/**
	 * Returns the hex digest of a directory, computed recursively over the names
	 * and sizes of its contents.
	 * 
	 * <p>
	 * A FileFilter may be installed in order to filter out files that should not be
	 * included in the message digest operation  (e.g. a class loader may consider JAR
	 * files only relevant for its parent loader, so files that end with a .jar extension
	 * can be filtered out).
	 * 
	 * @param dir the directory to digest
	 * @param digestType the type of digest to perform
	 * @param filter the FileFilter to use as a filter when calculating the digest
	 * @return String the digest of the directory.
	 */
	public static String getMessageDigestForDirInHex(
		File dir,
		String digestType,
		FileFilter filter )
			throws
				IOException,
				NoSuchAlgorithmException
	{
		// Use recursive call to fill in message digest
		if( !dir.isDirectory(  ) )
		{
			throw new IllegalArgumentException( "argument " + dir
					+ " must be a directory" );
		}

		MessageDigest digest = MessageDigest.getInstance( digestType );

		// set up the list and sort it to make the comparison always generate
		// the same number
		ArrayList files = new ArrayList( Arrays.asList( dir.list(  ) ) );
		Collections.sort( files );

		// do the recursive digest
		_updateMessageDigestWithNameAndSize(
				dir.getAbsolutePath(  ),
				files,
				digest,
				filter );
		return new String(Hex.encodeHex(digest.digest(  )));
	}	
	/**
	 * Updates the digest with the name and size.
	 * 
	 * @param path the directory containing the files
	 * @param files the sorted file names to include
	 */
	private static void _updateMessageDigestWithNameAndSize(
		String path,
		List files, MessageDigest digest, FileFilter filter )
	{
		File f;

		for( int i = 0; i < files.size(  ); i++ )
		{
			String filename = ( String ) files.get( i );
			f = new File( path + File.separator + filename );

			// A rejected directory is skipped along with everything under it.
			if( ( filter != null ) && !filter.accept( f ) )
			{
				continue;
			}

			// getBytes uses the platform charset, so non-ASCII names can digest differently on
			// different machines.
			digest.update( f.getName(  ).getBytes(  ) );

			// if it is a directory, recursively get the message digest
			if( f.isDirectory(  ) )
			{
            // get the number of files
            digest.update( String.valueOf( f.listFiles(  ).length ).getBytes(  ) );

				// use recursive call to fill in message digest
            ArrayList subFiles = new ArrayList( Arrays.asList( f.list(  ) ) );
				Collections.sort( subFiles );

            _updateMessageDigestWithNameAndSize(
               f.getAbsolutePath(  ), subFiles, digest, filter );
			}

			else
			{
				// update the message digest with the file size
				digest.update( String.valueOf( f.length(  ) ).getBytes(  ) );
			}
		}
	}

	/**
	 * Deletes files in the directory that are older than 
	 * the specified age.
	 * 
	 * @param dir the directory to delete files from
	 * @param fileAgeMillis the specified age of the file to delete
	 * @throws IOException
	 */
	public static void deleteFileOlderThan( String dir, long fileAgeMillis )
			throws IOException
	{
		File f = new File( dir );
		long cutOff = System.currentTimeMillis(  ) - fileAgeMillis;

		if( f.isDirectory(  ) )
		{
			File[] files = f.listFiles(  );

			for( int i = 0; i < files.length; i++ )
			{
				if( files[i].lastModified(  ) < cutOff )
				{
					// delete the file (or recursively delete the directory)
					if( files[i].isFile(  ) )
					{
						// The boolean result is ignored, so a file that cannot be deleted stays
						// without any error.
						files[i].delete(  );
					}

					else
					{
						// Directories use the safe delete, which throws if the rename fails. That
						// stops processing of the remaining entries.
						deleteRecursive( files[i].getAbsolutePath(  ) );
					}
				}
			}
		}

		else
		{
			throw new IllegalArgumentException( "Argument " + dir
					+ " is not a directory" );
		}
	}

	/**
	 * Returns a path delimited string of the objects in the allCP List.
	 * 
	 * @param allCP the list to traverse
	 * @return String the elements of the list separated by the file path separator
	 */
	public static String toPathString( List allCP )
	{
		return toPathString( allCP, File.pathSeparator );
	}

	/**
	 * Returns a path delimited string of the objects in the allCP List.
	 * 
	 * @param allCP the list to traverse
	 * @param pathSep the separator to place between elements
	 * @return String the elements of the list separated by <code>pathSep</code>
	 */
	public static String toPathString( List allCP, String pathSep )
	{
		// Elements must be Strings, or the cast throws. An empty list gives "". The separator goes
		// only between elements, so "a","b" gives "a:b" when pathSep is ":".
		Iterator it = allCP.iterator(  );
		StringBuffer sb = new StringBuffer(  );

		while( it.hasNext(  ) )
		{
			String path = ( String ) it.next(  );
			sb.append( path );

			// add path separator to continue the path
			if( it.hasNext(  ) )
			{
				sb.append( pathSep );
			}
		}
		return sb.toString(  );
	}

	/**
	 * Prints the Base64 SHA digest of one fixed local directory.
	 */
	public static void main( String[] args ) throws Exception
	{
		String digest = "SHA";
		System.out.println( getMessageDigestForDir(
				new File(
						"C:\\work.aspectj\\JPulse\\darchive\\Sample\\WebLogic\\apps\\medrecEar\\WRK00\\orig\\medrecEar\\mainWebApp\\WEB-INF\\classes" ),
				digest ) );
	}

	/**
	 * Extracts a jar file to the specified target directory.
	 * 
	 * @param jarFileName - name of the file to extract
	 * @param targetDir - destination directory
	 * 
	 * @throws IOException
	 */
	public static void extractJarFile( String jarFileName, String targetDir )
			throws IOException
	{
		JarFile jarFile = new JarFile( jarFileName );
		try
		{
			// Canonical form resolves "..", links and case, so the containment check compares real
			// locations.
			File baseDir = new File( targetDir + FILE_SEPARATOR ).getCanonicalFile(  );
			Enumeration en = jarFile.entries(  );

			while( en.hasMoreElements(  ) )
			{
				JarEntry entry = ( JarEntry ) en.nextElement(  );
				String entryName = entry.getName(  );

				String targetName = targetDir + FILE_SEPARATOR + entryName;

				// Entries such as "../x" resolve outside baseDir and make the whole extraction
				// fail. Entries written before this one stay on disk.
				if( !isWithinDirectory( baseDir, new File( targetName ) ) )
				{
					throw new IOException( "Jar entry \"" + entryName
							+ "\" resolves outside of target directory " + targetDir );
				}

				if( entry.isDirectory(  ) )
				{
					new File( targetName ).mkdirs(  );
				}

				else
				{
					// ensure parent directory exists
					File targetFile = new File( targetName );
					// Parent directories are created because jar entries need not have their own
					// directory entries.
					String path = targetFile.getParent(  );
					new File( path ).mkdirs(  );

					InputStream source = null;
					OutputStream dest = null;
					try
					{
						source = jarFile.getInputStream( entry );
						dest = new FileOutputStream( targetName );
						FileUtil.copyStream( source, dest );
					}
					finally
					{
						if( source != null )
						{
							source.close(  );
						}

						if( dest != null )
						{
							dest.close(  );
						}
					}
				}
			}
		}
		finally
		{
			jarFile.close(  );
		}
	}

	/**
	 * The appended separator makes a sibling such as "/out2" fail the check for base "/out", which
	 * a bare prefix test would accept.
	 */
	private static boolean isWithinDirectory( File baseDir, File file )
			throws IOException
	{
		String basePath = baseDir.getPath(  );
		String filePath = file.getCanonicalPath(  );
		String prefix = basePath.endsWith( File.separator )
				? basePath
				: basePath + File.separator;
		return filePath.equals( basePath ) || filePath.startsWith( prefix );
	}
}
