package com.renvolin.java;

import java.io.IOException;
import java.io.InputStream;

import org.aspectj.apache.bcel.Repository;
import org.aspectj.apache.bcel.classfile.ClassParser;
import org.aspectj.apache.bcel.classfile.JavaClass;
import org.aspectj.apache.bcel.util.ClassPath;
import org.aspectj.apache.bcel.util.SyntheticRepository;

/**
 * Manage a 'session' to a Repository.
 * 
 * <pre>
 * May contain one or more JavaClass
 * instances.
 * </pre>
 * 
 * @see com.renvolin.java.ClassSemantic
 */
public class ClassRepository {

    /**
     * Constructor
     * 
     * @param  String classpath
     */
    public ClassRepository(String classPathString) {
        // The string is turned into a BCEL ClassPath that the synthetic repository loads classes
        // from.
        SyntheticRepository newRep = SyntheticRepository
                .getInstance(new ClassPath(classPathString));
        // Repository is a static facade, so this replaces the repository for the whole process,
        // including one set by an earlier ClassRepository.
        Repository.setRepository(newRep);
        // Drops classes cached from the previous classpath, so lookups only see the new one.
        Repository.clearCache();
    }

    /**
     * Close the repository
     */
    public void close() {
        try {
            // Failures while closing are swallowed, so close never throws.
            Repository.clearCache();
        } catch (Exception e) {
            // if something goes wrong we don't care
        }
    }

    /**
     * Delegate to Repository.lookupClass()
     */
    public JavaClass getJavaClass(String className) throws IOException {
        return getJavaClass((InputStream) null, className);
    }

    /**
     * try to get a JavaClass from the repository.
     * If it exists return it.
     * If not then try to parse it from the given stream,
     * or from the class name when no stream is given.
     * If that doesn't work throw an IOException.
     */
    public JavaClass getJavaClass(InputStream is, String className)
            throws IOException {
        // A class already held by the repository wins over the stream, which is then left unread.
        JavaClass javaClass = Repository.lookupClass(className);
        if (javaClass == null) {
            if (is != null)
                javaClass = new ClassParser(is, className).parse();
            else
                javaClass = new ClassParser(className).parse();
        }
        return javaClass;
    }

    /**
     * Remove hash of original class
     */
    public void removeClass(JavaClass clazz) {
        Repository.removeClass(clazz);
    }

    public void clearCache() {
        Repository.clearCache();
    }
}
