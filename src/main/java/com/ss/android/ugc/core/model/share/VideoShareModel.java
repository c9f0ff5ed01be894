/*
 * Mutable holder pairing a file Uri with a title for sharing a video; both are set in the
 * constructor and may be replaced later through the setters, with no checks.
 */
package com.ss.android.ugc.core.model.share;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;

public class VideoShareModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Uri fileUri;
    private String title;

    public Uri getFileUri() {
        return this.fileUri;
    }

    public String getTitle() {
        return this.title;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VideoShareModel(Uri fileUri, String title) {
        this.fileUri = fileUri;
        this.title = title;
    }
}
