/*
 * Copies four ready-made services into the package-private fields of a LiveBrowserActivity;
 * LiveBrowserComponent.inject supplies them from the app graph.
 */
package com.ss.android.ugc.browser.live.activity;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.IShareDialogHelper;
import com.ss.android.ugc.core.shorturl.IShortUrlService;

/**
 * Sets the injected members of LiveBrowserActivity, which are package-private.
 */
public final class LiveBrowserActivity_MembersInjector {
    private LiveBrowserActivity_MembersInjector() {
    }

    /**
     * Stores each argument as given, with no null check, so the activity can read these fields
     * only after this call.
     */
    public static void inject(LiveBrowserActivity activity, IShareDialogHelper shareDialogHelper, IUserCenter userCenter, IShortUrlService shortUrlService, Share share) {
        activity.shareDialogHelper = shareDialogHelper;
        activity.userCenter = userCenter;
        activity.shortUrlService = shortUrlService;
        activity.share = share;
    }
}
