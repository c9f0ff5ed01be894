package com.ss.android.ugc.live.notice.safenotice.model;

/**
 * What the mobile check screen shows: the notice text and the mobile number to confirm.
 */
public class SafeNoticeInfo {
    public String notice;
    public String mobile;
}
