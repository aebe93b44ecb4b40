package com.renvolin.model;

import com.renvolin.java.JarUtil;
import com.renvolin.util.FileUtil;
import com.renvolin.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/** 
 * Utility class for packing up J2EE archives into JAR/EAR/WAR tree structures.
 */
public class ArchivePacker
{
    private static final String LOG_TAG = "ArchivePacker";

    private final J2EEDeploymentDescriptionIF _desc;
    private final String _genRoot, _destRoot;


    /**
     * Constructor for a new <code>ArchivePacker</code> instance.
     */
    public ArchivePacker(J2EEDeploymentDescriptionIF desc, String genRoot, String destRoot)
    {
        _desc = desc;
        _genRoot = genRoot;
        _destRoot = destRoot;
    }

    /**
     * Packs up the archive managed by this class.
     * @throws IOException
     */
    public void packAll()
        throws IOException
    {
        // The archive-level instrumentables are packed first, then each module, and the remaining
        // resources last. Each later copy lands in a destination that already holds the generated
        // output.
        Log.info.msg(LOG_TAG, "Packing up deployment archive ", _desc.getArchiveFile().getPath(), " to ", _destRoot);

        // 1. For the ear archive, copy all of the instrumented files into the
        // archive
        packInstrumentables(_desc, _desc.getArchiveFile().getPath(), 
            new File(_genRoot, _desc.getName()).getAbsolutePath(),
            _destRoot);

        // 2. For each module, rejar them with the instrumentable files.
        Iterator moduleIt = _desc.getModules().values().iterator();
        // Each module is packed independently. The first IOException stops the loop and leaves
        // earlier modules' output in place.
        while (moduleIt.hasNext())
        {
            J2EEModuleDescriptionIF module = (J2EEModuleDescriptionIF) moduleIt.next();
            pack(module);
        }

        // 3. Finally copy over the non java resources
        FileUtil.copyDirectory(_desc.getArchiveFile().getPath(), _destRoot, false);
        Log.info.msg(LOG_TAG, "Done packing up deployment archive ", _desc.getArchiveFile().getPath());
    }

    /**
     * Packs up a J2EE module found within the J2EE application defined by the
     * ArchivePacker's deployment descriptor.
     * @param module
     * @throws IOException
     */
    public void pack(J2EEModuleDescriptionIF module)
        throws IOException
    {

        J2EEDeploymentDescriptionIF desc = module.getDeploymentDescription();

        // The module is resolved against the application's archive path, so the same relative path
        // is reused for the source, generated and output locations.
        File origModuleFile = new File(desc.getArchiveFile().getPath(), module.getArchiveFile().getRelativePath()); // EAR/module.war or EAR/module.jar
        File unpackedFile = new File(module.getArchiveFile().getPath());                                       // EAR/module.war/ or EAR/module.jar/
        File moduleOutFile = new File(_destRoot, module.getArchiveFile().getRelativePath());                   // output_dir/EAR/module.war or output_dir/EAR/module.jar

        File moduleGenRoot = new File(_genRoot, module.getArchiveFile().getName());                            // generated_dir/EAR/module.war or generated_dir/EAR/module

        Log.info.msg(LOG_TAG, "Packing up module archive ", origModuleFile.getAbsolutePath());

        // A regular file is a packed module and gets re-jarred. Anything else is treated as an
        // exploded module and written out as a directory tree.
        if (origModuleFile.isFile())
        {
            // Generate compiled archive
            // 1. Check and see if there are changes to the file so we can
            //      either simply copy over the file
            if (moduleGenRoot.list().length == 0)
            {
                // An empty generated directory means nothing in this module was instrumented, so
                // the original archive is copied unchanged. moduleGenRoot must exist as a
                // directory, because File.list() returns null otherwise.
                FileUtil.copyFile(origModuleFile, moduleOutFile);
            }
            else
            {
                // 2. Create a temporary directory and copy the archive to it
                File tempOut = FileUtil.createTempDir(origModuleFile.getName(), null);
                // The temporary tree is deleted in the finally block even when packing or
                // re-jarring throws.
                try
                {
                    // Copy over the compiled files
                    packInstrumentables(module, unpackedFile.getAbsolutePath(), moduleGenRoot.getAbsolutePath(), tempOut.getAbsolutePath());
                    // Then the auxiliary files and re-jar
                    FileUtil.copyDirectory(unpackedFile.getAbsolutePath(), tempOut.getAbsolutePath(), false);
                    // The original archive and the assembled tree together produce the module
                    // output file.
                    JarUtil.reJar(origModuleFile, tempOut, moduleOutFile, true);
                }
                finally
                {
                    FileUtil.deleteRecursive(tempOut.getAbsolutePath(), false);
                }
            }
        }
        else
        {
            // Pack up any compiled modules into the directory tree
            packInstrumentables(module, origModuleFile.getAbsolutePath(), moduleGenRoot.getAbsolutePath(), moduleOutFile.getAbsolutePath());

            // Pack up the non-java resources
            FileUtil.copyDirectory(module.getArchiveFile().getPath(), moduleOutFile.getAbsolutePath(), false);
        }

        Log.info.msg(LOG_TAG, "Done packing module archive ", origModuleFile.getAbsolutePath());
    } 

    /**
     * Copies each instrumentable target of the container from genDir or sourceDir into destDir.
     * Targets are absolute paths under the container's archive path. A target not starting with
     * that prefix is skipped without a log entry, and a target missing from sourceDir only logs a
     * warning.
     */
    public void packInstrumentables(ArchiveContainerIF container, String sourceDir, String genDir, String destDir) 
        throws IOException
    {
        List targets = container.getInstrumentableTargets();
        String prefix = container.getArchiveFile().getPath();
        Iterator targetIt = targets.iterator();
        while (targetIt.hasNext())
        {
            // Strip the prefix
            String fullPath = (String) targetIt.next();
            if (fullPath.startsWith(prefix))
            {
                // For example, with prefix "/w/app.ear" and target "/w/app.ear/lib/a.jar", this
                // gives "/lib/a.jar". That relative path is then resolved under genDir, sourceDir
                // and destDir alike.
                String targetPath = fullPath.substring(prefix.length());
                File genTarget = new File(genDir, targetPath);
                File target = new File(sourceDir, targetPath);

                Log.info.msg(LOG_TAG, "Packing up instrumentable ", target.getAbsolutePath(), " from ", genTarget.getAbsolutePath());

                File dest = new File(destDir, targetPath);
                if (target.exists())
                {
                    if (target.isFile())
                    {
                        // Makes sure the parent directory exists before the file copy.
                        dest.getParentFile().mkdirs();
                        // The generated file replaces the source only when it exists and has a jar
                        // extension. In every other case the source file is copied as is.
                        if (genTarget.exists() && JarUtil.hasJarExtension(genTarget.getName()))
                        {
                            FileUtil.copyFile(genTarget, dest);
                        }
                        else
                        {
                            FileUtil.copyFile(target, dest);
                        }
                    }
                    else
                    {
                        dest.mkdirs();
                        if (genTarget.exists())
                        {
                            // The generated tree is copied first and the source tree after it,
                            // onto the same destination.
                            FileUtil.copyDirectory(genTarget.getAbsolutePath(), dest.getAbsolutePath());
                        }

                        FileUtil.copyDirectory(target.getAbsolutePath(), dest.getAbsolutePath(), false);
                    }
                }
                else
                {
                    // A missing source target is not an error; packing continues with the next
                    // target.
                    Log.warn.msg(LOG_TAG, "Unknown target directory ", target.toString());
                }
                Log.info.msg(LOG_TAG, "Done packing up instrumentable ", target.getAbsolutePath());
            } // if (fullPath.startsWith(prefix))
        }
    }
}
