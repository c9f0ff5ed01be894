/*
 * Shows a profile header made of an avatar and follower, following and video counts, and routes
 * taps on each of them. onViewCreated decides once whether the viewed profile belongs to the
 * signed-in user, binds the views, shows zero counts, then subscribes to the block's IUser data;
 * bindUser fills in the avatar, id and counts from an IUser. Count taps build a parameter map for
 * FollowListActivity.startFollowListActivity once canShowFollowFansList allows it, the video count
 * notifies the coordinator's hide-top event, and the avatar either shows upgrade guidance or
 * publishes zoom info for a large-avatar view. Most methods begin with a PatchProxy check that,
 * when a replacement is registered for that method index, forwards the call and skips the local
 * body.
 */
package com.ss.android.ugc.live.profile.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.CountDisplayUtil;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.live.notice.di.FollowListActivity;
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;

public class UserProfileRotateHeadBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.il)
    LiveHeadView mUserHeadView;
    @BindView(R.id.agt)
    TextView mFollowerCount;
    @BindView(R.id.agv)
    TextView mFollowingCount;
    @BindView(R.id.agx)
    TextView mVideoCount;
    /**
     * Neither userCenter nor upgradeGuidance is assigned in this class; userCenter must be
     * non-null by onViewCreated and upgradeGuidance by the time an avatar tap reaches
     * goUserLiving, or those calls throw NullPointerException.
     */
    IUserCenter userCenter;
    IAppUpgradeGuidance upgradeGuidance;
    private ProfileViewModel profileViewModel;
    /**
     * Set only by bindUser; both follow-list handlers read its block flags, so they depend on
     * bindUser having run.
     */
    private IUser user;
    /**
     * True when the profile's user_id argument equals the signed-in user's id; passed to
     * startFollowListActivity.
     */
    private boolean isSelf;
    /**
     * Copied from the bound user in bindUser and 0 before that; sent as the userId string in both
     * follow-list maps.
     */
    private long userId;

    private void setLivingState(boolean isLiving) {
    }

    /**
     * Logs show_avatar_living with source profile; onResume calls it on every resume while the
     * head shows the living state, so one visit can log it several times.
     */
    private void reportAvatarLivingShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12639, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12639, new Class[0], Void.TYPE);
            return;
        }
        HashMap<String, String> eventMap = new HashMap();
        eventMap.put("source", "profile");
        MobClickCombinerHs.onEventV3("show_avatar_living", eventMap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the returned view is not yet inside container; container only
        // supplies layout params.
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12636, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12636, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.o8, container, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12637, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12637, new Class[0], Void.TYPE);
            return;
        }
        // isSelf comes from the user_id argument, not from the bound user, and is not recomputed
        // when a new user arrives.
        this.isSelf = this.userCenter.currentUserId() == this.getLong("user_id");
        this.profileViewModel = this.getViewModel(ProfileViewModel.class);
        // Binding must come before the display calls below, which write to the bound TextViews; in
        // the other order they would throw NullPointerException.
        ButterKnife.bind(this, this.mView);
        this.displayUserVideoCount(0L);
        this.displayFollowers(0);
        this.displayFollowings(0);
        // Subscribes a ProfileUserConsumer built around this block to the IUser data, only after
        // views are bound and the counts zeroed.
        this.getObservableNotNull(IUser.class).subscribe(new ProfileUserConsumer(this));
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12638, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12638, new Class[0], Void.TYPE);
            return;
        }
        // Reports only while the head view currently shows the living state.
        if (this.mUserHeadView.isShowLiving()) {
            this.reportAvatarLivingShown();
        }
    }

    public void displayFollowings(int cnt) {
        if (PatchProxy.isSupport(new Object[]{cnt}, this, changeQuickRedirect, false, 12641, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cnt}, this, changeQuickRedirect, false, 12641, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Negative counts are clamped before formatting; for example -5 is formatted as
        // getDisplayCount(0).
        this.mFollowingCount.setText(CountDisplayUtil.getDisplayCount(cnt < 0 ? 0 : cnt));
    }

    /**
     * Same clamping as displayFollowings; the IUser overload below delegates here.
     */
    public void displayFollowers(int cnt) {
        if (PatchProxy.isSupport(new Object[]{cnt}, this, changeQuickRedirect, false, 12642, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cnt}, this, changeQuickRedirect, false, 12642, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.mFollowerCount.setText(CountDisplayUtil.getDisplayCount(cnt < 0 ? 0 : cnt));
    }

    public void displayFollowers(IUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 12643, new Class[]{IUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 12643, new Class[]{IUser.class}, Void.TYPE);
            return;
        }
        // Prefers the cluster follower count when it is positive, else the stats count: cluster 0
        // with stats 250 shows 250, cluster 900 shows 900. getStats() is only dereferenced in the
        // fallback; bindUser calls this only after checking stats is non-null.
        int followerCount = user.getClusterFollowerCount() > 0 ? user.getClusterFollowerCount() : user.getStats().getFollowerCount();
        this.displayFollowers(followerCount);
    }

    public void displayUserVideoCount(long videoCount) {
        if (PatchProxy.isSupport(new Object[]{videoCount}, this, changeQuickRedirect, false, 12640, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoCount}, this, changeQuickRedirect, false, 12640, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // Long form of the same clamp; -1L becomes 0L.
        this.mVideoCount.setText(CountDisplayUtil.getDisplayCount(videoCount < 0L ? 0L : videoCount));
    }

    @OnClick({R.id.ags, R.id.agt})
    public void handleFollower() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12644, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12644, new Class[0], Void.TYPE);
            return;
        }
        // When the list is not allowed, canShowFollowFansList has already shown any toast, so
        // nothing else happens.
        if (this.canShowFollowFansList()) {
            HashMap<String, String> params = new HashMap();
            params.put("key", "followers");
            params.put("title", ResUtil.getString(R.string.eu));
            params.put("userId", String.valueOf(this.userId));
            params.put("block_user", FollowListActivity.getBlockStatus(this.user.isCurrentUserBlockUser()));
            params.put("blocked_by_user", FollowListActivity.getBlockStatus(this.user.isCurrentUserBlockedByUser()));
            params.put("enter_from", this.getString("event_page"));
            params.put("source", "personal_info");
            // log_pb is sent only for the followers list; handleFollowing builds the same map
            // without it.
            params.put("log_pb", this.getString("log_pb"));
            FollowListActivity.startFollowListActivity(this.getActivity(), params, this.isSelf);
        }
    }

    @OnClick({R.id.agu, R.id.agv})
    public void handleFollowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12647, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12647, new Class[0], Void.TYPE);
            return;
        }
        // Same flow as handleFollower with key following and a different title resource.
        if (this.canShowFollowFansList()) {
            HashMap<String, String> params = new HashMap();
            params.put("key", "following");
            params.put("title", ResUtil.getString(R.string.ev));
            params.put("block_user", FollowListActivity.getBlockStatus(this.user.isCurrentUserBlockUser()));
            params.put("blocked_by_user", FollowListActivity.getBlockStatus(this.user.isCurrentUserBlockedByUser()));
            params.put("userId", String.valueOf(this.userId));
            params.put("enter_from", this.getString("event_page"));
            params.put("source", "personal_info");
            FollowListActivity.startFollowListActivity(this.getActivity(), params, this.isSelf);
        }
    }

    @OnClick({R.id.agx, R.id.agw})
    public void handleVideoCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12645, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12645, new Class[0], Void.TYPE);
            return;
        }
        // Publishes this block on the coordinator's scroll-hide-top event; what happens next is up
        // to that event's subscribers.
        CoordinatorBlockGroup.EVENT_SCROLL_HIDE_TOP.notifyData(this);
    }

    private boolean canShowFollowFansList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12646, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12646, new Class[0], Boolean.TYPE);
        }
        // Reads the current IUser from block data rather than the user field.
        IUser user = this.getData(IUser.class);
        if (user == null) {
            // No user yet: deny without a toast.
            return false;
        }
        if (user.isAllowShowFollowFansList()) {
            return true;
        }
        // Uses the user's own toast text when present; a null or empty string falls back to
        // R.string.vm.
        String toast = user.getClickFollowFansToast();
        if (TextUtils.isEmpty(toast)) {
            toast = ResUtil.getString(R.string.vm);
        }
        ToastUtils2.displayToast(this.getContext(), toast);
        return false;
    }

    @OnClick({R.id.il})
    public void onAvatarClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12648, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12648, new Class[0], Void.TYPE);
            return;
        }
        // Both must hold: the head shows living and UpdateChecker allows an update prompt;
        // otherwise the tap takes the large-avatar path and no click event is logged.
        if (this.mUserHeadView.isShowLiving() && UpdateChecker.canShowUpdate()) {
            this.goUserLiving();
            HashMap<String, String> eventMap = new HashMap();
            eventMap.put("source", "profile");
            MobClickCombinerHs.onEventV3("click_avatar_living", eventMap);
        } else {
            // Publishes zoom info taken from the head view under EVENT_SHOW_LARGE_AVATAR for
            // whichever block observes that key.
            this.putData("EVENT_SHOW_LARGE_AVATAR", ZoomAnimationUtils.getZoomInfo(this.mUserHeadView));
        }
    }

    public void goUserLiving() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12649, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12649, new Class[0], Void.TYPE);
            return;
        }
        // Shows upgrade guidance with two string resources, the tag profile_live_head, a true flag
        // and source livefollow.
        this.upgradeGuidance.showGuidance(this.mContext, R.string.g4, R.string.oa, "profile_live_head", true, UpgradeSource.livefollow);
    }

    /**
     * Stores the user and refreshes the header. The avatar loads only when a medium avatar exists,
     * so a null one keeps the previous image. With null stats all three counts keep their previous
     * values, which are zeros right after onViewCreated. Living state is true exactly when the
     * live room id is non-zero. Declared to throw Exception, so callers must handle it.
     */
    final void bindUser(IUser user) throws Exception {
        this.user = user;
        if (user.getAvatarMedium() != null) {
            ImageUtil.loadAvatar(this.mUserHeadView.getHeadView(), user.getAvatarMedium());
        }
        this.userId = user.getId();
        if (user.getStats() != null) {
            this.displayFollowings(user.getStats().getFollowingCount());
            this.displayFollowers(user);
            this.displayUserVideoCount(user.getStats().getPublishCount());
        }
        if (user.getLiveRoomId() != 0L) {
            this.setLivingState(true);
        } else {
            this.setLivingState(false);
        }
    }
}
