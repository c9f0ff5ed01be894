package com.bytedance.polaris.model;

/**
 * A share asked for by a Polaris page: channel, title, text, picture and link.
 */
public class ShareInfo {
    public String platform;
    public String title;
    public String description;
    public String imageUrl;
    public String shareUrl;
}
