package com.ss.android.ugc.feedback.ui;

import android.os.Environment;

import java.io.File;

/**
 * The shared storage the feedback picture is prepared in.
 */
final class ExternalStorage {
    private ExternalStorage() {
    }

    static File getDirectory() {
        return Environment.getExternalStorageDirectory();
    }
}
