/*
 * Reports a failure as a code and message, or a list of ads on success.
 */
package com.ss.android.excitingvideo.sdk;

import com.ss.android.excitingvideo.model.BaseAd;

import java.util.List;

public interface IAdInfoListener {
    void error(int code, String message);

    void success(List<BaseAd> list);
}
