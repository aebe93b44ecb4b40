/*
 * Builds JAXB-bound archive index objects for containers, deployments and modules, and reads or
 * writes them as indented XML files. Each create method starts from _createArchiveFileIndex, which
 * copies the archive's name, path and type, records supporting class paths and instrumentable
 * targets, and can attach a file layout listing the files in each target directory or jar.
 * Deployment indexing writes one XML file per module plus one for the deployment, and links them
 * through each Component's index name. Every element object comes from the inherited object
 * factory through newInstance, which turns any failure into a RuntimeException.
 */
package com.renvolin.model;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.ArchiveEntry;
import com.renvolin.xmlbinding.xsd.ArchiveFileIndex;
import com.renvolin.xmlbinding.xsd.ClassPath;
import com.renvolin.xmlbinding.xsd.ClassPaths;
import com.renvolin.xmlbinding.xsd.Component;
import com.renvolin.xmlbinding.xsd.ComponentClass;
import com.renvolin.xmlbinding.xsd.Components;
import com.renvolin.xmlbinding.xsd.CompositeEntry;
import com.renvolin.xmlbinding.xsd.DirEntry;
import com.renvolin.xmlbinding.xsd.FileEntry;
import com.renvolin.xmlbinding.xsd.FileLayout;
import com.renvolin.xmlbinding.xsd.ObjectFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class ArchiveFileIndexFactory extends ObjectFactory {
	private static final String LOG_TAG = "ArchiveFileIndexFactory";
	private static final ArchiveFileIndexFactory INSTANCE = new ArchiveFileIndexFactory();

	/**
	 * Every entry is four characters long, so isArchive can match it against the last four
	 * characters of a path.
	 */
	private static final HashSet knownArchiveExtensions = new HashSet(Arrays.asList(new String[] { ".jar", ".war",
			".rar", ".ear", ".zip" }));

	public static final int TYPE_FILE = 0;
	public static final int TYPE_DIR = 1;
	public static final int TYPE_ARCHIVE = 2;

	/**
	 * Read once at class load; when true, index and layout building log progress at info level.
	 */
	private static boolean _trace = PropertyFile.getBoolean("ArchiveFileIndexFactory.Trace", false);

	private final JAXBContext _context;
	private final Marshaller _marshaller;
	private final Unmarshaller _unmarshaller;

	/**
	 * One JAXB context for the bound package supplies both the marshaller and the unmarshaller; a
	 * JAXBException is logged and rethrown unchecked, so no half-built factory is returned.
	 */
	private ArchiveFileIndexFactory() {
		try {
			_context = JAXBContext.newInstance("com.renvolin.xmlbinding.xsd");
			_marshaller = _context.createMarshaller();
			_marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			// This indent property belongs to the JAXB reference implementation; an implementation
			// that rejects it throws PropertyException, which is a JAXBException and so aborts
			// construction.
			_marshaller.setProperty("com.sun.xml.bind.indentString", "  ");
			_unmarshaller = _context.createUnmarshaller();
		} catch (JAXBException e) {
			Log.err.recordException(e, LOG_TAG);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each call builds a new factory with its own JAXB context, marshaller and unmarshaller.
	 */
	public static ArchiveFileIndexFactory getInstance() {
		return new ArchiveFileIndexFactory();
	}

	/**
	 * Container indexes get no file layout, and the description's name replaces the archive name
	 * set by _createArchiveFileIndex.
	 */
	public ArchiveFileIndex createContainerIndex(J2EEContainerDescriptionIF desc) throws IOException {
		ArchiveFileIndex index = _createArchiveFileIndex(desc, false);
		index.setName(desc.getName());
		index.setDisplayName(desc.getName());
		return index;
	}

	public ArchiveFileIndex createContainerIndex(String file, J2EEContainerDescriptionIF desc)
			throws JAXBException, IOException {
		ArchiveFileIndex index = createContainerIndex(desc);
		_storeArchiveIndex(index, file);
		return index;
	}

	/**
	 * The deployment index keeps the archive name as its name and takes only its display name from
	 * the description; its components point to per-module index files written beside it in
	 * storeDir.
	 */
	public ArchiveFileIndex createDeploymentIndex(String storeDir, J2EEContainerDescriptionIF containerDesc,
			J2EEDeploymentDescriptionIF desc) throws JAXBException, IOException {

		ArchiveFileIndex index = _createArchiveFileIndex(desc, true);
		index.setDisplayName(desc.getName());
		index.setContainerName(containerDesc.getName());
		Iterator it = desc.getModules().values().iterator();

		while (it.hasNext()) {
			J2EEModuleDescriptionIF module = (J2EEModuleDescriptionIF) it.next();

			ArchiveFileIndex moduleIndex = createModuleIndex(module);
			String filename = storeDir + File.separator + desc.getName() + "_" + module.getName() + ".xml";

			// Separators in the module name become underscores, so deployment "shop" with module
			// "web/app.war" gives "shop_web_app.war.xml".
			String indexName = desc.getName() + "_" + module.getName().replaceAll("\\\\", "_").replaceAll("/", "_")
					+ ".xml";
			_storeArchiveIndex(moduleIndex, storeDir + File.separator + indexName);

			Component com = (Component) newInstance(Component.class);
			com.setName(module.getName());
			com.setType(module.getType());
			com.setDisplayName(module.getDisplayName());
			// Only the file name is recorded, so a reader must resolve it against the same
			// storeDir.
			com.setIndexName(indexName);

			index.getComponents().getComponent().add(com);
		}

		// The deployment index is written after the loop so that it already holds a component for
		// every module.
		_storeArchiveIndex(index, storeDir + File.separator + desc.getName() + ".xml");

		return index;
	}

	/**
	 * Each J2EE component becomes a Component, and each entry of its class map becomes a
	 * ComponentClass with the key as name and the value as context, in the map's iteration order.
	 */
	public ArchiveFileIndex createModuleIndex(J2EEModuleDescriptionIF desc)
			throws IOException {
		ArchiveFileIndex index = _createArchiveFileIndex(desc, true);
		index.setName(desc.getName());
		index.setDisplayName(desc.getDisplayName());

		Iterator it = desc.getComponents().iterator();
		while (it.hasNext()) {
			J2EEComponentIF j2eeCom = (J2EEComponentIF) it.next();
			Component com = (Component) newInstance(Component.class);

			com.setName(j2eeCom.getName());
			com.setDisplayName(j2eeCom.getDisplayName());
			com.setType(j2eeCom.getType());

			Map comClasses = j2eeCom.getComponentClasses();
			Iterator classIt = comClasses.entrySet().iterator();
			while (classIt.hasNext()) {
				Map.Entry entry = (Map.Entry) classIt.next();

				ComponentClass c = (ComponentClass) newInstance(ComponentClass.class);
				c.setName((String) entry.getKey());
				c.setContext((String) entry.getValue());
				com.getClasses().add(c);
			}

			index.getComponents().getComponent().add(com);
		}

		return index;
	}

	/**
	 * Supporting class paths are stored exactly as given, while targets are stored relative to the
	 * archive path when they lie under it; the layout is built only when generateLayout is true.
	 */
	private ArchiveFileIndex _createArchiveFileIndex(ArchiveContainerIF container, boolean generateLayout)
			throws IOException {
		if (_trace) {
			Log.info.msg(LOG_TAG, "Createing archive file index on ", container.toString());
		}

		ArchiveFileIndex index = _createNewIndex();
		ArchiveFile archive = container.getArchiveFile();
		index.setName(archive.getName());
		index.setPath(archive.getPath());
		index.setRelativePath(archive.getRelativePath());
		index.setType(container.getType());

		List paths = container.getSupportingClassPaths();
		Iterator pathIt = paths.iterator();
		String prefix = container.getArchiveFile().getPath();
		while (pathIt.hasNext()) {
			ClassPath cp = (ClassPath) newInstance(ClassPath.class);
			String relativePath = (String) pathIt.next();
			cp.setValue(relativePath);
			index.getClassPaths().getClassPath().add(cp);
		}

		// With archive path "/opt/app.ear", target "/opt/app.ear/lib/a.jar" is stored as
		// "/lib/a.jar" with its leading separator, while targets outside the archive stay
		// absolute.
		List targetPaths = container.getInstrumentableTargets();
		pathIt = targetPaths.iterator();
		while (pathIt.hasNext()) {
			ClassPath cp = (ClassPath) newInstance(ClassPath.class);
			String path = (String) pathIt.next();

			String relativePath = path;
			if (relativePath.startsWith(prefix)) {
				relativePath = path.substring(prefix.length());
			}
			cp.setValue(relativePath);
			index.getTargets().getClassPath().add(cp);
		}

		if (generateLayout) {
			FileLayout layout = createFileLayout(container);
			index.setFileLayout(layout);
		}

		return index;
	}

	/**
	 * The empty containers let callers add through getComponent() and getClassPath() without null
	 * checks.
	 */
	private ArchiveFileIndex _createNewIndex() {
		ArchiveFileIndex index = (ArchiveFileIndex) newInstance(ArchiveFileIndex.class);
		index.setComponents((Components) newInstance(Components.class));
		index.setClassPaths((ClassPaths) newInstance(ClassPaths.class));
		index.setTargets((ClassPaths) newInstance(ClassPaths.class));
		return index;
	}

	/**
	 * Targets that do not exist are skipped without a message, and an exception on one target is
	 * logged and the loop moves on to the next.
	 */
	public FileLayout createFileLayout(ArchiveContainerIF con) throws IOException {
		if (_trace) {
			Log.info.msg(LOG_TAG, "Build layout of ", con.getArchiveFile().getPath());
		}
		FileLayout layout = (FileLayout) newInstance(FileLayout.class);
		layout.setPath("/");
		List targets = con.getInstrumentableTargets();
		Iterator it = targets.iterator();
		while (it.hasNext()) {
			String path = (String) it.next();
			File f = new File(path);
			if (!f.exists()) {
				continue;
			}

			try {
				if (f.isDirectory()) {
					DirEntry dirEntry = (DirEntry) newInstance(DirEntry.class);
					dirEntry.setPath(path);
					layout.getDirectory().add(dirEntry);
					// The whole tree below the directory is flattened into this single DirEntry.
					_createFileLayoutFromDir(f, f.listFiles(), dirEntry);
				} else {
					ArchiveEntry archiveEntry = (ArchiveEntry) newInstance(ArchiveEntry.class);
					archiveEntry.setPath(path);
					// The entry joins the layout before the jar is read, so a read failure leaves
					// it in place holding only the files listed so far.
					layout.getArchive().add(archiveEntry);
					_createFileLayoutFromJar(f, archiveEntry);
				}
			} catch (Exception e) {
				Log.err.msg(LOG_TAG, "Cannot create layout for " + f.getAbsolutePath() + ". Exception = "
						+ e.getMessage());
			}
		}

		return layout;
	}

	public FileLayout createFileLayoutForTargetsOnly(List targets) throws IOException {
		FileLayout layout = (FileLayout) newInstance(FileLayout.class);
		List files = new ArrayList();

		Iterator it = targets.iterator();
		while (it.hasNext()) {
			String cp = (String) it.next();
			File f = new File(cp);
			files.add(f);
		}

		return layout;

	}

	/**
	 * Callers can create elements without handling the checked exceptions of the inherited
	 * factory.
	 */
	public Object newInstance(java.lang.Class c) {
		try {
			return super.newInstance(c);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Only non-directory entry names are recorded, as stored in the jar, with no size or time; the
	 * stream is closed in finally even if reading fails.
	 */
	private void _createFileLayoutFromJar(File jarFile, CompositeEntry parent)
			throws IOException {
		JarInputStream jarInputStream = new JarInputStream(new FileInputStream(jarFile));
		try {
			JarEntry entry = null;
			while ((entry = jarInputStream.getNextJarEntry()) != null) {
				if (!entry.isDirectory()) {
					FileEntry fileEntry = (FileEntry) newInstance(FileEntry.class);
					fileEntry.setPath(entry.getName());
					parent.getFile().add(fileEntry);
				}
			}
		} finally {
			jarInputStream.close();
		}
	}

	/**
	 * Recursion passes the same root and parent, so files in nested folders land in one flat list
	 * with paths relative to root, for example root /data/web and file /data/web/css/a.css give
	 * "css/a.css".
	 */
	private void _createFileLayoutFromDir(File root, File[] files, CompositeEntry parent) {
		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			if (_trace) {
				Log.info.msg(LOG_TAG, "Build layout on " + f);
			}
			if (f.isDirectory()) {
				_createFileLayoutFromDir(root, f.listFiles(), parent);
			} else {
				FileEntry entry = (FileEntry) newInstance(FileEntry.class);

				// The +1 drops the separator that follows the root path.
				String path = files[i].getAbsolutePath().substring(root.getAbsolutePath().length() + 1);
				entry.setPath(_normalizePath(path));
				parent.getFile().add(entry);
				entry.setLastmodified(f.lastModified());
				entry.setSize(f.length());
			}
		}
	}

	/**
	 * A path must be longer than four characters, so ".jar" alone is not an archive while "a.jar"
	 * is; the match is case-sensitive.
	 */
	private boolean isArchive(String path) {
		int len = path.length();
		if (len > 4) {
			String ext = path.substring(len - 4);
			if (knownArchiveExtensions.contains(ext)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The whole file is unmarshalled into one index, and the stream is closed whether or not
	 * parsing succeeds.
	 */
	public ArchiveFileIndex loadArchiveFileIndex(String file) throws IOException, JAXBException {
		FileInputStream in = new FileInputStream(file);
		try {
			return (ArchiveFileIndex) _unmarshaller.unmarshal(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Missing parent directories are created first; an existing file is overwritten.
	 */
	private void _storeArchiveIndex(ArchiveFileIndex index, String file)
			throws IOException, JAXBException {
		File f = new File(file);
		f.getParentFile().mkdirs();
		FileOutputStream fout = new FileOutputStream(file);
		_marshaller.marshal(index, fout);
		fout.flush();
		fout.close();
	}

	/**
	 * Returns the string values of ClassPath elements in list order.
	 */
	public static List toStringList(List classpaths) {
		List list = new ArrayList();
		Iterator it = classpaths.iterator();
		while (it.hasNext()) {
			ClassPath path = (ClassPath) it.next();
			list.add(path.getValue());
		}

		return list;
	}

	/**
	 * The regex matches a single backslash, so "lib\a.jar" becomes "lib/a.jar".
	 */
	public static String _normalizePath(String path) {
		return path.replaceAll("\\\\", "/");
	}
}
