package com.ss.android.ad.lynx.components.video;

/** Makes a player service for each Lynx video element; the host app sets it on AdLynxGlobal. */
public interface ILynxVideoInitServiceCreator {
    ILynxVideoInitService create();
}
