package com.ss.android.ugc.share;

import android.app.Activity;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.share.IShareDialog;
import com.ss.android.ugc.core.share.IShareDialogHelper;

/**
 * Builds the share panel for a content with the platforms the share service offers for its
 * scene, and remembers the platform picked last.
 */
public class ShareDialogHelper implements IShareDialogHelper {
    final Share share;
    private IShareItem lastSharePlatform;

    public ShareDialogHelper(Share share) {
        this.share = share;
    }

    @Override
    public IShareItem getLastSharePlatform() {
        return lastSharePlatform;
    }

    void setLastSharePlatform(IShareItem item) {
        this.lastSharePlatform = item;
    }

    /**
     * The platforms have no shiny icons of their own.
     */
    @Override
    public int getLastSharePlatformShinyIcon() {
        return 0;
    }

    @Override
    public IShareDialog build(Activity activity, IShareAble shareAble) {
        String scene = shareAble != null ? shareAble.getShareScene() : "other";
        return new RecyclerShareDialog2(activity, shareAble, share.getShareList(scene), this);
    }
}
