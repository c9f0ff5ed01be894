/*
 * Receives the type of each tap on the mask.
 */
package com.ss.android.excitingvideo.video;

public interface IMaskClickListener {
    void onClick(ICustomizeMaskListener.EventType eventType);
}
