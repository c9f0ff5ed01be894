/*
 * Callbacks walkFileTree calls before a directory's entries, for each file, and after.
 */
package com.ss.android.ugc.core.image;

import java.io.File;

public interface FileTreeVisitor {
    void preVisitDirectory(File dir);

    void visitFile(File file);

    void postVisitDirectory(File dir);
}
