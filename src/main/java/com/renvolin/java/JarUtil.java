package com.renvolin.java;

import com.renvolin.util.FileUtil;
import com.renvolin.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * Utilities for handling Jars.
 */
public class JarUtil {

    private static final String JAR_PATH_SEPARATOR = "/";

    /**
     * Suffixes are four characters including the dot, e.g. "app.war" ends in ".war".
     */
    private static final HashSet JAR_EXTENSIONS = new HashSet(Arrays
            .asList(new String[] { ".jar", ".war", ".rar" }));

    /**
     * the single file separator character (java.io.File.separator)
     */
    private static final String FILE_SEPARATOR = File.separator;

    private static final String LOG_TAG = "JarUtil";

    /**
     * Dont't allow instances to be created.
     *
     */
    private JarUtil() {
    }

    /**
     * Extract the passed in Jar.
     * 
     * @param jar
     * @param dest
     * @throws IOException 
     */
    public static void unjar(File jar, File dest) throws IOException {

        // The FileInputStream is closed when the delegate calls in.close() at the end.
        unjar(new JarInputStream(new FileInputStream(jar)), dest);
    }

    /**
     * Extract the passed in Jar.
     * 
     * @param jar
     * @param dest
     * @throws IOException 
     */
    public static void unjar(File jar, File dest, boolean recursive)
            throws IOException {

        unjar(new JarInputStream(new FileInputStream(jar)), dest, recursive);
    }

    /**
     * Extract the Jar pointed to by the JarInputStream.
     * 
     * @param in
     * @param dest
     * @throws IOException
     */
    public static void unjar(JarInputStream in, File dest) throws IOException {

        unjar(in, dest, false);
    }

    /**
     * Extract the Jar pointed to by the JarInputStream.
     * 
     * @param in
     * @param dest
     * @param recursive
     *            if true then recursively extract inner jars.
     * @throws IOException
     */
    public static void unjar(JarInputStream in, File dest, boolean recursive)
            throws IOException {

        JarEntry entry = null;
        if (!dest.exists())
            dest.mkdirs();
        // JarInputStream consumes the manifest itself and never returns it as an entry, so it is
        // written out here.
        Manifest man = in.getManifest();
        if (man != null) {
            File manDir = new File(dest.getAbsolutePath() + FILE_SEPARATOR
                    + "META-INF");
            manDir.mkdirs();
            FileOutputStream mout = new FileOutputStream(manDir
                    .getAbsolutePath()
                    + FILE_SEPARATOR + "MANIFEST.MF");
            man.write(mout);
            mout.flush();
            mout.close();
        }

        while ((entry = in.getNextJarEntry()) != null) {
            // Entry names always use '/', which java.io.File also accepts on Windows.
            File target = new File(dest.getAbsolutePath() + JAR_PATH_SEPARATOR
                    + entry.getName());
            // The check runs before any directory or file is created, so an entry like "../x"
            // writes nothing outside dest.
            checkWithinDirectory(dest, target, entry.getName());

            if (entry.isDirectory())
                target.mkdirs();
            else {
                boolean isJar = false;
                if (recursive) {
                    String filename = target.getName();
                    // This comparison is case sensitive, unlike hasJarExtension, so "A.JAR" is
                    // written out as a plain file.
                    if (filename.length() >= 4) {
                        String ext = filename.substring(target.getName().length() - 4);
                        if (JAR_EXTENSIONS.contains(ext))
                            isJar = true;
                    }
                }

                // A nested archive becomes a directory named after the entry, e.g. "lib/a.jar"
                // unpacks into dest/lib/a.jar/. The inner stream reads only the current entry's
                // bytes.
                if (isJar)
                    unjar(new JarInputStream(new FilterInputStream(in) {
                        public void close() {
                        }
                    }), target, recursive);
                else {
                    // The parent may have no directory entry of its own, so it is created here.
                    target.getParentFile().mkdirs();
                    FileOutputStream fout = new FileOutputStream(target);
                    BufferedOutputStream bout = new BufferedOutputStream(fout);
                    // JarInputStream reports end of stream at the end of each entry, so only this
                    // entry is copied; in stays open for the entries that follow.
                    FileUtil.copyStream(new BufferedInputStream(in), bout);
                    bout.close();
                    target.getName();
                }
            }
        }
        // Closing also closes the underlying stream.
        in.close();
    }

    /**
     * Jars up the contents of a directory without preserving an
     * existing manifest. Subdirectories are handled automatically.
     * 
     * @param dir
     * @param file
     * @throws IOException 
     */
    public static void jar(String dir, String file) throws IOException {

        // This overload never keeps an existing manifest.
        jar(new File(dir), new File(file), false);
    }

    /**
     * Jars up the contents of a directory. Subdirectories are handled
     * automatically.
     * 
     * @param dir
     * @param file
     * @param preserveManifest
     * @throws IOException 
     */
    public static void jar(File dir, File file, boolean preserveManifest)
            throws IOException {

        JarOutputStream jout = null;

        File manFile = new File(dir, "META-INF" + File.separator
                + "MANIFEST.MF");

        // If existing manifest file exists, and it's not to be discarded, then
        // include it in manifest.
        if (preserveManifest) {
            if (manFile.exists()) {
                Manifest man = new Manifest(new FileInputStream(manFile));
                // JarOutputStream writes a manifest passed to its constructor as the first entry.
                jout = new JarOutputStream(new FileOutputStream(file), man);
            } else
                jout = new JarOutputStream(new FileOutputStream(file));
        } else
            jout = new JarOutputStream(new FileOutputStream(file));

        // recursively walk the source tree adding all files into the jar
        jar(dir.listFiles(), null, jout, manFile);

        // close writes the zip central directory; without it the jar cannot be read.
        jout.flush();
        jout.close();

    }

    /**
     * Recursively jar the contents of a directory structure.
     * 
     * <pre>
     *  If the original manfile is identified
     *  in path then this is not added by this method
     *  as we have to use a different version.
     * </pre>
     */
    public static void jar(File[] files, String prefix, JarOutputStream jout,
            File manFile) throws IOException {

        File src;
        String entryName;
        // files must be non-null; listFiles returns null when a path is not a readable directory.
        for (int i = 0; i < files.length; i++) {
            src = files[i];
            // need to ensure that the start of the jar path
            // doesn't suddenly start with a forward slash!
            entryName = prefix == null ? src.getName() : prefix + src.getName();
            // The manifest file is skipped so it is not added a second time as a plain entry.
            if (!manFile.getAbsolutePath().equals(src.getAbsolutePath())) {
                if (src.isDirectory()) {
                    // Directory entries end in '/', e.g. "lib" becomes "lib/", and its children
                    // are named "lib/a.txt".
                    JarEntry entry = new JarEntry(entryName
                            + JAR_PATH_SEPARATOR);
                    // Entry times are copied from the files' modification times.
                    entry.setTime(src.lastModified());
                    jout.putNextEntry(entry);
                    jout.closeEntry();
                    jar(src.listFiles(), entryName + JAR_PATH_SEPARATOR, jout,
                            manFile);
                } else if (src.isFile()) {
                    JarEntry entry = new JarEntry(entryName);
                    entry.setTime(src.lastModified());
                    jout.putNextEntry(entry);
                    FileInputStream in = new FileInputStream(src);
                    // The buffer is only flushed, because closing it would also close jout.
                    BufferedOutputStream bout = new BufferedOutputStream(jout);
                    FileUtil.copyStream(new BufferedInputStream(in), bout);
                    in.close();
                    bout.flush();
                    // closeEntry must run before the next putNextEntry.
                    jout.closeEntry();
                }
            }
        }
    }

    /**
     * Write a new jar where we preserve the original jar entries and
     * replace their contents with new file contents from srcDir.
     * 
     * Note that the replacement files must be at the same location in srcDir
     * as in the original Jar. Entries with no file in srcDir are copied from
     * the original jar unless mustExist is set, in which case an exception
     * is thrown.
     * 
     * An exception is also thrown when an entry and its file differ in
     * being a directory.
     */
    public static void reJar(File origJar, File srcDir, File outFile,
            boolean mustExist) throws IOException {

        JarInputStream origJarInstream = new JarInputStream(new FileInputStream(
                origJar));

        // A manifest in the original jar is handed to the constructor and written first.
        JarOutputStream jout = (origJarInstream.getManifest() == null ? new JarOutputStream(
                new FileOutputStream(outFile))
                : new JarOutputStream(new FileOutputStream(outFile),
                        origJarInstream.getManifest()));

        JarEntry entry = null;
        // Holds the names already written; ZipOutputStream throws on a duplicate entry name.
        HashSet entries = new HashSet();
        while ((entry = origJarInstream.getNextJarEntry()) != null) {
            boolean dup = entries.contains(entry.getName());
            if (dup) {
                Log.warn.msg(LOG_TAG, "Found duplicate entry ", entry.getName(),
                        " when jarring ", origJar.getAbsolutePath());
            }
            // The manifest is already written, and later copies of a duplicate name are dropped
            // after the warning.
            if (!entry.getName().equals("META-INF/MANIFEST.MF") && !dup) {
                entries.add(entry.getName());
                // Replacement files sit at the entry's path under srcDir, e.g. "a/B.class" becomes
                // srcDir/a/B.class.
                File f = new File(srcDir, entry.getName());
                InputStream source = null;
                JarEntry newEntry = new JarEntry(entry.getName());

                if (!f.exists()) {
                    if (mustExist) {
                        throw new IOException("Cannot find the file " + f
                                + " for zip entry");
                    } else {
                        // Reading the jar stream yields only the current entry's bytes, so the
                        // original content is copied unchanged.
                        source = origJarInstream;
                    }
                } else {
                    // A directory entry cannot be replaced by a file, nor a file entry by a
                    // directory.
                    if (entry.isDirectory() != f.isDirectory()) {
                        throw new IOException("File " + f
                                + " is different type than the original zip entry");
                    }
                }

                if (f.exists()) {
                    if (!f.isDirectory()) {
                        source = new FileInputStream(f);
                        // The size must equal the bytes later copied, otherwise closeEntry throws
                        // a ZipException.
                        newEntry.setSize(f.length());
                    } else {
                        // Directory entries carry no data, so CRC and size are both 0.
                        newEntry.setCrc(0);
                        newEntry.setSize(0);
                    }

                    newEntry.setTime(f.lastModified());
                } else {
                    // With no replacement file, the original entry's time is kept.
                    newEntry.setTime(entry.getTime());
                }
                jout.putNextEntry(newEntry);

                // The original entry's type decides whether data is copied; when f exists it has
                // the same type.
                if (!entry.isDirectory()) {
                    BufferedOutputStream bout = new BufferedOutputStream(jout);
                    FileUtil.copyStream(new BufferedInputStream(source), bout);
                    // the original jar stream stays open for the next entries
                    if (!(source instanceof JarInputStream))
                        source.close();
                    bout.flush();
                }

                jout.closeEntry();
            }
            // Skips any unread data of this entry, including skipped manifest and duplicate
            // entries.
            origJarInstream.closeEntry();
        }

        jout.flush();
        // close writes the central directory of the new jar.
        jout.close();
        origJarInstream.close();

    }


    public static void main(String[] args) throws IOException {
    }

    /**
     * Ensure that the target file of a jar entry lies within the
     * extraction directory.
     */
    private static void checkWithinDirectory(File dir, File target,
            String entryName) throws IOException {
        // Canonical paths resolve "..", ".", and symbolic links before the comparison.
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The target may be dir itself; otherwise it must start with dir plus a separator, so
        // /tmp/out2/x is not taken as inside /tmp/out.
        if (!targetPath.equals(dirPath)
                && !targetPath.startsWith(dirPath.endsWith(FILE_SEPARATOR)
                        ? dirPath : dirPath + FILE_SEPARATOR)) {
            throw new IOException("Jar entry " + entryName
                    + " is outside of the target directory " + dirPath);
        }
    }

    /**
     * Does the supplied path have a jar-like extension
     * i.e. jar, war or rar? The check is case
     * insensitive.
     * 
     */
    public static boolean hasJarExtension(String path) {
        boolean isJar = false;
        // More than four characters are required, so "a.jar" (5) qualifies but a bare ".jar" does
        // not.
        if(path.length()>4){
            String pathExt = path.substring(path.length() -4);
            // Lower-casing lets "APP.WAR" match.
            isJar = JAR_EXTENSIONS.contains(pathExt.toLowerCase());
        }
        
        return isJar;
    }
}
