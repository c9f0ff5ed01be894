/*
 * Enum of business types whose only constant is NOVEL.
 */
package com.ss.android.excitingvideo.model;

public enum BusinessType {
    NOVEL,
}
