package com.ss.android.ugc.login.model;

/**
 * Where a login platform sits on the login page: the big buttons in the middle or the small icons
 * at the bottom.
 */
public enum PlatformPriority {
    HIGH, LOW
}
