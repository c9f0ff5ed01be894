/*
 * Drives the bottom action bar of a video detail page: like, comment count, comment input, share,
 * a play progress bar, a loading animation and, for ad items, a bottom slide view whose margin is
 * set and animated. onViewCreated binds the views, then wires LiveData observers and block data
 * streams keyed by strings such as "COMMENT_COUNT" and "IMMERSION_MODE_VISIBLE". Many handlers
 * write back through putData, so other subscribers react, including this block's own. Like,
 * comment and share clicks check network and login state, pass the work to DetailFragmentViewModel
 * and log V1 and V3 events. Layout depends on pure mode, ad type and the full-screen adapt value,
 * with state shared through bottomSlideView, slideUpRunning, commentVideoVisible and
 * pureShowMarginApplied; onDestroyView removes the progress listener and observers added during
 * setup.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaItemStats;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.SharePermission;
import com.ss.android.ugc.core.model.share.ShareableMedia;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.qualitystat.FpsTracerUtil;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.share.IShareDialog;
import com.ss.android.ugc.core.share.IShareDialogHelper;
import com.ss.android.ugc.core.utils.ClipPrimaryUtil;
import com.ss.android.ugc.core.utils.CountDisplayUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ViewOutlineProviderUtils;
import com.ss.android.ugc.live.app.mode.PureModeHelper;
import com.ss.android.ugc.live.detail.comment.vm.CommentPermission;
import com.ss.android.ugc.live.detail.model.DetailAction;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.vm.AutoPlayEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.core.commerce.DislikeEvent;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.qualitystat.FpsSceneDef;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting.util.ActivityPageUtils;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.live.permission.SharePermissionUtils;
import com.ss.android.ugc.livelite.R;

/**
 * Implements OnPlayProgressListener so that playerManager can push playback position into the
 * optional progress bar through onPlayProgress.
 */
public class DetailBottomActionBlock extends ViewModelBlock implements PlayerManager.OnPlayProgressListener {
    /**
     * Static dispatch target checked by the PatchProxy.isSupport guard at the top of most methods
     * in this class; when a guard passes, PatchProxy.accessDispatch runs in place of the body
     * below it. The anonymous login callback has its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 44dp converted to pixels once, at class load, using the application context; for pureshow
     * ads it is subtracted one time from the share and repost button margins.
     */
    private static final int actionButtonHeight = (int) UIUtils2.dip2Px(ResUtil.getContext(),
        44.0f);
    /**
     * Read once at class load, so later changes to the setting don't reach this class; it bounds
     * the auto-stopping FPS trace started when the comment list opens.
     */
    private static final long commentFpsDuration = SettingKeys2.COMMENT_OPEN_FPS_DURATION.getValue().intValue();
    /**
     * Looked up lazily by id in createSlideUpAnimator, updateAdLayout and updateFullScreenLayout
     * and then cached; it stays null when the inflated layout has no such view.
     */
    View bottomSlideView;
    IUserCenter userCenter;
    IVideoActionMocService videoActionMocService;

    /**
     * Lottie like icon; playLikeAnimation and playUnlikeAnimation choose frame ranges on it rather
     * than loading different files.
     */
    @BindView(2131493570)
    LottieAnimationView likeVideoAnim;

    @BindView(2131493571)
    View mLikeVideoLayout;

    @BindView(2131493569)
    TextView mLikeVideoView;

    @BindView(2131493147)
    View mCommentsNumLayout;

    @BindView(2131493145)
    TextView mCommentsNumView;

    @BindView(2131493142)
    TextView commentVideo;

    IShareDialogHelper shareDialogHelper;

    @BindView(2131494022)
    View mShareVideoLayout;

    @BindView(2131494023)
    TextView mShareVideoText;

    /**
     * Shares the share click handler with mShareVideoLayout; its text view shows the share count
     * written by updateShareCount and updateItemStats.
     */
    @BindView(2131494357)
    View mTurnVideoLayout;

    @BindView(2131494358)
    TextView mTurnVideoView;

    /**
     * Looping loading animation, shown and hidden by the two "new_style_loading_bar" subscribers.
     */
    @BindView(2131494518)
    LottieAnimationView loadingAnim;

    PlayerManager playerManager;
    FeedCacheHelper feedDataManager;
    /**
     * Optional: found by id in initProgressBar and null when the layout lacks it, in which case no
     * play progress listener is added.
     */
    private ProgressBar progressBar;
    private DetailFragmentViewModel fragmentViewModel;
    private ShareToCopyLinkViewModel shareCopyLinkViewModel;
    private DetailAdaptFullScreenViewModel adaptFullScreenViewModel;
    private AutoPlayEventViewModel autoPlayEventViewModel;
    /**
     * Set true by the first frame of the slide-up animation and reset by updateAdLayout on a pager
     * slide; while it is true, updateFullScreenLayout does not snap the slide view back to its 8dp
     * start margin.
     */
    private boolean slideUpRunning;
    /**
     * Starts true and is cleared by each layout path that hides the comment input for good; after
     * that, updateCommentVideoVisibility no longer shows or hides the input.
     */
    private boolean commentVideoVisible = true;
    /**
     * These observers are held in fields so that onDestroyView can pass the same instances to
     * removeObserver; a new method reference is not guaranteed to match the one that was
     * registered.
     */
    private Observer<Integer> adaptResObserver = this::onAdaptResChanged;
    private Observer<DetailAction> diggResultObserver = this::updateDiggState;
    private Observer<DislikeEvent> adDislikeResultObserver = this::onDislikeTypeEvent;
    private Observer<DislikeEvent> dislikeResultObserver = this::onDislikeEvent;
    /**
     * Keeps the 44dp pureshow reduction to a single application even though updateFullScreenLayout
     * runs at setup and again on every adapt value change; without it the share and repost margins
     * would shrink by 44dp on each call.
     */
    private boolean pureShowMarginApplied;

    /**
     * A positive adapt value means full-screen; 0 or a negative value means not full-screen, and
     * null is ignored.
     */
    final void onAdaptResChanged(Integer adaptRes) {
        if (adaptRes != null) {
            updateFullScreenLayout(adaptRes.intValue() > 0);
        }
    }

    /**
     * The event comes from an activity-scoped view model, so every detail page on the activity
     * receives it; only the page whose FRAGMENT_USE_VISIBLE_HINT is true and whose current item id
     * matches opens the comment input.
     */
    final void onBottomCommentEvent(Long itemId) {
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT") && itemId != null && itemId.longValue() == getCurrentItemId()) {
            onCommentPublicClick();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // When PatchProxy reports support for this method, the view comes from accessDispatch and
        // no layout below is inflated.
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 7735, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 7735, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        } else if (FeedAdConverter.isNativeAd(getData(FeedItem.class)) && !PureModeHelper.isPureMode()) {
            return inflater.inflate(R.layout.cr, container, false);
        } else {
            if (!PureModeHelper.isPureMode()) {
                return inflater.inflate(R.layout.cn, container, false);
            }
            return inflater.inflate(R.layout.cs, container, false);
        }
    }

    /**
     * A positive count is shown through CountDisplayUtil whatever the setting. For zero or a
     * negative count the result is a single space when INTERACT_ADD_TEXT is 0, and otherwise the
     * caller's label; for example, count 0 with the setting at 1 returns the label, and with the
     * setting at 0 returns " ". The setting is read on every call.
     */
    private static String formatCount(int count, String text) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count), text}, null, changeQuickRedirect, true, 7737, new Class[]{Integer.TYPE, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(count), text}, null, changeQuickRedirect, true, 7737, new Class[]{Integer.TYPE, String.class}, String.class);
        }
        String sText = " ";
        if (SettingKeys2.INTERACT_ADD_TEXT.getValue().intValue() == 0) {
            sText = " ";
        } else {
            sText = text;
        }
        if (count > 0) {
            return CountDisplayUtil.getDisplayCount(count);
        }
        return sText;
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7736, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7736, new Class[0], Void.TYPE);
            return;
        }
        // Must run first: every @BindView field is null until this point, and nearly every step
        // below touches one.
        ButterKnife.bind(this, this.mView);
        this.fragmentViewModel = getViewModel(DetailFragmentViewModel.class);
        // Both branches load the same animation file. In pure mode an ad's slide-up delay is also
        // set to 0, so createSlideUpAnimator returns null and the delay-based margin branches
        // later stay off.
        if (!PureModeHelper.isPureMode()) {
            this.likeVideoAnim.setAnimation("new_like_video13.json");
        } else {
            this.likeVideoAnim.setAnimation("new_like_video13.json");
            FeedItem feedItem = getData(FeedItem.class);
            if (FeedAdConverter.isAD(feedItem)) {
                SSAd ssAd = FeedAdConverter.fromFeed(feedItem);
                if (ssAd != null) {
                    ssAd.setButtonSlideUpDelay(0.0f);
                }
            }
        }
        // Rounds the loading animation's corners by 1dp and sets it to loop, so it plays until
        // updateLoadingAnim or setLoadingVisible cancels it.
        ViewOutlineProviderUtils.roundCorner(this.loadingAnim, ResUtil.dp2Px(1.0f));
        this.loadingAnim.setAnimation("loading_video.json");
        this.loadingAnim.loop(true);
        // Errors on these streams go to empty consumers and are dropped without a message.
        getObservableNotNull(Media.class).subscribe(this::updateItemStats, throwable -> { });
        // updateItemStats also writes "COMMENT_COUNT", so each new Media emission refreshes the
        // comment label through this subscription as well.
        getObservableNotNull("COMMENT_COUNT", Integer.class).subscribe(this::updateCommentCount, throwable -> { });
        // observeForever is not tied to a lifecycle, so this observer stays active until
        // onDestroyView removes it.
        this.fragmentViewModel.getDiggResult().observeForever(this.diggResultObserver);
        this.fragmentViewModel.shareResult().observe(getFragment(), this::updateShareCount);
        // Activity-scoped, so all detail pages on the activity read the same adapt value.
        this.adaptFullScreenViewModel = ViewModelProviders.of(getActivity()).get(DetailAdaptFullScreenViewModel.class);
        this.adaptFullScreenViewModel.getAdaptRes().observe(getLifeCyclerOwner(), this.adaptResObserver);
        // The same key is also subscribed further down by setLoadingVisible, which additionally
        // swaps the progress bar's visibility against the loading animation.
        register(getObservableNotNull("new_style_loading_bar", Boolean.class).subscribe(this::updateLoadingAnim, throwable -> { }));
        this.shareCopyLinkViewModel = getViewModel(ShareToCopyLinkViewModel.class);
        this.shareCopyLinkViewModel.getLinkCommand().observe(getLifeCyclerOwner(), this::copyToClipboard);
        // Dislike observers and the ad dislike subject are wired only for the one-draw detail
        // style. onDestroyView removes both observers in every case, and LiveData ignores removal
        // of an observer that was never added.
        if (ActivityPageUtils.showOneDrawDetailStyle(getActivity())) {
            this.fragmentViewModel.getAdDislikeResult().observeForever(this.adDislikeResultObserver);
            this.fragmentViewModel.getDislikeResult().observeForever(this.dislikeResultObserver);
            register(Graph.combinationGraph().provideIAdDislikeSubject().adDislikeSubject(6).subscribe(this::onAdDislike, throwable -> { }));
        }
        register(getObservableNotNull("new_style_loading_bar", Boolean.class).subscribe(this::setLoadingVisible, throwable -> { }));
        // Immersion changes hide or restore the comment input and, through
        // "BLOCK_ACTION_TRANSPARENT_VISIBLE", reach updateActionAlpha on the next line.
        register(getObservableNotNull("IMMERSION_MODE_VISIBLE", Boolean.class).subscribe(this::updateCommentVideoVisibility));
        register(getObservableNotNull("BLOCK_ACTION_TRANSPARENT_VISIBLE", Boolean.class).subscribe(this::updateActionAlpha));
        // initProgressBar must follow the bind, because it looks the bar up in mView and only
        // registers the progress listener when the bar exists.
        initProgressBar();
        observeBottomCommentEvent();
        // Sets the layout at once from the current adapt value: full-screen when it is positive,
        // and the non-full-screen layout for native ads that have none. Other items are left to
        // the adapt observer.
        if (hasAdaptRes()) {
            updateFullScreenLayout(true);
        } else if (FeedAdConverter.isNativeAd(getData(FeedItem.class))) {
            updateFullScreenLayout(false);
        }
        // Publishes the slide-up animator for other blocks under "slide_up_part2"; the value is
        // null when no animation applies. It is created after the layout step, so bottomSlideView
        // may already be cached. Here it is only built and given an update listener, not started.
        putData("slide_up_part2", createSlideUpAnimator());
        // Uses getObservable rather than getObservableNotNull; each pager slide event re-applies
        // the ad slide view layout through updateAdLayout.
        register(getObservable("event_pager_slide", Long.class).subscribe(this::onPagerSlide, throwable -> { }));
        // Assigned last, so it stays null until setup finishes; the click handlers, onLikeAction
        // and the share dismiss listener all call it.
        this.autoPlayEventViewModel = ViewModelProviders.of(getActivity()).get(AutoPlayEventViewModel.class);
    }

    private void observeBottomCommentEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7738, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7738, new Class[0], Void.TYPE);
        } else {
            // The event source is activity-scoped, but the subscription is tied to this fragment's
            // lifecycle.
            ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class).getBottomCommentEvent().observe(getFragment(), this::onBottomCommentEvent);
        }
    }

    private ValueAnimator createSlideUpAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7756, new Class[0], ValueAnimator.class)) {
            return (ValueAnimator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7756, new Class[0], ValueAnimator.class);
        }
        // An animator is built only for an ad with a positive slide-up delay that is not pureshow
        // and not laid out full-screen, and only when the slide view exists; every other case
        // returns null.
        SSAd ssAd = FeedAdConverter.fromFeed(getData(FeedItem.class));
        if (ssAd != null && ssAd.getButtonSlideUpDelay() > 0 && !ssAd.isPureshow() && !isFullScreenAd(ssAd)) {
            if (this.bottomSlideView == null) {
                this.bottomSlideView = this.mView.findViewById(R.id.pc);
            }
            if (this.bottomSlideView == null) {
                return null;
            }
            // Animates a fraction from 0 to 1 with the default duration; each frame is turned into
            // a bottom margin by onSlideUpAnimationUpdate.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.addUpdateListener(this::onSlideUpAnimationUpdate);
            return animator;
        }
        return null;
    }

    final void onVisibleHintChanged(Boolean isVisible) throws Exception {
        // Resets the bar to 0 when the page becomes visible, so a page that is shown again does
        // not display stale progress from its last play.
        if (isVisible != null && isVisible.booleanValue() && this.progressBar != null) {
            this.progressBar.setProgress(0);
        }
    }

    private void initProgressBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7759, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7759, new Class[0], Void.TYPE);
            return;
        }
        this.progressBar = (ProgressBar) this.mView.findViewById(R.id.mb);
        if (this.progressBar != null) {
            // The listener is added only when the bar exists, while onDestroyView removes it in
            // every case.
            this.playerManager.addOnPlayProgressListener(this);
            register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(this::onVisibleHintChanged));
        }
    }

    final void onPagerSlide(long itemId) {
        updateAdLayout(itemId);
    }

    private void updateAdLayout(long itemId) {
        if (PatchProxy.isSupport(new Object[]{new Long(itemId)}, this, changeQuickRedirect, false, 7758, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(itemId)}, this, changeQuickRedirect, false, 7758, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // The itemId from the slide event is not compared; the layout is applied to this block's
        // own feed item.
        SSAd ssAd = FeedAdConverter.fromFeed(getData(FeedItem.class));
        if (ssAd != null && !isFullScreenAd(ssAd)) {
            // Clearing the flag lets updateFullScreenLayout place the slide view again after a
            // page change.
            this.slideUpRunning = false;
            if (this.bottomSlideView == null) {
                this.bottomSlideView = this.mView.findViewById(R.id.pc);
            }
            // Permanently hides the comment input and puts the slide view at 8dp, the same margin
            // calcBottomMargin gives at animation fraction 0, so a later slide-up starts from
            // where the view already sits.
            if (ssAd.getButtonSlideUpDelay() > 0 && this.bottomSlideView != null && !PureModeHelper.isPureMode()) {
                this.commentVideo.setVisibility(View.GONE);
                this.commentVideoVisible = false;
                ViewGroup.MarginLayoutParams slideViewParams = (ViewGroup.MarginLayoutParams) this.bottomSlideView.getLayoutParams();
                slideViewParams.bottomMargin = (int) UIUtils2.dip2Px(getContext(), 8.0f);
                this.bottomSlideView.setLayoutParams(slideViewParams);
            }
        }
    }

    final void showErrorToast(String message) {
        ToastUtils2.displayToast(this.mContext, R.string.oq);
    }

    /**
     * Observed with the fragment lifecycle; it takes the share count from the latest DetailAction
     * and formats it like the other counts.
     */
    final void updateShareCount(DetailAction diggData) {
        if (diggData != null) {
            this.mTurnVideoView.setText(formatCount(diggData.getShareCount(), ResUtil.getString(R.string.m8)));
        }
    }

    /**
     * The toast appears only after the copy succeeds; any exception from the clipboard call is
     * swallowed, with no message to the user.
     */
    final void copyToClipboard(String command) {
        try {
            ClipPrimaryUtil.setPrimaryText(command);
            ToastUtils2.displayToast(getActivity(), R.string.b4);
        } catch (Exception e) {
        }
    }

    /**
     * Types 4 and 5 are the two types dislikeAd sends, for native ads and promotion ads, so a
     * confirmed ad dislike removes the current item from the feed.
     */
    final void onDislikeTypeEvent(DislikeEvent event) {
        if (event != null && (event.getType() == 4 || event.getType() == 5) && getData(Media.class) != null) {
            deleteCurrentItem();
        }
    }

    /**
     * Any non-null dislike result removes the current item, provided there is still a Media on
     * this page.
     */
    final void onDislikeEvent(DislikeEvent event) {
        if (event != null && getData(Media.class) != null) {
            deleteCurrentItem();
        }
    }

    /**
     * Fed by the ad dislike subject created with argument 6 in onViewCreated.
     */
    final void onAdDislike(AdDislikeEvent event) {
        handleAdDislike(event);
    }

    final void updateLoadingAnim(Boolean visible) throws Exception {
        if (visible.booleanValue()) {
            this.loadingAnim.setVisibility(View.VISIBLE);
            this.loadingAnim.playAnimation();
        } else {
            this.loadingAnim.cancelAnimation();
            this.loadingAnim.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps the loading animation and the progress bar mutually exclusive: while loading, the bar
     * is INVISIBLE, and it comes back when loading ends. Returns early when the animation view is
     * null.
     */
    final void setLoadingVisible(Boolean visible) throws Exception {
        if (this.loadingAnim == null) {
            return;
        }
        if (visible.booleanValue()) {
            this.loadingAnim.setVisibility(View.VISIBLE);
            this.loadingAnim.playAnimation();
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        this.loadingAnim.cancelAnimation();
        this.loadingAnim.setVisibility(View.INVISIBLE);
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When immersion turns on, the comment input becomes INVISIBLE (keeping its space) only if it
     * is still allowed to show, and the progress bar is hidden; when immersion turns off, the
     * input is restored and the actions are set back to full opacity through
     * "BLOCK_ACTION_TRANSPARENT_VISIBLE".
     */
    final void updateCommentVideoVisibility(Boolean visible) throws Exception {
        if (visible.booleanValue()) {
            if (this.commentVideoVisible) {
                this.commentVideo.setVisibility(View.INVISIBLE);
            }
            this.progressBar.setVisibility(View.GONE);
            // Re-reads the stored flag before greying the actions, so the grey state is only
            // published while the stored immersion value is true.
            if (getBoolean("IMMERSION_MODE_VISIBLE")) {
                putData("BLOCK_ACTION_TRANSPARENT_VISIBLE", true);
                return;
            }
            return;
        }
        if (this.commentVideoVisible) {
            this.commentVideo.setVisibility(View.VISIBLE);
        }
        putData("BLOCK_ACTION_TRANSPARENT_VISIBLE", false);
    }

    /**
     * Clicks on media without a positive id are ignored; real clicks go to the shared path with
     * fromLogin set to false.
     */
    @OnClick({2131493571})
    public void onLikeVideoClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7741, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7741, new Class[0], Void.TYPE);
            return;
        }
        Media media = getData(Media.class);
        if (media != null && media.getId() > 0) {
            onLikeVideoClick(false);
        }
    }

    /**
     * Reads the current adapt value without observing; null, when no value has been set yet,
     * counts as not full-screen, as do 0 and negative values.
     */
    private boolean hasAdaptRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7755, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7755, new Class[0], Boolean.TYPE)).booleanValue();
        }
        Integer adaptRes = this.adaptFullScreenViewModel.getAdaptRes().getValue();
        if (adaptRes == null || adaptRes.intValue() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 when the block has no feed item or item; onBottomCommentEvent and onPlayProgress
     * compare ids against this value.
     */
    private long getCurrentItemId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7762, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7762, new Class[0], Long.TYPE)).longValue();
        }
        FeedItem feedItem = getData(FeedItem.class);
        if (feedItem == null || feedItem.item == null) {
            return 0;
        }
        return feedItem.item.getId();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7761, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7761, new Class[0], Void.TYPE);
            return;
        }
        // Observers registered with observe and a lifecycle owner are dropped by LiveData on their
        // own; the listener and the observeForever observers below are not and must be removed
        // here.
        super.onDestroyView();
        this.playerManager.removeOnPlayProgressListener(this);
        this.adaptFullScreenViewModel.getAdaptRes().removeObserver(this.adaptResObserver);
        this.fragmentViewModel.getDiggResult().removeObserver(this.diggResultObserver);
        this.fragmentViewModel.getAdDislikeResult().removeObserver(this.adDislikeResultObserver);
        this.fragmentViewModel.getDislikeResult().removeObserver(this.dislikeResultObserver);
    }

    /**
     * Removes the current media's mix id from the activity's raw feed key and, if this block's own
     * key is a different object (a reference comparison), from that key as well, then shows a
     * toast.
     */
    private void deleteCurrentItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7749, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7749, new Class[0], Void.TYPE);
            return;
        }
        FeedDataKey key = getData(FeedDataKey.class);
        FeedDataKey feedDataKey = getViewModelActivity(DetailListViewModel.class).rawFeedDataKey();
        this.feedDataManager.deleteItem(feedDataKey, getData(Media.class).getMixId());
        if (feedDataKey != key) {
            this.feedDataManager.deleteItem(key, getData(Media.class).getMixId());
        }
        ToastUtils2.displayToast(this.mContext, R.string.ds);
    }

    @Override
    public void onPlayProgress(IPlayable playable, long position, long duration) {
        if (PatchProxy.isSupport(new Object[]{playable, new Long(position), new Long(duration)}, this, changeQuickRedirect, false, 7760, new Class[]{IPlayable.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playable, new Long(position), new Long(duration)}, this, changeQuickRedirect, false, 7760, new Class[]{IPlayable.class, Long.TYPE, Long.TYPE}, Void.TYPE);
        } else if (playable.getId() == getCurrentItemId() && this.progressBar != null && duration > 29000) {
            this.progressBar.setMax((int) duration);
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress((int) position);
        }
    }

    /**
     * Guest-capable like path chosen when DETAIL_FAKE_DIGG_GUEST is 1. It shares the double-click
     * key with likeVideo and stops with a toast when there is no network. When the media is
     * already liked (userDigg not 0) it cancels the like, through diggGuestMode(false) for guests
     * or digg for logged-in users, and logs a cancel event; otherwise it records the like for the
     * matching user status and likes through digg or diggGuestMode(true).
     */
    private void onLikeAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7743, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7743, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.p8)) {
            if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
                ToastUtils2.displayToast(getActivity(), R.string.in);
                return;
            }
            Media media = getData(Media.class);
            if (media == null || media.getUserDigg() != 0) {
                if (!this.userCenter.isLogin()) {
                    this.fragmentViewModel.diggGuestMode(this, false);
                    this.autoPlayEventViewModel.setDiggVideo(false);
                } else {
                    this.fragmentViewModel.digg(this);
                    this.autoPlayEventViewModel.setDiggVideo(false);
                }
                V1Utils.newEvent("cancel_like_video", "btn_cancel_like", media.getId()).source(getString("v1_source")).requestId(getString("request_id")).logPB(getString("log_pb")).submit();
            } else if (this.userCenter.isLogin()) {
                this.videoActionMocService.mocLike(BaseGuestMocService.UserStatus.LOGIN, IVideoActionMocService.LikeActionType.BTN_CLICK, this);
                this.fragmentViewModel.digg(this);
                this.autoPlayEventViewModel.setDiggVideo(true);
            } else {
                this.videoActionMocService.mocLike(BaseGuestMocService.UserStatus.GUEST, IVideoActionMocService.LikeActionType.BTN_CLICK, this);
                this.fragmentViewModel.diggGuestMode(this, true);
                this.autoPlayEventViewModel.setDiggVideo(true);
            }
        }
    }

    /**
     * Only acts when the event id equals the current media id, so other pages hearing the same
     * subject ignore it.
     */
    private void handleAdDislike(AdDislikeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 7747, new Class[]{AdDislikeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 7747, new Class[]{AdDislikeEvent.class}, Void.TYPE);
            return;
        }
        Media media = getData(Media.class);
        if (event != null && media != null && event.getId() == media.getId()) {
            dislikeAd(media);
        }
    }

    /**
     * Only media that allow dislike are handled: native ads send type 4 with the native ad info,
     * and promotion ads send type 5 with the ad pack info, both with common params built for
     * argument 6. Media that is neither kind sends nothing.
     */
    private void dislikeAd(Media media) {
        if (PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 7748, new Class[]{Media.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 7748, new Class[]{Media.class}, Void.TYPE);
        } else if (media != null && media.isAllowDislike()) {
            if (media.isNativeAd()) {
                SSAd nativeAd = media.getNativeAdInfo();
                this.fragmentViewModel.dislikeAd(getContext(), nativeAd.getId(), 4, "", nativeAd.buildEventCommonParams(6).toString());
            } else if (media.isPromotionMediaAd()) {
                SSAd promotionAd = media.getAdPackInfo();
                this.fragmentViewModel.dislikeAd(getContext(), promotionAd.getId(), 5, "", promotionAd.buildEventCommonParams(6).toString());
            }
        }
    }

    /**
     * Marks comment or share as expanded for autoplay, logs V3 and V1 click events and asks for
     * the comment list through "DETAIL_COMMENT_LIST_SHOW" when media is present; the user stat
     * scene and the FPS trace start even without media.
     */
    @OnClick({2131493147})
    public void onCommentViewClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7740, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7740, new Class[0], Void.TYPE);
            return;
        }
        this.autoPlayEventViewModel.setExpandCommentOrShare(true);
        Media media = getData(Media.class);
        if (media != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("comment").putEnterFrom(getString("enter_from")).putSource(getString("source")).putVideoId(media.getId()).putif(media.getAuthor() != null, submitter -> putAuthorIdComment(media, submitter)).compatibleWithV1().putRequestId(getString("request_id")).putLogPB("").put("is_auto", getBoolean("is_auto_play") ? "1" : "0").submit("comment_click");
            V1Utils.newEvent("more_comments", "click", media.getId()).source(getString("v1_source")).requestId(getString("request_id")).logPB(getString("log_pb")).put("is_auto", getBoolean("is_auto_play") ? "1" : "0").submit();
            notifyData("DETAIL_COMMENT_LIST_SHOW");
        }
        UserStatHelper.INSTANCE.onEventStart(getLifeCyclerOwner(), HotsoonUserScene.Detail.API, "Comment");
        FpsTracerUtil.traceAutoStop(FpsSceneDef.DETAIL_COMMENT.toString(), commentFpsDuration);
    }

    /**
     * Also reached through onBottomCommentEvent. It is guarded against double clicks and shows a
     * toast, instead of publishing, when comments are disallowed by time or there is no network;
     * otherwise it sends "DETAIL_PUBLISH_COMMENT" and logs the input click.
     */
    @OnClick({2131493142})
    public void onCommentPublicClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7739, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7739, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.ma)) {
            this.autoPlayEventViewModel.setExpandCommentOrShare(true);
            Media media = getData(Media.class);
            if (CommentPermission.isDisallowWithTime()) {
                ToastUtils2.displayToast(this.mContext, this.mContext.getString(R.string.dh));
            } else if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtils2.displayToast(getContext(), R.string.j6);
            } else {
                notifyData("DETAIL_PUBLISH_COMMENT");
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("input").putEnterFrom(getString("enter_from")).putSource(getString("source")).putVideoId(media.getId()).putif(media.getAuthor() != null, submitter -> putAuthorIdCommentInput(media, submitter)).putRequestId(getString("request_id")).putLogPB(getString("log_pb")).submit("pm_comment_input_click");
            }
        }
    }

    /**
     * Margin is 52dp minus 44dp times ratio, or 52dp when ratio is null; for example, ratio 1
     * gives 8dp, ratio 0.5 gives 30dp and ratio 0 gives 52dp.
     */
    private int calcBottomMargin(Float ratio) {
        if (PatchProxy.isSupport(new Object[]{ratio}, this, changeQuickRedirect, false, 7757, new Class[]{Float.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{ratio}, this, changeQuickRedirect, false, 7757, new Class[]{Float.class}, Integer.TYPE)).intValue();
        }
        int bottomMargin = (int) UIUtils2.dip2Px(getContext(), 52.0f);
        if (ratio != null) {
            return bottomMargin - ((int) (UIUtils2.dip2Px(getContext(), 44.0f) * ratio.floatValue()));
        }
        return bottomMargin;
    }

    /**
     * Marks the slide-up as running on every frame and passes 1 minus the fraction, so the margin
     * grows from 8dp at fraction 0 to 52dp at fraction 1; at fraction 0.25 the ratio is 0.75 and
     * the margin is 52 - 33 = 19dp.
     */
    final void onSlideUpAnimationUpdate(ValueAnimator animator) {
        Float fraction = (Float) animator.getAnimatedValue();
        this.slideUpRunning = true;
        if (fraction != null) {
            ViewGroup.MarginLayoutParams slideViewParams = (ViewGroup.MarginLayoutParams) this.bottomSlideView.getLayoutParams();
            slideViewParams.bottomMargin = calcBottomMargin(Float.valueOf(1.0f - fraction.floatValue()));
            this.bottomSlideView.setLayoutParams(slideViewParams);
        }
    }

    /**
     * Logs the download share before starting the save; on save error, showErrorToast shows a
     * fixed string resource.
     */
    final void saveVideo(Media data) throws Exception {
        trackDownloadShare(data);
        Graph.combinationGraph().provideISaveVideo().save(getActivity(), data, false, null, this::showErrorToast, null);
    }

    /**
     * Asks the copy link view model for a command built from a string resource filled with the
     * author's nickname and a literal "%s"; the result arrives later through the link command
     * observer and copyToClipboard.
     */
    final void queryShareLink(Media data) throws Exception {
        this.shareCopyLinkViewModel.queryLinkCommand(ResUtil.getString(R.string.i7, data.getAuthor().getNickName(), "%s"), new ShareableMedia(data, "item"));
    }

    /**
     * Copy link is tracked even when the item reports it can't share, but only items that can
     * share are counted through fragmentViewModel.share.
     */
    final void onShareItemClick(IShareItem item) throws Exception {
        if (item.canShare() || item == ShareAction.COPY_LINK) {
            trackShareEvent(item);
        }
        if (item.canShare()) {
            this.fragmentViewModel.share(this);
        }
    }

    /**
     * Clears the share-dialog expanding flag set by onShareClick, so autoplay no longer treats the
     * dialog as open.
     */
    final void onShareDialogDismiss(DialogInterface dialog) {
        this.autoPlayEventViewModel.setShareDialogExpanding(false);
    }

    /**
     * Logs V3 and V1 dislike events, then asks the fragment view model to dislike the media; the
     * result reaches onDislikeEvent when the one-draw style observers are wired.
     */
    final void dislikeVideo(Media data) throws Exception {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("share").putEnterFrom(getString("enter_from")).putSource(getString("source")).putVideoId(data.getId()).putif(data.getAuthor() != null, submitter -> putAuthorIdDislike(data, submitter)).compatibleWithV1().putRequestId(getString("request_id")).putLogPB("").put("is_auto", getBoolean("is_auto_play") ? "1" : "0").submit("video_dislike");
        V1Utils.newEvent("dislike_video", "video_play", data.getId()).put("source", getString("v1_source")).requestId(getString("request_id")).put("is_auto", getBoolean("is_auto_play") ? "1" : "0").submit();
        this.fragmentViewModel.dislikeMedia(this);
    }

    /**
     * Guests get a login prompt and the report is not opened; the user has to tap report again
     * after logging in.
     */
    final void onReportClick(Media data) throws Exception {
        if (!this.userCenter.isLogin()) {
            this.userCenter.login(getActivity(), null, CoreSettingKeys.getLoginPromptDefault(), CoreSettingKeys.getLoginImageDefault());
            return;
        }
        Bundle args = new Bundle();
        args.putString("enter_from", "video_detail");
        args.putString("source", "bottom");
        args.putString("log_pb", getString("log_pb"));
        args.putString("request_id", getString("request_id"));
        args.putString("superior_page_from", getString("enter_from"));
        ReportActivity.reportVideo(getActivity(), data.getId(), data.author().getId(), args, getBoolean("is_auto_play"));
    }

    /**
     * Event logging for a share item; when there is no media, the video id is sent as -1, and the
     * author, music and hashtag fields are added only when present.
     */
    private void trackShareEvent(IShareItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 7750, new Class[]{IShareItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 7750, new Class[]{IShareItem.class}, Void.TYPE);
            return;
        }
        Media media = getData(Media.class);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_interact", "video_detail").putEnterFrom(getString("enter_from")).putModule("share").putSource(getString("source")).put("platform", item.getDotName()).put("position", "bottom_tab").putif(media != null && media.getAuthor() != null, submitter -> putAuthorIdShare(media, submitter)).compatibleWithV1().put("request_id", getString("request_id")).putLogPB(getString("log_pb")).put("video_id", media == null ? -1L : media.getId()).putif(media != null && media.getMusic() != null, submitter -> putMusic(media, submitter)).putif(media != null && media.getHashTag() != null, submitter -> putHashTag(media, submitter)).put("video_type", "").put("is_auto", getBoolean("is_auto_play") ? "1" : "0").submit("video_share");
        V1Utils.newEvent("share_video", item.getDotName(), media != null ? media.getId() : -1L).put("position", "bottom_tab").requestId(getString("request_id")).logPB(getString("log_pb")).source(getString("v1_source")).put("is_auto", getBoolean("is_auto_play") ? "1" : "0").submit();
    }

    /**
     * Logs the download action as a "video_share" event with platform "download_video" in both V3
     * and V1 form.
     */
    private void trackDownloadShare(Media media) {
        if (PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 7751, new Class[]{Media.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 7751, new Class[]{Media.class}, Void.TYPE);
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "video_detail").putModule("share").put("platform", "download_video").putEnterFrom(getString("enter_from")).putSource(getString("source")).put("position", "bottom_tab").putif(media.getAuthor() != null, submitter -> putAuthorIdDownload(media, submitter)).putRequestId(getString("request_id")).putLogPB(getString("log_pb")).putVideoId(media.getId()).putif(media.getMusic() != null, submitter -> putMusicForDownload(media, submitter)).putif(media.getHashTag() != null, submitter -> putHashTagForDownload(media, submitter)).compatibleWithV1().put("is_auto", getBoolean("is_auto_play") ? "1" : "0").submit("video_share");
        V1Utils.newEvent("share_video", "download_video", media.getId()).put("position", "bottom_tab").source(getString("source")).requestId(getString("request_id")).logPB(getString("log_pb")).put("is_auto", getBoolean("is_auto_play") ? "1" : "0").submit();
    }

    /**
     * Sets bottom margins and comment input visibility from the full-screen flag, the ad type and
     * pure mode; in pure mode nothing is changed. It runs at setup and on every adapt value
     * change, so each step must give the same result when repeated.
     */
    private void updateFullScreenLayout(boolean isFullScreen) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7746, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7746, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        FeedItem feedItem = getData(FeedItem.class);
        int bottomMarginDp = 0;
        if (FeedAdConverter.isAD(feedItem)) {
            if (!PureModeHelper.isPureMode()) {
                SSAd ssAd = FeedAdConverter.fromFeed(feedItem);
                // The ad counts as full-screen only when the adapt value says so and the ad itself
                // matches full-screen.
                boolean isFullScreenFlag = isFullScreen && ssAd.isMatchFullScreen();
                if (this.bottomSlideView == null) {
                    this.bottomSlideView = this.mView.findViewById(R.id.pc);
                }
                // Places the slide view at its 8dp start margin when a not-yet-running slide-up
                // applies, or for any pureshow ad.
                if ((!isFullScreenFlag && ssAd.getButtonSlideUpDelay() > 0 && this.bottomSlideView != null && !this.slideUpRunning) || ssAd.isPureshow()) {
                    this.commentVideo.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams slideViewParams = (ViewGroup.MarginLayoutParams) this.bottomSlideView.getLayoutParams();
                    slideViewParams.bottomMargin = (int) UIUtils2.dip2Px(getContext(), 8.0f);
                    this.bottomSlideView.setLayoutParams(slideViewParams);
                } else if (ssAd.getButtonSlideUpDelay() == 0) {
                    this.commentVideo.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams slideViewParams = (ViewGroup.MarginLayoutParams) this.bottomSlideView.getLayoutParams();
                    slideViewParams.bottomMargin = (int) UIUtils2.dip2Px(getContext(), 52.0f);
                    this.bottomSlideView.setLayoutParams(slideViewParams);
                }
                ViewGroup.MarginLayoutParams shareParams = (ViewGroup.MarginLayoutParams) this.mShareVideoLayout.getLayoutParams();
                ViewGroup.MarginLayoutParams turnParams = (ViewGroup.MarginLayoutParams) this.mTurnVideoLayout.getLayoutParams();
                // Shrinks the share and repost margins by 44dp for pureshow ads that are not
                // full-screen; the flag stops a second shrink on later calls.
                if (ssAd.isPureshow() && !isFullScreenFlag && !this.pureShowMarginApplied) {
                    shareParams.bottomMargin -= actionButtonHeight;
                    turnParams.bottomMargin -= actionButtonHeight;
                    this.pureShowMarginApplied = true;
                }
                this.mShareVideoLayout.setLayoutParams(shareParams);
                this.mTurnVideoLayout.setLayoutParams(turnParams);
                // For every ad outside pure mode, the comment input ends up hidden and stays
                // hidden.
                this.commentVideo.setVisibility(View.GONE);
                this.commentVideoVisible = false;
                // In the one-draw style the whole block's bottom margin is 48dp when not
                // full-screen and 0 when full-screen.
                if (ActivityPageUtils.showOneDrawDetailStyle(getActivity())) {
                    ViewGroup.LayoutParams layoutParams = this.mView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        if (!isFullScreen) {
                            bottomMarginDp = 48;
                        }
                        marginParams.bottomMargin = (int) UIUtils2.dip2Px(ResUtil.getContext(), (float) bottomMarginDp);
                        this.mView.setLayoutParams(layoutParams);
                    }
                }
            }
        } else if (!PureModeHelper.isPureMode()) {
            // For non-ads outside pure mode, full-screen collapses the comment input to height 0
            // and the block margin to 0; otherwise they are 36dp and 12dp.
            ViewGroup.LayoutParams params = this.commentVideo.getLayoutParams();
            params.height = (int) (isFullScreen ? 0.0f : UIUtils2.dip2Px(ResUtil.getContext(), 36.0f));
            this.commentVideo.setLayoutParams(params);
            ViewGroup.LayoutParams layoutParams = this.mView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = (int) (isFullScreen ? 0.0f : UIUtils2.dip2Px(ResUtil.getContext(), 12.0f));
            }
            // The one-draw style replaces the 12dp margin with 48dp (0 when full-screen) and hides
            // the comment input for good.
            if (ActivityPageUtils.showOneDrawDetailStyle(getActivity())) {
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    if (!isFullScreen) {
                        bottomMarginDp = 48;
                    }
                    marginParams.bottomMargin = (int) UIUtils2.dip2Px(ResUtil.getContext(), (float) bottomMarginDp);
                    this.mView.setLayoutParams(layoutParams);
                }
                this.commentVideo.setVisibility(View.GONE);
                this.commentVideoVisible = false;
            }
        }
    }

    /**
     * True only for a non-null ad while the adapt value is positive and the ad matches
     * full-screen.
     */
    private boolean isFullScreenAd(SSAd ssAd) {
        if (PatchProxy.isSupport(new Object[]{ssAd}, this, changeQuickRedirect, false, 7754, new Class[]{SSAd.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ssAd}, this, changeQuickRedirect, false, 7754, new Class[]{SSAd.class}, Boolean.TYPE)).booleanValue();
        } else if (ssAd == null || !hasAdaptRes() || !ssAd.isMatchFullScreen()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Refreshes the like and share labels, publishes the comment count for updateCommentCount and
     * sets the like icon to its still frame without playing a transition. Stats that are null
     * leave everything untouched.
     */
    final void updateItemStats(Media data) throws Exception {
        MediaItemStats stats = data.getItemStats();
        if (stats != null) {
            this.mLikeVideoView.setText(formatCount(stats.getDiggCount(), ResUtil.getString(R.string.gn)));
            putData("COMMENT_COUNT", Integer.valueOf(stats.getCommentCount()));
            this.mTurnVideoView.setText(formatCount(stats.getShareCount(), ResUtil.getString(R.string.m8)));
            playLikeAnimation(data.getUserDigg() == 1);
        }
    }

    final void updateCommentCount(Integer count) throws Exception {
        this.mCommentsNumView.setText(formatCount(count.intValue(), ResUtil.getString(R.string.c6)));
    }

    /**
     * Uses two-frame ranges, 26 to 27 when liked and 0 to 1 when not, so the icon shows a resting
     * state when stats arrive.
     */
    private void playLikeAnimation(boolean isLiked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isLiked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7753, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isLiked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7753, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (isLiked) {
            this.likeVideoAnim.setMinAndMaxFrame(26, 27);
        } else {
            this.likeVideoAnim.setMinAndMaxFrame(0, 1);
        }
        this.likeVideoAnim.playAnimation();
    }

    /**
     * Plays a transition for a like change: frames 0 to 26 when the media became liked, and 27 to
     * 33 when it became unliked.
     */
    private void playUnlikeAnimation(boolean isLiked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isLiked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7752, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isLiked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7752, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (isLiked) {
            this.likeVideoAnim.setMinAndMaxFrame(0, 26);
        } else {
            this.likeVideoAnim.setMinAndMaxFrame(27, 33);
        }
        this.likeVideoAnim.playAnimation();
    }

    /**
     * Creates stats when the media has none, then writes the new digg count and user digg into the
     * Media, so later like taps read the updated state. The label uses CountDisplayUtil directly,
     * so a count of 0 is shown as a number rather than as formatCount's fallback text.
     */
    final void updateDiggState(DetailAction data) {
        MediaItemStats stats;
        Media media = getData(Media.class);
        if (data != null && media != null) {
            MediaItemStats itemStats = getData(Media.class).getItemStats();
            if (itemStats == null) {
                stats = new MediaItemStats();
            } else {
                stats = itemStats;
            }
            stats.setDiggCount(data.getDiggCount());
            media.setUserDigg(data.getUserDigg());
            media.setItemStats(stats);
            this.mLikeVideoView.setText(CountDisplayUtil.getDisplayCount(data.getDiggCount()));
            playUnlikeAnimation(data.getUserDigg() == 1);
        }
    }

    /**
     * Always makes the like, comment and repost layouts visible, then sets them to 0.48 alpha when
     * greyed or to full opacity otherwise.
     */
    final void updateActionAlpha(Boolean grey) throws Exception {
        this.mLikeVideoLayout.setVisibility(View.VISIBLE);
        this.mCommentsNumLayout.setVisibility(View.VISIBLE);
        this.mTurnVideoLayout.setVisibility(View.VISIBLE);
        if (grey.booleanValue()) {
            this.mLikeVideoLayout.setAlpha(0.48f);
            this.mCommentsNumLayout.setAlpha(0.48f);
            this.mTurnVideoLayout.setAlpha(0.48f);
            return;
        }
        this.mLikeVideoLayout.setAlpha(1.0f);
        this.mCommentsNumLayout.setAlpha(1.0f);
        this.mTurnVideoLayout.setAlpha(1.0f);
    }

    /**
     * Each author helper is passed to a putif whose condition checks that the author is not null.
     */
    static final void putAuthorIdShare(Media media, V3Utils.Submitter s) {
        s.putUserId(media.getAuthor().getId());
    }

    static final void putAuthorIdDislike(Media media, V3Utils.Submitter s) {
        s.putUserId(media.getAuthor().getId());
    }

    static final void putAuthorIdDownload(Media media, V3Utils.Submitter s) {
        s.putUserId(media.getAuthor().getId());
    }

    static final void putAuthorIdCommentInput(Media media, V3Utils.Submitter s) {
        s.putUserId(media.getAuthor().getId());
    }

    static final void putAuthorIdComment(Media media, V3Utils.Submitter s) {
        s.putUserId(media.getAuthor().getId());
    }

    /**
     * The hashtag and music helpers are passed to putif calls whose conditions check that the
     * hashtag or music is not null.
     */
    static final void putHashTag(Media media, V3Utils.Submitter s) {
        s.put("hashtag_content", media.getHashTag().getTitle());
        s.put("hashtag_id", media.getHashTag().getId());
    }

    static final void putMusic(Media media, V3Utils.Submitter s) {
        s.put("music", media.getMusic().getMusicName());
        s.put("music_id", media.getMusic().getId());
    }

    static final void putHashTagForDownload(Media media, V3Utils.Submitter s) {
        s.put("hashtag_content", media.getHashTag().getTitle());
        s.put("hashtag_id", media.getHashTag().getId());
    }

    static final void putMusicForDownload(Media media, V3Utils.Submitter s) {
        s.put("music", media.getMusic().getMusicName());
        s.put("music_id", media.getMusic().getId());
    }

    /**
     * A DETAIL_FAKE_DIGG_GUEST value of 1 sends the tap to the guest-capable onLikeAction; any
     * other value uses likeVideo, which requires login.
     */
    public void onLikeVideoClick(boolean fromLogin) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fromLogin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7742, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fromLogin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7742, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (SettingKeys2.DETAIL_FAKE_DIGG_GUEST.getValue().intValue() == 1) {
            onLikeAction();
        } else {
            likeVideo(fromLogin);
        }
    }

    /**
     * Shares the double-click key with onLikeAction and stops with a toast when there is no
     * network. Guests get a login prompt and do not like yet; logged-in users either log a cancel
     * event or record a like (as GUEST_LOGIN when fromLogin is true), then call digg.
     */
    private void likeVideo(boolean fromLogin) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fromLogin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7744, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fromLogin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7744, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.p8)) {
            if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
                ToastUtils2.displayToast(getActivity(), R.string.in);
                return;
            }
            Media media = getData(Media.class);
            if (!this.userCenter.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("enter_from", getString("event_page"));
                bundle.putString("source", "bottom");
                bundle.putString("v1_source", "like_video");
                bundle.putString("action_type", "video_like");
                // On successful login the click is replayed with fromLogin true; cancel does
                // nothing.
                this.userCenter.login(getActivity(), new ILogin.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(IUser user) {
                        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 7796, new Class[]{IUser.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 7796, new Class[]{IUser.class}, Void.TYPE);
                        } else {
                            DetailBottomActionBlock.this.onLikeVideoClick(true);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }, CoreSettingKeys.getLoginPromptForLike(), CoreSettingKeys.getLoginImageForLike(), -1, bundle);
                // Records a guest like attempt as soon as the prompt is shown, before the login
                // result is known.
                this.videoActionMocService.mocLike(BaseGuestMocService.UserStatus.GUEST, IVideoActionMocService.LikeActionType.BTN_CLICK, this);
            } else {
                if (media == null || media.getUserDigg() != 0) {
                    V1Utils.newEvent("cancel_like_video", "btn_cancel_like", media.getId()).source(getString("v1_source")).requestId(getString("request_id")).logPB(getString("log_pb")).submit();
                } else {
                    this.videoActionMocService.mocLike(fromLogin ? BaseGuestMocService.UserStatus.GUEST_LOGIN : BaseGuestMocService.UserStatus.LOGIN, IVideoActionMocService.LikeActionType.BTN_CLICK, this);
                }
                // Computed from the state before digg is called, so it tells autoplay whether this
                // tap likes the video.
                boolean isDigg = media != null && media.getUserDigg() == 0;
                this.fragmentViewModel.digg(this);
                this.autoPlayEventViewModel.setDiggVideo(isDigg);
            }
        }
    }

    /**
     * Bound to both the share and the repost layouts. With no network it only shows a toast;
     * otherwise it opens the share dialog for media that has an author.
     */
    @OnClick({2131494022, 2131494357})
    public void onShareClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7745, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7745, new Class[]{View.class}, Void.TYPE);
        } else if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils2.displayToast(getActivity(), R.string.in);
        } else {
            this.autoPlayEventViewModel.setExpandCommentOrShare(true);
            Media data = getData(Media.class);
            if (data != null && data.getAuthor() != null) {
                // Dislike is offered only when "extra_key_support_dislike" is true, copy link
                // always, save unless the download permission is DISABLE, and report only when the
                // current user is not the author.
                IShareDialog shareDialog = this.shareDialogHelper.build(getActivity(), new ShareableMedia(data, "item")).setRequestId(getData(FeedItem.class).resId).setSharePermission(SharePermissionUtils.getSharePermission(data)).setSource(getString("source")).setEnterFrom(getString("enter_from")).setShareDialogEventListener(this::onShareItemClick).addIf(getBoolean("extra_key_support_dislike"), ShareAction.DISLIKE, () -> dislikeVideo(data)).addAction(ShareAction.COPY_LINK, () -> queryShareLink(data)).addIf(SharePermission.DISABLE != SharePermissionUtils.getDownloadSharePermission(data), ShareAction.SAVE, () -> saveVideo(data)).addIf(this.userCenter.currentUserId() != data.getAuthor().getId(), ShareAction.REPORT, () -> onReportClick(data));
                shareDialog.show();
                // The expanding flag is set after show and cleared by the dismiss listener
                // attached next.
                this.autoPlayEventViewModel.setShareDialogExpanding(true);
                shareDialog.setDisMissListener(this::onShareDialogDismiss);
            }
        }
    }
}
