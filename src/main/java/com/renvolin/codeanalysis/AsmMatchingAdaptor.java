/*
 * Builds a method call graph for the classes in a JAR file or class directory by passing each
 * class name to a CallGraphGenerator, and caches the graph on disk for each path. The constructor
 * joins the class path, creates the generator over an AsmClassRepository and registers its rules:
 * an include-prefix rule, a negated exclude-prefix rule and named class groups for common server
 * frameworks. doMatchingOnPath first tries loadCache, and only when that fails does it scan the
 * path, match each class and then call saveCache. All instances share the static cache helper, the
 * settings read from PropertyFile and the lazily computed ASPECT_HASH.
 */
package com.renvolin.codeanalysis;

import com.renvolin.codeanalysis.asm.AsmClassRepository;
import com.renvolin.codeanalysis.asm.CallGraphGenerator;
import com.renvolin.codeanalysis.asm.rule.ClassMatchingRule;
import com.renvolin.codeanalysis.asm.rule.ClassPrefixRule;
import com.renvolin.codeanalysis.asm.rule.NegateRule;
import com.renvolin.codeanalysis.asm.rule.Rule;
import com.renvolin.model.AC;
import com.renvolin.util.ArchiveDir;
import com.renvolin.util.FileUtil;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

public class AsmMatchingAdaptor extends MatchingAdaptor {

	public final static String LOG_TAG = "AsmMatchingAdaptor";

	/**
	 * These settings are read once from PropertyFile when the class loads, and the second argument
	 * is the value used when the property is absent.
	 */
	public final static boolean debug = PropertyFile.getBoolean(
			"AsmMatchingAdaptor.debug", false);

	private static final String DIGEST_TYPE = "SHA";
	/**
	 * Filled on the first successful getHashname call and then reused by all instances. It is the
	 * leading part of every cache file name, so a different digest of J2EEAspect.JAR yields
	 * different cache files.
	 */
	public static String ASPECT_HASH;

	public final static int DEPTH_LIMIT = PropertyFile.getInt(
			"AsmMatchingAdaptor.TraverseMaxDepth", 5);

	/**
	 * Fixed at class load under the archive directory. Each constructor creates it if needed so
	 * saveCache has a directory to write into.
	 */
	public static String CALLGRAPH_CACHE_DIR = ArchiveDir.getArchiveDir()
			.getAbsolutePath()
			+ File.separator
			+ "callgraph-cache";

	public static boolean useCache = PropertyFile.getBoolean(
			"AsmMatchingAdaptor.UseCache", true);

	public static boolean analyzeSuperclass = PropertyFile.getBoolean(
			"AsmMatchingAdaptor.AnalyzeSuperclass", false);

	/**
	 * Comma-separated prefix lists. The include list defaults to empty, and the exclude list
	 * defaults to the java., javax., org.apache. and weblogic. packages.
	 */
	private static List INCLUDE_CLASS_PREFIXES = Util
			.stringToList(PropertyFile.getString(
					"AsmMatchingAdaptor.IncludeClassPrefixes", ""), ",");

	private static List EXCLUDE_CLASS_PREFIXES = Util
			.stringToList(PropertyFile
					.getString("AsmMatchingAdaptor.ExcludeClassPrefixes",
							"java.,javax.,org.apache.,weblogic."), ",");

	private static List EXCLUDE_CLASS_INTERFACES = Util
			.stringToList(PropertyFile.getString(
					"AsmMatchingAdaptor.ExcludeClassInterfaces", ""), ",");

	/**
	 * Static, so every adaptor loads and saves through the same cache helper.
	 */
	private static MethodCallGraphCache cache = new MethodCallGraphCache();

	private boolean verbose = getVerbose();

	CallGraphGenerator _matcher;

	private long _traverseTime = 0;

	private StopClassRule _matchRule;

	public AsmMatchingAdaptor(List classPath) {
		new File(CALLGRAPH_CACHE_DIR).mkdirs();

		AC.recorder().msg(LOG_TAG,
				"JavaAgent.AspectJMatchingAdaptor()");
		// Each entry is followed by the path separator, including the last, so ["a.jar", "b"]
		// becomes "a.jar:b:" on a system whose separator is a colon.
		StringBuffer cpString = new StringBuffer();
		int n = classPath.size();
		for (int i = 0; i < n; i++) {
			cpString.append(classPath.get(i));
			cpString.append(File.pathSeparator);
		}

		_matcher = new CallGraphGenerator(new AsmClassRepository(cpString
				.toString()));

		Rule includePrefixesRule = new ClassPrefixRule("IncludePrefixes",
				INCLUDE_CLASS_PREFIXES);
		_matcher.addRule(includePrefixesRule);

		// First, exclude classes belonging to packages:
		Rule excludePrefixesRule = new ClassPrefixRule("ClassPrefixes",
				EXCLUDE_CLASS_PREFIXES);
		// Wrapping the exclude-prefix rule in NegateRule makes classes whose names start with an
		// excluded prefix fail this rule.
		_matcher.addRule(new NegateRule(excludePrefixesRule));

		// The rule variable is reused, but each group is a new ClassMatchingRule added to the
		// generator under its own name.
		ClassMatchingRule rule = new ClassMatchingRule("BEAFramework");
		rule.addClassName("com.bea.jpd.ProcessDefinition");
		rule.addClassName("com.bea.wlw.netui.pageflow.PageFlowController");
		rule.addClassName("com.bea.jws.WebService");
		rule.addClassName("com.bea.control.ControlExtension");
		rule.addClassName("com.bea.control.ControlSource");
		rule.addClassName("com.bea.transform.TransformSource");
		_matcher.addRule(rule);

		rule = new ClassMatchingRule("EJB");
		rule.addClassName("javax.ejb.SessionBean");
		rule.addClassName("javax.ejb.EntityBean");
		rule.addClassName("javax.ejb.MessageDrivenBean\t");
		rule.addClassName("javax.ejb.EJBHome");
		rule.addClassName("javax.ejb.EJBLocalHome");
		rule.addClassName("javax.ejb.EJBLocalObject");
		rule.addClassName("javax.ejb.EJBObject");
		_matcher.addRule(rule);

		rule = new ClassMatchingRule("JCA");
		rule.addClassName("javax.resource.cci.Connection");
		rule.addClassName("javax.resource.cci.ConnectionFactory");
		rule.addClassName("javax.resource.cci.ConnectionSpec");
		rule.addClassName("javax.resource.cci.Interaction");
		rule.addClassName("javax.resource.cci.InteractionSpec");
		rule.addClassName("javax.resource.cci.Record");
		rule.addClassName("javax.resource.cci.RecordFactory");
		rule.addClassName("javax.resource.cci.IndexedRecord");
		_matcher.addRule(rule);

		rule = new ClassMatchingRule("JDBC");
		rule.addClassName("java.sql.DriverManager");
		rule.addClassName("javax.sql.DataSource+");
		rule.addClassName("javax.sql.ConnectionPoolDataSource+.getPooledConnection");
		rule.addClassName("java.sql.Connection");
		rule.addClassName("java.sql.Statement");
		_matcher.addRule(rule);

		rule = new ClassMatchingRule("JMS");
		rule.addClassName("javax.jms.QueueSender");
		rule.addClassName("javax.jms.QueueReceiver");
		rule.addClassName("javax.jms.TopicPublisher");
		rule.addClassName("javax.jms.TopicSubscriber");
		rule.addClassName("javax.jms.QueueSender");
		rule.addClassName("javax.jms.QueueReceiver");
		rule.addClassName("javax.jms.TopicPublisher");
		rule.addClassName("javax.jms.TopicSubscriber");
		_matcher.addRule(rule);

		rule = new ClassMatchingRule("JNDI");
		rule.addClassName("javax.naming.Context");
		_matcher.addRule(rule);

		rule = new ClassMatchingRule("JSP");
		rule.addClassName("javax.servlet.jsp.JspPage");
		rule.addClassName("javax.servlet.jsp.PageContext");
		rule.addClassName("javax.servlet.Servlet");
		rule.addClassName("javax.servlet.ServletRequest");
		rule.addClassName("javax.servlet.ServletContextListener");
		rule.addClassName("javax.servlet.ServletContextEvent");
		rule.addClassName("javax.servlet.ServletContextAttributeListener");
		rule.addClassName("javax.servlet.ServletContextAttributeEvent");
		rule.addClassName("javax.servlet.http.HttpSession");
		rule.addClassName("javax.servlet.http.HttpSessionActivationListener");
		rule.addClassName("javax.servlet.http.HttpSessionEvent");
		rule.addClassName("javax.servlet.Filter");
		rule.addClassName("javax.servlet.FilterChain");
		rule.addClassName("javax.servlet.ServletContext");
		rule.addClassName("javax.servlet.RequestDispatcher");
		rule.addClassName("javax.servlet.jsp.tagext.TagSupport");
		_matcher.addRule(rule);

		rule = new ClassMatchingRule("Struts");
		rule.addClassName("org.apache.struts.action.ActionForm");
		rule.addClassName("org.apache.struts.action.Action");
		_matcher.addRule(rule);

		rule = new ClassMatchingRule("XmlRpc");
		rule.addClassName("javax.xml.rpc.Call");
		rule.addClassName("javax.xml.rpc.Stub");
		rule.addClassName("javax.xml.rpc.Service");
		_matcher.addRule(rule);

		rule = new ClassMatchingRule("Hibernate");
		rule.addClassName("org.hibernate.Session");
		rule.addClassName("org.hibernate.Criteria");
		rule.addClassName("org.hibernate.Query");
		rule.addClassName("org.hibernate.Transaction");
		_matcher.addRule(rule);

		for (Iterator it = EXCLUDE_CLASS_INTERFACES.iterator(); it.hasNext();) {
			String className = (String) it.next();
		}

	}

	private static boolean getVerbose() {
		return false;
	}

	public MethodCallGraph getCallGraph() {
		return _matcher.getCallGraph();
	}

	public void doMatching(String className) throws IOException {
		_matcher.match(className);
	}

	public void doMatchingOnPath(String fullPath) throws IOException {
		_traverseTime = 0;
		AC.recorder().msg(LOG_TAG, "Matching on " + fullPath);
		// Clears the generator's record of newly added edges and vertices before this path is
		// processed, whether the graph then comes from the cache or from scanning.
		_matcher.getCallGraph().clearNewEdgesAndVertices();

		boolean loadFromCache = false;

		if (!new File(fullPath).isFile()) {
		}
		boolean canCache = true;

		if (useCache && canCache) {
			// A successful cache load skips scanning, saving and the closing log messages for this
			// path.
			loadFromCache = loadCache(fullPath);
		}

		if (!loadFromCache) {
			// The edge count is taken before scanning so the log can report how many edges this
			// path added.
			int edges = _matcher.getCallGraph().edgeSet().size();
			File f = new File(fullPath);

			if (f.isFile()) { // JAR file
				JarInputStream jar = new JarInputStream(new FileInputStream(f));

				JarEntry entry = null;
				while ((entry = jar.getNextJarEntry()) != null) {
					if (entry.getName().endsWith(".class")) {
						// Drops the six characters of ".class" and turns the entry path into a
						// dotted name, for example "com/x/Foo.class" becomes "com.x.Foo".
						String className = entry.getName().substring(0,
								entry.getName().length() - 6);
						className = className.replaceAll("/", ".");

						doMatching(className);
					}
				}
				jar.close();
			} else { // Directory
				// Anything that is not a regular file goes here. A missing path gives null from
				// listFiles, which _doMatchingOnDir ignores, and the graph is still saved to the
				// cache afterwards.
				_doMatchingOnDir(f, f.listFiles());
			}

			if (canCache) {
				saveCache(fullPath);

			}

			AC.recorder().msg(
					LOG_TAG,
					String.valueOf(_matcher.getCallGraph().edgeSet().size()
							- edges), " new edge found.");
			AC.recorder().msg(LOG_TAG, "Done matching ", fullPath);
		}
	}

	/**
	 * Returns true only when the cache file exists and loads without an exception. A failed load
	 * is logged and returns false, so the caller rescans the path and overwrites the file.
	 */
	private boolean loadCache(String fullPath) {
		File cacheFile = new File(CALLGRAPH_CACHE_DIR, getHashname(fullPath));
		if (cacheFile.exists()) {
			try {
				cache.loadCache(_matcher.getCallGraph(), cacheFile
						.getAbsolutePath());

				AC.recorder().msg(
						LOG_TAG,
						"Loaded cached callgraph for " + fullPath + " from "
								+ cacheFile.getAbsolutePath());
				return true;
			} catch (Exception e) {
				AC.recorder().msg(
						LOG_TAG,
						"Unable to load callgraph from existing cache file "
								+ cacheFile);

				AC.recorder().recordException(e, LOG_TAG);

				// Try to regenerate cache file
				return false;

			}
		} else
			return false;
	}

	/**
	 * A save failure is logged, not thrown, so the graph built in memory is still kept.
	 */
	private void saveCache(String fullPath) {
		File cacheFile = new File(CALLGRAPH_CACHE_DIR, getHashname(fullPath));
		try {
			cache.saveCache(_matcher.getCallGraph(), cacheFile
					.getAbsolutePath());
			AC.recorder().msg(
					LOG_TAG,
					"Saved cache for path " + fullPath + " to "
							+ cacheFile.getAbsolutePath());

		} catch (Exception e) {
			AC.recorder().msg(LOG_TAG,
					("Unable to save callgraph to cache file " + cacheFile));
			AC.recorder().recordException(e, LOG_TAG);
		}
	}

	/**
	 * The name is ASPECT_HASH, the file or directory name and a digest of the path's contents,
	 * joined by underscores. Slashes and backslashes become underscores so the result is one file
	 * name inside the cache directory. If any digest throws, only the bare name is returned, such
	 * as "lib.jar", so different paths with the same name then share one cache file. ASPECT_HASH
	 * stays null and is retried on the next call.
	 */
	private String getHashname(String fullPath) {
		String fname = new File(fullPath).getName();

		File f = new File(fullPath);
		try {
			if (ASPECT_HASH == null) {
				ASPECT_HASH = FileUtil.getMessageDigestForFile(new File(
						J2EEAspect.JAR), DIGEST_TYPE);
			}
			String hash = (f.isDirectory() ? FileUtil.getMessageDigestForDir(f,
					DIGEST_TYPE) : FileUtil
					.getMessageDigestForFile(f, DIGEST_TYPE));
			return (ASPECT_HASH + "_" + fname + "_" + hash)
					.replaceAll("/", "_").replaceAll("\\\\", "_");

		} catch (Exception e) {
			return fname;
		}
	}

	/**
	 * f stays the root on every recursive call, so the class name is the file path relative to it.
	 * For example, root /r and /r/com/x/Foo.class give "com.x.Foo". The separator is escaped with
	 * a backslash because replaceAll takes a regular expression. A null listing from an unreadable
	 * or non-directory path ends that branch.
	 */
	private void _doMatchingOnDir(File f, File[] files) throws IOException {
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				_doMatchingOnDir(f, files[i].listFiles());
			} else if (files[i].getName().endsWith(".class")) {
				String className = files[i].getAbsolutePath().substring(
						f.getAbsolutePath().length() + 1);
				className = className.substring(0, className.length() - 6);
				className = className.replaceAll("\\" + File.separator, ".");
				doMatching(className);
			}
		}
	}

	public long getProcessTime() {
		return 0;
	}

	public long getTraverseTime() {
		return 0;
	}

	public void dispose() {
		_matcher.dispose();
	}

}
