/*
 * Presents a Music track as share data with the fixed scene "song" and no play icon. Title,
 * description and target URL come from the track's own share fields. The local URL and group id
 * come from its id, and the thumbnail comes from the first cover size that yields a URL. Each
 * getter that reads the track runs through PatchProxy first.
 */
package com.ss.android.ugc.core.model.share;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.ImageUtil;

public class ShareableMusic extends IShareAble {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null for every getter except getShareGroupId, which is the only one that checks
     * it.
     */
    private final Music mMusic;

    public String getShareScene() {
        return "song";
    }

    public boolean needVideoPlayIcon() {
        return false;
    }

    public String getDesc() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3064, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3064, new Class[0], String.class) : this.mMusic.getShareDescription();
    }

    public String getSSLocalUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3062, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3062, new Class[0], String.class) : "sslocal://music_collection?id=" + this.mMusic.getId();
    }

    public long getShareGroupId() {
        // Returns 0 when no track is held.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3059, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3059, new Class[0], Long.TYPE)).longValue() : this.mMusic != null ? this.mMusic.getId() : 0;
    }

    public String getTargetUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3061, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3061, new Class[0], String.class) : this.mMusic.getShareUrl();
    }

    public String getTitle() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3063, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3063, new Class[0], String.class) : this.mMusic.getShareTitle();
    }

    public String getShareThumbUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3060, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3060, new Class[0], String.class);
        }
        // Fall back through smaller covers until one yields a URL
        String url = ImageUtil.getImageUrl(this.mMusic.getCoverLarge());
        // Order is large, then the one named getConverHd, then medium, then thumb; a later size is
        // consulted only when every earlier one gave null or empty.
        if (TextUtils.isEmpty(url)) {
            url = ImageUtil.getImageUrl(this.mMusic.getConverHd());
        }
        if (TextUtils.isEmpty(url)) {
            url = ImageUtil.getImageUrl(this.mMusic.getCoverMedium());
        }
        if (TextUtils.isEmpty(url)) {
            url = ImageUtil.getImageUrl(this.mMusic.getCoverThumb());
        }
        // If all four lookups come back empty, whatever the thumb lookup returned is passed on, so
        // callers can receive an empty or null URL.
        return url;
    }

    public ShareableMusic(@NonNull Music music) {
        this.mMusic = music;
    }
}
