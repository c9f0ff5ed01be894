/*
 * A view model that holds a PreFeedService and forwards preload requests to it, with no state of
 * its own beyond that service.
 */
package com.ss.android.ugc.live.feed.prefeed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.rxutils.RxViewModel;

public class PreloadViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    private PreFeedService feedPreloader;

    public PreloadViewModel(PreFeedService feedPreloader) {
        this.feedPreloader = feedPreloader;
    }

    /**
     * Passes the request time and force flag unchanged to doPreFeed. For a patch dispatch the
     * boolean is boxed as the Byte 1 or 0.
     */
    public void start(long requstTime, boolean forceReq) {
        if (PatchProxy.isSupport(new Object[]{new Long(requstTime), new Byte(forceReq ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9385, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(requstTime), new Byte(forceReq ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9385, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            this.feedPreloader.doPreFeed(requstTime, forceReq);
        }
    }
}
