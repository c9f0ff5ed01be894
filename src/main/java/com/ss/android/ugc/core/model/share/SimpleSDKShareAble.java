/*
 * Holds a caller-supplied title, description text, jump URL and thumbnail URL and returns them
 * unchanged. It reports scene "other", no local URL, group id 0, share type 0, no play icon and no
 * short URL.
 */
package com.ss.android.ugc.core.model.share;

import com.meituan.robust.ChangeQuickRedirect;

public class SimpleSDKShareAble extends IShareAble {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned by getDesc; none of the four strings is checked, so a null passes straight through
     * to callers.
     */
    private String content;
    private String jumpUrl;
    private String thumbUrl;
    private String title;

    public String getDesc() {
        return this.content;
    }

    public String getSSLocalUrl() {
        return null;
    }

    public long getShareGroupId() {
        return 0;
    }

    public String getShareScene() {
        return "other";
    }

    public String getShareThumbUrl() {
        return this.thumbUrl;
    }

    public int getShareType() {
        return 0;
    }

    public String getTargetUrl() {
        return this.jumpUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean needVideoPlayIcon() {
        return false;
    }

    public boolean withShortUrl() {
        return false;
    }

    public SimpleSDKShareAble(String title, String content, String jumpUrl, String thumbUrl) {
        this.title = title;
        this.content = content;
        this.jumpUrl = jumpUrl;
        this.thumbUrl = thumbUrl;
    }
}
