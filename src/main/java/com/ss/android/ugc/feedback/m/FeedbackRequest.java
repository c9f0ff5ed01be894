package com.ss.android.ugc.feedback.m;

/**
 * A feedback to send: its text, how to reach the user and the attached picture (a local path;
 * sizes in pixels, 0 when unknown).
 */
public class FeedbackRequest {
    public String appkey;
    public String content;
    public String contact;
    public String image_uri;
    public int image_width;
    public int image_height;
}
