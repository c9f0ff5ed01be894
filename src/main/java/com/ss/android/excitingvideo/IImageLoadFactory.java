package com.ss.android.excitingvideo;

/** Makes image loaders from the host's image library. */
public interface IImageLoadFactory {
    IImageLoadListener createImageLoad();
}
