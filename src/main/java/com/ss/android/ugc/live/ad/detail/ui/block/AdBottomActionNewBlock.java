/*
 * Drives the bottom action bar of an ad detail page: the like count and animation, the comment
 * count and comment entry, share, a loading indicator and a playback progress bar. onViewCreated
 * binds the views and then routes block data keys ("COMMENT_COUNT", "change_bg_color",
 * "event_pager_slide", "new_style_loading_bar" and others) and view model LiveData to the handle
 * methods. Most actions read the current FeedItem from block data again and convert it with
 * FeedAdConverter, and they do nothing when that yields no ad. The action view's bottom margin is
 * shared by the slide-up animator published as "slide_up_part2", applySlideUpDelay and
 * updateCommentVisibility, with slideUpDone recording whether the animator has run. Playback
 * progress arrives through the PlayerManager listener, which initProgressBar adds and
 * onDestroyView removes.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.text.TextUtils;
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
import com.ss.android.ugc.core.model.ad.SSAdDislikeReason;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.share.IShareDialogHelper;
import com.ss.android.ugc.core.utils.CountDisplayUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.ViewOutlineProviderUtils;
import com.ss.android.ugc.live.app.mode.PureModeHelper;
import com.ss.android.ugc.live.ad.detail.vm.VideoAdFragmentViewModel;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.detail.comment.cache.CommentCountCache;
import com.ss.android.ugc.live.detail.comment.vm.CommentPermission;
import com.ss.android.ugc.live.detail.vm.AutoPlayEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.core.commerce.DislikeEvent;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.setting.util.ActivityPageUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.live.widget.CommentTextWatcher;
import com.ss.android.ugc.livelite.R;

import java.util.Set;

/**
 * Implements OnPlayProgressListener so the player can push progress for the item shown in this
 * block.
 */
public class AdBottomActionNewBlock extends ViewModelBlock implements PlayerManager.OnPlayProgressListener {
    /**
     * Static redirect handle passed to every PatchProxy check together with a per-method index.
     * When a check reports support, the call goes to accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The bound view fields are filled by ButterKnife.bind in onViewCreated, so they are null
     * before that call.
     */
    @BindView(2131493570)
    LottieAnimationView likeVideoAnim;
    @BindView(2131493569)
    TextView mLikeVideoView;
    @BindView(2131494518)
    LottieAnimationView loadingAnim;
    @BindView(2131494358)
    TextView mTurnVideoView;
    @BindView(2131493145)
    TextView mCommentsNumView;
    @BindView(2131493142)
    TextView commentVideo;
    /**
     * Used only to delete the current item from the feed cache after a dislike result.
     */
    FeedCacheHelper feedItemRemover;
    /**
     * Looked up lazily from mView the first time the slide-up or margin code needs it. It stays
     * null when the inflated layout has no such view.
     */
    View actionView;
    IUserCenter userCenter;
    PlayerManager playerManager;
    IShareDialogHelper shareDialogHelper;
    /**
     * Stays null when the layout lacks the bar, and in that case no progress listener is
     * registered.
     */
    private ProgressBar progressBar;
    /**
     * Set to true on the first slide-up animation frame and cleared by applySlideUpDelay.
     * updateCommentVisibility reads it so it stops forcing the lowered 8dp start once the bar has
     * slid up.
     */
    private boolean slideUpDone;
    private VideoAdFragmentViewModel videoAdViewModel;
    private DetailAdaptFullScreenViewModel adaptFullScreenViewModel;
    private AutoPlayEventViewModel autoPlayEventViewModel;
    /**
     * Assigned in bindFeedItem only when the item converts to an ad. handleCommentEvent uses it to
     * match comment events to this page.
     */
    private FeedItem feedItem;

    /**
     * Runs on each FeedItem update and ignores non-ad items, which leave the previous feedItem in
     * place. It republishes the cached comment count under COMMENT_COUNT, which the subscription
     * in onViewCreated hands on to handleCommentCount, and it shows the like count with its
     * resting frame.
     */
    final void bindFeedItem(FeedItem feedItem) throws Exception {
        SSAd ssAd = FeedAdConverter.fromFeed(feedItem);
        if (ssAd == null) {
            return;
        }
        this.feedItem = feedItem;
        int commentCount = CommentCountCache.getInstance(getContext()).getCommentCount(ssAd.getId());
        putData("COMMENT_COUNT", Integer.valueOf(commentCount));
        mLikeVideoView.setText(formatCount(ssAd.getDiggCount(), ResUtil.getString(R.string.gn)));
        // Only a userDigg of 1 counts as liked here; any other value shows the unliked frame.
        playLikeAnimation(ssAd.getUserDigg() == 1);
    }

    /**
     * Observed only in the one-draw detail style. Any non-null result removes the current item
     * from the feed cache under its FeedDataKey, passing the item's mix id (an empty string when
     * no item is bound), and then shows a toast.
     */
    final void handleDislikeEvent(DislikeEvent dislikeEvent) {
        if (dislikeEvent != null) {
            Item item = getData(FeedItem.class) == null ? null : getData(FeedItem.class).item;
            String logPb = item == null ? "" : item.getMixId();
            feedItemRemover.deleteItem(getData(FeedDataKey.class), logPb);
            ToastUtils2.displayToast(getActivity(), R.string.zr);
        }
    }

    final void handleCommentEvent(Long publishCommentId) {
        // Acts only when the event carries the bound item's id and FRAGMENT_USE_VISIBLE_HINT is
        // true. The view model is activity-scoped, so other pages receive the same event and must
        // ignore it.
        if (publishCommentId != null && feedItem != null && feedItem.item != null && publishCommentId == feedItem.item.getId()) {
            if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                onCommentPublicClick();
            }
        }
    }

    /**
     * A positive value means the page is in adapted full screen. Null values are skipped.
     */
    final void handleAdaptRes(Integer adaptFullScreen) {
        if (adaptFullScreen != null) {
            updateCommentVisibility(adaptFullScreen > 0);
        }
    }

    /**
     * Swaps the looping loading animation with the progress bar. While loading, the bar becomes
     * INVISIBLE, so it keeps its space. When loading ends, the animation is cancelled and the bar
     * shown again. Nothing happens before the views are bound.
     */
    final void handleLoading(Boolean showLoading) throws Exception {
        if (loadingAnim != null) {
            if (showLoading) {
                loadingAnim.setVisibility(View.VISIBLE);
                loadingAnim.playAnimation();
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            } else {
                loadingAnim.cancelAnimation();
                loadingAnim.setVisibility(View.INVISIBLE);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setBackgroundByMode(int mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, 5150, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, 5150, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Modes 0 and 1 each select a resource colour; any other mode leaves the background
        // unchanged.
        switch (mode) {
            case 0:
                mView.setBackgroundColor(mContext.getResources().getColor(R.color.nl));
                break;

            case 1:
                mView.setBackgroundColor(mContext.getResources().getColor(R.color.k));
                break;
            default:
                break;

        }
    }

    /**
     * Returns true only when the page is in adapted full screen and the ad itself matches full
     * screen. A null ad gives false.
     */
    private boolean isFullScreenAd(SSAd ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, 5141, new Class[]{SSAd.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, 5141, new Class[]{SSAd.class}, Boolean.TYPE);
        }
        if (ad == null) {
            return false;
        }
        return isAdaptFullScreen() && ad.isMatchFullScreen();
    }

    private boolean isAdaptFullScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5142, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5142, new Class[0], Boolean.TYPE);
        }

        // Reads the activity-scoped value directly, so this must run after onViewCreated has
        // assigned adaptFullScreenViewModel.
        Integer adaptFullScreen = adaptFullScreenViewModel.getAdaptRes().getValue();
        return adaptFullScreen != null && adaptFullScreen > 0;
    }

    private long getFeedItemId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5153, new Class[0], Long.TYPE)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5153, new Class[0], Long.TYPE);
        }
        FeedItem item = getData(FeedItem.class);
        // Returns 0 when no item or inner item is bound.
        return item == null || item.item == null ? 0 : item.item.getId();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5154, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5154, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // Stops progress callbacks once this block's view is destroyed.
        playerManager.removeOnPlayProgressListener(this);
    }

    private void initProgressBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5136, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5136, new Class[0], Void.TYPE);
            return;
        }

        progressBar = (ProgressBar) mView.findViewById(R.id.mb);
        // Only when the bar exists does the block listen for play progress and reset the bar each
        // time FRAGMENT_USE_VISIBLE_HINT emits true.
        if (progressBar != null) {
            playerManager.addOnPlayProgressListener(this);
            register(this.getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(this::handleProgressReset));
        }
    }

    @OnClick(R.id.ma)
    public void onCommentPublicClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5137, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5137, new Class[0], Void.TYPE);
            return;
        }
        if (ClickUtils.isDoubleClick(R.id.ma, 1000)) {
            return;
        }
        if (CommentPermission.isDisallowWithTime()) {
            ToastUtils2.displayToast(mContext, mContext.getString(R.string.dh));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils2.displayToast(getContext(), R.string.j6);
            return;
        }
        autoPlayEventViewModel.setExpandCommentOrShare(true);
        notifyData("DETAIL_PUBLISH_COMMENT");
    }

    @OnClick(R.id.p6)
    public void onCommentViewClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5138, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5138, new Class[0], Void.TYPE);
            return;
        }
        if (ClickUtils.isDoubleClick(R.id.p6, 1000)) {
            return;
        }
        // Only an ad item shows the comment list, but the expand flag and the comment log call run
        // in either case.
        SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));
        if (ad != null) {
            notifyData("DETAIL_COMMENT_LIST_SHOW");
        }
        autoPlayEventViewModel.setExpandCommentOrShare(true);

        mocDrawCommentEvent(ad);
    }

    @OnClick(R.id.p8)
    public void onLikeVideoClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5139, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5139, new Class[0], Void.TYPE);
            return;
        }
        if (ClickUtils.isDoubleClick(R.id.p8)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils2.displayToast(getActivity(), R.string.in);
        } else {
            if (!userCenter.isLogin()) {
                // Both login callbacks are empty, so a successful login does not like the video by
                // itself.
                userCenter.login(getActivity(), new ILogin.Callback() {
                    @Override
                    public void onSuccess(IUser user) {

                    }

                    @Override
                    public void onCancel() {

                    }
                }, CoreSettingKeys.getLoginPromptForLike(), CoreSettingKeys.getLoginImageForLike());
            } else if (videoAdViewModel != null) {
                SSAd ssAd = FeedAdConverter.fromFeed(getData(FeedItem.class));
                // Computed before digg() so it reflects the state before the toggle. A userDigg of
                // 0 means this tap likes, giving setDiggVideo(true); a userDigg of 1 means it
                // unlikes, giving false.
                boolean isDigg = ssAd != null && ssAd.getUserDigg() == 0;
                videoAdViewModel.digg(this);
                autoPlayEventViewModel.setDiggVideo(isDigg);
            }
        }
    }

    /**
     * Builds an animator only for an ad with a positive slide-up delay that is not pure-show and
     * not full screen, and only if the action view exists; in every other case it returns null.
     * The animator runs from 0 to 1 and moves the action view on each frame through
     * onSlideUpUpdate. This block neither starts it nor sets its duration.
     */
    private ValueAnimator createSlideUpAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5134, new Class[0], ValueAnimator.class)) {
            return (ValueAnimator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5134, new Class[0], ValueAnimator.class);
        }

        SSAd ssAd = FeedAdConverter.fromFeed(getData(FeedItem.class));
        if (ssAd != null) {
            if (ssAd.getButtonSlideUpDelay() > 0 && !ssAd.isPureshow()) {

                boolean adaptFullScreen = isFullScreenAd(ssAd);
                if (adaptFullScreen) {
                    return null;
                }
                if (actionView == null) {
                    actionView = mView.findViewById(R.id.pc);
                }
                if (actionView == null) {
                    return null;
                }


                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.0f);
                animator.addUpdateListener(this::onSlideUpUpdate);
                return animator;
            }

        }
        return null;
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5133, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5133, new Class[0], Void.TYPE);
            return;
        }

        super.onViewCreated();
        ButterKnife.bind(this, mView);
        videoAdViewModel = getViewModel(VideoAdFragmentViewModel.class);

        if (!PureModeHelper.isPureMode()) {
            likeVideoAnim.setAnimation("new_like_video13.json");
        } else {
            likeVideoAnim.setAnimation("new_like_video13.json");

            SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));

            if (ad != null) {
                ad.setButtonSlideUpDelay(0f);
            }
        }
        // Rounds the loading animation's corners by 1dp. It loops until handleLoading cancels it.
        ViewOutlineProviderUtils.roundCorner(loadingAnim, ResUtil.dp2Px(1f));
        loadingAnim.setAnimation("loading_video.json");
        loadingAnim.loop(true);
        // Under a time-based comment ban, the comment entry shows a different prompt text.
        if (CommentPermission.isDisallowWithTime()) {
            commentVideo.setText(R.string.a2z);
        }
        commentVideo.addTextChangedListener(new CommentTextWatcher(commentVideo));
        register(getObservableNotNull(FeedItem.class).subscribe(this::bindFeedItem, e -> {

        }));
        register(getObservableNotNull("COMMENT_COUNT", Integer.class).subscribe(this::handleCommentCount, e -> {

        }));

        // Like results arrive through LiveData bound to the block's lifecycle owner.
        videoAdViewModel.getDiggResult().observe(getLifeCyclerOwner(), this::handleDiggResult);

        register(this.getObservable("change_bg_color", Integer.class).subscribe(this::handleBackgroundEvent, throwable -> {

        }));
        // Dislike handling is wired only in the one-draw detail style. The ad dislike subject is
        // requested with this block's ad_position value.
        if (ActivityPageUtils.showOneDrawDetailStyle(getActivity())) {
            videoAdViewModel.getDislikeResult().observe(getLifeCyclerOwner(), this::handleDislikeEvent);
            register(Graph.combinationGraph().provideIAdDislikeSubject().adDislikeSubject(getInt("ad_position")).subscribe(this::handleAdDislikeEvent, throwable -> {

            }));
        }
        initProgressBar();

        // Activity-scoped, so every block in the activity shares it. It has to be set before
        // getAdaptRes is read below.
        adaptFullScreenViewModel = ViewModelProviders.of(getActivity()).get(DetailAdaptFullScreenViewModel.class);

        DetailBottomCommentEventViewModel bottomCommentEventViewModel = ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class);
        bottomCommentEventViewModel.getBottomCommentEvent().observe(getLifeCyclerOwner(), this::handleCommentEvent);

        adaptFullScreenViewModel.getAdaptRes().observe(getLifeCyclerOwner(), this::handleAdaptRes);

        Integer adaptFullScreen = adaptFullScreenViewModel.getAdaptRes().getValue();
        // The comment entry starts from the current full-screen state. Later changes arrive through
        // handleAdaptRes.
        updateCommentVisibility(adaptFullScreen != null && adaptFullScreen > 0);
        // Other readers of slide_up_part2 receive null when no slide-up applies to this ad.
        putData("slide_up_part2", createSlideUpAnimator());


        // Each pager slide event puts the action view back at its lowered start and clears
        // slideUpDone for the next animation.
        register(this.getObservable("event_pager_slide", Long.class).subscribe(this::handleSlideUpDelayEvent, throwable -> {

        }));
        register(this.getObservableNotNull("new_style_loading_bar", Boolean.class).subscribe(this::handleLoading, throwable -> {

        }));
        // Also activity-scoped, and shared by the click handlers that set the expand and digg
        // flags.
        autoPlayEventViewModel = ViewModelProviders.of(getActivity()).get(AutoPlayEventViewModel.class);
    }


    /**
     * Clears the bar to 0 when the page becomes the visible one, so the new item does not show the
     * old item's progress.
     */
    final void handleProgressReset(Boolean reset) throws Exception {
        if (reset != null && reset) {
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
        }
    }

    final void handleCommentCount(Integer count) throws Exception {
        // A count of zero or less shows the empty-state text instead of a number.
        mCommentsNumView.setText(formatCount(count, ResUtil.getString(R.string.c6)));
    }

    private void handleAdDislike(AdDislikeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 5144, new Class[]{AdDislikeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 5144, new Class[]{AdDislikeEvent.class}, Void.TYPE);
            return;
        }
        SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));
        // Acts only when the event's id equals the current ad's id. It forwards the joined reason
        // ids and the event's log extra to the view model.
        if (event != null && ad != null && event.getId() == ad.getId()) {
            if (videoAdViewModel != null) {
                videoAdViewModel.dislikeAd(getContext(), event.getId(), joinDislikeReasons(event.getReasons()), event.getLogExtra());
            }
        }
    }

    /**
     * Skips null reasons and reasons with empty ids, and joins the rest with commas in the set's
     * iteration order. For example, ids 3, empty and 7 give "3,7". A null or empty set returns an
     * empty string.
     */
    private String joinDislikeReasons(Set<SSAdDislikeReason> reasons) {
        if (PatchProxy.isSupport(new Object[]{reasons}, this, changeQuickRedirect, false, 5145, new Class[]{Set.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{reasons}, this, changeQuickRedirect, false, 5145, new Class[]{Set.class}, String.class);
        }
        if (reasons == null || reasons.isEmpty()) {
            return "";
        }
        StringBuilder reasonBuilder = new StringBuilder();
        boolean first = true;
        for (SSAdDislikeReason reason : reasons) {
            if (reason != null && !TextUtils.isEmpty(reason.getId())) {
                // first tracks whether any id has been written yet, not the loop position, so a
                // skipped leading reason leaves no leading comma.
                if (first) {
                    first = false;
                } else {
                    reasonBuilder.append(",");
                }
                reasonBuilder.append(reason.getId());
            }
        }
        return reasonBuilder.toString();
    }

    /**
     * Nothing changes for non-ad items or in pure mode. Otherwise the action view gets an 8dp
     * bottom margin while a slide-up is still pending (positive delay, not yet animated, not
     * hidden), and a 52dp margin when the ad has no slide-up delay. The entry's final visibility
     * then depends on whether the item is a native ad or the one-draw style is active.
     */
    private void updateCommentVisibility(boolean hide) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5143, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5143, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        SSAd ssAd = FeedAdConverter.fromFeed(getData(FeedItem.class));

        // A full-screen request only stands for an ad that itself matches full screen. For
        // example, a positive adapt value with an ad that does not match gives hide false.
        hide = hide && ssAd != null && ssAd.isMatchFullScreen();
        if (ssAd == null || PureModeHelper.isPureMode()) {
            return;
        }
        if (actionView == null) {
            actionView = mView.findViewById(R.id.pc);
        }
        // 8dp is the lowered start position, which the slide-up animator later raises to 52dp.
        if (!hide && actionView != null && ssAd.getButtonSlideUpDelay() > 0 && !slideUpDone) {
            commentVideo.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) actionView.getLayoutParams();
            params.bottomMargin = (int) UIUtils2.dip2Px(getContext(), 8f);
            actionView.setLayoutParams(params);
        } else if (ssAd.getButtonSlideUpDelay() == 0) {
            commentVideo.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) actionView.getLayoutParams();
            params.bottomMargin = (int) UIUtils2.dip2Px(getContext(), 52f);
            actionView.setLayoutParams(params);
        }

        // This overrides the GONE set above. A native ad keeps the entry's space with INVISIBLE
        // unless it is hidden for full screen, which uses GONE. The one-draw style always keeps
        // the space, and other cases remove it.
        if (FeedAdConverter.isNativeAd(getData(FeedItem.class))) {
            commentVideo.setVisibility(hide ? View.GONE : View.INVISIBLE);
        } else if (ActivityPageUtils.showOneDrawDetailStyle(getActivity())) {
            commentVideo.setVisibility(View.INVISIBLE);
        } else {
            commentVideo.setVisibility(View.GONE);

        }

    }


    /**
     * The ad's own slide-up delay decides whether the margin is reset. Non-ad and full-screen
     * items are left untouched, and for all others slideUpDone is cleared before any margin
     * change.
     */
    private void applySlideUpDelay(long delayMills) {
        if (PatchProxy.isSupport(new Object[]{delayMills}, this, changeQuickRedirect, false, 5140, new Class[]{long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{delayMills}, this, changeQuickRedirect, false, 5140, new Class[]{long.class}, Void.TYPE);
            return;
        }
        SSAd ssAd = FeedAdConverter.fromFeed(getData(FeedItem.class));
        if (ssAd == null) {
            return;
        }
        boolean adaptFullScreen = isFullScreenAd(ssAd);
        if (adaptFullScreen) {
            return;
        }
        slideUpDone = false;
        if (actionView == null) {
            actionView = mView.findViewById(R.id.pc);
        }
        // Puts the action view back at the lowered 8dp start for a positive delay outside pure
        // mode.
        if (ssAd.getButtonSlideUpDelay() > 0 && actionView != null && !PureModeHelper.isPureMode()) {
            commentVideo.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) actionView.getLayoutParams();
            params.bottomMargin = (int) UIUtils2.dip2Px(getContext(), 8f);
            actionView.setLayoutParams(params);
        }
    }

    /**
     * Sets slideUpDone on the first frame. The animated value is inverted before computing the
     * margin: at 0 the margin is 52 - 44 = 8dp, at 0.5 it is 52 - 22 = 30dp, and at 1 it is the
     * full 52dp.
     */
    final void onSlideUpUpdate(ValueAnimator animator) {
        Float value = (Float) animator.getAnimatedValue();
        slideUpDone = true;
        if (value != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) actionView.getLayoutParams();
            //垂直方向移动比例
            params.bottomMargin = computeBottomMargin(1f - value);
            actionView.setLayoutParams(params);
        }
    }


    /**
     * Returns 52dp minus 44dp scaled by value, with each converted to pixels and truncated to int.
     * A value of 1 gives 8dp, and 0 or null gives 52dp.
     */
    private int computeBottomMargin(Float value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 5135, new Class[]{Float.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 5135, new Class[]{Float.class}, Integer.TYPE);
        }
        int fullHeight = (int) UIUtils2.dip2Px(getContext(), 52f);
        if (value != null) {
            int delta = (int) (UIUtils2.dip2Px(getContext(), 44f) * value);
            return fullHeight - delta;
        }
        return fullHeight;
    }

    /**
     * true means the like took effect and false that it was cancelled. The ad's count and userDigg
     * are updated locally by one, a like or like_cancel event is logged, the label is refreshed
     * and the transition played. For example, a count of 9 becomes 10 on a like. A null result or
     * a non-ad item changes nothing.
     */
    final void handleDiggResult(Boolean digged) {
        SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));
        if (digged == null || ad == null) {
            return;
        }

        if (digged) {
            ad.setDiggCount(ad.getDiggCount() + 1);
            ad.setUserDigg(1);
            AdButtonFormatter.mocAdCommonEvent(getContext(), ad, "draw_ad", "like", 6, false);

        } else {
            ad.setDiggCount(ad.getDiggCount() - 1);
            ad.setUserDigg(0);
            AdButtonFormatter.mocAdCommonEvent(getContext(), ad, "draw_ad", "like_cancel", 6, false);
        }

        mLikeVideoView.setText(formatCount(ad.getDiggCount(), ResUtil.getString(R.string.gn)));
        playDiggAnimation(digged);
    }


    private void playDiggAnimation(boolean digg) {
        if (PatchProxy.isSupport(new Object[]{new Byte(digg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5148, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(digg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5148, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // Frames 0–26 play for a like and 27–33 for an unlike, as a transition between the two
        // states.
        if (digg) {
            likeVideoAnim.setMinAndMaxFrame(0, 26);
        } else {
            likeVideoAnim.setMinAndMaxFrame(27, 33);
        }
        likeVideoAnim.playAnimation();
    }

    /**
     * Used when an item is bound. A one-frame range (26–27 when liked, 0–1 when not) jumps to the
     * resting state instead of animating.
     */
    private void playLikeAnimation(boolean digg) {
        if (PatchProxy.isSupport(new Object[]{new Byte(digg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5149, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(digg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5149, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        if (digg) {
            likeVideoAnim.setMinAndMaxFrame(26, 27);
        } else {
            likeVideoAnim.setMinAndMaxFrame(0, 1);
        }
        likeVideoAnim.playAnimation();
    }

    final void handleAdDislikeEvent(AdDislikeEvent result) {
        handleAdDislike(result);
    }

    /**
     * Receives change_bg_color values. Only modes 0 and 1 have an effect.
     */
    final void handleBackgroundEvent(int mode) {
        setBackgroundByMode(mode);
    }

    private void mocDrawCommentEvent(SSAd ssAd) {
        if (PatchProxy.isSupport(new Object[]{ssAd}, this, changeQuickRedirect, false, 5151, new Class[]{SSAd.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ssAd}, this, changeQuickRedirect, false, 5151, new Class[]{SSAd.class}, Void.TYPE);
        } else {
            // Unlike the like and share logs, this call passes an extra true flag.
            AdButtonFormatter.mocAdCommonEvent(getContext(), ssAd, "draw_ad", "comment", 6, false, true);
        }
    }

    /**
     * Receives event_pager_slide values and hands them on to applySlideUpDelay.
     */
    final void handleSlideUpDelayEvent(long id) {
        applySlideUpDelay(id);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 5132, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 5132, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Pure mode inflates a different layout, so the later lookups for the progress bar and
        // action view are null-checked.
        return !PureModeHelper.isPureMode() ? inflater.inflate(R.layout.cr, parent, false) : inflater.inflate(R.layout.cq, parent, false);
    }

    private static String formatCount(int count, String emptyText) {
        if (PatchProxy.isSupport(new Object[]{count, emptyText}, null, changeQuickRedirect, true, 5147, new Class[]{int.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{count, emptyText}, null, changeQuickRedirect, true, 5147, new Class[]{int.class, String.class}, String.class);
        }
        // When INTERACT_ADD_TEXT is 0, the empty text becomes a single space, so a zero count
        // shows a blank label instead of the placeholder.
        if (SettingKeys2.INTERACT_ADD_TEXT.getValue() == 0) {
            emptyText = " ";
        }
        // Positive counts use CountDisplayUtil's display form. For example, a count of 0 with the
        // setting at 1 returns the emptyText passed in.
        if (count > 0) {
            return CountDisplayUtil.getDisplayCount(count);
        }
        return emptyText;
    }

    @OnClick({R.id.re, R.id.pd})
    public void onShareClick(View itemView) {
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, 5146, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, 5146, new Class[]{View.class}, Void.TYPE);
            return;
        }
        SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));
        if (ad != null) {
            autoPlayEventViewModel.setExpandCommentOrShare(true);
            AdButtonFormatter.mocAdCommonEvent(getContext(), ad, "draw_ad", "share", 6, false);
            UIUtils2.displayToast(getContext(), R.string.t_);

        }
    }

    @Override
    public void onPlayProgress(IPlayable playable, long progress, long duration) {
        if (PatchProxy.isSupport(new Object[]{playable, progress, duration}, this, changeQuickRedirect, false, 5152, new Class[]{IPlayable.class, long.class, long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playable, progress, duration}, this, changeQuickRedirect, false, 5152, new Class[]{IPlayable.class, long.class, long.class}, Void.TYPE);
            return;
        }
        if (playable.getId() != getFeedItemId()) {
            return;
        }

        // the progress bar is only shown for videos longer than 29 seconds
        if (progressBar != null && duration > 29000l) {
            // The bar's max is the duration in milliseconds. For example, a progress of 15000 out
            // of 60000 fills a quarter of the bar.
            progressBar.setMax((int) duration);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress((int) progress);
        }
    }
}
