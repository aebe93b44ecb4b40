/*
 * Indexes an archive file using identity strings (name, display name, type, container name), a
 * path and a relative path, a file layout, a components grouping, and two ClassPaths values.
 */
package com.renvolin.xmlbinding.xsd;

public interface ArchiveFileIndexType {
    String getType();

    void setType(String type);

    String getDisplayName();

    void setDisplayName(String displayName);

    /**
     * Targets reuses the ClassPaths type, so target entries have the same shape as the entries
     * returned by getClassPaths.
     */
    ClassPaths getTargets();

    void setTargets(ClassPaths classPaths);

    FileLayout getFileLayout();

    void setFileLayout(FileLayout fileLayout);

    ClassPaths getClassPaths();

    void setClassPaths(ClassPaths classPaths);

    String getPath();

    void setPath(String path);

    Components getComponents();

    void setComponents(Components components);

    String getName();

    void setName(String name);

    String getContainerName();

    void setContainerName(String containerName);

    String getRelativePath();

    void setRelativePath(String relativePath);
}
