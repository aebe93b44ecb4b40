package com.renvolin.util;

import com.renvolin.mip.MIPClassLoader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class ClassLoaderHelper {

    private String LOG_TAG = "RenvolinClassLoader";
    private List _urlsList = new ArrayList();
    private URL []_urls;
    private MIPClassLoader _loader;
    private ClassLoader _parentClassLoader;

    public static boolean isEmpty(String s) {
        return (null == s) || (0 == s.length());
    }

    /**
     * Blank and whitespace-only entries are dropped and the rest are trimmed; null or empty input
     * gives an empty array.
     */
    public static String[] splitClasspath(String classpath, String pathSeparator) {
        
        if (isEmpty(classpath)) {
            return new String[0];
        }

        StringTokenizer st = new StringTokenizer(classpath, pathSeparator);
        ArrayList result = new ArrayList(st.countTokens());
        while (st.hasMoreTokens()) {
            String entry = st.nextToken().trim();
            if (!isEmpty(entry)) {
                result.add(entry);
            }
        }
        return (String[]) result.toArray(new String[0]);
    }

    public ClassLoaderHelper(String classpath, String resourceName, String version, 
                             String vendor, ClassLoader parentClassLoader)
    {
        LOG_TAG += ":" + resourceName;
        _parentClassLoader = parentClassLoader;
        String renvolinLib = System.getProperty("renvolin.lib");
        // Without renvolin.lib no URLs are added and the loader later has an empty path.
        if (renvolinLib == null) {
            Log.err.msg(LOG_TAG, "Cannot get Renvolin Lib Directory");
            return;
        }

        // substitute version and vendor and create full filenames
        // AbstractChronix/Impls/class/ascera/${version}cacsHello.jar
        String[] entries = splitClasspath(classpath, ";");
        for (int i=0; i<entries.length;i++) {
            String entry = entries[i];
            // Entries starting with "/" or with a drive letter like "C:" count as absolute; others
            // are put under the renvolin.lib directory. A one-character relative entry throws at
            // charAt(1).
            if (entry.charAt(0) == '/' || entry.charAt(1) == ':') {
                // filenames does start with / or C: (we assume full path)
                Log.info.msg(LOG_TAG,"Got filename with absolutePath");
            }
            else {
                entry = renvolinLib + File.separator + entry;
            }
            // replace the variables, else use the placeholders
            entry = StringHelper.replaceAll(entry, "\\$\\{version\\}", version);
            // vendor is lowercased, so it must not be null; version is put in unchanged.
            entry = StringHelper.replaceAll(entry, "\\$\\{vendor\\}", vendor.toLowerCase());
             // now pass entry to the FileMatcher
            String matchingFile = FileMatcher.findFile (entry);
            if (matchingFile != null) {
                // use the matching file
                entry = matchingFile;
            }
            Log.info.msg (LOG_TAG, "Loading file:" + entry);
            File file = new File(entry);
            try {
                _urlsList.add(file.toURL());
            }
            catch (MalformedURLException e) {
                Log.err.msg (LOG_TAG, "MalformedURLException for " + entry);
                Log.recordException(e, LOG_TAG);
            }
        }
    }

    /**
     * The loader is built once and cached; later calls return the same instance. On failure it
     * returns null and the next call tries again.
     */
    public URLClassLoader getClassLoader() {
        if (_loader != null)
            return _loader;
        try {
            _urls = (URL[])_urlsList.toArray(new URL[0]);
            _loader = new MIPClassLoader(_urls, _parentClassLoader);
            return _loader;
        }
        catch (Exception ex) {
            Log.recordException(ex, LOG_TAG);
        }
        return null;
    }

    public String toString() {
        // _urls is null until getClassLoader has run; Arrays.asList then throws.
        return LOG_TAG + "(urls=" + Arrays.asList(_urls) + ")";
    }
}
