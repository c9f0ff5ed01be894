/*
 * Read-only contract for content to share: ad, group and item ids, app name, title, description,
 * text, a content type, and a thumbnail given as bytes, path or URL.
 */
package com.ss.android.ugc.core.model.share;

public interface ShareModel {
    long getAdId();

    String getAppName();

    String getDescription();

    long getGroupId();

    long getItemId();

    int getShareContentType();

    String getShareText();

    byte[] getThumbData();

    String getThumbPath();

    String getThumbUrl();

    String getTitle();
}
