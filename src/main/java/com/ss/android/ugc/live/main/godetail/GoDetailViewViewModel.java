/*
 * Opens the detail screen for a fixed video feed when the app launches, and exposes a LiveData
 * flag meant to report whether detail is showing. start runs its navigation only on the first
 * call, using a feed key built for the launch source. The label of that key also becomes the v1
 * source of the jump.
 */
package com.ss.android.ugc.live.main.godetail;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.detail.DetailNavigator;

public class GoDetailViewViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DetailNavigator detailNavigator;
    private MutableLiveData<Boolean> inDetailData = new MutableLiveData<>();
    /**
     * Guards start, so repeated calls such as from a recreated screen do not navigate a second
     * time.
     */
    private boolean started;

    public GoDetailViewViewModel(DetailNavigator detailNavigator) {
        this.detailNavigator = detailNavigator;
    }

    /**
     * The key combines the label "app_launch", the feed request path with its query string, and
     * the number 5.
     */
    private FeedDataKey buildLaunchFeedKey() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10020, new Class[0], FeedDataKey.class) ? (FeedDataKey) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10020, new Class[0], FeedDataKey.class) : FeedDataKey.buildKey("app_launch", "/hotsoon/feed/?type=video&tab_id=5", 5L);
    }

    public LiveData<Boolean> inDetail() {
        return this.inDetailData;
    }

    public void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 10019, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 10019, new Class[]{Context.class}, Void.TYPE);
        } else if (!this.started) {
            // Set before navigating, so even if the jump throws, later calls to start are skipped.
            this.started = true;
            FeedDataKey key = this.buildLaunchFeedKey();
            // A fresh key goes to drawOnly, while the local key is used only for its label as the
            // v1 source.
            this.detailNavigator.drawOnly(context, this.buildLaunchFeedKey(), "video").goDetailFromLaunch().v1Source(key.getLabel()).jump();
        }
    }
}
