/*
 * Extends ShareModel with an image path, an image index and an emoji flag for sharing one image.
 */
package com.ss.android.ugc.core.model.share;

public interface ImageShareModel extends ShareModel {
    int getImageIndex();

    String getImagePath();

    boolean isEmoji();
}
