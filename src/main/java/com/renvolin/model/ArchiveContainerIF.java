/*
 * Exposes an archive container's file, type, name and class path lists; ArchiveCallGraphGenerator
 * reads its name and instrumentable targets.
 */
package com.renvolin.model;

import java.util.List;

public interface ArchiveContainerIF {
    ArchiveFile getArchiveFile();

    String getType();

    List getSupportingClassPaths();

    List getInstrumentableTargets();

    List getFullClassPaths();

    String getName();
}
