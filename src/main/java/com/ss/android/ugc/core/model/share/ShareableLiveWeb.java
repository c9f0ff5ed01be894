/*
 * Adapts a LiveWebShareInfo to the IShareAble contract so a web page can be shared. Title,
 * description, thumbnail and target URL are read straight from the wrapped info, while the scene
 * is fixed to "h5", there is no local URL or group id, and no play icon is drawn. Each delegating
 * getter first asks PatchProxy whether a replacement is registered on changeQuickRedirect for its
 * own index, and if so returns that result instead of reading the info.
 */
package com.ss.android.ugc.core.model.share;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.share.LiveWebShareInfo;

public class ShareableLiveWeb extends IShareAble {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; every delegating getter reads it without a null check, so it
     * must not be null.
     */
    private final LiveWebShareInfo mWebShareInfo;

    @Override
    public String getSSLocalUrl() {
        return null;
    }

    @Override
    public long getShareGroupId() {
        return 0;
    }

    @Override
    public String getShareScene() {
        return "h5";
    }

    @Override
    public boolean needVideoPlayIcon() {
        return false;
    }

    public String getDesc() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3050, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3050, new Class[0], String.class) : this.mWebShareInfo.getDescription();
    }

    public String getShareThumbUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3047, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3047, new Class[0], String.class) : this.mWebShareInfo.getImage();
    }

    public String getTargetUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3048, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3048, new Class[0], String.class) : this.mWebShareInfo.getUrl();
    }

    public String getTitle() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3049, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3049, new Class[0], String.class) : this.mWebShareInfo.getTitle();
    }

    public ShareableLiveWeb(@NonNull LiveWebShareInfo webShareInfo) {
        this.mWebShareInfo = webShareInfo;
    }
}
