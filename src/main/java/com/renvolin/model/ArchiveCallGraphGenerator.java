/*
 * Builds a method call graph for one archive container by running an ASM-based matcher, first over
 * the container's instrumentable target paths and then over a set of named classes. The classpath
 * given to the matcher lists the targets first, then the extra classpath, then the system paths.
 * Missing paths and regular files without a jar extension are skipped. Among the remaining paths,
 * a configured include list of path suffixes, or otherwise an exclude list, decides which are
 * processed. An error on one path or class is recorded and processing continues, and the matcher
 * is disposed before its call graph is returned.
 */
package com.renvolin.model;

import com.renvolin.codeanalysis.AsmMatchingAdaptor;
import com.renvolin.codeanalysis.MatchingAdaptor;
import com.renvolin.codeanalysis.MethodCallGraph;
import com.renvolin.java.JarUtil;
import com.renvolin.util.Base64;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArchiveCallGraphGenerator {
    /**
     * Comma-separated path suffixes, matched against each target's absolute path with endsWith.
     */
    private static final List EXCLUDE_JARS = Util.stringToList(PropertyFile.getString("Model.ArchitectureAnalysis.PathSuffix.Exclude", ""), ",");
    private static final List INCLUDE_JARS = Util.stringToList(PropertyFile.getString("Model.ArchitectureAnalysis.PathSuffix.Include", ""), ",");
    private static final String LOG_TAG = "ArchiveCallGraphGenerator";
    /**
     * Defaults to "ASM"; process throws for any other value before doing any work.
     */
    private static final String MODE;
    private static final Base64 BASE64;
    private static final String DIGEST_TYPE = "SHA";
    private final List _aspectPaths;
    private final List _systemPaths;

    public ArchiveCallGraphGenerator(List aspectPaths, List systemPaths) throws IOException {
        this._aspectPaths = aspectPaths;
        this._systemPaths = systemPaths;
        AC.recorder().msg("ArchiveCallGraphGenerator", "Include config = ", INCLUDE_JARS.toString(), " Exclude config = ", EXCLUDE_JARS.toString());
    }

    /**
     * The list of targets is used both as classpath entries and as the paths to match.
     */
    public MethodCallGraph process(ArchiveContainerIF container, List additionalClasspath, Set instrumentables) throws IOException {
        AC.recorder().msg("ArchiveCallGraphGenerator", "Processing archive container ", container.getName());
        AC.recorder().msg("ArchiveCallGraphGenerator", "Logical classes: ", instrumentables.toString());
        List targets = container.getInstrumentableTargets();
        ArrayList classpaths = new ArrayList();
        classpaths.addAll(this._systemPaths);
        // addAll at index 0 prepends, so system [s], extra [a] and targets [t] end up ordered [t,
        // a, s].
        classpaths.addAll(0, additionalClasspath);
        classpaths.addAll(0, targets);
        Iterator it = targets.iterator();
        MatchingAdaptor matcher = null;
        if(MODE.equals("ASM")) {
            matcher = new AsmMatchingAdaptor(classpaths);
            try {
                while(it.hasNext()) {
                    String fullPath = (String)it.next();
                    File targetFile = new File(fullPath);
                    if(!targetFile.exists()) {
                        AC.recorder().msg("ArchiveCallGraphGenerator", "Path " + fullPath + " does not exist, skipped");
                    } else if(targetFile.isFile() && !JarUtil.hasJarExtension(fullPath)) {
                        AC.recorder().msg("ArchiveCallGraphGenerator", "File " + fullPath + " does not have jar extension, skipped");
                    } else {
                        // an include list takes precedence over an exclude list
                        boolean hasWork = true;
                        // For example, include ["lib/core.jar"] accepts "/app/lib/core.jar" and
                        // skips all other paths, and the exclude list is ignored while the include
                        // list is non-empty.
                        if(INCLUDE_JARS.size() > 0) {
                            hasWork = this.hasSuffix(targetFile.getAbsolutePath(), INCLUDE_JARS);
                            if(hasWork) {
                                AC.recorder().msg("ArchiveCallGraphGenerator", "Path " + fullPath + " in include list");
                            } else {
                                AC.recorder().msg("ArchiveCallGraphGenerator", "Path " + fullPath + " not in include list, skipped");
                            }
                        } else if(EXCLUDE_JARS.size() > 0) {
                            hasWork = !this.hasSuffix(targetFile.getAbsolutePath(), EXCLUDE_JARS);
                            if(!hasWork) {
                                AC.recorder().msg("ArchiveCallGraphGenerator", "Path " + fullPath + " in exclude list, skipped");
                            }
                        }

                        if(hasWork) {
                            long time = System.currentTimeMillis();

                            // Caught per path so that a failure on one jar does not stop the
                            // remaining targets or the class pass.
                            try {
                                matcher.doMatchingOnPath(fullPath);
                            } catch (Exception e) {
                                AC.recorder().msg("ArchiveCallGraphGenerator", "Problem processing call graph for ", fullPath, " : ", e.getMessage());
                                AC.recorder().recordException(e, "ArchiveCallGraphGenerator");
                            }

                            // Times are whole seconds by integer division, so 2500 ms is reported
                            // as "2".
                            AC.recorder().msg("ArchiveCallGraphGenerator", "Processing time of " + fullPath + ": ", String.valueOf((System.currentTimeMillis() - time) / 1000L), "s, process time ", String.valueOf(matcher.getProcessTime() / 1000L), "s, traverse time ", String.valueOf(matcher.getTraverseTime() / 1000L));
                        }
                    }
                }

                // After all paths are done, each named class is matched on its own, again catching
                // failures per class.
                it = instrumentables.iterator();

                while(it.hasNext()) {
                    String className = (String)it.next();

                    try {
                        matcher.doMatching(className);
                    } catch (Exception e) {
                        AC.recorder().msg("ArchiveCallGraphGenerator", "Problem processing call graph for class ", className, " : ", e.getMessage());
                        AC.recorder().recordException(e, "ArchiveCallGraphGenerator");
                    }
                }
            } finally {
                // Runs even if recording a message throws, so the matcher is always disposed; the
                // call graph is read from it afterwards.
                matcher.dispose();
            }

            return matcher.getCallGraph();
        } else {
            throw new IllegalArgumentException("Aspectj matching no longer supported");
        }
    }

    /**
     * Returns true at the first suffix the path ends with, e.g. "/x/a.jar" against ["b.jar",
     * "a.jar"] matches on the second; an empty list gives false.
     */
    private boolean hasSuffix(String absolutePath, List suffixes) {
        Iterator it = suffixes.iterator();

        String suffix;
        do {
            if(!it.hasNext()) {
                return false;
            }

            suffix = (String)it.next();
        } while(!absolutePath.endsWith(suffix));

        return true;
    }

    /**
     * Maps each path to its absolute form resolved under the prefix, e.g. "lib/a.jar" under "/opt"
     * maps to "/opt/lib/a.jar".
     */
    private Map _toPathMap(List paths, String prefix) {
        HashMap m = new HashMap();
        Iterator it = paths.iterator();

        while(it.hasNext()) {
            String path = (String)it.next();
            m.put(path, new File(prefix, path).getAbsolutePath());
        }

        return m;
    }

    static {
        MODE = PropertyFile.getString("Model.ArchitectureAnalysis.Mode", "ASM");
        BASE64 = new Base64();
    }
}
