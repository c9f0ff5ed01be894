/*
 * Queries follow-feed news for a logged-in user and turns it into LiveData for the follow tab: a
 * count, a red point and a bubble. tryStart is the single gate. It sends a query only when the
 * user is logged in and the poll interval has passed since lastQueryTime, and it subscribes once
 * each to activity-resume events and user-state changes. Both of those streams call tryStart
 * again, so queries repeat on resume or login rather than on a timer. onFollowNewInfo adopts the
 * server's delay as the next interval and hands info that has news to updateFollowPoint. That
 * method picks what to show from settings and from the flags the UI sets through inFollow,
 * liveShowing and redPointShowing.
 */
package com.ss.android.ugc.live.main.redpoint.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.main.redpoint.model.FollowBubbleInfo;
import com.ss.android.ugc.live.main.redpoint.model.FollowNewInfo;
import com.ss.android.ugc.live.main.redpoint.model.FollowRedPointRepository;
import com.ss.android.ugc.live.setting.FollowRedPointSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class FollowRedPointViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityMonitor activityStatusProvider;
    private MutableLiveData<FollowNewInfo> followTabPointData = new MutableLiveData<>();
    private MutableLiveData<String> followNumData = new MutableLiveData<>();
    private MutableLiveData<FollowBubbleInfo> followBubbleData = new MutableLiveData<>();
    private MutableLiveData<String> livingData = new MutableLiveData<>();
    /**
     * Together with userStateSubscribed, keeps the resume and user-state streams from being
     * registered again, because tryStart runs many times.
     */
    private boolean activityStatusSubscribed;
    private boolean userStateSubscribed;
    private FollowRedPointRepository repository;
    private boolean redPointVisible;
    /**
     * Wall-clock milliseconds of the last query start; setting it to zero makes the next tryStart
     * query at once, since any current time exceeds the interval.
     */
    private long lastQueryTime;
    /**
     * 300000 ms is five minutes, used until a response carries a positive delay.
     */
    private long pollIntervalMillis = 300000L;
    private boolean liveVisible;
    private boolean inFollow;
    private IUserCenter userCenter;
    private boolean pollingStarted;
    /**
     * While true, updateFollowPoint withholds the bubble unless FOLLOW_BUBBLE_ABTEST is 0. It
     * starts true, is cleared by any processed update, and is set again by a non-Update user
     * status other than Login.
     */
    private boolean bubblePending = true;

    public FollowRedPointViewModel(FollowRedPointRepository repository, IUserCenter userCenter, ActivityMonitor activityStatusProvider) {
        this.repository = repository;
        this.userCenter = userCenter;
        this.activityStatusProvider = activityStatusProvider;
    }

    static final IUserCenter.Status extractStatus(IUserCenter.UserEvent info) throws Exception {
        return info.status;
    }

    private void markPollingStarted() {
        if (!this.pollingStarted) {
            this.pollingStarted = true;
        }
    }

    /**
     * Passing an empty handler stops RxJava from sending the error to its global handler as an
     * unhandled one.
     */
    static final void ignoreActivityError(Throwable error) throws Exception {
    }

    static final void ignoreFollowInfoError(Throwable error) throws Exception {
    }

    static final void ignoreUserStateError(Throwable error) throws Exception {
    }

    static final boolean isActivityResumed(ActivityEvent status) throws Exception {
        return status.isResume();
    }

    static final boolean isNonNull(FollowNewInfo info) throws Exception {
        return info != null;
    }

    /**
     * Lets every status except Update through, so profile updates neither restart queries nor
     * re-arm bubblePending.
     */
    static final boolean isNotUpdate(IUserCenter.Status status) throws Exception {
        boolean notUpdate;
        if (status != IUserCenter.Status.Update) {
            notUpdate = true;
        } else {
            notUpdate = false;
        }

        return notUpdate;
    }

    /**
     * Sends a "moment_icon_show" event. Across the call sites, followPointShow is 0 when live is
     * shown, 1 for the red point and 2 for the count, and isLive is sent as 1 or 0.
     */
    private void trackFollowShow(boolean isLive, String followCount, int followPointShow) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (isLive ? 1 : 0)), followCount, new Integer(followPointShow)}, this, changeQuickRedirect, false, 10039, new Class[]{Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (isLive ? 1 : 0)), followCount, new Integer(followPointShow)}, this, changeQuickRedirect, false, 10039, new Class[]{Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "").put("event_module", "bottom_tab").put("follow_cnt", followCount)
                    .put("is_live", isLive ? 1 : 0).put("is_follow_point_show", followPointShow).submit("moment_icon_show");
        }
    }

    private void subscribeActivityStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10040, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10040, new Class[0], Void.TYPE);
        } else if (!this.activityStatusSubscribed) {
            this.activityStatusSubscribed = true;
            // Only resume events pass, and each one calls tryStart on the main thread, where the
            // interval check decides whether a query actually goes out.
            this.register(this.activityStatusProvider.activityStatus().observeOn(AndroidSchedulers.mainThread()).filter(FollowRedPointViewModel::isActivityResumed).subscribe(this::onActivityStatus, FollowRedPointViewModel::ignoreActivityError));
        }
    }

    private void subscribeFollowInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10037, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10037, new Class[0], Void.TYPE);
        } else {
            // Stamped before the request, so the interval counts from the start of the request,
            // and a failed or empty query still waits a full interval.
            this.lastQueryTime = System.currentTimeMillis();
            // Not guarded by a flag like the other subscriptions, since tryStart's time check
            // already limits how often this runs.
            this.register(this.repository.queryFollowNewInfo().observeOn(AndroidSchedulers.mainThread()).filter(FollowRedPointViewModel::isNonNull).subscribe(this::onFollowNewInfo, FollowRedPointViewModel::ignoreFollowInfoError));
        }
    }

    private void subscribeUserState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10041, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10041, new Class[0], Void.TYPE);
        } else if (!this.userStateSubscribed) {
            this.userStateSubscribed = true;
            // The status is extracted and filtered off the main thread, and only onUserStatus runs
            // on it.
            this.register(this.userCenter.currentUserStateChange().map(FollowRedPointViewModel::extractStatus).filter(FollowRedPointViewModel::isNotUpdate).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUserStatus, FollowRedPointViewModel::ignoreUserStateError));
        }
    }

    private void updateFollowPoint(FollowNewInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 10038, new Class[]{FollowNewInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 10038, new Class[]{FollowNewInfo.class}, Void.TYPE);
        } else if (!this.inFollow && info != null && (FollowRedPointSettings.FOLLOW_RED_POINT_PRIORITY.getValue().intValue() == 2 || !this.liveVisible)) {
            // The count takes precedence when the number setting is on and the count is non-empty.
            // Otherwise the red point and bubble path runs.
            if (FollowRedPointSettings.FOLLOW_TAB_NUMBER.getValue().booleanValue() && !TextUtils.isEmpty(info.getNewItemCount())) {
                this.followNumData.setValue(info.getNewItemCount());
                this.trackFollowShow(false, info.getNewItemCount(), 2);
            } else {
                // Skipped while the red point is already visible, so the same point is not posted
                // or tracked twice.
                if (!this.redPointVisible) {
                    this.followTabPointData.setValue(info);
                    this.trackFollowShow(false, null, 1);
                }

                if (!this.bubblePending || FollowRedPointSettings.FOLLOW_BUBBLE_ABTEST.getValue().intValue() == 0) {
                    this.followBubbleData.setValue(info.getBubbleInfo());
                }
            }

            // Cleared on the count path too, so a later update is free to show the bubble.
            this.bubblePending = false;
        }

    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10045, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10045, new Class[0], Void.TYPE);
        } else {
            this.clearShowLiving();
            this.clearShowFollowTabPoint();
            this.clearShowFollowBubble();
        }

    }

    public void clearShowFollowBubble() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10043, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10043, new Class[0], Void.TYPE);
        } else {
            this.followBubbleData.setValue(null);
        }

    }

    public void clearShowFollowTabPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10042, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10042, new Class[0], Void.TYPE);
        } else {
            this.followTabPointData.setValue(null);
        }

    }

    public void clearShowLiving() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10044, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10044, new Class[0], Void.TYPE);
        } else {
            this.livingData.setValue(null);
        }

    }

    public void inFollow(boolean inFollow) {
        this.inFollow = inFollow;
    }

    public void liveShowing(boolean liveVisible) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (liveVisible ? 1 : 0))}, this, changeQuickRedirect, false, 10046, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (liveVisible ? 1 : 0))}, this, changeQuickRedirect, false, 10046, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            if (liveVisible) {
                // Tracked each time live is reported visible, before the flag is stored, with no
                // follow count and followPointShow 0.
                this.trackFollowShow(true, "", 0);
            }

            this.liveVisible = liveVisible;
        }

    }

    final void onActivityStatus(ActivityEvent status) throws Exception {
        this.tryStart();
    }

    final void onFollowNewInfo(FollowNewInfo info) throws Exception {
        // The server sends the delay in seconds.
        if (info.getDelay() > 0) {
            // For example, a delay of 60 becomes 60 × 1000 = 60000 ms. A delay of zero or less
            // keeps the previous interval.
            this.pollIntervalMillis = info.getDelay() * TimeUnit.MILLISECONDS.convert(1L, TimeUnit.SECONDS);
        }

        // Info without news changes nothing, and nothing already shown is cleared.
        if (info.isHasNew()) {
            this.updateFollowPoint(info);
        }

    }

    final void onUserStatus(IUserCenter.Status status) throws Exception {
        if (status == IUserCenter.Status.Login) {
            // Zeroing the timestamp makes the tryStart just below query immediately after login
            // instead of waiting out the interval.
            this.lastQueryTime = 0L;
            this.tryStart();
        } else {
            // Reached for statuses other than Login that passed the Update filter, re-arming the
            // bubble hold for the next session.
            this.bubblePending = true;
        }

    }

    public void redPointShowing(boolean redPointVisible) {
        this.redPointVisible = redPointVisible;
    }

    public LiveData<FollowBubbleInfo> showFollowBubble() {
        return this.followBubbleData;
    }

    public LiveData<String> showFollowNum() {
        return this.followNumData;
    }

    public LiveData<FollowNewInfo> showFollowTabPoint() {
        return this.followTabPointData;
    }

    public LiveData<String> showLiving() {
        return this.livingData;
    }

    public void tryStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10036, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10036, new Class[0], Void.TYPE);
        } else if (this.userCenter != null && this.userCenter.isLogin() && System.currentTimeMillis() - this.lastQueryTime > this.pollIntervalMillis) {
            // Runs first so that lastQueryTime is stamped before the subscriptions, which may call
            // tryStart again, are set up.
            this.subscribeFollowInfo();
            this.subscribeActivityStatus();
            this.subscribeUserState();
            this.markPollingStarted();
        }

    }
}
