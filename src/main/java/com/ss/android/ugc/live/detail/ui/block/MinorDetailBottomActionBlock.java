/*
 * Runs the bottom bar of a detail page: a comment entry, a Lottie loading animation and an
 * optional play-progress bar. onViewCreated wires everything up. It binds views, observes the
 * activity-scoped DetailAdaptFullScreenViewModel to resize the bar, subscribes to the
 * "new_style_loading_bar" flag to switch between the animation and the progress bar, registers
 * with PlayerManager for progress, and listens for bottom-comment events. A tap on the comment
 * entry, or a matching comment event on the visible page, opens MinorDialogHelper's dialog.
 * onDestroyView removes the adaptRes observer and the progress listener.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.ViewOutlineProviderUtils;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.minor.dialog.MinorDialogHelper;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

public class MinorDetailBottomActionBlock extends ViewModelBlock implements PlayerManager.OnPlayProgressListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int ACTION_HEIGHT_DIP =
            (int) com.bytedance.common.utility.UIUtils2.dip2Px(ResUtil.getContext(), 44);

    @BindView(R.id.ma)
    TextView commentVideo;
    @BindView(R.id.mc)
    LottieAnimationView loadingAnim;
    IUserCenter userCenter;
    PlayerManager playerManager;

    /**
     * Looked up by id R.id.mb in bindProgressBar and may stay null when the layout lacks that
     * view, so every use checks for null.
     */
    private ProgressBar progressBar;
    /**
     * Found lazily in updateBottomLayout on its first ad-item call and then reused.
     */
    View commentContainer;
    private DetailAdaptFullScreenViewModel fullScreenViewModel;
    /**
     * Last position in milliseconds reported by onPlayProgress for the current item; progress for
     * other items does not touch it.
     */
    private long playProgress;

    private void observeBottomCommentEvent() {
        // When PatchProxy reports a replacement for this method, the call is dispatched there and
        // the body below is skipped; the same guard opens most methods here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8322, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8322, new Class[0], Void.TYPE);
            return;
        }
        // The view model is scoped to the activity, so any page in it can raise a comment event;
        // observing with the fragment as owner stops delivery when that fragment's lifecycle ends.
        DetailBottomCommentEventViewModel mDetailBottomCommentEventViewModel = ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class);
        mDetailBottomCommentEventViewModel.getBottomCommentEvent().observe(getFragment(), this::onCommentEventReceived);
    }

    /**
     * Falls back to 0 when the block has no FeedItem or the FeedItem has no item, so callers
     * comparing ids then compare against 0.
     */
    private long getItemId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8329, new Class[0], Long.TYPE)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8329, new Class[0], Long.TYPE);
        }
        long id = 0L;
        FeedItem feedItem = getData(FeedItem.class);
        if (feedItem != null && feedItem.item != null) {
            id = feedItem.item.getId();
        }
        return id;
    }

    @OnClick({R.id.ma})
    public void onCommentPublicClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8327, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8327, new Class[0], Void.TYPE);
            return;
        }
        // A second tap on the same view within 1000 ms is ignored, so rapid taps open the dialog
        // only once.
        if (ClickUtils.isDoubleClick(R.id.ma, 1000)) {
            return;
        }
        // The cast requires the host activity to be an AppCompatActivity, or it throws
        // ClassCastException.
        MinorDialogHelper.show((AppCompatActivity) getActivity());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8326, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8326, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8325, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8325, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // Undoes the registrations made in onViewCreated and bindProgressBar, so the adapt
        // observer and player callbacks do not reach this block after its view is gone.
        fullScreenViewModel.getAdaptRes().removeObserver(adaptResObserver);
        playerManager.removeOnPlayProgressListener(this);
    }

    private void bindProgressBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8323, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8323, new Class[0], Void.TYPE);
            return;
        }
        // mView is the view returned by onCreateView, so this must run after inflation.
        progressBar = mView.findViewById(R.id.mb);
        if (progressBar != null) {
            playerManager.addOnPlayProgressListener(this);
            // Each time FRAGMENT_USE_VISIBLE_HINT emits true, the bar is reset to 0, so a page
            // that becomes visible again starts with an empty bar until the next progress
            // callback.
            register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(this::resetProgressBar));
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8321, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8321, new Class[0], Void.TYPE);
            return;
        }
        // Binding must come first because loadingAnim and commentVideo are used just below and in
        // later steps.
        ButterKnife.bind(this, mView);
        ViewOutlineProviderUtils.roundCorner(loadingAnim, ResUtil.dp2Px(1));
        loadingAnim.setAnimation("loading_video.json");
        loadingAnim.loop(true);
        fullScreenViewModel = ViewModelProviders.of(getActivity()).get(DetailAdaptFullScreenViewModel.class);
        fullScreenViewModel.getAdaptRes().observe(getLifeCyclerOwner(), adaptResObserver);
        // Both subscriptions read the same flag: this one also swaps the progress bar's visibility
        // opposite to the animation, and the next one only drives the animation.
        register(getObservableNotNull("new_style_loading_bar", Boolean.class)
                        .subscribe(this::updateLoadingVisibility,
                                throwable -> throwable.printStackTrace()));
        register(getObservableNotNull("new_style_loading_bar", Boolean.class)
                        .subscribe(this::updateLoadingAnim,
                                throwable -> throwable.printStackTrace()));
        bindProgressBar();
        observeBottomCommentEvent();
        // Starts in the state of a positive adapt result, with the comment entry collapsed to zero
        // height, until adaptRes delivers a value.
        updateBottomLayout(true);
    }

    /**
     * Kept in a field so the same Observer instance is passed to observe and later to
     * removeObserver; a fresh method reference would not match and could not be removed.
     */
    private Observer<Integer> adaptResObserver = this::onAdaptResChanged;

    /**
     * A null value is ignored. A positive height, such as 47 dp in pixels, gives
     * updateBottomLayout(true), which collapses the comment entry; 0 gives false, which shows it
     * at 36 dp.
     */
    final void onAdaptResChanged(Integer res) {
        if (res == null) return;
        updateBottomLayout(res > 0);
    }

    /**
     * Declared to throw Exception so it fits the Rx subscribe consumer; true shows and starts the
     * looping animation, and false stops it and leaves it invisible but still taking space.
     */
    final void updateLoadingAnim(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            loadingAnim.setVisibility(View.VISIBLE);
            loadingAnim.playAnimation();
        } else {
            loadingAnim.cancelAnimation();
            loadingAnim.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True shows and plays the animation and hides the progress bar; false does the reverse, so
     * only one of the two is visible at a time.
     */
    final void updateLoadingVisibility(Boolean aBoolean) throws Exception {
        if (loadingAnim == null)
            return;
        if (aBoolean) {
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

    /**
     * Ignores null and false; only true clears the bar.
     */
    final void resetProgressBar(Boolean b) throws Exception {
        if (b != null && b)
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
    }

    /**
     * Acts only when the page's FRAGMENT_USE_VISIBLE_HINT is true and the event's id equals this
     * page's item id, so among pages sharing the activity only the visible one for that item
     * reacts.
     */
    final void onCommentEventReceived(Long itemId) {
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            if (itemId != null && itemId == getItemId()) {
                onCommentPublicClick();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 8320, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 8320, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // attachToRoot is false, so the block framework, not the inflater, adds the view to the
        // container.
        return inflater.inflate(R.layout.bd, container, false);
    }

    /**
     * Ad items always hide the comment entry, and when not visible they give the comment container
     * an 8 dp bottom margin. Other items set the entry height to 0 when visible or 36 dp
     * otherwise, and the root bottom margin to 0 or 12 dp.
     */
    private void updateBottomLayout(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8328, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8328, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        FeedItem feedItem = getData(FeedItem.class);
        if (FeedAdConverter.isAD(feedItem)) {
            FeedAdConverter.fromFeed(feedItem);
            boolean isVisible = visible;
            // The lookup happens only once; if R.id.pc is absent it stays null and the margin step
            // is skipped.
            if (commentContainer == null) {
                commentContainer = mView.findViewById(R.id.pc);
            }
            if (!isVisible && commentContainer != null) {
                commentVideo.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) commentContainer
                        .getLayoutParams();
                layoutParams.bottomMargin = (int) com.bytedance.common.utility.UIUtils2.dip2Px(getContext(), 8);
                commentContainer.setLayoutParams(layoutParams);
            }
            commentVideo.setVisibility(View.GONE);
        } else {
            // Note the inversion: visible=true means the adapt space is present, so the comment
            // entry is collapsed to zero height.
            ViewGroup.LayoutParams params = commentVideo.getLayoutParams();
            params.height = visible ? 0 : (int) com.bytedance.common.utility.UIUtils2.dip2Px(ResUtil.getContext(), 36);
            commentVideo.setLayoutParams(params);
            ViewGroup.LayoutParams editParams = mView.getLayoutParams();
            if (editParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) editParams).bottomMargin = visible ? 0 : (int) com.bytedance.common.utility.UIUtils2
                        .dip2Px(ResUtil.getContext(), 12);
            }
        }

    }

    @Override
    public void onPlayProgress(IPlayable iPlayable, long positionMs, long durationMs) {
        if (PatchProxy.isSupport(new Object[]{iPlayable, new Long(positionMs), new Long(durationMs)}, this, changeQuickRedirect, false, 8324, new Class[]{IPlayable.class, long.class, long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iPlayable, new Long(positionMs), new Long(durationMs)}, this, changeQuickRedirect, false, 8324, new Class[]{IPlayable.class, long.class, long.class}, Void.TYPE);
            return;
        }
        // Callbacks for other playables are ignored, so each page's bar tracks only its own item.
        if (iPlayable.getId() == getItemId()) {
            this.playProgress = positionMs;
            // The bar appears only for videos longer than 29000 ms. For a 60000 ms video at 30000
            // ms, max is 60000 and progress 30000, a half-filled bar; a 15000 ms video leaves it
            // untouched.
            if (progressBar != null && durationMs > 29000) {
                progressBar.setMax((int) durationMs);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress((int) positionMs);
            }
        }
    }
}
