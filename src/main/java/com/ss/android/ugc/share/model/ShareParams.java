package com.ss.android.ugc.share.model;

import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.share.platform.SharePlatform;

import io.reactivex.functions.Action;

/**
 * One way of sharing a content to a platform: what is shared, where to, the server's share
 * texts, the share action (1 link/command, 2 video, ...) and the log source.
 */
public class ShareParams {
    private IShareAble shareAble;
    private SharePlatform sharePlatform;
    private ShareInfo shareInfo;
    private int shareAction;
    private String enterFrom;
    private String source;
    private Media media;
    private Action successAction;

    public ShareParams(IShareAble shareAble, SharePlatform sharePlatform, ShareInfo shareInfo, int shareAction, String enterFrom, String source) {
        this.shareAble = shareAble;
        this.sharePlatform = sharePlatform;
        this.shareInfo = shareInfo;
        this.shareAction = shareAction;
        this.enterFrom = enterFrom;
        this.source = source;
    }

    public IShareAble getShareAble() {
        return this.shareAble;
    }

    public SharePlatform getSharePlatform() {
        return this.sharePlatform;
    }

    public ShareInfo getShareInfo() {
        return this.shareInfo;
    }

    public int getShareAction() {
        return this.shareAction;
    }

    public String getEnterFrom() {
        return this.enterFrom;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * The video shared, when the share action saves it first (action 2).
     */
    public Media getMedia() {
        return this.media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    /**
     * Run once the share was handed to the platform's app.
     */
    public Action getSuccessAction() {
        return this.successAction;
    }

    public void setSuccessAction(Action successAction) {
        this.successAction = successAction;
    }
}
