/*
 * Hosts a vertically paged detail screen whose pages are child fragments for videos, ads and web
 * pages, built by the inner MyDetailFragmentsPageAdapter from the list that DetailListViewModel
 * publishes. Data flows from the activity-scoped view models through onPagedListChanged or
 * onItemListChanged into the adapter, and page changes flow back out as the current item, slide
 * events and tracker updates. Player callbacks (onEachPlayEnd, onPlayProgress) drive an
 * auto-advance to the next page. Auto-advance is gated by interaction flags in
 * AutoPlayEventViewModel, by a touch-restarted timer and by immersion mode. The bottom bar, ad
 * action view, slide hint and money tree entry follow LiveData and Rx streams that onViewCreated
 * subscribes, and onDestroyView removes the forever-observers and player listeners it added.
 * parseArguments must run before anything reads feedDataKey, oneDraw or mixId.
 */
package com.ss.android.ugc.live.detail;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.apm.trace.fps.FpsTracer;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.download.api.model.DownloadInfo;
import com.ss.android.ugc.browser.live.fragment.BrowserFragment;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.log.ALogger;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.model.LotteryModel;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.qualitystat.FpsTracerUtil;
import com.ss.android.ugc.core.utils.IHSSchemaHelper;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.MoveGestureListener;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.StatusBarUtil;
import com.ss.android.ugc.core.utils.TimeUtils;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.web.WebViewItem;
import com.ss.android.ugc.core.widget.LitePopupWindow;
import com.ss.android.ugc.core.widget.VerticalViewPager;
import com.ss.android.ugc.live.ad.AdFragmentFactory;
import com.ss.android.ugc.live.ad.detail.DetailAdFragment;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.ad.widget.DetailBottomADActionView;
import com.ss.android.ugc.live.detail.comment.vm.CommentPermission;
import com.ss.android.ugc.live.detail.helper.DetailTracker;
import com.ss.android.ugc.live.detail.moc.DetailMocHelper;
import com.ss.android.ugc.live.detail.ui.DetailVideoFragment;
import com.ss.android.ugc.live.detail.vm.AutoPlayEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.vm.DetailVideoPreloadViewModel;
import com.ss.android.ugc.live.detail.vm.DetailViewModelFactory;
import com.ss.android.ugc.live.detail.vm.ImmersionModeViewModel;
import com.ss.android.ugc.live.detail.vm.RedpacketProgressViewModel;
import com.ss.android.ugc.live.detail.widget.ScrollViewPager;
import com.ss.android.ugc.live.experiment.FeedDrawHelper;
import com.ss.android.ugc.live.app.mode.PureModeHelper;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.cache.FeedItemCache;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamManager;
import com.ss.android.ugc.live.feed.repository.ItemRepository;
import com.ss.android.ugc.live.feed.viewmodel.TimeOutRefreshViewModel;
import com.ss.android.ugc.live.main.fragment.PrimaryFragment;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;
import com.ss.android.ugc.live.minor.dialog.MinorDialogHelper;
import com.ss.android.ugc.live.polaris.guide.SlideGuideManager;
import com.ss.android.ugc.live.polaris.message.HoldMessageManager;
import com.ss.android.ugc.live.polaris.model.MoneyTreeEntranceSetting;
import com.ss.android.ugc.live.polaris.web.PolarisBrowserFragment;
import com.ss.android.ugc.live.polaris.widget.MoneyTreeMarqueeView;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.properties.Properties;
import com.ss.android.ugc.live.qualitystat.FpsSceneDef;
import com.ss.android.ugc.live.setting.LiveSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting.util.ActivityPageUtils;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;
import com.ss.android.ugc.livelite.R;

import dagger.Lazy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DetailFragments extends DiFragment implements PlayerManager.OnEachTimePlayEndListener, PlayerManager.OnPlayProgressListener, DetailActivityCallback, DetailRefreshCallback, PrimaryFragment {
    /**
     * Many methods first call PatchProxy.isSupport with this field and a per-method index. When
     * that returns true, the call goes through PatchProxy.accessDispatch and the method's own body
     * is skipped. Each nested class below declares its own field of this name, so the check there
     * uses the nested class's field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the arguments in parseArguments, then replaced by
     * detailListViewModel.tryUpdateFeedDataKey each time a non-null paged list arrives. Every
     * child video or ad fragment is built with the current value. instantiateItem also pushes it
     * into existing DetailVideoFragments, so a key updated mid-session reaches pages created
     * earlier.
     */
    FeedDataKey feedDataKey;
    boolean pushSlide;
    long pushUserId;
    ZoomAnimationUtils.ZoomInfo zoomInfo;
    /**
     * Filled from the "go_detail_from_launch" argument. In onViewCreated it only matters together
     * with launchPending, where both must be true to enable showing without a draw.
     */
    boolean fromLaunch = false;
    long keyId;
    String mixId;
    /**
     * Defaults to 2 here and again as the parseArguments fallback, so an absent argument and an
     * absent bundle give the same value.
     */
    int pushType = 2;
    private DetailAdaptFullScreenViewModel adaptFullScreenViewModel;
    RedpacketProgressViewModel redpacketProgressViewModel;
    MoneyTreeMarqueeView moneyTreeMarqueeView;
    LitePopupWindow popupWindow;
    private TimeOutRefreshViewModel timeOutRefreshViewModel;
    public boolean oneDraw = false;
    /**
     * Evaluated once when the fragment object is constructed, using the no-argument overload.
     * onViewCreated and onBottomCommentVisibilityChanged instead call the overload that takes the
     * activity, which is evaluated at each call. When true, the bottom bar is never initialised
     * and is hidden in onViewCreated.
     */
    private boolean oneDrawStyle = ActivityPageUtils.showOneDrawDetailStyle();
    public DetailListViewModel detailListViewModel;
    /**
     * Number of pages after the current one whose playable items are handed to the preload
     * service. It is read from LiveSettingKeys.PRELOAD_VIDEO_COUNT in onViewCreated, before the
     * preload observer that uses it is registered.
     */
    int preloadCount;

    String v1Source;
    String source;
    String enterFrom;

    /**
     * Adapter position chosen by onPositionRestored. The first onPageSelected uses it as the
     * "previous" position while lastPosition is still -1, so the first slide posts the right item
     * as the one slid away from.
     */
    public int lastDetailFragmentPosition;

    ScrollViewPager scrollViewPager;

    ViewGroup contentContainer;

    @BindView(2131493643)
    View minorControlHint;

    View slideHintView;

    @BindView(2131493404)
    View guideView;

    @BindView(2131493018)
    View autoPlayGuide;

    @BindView(2131493017)
    TextView autoPlayCountdown;

    @BindView(2131493016)
    TextView autoPlayCloseIcon;

    View adBarView;

    private View rootView;

    DetailBottomADActionView adActionView;

    View maskView;

    TextView currentTimeView;

    TextView totalTimeView;

    TextView commentButton;

    Lazy<IAlertManager> alertManagerProvider;

    Lazy<IAppUpdater> appUpdaterProvider;

    Lazy<ILogin> loginProvider;

    Lazy<IAntiSpam> antiSpamProvider;

    Lazy<IPlugin> pluginProvider;

    Lazy<ActivityMonitor> activityMonitorProvider;

    Lazy<ILaunchMonitor> launchMonitorProvider;

    Lazy<TabRepository> tabRepositoryProvider;

    FeedItemCache feedItemCache;

    FeedCacheHelper feedCacheHelper;

    DiffStreamManager diffStream;

    IHSSchemaHelper schemaHelper;

    DetailViewModelFactory detailListFactory;

    DetailMocHelper mocEventHelper;

    IPreloadService preloadService;

    INetworkMonitor networkMonitor;

    IMinorControlService minorControlService;

    PlayerManager playerManager;

    DetailTracker detailTracker;

    AdFragmentFactory adFragmentFactory;


    public FpsTracer fpsTracer;

    public DetailVideoPreloadViewModel detailVideoPreloadViewModel;
    private DetailBottomCommentEventViewModel autoPlayBottomCommentEvent;
    public AutoPlayEventViewModel autoPlayEventViewModel;
    private ImmersionModeViewModel immersionModeViewModel;
    /**
     * These three observers are attached with observeForever, which is not tied to the fragment
     * lifecycle. Keeping them in final fields lets onDestroyView remove exactly the same
     * instances.
     */
    private final Observer<Boolean> immersionModeObserver = this::onImmersionModeChanged;
    private final Observer<Boolean> progressInfoVisibleObserver = this::updateSlideHint;
    private final Observer<Integer> currentTimeObserver = this::onCurrentTimeChanged;
    /**
     * Rebuilt on every progress tick in onPlayProgress, capturing that tick's position, duration
     * and item. It is null until the first tick and is cleared again in onDestroyView.
     */
    private Observer<Boolean> autoPlayGuideObserver;
    public MyDetailFragmentsPageAdapter fragmentAdapter;
    View actionBar;
    DetailAndProfileViewModel detailAndProfileViewModel;
    @BindView(2131493448)
    ImageView moneyTreeIcon;
    /**
     * True while auto-play may run. onTouchEvent sets it true on each touch down and restarts
     * autoPlayTimer, whose onFinish sets it false. Auto-advance therefore only happens within
     * AUTO_PLAY_DURATION of the last touch, or of onViewCreated if there has been no touch.
     */
    private boolean autoPlayValid = true;

    /**
     * Position, in raw list terms, to jump to once the next changed paged list is applied; -1
     * means none. onPagedListChanged sets it to 0 after a top refresh, maps it through desPos,
     * then clears it.
     */
    private int pendingPosition = -1;
    /**
     * Reused buffer for preloadNextVideos; it is cleared at the start of every call, so it never
     * carries items from an earlier window.
     */
    private List<IPlayable> playableItems = new ArrayList<>();
    /**
     * -1 until the first onPageSelected. After that, it holds the adapter position of the last
     * selected page and is compared against each new selection.
     */
    public int lastPosition = -1;
    /**
     * Id of the item on the selected page, or -1 when that page's FeedItem has no inner item.
     */
    public long curMediaId = -1;
    VerticalViewPager mViewPager;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean launchPending = false;
    MoveGestureListener moveGestureListener = new MoveGestureListener();
    /**
     * Set by onTopClick and cleared by the next onPagedListChanged. While set, that next list
     * releases the playing media and lands on position 0.
     */
    private boolean topRefreshPending;
    /**
     * Adapter position of the selected page. initViewPager starts it at 0 and onPageSelected
     * updates it; getCurrentPosition exposes it only as read-only LiveData.
     */
    public MutableLiveData<Integer> currentPosition = new MutableLiveData<>();
    private boolean fromPush = false;
    /**
     * The CountDownTimer arguments are the total span and the tick interval in milliseconds, so
     * ticks come once a minute and onTick does nothing. Only onFinish matters. For example, with a
     * duration of 120000, auto-play stops being allowed two minutes after the last touch down
     * unless another touch restarts the count.
     */
    private CountDownTimer autoPlayTimer = new CountDownTimer(SettingKeys2.AUTO_PLAY_DURATION.getValue(), 1000 * 60) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6924, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6924, new Class[0], Void.TYPE);
            } else {
                DetailFragments.this.setAutoPlayInValidTime(false);
            }
        }
    };
    /**
     * Subscribed in onStart and disposed in onStop, so held lottery messages are taken only while
     * the fragment is started.
     */
    private Disposable messageSubscription = null;

    IUserCenter userCenter;

    public LiveData<Integer> getCurrentPosition() {
        return currentPosition;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6820, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6820, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // Pure mode picks a different layout. Both layouts are searched for the same ids below
            // and the results are cast and used without null checks, so each layout must contain
            // every one of them.
            rootView = !PureModeHelper.isPureMode()
                    ? inflater.inflate(R.layout.eu, container, false)
                    : inflater.inflate(R.layout.ev, container, false);
            // Fills the @BindView fields (minor hint, guide, auto-play guide views, money tree
            // icon) and wires onAutoPlayCloseIconClick. It must run before any of those fields are
            // touched.
            ButterKnife.bind(this, rootView);
            this.scrollViewPager = (ScrollViewPager) rootView.findViewById(R.id.vq);
            // The adapter is attached to this inner pager in initViewPager. The outer
            // ScrollViewPager only adds a loading area and its own scroll offset, which
            // scrollBackOnNetworkLost resets.
            this.mViewPager = this.scrollViewPager.getLoadingViewPager();
            this.contentContainer = (ViewGroup) rootView.findViewById(R.id.w0);
            this.maskView = rootView.findViewById(R.id.rj);
            this.actionBar = rootView.findViewById(R.id.vp);
            this.commentButton = (TextView) rootView.findViewById(R.id.vs);
            this.adActionView = (DetailBottomADActionView) rootView.findViewById(R.id.vt);
            this.adBarView = rootView.findViewById(R.id.vr);
            this.slideHintView = rootView.findViewById(R.id.th);
            this.currentTimeView = (TextView) rootView.findViewById(R.id.vu);
            this.totalTimeView = (TextView) rootView.findViewById(R.id.vv);
            // From KitKat on, the content container gets a top margin equal to the status bar
            // height, so its top bar starts below the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(ResUtil.getContext());
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.contentContainer.getLayoutParams();
                params.topMargin = statusBarHeight;
                this.contentContainer.setLayoutParams(params);
            }
            return this.rootView;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 6821, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 6821, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            // parseArguments must come first because oneDraw, feedDataKey, mixId, pushSlide and
            // pushUserId are all read further down in this method.
            super.onViewCreated(view, savedInstanceState);
            this.parseArguments();
            if (oneDrawStyle) {
                hideBottomBarForOneDrawStyle();
            }
            // The adapter must exist before initViewPager attaches it to the pager and before it
            // is added as a lifecycle observer. isInvalidDrawItem is handed in as its item
            // predicate.
            this.fragmentAdapter = new MyDetailFragmentsPageAdapter(this.getChildFragmentManager(), DetailFragments::isInvalidDrawItem);
            // These view models are scoped to the activity, so the child page fragments in the
            // same activity share these instances and post the events this fragment observes.
            this.detailVideoPreloadViewModel = ViewModelProviders.of(getActivity()).get(DetailVideoPreloadViewModel.class);
            this.autoPlayBottomCommentEvent = ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class);
            this.autoPlayEventViewModel = ViewModelProviders.of(getActivity()).get(AutoPlayEventViewModel.class);
            this.immersionModeViewModel = ViewModelProviders.of(getActivity()).get(ImmersionModeViewModel.class);
            // TimeOutRefreshViewModel is built by detailListFactory. Each timeOutRefresh emission
            // calls onRefreshRequested, which refreshes the current listing. Stream errors are
            // swallowed by ignoreSubscribeError.
            this.timeOutRefreshViewModel = ViewModelProviders.of(getActivity(), this.detailListFactory).get(TimeOutRefreshViewModel.class);
            this.register(this.timeOutRefreshViewModel.timeOutRefresh().subscribe(this::onRefreshRequested, DetailFragments::ignoreSubscribeError));
            this.getLifecycle().addObserver(this.fragmentAdapter);
            // The loading area is shown only when the feed key belongs to a diff stream.
            // setPrimaryItem can later switch it off for landing fake-draw ads.
            this.scrollViewPager.setShowLoading(this.diffStream.isDiffStream(this.feedDataKey));
            this.initViewPager();

            this.initMoneyTree();
            this.initBars();
            if (oneDraw) {
                this.maskView.setVisibility(View.GONE);
            }

            this.diffStream.invalid(this.feedDataKey);
            // The factory is configured with the key, push-slide flag and push user id first.
            // ViewModelProvider only calls the factory when the activity holds no
            // DetailListViewModel yet, so an existing instance is returned unchanged and these
            // settings are not applied to it.
            this.detailListViewModel = ViewModelProviders.of(getActivity(), this.detailListFactory.setFeedDataKey(this.feedDataKey).setPushSlide(this.pushSlide).setPushUserId(this.pushUserId)).get(DetailListViewModel.class);
            // When the list cannot start for this mix id, the activity closes and none of the
            // observers below are attached. A list the activity's model already holds (a main
            // screen's other feed tab) is paged through as it stands: not started again, nor its
            // item list (the entry placeholder) taken.
            List<FeedItem> heldList = this.detailListViewModel.itemList().getValue();
            if (heldList == null && !this.detailListViewModel.start(this.mixId)) {
                this.getActivity().finish();
            } else {
                Intent intent = this.getActivity().getIntent();
                // Written onto the activity's own intent, so code that later reads
                // getActivity().getIntent() sees whether bury and dislike are supported for this
                // list.
                intent.putExtra("extra_key_support_bury", this.detailListViewModel.supportBury());
                intent.putExtra("extra_key_support_dislike", this.detailListViewModel.supportDislike());
                // Draw-feed with oneDraw, or feed-draw without it, sets all three extras to
                // "video". Feed-draw with oneDraw, or draw-feed without it, sets enter_from and
                // v1_source to "recommend" and source to "video". If neither helper returns true,
                // the intent is left as is. The fragment's own enterFrom, source and v1Source
                // fields keep the argument values either way.
                if ((FeedDrawHelper.isDrawFeed() && this.oneDraw || FeedDrawHelper.isFeedDraw() && !this.oneDraw)) {
                    intent.putExtra("enter_from", "video");
                    intent.putExtra("source", "video");
                    intent.putExtra("v1_source", "video");
                } else if ((FeedDrawHelper.isFeedDraw() && this.oneDraw || FeedDrawHelper.isDrawFeed() && !this.oneDraw)) {
                    intent.putExtra("enter_from", "recommend");
                    intent.putExtra("source", "video");
                    intent.putExtra("v1_source", "recommend");
                }

                // Each repository observes with this fragment as lifecycle owner; null entries in
                // the returned collection are skipped.
                for (ItemRepository repo : this.detailListViewModel.itemRepository()) {
                    if (repo != null) {
                        repo.observe(this);
                    }
                }

                // The paged-list LiveData can be null for some lists, in which case only the
                // item-list path below feeds the adapter.
                if (this.detailListViewModel.pagedList() != null) {
                    this.detailListViewModel.pagedList().observe(this, this::onPagedListChanged);
                }

                if (heldList == null) {
                    this.detailListViewModel.itemList().observe(this, this::onItemListChanged);
                }
                // pos() carries a raw list position to restore; onPositionRestored maps it to an
                // adapter position and selects that page.
                if (this.detailListViewModel.pos() != null) {
                    this.detailListViewModel.pos().observe(this, this::onPositionRestored);
                }

                this.detailTracker.onEnterDetail(this.feedDataKey, this.keyId, this.pushSlide);
                // Read here before the preload observer is attached, because a preload request
                // that arrives immediately uses this count.
                this.preloadCount = LiveSettingKeys.PRELOAD_VIDEO_COUNT.getValue();
                this.detailVideoPreloadViewModel.getPreloadVideo().observe(this, this::onPreloadRequested);
                this.detailListViewModel.getPageDownUp().observe(this, this::onSlideBy);
                this.detailListViewModel.autoGoDetailNetWorkstate().observe(this, this::onAutoGoDetailNetworkStat);
                this.detailListViewModel.oneDrawNetWorkState().observe(this, this::onOneDrawNetworkStat);
                this.detailListViewModel.loadMoreDetailNetworkState().observe(this, this::onLoadMoreNetworkStat);
                this.adaptFullScreenViewModel = ViewModelProviders.of(this.getActivity()).get(DetailAdaptFullScreenViewModel.class);
                this.adaptFullScreenViewModel.getAdaptRes().observe(this, this::onPlayableCountChanged);
                this.detailAndProfileViewModel.userProfile().observe(this, this::onUserProfile);
                // Two different entry paths enable showing without a draw: a pending launch that
                // came from launch, or an entry from a push.
                if (this.launchPending && this.fromLaunch) {
                    this.mocEventHelper.enableShowWithoutDraw(true);
                }

                if (this.fromPush) {
                    this.mocEventHelper.enableShowWithoutDraw(true);
                }

                // The slide guide appears only outside one-draw style and only while
                // SHOW_FIRST_GUIDANCE is false. showGuide sets it to true when the guide becomes
                // visible, so later entries skip it.
                if (!ActivityPageUtils.showOneDrawDetailStyle(this.getActivity()) && !Properties.SHOW_FIRST_GUIDANCE.getValue()) {
                    this.showSlideGuide();
                }

                this.register(this.networkMonitor.networkChangeEvent().subscribe(this::onNetworkTypeChanged, DetailFragments::ignoreSubscribeError));
                // Sets the starting state of the minor-control hint. onMinorStatusChanged keeps it
                // current afterwards, showing it only when the status value is 1.
                if (this.minorControlService.currentStatusOpen()) {
                    this.minorControlHint.setVisibility(View.VISIBLE);
                } else {
                    this.minorControlHint.setVisibility(View.GONE);
                }

                this.register(this.minorControlService.minorStatusChanged().subscribe(this::onMinorStatusChanged));

                // Both player listeners are removed in onDestroyView. Without that removal,
                // callbacks would reach the pager and views of a destroyed view hierarchy.
                this.playerManager.addOnEachTimePlayEndListener(this);
                playerManager.addOnPlayProgressListener(this);
                // Starts the first auto-play window. Each touch down restarts it, and when it runs
                // out auto-play becomes invalid until the next touch.
                autoPlayTimer.start();
                initAutoPlayEvent();
                // A fresh entry starts with no loop count, no auto-play flag and cleared
                // interaction flags, so nothing from an earlier detail session blocks or triggers
                // an advance.
                autoPlayEventViewModel.setLoopCount(0);
                autoPlayEventViewModel.setAutoPlay(false);
                // postValue is delivered later on the main thread. The forever-observers attached
                // just after may first receive any value these LiveData already held, and then
                // receive false.
                immersionModeViewModel.isImmersionMode().postValue(false);
                immersionModeViewModel.getProgressInfoVisible().postValue(false);
                this.immersionModeViewModel.isImmersionMode().observeForever(this.immersionModeObserver);
                this.immersionModeViewModel.getProgressInfoVisible().observeForever(this.progressInfoVisibleObserver);
                this.immersionModeViewModel.getProgressCurrentTime().observeForever(this.currentTimeObserver);

            }
        }
    }


    /**
     * The title bar is always set up. The bottom bar is set up only outside one-draw style, where
     * onViewCreated has already hidden it.
     */
    private void initBars() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6832, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6832, new Class[0], Void.TYPE);
        } else {
            this.initTitleBar();
            if (!this.oneDrawStyle) {
                this.initBottomBar();
            }

        }
    }

    /**
     * In oneDraw mode the mask gets no click handler and does not follow title-bar visibility;
     * onViewCreated hides it afterwards anyway.
     */
    private void initTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6833, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6833, new Class[0], Void.TYPE);
        } else {
            this.contentContainer.setVisibility(View.VISIBLE);
            if (!this.oneDraw) {
                this.maskView.setOnClickListener(this::onTopBackClick);
                this.autoPlayBottomCommentEvent.getTitleBarVisibility().observe(this, this::setMaskVisible);
            }

        }
    }

    /**
     * Returns -1 when there is no list view model yet, no current item, or a current item without
     * an inner item. The click events and the download-progress match below use this id.
     */
    private long getCurrentItemId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6834, new Class[0], Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6834, new Class[0], Long.TYPE);
        } else if (this.detailListViewModel == null) {
            return -1L;
        } else {
            FeedItem feedItem = this.detailListViewModel.getCurItem();
            return feedItem != null && feedItem.item != null ? feedItem.item.getId() : -1L;
        }
    }

    /**
     * In minor mode the comment button is forced visible with its own text. A time-limited comment
     * ban then overrides the text, so when both apply the ban text wins. onCommentClick still
     * shows the minor dialog instead of opening comments.
     */
    private void initBottomBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6835, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6835, new Class[0], Void.TYPE);
        } else {
            if (this.minorControlService.currentStatusOpen()) {
                this.commentButton.setVisibility(View.VISIBLE);
                this.commentButton.setText(R.string.a69);
            }

            this.commentButton.setOnClickListener(this::onCommentClick);
            if (CommentPermission.isDisallowWithTime()) {
                this.commentButton.setText(R.string.a2z);
            }

            this.autoPlayBottomCommentEvent.getBottomCommentVisibility().observe(this, this::onBottomCommentVisibilityChanged);
            this.autoPlayBottomCommentEvent.getBottomActionVisibility().observe(this, this::onBottomActionVisibilityChanged);
            this.autoPlayBottomCommentEvent.getDownloadInfoWrapper().observe(this, this::onDownloadInfoChanged);
            this.autoPlayBottomCommentEvent.getIsGuideShowing().observe(this, this::setAdBarVisible);
            this.autoPlayBottomCommentEvent.getBottomActionColor().observe(this, this::onBottomActionColorChanged);
            this.adActionView.setOnClickListener(this::onActionClick);
        }
    }

    /**
     * Used for entrance type 2. The icon is shown, with the configured image, only for a logged-in
     * user flagged as a money tree user, and hidden otherwise. It is called once at setup and
     * again on every user state change.
     */
    private void updateMoneyTreeIconForUser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6836, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6836, new Class[0], Void.TYPE);
        } else {
            MoneyTreeEntranceSetting setting = SettingKeys2.MONEY_TREE_ENTRANCE.getValue();
            if (this.userCenter.isLogin() && this.userCenter.currentUser().isMoneyTreeUser()) {
                ImageUtil.loadImage(this.moneyTreeIcon, setting.getIconUrl());
                this.moneyTreeIcon.setVisibility(View.VISIBLE);
            } else {
                this.moneyTreeIcon.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The animation starts at once, but the guide only becomes visible 1000 ms later through
     * showGuide, which also records that it was shown. A click on the guide hides it and emits
     * true on the slide-guide dismiss subject.
     */
    private void showSlideGuide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6837, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6837, new Class[0], Void.TYPE);
        } else {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) this.guideView.findViewById(R.id.ahq);
            this.guideView.setOnClickListener(this::onGuideDismiss);
            lottieAnimationView.setAnimation("Gesture_SlideUp.json");
            lottieAnimationView.loop(true);
            lottieAnimationView.playAnimation();
            this.getView().postDelayed(this::showGuide, 1000L);
        }
    }

    /**
     * A missing bundle is replaced by an empty one, so every field gets its default: strings
     * become "", ids 0, pushType 2, booleans false and the two parcelables null. oneDraw is read
     * again here even though newInstance also sets it directly.
     */
    private void parseArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6840, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6840, new Class[0], Void.TYPE);
        } else {
            Bundle bundle = this.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }

            this.enterFrom = bundle.getString("enter_from", "");
            this.source = bundle.getString("source", "");
            this.v1Source = bundle.getString("v1_source", "");
            this.feedDataKey = (FeedDataKey) bundle.getParcelable("extra_key_detail_type");
            this.keyId = bundle.getLong("extra_key_id", 0L);
            this.mixId = bundle.getString("extra_mix_id", "");
            this.pushType = bundle.getInt("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", 2);
            this.zoomInfo = (ZoomAnimationUtils.ZoomInfo) bundle.getParcelable("extra_live_detail_zoom_info");
            this.pushSlide = bundle.getBoolean("extra_key_detail_push_slide", false);
            this.fromLaunch = bundle.getBoolean("go_detail_from_launch", false);
            this.pushUserId = bundle.getLong("extra_key_detail_push_user_id", 0L);
            this.fromPush = bundle.getBoolean("extra_from_push", false);
            this.oneDraw = bundle.getBoolean("extra_one_draw", false);
        }
    }

    private void initViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6841, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6841, new Class[0], Void.TYPE);
        } else {
            // Frame rate is traced only while the user drags the pager, and each result is
            // reported through reportFps under the DETAIL_SCROLL scene.
            this.fpsTracer = new FpsTracer(FpsSceneDef.DETAIL_SCROLL.toString());
            this.fpsTracer.setIFPSCallBack(DetailFragments::reportFps);
            this.detailAndProfileViewModel = ViewModelProviders.of(this.getActivity()).get(DetailAndProfileViewModel.class);
            // An offscreen limit of 1 keeps one page alive on each side of the selected page. This
            // is also why instantiateItem for the next position usually returns a fragment that
            // already exists.
            this.mViewPager.setOffscreenPageLimit(1);
            this.mViewPager.setAdapter(this.fragmentAdapter);
            this.mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageSelected(int position) {
                    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 6925, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 6925, new Class[]{Integer.TYPE}, Void.TYPE);
                    } else {
                        // The first selection has no real previous position, so the restored
                        // position stands in. For example, after restoring to 3 and swiping to 4,
                        // item 3 is posted as the slid-away item.
                        if (lastPosition == -1) {
                            lastPosition = lastDetailFragmentPosition;
                        }
                        currentPosition.setValue(position);
                        if (lastPosition != position) {
                            FeedItem prevFeedItem = fragmentAdapter.getData(lastPosition);
                            // isFinishing also covers a null activity, which ViewModelProviders.of
                            // cannot take. Skipping this step on a closing activity avoids that
                            // failure.
                            if (prevFeedItem != null && !isFinishing()) {
                                ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).slideEvent().postValue(prevFeedItem);
                            }
                            lastPosition = position;
                            if (!isFinishing()) {
                                // Both the draw and list view models are notified only when the
                                // position really changed, not when the same page is selected
                                // again.
                                ViewModelProviders.of(getActivity()).get(DetailDrawViewModel.class).onPageChange();
                                ViewModelProviders.of(getActivity()).get(DetailListViewModel.class).onPageChange();
                            }
                        }
                        FeedItem feedItem = fragmentAdapter.getData(position);
                        if (feedItem != null) {
                            if (!isFinishing()) {
                                ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).setFeedItem(feedItem);
                            }
                            if (feedItem.item != null) {
                                curMediaId = feedItem.item.getId();
                            } else {
                                curMediaId = -1L;
                            }
                        }
                        // The tracker learns whether more items follow. For example, with 5 pages,
                        // selecting position 4 reports false and any earlier position reports
                        // true.
                        if (position == fragmentAdapter.getCount() - 1) {
                            detailTracker.setHasMoreItemLoaded(false);
                        } else {
                            detailTracker.setHasMoreItemLoaded(true);
                        }

                        // Web pages have no playback end to trigger an advance. When auto-play is
                        // allowed, the touch flag is cleared and the next page is scheduled 5000
                        // ms later; playNextPage advances only if no touch down set the flag again
                        // in between.
                        if (feedItem != null && PureModeHelper.isSupAutoPlay() && isAutoPlayInValidTime() && feedItem.item instanceof WebViewItem) {
                            setTouchScreen(false);
                            mViewPager.postDelayed(this::playNextPage, 5000L);
                        }
                        // Every page starts with cleared interaction flags, loop count 0 and the
                        // auto-play flag off. The guide is allowed again, so one page's
                        // interactions never block the next page.
                        initAutoPlayEvent();
                        autoPlayEventViewModel.setAutoPlay(false);
                        autoPlayEventViewModel.setLoopCount(0);
                        Properties.AUTO_PLAY_GUIDE_SHOULD_SHOW.setValue(true);
                    }
                }

                // Instantiating the next position first lets that fragment be marked as
                // auto-played before the pager moves to it. With an offscreen limit of 1, the
                // existing neighbour is usually what comes back.
                final void playNextPage() {
                    if (!DetailFragments.this.isTouchScreen()) {
                        Fragment f = (Fragment) DetailFragments.this.fragmentAdapter.instantiateItem(DetailFragments.this.mViewPager, DetailFragments.this.fragmentAdapter.getCurrentPos() + 1);
                        if (f instanceof DetailVideoFragment) {
                            ((DetailVideoFragment) f).setAutoPlay(true);
                        } else if (f instanceof DetailAdFragment) {
                            ((DetailAdFragment) f).setAutoPlay(true);
                        }

                        DetailFragments.this.mViewPager.setCurrentItemWithDefaultVelocity(DetailFragments.this.mViewPager.getCurrentItem() + 1);
                        DetailFragments.this.autoPlayEventViewModel.setAutoPlay(true);
                        Properties.AUTO_PLAY_GUIDE_SHOULD_SHOW.setValue(true);
                    }

                }

            });
            this.mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 6927, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, 6927, new Class[]{Integer.TYPE}, Void.TYPE);
                    } else if (state == 1) {
                        // In ViewPager terms, state 1 is dragging and state 0 is idle. The tracer
                        // therefore runs from the start of a drag until the pager settles, and the
                        // settling state 2 leaves it running.
                        DetailFragments.this.fpsTracer.start();
                    } else if (state == 0) {
                        DetailFragments.this.fpsTracer.stop();
                    }

                }
            });
            this.mViewPager.addPageChangeBoundaryListener(new VerticalViewPager.PageChangeBoundaryListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Time of the last "no more" toast, used to show it at most once per 2000 ms. For
                // example, a toast at 0 ms suppresses another at 1500 ms, but one at 2100 ms is
                // shown.
                long lastToastTime;

                @Override
                public void scrollOnTop() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6933, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6933, new Class[0], Void.TYPE);
                    } else {
                        // Pulling past the top of a single-page list asks for a draw-list refresh.
                        refreshIfSingleItem();
                        this.updateBottomState(false);
                    }

                }

                @Override
                public void scrollOnBottom() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6932, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6932, new Class[0], Void.TYPE);
                    } else {
                        // At the bottom, the toast is considered first and then a single-page list
                        // is refreshed. The toast needs more than one page, so the two never fire
                        // together.
                        this.showNoMoreToastIfNeeded();
                        this.refreshIfSingleItem();
                        this.updateBottomState(true);
                    }

                }

                private void updateBottomState(boolean atBottom) {
                }

                private void showNoMoreToastIfNeeded() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6930, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6930, new Class[0], Void.TYPE);
                    } else if (this.hasMultipleItems() && !this.hasMore() && System.currentTimeMillis() - this.lastToastTime > 2000L) {
                        ToastUtils2.displayToast(getActivity(), R.string.lk);
                        this.lastToastTime = System.currentTimeMillis();
                    }

                }

                private void refreshIfSingleItem() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6931, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6931, new Class[0], Void.TYPE);
                    } else if (DetailFragments.this.fragmentAdapter != null && DetailFragments.this.fragmentAdapter.getCount() == 1) {
                        DetailFragments.this.detailListViewModel.refreshDrawList(true, DetailFragments.this.keyId);
                    }

                }

                private boolean hasMultipleItems() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6928, new Class[0], Boolean.TYPE)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6928, new Class[0], Boolean.TYPE);
                    } else {
                        // False when the adapter is not yet created, so a missing adapter never
                        // counts as having several pages.
                        return DetailFragments.this.fragmentAdapter != null && DetailFragments.this.fragmentAdapter.getCount() > 1;
                    }
                }

                private boolean hasMore() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6929, new Class[0], Boolean.TYPE)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6929, new Class[0], Boolean.TYPE);
                    } else {
                        // With no list view model, this reports no more items; hasMultipleItems
                        // still keeps the toast from showing in that state.
                        return DetailFragments.this.detailListViewModel != null && DetailFragments.this.detailListViewModel.hasMore();
                    }
                }
            });
            // A right slide tries to open the author profile or ad landing page, and a left slide
            // acts as back. Both are ignored while seeking.
            this.register(this.moveGestureListener.onRightSlide.subscribe(this::onRightSlide, DetailFragments::ignoreSubscribeError));
            this.register(this.moveGestureListener.onLeftSlide.subscribe(this::onBackTriggered, DetailFragments::ignoreSubscribeError));
            this.currentPosition.setValue(0);
            // When the adapter reports newly loaded items and the activity is alive, the scroll
            // pager is told about them using lastPosition, and the preload model is told more data
            // is available.
            this.fragmentAdapter.setItemsLoadedListener(new PageListViewPagerAdapter.ItemsLoadedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemsLoaded() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6934, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6934, new Class[0], Void.TYPE);
                    } else if (DetailFragments.this.getActivity() != null && !DetailFragments.this.getActivity().isFinishing()) {
                        if (DetailFragments.this.detailVideoPreloadViewModel != null) {
                            DetailFragments.this.scrollViewPager.handleItemsLoaded(DetailFragments.this.lastPosition);
                            DetailFragments.this.detailVideoPreloadViewModel.setHasLoadedMoreData2Preload(true);
                        }

                    }
                }
            });
        }
    }

    /**
     * Slides are ignored while the player is seeking, so a horizontal drag on the progress bar
     * does not open a profile or go back.
     */
    private boolean isSeeking() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6842, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6842, new Class[0], Boolean.TYPE);
        } else {
            return this.detailAndProfileViewModel.isSeeking();
        }
    }

    /**
     * Preloads pages current+1 through min(current+preloadCount, count-1). For example, at page 2
     * with preloadCount 3 and 4 pages, max is min(5, 3) = 3, so only page 3 is considered.
     * Non-playable items are skipped, and nothing is sent when no item is playable.
     */
    private void preloadNextVideos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6844, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6844, new Class[0], Void.TYPE);
        } else {
            if (fragmentAdapter != null) {
                this.playableItems.clear();
                int max = Math.min(this.mViewPager.getCurrentItem() + this.preloadCount, this.fragmentAdapter.getCount() - 1);
                for (int i = this.mViewPager.getCurrentItem() + 1; i <= max; ++i) {
                    final FeedItem post = this.fragmentAdapter.getData(i);
                    final Item item = post.item;
                    if (item instanceof IPlayable) {
                        this.playableItems.add((IPlayable) item);
                    }
                }

                if (this.playableItems.size() > 0) {
                    preloadService.preloadDraw(playableItems);
                }

            }
        }
    }

    private void logCurrentEnterProfile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6846, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6846, new Class[0], Void.TYPE);
        } else {
            this.logEnterProfile(this.detailAndProfileViewModel.feedItem().getValue());
        }
    }

    /**
     * Target of the 5000 ms delay set in onEachPlayEnd for ads. The advance is dropped if the mask
     * button was clicked during the wait. Unlike playNextPage, it also resets the loop count and
     * the cancel counter, because an advance really happened.
     */
    final void autoPlayNext() {
        if (!this.autoPlayEventViewModel.getClickMaskButton()) {
            Fragment f = (Fragment) this.fragmentAdapter.instantiateItem(this.mViewPager, this.fragmentAdapter.getCurrentPos() + 1);
            if (f instanceof DetailVideoFragment) {
                ((DetailVideoFragment) f).setAutoPlay(true);
            } else if (f instanceof DetailAdFragment) {
                ((DetailAdFragment) f).setAutoPlay(true);
            }

            this.mViewPager.setCurrentItemWithDefaultVelocity(this.mViewPager.getCurrentItem() + 1);
            this.autoPlayEventViewModel.setAutoPlay(true);
            Properties.AUTO_PLAY_GUIDE_SHOULD_SHOW.setValue(true);
            this.autoPlayEventViewModel.setLoopCount(0);
            Properties.AUTO_PLAY_CANCEL_TIMES.setValue(0);
        }

    }

    /**
     * True when the feed key's id equals the current item's author id, meaning the detail list was
     * opened from that author's own profile. Opening the profile again is then skipped.
     */
    private boolean isFromAuthorProfile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6848, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6848, new Class[0], Boolean.TYPE);
        } else {
            FeedItem feedItem = this.detailAndProfileViewModel.feedItem().getValue();
            return feedItem != null && feedItem.item != null && feedItem.item.author() != null && this.feedDataKey != null && this.feedDataKey.getId() == feedItem.item.author().getId();
        }
    }

    private boolean isFakeAccount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6849, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6849, new Class[0], Boolean.TYPE);
        } else {
            FeedItem feedItem = this.detailAndProfileViewModel.feedItem().getValue();
            return FeedAdConverter.isFakeAccount(feedItem);
        }
    }

    /**
     * Publishes the id of the media being played. onPagedListChanged calls it before a top refresh
     * replaces the list. Nothing is sent when no media is playing.
     */
    private void sendReleaseEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6857, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6857, new Class[0], Void.TYPE);
        } else {
            if (this.detailAndProfileViewModel != null) {
                if (this.playerManager.getPlayingMedia() != null) {
                    this.detailAndProfileViewModel.releaseEvent().setValue(this.playerManager.getPlayingMedia().getId());
                }
            }

        }
    }

    /**
     * Only acts when the outer pager is scrolled down past 0. It then scrolls back to the top and
     * shows a toast.
     */
    private void scrollBackOnNetworkLost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6860, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6860, new Class[0], Void.TYPE);
        } else {
            if (this.scrollViewPager.getScrollY() > 0) {
                this.scrollViewPager.smoothScrollTo(0, 0);
                ToastUtils2.displayToast(ResUtil.getContext(), R.string.in);
            }

        }
    }

    /**
     * Called before initBars in onViewCreated, so one-draw style starts with the ad bar and
     * comment button gone.
     */
    private void hideBottomBarForOneDrawStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6869, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6869, new Class[0], Void.TYPE);
        } else {
            this.adBarView.setVisibility(View.GONE);
            this.commentButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6866, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6866, new Class[0], Void.TYPE);
        } else {
            super.onStart();
            // Messages are taken only while this fragment is visible to the user and are handled
            // on the main thread. Subscribing before flushHoldMessage means anything the flush
            // emits on the subject already finds this subscriber.
            this.messageSubscription = HoldMessageManager.INSTANCE.getMessageSubject().filter(this::isUserVisible).observeOn(AndroidSchedulers.mainThread()).subscribe(this::insertLotteryItem, DetailFragments::ignoreSubscribeError);
            HoldMessageManager.INSTANCE.flushHoldMessage();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6867, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6867, new Class[0], Void.TYPE);
        } else {
            super.onStop();
            if (this.messageSubscription != null && !this.messageSubscription.isDisposed()) {
                this.messageSubscription.dispose();
            }

            // The popup is dismissed and dropped, so the next showMoneyTreePopup builds a new one.
            if (popupWindow != null){
                popupWindow.dismiss();
                popupWindow=null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6829, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6829, new Class[0], Void.TYPE);
        } else {
            super.onDestroyView();
            // Removes the player listeners and immersion observers and cancels the timer that
            // onViewCreated set up, so callbacks do not reach a view that has been destroyed.
            this.playerManager.removeOnEachTimePlayEndListener(this);
            playerManager.removeOnPlayProgressListener(this);
            this.autoPlayTimer.cancel();
            this.immersionModeViewModel.isImmersionMode().removeObserver(this.immersionModeObserver);
            this.immersionModeViewModel.getProgressInfoVisible().removeObserver(this.progressInfoVisibleObserver);
            this.immersionModeViewModel.getProgressCurrentTime().removeObserver(this.currentTimeObserver);
            // This observer only exists once onPlayProgress has run. Clearing the field keeps a
            // later removal from acting on a stale instance.
            if (this.autoPlayGuideObserver != null) {
                this.immersionModeViewModel.isImmersionMode().removeObserver(this.autoPlayGuideObserver);
                this.autoPlayGuideObserver = null;
            }
        }
    }

    /**
     * The entrance is wired only when both the icon URL and the jump schema are non-empty and the
     * type is positive. Type 2 ties the icon to the user's state, and type 1 just loads the icon.
     * Any other positive type only gets the click handler. The popup stream below is subscribed
     * whatever the setting says.
     */
    private void initMoneyTree() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6822, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6822, new Class[0], Void.TYPE);
        } else {
            MoneyTreeEntranceSetting setting = SettingKeys2.MONEY_TREE_ENTRANCE.getValue();
            int type = setting.getType();
            if (!TextUtils.isEmpty(setting.getIconUrl()) && !TextUtils.isEmpty(setting.getJumpSchema()) && type > 0) {
                if (type == 2) {
                    this.updateMoneyTreeIconForUser();
                    this.register(this.userCenter.currentUserStateChange().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUserStateChanged, DetailFragments::ignoreMoneyTreeError));
                } else if (type == 1) {
                    ImageUtil.loadImage(this.moneyTreeIcon, setting.getIconUrl());
                }

                this.moneyTreeIcon.setOnClickListener(v -> onMoneyTreeIconClick(setting, v));
            }
            this.redpacketProgressViewModel = ViewModelProviders.of(getActivity(), this.viewModelFactory).get(RedpacketProgressViewModel.class);

            this.register(this.redpacketProgressViewModel.getShowMoneyTreePopup().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showMoneyTreePopup, DetailFragments::ignoreMoneyTreeError));
        }

    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6859, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6859, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // launchPending is read again here to end the launch-visible measurement once the
            // fragment resumes.
            if (this.launchPending) {
                this.launchMonitorProvider.get().onUserVisibleEnd(true);
            }

            // Resuming calls onReturn, and so does setUserVisibleHint(true), so returning to this
            // screen by either path reaches the time-out refresh model.
            if (this.timeOutRefreshViewModel != null) {
                this.timeOutRefreshViewModel.onReturn();
            }

        }
    }

    /**
     * Returns null unless the list view model, its listing LiveData and that LiveData's value all
     * exist, so callers must handle null.
     */
    public LiveData<NetworkStat> getRefreshStat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6858, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6858, new Class[0], LiveData.class);
        } else {
            if (this.detailListViewModel != null && this.detailListViewModel.listing() != null && this.detailListViewModel.listing().getValue() != null) {
                Listing<FeedItem> listing = (Listing) this.detailListViewModel.listing().getValue();
                return listing.getRefreshStat();
            } else {
                return null;
            }
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6852, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6852, new Class[0], Void.TYPE);
        } else {
            if (this.detailListViewModel != null && this.mViewPager != null && this.fragmentAdapter != null) {
                // Saves the raw list position of the current page (rawPos undoes the adapter's
                // mapping), so the feed can return to the same item.
                this.detailListViewModel.setFeedPos(this.fragmentAdapter.rawPos(this.mViewPager.getCurrentItem()));
            }

            // The release event is sent while getPlayingMedia still reports the media, before the
            // player is released on the next step.
            if (this.detailAndProfileViewModel != null && this.playerManager.getPlayingMedia() != null) {
                this.detailAndProfileViewModel.releaseEvent().setValue(this.playerManager.getPlayingMedia().getId());
            }

            if (this.playerManager != null) {
                this.playerManager.release();
            }

        }
    }

    public boolean isFinishing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6853, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6853, new Class[0], Boolean.TYPE);
        } else {
            // A detached fragment counts as finishing, which lets callers skip any work that needs
            // the activity.
            return this.getActivity() == null || this.getActivity().isFinishing();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6850, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6850, new Class[0], Void.TYPE);
        } else if (!this.getActivity().isTaskRoot()) {
            this.detailListViewModel.removeWebViewItem();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 6851, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 6851, new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else {
            // Every event goes to the gesture listener (left and right slides) and the auto-play
            // timer logic. Returning false never consumes the event, so the pager and children
            // still receive it.
            this.moveGestureListener.onTouch(ev);
            this.onTouchEvent(ev);
            return false;
        }
    }

    public void onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6830, new Class[]{MotionEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 6830, new Class[]{MotionEvent.class}, Void.TYPE);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.autoPlayTimer.cancel();
            this.setAutoPlayInValidTime(true);
            this.autoPlayTimer.start();
            this.setTouchScreen(true);
        }
    }

    @Override
    public void onTopClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6856, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6856, new Class[0], Void.TYPE);
        } else {
            // The refresh request goes first. The flag then makes the next paged list release the
            // current media and jump to position 0.
            this.detailListViewModel.clickTopRefresh();
            this.topRefreshPending = true;
        }
    }

    private void setBottomVisibility(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : 0}, this, changeQuickRedirect, false, 6839, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : 0}, this, changeQuickRedirect, false, 6839, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Ad items keep their comment button and ad bar as they are. The action bar always
            // follows the flag, and the ad action view follows it only when the current item has a
            // bottom action button.
            int vis = visible ? View.VISIBLE : View.GONE;
            if (!FeedAdConverter.isAD(this.detailListViewModel.getCurItem())) {
                this.commentButton.setVisibility(vis);
                this.adBarView.setVisibility(vis);
            }

            this.actionBar.setVisibility(vis);
            if (FeedAdConverter.isBottomActionBtn(this.detailListViewModel.getCurItem())) {
                this.adActionView.setVisibility(vis);
            }

        }
    }

    private void setCurrentTime(int time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, 6826, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, false, 6826, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.currentTimeView.setText(TimeUtils.formatVideoDuration(time));
        }
    }

    private void setTotalTime(int time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, 6827, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, false, 6827, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.totalTimeView.setText(TimeUtils.formatVideoDuration(time));
        }
    }

    /**
     * Clears four interaction flags. The comment and share dialog "expanding" flags that
     * canAutoPlay also checks are not reset here.
     */
    public void initAutoPlayEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6831, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6831, new Class[0], Void.TYPE);
        } else {
            this.autoPlayEventViewModel.setExpandCommentOrShare(false);
            this.autoPlayEventViewModel.setDiggVideo(false);
            this.autoPlayEventViewModel.setClickAdButton(false);
            this.autoPlayEventViewModel.setClickMaskButton(false);
        }
    }

    /**
     * Any one of the five flags blocks auto-play, for example an expanded comment panel, a like,
     * or a tap on the ad button.
     */
    private boolean canAutoPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6828, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6828, new Class[0], Boolean.TYPE);
        } else
            return !this.autoPlayEventViewModel.getExpandCommentOrShare() && !this.autoPlayEventViewModel.getDiggVideo() && !this.autoPlayEventViewModel.getClickAdButton() && !this.autoPlayEventViewModel.getCommentDialogExpanding() && !this.autoPlayEventViewModel.getShareDialogExpanding();
    }

    public boolean isAdShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6865, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6865, new Class[0], Boolean.TYPE);
        } else {
            return FeedAdConverter.isAD(this.detailListViewModel.getCurItem());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 6861, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 6861, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        } else {
            // Key presses go to the current page fragment only when it implements KeyDownHandler;
            // otherwise, or with no adapter, the result is false.
            return this.fragmentAdapter != null && this.fragmentAdapter.onKeyEvent(keyCode, event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{hasFocus ? (byte) 1 : 0}, this, changeQuickRedirect, false, 6862, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hasFocus ? (byte) 1 : 0}, this, changeQuickRedirect, false, 6862, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Reports the first display on every focus change, gaining or losing focus alike.
            this.launchMonitorProvider.get().onFirstActivityDisplayed(true);
        }
    }

    /**
     * A null new list never counts as a change, so the adapter keeps its old list. A null old
     * list, or a different size, always counts as one. Otherwise ids are compared index by index,
     * skipping null entries: old [A,B] and new [A,C] differ, while new [A,null] does not.
     */
    private boolean isListChanged(PagedList<FeedItem> old, PagedList<FeedItem> newList) {
        if (PatchProxy.isSupport(new Object[]{old, newList}, this, changeQuickRedirect, false, 6854, new Class[]{PagedList.class, PagedList.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{old, newList}, this, changeQuickRedirect, false, 6854, new Class[]{PagedList.class, PagedList.class}, Boolean.TYPE);
        } else if (newList != null) {
            if (old == null) {
                return true;
            } else {
                int oldSize = old.size();
                if (newList.size() != oldSize) {
                    return true;
                }

                for (int i = 0; i < old.size(); ++i) {
                    FeedItem oldFeedItem = old.get(i);
                    FeedItem newFeedItem = newList.get(i);
                    if (oldFeedItem != null && newFeedItem != null && oldFeedItem.item.getId() != newFeedItem.item.getId()) {
                        return true;
                    }
                }
                return false;
            }
        } else {
            return false;
        }
    }

    public static DetailFragments newInstance(FeedDataKey feedDataKey, String mixId, boolean oneDraw, String enterFrom, String v1Source, String source) {
        DetailFragments fragment;
        if (PatchProxy.isSupport(new Object[]{feedDataKey, mixId, oneDraw ? (byte) 1 : 0, enterFrom, v1Source, source}, (Object) null, changeQuickRedirect, true, 6819, new Class[]{FeedDataKey.class, String.class, Boolean.TYPE, String.class, String.class, String.class}, DetailFragments.class)) {
            fragment = (DetailFragments) PatchProxy.accessDispatch(new Object[]{feedDataKey, mixId, oneDraw ? (byte) 1 : 0, enterFrom, v1Source, source}, (Object) null, changeQuickRedirect, true, 6819, new Class[]{FeedDataKey.class, String.class, Boolean.TYPE, String.class, String.class, String.class}, DetailFragments.class);
        } else {
            // Empty strings are left out of the bundle, so parseArguments falls back to "".
            // oneDraw is also set on the field directly, so it is correct before the arguments are
            // parsed.
            fragment = new DetailFragments();
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_key_detail_type", feedDataKey);
            bundle.putBoolean("extra_one_draw", oneDraw);
            bundle.putString("extra_mix_id", mixId);
            if (!TextUtils.isEmpty(enterFrom)) {
                bundle.putString("enter_from", enterFrom);
            }

            if (!TextUtils.isEmpty(source)) {
                bundle.putString("source", source);
            }

            if (!TextUtils.isEmpty(v1Source)) {
                bundle.putString("v1_source", v1Source);
            }

            fragment.setArguments(bundle);
            fragment.oneDraw = oneDraw;
        }

        return fragment;
    }

    final void onPagedListChanged(PagedList list) {
        // A non-null list may carry a different feed key, which is applied before fragments are
        // instantiated with it.
        if (list != null) {
            this.feedDataKey = this.detailListViewModel.tryUpdateFeedDataKey();
        }

        if (this.topRefreshPending) {
            this.sendReleaseEvent();
            this.pendingPosition = 0;
        }

        this.topRefreshPending = false;
        // The adapter list is replaced only when isListChanged says so. A pending jump is applied
        // right after, mapped from a raw list position to an adapter position by desPos, and then
        // cleared.
        if (this.isListChanged(this.fragmentAdapter.lists, list)) {
            this.fragmentAdapter.setList(list);
            if (this.pendingPosition != -1) {
                int position = this.fragmentAdapter.desPos(this.pendingPosition);
                this.mViewPager.setCurrentItem(position);
                this.pendingPosition = -1;
            }

        }
    }

    final void onItemListChanged(List list) {
        ALogger.e("GOLD-LOTTERY", "list changed by itemList");
        // Unlike the paged path, this replaces the adapter list on every emission without
        // comparing it to the old one.
        this.fragmentAdapter.setList(list);
    }

    final void onBottomActionColorChanged(Integer color) {
        if (color != null) {
            this.adActionView.updateActionColor(color);
        }
    }

    /**
     * Failures are shown to the user and reported to the launch monitor as a failed first feed
     * show. Success reports a shown feed. States that are neither success nor failure are ignored.
     * feedDataKey must be non-null here.
     */
    final void onOneDrawNetworkStat(NetworkStat netstate) {
        if (netstate != null) {
            if (netstate.isFailed()) {
                ExceptionUtils.handleException(this.getActivity(), netstate.throwable);
            }

            ILaunchMonitor.FeedShowScene scene = this.oneDraw ? ILaunchMonitor.FeedShowScene.DRAW_SINGLE : ILaunchMonitor.FeedShowScene.DETAIL_REMOTE;
            if (netstate.isSuccess()) {
                launchMonitorProvider.get().monitorFirstFeedShow(true, feedDataKey.getLabel(), scene);
            } else if (netstate.isFailed()) {
                launchMonitorProvider.get().monitorFirstFeedShow(false, feedDataKey.getLabel(), scene);
            }
        }
    }

    /**
     * Same launch-monitor reporting as onOneDrawNetworkStat, but a failure here is not shown to
     * the user.
     */
    final void onAutoGoDetailNetworkStat(NetworkStat state) {
        if (state != null) {
            ILaunchMonitor.FeedShowScene scene = this.oneDraw ? ILaunchMonitor.FeedShowScene.DRAW_SINGLE : ILaunchMonitor.FeedShowScene.DETAIL_REMOTE;
            if (state.isSuccess()) {
                this.launchMonitorProvider.get().monitorFirstFeedShow(true, this.feedDataKey.getLabel(), scene);
            } else if (state.isFailed()) {
                this.launchMonitorProvider.get().monitorFirstFeedShow(false, this.feedDataKey.getLabel(), scene);
            }

        }
    }

    final void onNetworkTypeChanged(Pair pair) throws Exception {
        // Only the switch to no network reacts. Other network types are ignored.
        if (pair.second == NetworkUtils.NetworkType.NONE) {
            this.scrollBackOnNetworkLost();
        }

    }

    final void onPlayableCountChanged(Integer count) {
        if (count != null) {
            // A positive count of adapted playable items shows the bars; zero hides them.
            this.setBottomVisibility(count > 0);
        }
    }

    /**
     * Minor mode shows the minor dialog. While seeking, nothing happens. A custom or fake native
     * ad opens its landing page. Any other item opens the author profile, unless the list came
     * from that author's profile or the item is a fake account.
     */
    final void onRightSlide(Object x) throws Exception {
        if (this.minorControlService.currentStatusOpen()) {
            MinorDialogHelper.show((AppCompatActivity) this.getActivity());
        } else {
            if (!this.isSeeking()) {

                FeedItem feedItem = this.detailAndProfileViewModel == null ? null : this.detailAndProfileViewModel.feedItem().getValue();
                if (!FeedAdConverter.isCustomAd(feedItem) && !FeedAdConverter.isFakeNativeAd(feedItem)) {
                    if (!this.isFromAuthorProfile() && !this.isFakeAccount()) {
                        this.detailTracker.saveShowVideoLeftSlideTipsStatus();
                        this.enterProfile(true);
                    }
                } else {
                    this.openAdLanding(true);
                }

            }
        }
    }

    final void onBackTriggered(Object x) throws Exception {
        if (!this.isSeeking()) {
            this.onBackPressed();
        }

    }

    /**
     * Filter for held lottery messages: they pass only while this fragment is visible to the user.
     */
    final boolean isUserVisible(LotteryModel list) throws Exception {
        return this.getUserVisibleHint();
    }

    /**
     * The lottery item is inserted two pages ahead, so it appears after the next page. For
     * example, at current page 3 it is inserted at 5. A negative current position means there is
     * no page yet, and nothing is inserted.
     */
    final void insertLotteryItem(LotteryModel list) throws Exception {
        int currentIndex = this.fragmentAdapter.getCurrentPos();
        ALogger.e("GOLD-LOTTERY", "insert item, current is " + currentIndex + " target is " + (currentIndex + 2));
        if (currentIndex >= 0) {
            DetailListViewModel listViewModel = this.detailListViewModel;
            FeedItem item = WebViewItem.Companion.convert(list);
            currentIndex += 2;
            ALogger.e("GOLD-LOTTERY", "insert item result:" + listViewModel.insertFeedItem(item, currentIndex));
        }
    }

    final void onLoadMoreNetworkStat(NetworkStat stat) {
        // Only load-more failures are surfaced; successes and loading states are ignored.
        if (stat != null && stat.isFailed()) {
            ExceptionUtils.handleException(this.getActivity(), stat.throwable);

        }
    }

    /**
     * Each login, logout or user change re-evaluates whether the type 2 money tree icon is shown.
     */
    final void onUserStateChanged(IUserCenter.UserEvent event) throws Exception {
        this.updateMoneyTreeIconForUser();
    }

    final void onMoneyTreePopupClick(View v) {
        // The jump schema is read from settings again at click time, not captured when the popup
        // was shown.
        this.schemaHelper.openScheme(this.getContext(), SettingKeys2.MONEY_TREE_ENTRANCE.getValue().getJumpSchema(), "");
    }

    /**
     * Error consumer for the Rx subscriptions above. Giving one stops a stream error from being
     * thrown as an unhandled RxJava error; the error is simply dropped.
     */
    static final void ignoreSubscribeError(Throwable t) throws Exception {
    }

    final void onUserProfile(Item list) {
        // With exactly two pages, the profile request just moves to page 1; any other count opens
        // the profile activity.
        if (this.fragmentAdapter.getCount() == 2) {
            this.mViewPager.setCurrentItem(1);
        } else {
            this.enterProfile(false);
        }

    }

    /**
     * Runs 1500 ms after the popup is shown, on the main thread, using the marquee view from the
     * latest popup.
     */
    final void startMarquee(Long x) throws Exception {
        this.moneyTreeMarqueeView.startMarquee();
    }

    /**
     * 引导页显示
     */
    final void showGuide() {
        this.guideView.setVisibility(View.VISIBLE);
        // Stored so that showSlideGuide is not triggered again on later entries.
        Properties.SHOW_FIRST_GUIDANCE.setValue(true);
    }

    static final void reportFps(double result) {
        // Callback for fpsTracer: each measured frame rate is reported under the DETAIL_SCROLL
        // scene.
        FpsTracerUtil.reportToAppLog(result, FpsSceneDef.DETAIL_SCROLL.toString());
    }

    // Filters out items that cannot be shown in the draw pager.
    static final boolean isInvalidDrawItem(FeedItem feedItem) throws Exception {
        // Null stays invalid. Media and WebViewItem are valid. An SSAd is valid only when
        // showInDraw is true, and any other item type is invalid. These are the same cases
        // getRealItem builds fragments for.
        boolean invalid = true;
        if (feedItem != null) {
            if (feedItem.item instanceof Media) {
                invalid = false;
            } else if (feedItem.item instanceof SSAd) {
                invalid = !((SSAd) feedItem.item).showInDraw();
            } else if (feedItem.item instanceof WebViewItem) {
                invalid = false;
            }
        }
        return invalid;
    }

    final void onDownloadInfoChanged(Map map) {
        if (map != null && map instanceof Map) {
            Boolean isbottomvalue = this.autoPlayBottomCommentEvent.getBottomActionVisibility().getValue();
            // Progress is applied only while the bottom action view is shown, and only if the map
            // holds a Long "media_id", a DownloadInfo "download_info" and an Integer
            // "download_percent".
            if (isbottomvalue != null && isbottomvalue && map.get("media_id") != null && map.get("media_id") instanceof Long && map.get("download_info") != null && map.get("download_info") instanceof DownloadInfo && map.get("download_percent") != null && map.get("download_percent") instanceof Integer) {
                long mediaid = (Long) map.get("media_id");
                DownloadInfo downloadInfo = (DownloadInfo) map.get("download_info");
                int downloadPercent = (Integer) map.get("download_percent");
                // Progress for any other item is ignored, so a download running for a page the
                // user has left does not change the current button.
                if (mediaid == this.getCurrentItemId()) {
                    SSAd ssad = FeedAdConverter.fromFeed(this.detailListViewModel.getCurItem());
                    this.adActionView.updateDownloadProgress(ssad, downloadInfo, downloadPercent);
                }
            }
        }
    }

    final void onImmersionModeChanged(Boolean immersion) {
        // Only ad pages react. Immersion hides the title bar, and in one-draw style it also makes
        // the ad bar invisible, which keeps its space in the layout.
        if (immersion != null && FeedAdConverter.isAD(this.detailListViewModel.getCurItem())) {
            if (this.oneDrawStyle) {
                this.adBarView.setVisibility(immersion ? View.INVISIBLE : View.VISIBLE);
            }
            this.autoPlayBottomCommentEvent.getTitleBarVisibility().setValue(!immersion);
        }
    }

    final void updateSlideHint(Boolean noMoneyNotice) {
        if (noMoneyNotice != null) {
            FeedItem data = this.fragmentAdapter.getData(this.mViewPager.getCurrentItem());
            if (data != null) {
                // The hint is shown only when the observed value is true, the current item is not
                // an ad and the current child is not a PolarisBrowserFragment; otherwise it is
                // hidden.
                if (noMoneyNotice && !FeedAdConverter.isAd(data.item) && !(fragmentAdapter.currentFragment instanceof PolarisBrowserFragment)) {
                    this.slideHintView.setVisibility(View.VISIBLE);
                } else {
                    this.slideHintView.setVisibility(View.GONE);
                }
            }

        }
    }

    final void onBottomCommentVisibilityChanged(Boolean visible) {
        if (visible != null) {
            // The comment button becomes invisible instead of gone, so the bar layout keeps its
            // space. It stays hidden in one-draw style even when the event says visible.
            int vis = visible && !ActivityPageUtils.showOneDrawDetailStyle(this.getActivity()) ? View.VISIBLE : View.INVISIBLE;
            this.commentButton.setVisibility(vis);
            // The comment button and the ad action view share one slot, so showing the comment
            // hides the action view.
            if (visible) {
                this.adActionView.setVisibility(View.INVISIBLE);
            }
        }
    }

    final void onBottomActionVisibilityChanged(Boolean visible) {
        if (visible != null) {
            // Showing the action view hides the comment button. The view is bound to the current
            // item and its button is reset with both progress values at 0.
            if (visible) {
                this.adActionView.setVisibility(View.VISIBLE);
                this.commentButton.setVisibility(View.INVISIBLE);
                SSAd ssad = FeedAdConverter.fromFeed(this.detailListViewModel.getCurItem());
                this.adActionView.setCurrentItem(this.detailListViewModel.getCurItem());
                this.adActionView.updateAdBtn(ssad, 0, 0);
            } else {
                this.adActionView.setVisibility(View.INVISIBLE);
            }
        }
    }

    final void onMoneyTreeIconClick(MoneyTreeEntranceSetting setting, View d) {
        this.schemaHelper.openScheme(this.getContext(), setting.getJumpSchema(), "");
    }

    private void logEnterProfile(FeedItem feedItem) {
        if (PatchProxy.isSupport(new Object[]{feedItem}, this, changeQuickRedirect, false, 6847, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedItem}, this, changeQuickRedirect, false, 6847, new Class[]{FeedItem.class}, Void.TYPE);
        } else {
            if (feedItem != null && feedItem.item != null) {
                // A missing author is logged with id 0. Empty source fields fall back to "video"
                // in both the v3 and v1 events.
                long authorId = feedItem.item.author() != null ? feedItem.item.author().getId() : 0L;
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "video_detail").putModule("video").putEnterFrom(this.enterFrom).putSource(TextUtils.isEmpty(this.source) ? "video" : this.source).putActionType("left_draw").putVideoId(feedItem.item.getId()).putUserId(authorId).putRequestId(feedItem.resId).putLogPB(feedItem.logPb).compatibleWithV1().put("is_auto", this.autoPlayEventViewModel.isAutoPlay() ? "1" : "0").submit("enter_profile");
                V1Utils.newEvent("other_profile", "video_play", authorId).vid(feedItem.item.getId()).logPB(feedItem.logPb).source(TextUtils.isEmpty(this.v1Source) ? "video" : this.v1Source).requestId(feedItem.resId).put("is_auto", this.autoPlayEventViewModel.isAutoPlay() ? "1" : "0").submit();
                AdButtonFormatter.mocAdCommonEvent(this.getContext(), feedItem.item, "draw_ad", "slide", 6, true, false, false);
            }

        }
    }

    private void enterProfile(boolean fromSlide) {
        if (PatchProxy.isSupport(new Object[]{fromSlide ? (byte) 1 : 0}, this, changeQuickRedirect, false, 6845, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fromSlide ? (byte) 1 : 0}, this, changeQuickRedirect, false, 6845, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            FeedItem feedItem = this.detailAndProfileViewModel.feedItem().getValue();
            if (feedItem != null && feedItem.item != null && feedItem.item.author() != null) {
                // A profile is opened only if the list did not come from that author's profile and
                // the item is not a fake account. Otherwise the activity is finished, which from
                // an author-profile list leads back to it.
                if (!this.isFromAuthorProfile() && !this.isFakeAccount()) {
                    Bundle opt = new Bundle();
                    opt.putString("v3_source", fromSlide ? "video" : "author_tab");
                    boolean prefetchProfile = false;
                    if (feedItem.item instanceof Media) {
                        Bundle args = AdButtonFormatter.buildProfileArgs((Media) feedItem.item, 6);
                        if (args != null) {
                            opt.putAll(args);
                        }

                        prefetchProfile = ((Media) feedItem.item).prefetchProfile;
                    }

                    opt.putBoolean("extra_detail_enter_profile", true);
                    opt.putBoolean("extra_detail_enter_profile_prefetch", prefetchProfile);
                    Context context = null;
                    // Context falls back from the activity to getContext and then to the monitor's
                    // current activity. If none is available, no profile is opened and no goto
                    // event is posted.
                    if (this.getActivity() != null) {
                        context = this.getActivity();
                    } else if (this.getContext() != null) {
                        context = this.getContext();
                    } else if (this.activityMonitorProvider.get().currentActivity() != null) {
                        context = this.activityMonitorProvider.get().currentActivity();
                    }

                    if (context != null) {
                        UserProfileActivity.startActivity(context, feedItem.item.author().getId(), -1L, feedItem.item.getId(), "video_play", "video_detail", feedItem.resId, feedItem.logPb, opt);
                        this.detailAndProfileViewModel.gotoProfileEvent().postValue(feedItem.item.getId());
                    }
                } else if (this.getActivity() != null) {
                    this.getActivity().finish();
                }
            }

            // Slide entries are logged even when the profile could not be opened.
            if (fromSlide) {
                this.logCurrentEnterProfile();
            }

        }
    }

    static final void ignoreMoneyTreeError(Throwable throwable) throws Exception {
    }

    final void onMinorStatusChanged(Integer var) throws Exception {
        // Status 1 shows the minor-control hint; any other value hides it.
        if (var == 1) {
            this.minorControlHint.setVisibility(View.VISIBLE);
        } else {
            this.minorControlHint.setVisibility(View.GONE);
        }

    }

    final void onPreloadRequested(Boolean var) {
        // Any emission, whatever its value, triggers a preload of the pages after the current one.
        this.preloadNextVideos();
    }

    final void onSlideBy(Integer offset) {
        if (offset != null) {
            // Moves by a relative offset; for example, at page 3 an offset of -1 selects page 2.
            this.mViewPager.setCurrentItem(this.mViewPager.getCurrentItem() + offset);
        }
    }

    final void onPositionRestored(Integer var) {
        // desPos maps the raw list position to an adapter position. That value also becomes
        // lastDetailFragmentPosition and the adapter's currentIndex, so the first onPageSelected
        // treats it as the previous page.
        int restorePos = this.fragmentAdapter.desPos(var);
        this.lastDetailFragmentPosition = restorePos;
        this.mViewPager.setCurrentItem(restorePos);
        this.fragmentAdapter.currentIndex = restorePos;
        FeedItem first = this.fragmentAdapter.getData(restorePos);
        if (first != null) {
            ViewModelProviders.of(this.getActivity()).get(DetailAndProfileViewModel.class).setFeedItem(first);
        }

        // The tracker learns that more items follow unless the restored page is the last one.
        this.detailTracker.setHasMoreItemLoaded(restorePos != this.fragmentAdapter.getCount() - 1);

    }

    final void onRefreshRequested(Integer var) throws Exception {
        if (this.detailListViewModel != null) {
            ((Listing) this.detailListViewModel.listing().getValue()).refresh();
        }

    }

    final void onActionClick(View view) {
        // Click events carry the current item id, or -1 when there is none, so observers can check
        // they belong to the page on screen.
        this.autoPlayBottomCommentEvent.getActionClickEvent().postValue(this.getCurrentItemId());
    }

    final void onCommentClick(View view) {
        // Minor mode replaces the comment action with the minor dialog.
        if (this.minorControlService.currentStatusOpen()) {
            MinorDialogHelper.show((AppCompatActivity) this.getActivity());
        } else {
            this.autoPlayBottomCommentEvent.getBottomCommentEvent().setValue(this.getCurrentItemId());
        }
    }

    final void onTopBackClick(View view) {
        this.autoPlayBottomCommentEvent.getTopBackEvent().setValue(this.getCurrentItemId());
    }

    @OnClick(2131493016)
    public void onAutoPlayCloseIconClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6824, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6824, new Class[0], Void.TYPE);
        } else {
            this.autoPlayGuide.setVisibility(View.GONE);
            // The cancel is logged with the id of the media being played.
            V3Utils.newEvent().put("video_id", this.playerManager.getPlayingMedia().getId()).submit("pm_cancel_autoplay");
            // Each close adds one cancel. Reaching 5 turns auto-play off for good, with a toast
            // and an event; for example, a stored count of 4 becomes 5 and disables it. Any real
            // auto-advance resets the count to 0.
            int cancelTimes = Properties.AUTO_PLAY_CANCEL_TIMES.getValue();
            Properties.AUTO_PLAY_CANCEL_TIMES.setValue(cancelTimes + 1);
            if (Properties.AUTO_PLAY_CANCEL_TIMES.getValue() >= 5) {
                Properties.ENABLE_AUTO_PLAY.setValue(false);
                ToastUtils2.displayToast(this.getActivity(), R.string.w7);
                V3Utils.newEvent().submit("pm_autoclose_autoplay");
            }

            // The close toast is shown only the first time, because the flag is set to true just
            // below.
            if (!Properties.AUTO_PLAY_CLOSE_TOAST_SHOW.getValue()) {
                ToastUtils2.displayToast(this.getActivity(), R.string.w8);
            }

            Properties.AUTO_PLAY_GUIDE_SHOULD_SHOW.setValue(false);
            Properties.AUTO_PLAY_CLOSE_TOAST_SHOW.setValue(true);
        }
    }

    final void onCurrentTimeChanged(Integer time) {
        if (time != null) {
            this.setCurrentTime(time);
        }
    }

    /**
     * A true value hides the ad bar. A false value shows it again, except in one-draw style where
     * it stays hidden.
     */
    final void setAdBarVisible(Boolean isVideo) {
        if (isVideo != null) {
            if (isVideo) {
                this.adBarView.setVisibility(View.GONE);
            } else if (!this.oneDrawStyle) {
                this.adBarView.setVisibility(View.VISIBLE);
            }
        }

    }

    final void onGuideDismiss(View d) {
        this.guideView.setVisibility(View.GONE);
        SlideGuideManager.INSTANCE.getSlideGuideDismissSubject().onNext(true);
    }

    final void setMaskVisible(Boolean hasFinish) {
        if (hasFinish != null) {
            // The mask follows the title-bar visibility event; onViewCreated sets up this link
            // only outside oneDraw mode.
            this.maskView.setVisibility(hasFinish ? View.VISIBLE : View.GONE);
        }
    }

    final void updateAutoPlayGuide(long mediaPostion, Item item, long mediaDuration, long mediaCurrentPositon, Boolean o) {
        // The caller passes duration minus current position as mediaPostion, so the guide shows
        // only in the last 6000 units of a non-ad item. It also needs o, the immersion value, to
        // be true, auto-play to be allowed and the guide flag to be set. The countdown is
        // ceil(remaining/1000): for example, 15000 - 11200 = 3800 gives 4.
        if (o != null) {
            if (o) {
                if (mediaPostion <= 6000L && mediaPostion > 0L && !FeedAdConverter.isAd(item) && PureModeHelper.isSupAutoPlay() && this.isAutoPlayInValidTime() && this.canAutoPlay() && Properties.AUTO_PLAY_GUIDE_SHOULD_SHOW.getValue()) {
                    this.autoPlayGuide.setVisibility(View.VISIBLE);
                    int second = (int) Math.ceil((double) ((float) (mediaDuration - mediaCurrentPositon) / 1000.0F));
                    this.autoPlayCountdown.setText(ResUtil.getString(R.string.w9, second));
                } else {
                    this.autoPlayGuide.setVisibility(View.GONE);
                }
            } else {
                this.autoPlayGuide.setVisibility(View.GONE);
            }
        }

    }

    private void openAdLanding(boolean clickAvatar) {
        if (PatchProxy.isSupport(new Object[]{clickAvatar ? (byte) 1 : 0}, this, changeQuickRedirect, false, 6843, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{clickAvatar ? (byte) 1 : 0}, this, changeQuickRedirect, false, 6843, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            FeedItem feedItem = this.detailAndProfileViewModel.feedItem().getValue();
            // Does nothing when there is no current item; otherwise it opens the ad landing
            // browser and posts the item id as the goto event.
            if (feedItem != null && feedItem.item != null) {
                AdActionTracker.startLiveBrowserActivity(this.getActivity(), feedItem, 6, feedItem.resId);
                this.detailAndProfileViewModel.gotoProfileEvent().postValue(feedItem.item.getId());
            }

        }
    }

    public boolean isAutoPlayInValidTime() {
        // Getter for autoPlayValid: true inside the window that touches restart and
        // autoPlayTimer's onFinish ends.
        return this.autoPlayValid;
    }

    public void setAutoPlayInValidTime(boolean validTime) {
        this.autoPlayValid = validTime;
    }

    public boolean isTouchScreen() {
        // True after a touch down; cleared when a web page schedules its delayed advance, so a
        // touch during the wait cancels that advance.
        return this.touchScreen;
    }

    public void setTouchScreen(boolean touchScreen) {
        this.touchScreen = touchScreen;
    }

    private boolean touchScreen;

    public void showMoneyTreePopup(String conversionRate) {
        if (PatchProxy.isSupport(new Object[]{conversionRate}, this, changeQuickRedirect, false, 6868, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{conversionRate}, this, changeQuickRedirect, false, 6868, new Class[]{String.class}, Void.TYPE);
        } else {
            // A new content view is inflated on every call, while the popup instance is reused
            // until onStop drops it. reset() clears its previous settings before the new ones are
            // applied.
            String msg = conversionRate + "                ";

            View root = View.inflate(this.getContext(), R.layout.kk, null);
            if (this.popupWindow == null){
                this.popupWindow = new LitePopupWindow();
            }

            this.moneyTreeMarqueeView = (MoneyTreeMarqueeView) root.findViewById(R.id.sv);
            this.moneyTreeMarqueeView.setText(msg);
            this.popupWindow.reset().setOnClickListener(this::onMoneyTreePopupClick).setDelayShow(0L).setOutSideTouchable(true).setMarginToTarget(ResUtil.dp2Px(6.0F)).setPositionRelateToTarget(2).setShowDuration(SettingKeys2.MONEY_TREE_POPUP_DURATION.getValue()).setFocusable(false).setOutSideTouchable(false).show(this.moneyTreeIcon, root);
            // The marquee starts 1500 ms after the popup is shown, on the main thread.
            this.register(io.reactivex.Observable.timer(1500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::startMarquee));
        }

    }

    @Override
    public void onEachPlayEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6823, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6823, new Class[0], Void.TYPE);
        } else {
            // Each playback end of the current page adds one to the loop count, which the ad
            // branch compares with the ad's guide loop.
            final FeedItem current = this.fragmentAdapter.getData(this.mViewPager.getCurrentItem());
            if (current != null) {
                Item item = current.item;
                this.autoPlayEventViewModel.setLoopCount(this.autoPlayEventViewModel.getLoopCount() + 1);

                // The next page is entered only if auto-play is supported, no interaction blocks
                // it, the time window is open, and the current child is visible and resumed. The
                // item must also be an ad, or the countdown guide must have been visible when
                // playback ended.
                if (PureModeHelper.isSupAutoPlay() && this.canAutoPlay() && this.isAutoPlayInValidTime()
                        && fragmentAdapter.currentFragment != null && fragmentAdapter.currentFragment.getUserVisibleHint()
                        && fragmentAdapter.currentFragment.isResumed()
                        && (this.autoPlayGuide.getVisibility() == View.VISIBLE || FeedAdConverter.isAd(item))) {
                    // An ad whose loop count has reached its guideShowLoop advances through
                    // autoPlayNext after 5000 ms. For example, with guideShowLoop 2, the second
                    // end of an ad schedules the move.
                    if (FeedAdConverter.isAd(item) && FeedAdConverter.fromFeed(current) != null && this.autoPlayEventViewModel.getLoopCount() == FeedAdConverter.fromFeed(current).getGuideShowLoop()) {
                        this.mViewPager.postDelayed(this::autoPlayNext, 5000L);
                    } else {
                        // The next fragment is marked as auto-played before the pager moves. The
                        // loop count and the cancel counter are reset, because an automatic
                        // advance happened.
                        Fragment f = (Fragment) this.fragmentAdapter.instantiateItem(this.mViewPager, this.fragmentAdapter.getCurrentPos() + 1);
                        if (f instanceof DetailVideoFragment) {
                            ((DetailVideoFragment) f).setAutoPlay(true);
                        } else if (f instanceof DetailAdFragment) {
                            ((DetailAdFragment) f).setAutoPlay(true);
                        }

                        this.mViewPager.setCurrentItemWithDefaultVelocity(this.mViewPager.getCurrentItem() + 1);
                        this.autoPlayEventViewModel.setAutoPlay(true);
                        Properties.AUTO_PLAY_GUIDE_SHOULD_SHOW.setValue(true);
                        this.autoPlayEventViewModel.setLoopCount(0);
                        Properties.AUTO_PLAY_CANCEL_TIMES.setValue(0);
                    }
                }

                // Whether or not the page advanced, each playback end clears the interaction flags
                // and hides the countdown guide, which onPlayProgress may show again.
                this.initAutoPlayEvent();
                this.autoPlayGuide.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onSetAsPrimaryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6863, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6863, new Class[0], Void.TYPE);
        } else if (this.fragmentAdapter != null) {
            if (this.fragmentAdapter.currentFragment instanceof PrimaryFragment) {
                ((PrimaryFragment) this.fragmentAdapter.currentFragment).onSetAsPrimaryFragment();
            }

        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6864, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6864, new Class[0], Void.TYPE);
        } else if (this.fragmentAdapter != null) {
            if (this.fragmentAdapter.currentFragment instanceof PrimaryFragment) {
                ((PrimaryFragment) this.fragmentAdapter.currentFragment).onUnsetAsPrimaryFragment();
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{isVisibleToUser ? (byte) 1 : 0}, this, changeQuickRedirect, false, 6855, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isVisibleToUser ? (byte) 1 : 0}, this, changeQuickRedirect, false, 6855, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            super.setUserVisibleHint(isVisibleToUser);
            // Visibility is forwarded to the current page fragment so it can react to this screen
            // being shown or hidden.
            if (this.fragmentAdapter != null && this.fragmentAdapter.currentFragment != null) {
                this.fragmentAdapter.currentFragment.setUserVisibleHint(isVisibleToUser);
            }

            // Becoming visible again also reaches the time-out refresh model, in addition to
            // onResume.
            if (isVisibleToUser && this.timeOutRefreshViewModel != null) {
                this.timeOutRefreshViewModel.onReturn();
            }

        }
    }

    @Override
    public void onPlayProgress(IPlayable iPlayable, long currentPosition, long duration) {
        if (PatchProxy.isSupport(new Object[]{iPlayable, currentPosition, duration}, this, changeQuickRedirect, false, 6825, new Class[]{IPlayable.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iPlayable, currentPosition, duration}, this, changeQuickRedirect, false, 6825, new Class[]{IPlayable.class, Long.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // Progress is applied only when the selected page has an item. The callback carries
            // its own playable, but the page item is what the guide uses.
            FeedItem curItem = this.fragmentAdapter.getData(this.mViewPager.getCurrentItem());
            if (curItem != null && curItem.item != null) {
                Item curIFeedItem = curItem.item;
                // Replaces the observeForever observer on every progress tick, so only one is
                // registered; it re-evaluates the auto-play guide with the latest captured
                // position, duration and item.
                if (this.autoPlayGuideObserver != null) {
                    this.immersionModeViewModel.isImmersionMode().removeObserver(this.autoPlayGuideObserver);
                }
                this.autoPlayGuideObserver = immersion -> updateAutoPlayGuide(duration - currentPosition, curIFeedItem, duration, currentPosition, immersion);
                this.immersionModeViewModel.isImmersionMode().observeForever(this.autoPlayGuideObserver);
                // Both time labels are formatted from the tick's values, cast down to int.
                this.setCurrentTime((int) currentPosition);
                this.setTotalTime((int) duration);

            }
        }
    }

    /**
     * Adds tracking of the primary page to the paging adapter. Each change of primary fragment
     * updates the list view model's current and previous items and passes the primary role from
     * the old fragment to the new one.
     */
    class MyDetailFragmentsPageAdapter extends PageListViewPagerAdapter<FeedItem> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Adapter position last restored by onPositionRestored; -1 until then.
         */
        public int currentIndex = -1;
        /**
         * Adapter position of the previous primary page; -1 before any page became primary.
         */
        private int lastPrimaryPos = -1;
        /**
         * Id of the item at the previous primary page, reported as the previous item id. It keeps
         * its old value when the new page's item has no inner item.
         */
        private long lastItemId;
        /**
         * The page fragment that is currently primary. The host forwards key events, visibility
         * and primary status to it.
         */
        public Fragment currentFragment;

        MyDetailFragmentsPageAdapter(FragmentManager fragmentManager, ItemPredicate<FeedItem> predicate) {
            super(fragmentManager, predicate);
        }

        @Override
        public Parcelable saveState() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6938, new Class[0], Parcelable.class)) {
                return (Parcelable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6938, new Class[0], Parcelable.class);
            } else {
                Parcelable parcelable = super.saveState();
                // The "states" entry is removed from the bundle the superclass saves, so it is not
                // present when the pager restores.
                if (parcelable instanceof Bundle) {
                    Bundle bd = (Bundle) parcelable;
                    if (bd.containsKey("states")) {
                        bd.remove("states");
                    }
                }

                return parcelable;
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, final int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, position, object}, this, changeQuickRedirect, false, 6939, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, position, object}, this, changeQuickRedirect, false, 6939, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
            } else {
                super.setPrimaryItem(container, position, object);
                // setPrimaryItem is called repeatedly during layout, but this block runs only when
                // a different fragment becomes primary.
                if (this.currentFragment != object) {
                    // The outgoing fragment is told its direction: moving to the page after it
                    // gives 1, and to the page before it gives -1. The first change, or an
                    // unchanged position, gives 0. A jump of more than one page makes no call. For
                    // example, 3 to 4 gives 1, 3 to 2 gives -1, and 3 to 6 gives nothing.
                    if (this.currentFragment instanceof NextItemAware) {
                        if (this.lastPrimaryPos != -1 && this.lastPrimaryPos != position) {
                            if (position - 1 == this.lastPrimaryPos) {
                                ((NextItemAware) this.currentFragment).setAsNext(this.lastItemId, 1);
                            } else if (position + 1 == this.lastPrimaryPos) {
                                ((NextItemAware) this.currentFragment).setAsNext(this.lastItemId, -1);
                            }
                        } else {
                            ((NextItemAware) this.currentFragment).setAsNext(this.lastItemId, 0);
                        }
                    }

                    // Recorded before lastItemId is updated below, so the view model gets the id
                    // of the page being left.
                    DetailFragments.this.detailListViewModel.setPreItemId(this.lastItemId);
                    FeedItem feedItem = this.getData(position);
                    if (feedItem != null && feedItem.item != null) {
                        this.lastItemId = feedItem.item.getId();
                    }

                    // Landing fake-draw ads turn off the loading area that onViewCreated may have
                    // enabled for diff streams.
                    if (feedItem != null && FeedAdConverter.isAD(feedItem) && FeedAdConverter.fromFeed(feedItem).isLandingFakeDraw()) {
                        DetailFragments.this.scrollViewPager.setShowLoading(false);
                    }

                    // getCurrentItemId, setBottomVisibility and the ad checks all read this
                    // current item, so it has to be set before the primary callbacks below.
                    DetailFragments.this.detailListViewModel.setCurItem(feedItem);
                    this.lastPrimaryPos = position;
                    // The old fragment loses the primary role before the new one gains it, so two
                    // pages never hold it at once.
                    if (this.currentFragment instanceof PrimaryFragment) {
                        ((PrimaryFragment) this.currentFragment).onUnsetAsPrimaryFragment();
                    }

                    if (object instanceof PrimaryFragment) {
                        ((PrimaryFragment) object).onSetAsPrimaryFragment();
                    }

                    this.currentFragment = (Fragment) object;
                }

                // The feed item is pushed to the shared model on every call, even when the primary
                // fragment has not changed.
                FeedItem first = this.getData(position);
                if (first != null) {
                    ViewModelProviders.of(DetailFragments.this.getActivity()).get(DetailAndProfileViewModel.class).setFeedItem(this.getData(position));
                }

            }
        }

        @Override
        boolean isValidItem(FeedItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 6935, new Class[]{FeedItem.class}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 6935, new Class[]{FeedItem.class}, Boolean.TYPE);
            } else {
                // An item needs an inner item with an id above 0; for example, an id of 0 makes it
                // invalid.
                return item != null && item.item != null && item.item.getId() > 0L;
            }
        }

        @Override
        public Fragment getRealItem(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 6937, new Class[]{Integer.TYPE}, Fragment.class)) {
                return (Fragment) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 6937, new Class[]{Integer.TYPE}, Fragment.class);
            }
            // Builds one fragment per item type, caching the FeedItem under its mix id. Media
            // becomes a DetailVideoFragment, an SSAd that shows in draw becomes an ad fragment,
            // and a WebViewItem becomes a PolarisBrowserFragment with scrolling disabled.
            if (this.getData(position) != null && this.getData(position).item != null) {
                FeedItem feedItem = this.getData(position);
                Item object = feedItem.item;
                if (object != null) {
                    DetailFragments.this.feedItemCache.cacheFeedItem(object.getMixId(), feedItem);
                }

                if (object instanceof Media && feedItem != null) {
                    return DetailVideoFragment.newInst(DetailFragments.this.feedDataKey, object.getId(), object.getMixId(), feedItem.resId, DetailFragments.this.oneDraw, DetailFragments.this.enterFrom, DetailFragments.this.v1Source, DetailFragments.this.source);
                }
                if (object instanceof SSAd && feedItem != null && ((SSAd) feedItem.item).showInDraw()) {
                    return DetailFragments.this.adFragmentFactory.createVideoAdFragment(DetailFragments.this.feedDataKey, object.getId(), object.getMixId(), feedItem.resId, DetailFragments.this.oneDraw);
                }
                if (object instanceof WebViewItem) {
                    WebViewItem webViewItem = (WebViewItem) object;
                    BrowserFragment fragment = new PolarisBrowserFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", webViewItem.getUrl());
                    bundle.putLong("id", webViewItem.getId());
                    bundle.putString("popup_name", webViewItem.getPopupName());
                    bundle.putBoolean("enable_scroll", false);
                    fragment.setArguments(bundle);
                    return fragment;
                }
            }
            // Any other case, such as a missing item or an unsupported type, logs detail_finish
            // events with the position and key and then finishes the activity. An empty Fragment
            // is returned so the adapter still receives a non-null page.
            V1Utils.newEvent("detail_finish", "detailframgents", 0L).put("feedDataKey", DetailFragments.this.feedDataKey == null ? "null" : DetailFragments.this.feedDataKey.toString()).put("position", position).submit();
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "video_detail").put("pos", "detailframgents").put("position", position).put("feedDataKey", DetailFragments.this.feedDataKey == null ? "null" : DetailFragments.this.feedDataKey.toString()).submit("detail_finish");
            Activity activity = DetailFragments.this.getActivity();
            if (activity != null) {
                activity.finish();
            }

            return new Fragment();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, position}, this, changeQuickRedirect, false, 6936, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{container, position}, this, changeQuickRedirect, false, 6936, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            } else {
                Object fragment = super.instantiateItem(container, position);
                // An existing DetailVideoFragment that already has a key receives the host's
                // current key, which onPagedListChanged may have replaced since the fragment was
                // built.
                if (fragment instanceof DetailVideoFragment && ((DetailVideoFragment) fragment).getFeedDataKey() != null) {
                    ((DetailVideoFragment) fragment).updateFeedDataKey(DetailFragments.this.feedDataKey);
                }

                return fragment;
            }
        }

        public boolean onKeyEvent(int keyCode, KeyEvent event) {
            if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 6940, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 6940, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
            } else {
                // False when there is no current fragment or it does not implement KeyDownHandler,
                // so the key goes on to the default handling.
                return this.currentFragment != null && this.currentFragment instanceof KeyDownHandler ? ((KeyDownHandler) this.currentFragment).onKeyDown(keyCode, event) : false;
            }
        }
    }

}
