/*
 * Base for anything that can be shared. Subclasses supply title, description, target URL,
 * thumbnail, scene, group id and local URL. getShareTitle, getShareDesc and getShareTargetUrl each
 * call their abstract source only while the stored value is null, keep the result, and return it
 * on later calls. A setter called first means the subclass is never asked, and storing null makes
 * the next call compute again.
 */
package com.ss.android.ugc.core.model.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.R;

import java.io.Serializable;

public abstract class IShareAble implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String shareDesc;
    private String shareTargetUrl;
    private String shareTitle;

    public IShareAble() {
        super();
    }

    /**
     * Default thumbnail resource; subclasses may override it with another drawable id.
     */
    public int getDefaultTumb() {
        return R.drawable.icon;
    }

    public abstract String getDesc();

    /**
     * For example, setShareDesc("x") before the first call means getDesc never runs, while a
     * getDesc that returns null is called again on every access.
     */
    public final String getShareDesc() {
        return (!PatchProxy.isSupport(new Object[0], this, IShareAble.changeQuickRedirect, false, 3036, new Class[0], String.class)) ? ((this.shareDesc == null) ? (this.shareDesc = this.getDesc()) : this.shareDesc) : (String) PatchProxy.accessDispatch(new Object[0], this, IShareAble.changeQuickRedirect, false, 3036, new Class[0], String.class);
    }

    @ShareConstants.ShareTypeDef
    public int getShareType() {
        // The default share type is -1 for subclasses that do not override it.
        return -1;
    }

    public abstract String getSSLocalUrl();

    public abstract long getShareGroupId();

    public abstract String getShareScene();

    public final String getShareTargetUrl() {
        // Caches getTargetUrl the same way getShareDesc caches getDesc.
        return (!PatchProxy.isSupport(new Object[0], this, IShareAble.changeQuickRedirect, false, 3037, new Class[0], String.class)) ? ((this.shareTargetUrl == null) ? (this.shareTargetUrl = this.getTargetUrl()) : this.shareTargetUrl) : (String) PatchProxy.accessDispatch(new Object[0], this, IShareAble.changeQuickRedirect, false, 3037, new Class[0], String.class);
    }

    public abstract String getShareThumbUrl();

    public final String getShareTitle() {
        return (!PatchProxy.isSupport(new Object[0], this, IShareAble.changeQuickRedirect, false, 3035, new Class[0], String.class)) ? ((this.shareTitle == null) ? (this.shareTitle = this.getTitle()) : this.shareTitle) : (String) PatchProxy.accessDispatch(new Object[0], this, IShareAble.changeQuickRedirect, false, 3035, new Class[0], String.class);
    }

    public abstract String getTargetUrl();

    public abstract String getTitle();

    public abstract boolean needVideoPlayIcon();

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareTargetUrl(String shareTargetUrl) {
        this.shareTargetUrl = shareTargetUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public boolean withShortUrl() {
        // Defaults to true; subclasses override it to return false.
        return true;
    }
}
