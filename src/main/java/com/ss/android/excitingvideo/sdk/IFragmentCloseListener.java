package com.ss.android.excitingvideo.sdk;

/** Told that the exciting video screen wants to close; the host removes the fragment. */
public interface IFragmentCloseListener {
    void closeFragment();
}
