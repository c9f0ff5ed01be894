package com.bytedance.polaris.depend;

/**
 * Page urls the host may give Polaris instead of the built-in ones.
 */
public class UrlConfig {
    public String taskPageUrl;
    public String invitePageUrl;
}
