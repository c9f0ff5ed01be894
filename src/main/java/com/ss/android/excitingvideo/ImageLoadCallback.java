package com.ss.android.excitingvideo;

/** Told whether an image loaded. */
public interface ImageLoadCallback {
    void onSuccess();

    void onFail();
}
