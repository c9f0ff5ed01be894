package com.ss.android.excitingvideo.sdk;

/** A fragment that handles the back key first; true when it used it. */
public interface IFragmentBack {
    boolean onBackPressed();
}
