/*
 * Wraps a Media item and a caller-chosen scene string into share data. Text getters prefer the
 * media's own share title and description and fall back to resource strings. The thumbnail comes
 * from the video's cover, and the local URL and group id both use the media id. The scene also
 * decides whether a play icon is drawn: only the "circle" scene suppresses it. Every computed
 * getter is routed through PatchProxy first, as in the other share types.
 */
package com.ss.android.ugc.core.model.share;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

public class ShareableMedia extends IShareAble {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String sslocalUrl = "sslocal://item?id=";
    private Media mMedia;
    /**
     * Set by the constructor and returned as is; it may be null, which isFromMoment treats as not
     * "circle" because the comparison calls equals on the literal.
     */
    private String shareScene;

    public Media getMedia() {
        return this.mMedia;
    }

    public String getShareScene() {
        return this.shareScene;
    }

    private boolean isFromMoment() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3051, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3051, new Class[0], Boolean.TYPE)).booleanValue() : "circle".equals(this.shareScene);
    }

    public String getDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3057, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3057, new Class[0], String.class);
        }
        // An empty share description and a null one both fall through to the resource string.
        if (!TextUtils.isEmpty(this.mMedia.getShareDesc())) {
            return this.mMedia.getShareDesc();
        }
        return ResUtil.getString(R.string.i8);
    }

    public String getSSLocalUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3055, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3055, new Class[0], String.class) : this.sslocalUrl + this.mMedia.getId();
    }

    public long getShareGroupId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3052, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3052, new Class[0], Long.TYPE)).longValue() : this.mMedia.getId();
    }

    public String getTargetUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3054, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3054, new Class[0], String.class) : this.mMedia.getShareUrl();
    }

    public boolean needVideoPlayIcon() {
        // A play icon is wanted in every scene except "circle".
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3058, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3058, new Class[0], Boolean.TYPE)).booleanValue() : !isFromMoment();
    }

    public String getShareThumbUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3053, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3053, new Class[0], String.class);
        }
        VideoModel videoModel = this.mMedia.getVideoModel();
        // Without a video model there is no cover, so an empty string rather than null is
        // returned.
        if (videoModel == null) {
            return "";
        }
        // Uses the medium cover only when the cover type is MEDIUM; any other type, including
        // null, picks the default cover model.
        return ImageUtil.getImageUrl(videoModel.getCoverType() != VideoModel.CoverType.MEDIUM ? videoModel.getCoverModel() : videoModel.getCoverMediumModel());
    }

    public String getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3056, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3056, new Class[0], String.class);
        }
        if (!TextUtils.isEmpty(this.mMedia.getShareTitle())) {
            return this.mMedia.getShareTitle();
        }
        // With no share title, the author's nickname is formatted into a resource string; with no
        // author the title is an empty string.
        return this.mMedia.getAuthor() != null ? ResUtil.getString(R.string.ia, this.mMedia.getAuthor().getNickName()) : "";
    }

    public ShareableMedia(@NonNull Media media, String scene) {
        this.mMedia = media;
        this.shareScene = scene;
    }
}
