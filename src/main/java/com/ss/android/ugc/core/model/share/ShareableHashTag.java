/*
 * Makes a hashtag shareable. Title and description come from string resources filled with the app
 * name and the hashtag title. The target URL, group id and local URL come from the hashtag, and
 * the thumbnail comes from the cover of an optional first media item. IShareAble's final accessors
 * cache title, description and target URL, so those getters normally run once per object. Each
 * computed getter first lets PatchProxy divert the call to a patch.
 */
package com.ss.android.ugc.core.model.share;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

public class ShareableHashTag extends IShareAble {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String appName;
    public final Media firstMedia;
    public final HashTag mHashTag;

    /**
     * mHashTag and appName are dereferenced without checks; firstMedia may be null, and then the
     * thumbnail URL is "".
     */
    public ShareableHashTag(@NonNull HashTag mHashTag, Media firstMedia, @NonNull String appName) {
        super();
        this.mHashTag = mHashTag;
        this.firstMedia = firstMedia;
        this.appName = appName;
    }

    @Override
    public String getDesc() {
        // The description is the title text, then a single space, then the text of R.string.fa.
        return (!PatchProxy.isSupport(new Object[0], this, ShareableHashTag.changeQuickRedirect, false, 3046, new Class[0], String.class)) ? ResUtil.getString(R.string.fb, new Object[]{this.appName, this.mHashTag.getTitle()}) + " " + ResUtil.getString(R.string.fa) : (String) PatchProxy.accessDispatch(new Object[0], this, ShareableHashTag.changeQuickRedirect, false, 3046, new Class[0], String.class);
    }

    @Override
    public long getShareGroupId() {
        return (!PatchProxy.isSupport(new Object[0], this, ShareableHashTag.changeQuickRedirect, false, 3041, new Class[0], Long.TYPE)) ? this.mHashTag.getId() : (((Long) PatchProxy.accessDispatch(new Object[0], this, ShareableHashTag.changeQuickRedirect, false, 3041, new Class[0], Long.TYPE))).longValue();
    }

    @Override
    public String getShareScene() {
        return "hashtag";
    }

    @Override
    public String getShareThumbUrl() {
        String url;
        if(!PatchProxy.isSupport(new Object[0], this, ShareableHashTag.changeQuickRedirect, false, 3042, new Class[0], String.class)) {
            // videoModel is null exactly when the check below picks the empty URL, so it is only
            // dereferenced when present.
            VideoModel videoModel = (this.firstMedia != null) ? this.firstMedia.getVideoModel() : null;
            if((this.firstMedia == null) || (this.firstMedia.getVideoModel() == null)) {
                url = "";
            }
            else {
                // A MEDIUM cover type uses the medium cover model; any other type uses the plain
                // cover model, and either is turned into a URL by ImageUtil.getImageUrl.
                url = ImageUtil.getImageUrl((videoModel.getCoverType() == VideoModel.CoverType.MEDIUM) ? videoModel.getCoverMediumModel() : videoModel.getCoverModel());
            }
        }
        else {
            return (String) PatchProxy.accessDispatch(new Object[0], this, ShareableHashTag.changeQuickRedirect, false, 3042, new Class[0], String.class);
        }

        return url;
    }

    @Override
    public String getSSLocalUrl() {
        return (!PatchProxy.isSupport(new Object[0], this, ShareableHashTag.changeQuickRedirect, false, 3044, new Class[0], String.class)) ? "sslocal://hashtag_collection?id=" + this.mHashTag.getId() : (String) PatchProxy.accessDispatch(new Object[0], this, ShareableHashTag.changeQuickRedirect, false, 3044, new Class[0], String.class);
    }

    @Override
    public String getTargetUrl() {
        return (!PatchProxy.isSupport(new Object[0], this, ShareableHashTag.changeQuickRedirect, false, 3043, new Class[0], String.class)) ? this.mHashTag.getShareUrl() : (String) PatchProxy.accessDispatch(new Object[0], this, ShareableHashTag.changeQuickRedirect, false, 3043, new Class[0], String.class);
    }

    @Override
    public String getTitle() {
        // Fills R.string.fb with appName as the first argument and the hashtag title as the
        // second, the same text that getDesc starts with.
        return (!PatchProxy.isSupport(new Object[0], this, ShareableHashTag.changeQuickRedirect, false, 3045, new Class[0], String.class)) ? ResUtil.getString(R.string.fb, new Object[]{this.appName, this.mHashTag.getTitle()}) : (String) PatchProxy.accessDispatch(new Object[0], this, ShareableHashTag.changeQuickRedirect, false, 3045, new Class[0], String.class);
    }

    @Override
    public boolean needVideoPlayIcon() {
        return false;
    }
}
