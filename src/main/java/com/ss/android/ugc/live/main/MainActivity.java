/*
 * Runs the app's main screen: it starts up in stages, shows an optional splash ad over the layout,
 * hosts one main feed fragment, and turns back presses into a guarded exit. onCreate builds the
 * view models and then picks a path with shouldShowMainLauncher. On a fresh launcher start,
 * initCore runs at once and initServices waits 1500 ms; in every other case both run straight
 * away. The main fragment that logLaunch installs becomes currentFragment, and the activity passes
 * back, touch, key, focus and finish events to it whenever it implements DetailActivityCallback.
 * splashAdView is non-null only while the ad is attached, and removeSplash clears it and lifts the
 * full-screen window flags that showSplashAd set.
 */
package com.ss.android.ugc.live.main;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.uikit.util.RtlUtils;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.ug.sdk.luckycat.library.union.api.UnionAccountApi;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ad.splash.SplashAdActionListener;
import com.ss.android.ad.splash.SplashAdInfo;
import com.ss.android.ad.splash.SplashAdNative;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.downloadlib.addownload.dialog.InstallDialogManager;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.commerce.ad.IAdOutService;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.feedback.IFeedBackShowActivity;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.login.ISupportFullScreenLogin;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.update.AppInstalledReceiver;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.device.DeviceIdMonitor;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.dialog.OnDismissListener;
import com.ss.android.ugc.core.dialog.SSDialogFragment;
import com.ss.android.ugc.core.download.ICommerceDownloadService;
import com.ss.android.ugc.core.download.model.DownloadItem;
import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.CrashFixUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.app.launch.LaunchManager;
import com.ss.android.ugc.live.app.launch.initialization.LayoutCacheManager;
import com.ss.android.ugc.live.experiment.FeedDrawHelper;
import com.ss.android.ugc.live.detail.DetailActivityCallback;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.detail.vm.RedpacketProgressViewModel;
import com.ss.android.ugc.live.detail.widget.DetailHost;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.prefeed.PreloadViewModel;
import com.ss.android.ugc.live.larksso.GoToChatViewModel;
import com.ss.android.ugc.live.livestream.LiveStreamJumper;
import com.ss.android.ugc.live.main.base.MainBaseActivity;
import com.ss.android.ugc.live.main.fragment.FeedTabHost;
import com.ss.android.ugc.live.main.fragment.MainFragment;
import com.ss.android.ugc.live.main.fragment.onedraw.MainTabFragment;
import com.ss.android.ugc.live.main.fragment.onedraw.newdraw.NewOneDrawFragment;
import com.ss.android.ugc.live.main.helper.MainActivityHelper;
import com.ss.android.ugc.live.main.tab.config.TabNoFollowConfig;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModelFactory;
import com.ss.android.ugc.live.main.tab.viewmodel.SplashViewModel;
import com.ss.android.ugc.live.manager.privacy.PrivacyViewModel;
import com.ss.android.ugc.live.polaris.PolarisEventReporter;
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils;
import com.ss.android.ugc.live.polaris.depend.PolarisDependUtils;
import com.ss.android.ugc.live.polaris.vm.PolarisDialogViewModel;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.properties.Properties;
import com.ss.android.ugc.live.qrcode.presenter.QrcodeScanHandler;
import com.ss.android.ugc.live.qrcode.view.QrcodeNotFoundListener;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting.util.ActivityPageUtils;
import com.ss.android.ugc.live.splash.SplashAdController;
import com.ss.android.ugc.live.splash.SplashAdProvider;
import com.ss.android.ugc.live.splash.SplashCheckManager;
import com.ss.android.ugc.live.tools.utils.SplashAdClickUtils;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.thermometer.Thermometer;

import dagger.Lazy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Serves as the detail host, the QR scan listener and the feedback and full-screen login target,
 * and all of them resolve through the single fragment held in currentFragment.
 */
public class MainActivity extends MainBaseActivity implements IFeedBackShowActivity, ISupportFullScreenLogin, DetailHost, QrcodeNotFoundListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Factory for the lifecycle-scoped view models (Polaris dialog, splash, preload). The
     * inherited viewModelFactory is a different factory, reached through get(), and serves the red
     * packet and privacy models and the helper.
     */
    @Inject
    ViewModelProvider.Factory lifecycleFactory;

    /**
     * Each Lazy dependency is built on its first get() and returns that same instance afterwards,
     * so a service costs nothing until some startup step reaches it.
     */
    @Inject
    Lazy<IAppUpgradeGuidance> appUpgradeGuidanceProvider;

    @Inject
    Lazy<ILogin> loginProvider;

    @Inject
    Lazy<ILaunchMonitor> launchMonitorProvider;

    @Inject
    Lazy<ActivityMonitor> activityMonitorProvider;

    @Inject
    Lazy<FeedCacheHelper> feedProvider;

    @Inject
    Lazy<IAntiSpam> antiSpamProvider;

    @Inject
    Lazy<IAppUpdater> appUpdaterProvider;

    @Inject
    Lazy<IAlertManager> alertManagerProvider;

    @Inject
    Lazy<IUserCenter> userCenterProvider;

    /**
     * showSplashAd sets skip-check on this manager before it tries to attach the ad view.
     */
    @Inject
    Lazy<SplashCheckManager> splashProvider;

    @Inject
    Lazy<GoToChatViewModel> goToChatViewModelProvider;

    /**
     * Builds only FeedTabViewModel, which backs the back-press refresh and the launch-tab report.
     */
    @Inject
    FeedTabViewModelFactory feedTabViewModelFactory;

    @Inject
    Lazy<DeviceIdMonitor> deviceIdMonitorProvider;
    @Inject
    Lazy<AppContext> appContextProvider;
    @Inject
    Lazy<LaunchManager> launchProvider;
    @Inject
    Lazy<IPlugin> pluginProvider;
    /**
     * callSplashStart and callSplashEnd on this controller bracket the time the ad view is on
     * screen.
     */
    @Inject
    Lazy<SplashAdController> splashAdProvider;
    @Inject
    IAdOutService adOutService;
    /**
     * Created in initSplash. The ad listener null-checks it before calling onSplashDismiss.
     */
    public SplashViewModel splashViewModel;

    /**
     * Supplies pre-inflated copies of the main layout to initContentView.
     */
    @Inject
    Lazy<LayoutCacheManager> layoutProvider;

    /**
     * Looks up a tab by id for the launch-tab report when the new one-draw list does not apply.
     */
    @Inject
    Lazy<TabRepository> tabProvider;

    /**
     * Non-null only while the ad view sits in the root container. removeSplash uses null to mean
     * there is nothing to detach, so a repeated call only notifies the controller again.
     */
    private View splashAdView;

    /**
     * Created after the init paths. Scan results reach it through a post from onActivityResult,
     * which runs later.
     */
    private QrcodeScanHandler scanHandler;

    /**
     * Must exist before any init step, because initStats, initSplash, initFeedSubscriptions and
     * initDeviceIdCheck all call into it.
     */
    MainActivityHelper mainLaunchHelper;

    /**
     * Kept so that checkAutoUpdateOnDeviceId can dispose it once the first non-empty device id has
     * arrived.
     */
    private Disposable deviceIdSubscription;
    /**
     * Assigned only in showMainFragment. Before that it is null, every instanceof forward is
     * false, and getDetailFragments returns null.
     */
    private Fragment currentFragment;

    private PreloadViewModel preloadViewModel;

    /**
     * Created in onCreate before either init path, so onBackPressed and mocLaunchTab can read it
     * later.
     */
    private FeedTabViewModel feedTabViewModel;
    private RedpacketProgressViewModel redpacketViewModel;
    private PrivacyViewModel privacyViewModel;
    private PolarisDialogViewModel polarisDialogViewModel;

    /**
     * Starts from the build flag, then makeIndicator replaces it with the UpdateChecker answer
     * each time it builds an indicator.
     */
    private boolean isUpdateHidden = !AppConstants.IS_I18N;

    /**
     * Zero means no armed press, because the current time minus zero is far above 2000 ms. Only
     * onExitDialogResult sets it, when no dialog took over the press.
     */
    private long lastBackPressTime = 0;

    /**
     * Private and never assigned in this class, so it stays false and the launch-monitor and
     * receiver steps guarded by it always run.
     */
    private boolean isFromSchema = false;
    private int lastTabIndex = -1;
    /**
     * Together with oneDrawId, set when an intent carries the one-draw schema flag and passed to
     * the one-draw fragment factories. A schema id of 42 becomes the id string "42_0".
     */
    private FeedDataKey feedDataKey = null;
    private String oneDrawId = null;
    /**
     * Latches after the first launch-tab report, so later tab changes do not report again.
     */
    private boolean hasMocLaunchTab = false;

    /**
     * Registered only when the update setting equals 2. onDestroy unregisters it only if it was
     * created.
     */
    AppInstalledReceiver appInstalledReceiver;
    /**
     * Main-looper handler made in initHandler. It must exist before initStats uses it and before
     * initWithDelay posts the deferred services.
     */
    private Handler mainHandler;

    private SplashAdNative splashAd;

    /**
     * Set after a splash ad click so that onResume removes the splash when the user comes back
     * from the page the click opened.
     */
    public boolean mGoRemoveSplash;

    @Override
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Labels quality statistics from this screen with the feed API scene.
     */
    @Override
    public Object getQualityScene() {
        return HotsoonUserScene.Feed.API;

    }


    /**
     * Turns off the base immersive handling; the splash path sets and clears its own full-screen
     * flags instead.
     */
    @Override
    public boolean useImmerseMode() {
        return false;
    }

    @Override
    public boolean isNeedChangeStatusBarColor() {
        return false;
    }

    @Override
    public boolean isNeedChangeStatusBarLightMode() {
        return false;
    }

    /**
     * Lets the login flow open full screen over this activity.
     */
    @Override
    public boolean supportFullScreenLogin() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The time is taken before super.onCreate, so the first-activity start reported below also
        // covers base setup.
        long start = System.currentTimeMillis();
        // The boot service is staged before the base onCreate runs.
        Graph.combinationGraph().provideBootService().stageAnyActivity(this);
        // Runs the base onCreate inside a profiling measure under the given labels. The injected
        // fields are read only after this call.
        Thermometer.measureFunction(() -> super.onCreate(savedInstanceState), "launch-profile", "MainActivity-onCreate-super", null);

        // Built from the injected providers, so it has to follow the base onCreate.
        mainLaunchHelper = new MainActivityHelper(alertManagerProvider, appUpdaterProvider, this, loginProvider, viewModelFactory, antiSpamProvider, pluginProvider);

        // Closes the application phase of launch monitoring, then opens the first-activity phase
        // with the time captured on entry.
        launchMonitorProvider.get().onApplicationEnd();
        launchMonitorProvider.get().onFirstActivityStart(start);

        // Below API 23 the full-screen flag is set before any content is attached.
        setLegacyWindowFlag();
        // initialize view model first
        feedTabViewModel = ViewModelProviders.of(this, feedTabViewModelFactory).get(FeedTabViewModel.class);
        redpacketViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(RedpacketProgressViewModel.class);
        privacyViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(PrivacyViewModel.class);
        // The privacy check starts before either init path runs.
        privacyViewModel.startCheck();
        Intent intent = getIntent();
        // The choice controls only when initServices runs; initCore always runs at once.
        if (shouldShowMainLauncher(intent, savedInstanceState)) {
            initWithDelay(intent, savedInstanceState);
        } else {
            initWithoutDelay(intent, savedInstanceState);
        }

        // Created after the init paths, for the QR callbacks and for scan results.
        scanHandler = new QrcodeScanHandler(this, true);

        // Package broadcasts carry a package: data URI, so the filter needs the package scheme to
        // match PACKAGE_ADDED. The null check stops a second registration.
        if (SettingKeys2.SUP_UPDATE_TO_HOTSOON.getValue() == 2 && appInstalledReceiver == null) {
            appInstalledReceiver = new AppInstalledReceiver();
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            myIntentFilter.addDataScheme("package");
            registerReceiver(appInstalledReceiver, myIntentFilter);
        }
    }

    /**
     * Sets the flag permanently on these versions. clearFullScreenFlags clears the same bit when a
     * splash ad is removed.
     */
    private void setLegacyWindowFlag() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Handler first, because initStats passes it to the helper. Then views and splash, then stats,
     * and last the launch log, which also adds the main fragment.
     */
    private void initCore(Intent intent, Bundle savedInstanceState, boolean showSplash) {
        initHandler();
        initAll(showSplash);
        initStats(intent);
        logLaunch(intent, savedInstanceState);
    }

    /**
     * Feed-end and download subscriptions, then device-id, update and account checks. On a fresh
     * launcher start this group is the part that waits.
     */
    private void initServices(Intent intent, Bundle savedInstanceState, boolean showSplash) {
        initFeedSubscriptions(intent);
        checkInstallAndAccount();
    }

    /**
     * The content view must come before initSplash, because showSplashAd looks up its root
     * container. View binding runs last, once the views exist.
     */
    private void initAll(boolean showSplash) {
        initPreload();
        initAutoPlayGuide();
        initPolarisDialog();
        initContentView();
        initSplash();
        bindButterKnife();
    }

    /**
     * Resets the auto-play prompts on every creation: the guide is shown again and the close toast
     * is marked as not yet shown.
     */
    private void initAutoPlayGuide() {
        Properties.AUTO_PLAY_GUIDE_SHOULD_SHOW.setValue(true);
        Properties.AUTO_PLAY_CLOSE_TOAST_SHOW.setValue(false);
        // 取消次数重置
        Properties.AUTO_PLAY_CANCEL_TIMES.setValue(0);
    }

    /**
     * Dialogs emitted by the view model go to showStartupDialog. The daily-gold stream lets only
     * true values through, and errors on it are dropped.
     */
    private void initPolarisDialog() {
        polarisDialogViewModel = ViewModelProviders.of(this, lifecycleFactory).get(PolarisDialogViewModel.class);
        register(polarisDialogViewModel.getShowDialogPublishSubject()
                .subscribe(this::showStartupDialog));
        // The boot answer says whether today's daily gold dialog is due.
        register(polarisDialogViewModel.isShowDailyGoldDialog()
                .filter(show -> show)
                .subscribe(show -> polarisDialogViewModel.showDialog(), MainActivity::ignoreError));
    }

    /**
     * Asks the cache for one pre-inflated view of the main layout and uses the first one. An empty
     * or null answer falls back to inflating the layout.
     */
    private void initContentView() {
        List<View> holders = layoutProvider.get().getLayoutCache(R.layout.gt, 1);
        if (holders == null || holders.isEmpty()) {
            setContentView(R.layout.gt);
        } else {
            setContentView(holders.iterator().next());
        }
    }

    /**
     * The dismiss listener clears the shared showing flag, lets the dialog manager show any queued
     * windows, and then removes itself so it runs only once. The show event is reported each time.
     */
    private void showStartupDialog(SSDialogFragment dialogFragment) throws Exception {
        dialogFragment.show(getSupportFragmentManager(), "polaris_startup_dialog");
        dialogFragment.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PolarisDependUtils.INSTANCE.setHsDialogShowing(false);
                PolarisDialogManager.inst().tryShowWindows(MainActivity.this);
                dialogFragment.setOnDismissListener(null);
            }
        });
        PolarisEventReporter.INSTANCE.submitEvent("pm_firstlaunch_coinpopup_show");
    }

    /**
     * Logs the splash start and runs the launch manager's main launch before the ad is wired, then
     * shows the ad and starts plugin monitoring.
     */
    private void initSplash() {
        splashViewModel = ViewModelProviders.of(this, lifecycleFactory).get(SplashViewModel.class);
        MobClickCombinerHs.onEvent(getApplicationContext(), "load_splash_start", "video");
        launchProvider.get().mainLaunch(getIntent(), this);

        splashAd = SplashAdProvider.getSplashAdManager(getApplicationContext()).getSplashAdNative();
        splashAd.setActionListener(new SplashAdActionListener() {
            // Per-listener flag, so the consumed-ad log is written at most once per activity.
            private boolean adConsumed;

            @Override
            public void onSplashAdEnd(@NonNull View splashView) {
                removeSplash();
                if (splashViewModel != null) {
                    splashViewModel.onSplashDismiss();
                }
            }

            @Override
            public void onSplashViewPreDraw(long id, String extra) {
            }

            @Override
            public void onSplashAdClick(@NonNull View splashView, @NonNull SplashAdInfo splashModel) {
                // A click whose ad has no URL entities is ignored: the splash stays up and nothing
                // is logged.
                if (Lists.isEmpty(splashModel.getUrlEntities())) {
                    return;
                }

                // When the click utility does not handle the click, removal is posted to the
                // view's queue. When it does, the consumed log is written. Either way the code
                // below ends the splash at once, so the posted removal later finds splashAdView
                // null and only calls callSplashEnd again.
                if (!SplashAdClickUtils.onSplashAdClick(MainActivity.this, splashModel)) {
                    splashView.post(this::removeSplashView);
                } else {
                    if (!adConsumed) {
                        adConsumed = true;
                        LiveMonitor.monitorCommonLog("hotsoon_ad_consumed", null, null);
                    }
                }

                // Arms the removal in onResume for when the user returns from the opened page.
                mGoRemoveSplash = true;
                onSplashAdEnd(splashView);
            }

            void removeSplashView() {
                removeSplash();
            }
        });
        showSplashAd();

        mainLaunchHelper.monitorPlugin();
    }

    /**
     * A null ad view means no ad is available this launch; the view model is told the splash was
     * dismissed without ever showing it.
     */
    private void showSplashAd() {
        if (splashProvider != null && splashProvider.get() != null) {
            splashProvider.get().setSkipCheck(true);
        }

        splashAdView = splashAd.getSplashAdView(getBaseContext());
        if (splashAdView != null) {
            // Full-screen flags go on before the view is attached, so the ad is laid out without
            // system bars.
            setFullScreenFlags();
            ViewGroup root = (ViewGroup) findViewById(R.id.a08);
            root.addView(splashAdView);
            splashViewModel.onSplashDisplay();
            splashAdProvider.get().callSplashStart(true);
            LiveMonitor.monitorCommonLog("hotsoon_ad_show_log", null, null);
        } else {
            splashViewModel.onSplashDismiss();
        }
    }

    /**
     * && binds tighter than ||. Draw feed with last tab 0 gives true, and feed draw with last tab
     * 1 gives true. Draw feed with last tab 1 gives false. A missing push_media_id extra is passed
     * as 0.
     */
    private void initPreload() {
        preloadViewModel = ViewModelProviders.of(this, lifecycleFactory).get(PreloadViewModel.class);

        boolean autoPlay =
                    FeedDrawHelper.isDrawFeed() && Properties.LAST_BOTTOM_TAB_INDEX.getValue() == 0
                || FeedDrawHelper.isFeedDraw() && Properties.LAST_BOTTOM_TAB_INDEX.getValue() == 1;
        preloadViewModel.start(getIntent().getLongExtra("push_media_id", 0), autoPlay);
    }

    private void initHandler() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Sends one status event per Polaris setting and one for the sign-in calendar, each value
     * converted by the reporter, and hands the intent and handler to the anti-spam setup.
     */
    private void initStats(Intent intent) {
        mainLaunchHelper.initAntiSpam(intent, mainHandler);
        //红包倒计时
        PolarisEventReporter.INSTANCE.event()
                .put("status", PolarisEventReporter.INSTANCE.convert(PolarisPropertyUtils.INSTANCE.getREDPACKET_COUNTDOWN().getValue()))
                .submit("pm_setting_jindutiao_status");
        //任务中心
        PolarisEventReporter.INSTANCE.event()
                .put("status", PolarisEventReporter.INSTANCE.convert(PolarisPropertyUtils.INSTANCE.getTASK_CENTER().getValue()))
                .submit("pm_setting_hongbao_status");
        //金币提示
        PolarisEventReporter.INSTANCE.event()
                .put("status", PolarisEventReporter.INSTANCE.convert(PolarisPropertyUtils.INSTANCE.getGOLD_HINT().getValue()))
                .submit("pm_setting_toast_status");
        //签到日历
        PolarisEventReporter.INSTANCE.event()
                .put("status", PolarisEventReporter.INSTANCE.convert(Properties.IS_CALENDAR_OPEN.getValue()))
                .submit("pm_qiandaocalendar_status");
    }

    /**
     * All four must hold. A launch with a saved state after process death, or one without the
     * launcher category such as a deep link, runs everything without the delay.
     */
    private boolean shouldShowMainLauncher(Intent intent, Bundle savedInstanceState) {
        return intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                Intent.ACTION_MAIN.equals(intent.getAction()) && isTaskRoot() && savedInstanceState == null;
    }

    private void initWithoutDelay(Intent intent, Bundle savedInstanceState) {
        initCore(intent, savedInstanceState, false);
        initServices(intent, savedInstanceState, false);
    }

    private void initWithDelay(Intent intent, Bundle savedInstanceState) {
        initCore(intent, savedInstanceState, true);
        // After 1500 ms the services start only if the activity's views are still valid, so a
        // screen closed in the meantime skips them.
        mainHandler.postDelayed(() -> {
            if (isViewValid()) {
                initServices(intent, savedInstanceState, true);
            }
        }, 1500);
    }

    /**
     * Feed-end events go to onAdSplashFinished on the main thread. The uninstalled-item listener
     * is set up only for logged-out users with download optimisation on, and it is subscribed
     * before the check is triggered. Starting and resuming downloads depends only on the setting.
     */
    private void initFeedSubscriptions(Intent intent) {
        register(feedProvider.get().feedEndState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAdSplashFinished, MainActivity::ignoreError));
        mainLaunchHelper.initAppAlert();

        ICommerceDownloadService commerceDownloadService = Graph.combinationGraph().provideICommerceDownloadService();
        if (userCenterProvider != null && userCenterProvider.get() != null && !userCenterProvider.get().isLogin()
                && SettingKeys2.DOWNLOAD_OPTIMIZE.getValue()) {
            register(commerceDownloadService.unInstalledItem()
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(item -> item != null)
                    .subscribe((item) -> {
                        showDownloadItemReady(item);
                    }, MainActivity::ignoreError));
            commerceDownloadService.checkUninstalledItems();
        }

        if (SettingKeys2.DOWNLOAD_OPTIMIZE.getValue()) {
            commerceDownloadService.start();
            commerceDownloadService.resumeDownload(0);
        }
    }

    /**
     * Shows a custom-layout toast and fills its views in the callback.
     */
    private void showDownloadItemReady(@NonNull DownloadItem item) {
        ToastUtils2.displayToast(this, R.layout.i7, toast -> {
            bindDownloadItemView(item, toast);
        });
    }

    /**
     * Missing views are skipped. The action looks up the download service again when clicked and
     * does nothing if none is returned.
     */
    private void bindDownloadItemView(DownloadItem item, View toast) {
        if (toast != null) {
            TextView textView = (TextView) toast.findViewById(R.id.a3n);
            TextView actionView = (TextView) toast.findViewById(R.id.a3o);

            if (textView != null) {
                textView.setText(getString(R.string.agd, item.getAppName()));
            }

            if (actionView != null) {
                actionView.setText(R.string.agc);
                actionView.setOnClickListener(view -> {
                    ICommerceDownloadService commerceDownloadService = Graph.combinationGraph().provideICommerceDownloadService();
                    if (commerceDownloadService != null) {
                        commerceDownloadService.action(item, false);
                    }
                });
            }
        }
    }

    /**
     * The device-id and update check runs only in non-international builds. The downloader event
     * check and the union account check run in every build.
     */
    private void checkInstallAndAccount() {
        if (!AppConstants.IS_I18N) {
            initDeviceIdCheck();
        }

        TTDownloader.inst(this).getAdDownloadCompletedEventHandler().checkEventStatus(1);
        UnionAccountApi.checkUnionAccount(this);
    }

    /**
     * Without a server device id, the update waits for the first non-empty id from the monitor and
     * then calls checkAutoUpdate. With one, the helper's update flow starts straight away.
     */
    private void initDeviceIdCheck() {
        if (TextUtils.isEmpty(AppLog.getServerDeviceId())) {
            deviceIdSubscription =
                    deviceIdMonitorProvider.get()
                            .deviceIdChanged()
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(pair -> pair.first)
                            .filter(deviceId -> !TextUtils.isEmpty(deviceId))
                            .subscribe(this::checkAutoUpdateOnDeviceId, MainActivity::ignoreError);
            register(deviceIdSubscription);
        } else {
            mainLaunchHelper.initUpdate();
        }
    }

    /**
     * Disposing after the first id keeps the automatic update check to one run, even if the id
     * changes again.
     */
    private void checkAutoUpdateOnDeviceId(String deviceId) throws Exception {
        appUpdaterProvider.get().checkAutoUpdate(this);
        deviceIdSubscription.dispose();
    }

    /**
     * callSplashEnd runs on every call. Detaching the view and restoring the window happen only
     * while an ad view is attached.
     */
    public void removeSplash() {
        splashAdProvider.get().callSplashEnd();

        if (splashAdView == null) {
            return;
        }

        ViewGroup splashLayout = (ViewGroup) findViewById(R.id.a08);
        splashLayout.removeView(splashAdView);
        splashAdView = null;
        clearFullScreenFlags();
    }

    /**
     * FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_NO_LIMITS lets the ad draw past the
     * screen insets. clearFullScreenFlags undoes both.
     */
    private void setFullScreenFlags() {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(winParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void clearFullScreenFlags() {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(winParams);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void bindButterKnife() {
        ButterKnife.bind(this);
    }


    /**
     * The detail fragment sees the press first, and then the activity's own handling still runs. A
     * press at 10,000 ms arms the window, one at 11,500 ms falls within 2000 ms and exits, and one
     * at 12,500 ms would arm it again. Otherwise the downloader may offer an install dialog, with
     * onExitDialogResult as the callback and finishWithInstallDialogReset to follow.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentFragment() instanceof DetailActivityCallback) {
            ((DetailActivityCallback) getCurrentFragment()).onBackPressed();
        }
        if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
            exitApp();
        } else {
            TTDownloader.inst(this)
                    .getDialogManager()
                    .tryShowInstallDialog(this, true, this::onExitDialogResult)
                    .nextOnMain(this::finishWithInstallDialogReset)
                    .start();
            if (SettingKeys2.ENABLE_BACK_REFRESH.getValue() && feedTabViewModel != null) {
                feedTabViewModel.refreshWhenBack();
            }
        }
    }

    /**
     * Removes a clicked splash when returning, then ends the user-visible launch monitoring.
     */
    @Override
    public void onResume() {
        Thermometer.measureFunction(this::resumeSuper, "launch-profile", "MainActivity-onResume-super", null);
        if (!isFromSchema) {
            if (mGoRemoveSplash) {
                removeSplash();
            }
            launchMonitorProvider.get().onUserVisibleEnd(false);
        }
    }

    /**
     * Wraps the base onResume so that onResume can measure it through a method reference.
     */
    final void resumeSuper() {
        super.onResume();
    }

    /**
     * Popup models arrive only in the one-draw modes and pass only while the current fragment is a
     * MainTabFragment. Any failure in the base onStart or the subscription goes to the crash
     * helper instead of being thrown.
     */
    @Override
    public void onStart() {
        try {
            super.onStart();
            if (ActivityPageUtils.useOneDraw() || ActivityPageUtils.isNewOneDraw()) {
                popupSubscription = PopupCenter.inst().getPopupModel(PopupScene.VIDEO_DETAIL)
                        .filter(model -> getCurrentFragment() instanceof MainTabFragment)
                        .subscribe(model -> PopupCenter.inst().showWebviewPopup(getSupportFragmentManager(), model),
                                MainActivity::ignoreError);
            }
        } catch (Throwable e) {
            CrashFixUtil.onActivityStartFailed(this, e);
        }
    }

    /**
     * Created in onStart and disposed in onStop, so each visible period has at most one live popup
     * subscription.
     */
    private Disposable popupSubscription = null;

    @Override
    public void onStop() {
        super.onStop();
        if (popupSubscription != null && !popupSubscription.isDisposed()) {
            popupSubscription.dispose();
        }
        if (!isFromSchema) {
            launchMonitorProvider.get().cancelMonitor();
        }
    }

    /**
     * Observes the tab id with this activity as lifecycle owner. onLaunchTabChanged ignores every
     * value after the first.
     */
    public void mocLaunchTab() {
        if (feedTabViewModel != null) {
            feedTabViewModel.getTabId().observe(this, this::onLaunchTabChanged);
        }
    }

    // Reports the first tab shown after a cold start, only once
    private void onLaunchTabChanged(Long tabId) {
        if (hasMocLaunchTab) {
            return;
        }
        TabItem tab;
        // In new one-draw mode the tab is found by a linear search of the configured tab list; if
        // no id matches, it stays null.
        if (ActivityPageUtils.isNewOneDraw() && getCurrentFragment() instanceof NewOneDrawFragment) {
            tab = null;
            for (TabItem item : new TabNoFollowConfig().getNewOneDrawTabs()) {
                if (item.getId() == tabId.longValue()) {
                    tab = item;
                    break;
                }
            }
        } else {
            tab = tabProvider.get().getTabById(tabId);
        }
        Log.d("MainActivity " + tabId,
                "mocLaunchTab: " + (tab == null ? "null" : tab.getEvent()) + " " + getCurrentFragment());
        hasMocLaunchTab = true;
        // A missing tab or a tab without an event name both report as unknown_main_tab.
        String page = tab == null ? "unknown_main_tab" : tab.getEvent();
        if (page == null) {
            page = "unknown_main_tab";
        }
        launchMonitorProvider.get().setColdStartPage(page);
        // The duration is measured from the monitor's app start time to the moment the tab is
        // first resolved.
        V3Utils.newEvent()
                .put("page", page)
                .put("duration", System.currentTimeMillis() - launchMonitorProvider.get().getAppStartTime())
                .submit("rd_cold_start_page");
    }

    @Override
    public void qrcodeNotFound() {
        ToastUtils2.displayToast(this, getString(R.string.ab8));
    }

    /**
     * The share flag chooses which of the two invalid-code messages appears.
     */
    @Override
    public void notValidQrcode(boolean share) {
        ToastUtils2.displayToast(this, ResUtil.getString(share ? R.string.a8y : R.string.xr)
        );
    }

    @Override
    public void onScanReuslt(String url) {
    }

    /**
     * Opens a scanned URL or scheme through the scheme router, with no extra arguments.
     */
    @Override
    public void jumpByUrlOrScheme(String url) {
        SchemeOpener.openScheme(this, url, null);
    }

    /**
     * Both one-draw modes use toast type 1; every other mode uses the base type.
     */
    @Override
    public int showToastType() {
        if (ActivityPageUtils.useOneDraw() || ActivityPageUtils.isNewOneDraw()) return 1;
        return super.showToastType();
    }

    /**
     * Offered only if an update was clicked, a full package is available and the fixed package is
     * not installed. It is then limited to the configured count and one per day: shown at T, it is
     * refused at T plus 23 h because 82,800,000 < 86,400,000 ms. The count and time are saved
     * before the dialog shows, so a dismissed dialog still counts.
     */
    private boolean showExitUpdatePopup() {
        if (!Properties.CLICK_UPDATE.getValue()
                || !ApkUpgrader.INSTANCE.isFullPacakgeAvailable()
                || ToolUtils.isApkInstalled(this, "com.ss.android.ugc.live")) {
            return false;
        }

        long now = System.currentTimeMillis();
        int count = Properties.EXIT_UPDATE_POPUP_COUNT.getValue();
        if (count >= SettingKeys2.EXIT_UPDATE_POPUP_MAX_COUNT.getValue()
                || now - Properties.LAST_EXIT_UPDATE_POPUP_TIMESTAMP.getValue() < TimeUnit.DAYS.toMillis(1)) {
            return false;
        }

        Properties.LAST_EXIT_UPDATE_POPUP_TIMESTAMP.setValue(now);
        Properties.EXIT_UPDATE_POPUP_COUNT.setValue(++count);
        new AlertDialog.Builder(this)
                .setTitle(ResUtil.getString(R.string.u3))
                .setMessage(ResUtil.getString(R.string.zx))
                .setPositiveButton(R.string.a3h, MainActivity::goInstallLiveApp)
                .setNegativeButton(R.string.zt, MainActivity::ignoreDialogClick)
                .show();

        return true;
    }

    /**
     * The positive button starts installing the fixed package name.
     */
    private static void goInstallLiveApp(DialogInterface dialog, int which) {
        ApkUpgrader.INSTANCE.goInstall("com.ss.android.ugc.live");
    }

    /**
     * The negative button only closes the dialog.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    /**
     * Runs the base back handling, then tells the alert, activity and splash lifecycle handlers
     * that the app is quitting and resets the install dialog's shown mark.
     */
    private void exitApp() {
        super.onBackPressed();
        alertManagerProvider.get().onAppQuit();
        activityMonitorProvider.get().onAppQuit();
        SplashAdProvider.getSplashAdLifecycleHandler(this).onAppDestroy();
        InstallDialogManager.Instance().resetInstallDialogHasShown();
    }

    /**
     * Unregisters only a receiver that onCreate actually registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!(this.isFromSchema)
                && appInstalledReceiver != null) {
            unregisterReceiver(appInstalledReceiver);
        }
    }

    /**
     * Hands the scanned text and the raw intent to the scan handler.
     */
    private void handleScanResult(IntentResult scanResult, Intent data) {
        scanHandler.handleScanResult(scanResult.getContents(), data, this);
    }

    /**
     * The launch monitor is told on every focus change, then the detail fragment receives the
     * event.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ILaunchMonitor iLaunchMonitor = launchMonitorProvider.get();
        if (iLaunchMonitor != null) {
            iLaunchMonitor.onFirstActivityDisplayed(false);
        }
        if (getCurrentFragment() instanceof DetailActivityCallback) {
            ((DetailActivityCallback) getCurrentFragment()).onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * The watchdog change runs while the context is attached, before onCreate.
     */
    @Override
    public void attachBaseContext(Context layoutCacheContext) {
        super.attachBaseContext(layoutCacheContext);
        disableFinalizerWatchdog();
    }

    /**
     * Reflects into the runtime's finalizer watchdog daemon and sets its thread field to null. If
     * that fails, it calls the daemon's stop method instead. A failure in both attempts is ignored
     * and startup continues.
     */
    private void disableFinalizerWatchdog() {
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object finalizerWatchdogDaemon = field.get(null);

            field = clazz.getSuperclass().getDeclaredField("thread");
            field.setAccessible(true);
            field.set(finalizerWatchdogDaemon, null);
        } catch (Throwable e) {
            try {
                Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

                Field field = clazz.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                Object finalizerWatchdogDaemon = field.get(null);

                Method m = clazz.getSuperclass().getDeclaredMethod("stop");
                m.setAccessible(true);
                m.invoke(finalizerWatchdogDaemon);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Acts only when show_app_popup_guidance equals 1, and uses main_activity as the source when
     * msg_from is empty. If the host app is installed it offers a jump dialog; if not, it shows
     * the upgrade dialog.
     */
    public void showGuidance(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getIntExtra("show_app_popup_guidance", 0) == 1) {
            String fromMsg = intent.getStringExtra("msg_from");
            if (TextUtils.isEmpty(fromMsg)) {
                fromMsg = "main_activity";
            }
            if (appUpgradeGuidanceProvider.get().isHostInstalled()) {
                int btnText = R.string.zd;
                LiveStreamJumper.showJumpToLiveStreamDialog(this, ResUtil.getString(btnText), fromMsg, false);
            } else {
                int btnText = R.string.zc;
                appUpgradeGuidanceProvider.get().showUpgradeDialog(this, ResUtil.getString(btnText), fromMsg, false, UpgradeSource.xiaobaoothers, true);
            }
        }
    }

    /**
     * Opens login only when show_login_panel equals 1.
     */
    public void showLoginPanel(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getIntExtra("show_login_panel", 0) == 1) {
            loginProvider.get().login(this, null);
        }
    }

    /**
     * Stops launch monitoring once the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isFromSchema) {
            launchMonitorProvider.get().cancelMonitor();
        }
    }

    final void onAdSplashFinished(Boolean finished) throws Exception {
        clearNothing();
    }

    private void clearNothing() {
    }

    /**
     * setIntent comes first, so later getIntent reads, such as in createMainFragment, see this
     * intent. EXTRA_MAIN_SWITCH_FEED_TYPE wins over feed_type. A missing or non-numeric sub_tab_id
     * makes parseLong throw, which leaves 0.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);

        showGuidance(intent);
        showLoginPanel(intent);

        if (intent != null) {
            String feedType = !TextUtils.isEmpty(intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MAIN_SWITCH_FEED_TYPE")) ?
                    intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MAIN_SWITCH_FEED_TYPE") : intent.getStringExtra("feed_type");
            long subTabId = 0;
            try {
                subTabId = Long.parseLong(intent.getStringExtra("sub_tab_id"));
            } catch (NumberFormatException ignored) {
            }
            switchFeedTab(feedType, subTabId);
        }
        // Only stores the key and id for the next fragment creation; the current fragment is not
        // rebuilt here.
        if ((ActivityPageUtils.useOneDraw() || ActivityPageUtils.isNewOneDraw()) && intent != null && intent.getBooleanExtra("MAIN_FROM_SCHEMA_ONE_DRAW", false)) {
            feedDataKey = FeedCacheHelper.DataKeys.SINGLE_WITH_ID;
            oneDrawId = intent.getLongExtra("MAIN_SCHEMA_ONE_DRAW_ID", 0) + "_0";
        }
    }

    /**
     * An empty feed type is ignored. Fragment types are tried in order: new one-draw, then
     * one-draw, then the classic main fragment.
     */
    private void switchFeedTab(String targetFeedType, long subTabId) {
        if (!TextUtils.isEmpty(targetFeedType)) {
            if (ActivityPageUtils.isNewOneDraw() && getCurrentFragment() instanceof NewOneDrawFragment) {
                ((NewOneDrawFragment) getCurrentFragment()).switchFeed(targetFeedType, subTabId);
            } else if (ActivityPageUtils.useOneDraw() && getCurrentFragment() instanceof MainTabFragment) {
                ((MainTabFragment) getCurrentFragment()).switchFeed(targetFeedType, subTabId);
            } else if (getCurrentFragment() instanceof MainFragment) {
                ((MainFragment) getCurrentFragment()).switchFeed(targetFeedType, subTabId);
            }
        }
    }

    /**
     * Besides logging, this is where the guidance, the login panel and the main fragment come from
     * the launch intent. The source falls back to enter_launch when enter_from is empty.
     */
    private void logLaunch(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            String targetMainTab = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB");
            showGuidance(intent);
            showLoginPanel(intent);
            showMainFragment(intent.getStringExtra("feed_type"));


        }
        String launchFrom = null;
        if (intent != null) {

            launchFrom = intent.getStringExtra("enter_from");
        }
        if (TextUtils.isEmpty(launchFrom)) {
            launchFrom = "enter_launch";
        }
        MobClickCombinerHs.onEvent(this, "launch_app", launchFrom);

        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.SYSTEM, "").put("type", launchFrom).submit("launch_log");
    }


    /**
     * Replaces whatever is in the container. commitAllowingStateLoss avoids the exception a normal
     * commit throws after state has been saved.
     */
    private void showMainFragment(String feedType) {
        currentFragment = createMainFragment(feedType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.i2, currentFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * New one-draw takes priority over one-draw. In one-draw mode, a schema intent sets the key
     * and id before construction.
     */
    private BaseFragment createMainFragment(String feedType) {
        BaseFragment fragment;
        if (ActivityPageUtils.isNewOneDraw()) {
            fragment = NewOneDrawFragment.newInst(feedDataKey, oneDrawId, feedType);
        } else if (ActivityPageUtils.useOneDraw()) {
            if (getIntent().getBooleanExtra("MAIN_FROM_SCHEMA_ONE_DRAW", false)) {
                feedDataKey = FeedCacheHelper.DataKeys.SINGLE_WITH_ID;
                oneDrawId = getIntent().getLongExtra("MAIN_SCHEMA_ONE_DRAW_ID", 0) + "_0";
            }
            fragment = MainTabFragment.newInst(feedDataKey, oneDrawId, feedType);
        } else {
            fragment = MainFragment.newInst(feedType);
        }
        return fragment;
    }

    /**
     * A shown install dialog or exit-update popup leaves the double-press window unarmed, so the
     * next back press runs this check again. Returns null because the callback type needs a value.
     */
    final Object onExitDialogResult(Boolean shown) {
        if (!shown && !showExitUpdatePopup()) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils2.displayToast(this, R.string.bi);
        }
        return null;
    }

    /**
     * Clears the downloader's dialog-shown mark before finishing, so the install dialog can appear
     * on a later exit.
     */
    final void finishWithInstallDialogReset() {
        TTDownloader.inst(this).getDialogManager().resetInstallDialogHasShown();
        finish();
    }


    /**
     * The detail fragment sees each touch first, and its result is ignored; the activity still
     * dispatches every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFragment() instanceof DetailActivityCallback) {
            ((DetailActivityCallback) getCurrentFragment()).dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * If the detail fragment returns true the key counts as consumed. Otherwise, or with no such
     * fragment, the base handling decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return getCurrentFragment() instanceof DetailActivityCallback && ((DetailActivityCallback) getCurrentFragment()).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null when the current fragment is not a FeedTabHost, including before any fragment
     * has been installed.
     */
    @Override
    public DetailFragments getDetailFragments() {
        Fragment fragment = getCurrentFragment();
        return fragment instanceof FeedTabHost ? ((FeedTabHost) fragment).getDetailFragments() : null;
    }

    /**
     * The scan parser returns null for results that are not from a scan, so only scan results go
     * on. Handling is posted to the root view's queue.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            getRootView(this).post(() -> handleScanResult(result, data));
        }
    }

    /**
     * Moves two indicators by 37.5 dp each, 75 px at density 2. Left to right, the follow tag gets
     * a right margin and the message tag a left margin; in right-to-left layouts they swap. When
     * updates are hidden in a non-international build, both margins are reset to 0.
     */
    @Override
    public View makeIndicator(String tag, int position, int indicatorSize) {
        View indicator = super.makeIndicator(tag, position, indicatorSize);
        isUpdateHidden = !UpdateChecker.canShowUpdate();

        if (AppConstants.IS_I18N || !isUpdateHidden) {
            boolean message = RtlUtils.isAppRTL(getApplicationContext()) ?
                    TextUtils.equals("message", tag) : TextUtils.equals("follow", tag);
            boolean follow = RtlUtils.isAppRTL(getApplicationContext()) ?
                    TextUtils.equals("follow", tag) : TextUtils.equals("message", tag);
            if (message) {
                ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).rightMargin =
                        (int) UIUtils2.dip2Px(this, 37.5f);
            } else if (follow) {
                ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).leftMargin =
                        (int) UIUtils2.dip2Px(this, 37.5f);
            }
        } else {
            ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).rightMargin = 0;
            ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).leftMargin = 0;
        }

        return indicator;
    }

    /**
     * Error sink for the stream subscriptions above, so a failing stream does not reach the
     * default error handler.
     */
    private static void ignoreError(Throwable e) {

    }

    /**
     * The detail fragment finishes its own work before the activity finishes.
     */
    @Override
    public void finish() {
        if (getCurrentFragment() instanceof DetailActivityCallback) {
            ((DetailActivityCallback) getCurrentFragment()).finish();
        }
        super.finish();
    }


}
