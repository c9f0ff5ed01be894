/*
 * Single callback fired when the inspire event occurs.
 */
package com.ss.android.excitingvideo.sdk;

public interface IInspireListener {
    void onInspire();
}
