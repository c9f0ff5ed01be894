/*
 * Recursive helpers that empty or delete a directory tree, or walk it while calling a visitor.
 */
package com.ss.android.ugc.core.image;

import java.io.File;

public class FileTree {
    public static boolean deleteContents(File dir) {
        boolean success = true;
        // listFiles returns null for a non-directory or on an I/O error, which counts as success
        // here.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Continues after a failure; the result is false if any deletion failed.
                success &= deleteRecursively(file);
            }
        }
        return success;
    }

    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            // The result is ignored; the delete below fails if entries remain.
            deleteContents(file);
        }

        return file.delete();
    }

    /**
     * Order: pre-visit, then the entries in listFiles order, then post-visit.
     */
    public static void walkFileTree(File dir, FileTreeVisitor visitor) {
        visitor.preVisitDirectory(dir);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    walkFileTree(file, visitor);
                } else {
                    visitor.visitFile(file);
                }
            }
        }
        visitor.postVisitDirectory(dir);
    }
}
