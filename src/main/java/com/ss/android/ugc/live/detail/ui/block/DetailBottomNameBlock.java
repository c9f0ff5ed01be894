/*
 * Drives the author row at the bottom of a video detail page: the avatar, the nickname, a follow
 * button, optional guide popups and an attention animation on the follow button. Data reaches the
 * block through its observables. Each Item fills the views through initView and then binds a
 * follow service, whose state stream updates the button and reports results. Play-end and
 * double-click events start a scale pulse on the button that alternates with a light sweep across
 * it. The follow button is hidden for the viewer's own videos, for authors already followed, for
 * fake items and whenever minor mode is on. onDestroyView dismisses the popups and detaches the
 * forever-observer on the activity's immersion state.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.app.IHostApp;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LitePopupWindow;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.app.mode.PureModeHelper;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.detail.guide.GuideViewManager;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.ImmersionModeViewModel;
import com.ss.android.ugc.live.detail.widget.DetailInterpolator;
import com.ss.android.ugc.live.follow.factory.FollowListFactory;
import com.ss.android.ugc.live.minor.dialog.MinorDialogHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.live.params.FollowListParamsBuilder;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Provider;

public class DetailBottomNameBlock extends ViewModelBlock {
    /**
     * Read by the PatchProxy.isSupport calls at the top of many methods; when one reports a
     * redirect, the method hands its arguments to PatchProxy.accessDispatch and returns that
     * result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced by initView for each Item. It is null until then, or when the item has no author.
     * bindFollowService, followAuthor and the user-update handlers all read it.
     */
    protected IUser author;
    /**
     * Built anew by each startFollowGuideAnima call. The delayed start reads this field when it
     * runs, so it starts whichever set was built last.
     */
    public AnimatorSet set;
    @BindView(2131493019)
    protected LiveHeadView mAvatarView;
    @BindView(2131493696)
    protected TextView mNameView;
    @BindView(2131493355)
    protected TextView mFollowView;
    @BindView(2131493529)
    protected ImageView mLight;
    /**
     * Pixel size used for both the width and the height of the avatar in initView.
     */
    @BindDimen(2131230895)
    int size;
    /**
     * Created by the first bindFollowService call that has an author, then only rebound to later
     * authors, so its state stream is subscribed once.
     */
    IFollowService followService;
    IVideoActionMocService mocService;
    IUserCenter userCenter;
    IMinorControlService minorControlService;
    Provider<IHostApp> hostAppProvider;
    GuideViewManager guideManager;
    private ViewPropertyAnimator lightAnimator;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    /**
     * Counts finished light sweeps. The delayed start in startFollowGuideAnima skips the pulse
     * once this count passes 1, and the code here only ever increments it.
     */
    public int mAnimaTime;
    private LitePopupWindow followGuideWindow;
    /**
     * Cleared by dismissFollowGuide. followAuthor logs a guide click only while this flag and the
     * window are both set.
     */
    private boolean isFollowGuideShowing;
    private LitePopupWindow profileGuideWindow;
    private boolean isProfileGuideShowing;
    /**
     * True between the DETAIL_COMMENT_LIST_SHOW and DETAIL_COMMENT_LIST_HIDE events;
     * checkProfileGuide does nothing while it is set.
     */
    private boolean isDetailPaused;
    private ImmersionModeViewModel immersionModeViewModel;
    /**
     * Kept so that onDestroyView can remove it, because observeForever is not tied to a lifecycle.
     */
    private Observer<Boolean> immersionObserver;

    /**
     * Returns 0 when no FeedItem or inner item is bound. The play-end filters compare event ids
     * against this value, so an event id of 0 also matches when nothing is bound.
     */
    private long getCurrentItemId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7822, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7822, new Class[0], Long.TYPE)).longValue();
        }
        FeedItem feedItem = getData(FeedItem.class);
        return (feedItem == null || feedItem.item == null) ? 0L : feedItem.item.getId();
    }

    /**
     * True only for a Media item flagged as a fake account or a fake native ad. Non-Media or
     * missing data counts as not fake.
     */
    private boolean isFakeItem() {
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7820, new Class[0], Boolean.TYPE)) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7820, new Class[0], Boolean.TYPE)).booleanValue() : (getMedia() == null || !(getMedia().isFakeAccount() || getMedia().isFakeNativeAd())) ? false : true;
    }

    private boolean isFollowButtonVisible() {
        // False before binding or when mFollowView is not VISIBLE.
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7828, new Class[0], Boolean.TYPE)) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7828, new Class[0], Boolean.TYPE)).booleanValue() : this.mFollowView != null && this.mFollowView.getVisibility() == View.VISIBLE;
    }

    private void refreshFollowGuide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7831, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7831, new Class[0], Void.TYPE);
        } else {
            resetFollowGuide();
        }
    }

    private void resetFollowGuide() {
    }

    private void handleFirstPlayEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7832, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7832, new Class[0], Void.TYPE);
        } else {
            startFollowGuideIfEnabled();
        }
    }

    /**
     * Reached on every play-end event of the current item. With the follow-guide setting at 2, the
     * pulse starts at once.
     */
    private void startFollowGuideIfEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7833, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7833, new Class[0], Void.TYPE);
        } else if (isFollowButtonVisible() && 2 == SettingKeys2.VIDEO_FOLLOW_GUIDE.getValue().intValue()) {
            startFollowGuideAnima(this.mFollowView, 0L);
        }
    }

    /**
     * Null when there is no FeedItem or its item is not a Media, so callers treat null as a
     * non-video item.
     */
    private Media getMedia() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7834, new Class[0], Media.class)) {
            return (Media) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7834, new Class[0], Media.class);
        }
        FeedItem feedItem = getData(FeedItem.class);
        return (feedItem != null && (feedItem.item instanceof Media)) ? (Media) feedItem.item : null;
    }

    /**
     * Triggered by the double-click event. With the follow-guide setting at 1, the pulse starts
     * 200 ms later. Setting values other than 1 and 2 start nothing from either trigger.
     */
    void startFollowGuideLater() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7830, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7830, new Class[0], Void.TYPE);
        } else if (isFollowButtonVisible() && 1 == SettingKeys2.VIDEO_FOLLOW_GUIDE.getValue().intValue()) {
            startFollowGuideAnima(this.mFollowView, 200L);
        }
    }

    private void showProfileGuide() {
    }

    private boolean isProfileTipsSuppressed() {
        return false;
    }

    /**
     * Acts only when a window exists. It clears the showing flag, dismisses the popup and drops
     * the PROFILE_GUIDE entry from the guide manager.
     */
    private void dismissProfileGuide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7837, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7837, new Class[0], Void.TYPE);
        } else if (this.profileGuideWindow != null) {
            this.isProfileGuideShowing = false;
            this.profileGuideWindow.dismiss();
            this.guideManager.removeGuideView("PROFILE_GUIDE");
        }
    }

    /**
     * Same steps as dismissProfileGuide, but for the follow popup and its FOLLOW_GUIDE entry.
     */
    private void dismissFollowGuide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7840, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7840, new Class[0], Void.TYPE);
        } else if (this.followGuideWindow != null) {
            this.isFollowGuideShowing = false;
            this.followGuideWindow.dismiss();
            this.guideManager.removeGuideView("FOLLOW_GUIDE");
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7821, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7821, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // The windows are dismissed before they are nulled. Nulling them first would make both
        // dismiss helpers skip, leaving the popups and their guide-manager entries in place.
        dismissProfileGuide();
        dismissFollowGuide();
        this.profileGuideWindow = null;
        this.followGuideWindow = null;
        // observeForever keeps the observer registered, and through it this block, until it is
        // removed, so it is detached here.
        if (this.immersionModeViewModel != null && this.immersionObserver != null) {
            this.immersionModeViewModel.isImmersionMode().removeObserver(this.immersionObserver);
            this.immersionObserver = null;
        }
    }

    /**
     * Bound to the same view id as mFollowView. Only video items (Media) can start a follow.
     */
    @OnClick(2131493355)
    public void onFollowClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7826, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7826, new Class[0], Void.TYPE);
        } else if (getMedia() != null) {
            followAuthor(false);
        }
    }

    /**
     * Pure mode inflates a separate layout; that layout must still provide every view id that
     * ButterKnife binds.
     */
    private int getLayoutId() {
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7843, new Class[0], Integer.TYPE)) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7843, new Class[0], Integer.TYPE)).intValue() : !PureModeHelper.isPureMode() ? R.layout.detail_bottom_name : R.layout.detail_bottom_name_pure;
    }

    private void checkProfileGuide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7835, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7835, new Class[0], Void.TYPE);
            return;
        }
        // Skipped while the comment list is shown. The play counter moves only for items without
        // operate info, including non-Media data where getMedia returns null.
        if (!this.isDetailPaused) {
            Media media = getMedia();
            if (media == null || media.getOperateInfo() == null) {
                SharedPrefHelper from = SharedPrefHelper.from(this.mContext, "client_ab");
                // Count played videos until both guides have been shown
                if (!from.getBoolean("follow_guide_show", false) || !from.getBoolean("profile_guide_show", false)) {
                    from.putEnd("video_play_vv", from.getInt("video_play_vv", 0) + 1);
                }
                // The counter is bumped before this check. With fresh prefs, the third counted
                // call reads 3 and is the first one that can show the guide (3 > 2).
                if (!isProfileTipsSuppressed() && shouldShowProfileGuide()) {
                    showProfileTips();
                }
            }
        }
    }

    private void showProfileTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7836, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7836, new Class[0], Void.TYPE);
            return;
        }
        // Style 0 shows the profile guide and leaves it up. Style 1 also hides it 4000 ms later,
        // but only if the root view exists to post on. Any other style shows nothing.
        switch (SettingKeys2.CLICK_TO_PROFILE_TIPS_STYLE.getValue().intValue()) {
            case 0:
                showProfileGuide();
                return;
            case 1:
                showProfileGuide();
                if (this.mView != null) {
                    this.mView.postDelayed(this::hideProfileGuide, 4000L);
                    return;
                }
                return;
            default:
                return;
        }
    }

    final void hideProfileGuide() {
        dismissProfileGuide();
    }

    private boolean shouldShowProfileGuide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7841, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7841, new Class[0], Boolean.TYPE)).booleanValue();
        }
        Media media = getMedia();
        // All of these are required: a Media with an author who is not the signed-in user, the
        // profile guide not yet marked as shown, and a stored play count above 2.
        return (media == null || media.getAuthor() == null || media.getAuthor().getId() == this.userCenter.currentUserId() || SharedPrefHelper.from(this.mContext, "client_ab").getBoolean("profile_guide_show", false) || SharedPrefHelper.from(this.mContext, "client_ab").getInt("video_play_vv", 0) <= 2) ? false : true;
    }

    /**
     * Does nothing without an author. The stream first updates the follow button for every state.
     * It then keeps only states tagged with this block's hashCode, the tag that followAuthor
     * passes to act. As a result, toasts and reports fire only for follows started here.
     */
    private void bindFollowService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7845, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7845, new Class[0], Void.TYPE);
        } else if (this.author != null) {
            if (this.followService != null) {
                this.followService.updateBindUser(this.author);
                return;
            }
            this.followService = Graph.combinationGraph().provideIFollowServiceCreateFactory().createService(getActivity(), this.author);
            register(this.followService.observeFollowState().map(this::updateFollowViewVisibility).filter(this::isSameFollowSource).subscribe(this::handleFollowState));
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7819, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7819, new Class[0], Void.TYPE);
            return;
        }
        // Binding must come first, because the subscriptions and setFollowVisibility below touch
        // the bound views.
        ButterKnife.bind(this, this.mView);
        // The empty error consumers end a failing stream quietly instead of passing the error to
        // RxJava's global handler.
        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(this::onAuthorHintChanged, DetailBottomNameBlock::ignoreError));
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class).subscribe(this::onPrimaryCheckProfileGuide, DetailBottomNameBlock::ignoreError));
        // Both play-end streams drop events whose id differs from the bound item, so events from
        // other pages in the feed are ignored.
        register(getObservableNotNull("event_first_play_end", Long.class).filter(this::isCurrentItemId).subscribe(this::onFirstPlayEnded, DetailBottomNameBlock::ignoreEventError));
        register(getObservableNotNull("event_each_play_end", Long.class).filter(this::isSameItemId).subscribe(this::onEachPlayEnded, DetailBottomNameBlock::ignoreEventError));
        register(getObservableNotNull("DETAIL_COMMENT_LIST_SHOW").subscribe(this::markDetailPaused, DetailBottomNameBlock::ignoreEventError));
        register(getObservableNotNull("DETAIL_COMMENT_LIST_HIDE").subscribe(this::markDetailResumed, DetailBottomNameBlock::ignoreEventError));
        register(getObservable("hide_avatar_bubble").subscribe(this::hideProfileGuideOnEvent, DetailBottomNameBlock::ignoreStateError));
        register(getObservable("hide_follow_bubble").subscribe(this::hideFollowGuideOnEvent, DetailBottomNameBlock::ignoreStateError));
        register(getObservableNotNull("event_double_click").subscribe(this::onFollowGuideTriggered, DetailBottomNameBlock::ignoreEventError));
        // Each new Item refreshes the views and then binds the follow service, which needs the
        // author that initView has just set.
        register(getObservableNotNull(Item.class).subscribe(this::onItemReceived, DetailBottomNameBlock::ignoreSubscribeError));
        // User updates are moved to the main thread, because the handler changes the follow
        // button's visibility.
        register(this.userCenter.observerUser().observeOn(AndroidSchedulers.mainThread()).filter(this::isOtherAuthor).subscribe(this::onFollowStatusChanged, DetailBottomNameBlock::ignoreFollowError));
        // Fake items and minor mode start with the follow button hidden. In minor mode,
        // setFollowVisibility also forces it hidden on every later call.
        if (isFakeItem()) {
            setFollowVisibility(View.GONE);
        } else if (this.minorControlService.currentStatusOpen()) {
            setFollowVisibility(View.GONE);
        }
        // Scoped to the activity, so the immersion state is shared with everything else in the
        // same activity that uses this view model.
        this.immersionModeViewModel = ViewModelProviders.of(getActivity()).get(ImmersionModeViewModel.class);
        this.immersionObserver = this::updateBlockVisibility;
        this.immersionModeViewModel.isImmersionMode().observeForever(this.immersionObserver);
    }

    static final void ignoreError(Object error) throws Exception {
    }

    static final void ignoreFollowError(Object error) throws Exception {
    }

    static final void ignoreEventError(Object error) throws Exception {
    }

    static final void ignoreStateError(Object error) throws Exception {
    }

    final void hideFollowGuideOnEvent(Object event) throws Exception {
        dismissFollowGuide();
    }

    final void hideProfileGuideOnEvent(Object event) throws Exception {
        dismissProfileGuide();
    }

    final void markDetailResumed(Object event) throws Exception {
        this.isDetailPaused = false;
    }

    final void markDetailPaused(Object event) throws Exception {
        this.isDetailPaused = true;
    }

    static final void ignoreSubscribeError(Object error) throws Exception {
    }

    final void onItemReceived(Item item) throws Exception {
        initView(item);
        bindFollowService();
    }

    final void onFollowGuideTriggered(Object event) throws Exception {
        startFollowGuideLater();
    }

    final void onFirstPlayEnded(Long itemId) throws Exception {
        refreshFollowGuide();
    }

    /**
     * Called for every play-end event of the current item, not only the first one.
     */
    final void onEachPlayEnded(Long itemId) throws Exception {
        handleFirstPlayEnd();
    }

    /**
     * Matches the tag that followAuthor sends with each follow action.
     */
    final boolean isSameFollowSource(FollowState followState) throws Exception {
        return followState.equalsFrom(String.valueOf(hashCode()));
    }

    /**
     * Only becoming primary runs the profile check; a false value is ignored.
     */
    final void onPrimaryCheckProfileGuide(Boolean isPrimary) throws Exception {
        if (isPrimary.booleanValue()) {
            checkProfileGuide();
        }
    }

    final boolean isCurrentItemId(Long itemId) throws Exception {
        return itemId.longValue() == getCurrentItemId();
    }

    final boolean isOtherAuthor(IUser user) throws Exception {
        // Passes updates about this item's author only, and none when that author is the signed-in
        // user, whose button stays hidden.
        return this.author != null && this.author.getId() == user.getId() && this.author.getId() != this.userCenter.currentUserId();
    }

    /**
     * Copies the new status onto the author so later reads agree. Status 0 shows the button; any
     * other value hides it.
     */
    final void onFollowStatusChanged(IUser user) throws Exception {
        int followStatus = user.getFollowStatus();
        this.author.setFollowStatus(followStatus);
        setFollowVisibility(followStatus != 0 ? View.GONE : View.VISIBLE);
    }

    final boolean isSameItemId(Long itemId) throws Exception {
        return itemId.longValue() == getCurrentItemId();
    }

    final void onAuthorHintChanged(Boolean isVisibleToUser) throws Exception {
        if (isVisibleToUser.booleanValue()) {
            Item item = getData(Item.class);
            if (item == null || item.author() == null) {
            }
        }
    }

    /**
     * Runs in map for every follow state, including states from other sources. Success hides the
     * button, failure shows it again, and other states leave it unchanged.
     */
    final FollowState updateFollowViewVisibility(FollowState followState) throws Exception {
        if (followState.isSuccess()) {
            this.mFollowView.setVisibility(View.GONE);
        } else if (followState.isFail()) {
            this.mFollowView.setVisibility(View.VISIBLE);
        }
        return followState;
    }

    private void followAuthor(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7825, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7825, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // A follow made while the follow guide is up is also logged as a guide click.
        if (this.followGuideWindow != null && this.isFollowGuideShowing) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail").putModule("author_tab").putType("follow_guidance").put("position", "button").submit("introductory_tutorial_click");
        }
        // When offline, only a toast is shown and no follow is attempted.
        if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
            ToastUtils2.displayToast(getActivity(), R.string.network_unavailable);
        } else if (this.author != null) {
            // The login source is empty for international builds or when the new-login setting is
            // off, and video_detail otherwise. The last argument is the source tag that
            // isSameFollowSource later matches.
            this.followService.act(FollowListFactory.INSTANCE.createLoginOnly(getActivity(), new FollowListParamsBuilder().uid(this.author.getId()).encryptUid(this.author.getEncryptedId()).source("author_tab").loginSource(AppConstants.IS_I18N || !CoreSettingKeys.ENABLE_NEW_LOGIN_ON_FOLLOW_SCNENS.getValue().booleanValue() ? "" : "video_detail").v1source("follow")), new PageParams.Builder().queryLabel("video_play").queryObj(getCurrentItemId()).enterfrom(getString("enter_from")).query("action_backtrace", getString("enter_from")).build(), String.valueOf(hashCode()));
        }
    }

    public void initView(Item item) {
        boolean showFollow = true;
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 7842, new Class[]{Item.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 7842, new Class[]{Item.class}, Void.TYPE);
            return;
        }
        // When the item has no author, the field becomes null and the views keep whatever the
        // previous item set.
        this.author = item.author();
        if (this.author != null) {
            // A cached follow status overrides the item's own; otherwise this author seeds the
            // cache, so later items by the same author pick up its status.
            IUser cacheUser = this.userCenter.getCacheUser(this.author.getId());
            if (cacheUser != null) {
                this.author.setFollowStatus(cacheUser.getFollowStatus());
            } else {
                this.userCenter.cache(this.author);
            }
            // The signed-in user's own videos never show a follow button. Other authors show it
            // only at follow status 0.
            if (this.author.getId() == this.userCenter.currentUserId()) {
                setFollowVisibility(View.GONE);
            } else {
                if (this.author.getFollowStatus() != 0) {
                    showFollow = false;
                }
                setFollowVisibility(showFollow ? View.VISIBLE : View.GONE);
            }
            ImageLoader.bindAvatar(this.mAvatarView.getHeadView(), this.author.getAvatarThumb(), this.size, this.size);
            this.mNameView.setShadowLayer(3.0f, 0.0f, 1.0f, ResUtil.getColor(R.color.name_shadow));
            this.mNameView.setText(this.author.getNickName());
        }
    }

    /**
     * Reached when a pulse ends. The sweep is posted so that it is computed after the visibility
     * change is handled, once the light has a measured width.
     */
    public void startLightAnima(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7829, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7829, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.mLight.setVisibility(View.VISIBLE);
        this.mLight.post(() -> animateLightTo(view));
    }

    final void animateLightTo(View view) {
        // Example: a button at x 100 with width 80 and a light of width 70 gives 70*6/7 = 60 in
        // integer math. The light moves to 120, ending with a seventh of its width past the
        // button's right edge.
        this.lightAnimator = this.mLight.animate().x((view.getX() + ((float) view.getWidth())) - ((float) ((this.mLight.getMeasuredWidth() * 6) / 7)));
        this.lightAnimator.setDuration(100L);
        this.lightAnimator.setListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            final void startFollowGuide() {
                DetailBottomNameBlock.this.startFollowGuideAnima(DetailBottomNameBlock.this.mFollowView, 0L);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 7879, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, 7879, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                // Parks the light at the follow button's left edge minus a sixth of its own width
                // (70/6 = 11, so x is 89 for a button at 100). It then hides the light, counts the
                // sweep and schedules the next pulse a second later.
                DetailBottomNameBlock.this.mLight.setX(DetailBottomNameBlock.this.mFollowView.getX() - ((float) (DetailBottomNameBlock.this.mLight.getMeasuredWidth() / 6)));
                DetailBottomNameBlock.this.mLight.setVisibility(View.GONE);
                DetailBottomNameBlock.this.mAnimaTime++;
                DetailBottomNameBlock.this.mFollowView.postDelayed(this::startFollowGuide, 1000L);
            }
        });
        this.lightAnimator.start();
    }

    @OnClick({2131493019, 2131493696})
    public void onAuthorClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7824, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7824, new Class[]{View.class}, Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.avatar) && !ClickUtils.isDoubleClick(R.id.nickname)) {
            // In minor mode, a dialog replaces the jump to the profile.
            if (this.minorControlService.currentStatusOpen()) {
                MinorDialogHelper.show((AppCompatActivity) getActivity());
            } else if (getMedia() != null) {
                if (isFakeItem()) {
                    return;
                }
                Item item = getData(Item.class);
                if (item != null && item.author() != null) {
                    // The profile request goes through the activity's shared view model. postValue
                    // hands the item to observers on the main thread later, not within this call.
                    ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).userProfile().postValue(item);
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("author_tab").putEnterFrom(getString("enter_from")).putSource(getString("source")).putActionType("click_head").putVideoId(item.getId()).putUserId(item.author().getId()).putRequestId(getString("request_id")).putLogPB(getString("log_pb")).compatibleWithV1().put("is_auto", getBoolean("is_auto_play") ? "1" : "0").submit("enter_profile");
                    V1Utils.newEvent("other_profile", "video_play", item.author().getId()).vid(item.getId()).logPB(getString("log_pb")).source(getString("v1_source")).requestId(getString("request_id")).put("is_auto", getBoolean("is_auto_play") ? "1" : "0").submit();
                    AdButtonFormatter.mocAdCommonEvent(getActivity(), getMedia(), "draw_ad", "click_source", 6, false, false);
                    if (this.profileGuideWindow != null && this.isProfileGuideShowing) {
                        // The logged position is nickname for the name view and button for the
                        // avatar.
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_detail").putModule("author_tab").putType("more_information").put("position", view.getId() == R.id.nickname ? "nickname" : "button").submit("introductory_tutorial_click");
                    }
                }
            }
        }
    }

    final void handleFollowState(FollowState followState) throws Exception {
        // UI statuses 1 and 6 report a follow through mocService as login, guest or guest-login.
        // Status 4 may show a toast, depending on the user status. Status 5 goes to the shared
        // exception handler. Other values do nothing.
        switch (followState.getUIStatus()) {
            case 1:
                if (this.userCenter.isLogin()) {
                    this.mocService.mocFollow(BaseGuestMocService.UserStatus.LOGIN, this);
                    return;
                } else {
                    this.mocService.mocFollow(BaseGuestMocService.UserStatus.GUEST, this);
                    return;
                }
            case 4:
                // User status 4 (a request that waits for approval) gets its own tip, 0 shows nothing,
                // and any other value tells that the follow is done.
                if (followState.getUserStatus() == 4) {
                    ToastUtils2.displayToast(getActivity(), R.string.follow_user_status_tip);
                } else if (followState.getUserStatus() != 0) {
                    ToastUtils2.displayToast(getActivity(), R.string.follow_error_tip);
                }
                return;
            case 5:
                ExceptionUtils.handleException(getActivity(), followState.getThrowable());
                return;
            case 6:
                this.mocService.mocFollow(BaseGuestMocService.UserStatus.GUEST_LOGIN, this);
                return;
            default:
                return;
        }
    }

    final void updateBlockVisibility(Boolean isImmersionMode) {
        // Null updates are ignored. Immersion mode hides the whole block, except for fake items,
        // which stay visible.
        if (isImmersionMode != null) {
            if (isImmersionMode.booleanValue() && !isFakeItem()) {
                this.mView.setVisibility(View.GONE);
            } else {
                this.mView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setFollowVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 7844, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 7844, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.minorControlService.currentStatusOpen()) {
            this.mFollowView.setVisibility(View.GONE);
        } else {
            this.mFollowView.setVisibility(visibility);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the container only supplies layout params and the returned
        // view is not yet attached.
        return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 7818, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 7818, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    public void startFollowGuideAnima(View view, long delayMs) {
        if (PatchProxy.isSupport(new Object[]{view, new Long(delayMs)}, this, changeQuickRedirect, false, 7827, new Class[]{View.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Long(delayMs)}, this, changeQuickRedirect, false, 7827, new Class[]{View.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // The two axes change in opposite directions, X up to 1.2 and Y down to 0.8, and both
        // return to 1 within the 1500 ms set.
        this.scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 1.2f, 1.0f});
        this.scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 0.8f, 1.0f});
        this.set = new AnimatorSet();
        this.set.playTogether(new Animator[]{this.scaleXAnimator, this.scaleYAnimator});
        this.set.setDuration(1500L);
        this.set.setInterpolator(new DetailInterpolator());
        this.set.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 7877, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, 7877, new Class[]{Animator.class}, Void.TYPE);
                } else {
                    DetailBottomNameBlock.this.startLightAnima(view);
                }
            }
        });
        // The delay is 0 when called after the first play end or from the sweep loop, and 200 ms
        // after a double click.
        this.mFollowView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7878, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7878, new Class[0], Void.TYPE);
                } else if (DetailBottomNameBlock.this.mAnimaTime <= 1) {
                    DetailBottomNameBlock.this.set.start();
                }
            }
        }, delayMs);
    }
}
