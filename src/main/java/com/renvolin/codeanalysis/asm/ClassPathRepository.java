/*
 * Finds class files by dotted name across a list of classpath entries, each a directory or a .jar,
 * .ear or .war archive. Entries are parsed from a path-separator string and kept in insertion
 * order, and getInputStream asks each entry in turn, returning the first stream found. Paths that
 * do not exist, archives that cannot be opened, and files with other extensions are skipped.
 */
package com.renvolin.codeanalysis.asm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public class ClassPathRepository
{
    /**
     * Returns a stream for a slash-separated class file path, or null when the entry has no such
     * file.
     */
    private abstract class ClassPath
    {
        public abstract InputStream getClassStream(String classNamePath) throws IOException;
    }

    /**
     * Keyed by the path string, so repeated entries collapse into one and lookups follow the order
     * in which paths were first added.
     */
    private Map _classPaths = new LinkedHashMap();
    
    private class JarClassPath extends ClassPath
    {
        private JarFile _jarFile;
        public JarClassPath(String jar) throws IOException
        {
            _jarFile = new JarFile(jar);
        }

        public InputStream getClassStream(String classNamePath) throws IOException
        {
            // Archive entries use '/' separators, matching the path built in getInputStream.
            ZipEntry entry = _jarFile.getEntry(classNamePath);
            
            if (entry != null)
            {
                return _jarFile.getInputStream(entry);
            }
            return null;
        }
        
        /**
         * Closes the archive only when the object is garbage collected; each archive otherwise
         * stays open for the repository's lifetime.
         */
        public void finalize()
        {
            try
            {
                _jarFile.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    private class DirClassPath extends ClassPath
    {
        private File _dir;
        
        public DirClassPath(String dir)
        {
            _dir = new File(dir);
        }

        /**
         * The class path is resolved relative to the directory, so "a/b/C.class" under "/cls" is
         * looked up as "/cls/a/b/C.class".
         */
        public InputStream getClassStream(String classNamePath) throws IOException
        {
            File f = new File(_dir,classNamePath);
            
            if (f.exists())
            {
                return new FileInputStream(f);
            }
            
            return null;
        }
    }
    
    public ClassPathRepository(String cp)
    {
        addClassPaths(cp);
    }
    
    public void addClassPaths(String cps)
    {
        // Splits on the platform separator, ':' on Unix and ';' on Windows.
        String[] cp = cps.split(File.pathSeparator);
        
        for (int i = 0; i < cp.length; i++)
        {
            File f = new File(cp[i]);
            
            if (f.exists())
            {
                // An existing file that is neither a directory nor a .jar, .ear or .war is skipped
                // without a message.
                if (f.isDirectory())
                    _classPaths.put(cp[i],new DirClassPath(cp[i]));
                else if (f.getName().endsWith(".jar") || f.getName().endsWith(".ear") || f.getName().endsWith(".war"))
                {
                    try
                    {
                        _classPaths.put(cp[i],new JarClassPath(cp[i]));
                    }
                    catch (IOException e)
                    {
                        System.out.println("Ignore errorneous jar classpath :" + e.getMessage());
                    }
                }
            }
            else
                System.out.println("Ignore non-existent classpath " + cp[i]);
        }
    }
    
    public InputStream getInputStream(String className)
    {
        // "a.b.C$D" becomes "a/b/C$D.class"; the caller owns and must close the returned stream.
        String classNamePath = className.replaceAll("\\.","/") + ".class";
        
        Iterator it = _classPaths.entrySet().iterator();
        
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry)it.next();
            
            ClassPath cp = (ClassPath)entry.getValue();
            
            try
            {
                // A null stream or an IOException from one entry moves on to the next, so only the
                // last step of the search can report failure, by returning null.
                InputStream is = cp.getClassStream(classNamePath);
                
                if (is == null)
                    continue;
                
                return is;
            }
            catch (IOException e)
            {
            }
        }
        
        return null;
    }
}
