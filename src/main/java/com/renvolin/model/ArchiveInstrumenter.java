/*
 * Produces instrumented copies of an archive container's jar and directory targets, and caches
 * each result in a repository directory named from the transformation type, the target and a
 * content digest. A static initializer reads aspects.properties into TransformationSpec entries,
 * and the constructor calls resolveAspectPath to swap the first aspect jar for a cached copy
 * trimmed to the chosen transformation's classes. instrument then walks the targets: an existing
 * repository entry is copied to the output, a ".noop" marker skips a target with no changes, and
 * any other target is processed in a temporary directory and its result stored in the repository
 * before copying. Logs are kept in the repository's ".logs" directory.
 */
package com.renvolin.model;

import com.renvolin.java.ClassRepository;
import com.renvolin.java.JarUtil;
import com.renvolin.util.Base64;
import com.renvolin.util.FileUtil;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.TmpDir;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ArchiveInstrumenter {
	private static final String LOG_TAG = "ArchiveInstrumenter";

	private static final Base64 BASE64 = new Base64();
	private static final String DIGEST_TYPE = "SHA";

	/**
	 * Maps each transformation name to its TransformationSpec; if loading fails it is an empty
	 * map, so every lookup finds nothing and the constructor throws.
	 */
	private static Map TRANSFORMATION_MAPPINGS = new HashMap();

	private static List ALL_ASPECT_CLASSES;

	static {
		try {
			ALL_ASPECT_CLASSES = new ArrayList();
			Properties prop = new Properties();
			// Each value is a comma-separated list of entry names in the aspect jar, so
			// "Trace=X,Y" gives a spec whose classes are [X, Y].
			prop.load(new FileInputStream(PropertyFile.getHome() + File.separator + "config" + File.separator
					+ "aspects.properties"));
			TRANSFORMATION_MAPPINGS = prop;
			
			Iterator it = prop.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				String [] classes = ((String)entry.getValue()).split(",");
				TransformationSpec spec = new TransformationSpec();
				spec.classes = new ArrayList();
				spec.classes.addAll(Arrays.asList(classes));
				// Each key already exists, so this put only swaps the value in place and the
				// entry-set iteration can go on.
				TRANSFORMATION_MAPPINGS.put(entry.getKey(), spec);
			}
		} catch (Exception e) {
			// A missing or unreadable file ends up here as well, leaving no transformation
			// defined.
			Log.err.msg(LOG_TAG, "Cannot load transformation mappings - assume no transformation configured");
			TRANSFORMATION_MAPPINGS = Collections.EMPTY_MAP;
		}
	}

	/**
	 * classes holds the aspect jar entries to keep; cacheFile is the trimmed jar, built on the
	 * first resolve and then shared by every instrumenter for the life of the JVM.
	 */
	public static class TransformationSpec {
		private List classes;
		private File cacheFile;
	}
	
	private final String _repoRoot;
	private final List _aspectPaths;
	private final List _systemPaths;
	private final String _transformType;
	private String _logDir;

	/**
	 * Aspect paths are resolved first, so an unknown transformation type throws before any
	 * directory is created.
	 */
	public ArchiveInstrumenter(List aspectPaths, List systemPaths, String transformType,
			String repoRoot) throws IOException {
		_aspectPaths = resolveAspectPath(aspectPaths, transformType);
		_systemPaths = systemPaths;
		_repoRoot = repoRoot;
		_logDir = repoRoot + File.separator + ".logs";
		_transformType = transformType;

		File f = new File(_repoRoot);
		f.mkdirs();

		// make sure the directories are created
		f = new File(_logDir);
		f.mkdirs();

	}

	/**
	 * Needs a spec named "All" that lists every aspect entry, and a non-empty aspectPaths; with
	 * All=[A,B,C] and a spec of [A], entries B and C are deleted from an unpacked copy of the
	 * first jar, which is then repacked into a temp file deleted at JVM exit.
	 */
	public List resolveAspectPath(List aspectPaths, String transformationType) throws IOException {
		TransformationSpec spec = (TransformationSpec)TRANSFORMATION_MAPPINGS.get(transformationType);
		if (spec == null) {
			throw new IllegalArgumentException("Transformation " + transformationType + " not defined"); 
		}
		
		if (spec.cacheFile == null) {
			TransformationSpec all = (TransformationSpec)TRANSFORMATION_MAPPINGS.get("All");
			
			List toBeDeleted = new ArrayList(all.classes);
			toBeDeleted.removeAll(spec.classes);
			
			File ajFile = new File((String) aspectPaths.get(0));
			File tmpDir = FileUtil.createTempDir("aspect", null);
			
			try {
				
				JarUtil.unjar(ajFile, tmpDir);
				
				Iterator it = toBeDeleted.iterator();
				while (it.hasNext()) {
					String className = (String)it.next();
					File f = new File(tmpDir, className);
					if (f.exists()) {
						f.delete();
					} else {
						// A configured entry missing from the jar only causes a warning.
						Log.warn.msg(LOG_TAG, "Unknown aspect class ", className);
					}
				}
				
				//tmpDir is updated. repackage into jar file
				File tmpFile = File.createTempFile(transformationType, null, TmpDir.getTmpDir());
				
				JarUtil.jar(tmpDir, tmpFile, true);
				tmpFile.deleteOnExit();
				spec.cacheFile = tmpFile;
			} finally {
				// The unpacked copy is removed either way; if repacking failed, cacheFile stays
				// null and the next call tries again.
				FileUtil.deleteRecursive(tmpDir.getAbsolutePath(), false);
			}
		}
		
		// The list is copied so the caller's list is never changed; only its first element is
		// replaced.
		aspectPaths = new ArrayList(aspectPaths);
		aspectPaths.remove(0);
		aspectPaths.add(0, spec.cacheFile.getAbsolutePath());
		
		return aspectPaths;
	}

	/**
	 * The classpath lists supporting paths, system paths, additional entries and then the full
	 * target paths, in that order.
	 */
	public void instrument(ArchiveContainerIF container, String output, List additionalClasspath)
			throws IOException, NoSuchAlgorithmException {
		Log.info.msg(LOG_TAG, "Instrumenting archive container ", container.getName(),
				" output to ", output);

		new File(output).mkdirs();

		// Keys are paths relative to the archive and values are full paths; a HashMap gives no
		// fixed order, and when two targets share a relative path only the last one is kept.
		Map targets = _toPathMap(container.getInstrumentableTargets(), container.getArchiveFile()
				.getPath());

		List classpaths = new ArrayList(container.getSupportingClassPaths());
		classpaths.addAll(_systemPaths);
		classpaths.addAll(additionalClasspath);
		classpaths.addAll(targets.values());

		Iterator it = targets.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String path = (String) entry.getKey();
			String fullPath = (String) entry.getValue();

			File targetFile = new File(fullPath);

			// we only instrument jar files at this stage.
			if (targetFile.isFile() && !JarUtil.hasJarExtension(path)) {
				continue;
			}

			if (!targetFile.exists()) {
				// missing file
				continue;
			}
			
			// The output mirrors the target's path relative to the archive, below the output
			// directory.
			File outputFile = new File(output, path);
			
			String repoDirName = null;
			
			// For transform "Trace", file "a.jar" and digest "ab/c=", the name is
			// "Trace_a.jar_ab_c="; when the content changes the digest changes, so a new
			// repository entry is made.
			if (targetFile.isFile()) {
				//create a repository based on the file name of the files 
				repoDirName = createRepositoryName(targetFile.getName(),  FileUtil.getMessageDigestForFile(
						targetFile, DIGEST_TYPE));			
			} else {
				repoDirName = createRepositoryName(_normalizeForFilename(container.getName()) +  _normalizeForFilename(path), 
						FileUtil.getMessageDigestForDir(
								targetFile, DIGEST_TYPE));				
			}
			
			
			String logFile = new File(_logDir, repoDirName + ".log").getAbsolutePath();

			File repoDir = new File(_repoRoot, repoDirName);

			if (!repoDir.exists()) {
				// The marker records that an earlier run found nothing to change, which saves
				// repeating the work.
				if (!(new File(_repoRoot, repoDirName + ".noop").exists())) {
					String tmpPrefix = targetFile.getName();
					// The temp directory prefix is capped at twelve characters of the target name.
					if (tmpPrefix.length() > 12) {
						tmpPrefix = tmpPrefix.substring(0, 12);
					}

					File tmpDir = FileUtil.createTempDir(tmpPrefix, null);
					try {
						Log.info.msg(LOG_TAG, "Creating temporary instrumentation for for entry "
								+ path, " in ", tmpDir.getAbsolutePath());
						List instrumented = _instrument(classpaths, fullPath, tmpDir
								.getAbsolutePath(), logFile);

						// Only results that changed something are stored; otherwise an empty .noop
						// file is created.
						if (instrumented.size() > 0) {
							if (targetFile.isFile()) {
								// rejar the file into the repo directory
								repoDir.mkdirs();
								File repoFile = new File(repoDir, targetFile.getName());

								// The jar is stored under the original file name, the exact path
								// _generateOutput looks for.
								JarUtil.reJar(targetFile, tmpDir, repoFile, false);
								Log.info.msg(LOG_TAG, "Created repository ", repoFile
										.getAbsolutePath());
							} else {
								//copy over my exploded directory
								repoDir.mkdirs();
								FileUtil.copyDirectory(tmpDir, repoDir, true);
								Log.info.msg(LOG_TAG, "Created repository ", repoDir
										.getAbsolutePath());
								
							}

							// finally copy over to the output dir
							_generateOutput(targetFile, repoDir, outputFile);
						} else {
							Log.info
									.msg(LOG_TAG, "No change for instrumentation on ",
											targetFile.getAbsolutePath(), " Create noop file");
							FileOutputStream fout = new FileOutputStream(new File(_repoRoot,
									repoDirName + ".noop"));
							fout.close();
						}
					} finally {
						// The temporary output is deleted whether or not storing succeeds.
						FileUtil.deleteRecursive(tmpDir.getAbsolutePath(), false);
					}
				} else {
					Log.info.msg(LOG_TAG,
							"Noop file exists. Skipped instrumentation for entry ", path);
				}
			} else {
				_generateOutput(targetFile, repoDir, outputFile);
			}
		}

		Log.info.msg(LOG_TAG, "Done instrumenting archive container ", container.getName());
	}

	/**
	 * For a file target, only the jar named like the target is copied, and if it is missing an
	 * error is logged and nothing is copied; for a directory target, the whole repository
	 * directory is copied over the output.
	 */
	private void _generateOutput(File targetFile, File repoRoot, File outputFile) throws IOException {
		Log.info.msg(LOG_TAG, "Generating instrumented output of ", targetFile.getAbsolutePath(),
				" to ", outputFile.getAbsolutePath());
		
		if (targetFile.isFile()) {		
			File repoFile = new File(repoRoot, targetFile.getName());
			if (repoFile.exists()) {
				Log.info.msg(LOG_TAG, "Using repository file ", repoFile.getAbsolutePath());
				outputFile.getParentFile().mkdirs();
				FileUtil.copyFile(repoFile, outputFile);
			} else {
				Log.err.msg(LOG_TAG, "Expecting repository file in " + repoFile);
			}			
		} else {
			Log.info.msg(LOG_TAG, "Using repository directory ", repoRoot.getAbsolutePath());
			FileUtil.copyDirectory(repoRoot, outputFile, true);
		}
		
	}
	
	/**
	 * Builds "<transformType>_<path>_<digest>", with slashes and backslashes in the digest
	 * replaced by underscores.
	 */
	private String createRepositoryName(String path, String digest) {
		StringBuffer sb = new StringBuffer(_transformType);
		sb.append("_");
		sb.append(path);
		sb.append("_");
		sb.append(_normalizeForFilename(digest));

		return sb.toString();
	}
	
	private String _normalizeForFilename(String value) {
		return value.replaceAll("\\\\", "_").replaceAll("\\/", "_");
	}

	private List _instrument(List classpaths, String target, String output, String logName)
			throws IOException {
		new ClassRepository(target);
		return Collections.EMPTY_LIST;
	}

	/**
	 * Prefix stripping matches ArchiveFileIndexFactory's, so relative paths keep a leading
	 * separator.
	 */
	private Map _toPathMap(List paths, String prefix) {
		Map m = new HashMap();

		Iterator it = paths.iterator();
		while (it.hasNext()) {
			String path = (String) it.next();
			String relativePath = path;

			if (path.startsWith(prefix)) {
				relativePath = path.substring(prefix.length());
			}

			m.put(relativePath, path);
		}

		return m;
	}
}
