/*
 * Drives the collapsible strip of recommended users on another user's profile: a toggle button
 * fetches recommendations, fills a horizontal list and slides the panel open or shut while
 * rotating the button's arrow. Block events (scroll offset, user id, loaded user, follow status)
 * and the ProfileViewModel's rec-user and error LiveData feed the handlers, and the shared flags
 * followTriggered and recExposed carry state between a request and its result. getRecUsers starts
 * a query and shows a spinner, onRecUsersLoaded or onRecUsersError then restores the button and
 * ends the quality stat that getRecUsers started. Nothing is requested or observed on the viewer's
 * own profile.
 */
package com.ss.android.ugc.live.profile.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.DimenUtils;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.qualitystat.QualityStatHelper;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.SimpleRecycleAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.follow.factory.FollowListFactory;
import com.ss.android.ugc.live.params.FollowListParamsBuilder;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.profile.userprofile.model.RecUser;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.SettingKeys;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.live.widget.FollowButton;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.List;

public class UserProfileAboutRecBlock extends ViewModelBlock {
    /**
     * Passed to every PatchProxy.isSupport check; when a check returns true, accessDispatch runs
     * in place of the method body and supplies any return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Panel that holds the list; expand and collapse slide it by changing its bottom margin, so
     * its parent must give it LinearLayout.LayoutParams.
     */
    @BindView(R.id.afi)
    RelativeLayout mAboutRecLayout;
    @BindView(2131493835)
    FrameLayout mRecBtnLayout;
    @BindView(2131493837)
    ImageView mQueryRecUserBtn;
    /**
     * Shown only while a recommendation request is in flight, between getRecUsers and the loaded
     * or error callback.
     */
    @BindView(2131493836)
    ProgressBar mRecProgress;
    @BindView(2131493848)
    RecyclerView mRecListView;
    @BindView(2131494550)
    TextView mWatchAllRecUserBtn;

    /**
     * Set just before a follow-driven request so that onRecUsersError does not surface an error
     * the user did not ask for; both result callbacks reset it.
     */
    private boolean followTriggered;

    IUserCenter userCenter;
    IMocProfileFollowService mocFollowService;
    IAppUpgradeGuidance upgradeGuidance;

    /**
     * Assigned in onViewCreated; getRecUsers, the observers and the dislike handler all rely on it
     * being set by then.
     */
    public ProfileViewModel profileViewModel;

    /**
     * True while the panel is treated as on screen for exposure timing; set when a list loads or
     * the panel is fully revealed by scrolling, cleared when it scrolls partly away or a request
     * fails.
     */
    private boolean recExposed;
    private long exposeStartTime;
    private long exposeEndTime;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12559, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12559, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Inflated with attachToRoot false; attaching the returned view is left to the block
        // framework.
        return inflater.inflate(R.layout.ns, container, false);
    }

    @Override public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12560, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12560, new Class[0], Void.TYPE);
            return;
        }
        // Binding must come first: the subscriptions and listeners below reach the bound views.
        ButterKnife.bind(this, mView);
        profileViewModel = getViewModel(ProfileViewModel.class);

        CoordinatorBlockGroup.EVENT_SCROLL_Y
                .getObservableNotNull(this)
                .subscribe(this::onScrollYChanged);

        getObservableNotNull("user_id")
                .subscribe(this::onUserIdChanged);

        getObservableNotNull(IUser.class)
                .subscribe(this::onUserLoaded);

        mRecListView.setOnTouchListener(this::onRecListTouch);
        // Horizontal, not reversed, so recommended users scroll sideways inside the vertically
        // scrolling profile.
        mRecListView.setLayoutManager(new SSLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        getObservableNotNull("EVENT_FOLLOW_STATUS", Integer.class)
                .subscribe(this::onFollowStatusChanged);

        // On the viewer's own profile the toggle is hidden and no rec-user observers are
        // registered, so loaded or error callbacks never run there.
        if (getLong("user_id") == userCenter.currentUserId()) {
            mQueryRecUserBtn.setVisibility(View.GONE);
        } else {
            profileViewModel.getRecUsers().observe(getLifeCyclerOwner(), this::onRecUsersLoaded);
            profileViewModel.getRecUsersError().observe(getLifeCyclerOwner(), this::onRecUsersError);
        }
    }

    public boolean isRecUserOpen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12561, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12561, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The feature counts as on only when the setting equals exactly 1; any other value turns
        // it off.
        return SettingKeys.ENABLE_PROFILE_RECOMMEND_USER.getValue().intValue() == 1;
    }

    /**
     * A new profile id makes the current list stale, so the panel is closed and the adapter
     * dropped; the next toggle then has no items and queries afresh.
     */
    void onUserIdChanged(Object userId) throws Exception {
        hideRecList();
    }

    private void hideRecList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12569, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12569, new Class[0], Void.TYPE);
            return;
        }
        // The check is for VISIBLE only; a panel already collapsed ends INVISIBLE and is not
        // collapsed a second time.
        if (mAboutRecLayout.getVisibility() == View.VISIBLE) {
            toggleRecList(false, false);
        }
        // Clearing the adapter is what onQueryRecFrame relies on to tell that it must fetch
        // instead of just reopening.
        mRecListView.setAdapter(null);
    }

    public void getRecUsers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12563, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12563, new Class[0], Void.TYPE);
        } else if (getLong("user_id") != userCenter.currentUserId()) {
            profileViewModel.queryRecUser(getLong("user_id"));
            // Panel and toggle are hidden while the spinner shows; onRecUsersLoaded or
            // onRecUsersError brings the toggle back.
            mAboutRecLayout.setVisibility(View.GONE);
            mQueryRecUserBtn.setVisibility(View.GONE);
            mRecProgress.setVisibility(View.VISIBLE);
            // Opens a quality-stat span that onRecUsersLoaded closes with onEventEnd or
            // onRecUsersError closes with an error key.
            UserStatHelper.INSTANCE.onEventStart(getLifeCyclerOwner(), HotsoonUserScene.Profile.API, "user_profile_about_rec");
        }
    }

    /**
     * Tracks whether the panel is fully inside the scrolled area, counting only while it is
     * VISIBLE.
     */
    void onScrollYChanged(Integer scrollY) throws Exception {
        if (mAboutRecLayout.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            mAboutRecLayout.getLocationInWindow(location);
            // Example: bottom 800, measured height 500 and scrollY 200 give 600 > 500, so the
            // panel counts as fully shown; at scrollY 350 the result 450 is not above 500 and the
            // exposure flag is cleared.
            if (mAboutRecLayout.getBottom() - scrollY > mAboutRecLayout.getMeasuredHeight()){
                // 列表完整露出时才开始计入曝光
                if (!recExposed) {
                    // Start time is stamped once per exposure because recExposed is set right
                    // after and guards re-entry on every later scroll event.
                    exposeStartTime = System.currentTimeMillis();
                    recExposed = true;
                }
            } else {
                exposeEndTime = System.currentTimeMillis();
                long exposeDuration = exposeEndTime - exposeStartTime;
                if (recExposed) {
                    recExposed = false;

                }
            }
        }

    }

    /**
     * Toggle click: opens from cached items when the adapter has any, otherwise fetches; closes
     * when the panel is VISIBLE.
     */
    @OnClick(2131493835)
    public void onQueryRecFrame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12564, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12564, new Class[0], Void.TYPE);
            return;
        }
        if (mAboutRecLayout.getVisibility() != View.VISIBLE) {
            // A non-empty adapter means the last result is still valid, so the panel reopens
            // without a network call.
            if (mRecListView.getAdapter() != null && mRecListView.getAdapter().getItemCount() != 0) {
                toggleRecList(true, true);

            } else {
                // Offline check comes before the request and returns early, so no pulldown event
                // is logged when the toast shows.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    ToastUtils2.displayToast(mContext, R.string.in);
                    return;
                }
                getRecUsers();
            }
            // Logged for both the cached reopen and the fetch path, but not when closing.
            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("user_id", String.valueOf(getLong("user_id")));
            MobClickCombinerHs.onEventV3("recommend_bar_pulldown", logMap);
        } else {
            toggleRecList(false, true);
        }
    }

    @OnClick(2131494550)
    public void onWatchAllRec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12565, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12565, new Class[0], Void.TYPE);
        } else {
            // Asks another block to show the full list; that list is the one onRecUsersLoaded
            // stored under WATCHALLRECUSER_LIST.
            notifyData("SHOW_WATCHALLRECUSER");
        }
    }

    void onFollowStatusChanged(Integer followStatus) throws Exception {
        // Icon update runs whatever the feature flag is, and showFollow may itself start a query
        // when its own setting is on.
        showFollow(followStatus);
        if (!isRecUserOpen()) {
            return;
        }
        // Status 1 or 2 hides any open panel and refetches, with followTriggered set first so a
        // failure stays silent; other statuses only change the icon.
        if (followStatus == 1 || followStatus == 2) {
            if (mAboutRecLayout.getVisibility() == View.VISIBLE) {
                mAboutRecLayout.setVisibility(View.GONE);
            }
            followTriggered = true;
            getRecUsers();
        }
    }

    void onUserLoaded(IUser user) throws Exception {
        // Icon is set from the loaded user before deciding whether the rec controls stay visible.
        showFollow(user.getFollowStatus());
        // Own profile or feature off: every rec control is hidden, including the toggle that
        // onViewCreated may have left visible.
        if (userCenter.currentUserId() == user.getId() || !isRecUserOpen()) {
            mAboutRecLayout.setVisibility(View.GONE);
            mRecListView.setVisibility(View.GONE);
            mWatchAllRecUserBtn.setVisibility(View.GONE);
            mQueryRecUserBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Picks the toggle icon from the follow status: 0 gets one drawable, 1, 2 and 4 get the other,
     * and any other value leaves the icon unchanged.
     */
    public void showFollow(int followStatus) {
        if (PatchProxy.isSupport(new Object[]{followStatus}, this, changeQuickRedirect, false, 12570, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{followStatus}, this, changeQuickRedirect, false, 12570, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        switch (followStatus) {
            case 0:
                mQueryRecUserBtn.setImageResource(R.drawable.y0);
                break;
            case 1:
            case 2:
            case 4:
                mQueryRecUserBtn.setImageResource(R.drawable.xz);
                // For statuses 1, 2 and 4, recommendations are also requested when
                // SHOW_RECOMMEND_FOR_FOLLOWERS equals 1; getRecUsers still skips the viewer's own
                // profile.
                if (SettingKeys.SHOW_RECOMMEND_FOR_FOLLOWERS.getValue().intValue() == 1) {
                    getRecUsers();
                }
                break;
        }
    }

    void onRecUsersLoaded(List<RecUser> recUsers) {
        // Published to the block data under this key so the view opened by onWatchAllRec can read
        // the same list.
        putData("WATCHALLRECUSER_LIST", recUsers);
        // The adapter wraps recUsers directly; onDislikeClick removes items from this same list
        // object before notifying the adapter.
        SimpleRecycleAdapter<RecUser> recUserAdapter = new SimpleRecycleAdapter<RecUser>(mContext, recUsers) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getLayoutResId(int viewType) {
                return R.layout.oy;
            }

            @Override
            public void convert(SimpleViewHolder holder, RecUser item, int position) {
                if (PatchProxy.isSupport(new Object[]{holder, item, new Integer(position)}, this, changeQuickRedirect, false, 12578, new Class[]{SimpleViewHolder.class, RecUser.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, item, new Integer(position)}, this, changeQuickRedirect, false, 12578, new Class[]{SimpleViewHolder.class, RecUser.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Rows with no item or no user are left unbound rather than risk a null
                // dereference.
                if (item == null || item.getUser() == null) {
                    return;
                }
                User user = item.getUser();
                holder.setText(R.id.aif, user.getNickName());
                holder.setText(R.id.aig, item.getRecommendReason());
                LiveHeadView avatar = (LiveHeadView) holder.getView(R.id.aie);
                avatar.setOnClickListener(v -> onAvatarClick(user, item, v));
                // Medium avatar is preferred, thumb is the fallback, and with neither the image is
                // cleared so a recycled row does not keep the previous user's picture.
                if (user.getAvatarMedium() != null) {
                    ImageUtil.loadAvatar(avatar.getHeadView(), user.getAvatarMedium());
                } else if (user.getAvatarThumb() != null) {
                    ImageUtil.loadAvatar(avatar.getHeadView(), user.getAvatarThumb());
                } else {
                    avatar.getHeadView().setImageDrawable(null);
                }
                FollowButton followButton = (FollowButton) holder.itemView.findViewById(R.id.v7);
                followButton.setFollowTips(user);

                // Follow state changes for this card go to onRecFollowState, which reports them to
                // the follow-moc service.
                followButton.bind(user,
                        FollowListFactory.INSTANCE.createGenericLists((FragmentActivity) holder.itemView.getContext(), user,
                                new FollowListParamsBuilder().uid(user.getId()).encryptUid(user.getEncryptedId())),
                        new PageParams.Builder()
                                .queryLabel("recommend_bar_card")
                                .enterfrom(getString("enter_from"))
                                .followSource("recommend_bar_card")
                                .build(),
                        (state) -> onRecFollowState(item, state));

                // Dislike acts on the shared recUsers list, so removal here changes what the
                // adapter shows.
                holder.setOnClickListener(R.id.aid, v -> onDislikeClick(user, recUsers, item, v));
            }

            @Override public void onItemClick(SimpleViewHolder holder, RecUser item, int position) {
                if (PatchProxy.isSupport(new Object[]{holder, item, new Integer(position)}, this, changeQuickRedirect, false, 12579, new Class[]{SimpleViewHolder.class, RecUser.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, item, new Integer(position)}, this, changeQuickRedirect, false, 12579, new Class[]{SimpleViewHolder.class, RecUser.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Opens the recommended user's profile and then logs the click with that item's
                // request id and log_pb.
                UserProfileActivity.startActivity(mContext, item.getUser().getId(), "", "other_profile",getString("request_id"),getString("log_pb"));
                HashMap<String, String> labels = new HashMap<>();
                labels.put("request_id", item.getRid());
                labels.put("log_pb", item.getLog_pb());
                labels.put("recommend_user_id", String.valueOf(item.getUser().getId()));
                labels.put("user_id", String.valueOf(getLong("user_id")));
                MobClickCombinerHs.onEventV3("recommend_bar_click", labels);
            }

            void onAvatarClick(User user, RecUser item, View v) {
                // A user with a nonzero live room id gets the upgrade guidance instead of a
                // profile page, but only when UpdateChecker allows it; otherwise the profile opens
                // as on a row click.
                if (user.getLiveRoomId() != 0 && UpdateChecker.canShowUpdate()) {
                    upgradeGuidance.showGuidance(mContext, "profile_flame", false, UpgradeSource.livefollow);
                } else {
                    UserProfileActivity.startActivity(mContext, item.getUser().getId(), "", "other_profile",getString("request_id"),getString("log_pb"));

                    // Two events are sent for one avatar tap, one through V3Utils and one through
                    // V1Utils, both carrying the block's request_id and log_pb.
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "other_profile")
                            .putModule("recommend_pulldown")
                            .putUserId(item.getUser().getId())
                            .putRequestId(getString("request_id"))
                            .putLogPB(getString("log_pb"))
                            .compatibleWithV1()
                            .submit("enter_profile");

                    V1Utils.newEvent("other_profile", "recommend_bar_click", item.getUser().getId())
                            .logPB(getString("log_pb"))
                            .requestId(getString("request_id"))
                            .submit();
                }
            }

            void onRecFollowState(RecUser recUser, FollowState followState) {
                // Start of a follow is reported as LOGIN or GUEST depending on login state; a
                // follow resumed after signing in is reported as GUEST_LOGIN, and other states are
                // not reported.
                if (followState.isStart()) {
                    if (userCenter.isLogin()) {
                        mocFollowService.mocRecFollow(UserProfileAboutRecBlock.this, BaseGuestMocService.UserStatus.LOGIN, recUser);
                    } else {
                        mocFollowService.mocRecFollow(UserProfileAboutRecBlock.this, BaseGuestMocService.UserStatus.GUEST, recUser);
                    }
                } else if (followState.isResumeFromLogin()) {
                    mocFollowService.mocRecFollow(UserProfileAboutRecBlock.this, BaseGuestMocService.UserStatus.GUEST_LOGIN, recUser);
                }

            }

            void onDislikeClick(User user, List<RecUser> recUsers, RecUser item, View v) {
                // Tells the view model first, then updates the list locally without waiting for a
                // reply.
                profileViewModel.dislikeUser(getLong("user_id"), user.getId());
                // Index is read before removal because notifyItemRemoved needs the row's old
                // position.
                int pos = recUsers.indexOf(item);
                recUsers.remove(item);
                // Removing the last card hides the panel and fetches a new set instead of leaving
                // an empty strip.
                if (recUsers.size() == 0) {
                    mAboutRecLayout.setVisibility(View.GONE);
                    getRecUsers();
                } else {
                    mRecListView.getAdapter().notifyItemRemoved(pos);
                }
            }
        };
        // Replacing the adapter drops any list shown before; the panel then opens animated.
        mRecListView.setAdapter(recUserAdapter);
        toggleRecList(true, true);
        mRecProgress.setVisibility(View.GONE);
        mQueryRecUserBtn.setVisibility(View.VISIBLE);
        // Exposure timing restarts on every successful load, since the panel has just been shown.
        exposeStartTime = System.currentTimeMillis();
        recExposed = true;
        // Cleared after a success so a later manual request that fails does report its error.
        followTriggered = false;
        UserStatHelper.INSTANCE.onEventEnd(HotsoonUserScene.Profile.API, "user_profile_about_rec");
    }

    void onRecUsersError(Throwable throwable) {
        // Failures of a follow-driven request are not shown to the user, but the stat below is
        // still recorded.
        if (!followTriggered) {
            ExceptionUtils.handleException(getActivity(), throwable);
        }
        followTriggered = false;
        mAboutRecLayout.setVisibility(View.GONE);
        mRecProgress.setVisibility(View.GONE);
        mQueryRecUserBtn.setVisibility(View.VISIBLE);
        // Exposure stops counting because the panel is hidden after a failure.
        recExposed = false;
        // A null throwable is recorded with an empty message instead of calling toString on null.
        UserStatHelper.INSTANCE.onEventEndWithErrorKey(HotsoonUserScene.Profile.API, "Reaction", QualityStatHelper.isNetWorkError(throwable),
            null == throwable ? "" : throwable.toString(), "user_profile_about_rec");
    }
    boolean onRecListTouch(View view, MotionEvent event) {
        // 横向滑动列表时屏蔽外层手势
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_MOVE ||
                event.getAction() == MotionEvent.ACTION_UP) {
            disableGesutre();
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls normally.
        return false;
    }

    /**
     * Opens or closes the panel and turns the toggle arrow to match; with animated false the same
     * animators run for 1 ms, so the end state is reached the same way.
     */
    private void toggleRecList(boolean visible, boolean animated) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12562, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12562, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (visible) {
            // 0 to 180 degrees marks the open state; closing turns it back from 180 to 0.
            rotate(0, 180, animated);
            expand(mAboutRecLayout, animated);

        } else {
            rotate(180, 0, animated);
            collapse(mAboutRecLayout, animated);
        }
    }

    /**
     * Slides a panel out of view by taking its bottom margin from 0 to minus its height, then
     * makes it INVISIBLE; the view must be a RelativeLayout whose params are
     * LinearLayout.LayoutParams, or the casts throw.
     */
    public static void collapse(final View view, boolean animated) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(animated ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12567, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(animated ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12567, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        // Height is fixed at 265 dp converted to pixels, not measured from the content, and forced
        // on each frame.
        final int initialHeight = DimenUtils.dip2Px(view.getContext(), 265);
        view.getLayoutParams().height = initialHeight;
        // Made visible first so the slide can be seen even if the panel was hidden before the
        // call.
        view.setVisibility(View.VISIBLE);
        final RelativeLayout rl = (RelativeLayout) view;
        rl.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.isSupport(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 12589, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 12589, new Class[]{ValueAnimator.class}, Void.TYPE);
                    return;
                }
                float value = (float) valueAnimator.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.height = initialHeight;
                // With 265 dp equal to 530 px, a value of 0.5 gives a bottom margin of -265 and 1
                // gives -530, pulling the whole panel out of the layout.
                params.bottomMargin = -(int) (initialHeight * value);
                view.setLayoutParams(params);
            }
        });
        // 160 ms when animated; 1 ms otherwise so the listener still runs and the final state is
        // applied.
        animator.setDuration(animated ? 160 : 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 12590, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 12590, new Class[]{Animator.class}, Void.TYPE);
                } else {
                    // INVISIBLE rather than GONE; callers that test for VISIBLE then treat the
                    // panel as closed.
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * Reverse of collapse: the bottom margin goes from minus the height back to 0, with the same
     * RelativeLayout and LinearLayout.LayoutParams requirements.
     */
    public static void expand(final View view, boolean animated) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(animated ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12566, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(animated ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12566, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
            return;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        final RelativeLayout rl = (RelativeLayout) view;
        rl.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
        final int initialHeight = DimenUtils.dip2Px(view.getContext(), 265);
        view.getLayoutParams().height = initialHeight;
        view.setVisibility(View.VISIBLE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.isSupport(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 12587, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 12587, new Class[]{ValueAnimator.class}, Void.TYPE);
                    return;
                }
                float value = (float) valueAnimator.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.height = initialHeight;
                // At 530 px, value 0 gives -530 (hidden), 0.5 gives -265 and 1 gives 0, where the
                // panel is fully open.
                params.bottomMargin = -initialHeight + (int) (initialHeight * value);
                view.setLayoutParams(params);
            }
        });
        animator.setDuration(animated ? 160 : 1);
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 12588, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 12588, new Class[]{Animator.class}, Void.TYPE);
                } else {
                    // Visibility is set again at the end, which leaves the panel VISIBLE once the
                    // slide is done.
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void rotate(int fromDegrees, int toDegrees, boolean animated) {
        if (PatchProxy.isSupport(new Object[]{new Integer(fromDegrees), new Integer(toDegrees), new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12568, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(fromDegrees), new Integer(toDegrees), new Byte(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12568, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }

        // Pivot is the toggle's own centre, measured at call time, so the arrow spins in place.
        final float centerX = mQueryRecUserBtn.getWidth() / 2.0F;
        final float centerY = mQueryRecUserBtn.getHeight() / 2.0F;
        final RotateAnimation rotateAnim = new RotateAnimation(fromDegrees, toDegrees, centerX, centerY);
        rotateAnim.setDuration(animated ? 160 : 1);
        // Fill-after keeps the arrow at the end angle; without it the view would snap back to its
        // unrotated drawing when the animation finishes.
        rotateAnim.setFillAfter(true);
        mQueryRecUserBtn.startAnimation(rotateAnim);
    }
}
