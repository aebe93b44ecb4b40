package com.renvolin.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Simple pattern matching based file filter. Only supports '*' as wildcard (for
 * zero or more characters). Matches against the file name, not the full path.
 */
public class SimpleFilenameFilter implements FileFilter {

    private final List _includePatterns;
    private final List _excludePatterns;

    public SimpleFilenameFilter() {
        this(Collections.EMPTY_LIST, Collections.EMPTY_LIST);
    }

    /**
     * Lists must hold Strings; each one is compiled once here, so a bad pattern fails at
     * construction time, not in accept.
     */
    public SimpleFilenameFilter(List includePatterns, List excludePatterns) {
        _includePatterns = createPatterns(includePatterns);
        _excludePatterns = createPatterns(excludePatterns);
    }

    private List createPatterns(List patterns) {
        List l = new ArrayList();

        for (Iterator it = patterns.iterator(); it.hasNext();) {
            String pattern = (String) it.next();
            String regex = toRegexPattern(pattern);
            Pattern p = Pattern.compile(regex);
            l.add(p);
        }
        return l;
    }

    /**
     * Only '*' and '.' are translated; other regex metacharacters such as '?', '+' or '(' pass
     * through unescaped and keep their regex meaning. For example "*.log" becomes ".*\.log".
     */
    private String toRegexPattern(String pattern) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);

            if (c == '*') {
                sb.append(".*");
            }
            else if (c == '.') {
                sb.append("\\.");
            }
            else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * With no patterns at all every file is accepted, and a file that matches no exclusion is
     * accepted too.
     */
    public boolean accept(File f) {

        // The included patterns take precedence, so we do that check first.
        for (Iterator it = _includePatterns.iterator(); it.hasNext();) {
            Pattern pat = (Pattern) it.next();

            // Does the file name match the inclusion filter?
            if (pat.matcher(f.getName()).matches()) {
                return true;
            }
        }
        for (Iterator it = _excludePatterns.iterator(); it.hasNext();) {
            Pattern pat = (Pattern) it.next();

            // If the file name matches the exclusion filter, don't include
            // the file.
            if (pat.matcher(f.getName()).matches()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The asserts only run with -ea; without it this method checks nothing.
     */
    public static void main(String[] args) {
        String[] filter = new String[] { "*.log", "a.*" };
        SimpleFilenameFilter f = new SimpleFilenameFilter(Collections
                .EMPTY_LIST, Arrays.asList(filter));

        assert !f.accept(new File("test.log"));
        assert !f.accept(new File("a.pdf"));
        assert f.accept(new File("b.pdf"));
    }
}
