/*
 * Starts the app process in two phases: attachBaseContext sets up multidex, the launch task
 * framework and a per-process boot runtime, and onCreate builds the Dagger graph, injects this
 * object and that runtime, then drives the launch stages. The bootstrap, bootRuntime and initTasks
 * fields created in attachBaseContext are shared state that initGraph, injectDependencies and both
 * task-recruit calls read, so attachBaseContext must run before onCreate. The main process also
 * fills the Picasso cache on a background thread and subscribes to network and settings events.
 * Every process that reaches the end of onCreate schedules a boot-finish callback 20 seconds
 * later.
 */
package com.ss.android.ugc.live;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Process;
import android.os.Trace;
import android.support.multidex.MultiDex;
import android.util.Pair;

import com.bytedance.common.utility.concurrent.TTExecutors;
import com.bytedance.common.utility.concurrent.TTThreadPoolExecutor;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.polaris.depend.Polaris;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.crash.TimeoutCrashManager;
import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.AppInjector;
import com.ss.android.ugc.core.di.CoreModule;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.leakcanary.LeakCanaryInst;
import com.ss.android.ugc.core.qualitystat.FpsTracerUtil;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.utils.CrashFixUtil;
import com.ss.android.ugc.horn.config.HornConfigBuilder;
import com.ss.android.ugc.horn.intercept.ExecuteInterceptor;
import com.ss.android.ugc.live.app.launch.initialization.HornApp;
import com.ss.android.ugc.live.app.launch.initialization.LaunchBootstrap;
import com.ss.android.ugc.live.app.launch.initialization.LaunchTaskPool;
import com.ss.android.ugc.live.app.launch.initialization.tasks.ProcessEnvInit;
import com.ss.android.ugc.live.app.launch.main.MainProcessBootRuntime;
import com.ss.android.ugc.live.app.launch.runtime.BootRuntime;
import com.ss.android.ugc.live.app.launch.runtime.SubProcessBootRuntime;
import com.ss.android.ugc.live.app.runtime.AppRuntime;
import com.ss.android.ugc.live.app.runtime.RuntimeModule;
import com.ss.android.ugc.live.app.startup.AppStartup;
import com.ss.android.ugc.live.polaris.depend.PolarisDependUtils;
import com.ss.android.ugc.live.di.AppComponent;
import com.ss.android.ugc.live.di.DaggerAppComponent;
import com.ss.android.ugc.live.di.module.AppModule;
import com.ss.android.ugc.core.thread.HSLinkedBlockingQueue;
import com.bytedance.common.utility.concurrent.NamedThreadFactory;
import com.ss.android.ugc.live.feed.helper.FeedHelper;
import com.ss.android.ugc.live.plugin.impl.PluginImpl;
import com.ss.android.newmedia.message.PushRuntime;
import com.ss.android.ugc.live.app.service.PushMessageShowHandler;
import com.ss.android.ugc.live.properties.Properties;
import com.ss.android.ugc.live.qualitystat.FpsSceneDef;
import com.ss.android.ugc.live.serialization.DeserializerRegistry;
import com.ss.android.ugc.live.setting.exposure.SettingExposure;
import com.ss.android.ugc.live.tools.utils.LocalTestSwitch;
import com.ss.android.ugc.push.utils.MemoryUtils;
import com.ss.android.ugc.thermometer.Thermometer;
import com.ss.android.ugc.thermometer.logger.LogImpl;
import com.ss.android.ugc.webpcompat.WebpCompat;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Hands out Activity and Service injectors taken from lazily injected dispatchers, so
 * activityInjector and serviceInjector work only after onCreate has run injectDependencies.
 */
public class LiteApplication extends Application implements HasActivityInjector, HasServiceInjector {
    static final boolean isDevelopment() {
        return false;
    }

    @Inject
    Lazy<DispatchingAndroidInjector<Activity>> activityInjectorProvider;
    @Inject
    Lazy<DispatchingAndroidInjector<Service>> serviceInjectorProvider;
    @Inject
    Lazy<IFeedBackService> feedBackServiceProvider;
    @Inject
    Lazy<AppRuntime> lifecycleProvider;
    @Inject
    ActivityMonitor activityMonitor;
    @Inject
    FeedHelper feedHelper;
    @Inject
    Lazy<ILaunchMonitor> launchMonitorProvider;
    @Inject
    ISettingService settingService;

    /**
     * Wall-clock time taken at the start of attachBaseContext; onCreate passes it to the launch
     * monitor and to initActiveTime.
     */
    private long startTime;
    /**
     * Runs initImageLoader; it is started only in the main process.
     */
    private Thread backgroundThread;

    /**
     * Stays null until setupPicasso runs, and only the main-process background thread calls it, so
     * in other processes onTrimMemory finds nothing to clear.
     */
    private Cache memoryCache;

    private LaunchBootstrap bootstrap;
    private BootRuntime bootRuntime;
    /**
     * Task pool shared with the boot runtime's recruit calls and with RuntimeModule; the
     * sub-process boot-finish callback empties it.
     */
    private LaunchTaskPool initTasks = new LaunchTaskPool();

    private boolean attachBaseContextDone = false;
    private LapLogger lapLogger = new LapLogger();

    /**
     * Wraps RxJava's io scheduler as an Executor, so each execute call becomes a scheduleDirect on
     * an io worker.
     */
    static final Executor getIoExecutor() {
        return LiteApplication::scheduleIo;
    }

    static final void scheduleIo(Runnable runnable) {
        Schedulers.io().scheduleDirect(runnable);
    }

    private void noOp() {
        // Intentionally empty.
    }

    static final void handleError(Throwable throwable) throws Exception {
        if (throwable == null) {
            throwable = new UnknownError("unknown error");
        }
        if (throwable.getStackTrace() != null) {
            for (StackTraceElement element : throwable.getStackTrace()) {
            }
        }
    }

    /**
     * Sub-process boot finish: fires the two finish stages, then clears the task pool; any
     * exception goes to the Rx subscriber.
     */
    final void onBootFinished(Integer i) throws Exception {
        bootstrap.horn().stageAnyActivityOrBootFinish();
        bootstrap.stageBootFinish();
        initTasks.clean();
    }

    /**
     * Main-process boot finish: stage errors are swallowed so that the FPS trace for the
     * system-launch scene is always set to stop automatically after 5000 ms.
     */
    final void onBootFinishedAsync(Integer i) throws Exception {
        try {
            bootstrap.horn().stageAnyActivityOrBootFinish();
            bootstrap.stageBootFinish();
        } catch (Throwable ignore) {
        }

        FpsTracerUtil.traceAutoStop(FpsSceneDef.SYSTEM_LAUNCH.toString(),
                5000L);
    }

    final void initImageLoader() {
        setupPicasso(this);
    }

    /**
     * Recruits the tasks that must exist before Dagger, then fires the attach-base-context stage;
     * the flag it sets lets onCreate skip a second run in the main process.
     */
    @Deprecated
    public void executeBootAttachBaseContext() {
        bootRuntime.recruitTasksBeforeDagger(this, bootstrap, initTasks);
        bootstrap.horn().stageAttachBaseContext();
        attachBaseContextDone = true;
    }

    private void initLeakCanary() {
        LeakCanaryInst.inst()
                .init(LeakCanary.install(this));
    }

    private void startBackgroundThread() {
        this.backgroundThread = new Thread(this::initImageLoader);
        this.backgroundThread.start();
    }

    /**
     * Waits at most 1000 ms for the Picasso setup; an interrupt ends the wait silently and the
     * thread keeps running.
     */
    private void joinBackgroundThread() {
        if (this.backgroundThread != null && this.backgroundThread.isAlive()) {
            try {
                this.backgroundThread.join(1000L);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Ends this process at once if it has no resources, before any Dagger work starts.
     */
    private void killIfNoResources() {
        if (getResources() == null) {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * RuntimeModule receives bootstrap and initTasks, so this must run after attachBaseContext has
     * created them; the component is then published through Graph and AppInjector for code that
     * has no injection of its own.
     */
    private AppComponent initGraph() {
        AppComponent component = DaggerAppComponent.builder()
                .application(this)
                .setAppModule(new AppModule())
                .setCoreModule(new CoreModule(this, new DeserializerRegistry().deserializers()))
                .setRuntimeModule(new RuntimeModule(bootstrap, initTasks))
                .build();
        Graph.init(component);
        AppInjector.init(this);
        return component;
    }

    /**
     * Only the two runtime types built in attachBaseContext are injectable; a null bootRuntime
     * fails both instanceof checks and throws.
     */
    private void injectDependencies(AppComponent component) {
        component.inject(this);
        if (bootRuntime instanceof MainProcessBootRuntime) {
            component.inject((MainProcessBootRuntime) bootRuntime);
        } else if (bootRuntime instanceof SubProcessBootRuntime) {
            component.inject((SubProcessBootRuntime) bootRuntime);
        } else {
            throw new RuntimeException(" Unrecognized bootRuntime instance !");
        }
    }

    private void dispatchAppCreate() {
        this.lifecycleProvider.get().onCreate(this);
    }

    private void setRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(LiteApplication::handleError);
    }

    /**
     * Idle threads, core ones included, end after 30 seconds, so the pool can shrink to zero when
     * there is no work.
     */
    private void initNormalThreadPool() {
        TTThreadPoolExecutor executor = new TTThreadPoolExecutor(TTExecutors.CORE_POOL_SIZE_NORMAL,
                TTExecutors.MAXIMUM_POOL_SIZE_NORMAL, 30L, TimeUnit.SECONDS,
                new HSLinkedBlockingQueue(), new NamedThreadFactory("TTModifiedExecutors"));
        executor.allowCoreThreadTimeOut(true);
        TTExecutors.setNormalThreadPool(executor);
    }

    private boolean isMainProcess() {
        return ToolUtils.isMainProcess(this);
    }

    private void awareComponents() {
        bootstrap.aware(activityMonitor, feedHelper, settingService);
    }

    private void recruitTasksAfterDagger() {
        bootRuntime.recruitTasksAfterDagger(this, bootstrap, initTasks);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return this.activityInjectorProvider.get();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        this.lifecycleProvider.get().tearDown();
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return this.serviceInjectorProvider.get();
    }

    public void setApiConsts() {
        this.feedBackServiceProvider.get().setAppName("hotsoon");
    }

    /**
     * A stored active time of 0 marks a first launch; only then are the launch time, the entry
     * time and a bottom tab index of 0 saved, so later launches keep the first values.
     */
    private void initActiveTime(long startTime) {
        Long activeTime = Properties.APP_ACTIVE_TIME.getValue();
        if (activeTime == 0) {
            Properties.APP_ACTIVE_TIME.setValue(startTime);
            Properties.ENTER_REDPACKET_TIME.setValue(System.currentTimeMillis());
            Properties.LAST_BOTTOM_TAB_INDEX.setValue(0);
        }
    }

    /**
     * Every trim level clears the whole image cache, and a failing clear is ignored.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (memoryCache != null) {
            try {
                memoryCache.clear();
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * The cache size is in bytes: 20 MiB is 20,971,520, and when the first memory figure is over
     * 400 MiB (419,430,400 bytes) it doubles to 41,943,040.
     */
    private void setupPicasso(Context context) {
        int maxSize = 1024 * 1024 * 20;
        try {
            Pair<Long, Long> result = MemoryUtils.getMemoryMsg(context);
            if (result != null && result.first > 400L * 1024L * 1024L) {
                //内存大于400M时，此时作2倍处理
                maxSize = 1024 * 1024 * 40;
            }
        } catch (Throwable ignored) {
        }
        memoryCache = new LruCache(maxSize);
        try {
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so the same cache holds
            // about twice as many decoded images.
            Picasso.setSingletonInstance(new Picasso.Builder(context)
                    .defaultBitmapConfig(Bitmap.Config.RGB_565)
                    .memoryCache(memoryCache)
                    .build());
        } catch (IllegalStateException ignored) {
            // The default singleton was already created by an earlier Picasso call.
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Taken before anything else, so the launch time includes multidex install and the
        // framework setup below.
        startTime = System.currentTimeMillis();

        Thermometer.addLogger(lapLogger);
        Thermometer.lap("app-launch");
        Thermometer.lap("LiteApplication-attachBaseContext");

        super.attachBaseContext(base);
        // Must come right after super.attachBaseContext, before code from secondary dex files is
        // loaded.
        MultiDex.install(this);
        GlobalContext.setContext(this);
        WebpCompat.getInstance().init(null);

        // The process, app, region and channel labels come from runtime flags; the io executor is
        // passed as a method reference, so it is fetched only when the framework asks for it.
        HornApp app = (HornApp) new HornConfigBuilder()
                .process(isMainProcess() ? "mainProcess" : "otherProcess")
                .buildType("release")
                .app(AppConstants.IS_I18N ? (AppConstants.IS_VIGO ? "vigo" : "fg") : "hotsoon")
                .region(AppConstants.IS_I18N ? "i18n" : "cn")
                .channel(LocalTestSwitch.isOpen() ? "localTest" : "releaseChannel")
                .io(LiteApplication::getIoExecutor)
                .build();

        // Main and other processes get different boot runtimes, and injectDependencies later
        // injects each by its concrete type.
        bootRuntime = isMainProcess() ? new MainProcessBootRuntime() : new SubProcessBootRuntime();
        bootstrap = new LaunchBootstrap(app, isMainProcess());

        // Wraps each named launch task in a systrace section on API 18 and above, where
        // android.os.Trace exists; begin and end must stay paired on the same thread, since
        // endSection closes the latest open section.
        bootstrap.horn().setExecuteInterceptor(new ExecuteInterceptor() {
            @Override
            public void beforeTaskExecute(String taskName, String stage, String priority) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    Trace.beginSection(taskName);
                }
            }

            @Override
            public void afterTaskExecute(String taskName, String stage, String priority) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    Trace.endSection();
                }
            }

            @Override
            public void beforeRunnableExecute(Runnable runnable, String priority) {

            }

            @Override
            public void afterRunnableExecute(Runnable runnable, String priority) {

            }
        });

        PluginImpl.init(this);
        PushRuntime.inst.setMessageShowHandler(new PushMessageShowHandler());

        // Closes the attachBaseContext lap opened above, so the measured time covers this whole
        // method.
        Thermometer.measureLapAndClean("LiteApplication-attachBaseContext", "launch-profile", "LiteApplication-attachBaseContext", null);
    }

    @Override
    public void onCreate() {
        // The leak-analysis process needs none of the app setup.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }

        // This tool process gets only the process environment, the Dagger graph and leak
        // detection; it runs no launch stages and schedules no boot finish.
        if (ToolUtils.isSubProcess(this, ":abfaketool")) {
            // 自动化测试工具
            ProcessEnvInit.init(this, false, true);
            initGraph();
            initLeakCanary();
            return;
        }

        final boolean isMainProcess = ToolUtils.isMainProcess(this);

        ProcessEnvInit.init(this, isMainProcess, false);
        CrashFixUtil.fixWebViewCrashForAndroidP(isMainProcess, this);

        // The pre-Dagger tasks run here unless executeBootAttachBaseContext has already run in the
        // main process; in every other process they always run here.
        if (!isMainProcess || !attachBaseContextDone) {
            executeBootAttachBaseContext();
        }
        // Set only now, so laps logged during attachBaseContext still see the default of true.
        lapLogger.setMainProcess(isMainProcess);
        initLeakCanary();

        TimeoutCrashManager.stopWatchDog();
        super.onCreate();

        if (isMainProcess) {
            // Picasso setup runs alongside the Dagger work below and is joined at the end of
            // onCreate.
            startBackgroundThread();
        }

        killIfNoResources();

        // The injected fields used below (feedBackServiceProvider, lifecycleProvider,
        // launchMonitorProvider, settingService and the ones passed to awareComponents) are null
        // until this injection has run.
        final AppComponent component = initGraph();
        injectDependencies(component);
        // The plugin framework that PluginImpl.init configured in attachBaseContext starts once the
        // graph exists, in every process (install keeps the patch to the main process). Its patch
        // SDK adapter and the receiver of the framework's install reports come first.
        final IPlugin plugin = Graph.combinationGraph().provideIPlugin();
        plugin.initSaveu(this);
        plugin.install(this);

        // A change reports true for any network type other than NONE.
        if (isMainProcess) {
            // A network that comes back lets the plugins fetch their list again.
            component.networkMonitor().networkChangeEvent().subscribe(change ->
                    plugin.handleNetworkChanged(this, change.second != NetworkUtils.NetworkType.NONE));
            // Setting exposure starts only for a user that the host app marks as new.
            if (Graph.combinationGraph().hostApp().isNewUser()) {
                SettingExposure.startExposure();
            }
            // Device registration (a stand-in) comes first: Polaris starts its work once the device has an id.
            AppLog.register(this);
            PolarisDependUtils.initPolaris(this);
            // Each settingsLoadedEvent emission is passed on to tryUpdateAppSetting.
            settingService.settingsLoadedEvent().subscribe(Polaris::tryUpdateAppSetting);
        }

        setApiConsts();
        AppStartup.start();
        AlertDialog.setNightMode(LiteApplication::isDevelopment);

        // Hands the injected monitor, feed helper and setting service to the bootstrap before
        // tasks are recruited after Dagger.
        awareComponents();
        recruitTasksAfterDagger();
        initNormalThreadPool();

        // The begin and end stages fire back to back, after all recruitment, so tasks recruited
        // after Dagger are already in the pool when these stages run.
        bootstrap.horn().stageAppCreateBegin();
        bootstrap.horn().stageAppCreateEnd();

        // delay runs on RxJava's computation scheduler by default, so observeOn moves the
        // boot-finish callback back to the main thread 20 seconds after this point.
        if (isMainProcess) {
            //主进程bootFinish
            Observable.just(1).delay(20, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onBootFinishedAsync);
        } else {
            Observable.just(1).delay(20, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onBootFinished);
        }

        // Runs the app runtime's onCreate only after the graph, the tasks and the stages are set
        // up.
        dispatchAppCreate();
        this.launchMonitorProvider.get().onAppStart(startTime);

        initActiveTime(startTime);
        // Installed last, so it covers Rx errors raised only after this point.
        setRxErrorHandler();

        noOp();
        if (isMainProcess) {
            // Lets the Picasso singleton finish before onCreate returns, for at most one second.
            joinBackgroundThread();
        }
    }

    /**
     * Turns lap records into readable text: a lap named x with 120 ms and no reference gives "x
     * duration is 120ms.", and with reference r gives "x happened in 120ms from lap : r.".
     */
    public class LapLogger extends LogImpl {

        private boolean mainProcess = true;

        public void setMainProcess(boolean mainProcess) {
            this.mainProcess = mainProcess;
        }

        @Override
        public boolean isLoggable() {
            return false;
        }

        @Override
        public void log(long relativeTimestamp, long absoluteTimestamp, String tag, String name, String refName, boolean isProcessChange, Map<String, String> customInfo) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(name);
            // A process change also uses the duration form, even when a reference lap is given.
            if (refName == null || isProcessChange) {
                stringBuilder.append(" duration is ").append(relativeTimestamp).append("ms").append(".");
            } else {
                stringBuilder.append(" happened in ").append(relativeTimestamp).append("ms").append(" from lap : ").append(refName).append(".");
            }
        }
    }
}
