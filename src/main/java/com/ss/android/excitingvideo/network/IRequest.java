/*
 * Contract for an ad request: set the result listener, then call execute() to send it.
 */
package com.ss.android.excitingvideo.network;

import com.ss.android.excitingvideo.sdk.IAdInfoListener;

public interface IRequest {
    void execute();

    void setAdInfoCallback(IAdInfoListener adInfoCallback);
}
