/*
 * Extends ShareModel with a page URL and two behavior flags.
 */
package com.ss.android.ugc.core.model.share;

public interface UrlShareModel extends ShareModel {
    String getUrl();

    boolean isImageWebPage();

    boolean openInsideApp();
}
