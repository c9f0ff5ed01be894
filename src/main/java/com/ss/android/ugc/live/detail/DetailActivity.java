/*
 * Shows the video detail screen for one feed entry, chosen by a FeedDataKey and mixId that come
 * from Intent extras, and hosts it as a DetailFragments placed into the layout. onCreate reads the
 * extras, resolves which item to show, trims preloading to that item and builds the content view.
 * When the previous activity's root view can be found, the detail view is wrapped in a
 * SlideFrameLayout: sliding it moves a snapshot of the previous screen, and sliding nearly all the
 * way away finishes the activity. When a ZoomInfo extra is present, entry runs a zoom and
 * background-alpha animation instead of the plain background. Touch, key, focus, back and finish
 * events are forwarded to the fragment, and a popup subscription lives from onStart to onStop.
 */
package com.ss.android.ugc.live.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.bytedance.ies.uikit.util.RtlUtils;
import com.bytedance.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.login.ISupportFullScreenLogin;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.popup.PopupModel;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.CrashFixUtil;
import com.ss.android.ugc.core.utils.statusbar.IESStatusBarUtil;
import com.ss.android.ugc.core.widget.SlideFrameLayout;
import com.ss.android.ugc.core.widget.VerticalViewPager;
import com.ss.android.ugc.live.detail.moc.IFinishAction;
import com.ss.android.ugc.live.detail.vm.RedpacketProgressViewModel;
import com.ss.android.ugc.live.detail.widget.DetailHost;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;
import com.ss.android.ugc.livelite.R;

public class DetailActivity extends DiAppCompatActivity implements ISupportFullScreenLogin, DetailHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Alpha steps passed to ZoomAnimationUtils.startBackgroundAlphaAnim for backgroundDrawable;
     * they run from 0 to 255, the full drawable alpha range.
     */
    private static final int[] BACKGROUND_ALPHAS = {0, 10, 15, 20, 255};
    /**
     * Assigned only in setupLayout's branch where a previous root view exists; otherwise it stays
     * null, so every use checks it or runs only on that branch.
     */
    public SlideFrameLayout layout;
    VerticalViewPager viewPager;
    /**
     * Read without a null check in cancelPreloadForCurrent, so it must be set before onCreate's
     * body runs.
     */
    FeedCacheHelper feedDataCenter;
    /**
     * Used without null checks in finish and cancelPreloadForCurrent.
     */
    IPreloadService preloadService;
    @com.bytedance.router.annotation.Autowired(name = "enter_from")
    String enterFrom;
    @com.bytedance.router.annotation.Autowired(name = "source")
    String source;
    @com.bytedance.router.annotation.Autowired(name = "v1_source")
    String v1Source;
    @com.bytedance.router.annotation.Autowired(name = "extra_key_detail_type")
    FeedDataKey feedDataKey;
    @com.bytedance.router.annotation.Autowired(name = "extra_key_id")
    long id;
    @com.bytedance.router.annotation.Autowired(name = "extra_mix_id")
    String mixId;
    @com.bytedance.router.annotation.Autowired(name = "com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE")
    int mPushType = 2;
    @com.bytedance.router.annotation.Autowired(name = "extra_live_detail_zoom_info")
    ZoomAnimationUtils.ZoomInfo startInfo;
    @com.bytedance.router.annotation.Autowired(name = "extra_key_detail_push_slide")
    boolean mPushSlide;
    @com.bytedance.router.annotation.Autowired(name = "go_detail_from_launch")
    boolean goDetailFromLaunch;
    /**
     * Source of the previous activity in findPreviousRootView; its result decides whether the
     * slide layout and enter animation are used at all.
     */
    ActivityMonitor activityMonitor;
    /**
     * Notified with SLIDE_FINISH just before the activity finishes from a slide.
     */
    IFinishAction finishAction;
    private ViewPropertyAnimator zoomAnimator;
    private DetailFragments detailFragments;
    private RedpacketProgressViewModel redpacketProgressViewModel;
    private io.reactivex.disposables.Disposable popupSubscription;
    /**
     * Holds the posted startZoomUpExit callback that startEnterAnimation schedules on the layout.
     */
    private Runnable delayedStartRunnable;
    /**
     * Created in onCreate from color l2 and shared by applyBackground and the background alpha
     * animation, so the animation changes the same drawable the layout shows.
     */
    private ColorDrawable backgroundDrawable;
    /**
     * Static, so it is shared by every DetailActivity instance. It becomes true only once a zoom
     * animator has actually started, and goes false when that animator ends or when the 3000 ms
     * delayed clearZoomAnimating runs, whichever comes first.
     */
    static boolean zoomAnimating = false;

    public DetailActivity() {
    }

    /**
     * Passed as a method reference to postDelayed so the shared flag can be reset without a live
     * animator.
     */
    static final void clearZoomAnimating() {
        zoomAnimating = false;
    }

    @Override
    public DetailFragments getDetailFragments() {
        return this.detailFragments;
    }

    @Override
    public Object getQualityScene() {
        return HotsoonUserScene.Detail.API;
    }

    @Override
    public boolean isNeedChangeStatusBarColor() {
        return false;
    }

    @Override
    public boolean isNeedChangeStatusBarLightMode() {
        return false;
    }

    @Override
    public int showToastType() {
        return 1;
    }

    /**
     * True when no ZoomInfo extra came in. This picks the plain window background in onCreate and
     * the no-zoom branch in startEnterAnimation.
     */
    private boolean hasNoStartInfo() {
        return this.startInfo == null;
    }

    /**
     * The null check matters because layout is null whenever no previous root view was found.
     */
    private void applyBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6791, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6791, new Class[0], Void.TYPE);
        } else if (this.layout != null) {
            this.layout.setBackgroundDrawable(this.backgroundDrawable);
        }
    }

    /**
     * When this activity is the root of its task, for instance launched directly into a fresh
     * task, finishing it would leave nothing behind. MainActivity is therefore started, with
     * CLEAR_TOP so an existing instance in the task is reused rather than stacked.
     */
    private void returnToMainIfRoot() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6797, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6797, new Class[0], Void.TYPE);
        } else if (this.isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        }
    }

    /**
     * Runs on entry, not exit: startEnterAnimation posts it 40 ms after creation. It shows the
     * background, starts the alpha animation over BACKGROUND_ALPHAS and zooms the layout from the
     * ZoomInfo rectangle. It does nothing when layout is null.
     */
    final void startZoomUpExit() {
        if (this.layout != null) {
            this.applyBackground();
            if (this.layout != null) {
                // Value 1 is ViewGroup.PERSISTENT_ANIMATION_CACHE, which keeps the drawing cache
                // for the animation.
                this.layout.setPersistentDrawingCache(1);
            }

            ZoomAnimationUtils.startBackgroundAlphaAnim(this.layout, this.backgroundDrawable, BACKGROUND_ALPHAS);
            this.zoomAnimator = ZoomAnimationUtils.startZoomUpAnim(this.startInfo, this.layout, new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    DetailActivity.zoomAnimating = false;
                }
            });
            // The flag is set only when an animator exists, so a null result cannot leave
            // zoomAnimating true with no end callback coming.
            if (this.zoomAnimator != null) {
                zoomAnimating = true;
            }
        }

    }

    /**
     * Sets the exit animation type for right-to-left versus left-to-right apps before finishing.
     * The fragment is told first, then the activity finishes, and only afterwards is every pending
     * preload cancelled.
     */
    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6795, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6795, new Class[0], Void.TYPE);
        } else {
            if (RtlUtils.isAppRTL(this)) {
                this.mActivityAnimType = 3;
            } else {
                this.mActivityAnimType = 0;
            }

            if (this.detailFragments != null) {
                this.detailFragments.finish();
            }

            super.finish();
            this.preloadService.cancelAllPreload();
        }
    }

    /**
     * The superclass handles back first, and may end in finish above. Then the fragment is
     * notified, and finally MainActivity is launched if this was the task root.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6796, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6796, new Class[0], Void.TYPE);
        } else {
            super.onBackPressed();
            if (this.detailFragments != null) {
                this.detailFragments.onBackPressed();
            }

            this.returnToMainIfRoot();
        }
    }

    /**
     * Each start subscribes anew to VIDEO_DETAIL popups, shown through showPopup, and subscription
     * errors are only printed. Any throwable during start goes to CrashFixUtil instead of
     * propagating.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6801, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6801, new Class[0], Void.TYPE);
        } else {
            try {
                super.onStart();
                this.popupSubscription = PopupCenter.inst().getPopupModel(PopupScene.VIDEO_DETAIL).subscribe(this::showPopup, Throwable::printStackTrace);
            } catch (Throwable throwable) {
                CrashFixUtil.onActivityStartFailed(this, throwable);
            }

        }
    }

    /**
     * Disposing here pairs with the subscription made in each onStart, so no popup is shown while
     * the activity is stopped and subscriptions do not pile up across restarts.
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6802, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6802, new Class[0], Void.TYPE);
        } else {
            super.onStop();
            if (this.popupSubscription != null && !this.popupSubscription.isDisposed()) {
                this.popupSubscription.dispose();
            }

        }
    }

    /**
     * Below API 23 the window goes full-screen; from API 23 the status bar is made translucent
     * instead. It is called from onCreate and again whenever the slide returns to offset 0.
     */
    public void setVideoDetailStatusBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6794, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6794, new Class[0], Void.TYPE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            IESStatusBarUtil.translucentStatusBar(this.getWindow(), false);
        }
    }

    /**
     * Does nothing when there is no previous root view, which is also the case where layout is
     * null. Without ZoomInfo, the background is applied and the layout is shown at once. With
     * ZoomInfo, the layout may be hidden, depending on the DETAIL_ZOOM_ANIM_OP setting, and
     * startZoomUpExit is posted 40 ms later.
     */
    private void startEnterAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6790, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6790, new Class[0], Void.TYPE);
        } else {
            View prevRootView = this.findPreviousRootView();
            if (prevRootView != null) {
                if (this.hasNoStartInfo()) {
                    this.applyBackground();
                    this.layout.setVisibility(View.VISIBLE);
                } else {
                    if (SettingKeys2.DETAIL_ZOOM_ANIM_OP.getValue().booleanValue()) {
                        this.layout.setVisibility(View.INVISIBLE);
                    }

                    this.delayedStartRunnable = this::startZoomUpExit;
                    this.layout.postDelayed(this.delayedStartRunnable, 40L);
                    // Safety reset in case the zoom animation never reports its end
                    this.layout.postDelayed(DetailActivity::clearZoomAnimating, 3000L);
                }

            }
        }
    }

    /**
     * With no previous activity, the detail layout becomes the content view directly and layout
     * stays null. Otherwise the detail view is inflated inside a new SlideFrameLayout whose
     * listener drags the previous screen's root view along with the slide. The content view must
     * exist before onCreate places the fragment and binds views.
     */
    private void setupLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6792, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6792, new Class[0], Void.TYPE);
        } else {
            View previousRootView = this.findPreviousRootView();
            if (previousRootView == null) {
                this.setContentView(R.layout.a8);
            } else {
                View realView = LayoutInflater.from(this).inflate(R.layout.a8, null);
                this.layout = new SlideFrameLayout(this);
                this.layout.addView(realView);
                this.layout.addSlidingListener(new SlideFrameLayout.SlidingListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSlideStateChanged(int newState) {
                    }

                    @Override
                    public void continueSettling(View releasedChild, boolean finished) {
                    }

                    @Override
                    public void onPanelSlide(View panel, float slideOffset) {
                        if (PatchProxy.isSupport(new Object[]{panel, new Float(slideOffset)}, this, changeQuickRedirect, false, 6808, new Class[]{View.class, Float.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{panel, new Float(slideOffset)}, this, changeQuickRedirect, false, 6808, new Class[]{View.class, Float.TYPE}, Void.TYPE);
                        } else {
                            // Offset 0 means the page is back at rest, so the status bar setup is
                            // applied again.
                            if (slideOffset == 0.0F) {
                                DetailActivity.this.setVideoDetailStatusBar();
                            }

                            DetailActivity.this.layout.offsetPreviousSnapshot(previousRootView, slideOffset, null);
                            // Slid almost completely away: close the detail page
                            if (slideOffset >= 0.99F) {
                                int childCount = DetailActivity.this.layout.getChildCount();
                                // Keeps only child 0 and drops the rest: with 3 children,
                                // removeViews(1, 2) leaves just the first.
                                if (childCount >= 2) {
                                    DetailActivity.this.layout.removeViews(1, childCount - 1);
                                }

                                DetailActivity.this.finishAction.onFinish(IFinishAction.ActionType.SLIDE_FINISH);
                                DetailActivity.this.finish();
                                // Passing the same animation for enter and exit replaces the
                                // default transition after a slide-out.
                                DetailActivity.this.overridePendingTransition(R.anim.as, R.anim.as);
                            }
                        }
                    }
                });
                this.setContentView(this.layout);
            }
        }
    }

    /**
     * Returns null when the monitor has no previous activity. Otherwise it climbs from the decor
     * view while each parent is a View, stopping at the first non-View parent.
     */
    private View findPreviousRootView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6793, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6793, new Class[0], View.class);
        } else {
            Activity activity = this.activityMonitor.getPreviousActivity(this, false);
            View prevRootView = null;
            if (activity != null) {
                // Walk up to the topmost view of the previous activity's window
                for(prevRootView = activity.getWindow().getDecorView(); prevRootView.getParent() instanceof View; prevRootView = (View)prevRootView.getParent()) {
                }
            }

            return prevRootView;
        }
    }

    /**
     * Runs after onCreate has resolved feedDataKey and mixId. If the cached entry is playable,
     * preloads for everything except that item are cancelled; a missing or non-playable entry
     * cancels them all.
     */
    private void cancelPreloadForCurrent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6803, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6803, new Class[0], Void.TYPE);
        } else {
            FeedItem feedItem = this.feedDataCenter.getFeedItem(this.feedDataKey, this.mixId);
            if (feedItem != null && feedItem.item instanceof IPlayable) {
                this.preloadService.cancelAllExcept((IPlayable)feedItem.item);
            } else {
                this.preloadService.cancelAllPreload();
            }

        }
    }

    /**
     * Subscriber of popupSubscription; the throws clause matches the consumer signature used in
     * subscribe.
     */
    final void showPopup(PopupModel popupModel) throws Exception {
        PopupCenter.inst().showWebviewPopup(this.getSupportFragmentManager(), popupModel);
    }

    /**
     * The fragment sees every touch event first, but it cannot consume one: the return value
     * always comes from the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 6798, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 6798, new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else {
            if (this.detailFragments != null) {
                this.detailFragments.dispatchTouchEvent(ev);
            }

            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte)(hasFocus ? 1 : 0))}, this, changeQuickRedirect, false, 6799, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte)(hasFocus ? 1 : 0))}, this, changeQuickRedirect, false, 6799, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            super.onWindowFocusChanged(hasFocus);
            if (this.detailFragments != null) {
                this.detailFragments.onWindowFocusChanged(hasFocus);
            }

        }
    }

    @Override
    public boolean supportFullScreenLogin() {
        return true;
    }

    @Override
    public boolean useImmerseMode() {
        return false;
    }

    /**
     * The order matters. Fields are injected first, then the item to show is resolved, and the
     * animation type or window background is chosen before super.onCreate. Preload trimming, the
     * status bar and the layout follow, then view binding and the fragment, which needs the
     * layout's container. The enter animation runs last, once the layout exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6789, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6789, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            Router.autowire(this);
            // A link names its video by "id" alone (snssdk1350://item?id=42): the page shows that
            // one video.
            if (this.id <= 0) {
                this.id = this.getIntent().getLongExtra("id", 0);
            }
            // An explicit detail type wins. Only when it is missing and an id is known does the
            // page fall back to a single-item key, with mixId being the id as text, for example id
            // 7 gives mixId "7".
            if (this.feedDataKey == null && this.id > 0) {
                this.feedDataKey = FeedCacheHelper.DataKeys.SINGLE_WITH_ID;
                this.mixId = String.valueOf(this.id);
            }
            // Animation type 1 is chosen only when zoom info exists. Without it, the window
            // background is set to color l2.
            if (!this.hasNoStartInfo()) {
                this.mActivityAnimType = 1;
            } else {
                this.getWindow().setBackgroundDrawableResource(R.color.l2);
            }

            super.onCreate(savedInstanceState);
            this.cancelPreloadForCurrent();
            this.setVideoDetailStatusBar();
            this.backgroundDrawable = new ColorDrawable(this.getResources().getColor(R.color.l2));
            this.setupLayout();
            ButterKnife.bind(this);
            this.detailFragments = DetailFragments.newInstance(this.feedDataKey, this.mixId, false, this.enterFrom, this.v1Source, this.source);
            // commitAllowingStateLoss does not throw if state was already saved, but the
            // transaction can then be lost on restore.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.h_, this.detailFragments).commitAllowingStateLoss();
            this.startEnterAnimation();
            // The ViewModel is scoped to this activity and built through the inherited
            // viewModelFactory.
            this.redpacketProgressViewModel = ViewModelProviders.of(this, this.viewModelFactory.get()).get(RedpacketProgressViewModel.class);
        }
    }

    /**
     * If the fragment reports the key as handled, true is returned; otherwise the superclass
     * decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 6800, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 6800, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        } else {
            return this.detailFragments != null && this.detailFragments.onKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event);
        }
    }
}
