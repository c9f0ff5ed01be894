/*
 * Lets a callback receiver close the ad that is currently shown.
 */
package com.ss.android.excitingvideo.sdk;

public interface IExcitingFragmentOperation {
    void closeCurrentAd();
}
