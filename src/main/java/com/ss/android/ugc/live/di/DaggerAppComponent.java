/*
 * Builds the app's object graph by hand from the builder's modules. The constructor runs
 * initialize, which assigns one provider per type and registers most of them, together with
 * per-screen injectors, in a GraphBindings table keyed by class. A provider wrapped in DoubleCheck
 * makes its object once, on the first get(); the others make a new object or call their module
 * again on every get(). A provider handed to a factory as an object must be assigned before that
 * factory is made, while a field read inside a lambda is only read at get() time.
 */
package com.ss.android.ugc.live.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.bytedance.ies.api.ApiHook;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttnet.client.NetworkClient;
import com.google.gson.Gson;
import com.ss.android.common.AppContext;
import com.ss.android.common.http.IHttpClient;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.app.IHostApp;
import com.ss.android.ugc.core.commerce.ad.IAdOutService;
import com.ss.android.ugc.core.commerce.ad.IDrawAdExciting;
import com.ss.android.ugc.core.depend.FeedDataLoadMonitor;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.follow.refactor.FollowApi;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.safeverifycode.ISafeVerifyCodeService;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.update.IInsideDownloadManager;
import com.ss.android.ugc.core.depend.update.ISystemDownloadManager;
import com.ss.android.ugc.core.depend.update.module.DownloadManagerModule;
import com.ss.android.ugc.core.depend.update.module.DownloadManagerModule_ProvideInsideDownloadManagerFactory;
import com.ss.android.ugc.core.depend.update.module.DownloadManagerModule_ProvideSystemDownloadManagerFactory;
import com.ss.android.ugc.core.depend.update.updater.AppUpdaterImpl_Factory;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.video.ISaveVideo;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.device.DeviceIdMonitor;
import com.ss.android.ugc.core.di.CoreModule;
import com.ss.android.ugc.core.di.CoreModule_ActivityMonitorFactory;
import com.ss.android.ugc.core.di.CoreModule_NetworkMonitorFactory;
import com.ss.android.ugc.core.di.CoreModule_ProvideApiOkhttpClientFactory;
import com.ss.android.ugc.core.download.ICommerceDownloadService;
import com.ss.android.ugc.core.livestream.IPrivacyPolicyManager;
import com.ss.android.ugc.core.depend.IPrivacyCheck;
import com.ss.android.ugc.core.location.ILocation;
import com.ss.android.ugc.core.miniapp.IMiniApp;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.network.hooks.ExtraHook;
import com.ss.android.ugc.core.retrofit.IRetrofitFactory;
import com.ss.android.ugc.live.polaris.api.ShowDialogApi;
import com.ss.android.ugc.core.schema.kit.SchemaKit;
import com.ss.android.ugc.core.screen.DigHoleScreenModule;
import com.ss.android.ugc.core.screen.DigHoleScreenModule_AsusDigHoleScreenCheckerFactory;
import com.ss.android.ugc.core.screen.DigHoleScreenModule_DigHoleScreenCheckerFactory;
import com.ss.android.ugc.core.screen.DigHoleScreenModule_HisenseDigHoleScreenCheckerFactory;
import com.ss.android.ugc.core.screen.DigHoleScreenModule_HonorDigHoleScreenCheckerFactory;
import com.ss.android.ugc.core.screen.DigHoleScreenModule_HuaweiDigHoleScreenCheckerFactory;
import com.ss.android.ugc.core.screen.DigHoleScreenModule_OnePlusDigHoleScreenCheckerFactory;
import com.ss.android.ugc.core.screen.DigHoleScreenModule_OppoDigHoleScreenCheckerFactory;
import com.ss.android.ugc.core.screen.DigHoleScreenModule_VivoDigHoleScreenCheckerFactory;
import com.ss.android.ugc.core.screen.DigHoleScreenModule_XiaomiDigHoleScreenCheckerFactory;
import com.ss.android.ugc.core.screen.IDigHoleScreenChecker;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.setting.SettingServiceImpl;
import com.ss.android.ugc.core.commerce.AdDislikeSubject;
import com.ss.android.ugc.core.share.IAdDislikeSubject;
import com.ss.android.ugc.core.share.ICommandShareHelper;
import com.ss.android.ugc.core.share.IShareDialogHelper;
import com.ss.android.ugc.core.utils.IHSSchemaHelper;
import com.ss.android.ugc.core.viewmodel.factory.ViewModelFactoryModule;
import com.ss.android.ugc.core.viewmodel.factory.ViewModelFactoryModule_ProvideViewModelFactory;
import com.ss.android.ugc.core.viewmodel.factory.ViewModelFactoryModule_ProvideViewModelFactoryFactory;
import com.ss.android.ugc.core.web.IWebService;
import com.ss.android.ugc.live.LiteApplication;
import com.ss.android.ugc.live.LiteApplication_MembersInjector;
import com.ss.android.ugc.live.app.launch.LaunchManager;
import com.ss.android.ugc.live.app.launch.initialization.LaunchBootstrap;
import com.ss.android.ugc.live.app.launch.initialization.LaunchTaskPool;
import com.ss.android.ugc.live.app.launch.initialization.LayoutCacheManager;
import com.ss.android.ugc.live.app.launch.main.MainProcessBootRuntime;
import com.ss.android.ugc.live.app.launch.main.MainProcessBootRuntime_MembersInjector;
import com.ss.android.ugc.live.app.launch.runtime.SubProcessBootRuntime;
import com.ss.android.ugc.live.app.runtime.AppRuntime;
import com.ss.android.ugc.live.app.runtime.RuntimeModule;
import com.ss.android.ugc.live.di.module.AppModule;
import com.ss.android.ugc.live.main.di.MainModule;
import com.ss.android.ugc.live.report.di.ReportModule;
import com.ss.android.ugc.live.main.feedback.FeedbackManager;
import com.ss.android.ugc.live.main.push.PushMediaNotifier;
import com.ss.android.ugc.live.main.redpoint.model.FollowRedPointRepository;
import com.ss.android.ugc.live.main.tab.api.FeedTabApi;
import com.ss.android.ugc.live.main.tab.config.TabConfig;
import com.ss.android.ugc.live.main.tab.event.TabEventProvider;
import com.ss.android.ugc.live.main.tab.manager.TabManager;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;
import com.ss.android.ugc.live.main.tab.strategy.PositionStrategyProvider;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModelFactory;
import com.ss.android.ugc.live.onedraw.OneDrawConfig;
import com.ss.android.ugc.live.splash.SplashAdController;
import com.ss.android.ugc.live.splash.SplashCheckManager;
import com.ss.android.ugc.live.app.inject.InjectHelper;
import com.ss.android.ugc.live.app.service.AdOutService;
import com.ss.android.ugc.live.app.service.AlertManager;
import com.ss.android.ugc.live.app.service.AntiSpam;
import com.ss.android.ugc.live.app.service.DeviceIdMonitorImpl;
import com.ss.android.ugc.live.app.service.DrawAdExciting;
import com.ss.android.ugc.live.app.service.PendantService;
import com.ss.android.ugc.live.app.service.RedDotManager;
import com.ss.android.ugc.core.pendant.IPendantService;
import com.ss.android.ugc.core.depend.reddot.IRedDotManager;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeGuidance;
import com.ss.android.ugc.live.ad.download.CommerceDownloadService;
import com.ss.android.ugc.live.detail.save.SaveVideo;
import com.ss.android.ugc.live.manager.privacy.PrivacyApi;
import com.ss.android.ugc.live.manager.privacy.PrivacyManagerApi;
import com.ss.android.ugc.live.manager.privacy.PrivacyCheck;
import com.ss.android.ugc.live.manager.privacy.PrivacyPolicyManager;
import com.ss.android.ugc.live.minor.service.MinorControlService;
import com.ss.android.ugc.live.schema.HSSchemaHelper;
import com.ss.android.ugc.login.LoginService;
import com.ss.android.ugc.share.ShareDialogHelper;
import com.ss.android.ugc.share.ShareService;
import com.ss.android.ugc.user.center.UserApi;
import com.ss.android.ugc.user.center.UserCenter;
import com.ss.android.ugc.user.center.UserManager;
import com.ss.android.ugc.user.follow.refactor.FollowRepository;
import com.ss.android.ugc.user.follow.refactor.FollowServiceCreateFactory;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.helper.FeedHelper;
import com.ss.android.ugc.live.feed.monitor.FeedDataLoadMonitorImpl;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * The app component as Dagger would generate it from AppComponent and its modules (this build runs
 * no annotation processor): one provider per binding, singletons behind DoubleCheck, the
 * generated module factories where they exist.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Message of the NullPointerException thrown when a module's provide method returns null. Each
     * module call below is wrapped in Preconditions.checkNotNull with this message.
     */
    private static final String NULL_PROVIDES = "Cannot return null from a non-@Nullable @Provides method";

    /**
     * Wraps the builder's application as a fixed instance, so every get() returns that same
     * object.
     */
    private Provider<Application> applicationProvider;
    /**
     * Unscoped: there is no caching here, and each get() calls coreModule.provideContext() again.
     */
    private Provider<Context> contextProvider;
    private Provider<ActivityMonitor> activityMonitorProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Dns> dnsProvider;
    /**
     * A single OkHttp client for the whole graph. The plugin download manager is built on it too.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<INetworkMonitor> networkMonitorProvider;
    private Provider<NetworkClient> networkClientProvider;
    private Provider<IHttpClient> httpClientProvider;
    /**
     * A single Retrofit instance; the api interfaces bound in initialize are created from it with
     * create().
     */
    private Provider<Retrofit> retrofitProvider;
    private Provider<IRetrofitFactory> retrofitFactoryProvider;
    private Provider<ILocation> locationProvider;
    /**
     * Maps an upper-case maker key to the provider of that maker's screen-hole checker. initialize
     * fills it with eight entries.
     */
    private Provider<Map<String, Provider<IDigHoleScreenChecker>>> digHoleCheckerMapProvider;
    private Provider<IDigHoleScreenChecker> digHoleScreenCheckerProvider;
    private Provider<IInsideDownloadManager> insideDownloadManagerProvider;
    private Provider<ISystemDownloadManager> systemDownloadManagerProvider;
    /**
     * Set once in initialize, from the listed view models passed through bindings.viewModelMap.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private Provider<AppContext> appContextProvider;
    private Provider<IAppUpdater> appUpdaterProvider;
    private Provider<IHostApp> hostAppProvider;
    private Provider<ILaunchMonitor> launchMonitorProvider;
    private Provider<LaunchBootstrap> launchBootstrapProvider;
    private Provider<BootService> bootServiceProvider;
    private Provider<LaunchTaskPool> launchTaskPoolProvider;
    private Provider<AppRuntime> appRuntimeProvider;
    private Provider<LaunchManager> launchManagerProvider;
    private Provider<LayoutCacheManager> layoutCacheManagerProvider;

    private Provider<FeedTabApi> feedTabApiProvider;
    private Provider<TabConfig> tabConfigProvider;
    /**
     * A single tab repository, read by FeedDataParams, the pre-feed service and the feed tab view
     * model factory.
     */
    private Provider<TabRepository> tabRepositoryProvider;
    private Provider<PositionStrategyProvider> positionStrategyProviderProvider;
    private Provider<TabEventProvider> tabEventProvider;
    private Provider<TabManager> tabManagerProvider;
    /**
     * Unscoped, so each get() builds a new factory from the singletons it is given.
     */
    private Provider<FeedTabViewModelFactory> feedTabViewModelFactoryProvider;
    private Provider<FollowRedPointRepository> followRedPointRepositoryProvider;
    private Provider<OneDrawConfig> oneDrawConfigProvider;
    private Provider<SplashAdController> splashAdControllerProvider;
    private Provider<SplashCheckManager> splashCheckManagerProvider;
    private Provider<FeedbackManager> feedbackManagerProvider;
    private Provider<PushMediaNotifier> pushMediaNotifierProvider;
    private Provider<InjectHelper> injectHelperProvider;

    /**
     * Maps an activity class to its injector factory. It is fixed in initialize from the injectors
     * registered in bindings.
     */
    private Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>> activityInjectorMapProvider;
    private Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;
    private Provider<Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>> serviceInjectorMapProvider;
    private Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;
    private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    /**
     * Maps a block context class to its members injector. It is also bound under the raw Map key.
     */
    private Provider<Map<Class<? extends BlockContext>, Provider<MembersInjector>>> blockInjectorsProvider;
    /**
     * Holds the by-class bindings and the per-screen injectors registered in initialize.
     * bindings.provider(type) looks a type up here and returns null for a type that was never
     * bound, which is why the lookup functions below test for null.
     */
    private final GraphBindings bindings = new GraphBindings();

    private Provider<ApiHook> apiHookProvider;
    private Provider<ExtraHook> extraHookProvider;
    private Provider<SchemaKit> schemaKitProvider;
    private Provider<IFeedBackService> feedBackServiceProvider;
    private Provider<ISettingService> settingServiceProvider;
    private Provider<FeedCacheHelper> feedCacheHelperProvider;
    private Provider<FeedHelper> feedHelperProvider;
    /**
     * Assigned at its declaration, so it exists before the constructor runs initialize. The
     * manager itself is made on the first get(), which comes through the lazy handed to the main
     * process runtime.
     */
    private Provider<IWSMessageManager> wsMessageManagerProvider = DoubleCheck.provider(com.ss.android.ugc.live.app.service.WSMessageManager::new);
    private Provider<FeedDataLoadMonitor> feedDataLoadMonitorProvider;
    private Provider<IAdDislikeSubject> adDislikeSubjectProvider;
    private Provider<IAdOutService> adOutServiceProvider;
    private Provider<IDrawAdExciting> drawAdExcitingProvider;
    private Provider<IPendantService> pendantServiceProvider;
    private Provider<IRedDotManager> redDotManagerProvider;
    private Provider<ICommerceDownloadService> commerceDownloadServiceProvider;
    private Provider<IAntiSpam> antiSpamProvider;
    private Provider<IAlertManager> alertManagerProvider;
    private Provider<DeviceIdMonitor> deviceIdMonitorProvider;
    /**
     * The lambda reads contextProvider, activityMonitorProvider and retrofitProvider only at the
     * first get(), after initialize has assigned them. The share info api is passed in as a
     * provider, so it is created only when the helper asks for it.
     */
    private Provider<ICommandShareHelper> commandShareHelperProvider = DoubleCheck.provider(() -> new com.ss.android.ugc.live.app.service.CommandShareHelper(contextProvider.get(),
            activityMonitorProvider.get(), () -> retrofitProvider.get().create(com.ss.android.ugc.share.api.UgShareInfoApi.class)));
    private Provider<IShareDialogHelper> shareDialogHelperProvider;
    private Provider<Share> shareProvider;
    private Provider<IHSSchemaHelper> schemaHelperProvider;
    private Provider<IWebService> webServiceProvider;
    private Provider<ILogin> loginProvider;
    /**
     * A single verify-code service, shared by the follow service factory and by each per-row
     * follow service.
     */
    private Provider<ISafeVerifyCodeService> safeVerifyCodeServiceProvider = DoubleCheck.provider(com.ss.android.ugc.live.app.service.SafeVerifyCodeService::new);
    private Provider<IFollowServiceCreateFactory> followServiceCreateFactoryProvider;
    /**
     * A singleton made by its no-argument constructor on the first get().
     */
    private Provider<IMiniApp> miniAppProvider = DoubleCheck.provider(com.ss.android.ugc.live.app.service.MiniApp::new);
    // The plugin list's loader and the installer share the one download manager.
    private Provider<IPlugin> pluginProvider = DoubleCheck.provider(() -> {
        // Made inside the singleton lambda, so it is built once, on the first get() of the plugin
        // provider, from the graph's context and OkHttp client.
        com.ss.android.ugc.live.plugin.download.PluginDownloadManager downloadManager =
                new com.ss.android.ugc.live.plugin.download.PluginDownloadManager(contextProvider.get(), okHttpClientProvider.get());
        // The application, host app, activity monitor and device id monitor are fetched here, on
        // the first use of the plugin, not while initialize runs.
        return new com.ss.android.ugc.live.plugin.impl.PluginImpl(applicationProvider.get(), downloadManager,
                new com.ss.android.ugc.live.plugin.impl.PluginConfigLoader(downloadManager), hostAppProvider.get(),
                activityMonitorProvider.get(), deviceIdMonitorProvider.get());
    });
    private Provider<IMinorControlService> minorControlServiceProvider;
    private Provider<IPrivacyPolicyManager> privacyPolicyManagerProvider;
    private Provider<ISaveVideo> saveVideoProvider;
    private Provider<UserApi> userApiProvider;
    /**
     * The single UserCenter, made on the first get() from the context and the shared UserApi.
     */
    private Provider<UserCenter> userCenterImplProvider;
    private Provider<IUserCenter> userCenterProvider;
    private Provider<IUserManager> userManagerProvider;
    private Provider<IUserSession> userSessionProvider;
    private Provider<IAppUpgradeGuidance> appUpgradeGuidanceProvider;

    /**
     * Private: only Builder.build() calls it, after it has checked and filled in the modules.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a new, empty builder on each call.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider field, then registers the bindings and the screen injectors. A
     * provider passed as an object to a factory must be assigned above that line, or the factory
     * keeps null. A provider field read inside a lambda is read at get() time, so its order here
     * does not matter.
     */
    private void initialize(final Builder builder) {
        // The modules are copied into final locals so the lambdas below can capture them. build()
        // has made sure that none of them is null.
        final CoreModule coreModule = builder.coreModule;
        final AppModule appModule = builder.appModule;
        final RuntimeModule runtimeModule = builder.runtimeModule;
        final DigHoleScreenModule digHoleScreenModule = builder.digHoleScreenModule;
        final DownloadManagerModule downloadManagerModule = builder.downloadManagerModule;
        final ViewModelFactoryModule viewModelFactoryModule = builder.viewModelFactoryModule;
        final MainModule mainModule = builder.mainModule;

        // The builder rejects a null application, so this wrapper always gets an object.
        this.applicationProvider = InstanceFactory.create(builder.application);
        // Unscoped: every get() asks the core module for its context again, and a null answer
        // throws a NullPointerException carrying NULL_PROVIDES.
        this.contextProvider = () -> Preconditions.checkNotNull(coreModule.provideContext(), NULL_PROVIDES);
        // DoubleCheck makes the monitor on the first get() and returns that same instance
        // afterwards. It uses a lock, so two threads that call it at once still get one object.
        this.activityMonitorProvider = DoubleCheck.provider(CoreModule_ActivityMonitorFactory.create(coreModule));
        this.gsonProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(coreModule.provideGson(), NULL_PROVIDES));
        this.dnsProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(coreModule.provideDns(), NULL_PROVIDES));
        // The generated factory receives contextProvider and dnsProvider as objects, so both must
        // be assigned above this line. The client itself is made on the first get().
        this.okHttpClientProvider = DoubleCheck.provider(CoreModule_ProvideApiOkhttpClientFactory.create(coreModule, contextProvider, dnsProvider));
        // The monitor factory also receives contextProvider as an object, so it too must come
        // after that assignment.
        this.networkMonitorProvider = DoubleCheck.provider(CoreModule_NetworkMonitorFactory.create(coreModule, contextProvider));
        this.networkClientProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(coreModule.provideNetworkClient(), NULL_PROVIDES));
        this.httpClientProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(coreModule.provideLegacyHttpClient(contextProvider.get()), NULL_PROVIDES));
        // The network client is passed as a provider, not as a value, so the core module decides
        // when to build it. The context and Gson are fetched when Retrofit is first made.
        this.retrofitProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(coreModule.provideRetrofit(contextProvider.get(), networkClientProvider, gsonProvider.get()), NULL_PROVIDES));
        // A singleton separate from retrofitProvider, built from the same network client provider
        // and Gson.
        this.retrofitFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(coreModule.provideRetrofitFactory(contextProvider.get(), networkClientProvider, gsonProvider.get()), NULL_PROVIDES));
        // The first use of location also builds the retrofit factory, if it does not exist yet.
        this.locationProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(coreModule.provideLocation(contextProvider.get(), retrofitFactoryProvider.get()), NULL_PROVIDES));

        // The checkers are keyed by the upper-case maker name that DigHoleScreenCheckerManager looks up.
        this.digHoleCheckerMapProvider = MapProviderFactory.<String, IDigHoleScreenChecker>builder(8)
                .put("VIVO", DigHoleScreenModule_VivoDigHoleScreenCheckerFactory.create(digHoleScreenModule))
                .put("OPPO", DigHoleScreenModule_OppoDigHoleScreenCheckerFactory.create(digHoleScreenModule))
                .put("HUAWEI", DigHoleScreenModule_HuaweiDigHoleScreenCheckerFactory.create(digHoleScreenModule))
                .put("HONOR", DigHoleScreenModule_HonorDigHoleScreenCheckerFactory.create(digHoleScreenModule))
                .put("XIAOMI", DigHoleScreenModule_XiaomiDigHoleScreenCheckerFactory.create(digHoleScreenModule))
                .put("ASUS", DigHoleScreenModule_AsusDigHoleScreenCheckerFactory.create(digHoleScreenModule))
                .put("HISENSE", DigHoleScreenModule_HisenseDigHoleScreenCheckerFactory.create(digHoleScreenModule))
                .put("ONEPLUS", DigHoleScreenModule_OnePlusDigHoleScreenCheckerFactory.create(digHoleScreenModule))
                .build();
        // The checker factory receives the map provider as an object, so the map above must be
        // built first. The module method gets both the context provider and that map provider.
        this.digHoleScreenCheckerProvider = DoubleCheck.provider(DigHoleScreenModule_DigHoleScreenCheckerFactory.create(digHoleScreenModule, contextProvider, digHoleCheckerMapProvider));
        // Both download managers are singletons, made from the module that build() creates.
        this.insideDownloadManagerProvider = DoubleCheck.provider(DownloadManagerModule_ProvideInsideDownloadManagerFactory.create(downloadManagerModule));
        this.systemDownloadManagerProvider = DoubleCheck.provider(DownloadManagerModule_ProvideSystemDownloadManagerFactory.create(downloadManagerModule));

        // A one-entry map that sends AndroidViewModel to the module's factory provider, which
        // receives the application provider.
        Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> listedViewModels = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
                .put(AndroidViewModel.class, ViewModelFactoryModule_ProvideViewModelFactory.create(viewModelFactoryModule, applicationProvider))
                .build();
        // listedViewModels.get() runs here, during initialize. Whatever bindings.viewModelMap
        // returns is kept as a fixed instance and is not rebuilt on later gets.
        this.viewModelMapProvider = InstanceFactory.create(bindings.viewModelMap(listedViewModels.get()));
        // A single ViewModelProvider.Factory over that map. It is also bound under
        // ViewModelProvider.Factory further down.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_ProvideViewModelFactoryFactory.create(viewModelFactoryModule, viewModelMapProvider));

        this.appContextProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(appModule.provideAppContext(contextProvider.get()), NULL_PROVIDES));
        this.apiHookProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(appModule.provideApiHook(), NULL_PROVIDES));
        this.extraHookProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(appModule.provideExtraHook(), NULL_PROVIDES));
        // The raw double cast gives the implementation factory's provider the type
        // Provider<IAppUpdater>. DoubleCheck then keeps a single updater.
        this.appUpdaterProvider = DoubleCheck.provider((Provider<IAppUpdater>) (Provider) AppUpdaterImpl_Factory.create(contextProvider, appContextProvider, activityMonitorProvider));
        // Getting the host app first builds the app context, if it has not been made yet.
        this.hostAppProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(appModule.provideHostApp(contextProvider.get(), appContextProvider.get()), NULL_PROVIDES));
        this.launchMonitorProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(appModule.provideLaunchMonitor(), NULL_PROVIDES));

        // The providers on these three lines are unscoped: nothing is cached here, and each get()
        // calls the runtime module again.
        this.launchBootstrapProvider = () -> Preconditions.checkNotNull(runtimeModule.provideLaunchBootstrap(), NULL_PROVIDES);
        this.bootServiceProvider = () -> Preconditions.checkNotNull(runtimeModule.provideBootService(), NULL_PROVIDES);
        this.launchTaskPoolProvider = () -> Preconditions.checkNotNull(runtimeModule.provideLaunchTaskPool(), NULL_PROVIDES);
        // The app runtime is made once. It keeps the boot service fetched at that moment, while
        // later gets of bootServiceProvider call the module again.
        this.appRuntimeProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(runtimeModule.provideAppRuntime(bootServiceProvider.get()), NULL_PROVIDES));
        this.launchManagerProvider = DoubleCheck.provider(LaunchManager::new);
        this.layoutCacheManagerProvider = DoubleCheck.provider(LayoutCacheManager::new);

        this.settingServiceProvider = DoubleCheck.provider(SettingServiceImpl::new);
        // FeedCacheHelper.inst() is called once, on the first get(), and DoubleCheck keeps its
        // result.
        this.feedCacheHelperProvider = DoubleCheck.provider(FeedCacheHelper::inst);
        // FeedHelper receives the same helper that is bound under FeedCacheHelper further down.
        this.feedHelperProvider = DoubleCheck.provider(() -> new FeedHelper(feedCacheHelperProvider.get()));
        this.feedDataLoadMonitorProvider = DoubleCheck.provider(FeedDataLoadMonitorImpl::new);
        this.adDislikeSubjectProvider = DoubleCheck.provider(AdDislikeSubject::new);
        this.saveVideoProvider = DoubleCheck.provider(SaveVideo::new);
        this.feedBackServiceProvider = DoubleCheck.provider(com.ss.android.ugc.feedback.FeedbackService::new);
        this.commerceDownloadServiceProvider = DoubleCheck.provider(() -> new CommerceDownloadService(contextProvider.get()));
        this.shareProvider = DoubleCheck.provider(ShareService::new);
        this.shareDialogHelperProvider = DoubleCheck.provider(() -> new ShareDialogHelper(shareProvider.get()));
        this.schemaHelperProvider = DoubleCheck.provider(HSSchemaHelper::new);
        this.webServiceProvider = DoubleCheck.provider(com.ss.android.ugc.browser.live.service.WebService::new);
        this.loginProvider = DoubleCheck.provider(LoginService::new);
        // UserApi is created from Retrofit once. UserCenter and UserManager both take this
        // instance.
        this.userApiProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(UserApi.class));
        this.userCenterImplProvider = DoubleCheck.provider(() -> new UserCenter(contextProvider.get(), userApiProvider.get()));
        // The raw double cast only changes the provider's type. Since it is the same DoubleCheck,
        // IUserCenter, IUserSession (next line) and UserCenter all resolve to one object.
        this.userCenterProvider = (Provider<IUserCenter>) (Provider) userCenterImplProvider;
        this.userSessionProvider = (Provider<IUserSession>) (Provider) userCenterImplProvider;
        // UserManager receives the UserCenter object itself, not a new one.
        this.userManagerProvider = DoubleCheck.provider(() -> new UserManager(userCenterImplProvider.get(), userApiProvider.get()));
        // A single minor control service, built over the shared user center.
        this.minorControlServiceProvider = DoubleCheck.provider(() -> new MinorControlService(userCenterProvider.get()));
        this.privacyPolicyManagerProvider = DoubleCheck.provider(PrivacyPolicyManager::new);
        // A single follow service factory over a single FollowRepository. The verify-code service
        // is passed as a provider, so it is fetched only when the factory uses it.
        this.followServiceCreateFactoryProvider = DoubleCheck.provider(() -> new FollowServiceCreateFactory(
                new FollowRepository(retrofitProvider.get().create(FollowApi.class), userCenterProvider.get()), safeVerifyCodeServiceProvider));
        // Made once, from the context, on the first get().
        this.appUpgradeGuidanceProvider = DoubleCheck.provider(() -> new UpgradeGuidance(contextProvider.get()));

        // The app-level services.
        this.adOutServiceProvider = DoubleCheck.provider(AdOutService::new);
        // Each app-level service on these lines is a DoubleCheck singleton, made by its
        // no-argument constructor on the first get().
        this.antiSpamProvider = DoubleCheck.provider(AntiSpam::new);
        this.alertManagerProvider = DoubleCheck.provider(AlertManager::new);
        this.deviceIdMonitorProvider = DoubleCheck.provider(DeviceIdMonitorImpl::new);
        this.drawAdExcitingProvider = DoubleCheck.provider(DrawAdExciting::new);
        this.pendantServiceProvider = DoubleCheck.provider(PendantService::new);
        this.redDotManagerProvider = DoubleCheck.provider(RedDotManager::new);
        // The app's own schemes (SchemaUtils: snssdk1350 and sslocal).
        this.schemaKitProvider = DoubleCheck.provider(() -> new SchemaKit.Builder().prefix("snssdk1350://").prefix("sslocal://").build());

        // The tab api is created from Retrofit by the main module. That module is always the new
        // one made in build().
        this.feedTabApiProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(mainModule.provideFeedTabApi(retrofitProvider.get()), NULL_PROVIDES));
        this.tabConfigProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(mainModule.provideTabConfig(), NULL_PROVIDES));
        // Getting the tab repository first builds the context, the tab api, the tab config and
        // Gson, if they do not exist yet.
        this.tabRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(mainModule.provideTabRepository(contextProvider.get(), feedTabApiProvider.get(), tabConfigProvider.get(), gsonProvider.get()), NULL_PROVIDES));
        this.positionStrategyProviderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(mainModule.providePositionStrategyProvider(contextProvider.get()), NULL_PROVIDES));
        this.tabEventProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(mainModule.provideTabEventProvider(), NULL_PROVIDES));
        this.tabManagerProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(mainModule.provideTabManager(contextProvider.get()), NULL_PROVIDES));
        // Unscoped: each get() asks the main module for a new factory, passing the shared tab
        // repository, user center, position strategy provider, tab event provider and minor
        // control service.
        this.feedTabViewModelFactoryProvider = () -> Preconditions.checkNotNull(mainModule.provideFeedTabViewModelFactory(tabRepositoryProvider.get(), userCenterProvider.get(), positionStrategyProviderProvider.get(), tabEventProvider.get(), minorControlServiceProvider.get()), NULL_PROVIDES);
        this.followRedPointRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(mainModule.provideFollowRedPointRepository(retrofitProvider.get()), NULL_PROVIDES));
        // A single draw config, made by the main module with the shared Retrofit.
        this.oneDrawConfigProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(mainModule.provideOneDrawConfig(retrofitProvider.get()), NULL_PROVIDES));
        this.splashAdControllerProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(mainModule.provideSplashAdController(), NULL_PROVIDES));
        // The splash check manager is made with the shared activity monitor.
        this.splashCheckManagerProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(mainModule.provideSplashCheckManager(activityMonitorProvider.get()), NULL_PROVIDES));
        this.feedbackManagerProvider = DoubleCheck.provider(FeedbackManager::new);
        this.pushMediaNotifierProvider = DoubleCheck.provider(PushMediaNotifier::new);
        // Unscoped: each get() returns a new InjectHelper.
        this.injectHelperProvider = InjectHelper::new;

        // Activities, fragments, services and blocks get their @Inject fields from the graph's bindings.
        this.activityInjectorMapProvider = InstanceFactory.create(bindings.<Activity>injectorMap());
        // DispatchingAndroidInjector picks an injector factory from the map above by the
        // activity's class. The fragment and service dispatchers below work the same way.
        this.activityInjectorProvider = DispatchingAndroidInjector_Factory.create(activityInjectorMapProvider);
        // The fragment map is wrapped inline. Only the dispatcher is kept, and it is bound under
        // DispatchingAndroidInjector further down.
        this.fragmentInjectorProvider = DispatchingAndroidInjector_Factory.create(InstanceFactory.create(bindings.<Fragment>injectorMap()));
        // The service map is fixed here, in the same way as the activity map.
        this.serviceInjectorMapProvider = InstanceFactory.create(bindings.<Service>injectorMap());
        this.serviceInjectorProvider = DispatchingAndroidInjector_Factory.create(serviceInjectorMapProvider);
        // The block injector map, which is also bound under the raw Map key further down.
        this.blockInjectorsProvider = InstanceFactory.create(bindings.<BlockContext>blockInjectorMap());

        // The screens' own injectors, run after their @Inject fields are set.
        MembersInjector<Object> byType = bindings::injectMembersByType;
        // Each bindings.injector call registers a provider of that screen's injector. The
        // constructor reference or lambda makes a new injector object on each request.
        bindings.injector(com.ss.android.ugc.live.comment.at.AtFriendActivity.class, com.ss.android.ugc.live.comment.at.AtFriendInjector::new);
        // A single provider shared by the two notice fragments; each request still gets its own
        // NoticeInjector.
        Provider<AndroidInjector> noticeInjector = com.ss.android.ugc.live.notice.ui.NoticeInjector::new;
        bindings.injector(com.ss.android.ugc.live.notice.ui.NotificationFeedFragment.class, noticeInjector);
        bindings.injector(com.ss.android.ugc.live.notice.ui.FollowListFragment.class, noticeInjector);
        // The contacts, find-friend and search injectors receive byType, which hands members
        // injection back to bindings by type.
        bindings.injector(com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity.class, () -> new com.ss.android.ugc.live.contacts.ui.ContactsFriendInjector(byType));
        bindings.injector(com.ss.android.ugc.live.contacts.commonfollow.CommonFollowActivity.class, com.ss.android.ugc.live.contacts.commonfollow.CommonFollowInjector::new);
        bindings.injector(com.ss.android.ugc.live.contacts.ui.FindFriendActivity.class, () -> new com.ss.android.ugc.live.contacts.ui.FindFriendInjector(byType));
        bindings.injector(com.ss.android.ugc.live.contacts.ui.InviteFriendActivity.class, com.ss.android.ugc.live.contacts.ui.InviteFriendInjector::new);
        // A single provider for the search activity and the hashtag list fragment, each getting a
        // new SearchInjector with byType.
        Provider<AndroidInjector> searchInjector = () -> new com.ss.android.ugc.live.search.SearchInjector(byType);
        bindings.injector(com.ss.android.ugc.live.search.SearchActivityV2.class, searchInjector);
        bindings.injector(com.ss.android.ugc.live.search.SearchTagListFragment.class, searchInjector);
        // Each request makes a new ReportModule and a new injector factory, and calls the
        // factory's create with a null instance.
        bindings.injector(com.ss.android.ugc.live.report.ReportActivity.class,
                () -> new ReportModule().provideReportActivityInjector(retrofitProvider.get()).create(null));

        // From here on, each provider is also registered under its class in bindings. This table
        // is what bindings.provider and the lookup functions search.
        bindings.bind(Application.class, applicationProvider);
        bindings.bind(Context.class, contextProvider);
        // Bound under the raw Map class, so a lookup of Map returns the block injector map.
        bindings.bind(Map.class, (Provider) blockInjectorsProvider);
        // The raw DispatchingAndroidInjector key resolves to the fragment dispatcher. The activity
        // and service dispatchers are handed out only through inject(LiteApplication).
        bindings.bind(DispatchingAndroidInjector.class, (Provider) fragmentInjectorProvider);
        bindings.bind(ActivityMonitor.class, activityMonitorProvider);
        bindings.bind(Gson.class, gsonProvider);
        bindings.bind(Dns.class, dnsProvider);
        // The same OkHttp client that the plugin download manager is built on.
        bindings.bind(OkHttpClient.class, okHttpClientProvider);
        bindings.bind(INetworkMonitor.class, networkMonitorProvider);
        bindings.bind(NetworkClient.class, networkClientProvider);
        bindings.bind(IHttpClient.class, httpClientProvider);
        bindings.bind(Retrofit.class, retrofitProvider);
        bindings.bind(IRetrofitFactory.class, retrofitFactoryProvider);
        // Created once from Retrofit, on the first get(), not while initialize runs.
        bindings.bind(ShowDialogApi.class, DoubleCheck.provider(() -> retrofitProvider.get().create(ShowDialogApi.class)));
        // PrivacyApi wraps the PrivacyManagerApi made by Retrofit; both are made once.
        bindings.bind(PrivacyApi.class, DoubleCheck.provider(() -> new PrivacyApi(retrofitProvider.get().create(PrivacyManagerApi.class))));
        // The feed api singleton, which the pre-feed service below receives through a lazy.
        bindings.bind(FeedApi.class, DoubleCheck.provider(() -> retrofitProvider.get().create(FeedApi.class)));
        bindings.bind(ILocation.class, locationProvider);
        bindings.bind(IDigHoleScreenChecker.class, digHoleScreenCheckerProvider);
        bindings.bind(IInsideDownloadManager.class, insideDownloadManagerProvider);
        bindings.bind(ISystemDownloadManager.class, systemDownloadManagerProvider);
        // The view model factory over the map that was fixed earlier in initialize.
        bindings.bind(ViewModelProvider.Factory.class, viewModelFactoryProvider);
        bindings.bind(AppContext.class, appContextProvider);
        bindings.bind(IAppUpdater.class, appUpdaterProvider);
        bindings.bind(IHostApp.class, hostAppProvider);
        bindings.bind(ILaunchMonitor.class, launchMonitorProvider);
        // Bound to the unscoped runtime providers, so each lookup of these three types calls the
        // runtime module again.
        bindings.bind(LaunchBootstrap.class, launchBootstrapProvider);
        bindings.bind(BootService.class, bootServiceProvider);
        bindings.bind(LaunchTaskPool.class, launchTaskPoolProvider);
        bindings.bind(AppRuntime.class, appRuntimeProvider);
        bindings.bind(LaunchManager.class, launchManagerProvider);
        bindings.bind(LayoutCacheManager.class, layoutCacheManagerProvider);
        bindings.bind(FeedTabApi.class, feedTabApiProvider);
        bindings.bind(TabConfig.class, tabConfigProvider);
        bindings.bind(TabRepository.class, tabRepositoryProvider);
        bindings.bind(PositionStrategyProvider.class, positionStrategyProviderProvider);
        bindings.bind(TabEventProvider.class, tabEventProvider);
        bindings.bind(TabManager.class, tabManagerProvider);
        // Bound to the unscoped provider, so each lookup gets a new factory.
        bindings.bind(FeedTabViewModelFactory.class, feedTabViewModelFactoryProvider);
        bindings.bind(FollowRedPointRepository.class, followRedPointRepositoryProvider);
        bindings.bind(OneDrawConfig.class, oneDrawConfigProvider);
        bindings.bind(SplashAdController.class, splashAdControllerProvider);
        bindings.bind(SplashCheckManager.class, splashCheckManagerProvider);
        bindings.bind(FeedbackManager.class, feedbackManagerProvider);
        // A single push media notifier, made on first use.
        bindings.bind(PushMediaNotifier.class, pushMediaNotifierProvider);
        // Unscoped, as above: a new helper on each lookup.
        bindings.bind(InjectHelper.class, injectHelperProvider);
        bindings.bind(ApiHook.class, apiHookProvider);
        bindings.bind(ExtraHook.class, extraHookProvider);
        bindings.bind(SchemaKit.class, schemaKitProvider);
        bindings.bind(IFeedBackService.class, feedBackServiceProvider);
        bindings.bind(ISettingService.class, settingServiceProvider);
        // The same helper that FeedHelper was built with.
        bindings.bind(FeedCacheHelper.class, feedCacheHelperProvider);
        bindings.bind(FeedHelper.class, feedHelperProvider);
        // The singleton assigned in the field initializer.
        bindings.bind(IWSMessageManager.class, wsMessageManagerProvider);
        bindings.bind(FeedDataLoadMonitor.class, feedDataLoadMonitorProvider);
        bindings.bind(IAdDislikeSubject.class, adDislikeSubjectProvider);
        bindings.bind(IAdOutService.class, adOutServiceProvider);
        bindings.bind(IDrawAdExciting.class, drawAdExcitingProvider);
        bindings.bind(ICommerceDownloadService.class, commerceDownloadServiceProvider);
        bindings.bind(IAntiSpam.class, antiSpamProvider);
        bindings.bind(IAlertManager.class, alertManagerProvider);
        bindings.bind(IPendantService.class, pendantServiceProvider);
        bindings.bind(IRedDotManager.class, redDotManagerProvider);
        bindings.bind(DeviceIdMonitor.class, deviceIdMonitorProvider);
        // The command share helper from the field initializer, with its share info api created
        // lazily.
        bindings.bind(ICommandShareHelper.class, commandShareHelperProvider);
        bindings.bind(IShareDialogHelper.class, shareDialogHelperProvider);
        bindings.bind(Share.class, shareProvider);
        bindings.bind(IHSSchemaHelper.class, schemaHelperProvider);
        bindings.bind(IWebService.class, webServiceProvider);
        bindings.bind(ILogin.class, loginProvider);
        // The same verify-code service that the follow factory and the per-row follow services
        // use.
        bindings.bind(ISafeVerifyCodeService.class, safeVerifyCodeServiceProvider);
        bindings.bind(IFollowServiceCreateFactory.class, followServiceCreateFactoryProvider);
        // A row's follow service (search and recommended users): one for each row, since each row sets its own callback.
        bindings.bind(com.ss.android.ugc.core.depend.follow.IFollowService.class, () -> new com.ss.android.ugc.user.follow.FollowService(
                new FollowRepository(retrofitProvider.get().create(FollowApi.class), userCenterProvider.get()), safeVerifyCodeServiceProvider.get()));
        bindings.bind(IMiniApp.class, miniAppProvider);
        // The plugin singleton from the field initializer.
        bindings.bind(IPlugin.class, pluginProvider);
        bindings.bind(IMinorControlService.class, minorControlServiceProvider);
        bindings.bind(IPrivacyPolicyManager.class, privacyPolicyManagerProvider);
        // PrivacyCheck is made once, over the privacy policy manager singleton.
        bindings.bind(IPrivacyCheck.class, DoubleCheck.provider(() -> new PrivacyCheck(privacyPolicyManagerProvider.get())));
        bindings.bind(ISaveVideo.class, saveVideoProvider);
        bindings.bind(UserApi.class, userApiProvider);
        // UserCenter, IUserCenter and IUserSession on these lines are registered with one shared
        // provider.
        bindings.bind(UserCenter.class, userCenterImplProvider);
        bindings.bind(IUserCenter.class, userCenterProvider);
        bindings.bind(IUserManager.class, userManagerProvider);
        bindings.bind(IUserSession.class, userSessionProvider);
        // The profile's block and unblock actions, over the blacklist requests.
        bindings.bind(com.ss.android.ugc.core.depend.block.BlockService.class, DoubleCheck.provider(() -> new com.ss.android.ugc.user.block.UserBlockService(
                new com.ss.android.ugc.user.block.UserBlockRepository(retrofitProvider.get().create(com.ss.android.ugc.core.depend.block.UserBlockApi.class),
                        userCenterProvider.get()), userCenterProvider.get())));
        // A single upgrade guidance object, shared by this binding and appUpgradeGuidance().
        bindings.bind(IAppUpgradeGuidance.class, appUpgradeGuidanceProvider);
        // The detail page's player, preloading, red packets and ad pages.
        bindings.bind(com.ss.android.ugc.core.player.PlayerManager.class, DoubleCheck.provider(com.ss.android.ugc.live.player.PlayerModule::providePlayerManager));
        // The preloader and the bitrate manager are kept as locals so that the preload service
        // below receives these same two singletons.
        Provider<com.ss.android.ugc.core.player.IPreloader> preloaderProvider = DoubleCheck.provider(com.ss.android.ugc.live.player.NoEnginePreloader::new);
        Provider<com.ss.android.ugc.core.player.IBitRateManager> bitRateManagerProvider = DoubleCheck.provider(com.ss.android.ugc.live.player.DefaultBitRateManager::new);
        bindings.bind(com.ss.android.ugc.core.player.IPreloader.class, preloaderProvider);
        bindings.bind(com.ss.android.ugc.core.player.IBitRateManager.class, bitRateManagerProvider);
        // A single detail player controller, made by its no-argument constructor.
        bindings.bind(com.ss.android.ugc.core.player.IDetailPlayerController.class, DoubleCheck.provider(com.ss.android.ugc.live.player.DetailPlayerController::new));
        // The short url service is made once, with the shared Retrofit.
        bindings.bind(com.ss.android.ugc.core.shorturl.IShortUrlService.class, DoubleCheck.provider(() -> new com.ss.android.ugc.live.shorturl.ShortUrlService(retrofitProvider.get())));
        // The detail page's comments (sends timed by MocCommentApi): one repository (its video and count) per view model, so
        // per page. A view model's members injector sets its members by type.
        bindings.bind(com.ss.android.ugc.live.detail.comment.repository.CommentRepository.class, () -> new com.ss.android.ugc.live.detail.comment.repository.CommentRepository(
                new com.ss.android.ugc.live.detail.comment.api.MocCommentApi(retrofitProvider.get().create(com.ss.android.ugc.live.detail.comment.api.CommentApi.class)), applicationProvider.get()));
        // Unscoped: each lookup returns a new reference to bindings.injectMembersByType, the same
        // injection that byType performs.
        bindings.bind(MembersInjector.class, () -> (MembersInjector<Object>) bindings::injectMembersByType);
        bindings.bind(com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService.class, DoubleCheck.provider(com.ss.android.ugc.live.detail.moc.guest.VideoActionMocService::new));
        // A single DetailService. Its MediaDetailApi is created from Retrofit, and its user center
        // is the shared one that queryDetail caches fetched authors into.
        bindings.bind(com.ss.android.ugc.live.detail.vm.model.DetailService.class, DoubleCheck.provider(() -> new com.ss.android.ugc.live.detail.vm.model.DetailService(
                retrofitProvider.get().create(com.ss.android.ugc.live.detail.api.MediaDetailApi.class), userCenterProvider.get())));
        // Takes the preloader and the bitrate manager from the locals above, so the preload
        // service and the by-class bindings hand out the same objects.
        bindings.bind(com.ss.android.ugc.core.player.IPreloadService.class, DoubleCheck.provider(() -> com.ss.android.ugc.live.player.PlayerModule.providePreloadService(contextProvider.get(),
                preloaderProvider.get(), bitRateManagerProvider.get())));
        // A single RedpacketRepository for the app, so its last play time is shared by every
        // holder of this binding.
        bindings.bind(com.ss.android.ugc.live.detail.vm.model.RedpacketRepository.class, DoubleCheck.provider(com.ss.android.ugc.live.detail.vm.model.RedpacketRepository::new));
        // A single ad fragment factory, made on first use.
        bindings.bind(com.ss.android.ugc.live.ad.AdFragmentFactory.class, DoubleCheck.provider(com.ss.android.ugc.live.ad.AdFragmentFactory::new));
        // The feeds' adapter makes each row from the factory of its entry's type: an ad entry gets the feed ad card, the follow
        // feed's count header its living row.
        bindings.bind(com.ss.android.ugc.live.dislike.service.DislikeService.class, DoubleCheck.provider(() -> new com.ss.android.ugc.live.dislike.service.DislikeService(
                retrofitProvider.get().create(com.ss.android.ugc.live.dislike.api.DislikeApi.class))));
        // A single detail navigator, made by its no-argument constructor.
        bindings.bind(com.ss.android.ugc.live.detail.DetailNavigator.class, DoubleCheck.provider(com.ss.android.ugc.live.detail.DetailNavigator::new));
        // Unscoped: each lookup builds a new FeedAdapter and a new map of row factory providers.
        bindings.bind(com.ss.android.ugc.live.feed.adapter.FeedAdapter.class, () -> {
            // Keys are the row types the adapter looks up. Each provider constructs its factory
            // through bindings only when the adapter asks for it.
            Map<Integer, Provider<com.ss.android.ugc.core.viewholder.IViewHolderFactory>> factories = new java.util.HashMap<>();
            factories.put(com.ss.android.ugc.live.ad.feed.FeedAdViewHolderFactory.TYPE_AD, () -> bindings.construct(com.ss.android.ugc.live.ad.feed.FeedAdViewHolderFactory.class));
            factories.put(com.ss.android.ugc.live.feed.adapter.FollowVideoViewHolderFactory.TYPE_VIDEO, () -> bindings.construct(com.ss.android.ugc.live.feed.adapter.FollowVideoViewHolderFactory.class));
            factories.put(com.ss.android.ugc.live.feed.adapter.follow.LivingViewHolderFactory.TYPE_COUNT_HEADER, () -> bindings.construct(com.ss.android.ugc.live.feed.adapter.follow.LivingViewHolderFactory.class));
            return new com.ss.android.ugc.live.feed.adapter.FeedAdapter(factories);
        });
        // Unscoped: each lookup of this adapter, or of the gossip adapter below, constructs a new
        // one through bindings.
        bindings.bind(com.ss.android.ugc.live.follow.recommend.adapter.FollowRecommendAdapter.class,
                () -> bindings.construct(com.ss.android.ugc.live.follow.recommend.adapter.FollowRecommendAdapter.class));
        bindings.bind(com.ss.android.ugc.live.follow.gossip.ui.adapter.GossipAdapter.class,
                () -> bindings.construct(com.ss.android.ugc.live.follow.gossip.ui.adapter.GossipAdapter.class));
        // The users recommended to follow when a follow feed or the news is empty: one repository (its offset) per list.
        bindings.bind(com.ss.android.ugc.live.follow.recommend.model.FollowRecommendRepository.class, () -> new com.ss.android.ugc.live.follow.recommend.model.FollowRecommendRepository(
                retrofitProvider.get().create(com.ss.android.ugc.live.follow.recommend.model.api.FollowRecommendApi.class)));
        // One controller joins the follow page and its news page.
        bindings.bind(com.ss.android.ugc.live.follow.gossip.GossipController.class, DoubleCheck.provider(com.ss.android.ugc.live.follow.gossip.GossipController::new));
        // A single gossip repository, over its Retrofit-made api and the context.
        bindings.bind(com.ss.android.ugc.live.follow.gossip.model.GossipRepository.class, DoubleCheck.provider(() -> new com.ss.android.ugc.live.follow.gossip.model.GossipRepository(
                retrofitProvider.get().create(com.ss.android.ugc.live.follow.gossip.model.api.GossipApi.class), contextProvider.get())));
        // The feeds' item caches and the detail pager's models.
        bindings.bind(com.ss.android.ugc.core.cache.ListCache.class, DoubleCheck.provider(com.ss.android.ugc.core.cache.MemoryListCache::new));
        // Together with the ListCache line above, a single MemoryListCache and a single
        // MemoryCache are bound under the raw classes. Any ListCache or Cache lookup through
        // bindings therefore returns these instances, whatever their type arguments, and the
        // pre-feed service receives both.
        bindings.bind(com.ss.android.ugc.core.cache.Cache.class, DoubleCheck.provider(com.ss.android.ugc.core.cache.MemoryCache::new));
        // The feed list screen's view model (FragmentFeedViewModel, the follow feed's): the follow tab's feed through its repository.
        bindings.bind(com.ss.android.ugc.live.feed.repository.IFeedRepository.class, () -> bindings.construct(com.ss.android.ugc.live.feed.repository.FollowFeedRepository.class));
        // Built again on every lookup from the current follow tab. Without a follow tab the params
        // have no url and no event and use the TabFragments follow id; with one they use its url,
        // event and id.
        bindings.bind(com.ss.android.ugc.live.feed.viewmodel.FeedDataParams.class, () -> {
            com.ss.android.ugc.live.main.tab.model.TabItem follow = tabRepositoryProvider.get().getFollowItem();
            // Page sizes 0: the repository's own.
            return follow == null ? new com.ss.android.ugc.live.feed.viewmodel.FeedDataParams(null, 0, 0, null, com.ss.android.ugc.live.main.fragment.TabFragments.TAB_FOLLOW)
                    : new com.ss.android.ugc.live.feed.viewmodel.FeedDataParams(follow.getUrl(), 0, 0, follow.getEvent(), follow.getId());
        });
        // The launch pre-feed of the main tab (MainActivity's PreloadViewModel), into the feeds' caches.
        bindings.bind(com.ss.android.ugc.live.feed.prefeed.PreFeedService.class, DoubleCheck.provider(() -> new com.ss.android.ugc.live.feed.prefeed.PreFeedServiceImpl(
                DoubleCheck.lazy((Provider<FeedApi>) bindings.provider(FeedApi.class)), tabRepositoryProvider.get(),
                (com.ss.android.ugc.core.cache.ListCache) bindings.provider(com.ss.android.ugc.core.cache.ListCache.class).get(),
                (com.ss.android.ugc.core.cache.Cache) bindings.provider(com.ss.android.ugc.core.cache.Cache.class).get())));
        // The three api interfaces here are each created from Retrofit once, on the first get().
        bindings.bind(com.ss.android.ugc.live.feed.diffstream.model.api.DetailStreamApi.class, DoubleCheck.provider(() -> retrofitProvider.get().create(com.ss.android.ugc.live.feed.diffstream.model.api.DetailStreamApi.class)));
        bindings.bind(com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi.class, DoubleCheck.provider(() -> retrofitProvider.get().create(com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi.class)));
        bindings.bind(com.ss.android.ugc.live.feed.search.SearchLoadMoreApi.class, DoubleCheck.provider(() -> retrofitProvider.get().create(com.ss.android.ugc.live.feed.search.SearchLoadMoreApi.class)));
        // Each class listed is bound to its own DoubleCheck singleton, built by bindings.construct
        // on the first get().
        for (Class<?> type : new Class<?>[]{com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig.class, com.ss.android.ugc.live.feed.markread.support.MarkReadSupport.class,
                com.ss.android.ugc.live.feed.monitor.ApiMonitor.class, com.ss.android.ugc.live.feed.cache.FeedItemCache.class,
                com.ss.android.ugc.live.detail.bury.BuryChecker.class, com.ss.android.ugc.live.detail.dislike.DislikeChecker.class,
                com.ss.android.ugc.live.detail.helper.DetailTracker.class, com.ss.android.ugc.live.feed.diffstream.DiffStreamManager.class,
                com.ss.android.ugc.live.feed.diffstream.model.DetailStreamFeedRepository.class, com.ss.android.ugc.live.feed.search.SearchLoadMoreFeedRepository.class}) {
            // The enhanced for loop gives each pass its own final type, so each lambda constructs
            // the class of its own pass. The raw casts let one loop bind classes of different
            // types.
            bindings.bind((Class) type, DoubleCheck.provider(() -> bindings.construct(type)));
        }
        // One factory (it keeps the pager's feed key) and one moc helper per detail page.
        bindings.bind(com.ss.android.ugc.live.detail.vm.DetailViewModelFactory.class, () -> bindings.construct(com.ss.android.ugc.live.detail.vm.DetailViewModelFactory.class));
        // Unscoped: each lookup returns a new DetailMocHelper.
        bindings.bind(com.ss.android.ugc.live.detail.moc.DetailMocHelper.class, com.ss.android.ugc.live.detail.moc.DetailMocHelper::new);
        // The event loggers of the detail page's comments and video actions and of follows from a profile.
        bindings.bind(com.ss.android.ugc.live.detail.moc.guest.GuestMocHelper.class, DoubleCheck.provider(com.ss.android.ugc.live.detail.moc.guest.GuestMocHelper::new));
        // A single profile follow event service, made on first use.
        bindings.bind(com.ss.android.ugc.live.profile.moc.IMocProfileFollowService.class, DoubleCheck.provider(com.ss.android.ugc.live.profile.moc.MocProfileFollowService::new));
        // The lookup handed to each DetailInjector returns null for a type with no binding instead
        // of throwing, and calls get() on the provider at the moment of the lookup.
        Provider<AndroidInjector> detailInjector = () -> new com.ss.android.ugc.live.detail.DetailInjector(type -> {
            Provider<?> provider = bindings.provider(type);
            return provider == null ? null : provider.get();
        });
        // The detail activity and the detail fragments share one provider, and each request makes
        // a new DetailInjector.
        bindings.injector(com.ss.android.ugc.live.detail.DetailActivity.class, detailInjector);
        bindings.injector(com.ss.android.ugc.live.detail.DetailFragments.class, detailInjector);
        // Account, profile editing and live records: their members carry no @Inject, their injectors set them by type.
        java.util.function.Function<Class<?>, Object> graphLookup = type -> {
            // The same null-for-unbound lookup as the detail injector's, kept as a Function so it
            // can be handed to several injectors.
            Provider<?> provider = bindings.provider(type);
            return provider == null ? null : provider.get();
        };
        // The account api, created from Retrofit once.
        bindings.bind(com.ss.android.ugc.live.account.api.AccountApi.class, DoubleCheck.provider(() -> retrofitProvider.get().create(com.ss.android.ugc.live.account.api.AccountApi.class)));
        // A single live record repository, over its Retrofit-made api.
        bindings.bind(com.ss.android.ugc.live.profile.liverecord.repository.LiveRecordRepository.class, DoubleCheck.provider(() -> new com.ss.android.ugc.live.profile.liverecord.repository.LiveRecordRepository(
                retrofitProvider.get().create(com.ss.android.ugc.live.profile.liverecord.api.LiveRecordApi.class))));
        // Unscoped: each lookup, including provideIAvatarUploadService(), makes a new
        // AvatarUploadService.
        bindings.bind(com.ss.android.ugc.core.avatarupload.IAvatarUploadService.class, com.ss.android.ugc.live.app.service.AvatarUploadService::new);
        // A single profile repository, over the user profile api.
        bindings.bind(com.ss.android.ugc.live.profile.userprofile.repository.ProfileRepository.class, DoubleCheck.provider(() -> new com.ss.android.ugc.live.profile.userprofile.repository.ProfileRepository(retrofitProvider.get().create(com.ss.android.ugc.live.profile.userprofile.api.UserProfileApi.class))));
        // Each of these screens gets a new injector per request, and all of them read the graph
        // through graphLookup.
        bindings.injector(com.ss.android.ugc.live.account.ui.AccountActivity.class, () -> new com.ss.android.ugc.live.account.ui.AccountInjector(graphLookup));
        bindings.injector(com.ss.android.ugc.live.profile.edit.EditProfileActivity.class, () -> new com.ss.android.ugc.live.profile.edit.EditProfileInjector(graphLookup));
        bindings.injector(com.ss.android.ugc.live.profile.liverecord.LiveRecordFragment.class, () -> new com.ss.android.ugc.live.profile.liverecord.LiveRecordInjector(graphLookup));
        bindings.injector(com.ss.android.ugc.live.manager.SettingActivity.class, () -> new com.ss.android.ugc.live.manager.SettingInjector(graphLookup));
        bindings.injector(com.ss.android.ugc.live.manager.privacy.CommentPermissionActivity.class, () -> new com.ss.android.ugc.live.manager.privacy.CommentPermissionInjector(graphLookup));
        // One provider shared by the three minor control screens.
        Provider<AndroidInjector> minorInjector = () -> new com.ss.android.ugc.live.minor.MinorInjector(graphLookup);
        bindings.injector(com.ss.android.ugc.live.minor.MinorControlActivity.class, minorInjector);
        bindings.injector(com.ss.android.ugc.live.minor.MinorControlPasswordActivity.class, minorInjector);
        bindings.injector(com.ss.android.ugc.live.minor.MinorControlInterruptActivity.class, minorInjector);
        // The phone-number flows (account screen, mobile safety check) and the safety check's notice requests.
        bindings.bind(com.ss.android.ugc.core.depend.mobile.IMobileManager.class, DoubleCheck.provider(com.ss.android.ugc.livemobile.MobileManager::new));
        // A single safe notice repository, over its Retrofit-made api.
        bindings.bind(com.ss.android.ugc.live.notice.safenotice.vm.SafeNoticeRepository.class, DoubleCheck.provider(() -> new com.ss.android.ugc.live.notice.safenotice.vm.SafeNoticeRepository(
                retrofitProvider.get().create(com.ss.android.ugc.live.notice.safenotice.api.CheckMobileSafeNoticeApi.class))));
        // The number check screen's injector also reads the mobile manager and the safe notice
        // repository through graphLookup.
        bindings.injector(com.ss.android.ugc.live.notice.safenotice.CheckMobileNumberActivity.class, () -> new com.ss.android.ugc.live.notice.safenotice.CheckMobileNumberInjector(graphLookup));
        // The movie tab's circles and movies; its screens' members are set by MovieInjector.
        bindings.bind(com.ss.android.ugc.live.movie.model.MovieCenter.class, DoubleCheck.provider(com.ss.android.ugc.live.movie.model.MovieCenter::new));
        // The movie circle and movie item repositories are unscoped: each lookup makes a new
        // repository and creates its api from Retrofit again.
        bindings.bind(com.ss.android.ugc.live.movie.model.MovieCircleRepository.class, () -> new com.ss.android.ugc.live.movie.model.MovieCircleRepository(retrofitProvider.get().create(com.ss.android.ugc.live.movie.model.MovieCircleListApi.class)));
        bindings.bind(com.ss.android.ugc.live.movie.model.MovieItemRepository.class, () -> new com.ss.android.ugc.live.movie.model.MovieItemRepository(retrofitProvider.get().create(com.ss.android.ugc.live.movie.model.MovieListApi.class)));
        // graphLookup::apply gives the Function the type of whatever lookup interface
        // MovieInjector takes.
        Provider<AndroidInjector> movieInjector = () -> new com.ss.android.ugc.live.movie.view.MovieInjector(graphLookup::apply);
        bindings.injector(com.ss.android.ugc.live.movie.view.MovieCircleFragment.class, movieInjector);
        bindings.injector(com.ss.android.ugc.live.movie.view.MovieItemFragment.class, movieInjector);
        bindings.injector(com.ss.android.ugc.live.movie.view.MovieWatchWholeActivity.class, movieInjector);
        // A hashtag or music page opened by id fetches its hashtag or song (their view models' repositories).
        bindings.bind(com.ss.android.ugc.live.hashtag.repository.HashTagRepository.class, () -> new com.ss.android.ugc.live.hashtag.repository.HashTagRepository(
                retrofitProvider.get().create(com.ss.android.ugc.live.hashtag.api.HashTagApi.class)));
        // The hashtag and music repositories are unscoped too, one per lookup.
        bindings.bind(com.ss.android.ugc.live.music.repository.MusicRepository.class, () -> new com.ss.android.ugc.live.music.repository.MusicRepository(
                retrofitProvider.get().create(com.ss.android.ugc.live.music.api.MusicApi.class)));
    }

    /**
     * Sets the application's members. The five handed over as lazies are built on first use, while
     * the activity monitor, the feed helper and the setting service are built during this call.
     */
    @Override
    public void inject(LiteApplication application) {
        LiteApplication_MembersInjector.injectActivityInjectorProvider(application, DoubleCheck.lazy(activityInjectorProvider));
        LiteApplication_MembersInjector.injectServiceInjectorProvider(application, DoubleCheck.lazy(serviceInjectorProvider));
        LiteApplication_MembersInjector.injectFeedBackServiceProvider(application, DoubleCheck.lazy(feedBackServiceProvider));
        // The app runtime is passed in as the lifecycle provider, as a lazy over the runtime
        // singleton.
        LiteApplication_MembersInjector.injectLifecycleProvider(application, DoubleCheck.lazy(appRuntimeProvider));
        LiteApplication_MembersInjector.injectActivityMonitor(application, activityMonitorProvider.get());
        // Getting the feed helper here also makes FeedCacheHelper, through its own provider.
        LiteApplication_MembersInjector.injectFeedHelper(application, feedHelperProvider.get());
        LiteApplication_MembersInjector.injectLaunchMonitorProvider(application, DoubleCheck.lazy(launchMonitorProvider));
        LiteApplication_MembersInjector.injectSettingService(application, settingServiceProvider.get());
    }

    @Override
    public void inject(MainProcessBootRuntime runtime) {
        // The message manager is handed over as a lazy, so it is made only when the runtime first
        // uses it.
        MainProcessBootRuntime_MembersInjector.injectWsMessageManager(runtime, DoubleCheck.lazy(wsMessageManagerProvider));
    }

    @Override
    public void inject(SubProcessBootRuntime runtime) {
        // SubProcessBootRuntime has no injected members.
    }

    /**
     * Returns the single factory over the view model map built in initialize.
     */
    public ViewModelProvider.Factory viewModelFactory() {
        return viewModelFactoryProvider.get();
    }

    public INetworkMonitor networkMonitor() {
        return networkMonitorProvider.get();
    }

    /**
     * Each call reaches the runtime module again, and the launch task pool accessor below does the
     * same.
     */
    public LaunchBootstrap launchBootstrap() {
        return launchBootstrapProvider.get();
    }

    public LaunchTaskPool launchTaskPool() {
        return launchTaskPoolProvider.get();
    }

    public LaunchManager launchManager() {
        return launchManagerProvider.get();
    }

    public IAppUpgradeGuidance appUpgradeGuidance() {
        return appUpgradeGuidanceProvider.get();
    }

    /**
     * The same helper that the feed helper and the by-class binding hold.
     */
    public FeedCacheHelper feedCacheHelper() {
        return feedCacheHelperProvider.get();
    }

    /** A feed's adapter, with the row factories the app registers by entry type. */
    public com.ss.android.ugc.live.feed.adapter.FeedAdapter feedAdapter() {
        // Each call builds a new adapter. The cast is needed because bindings.provider returns an
        // untyped provider.
        return (com.ss.android.ugc.live.feed.adapter.FeedAdapter) bindings.provider(com.ss.android.ugc.live.feed.adapter.FeedAdapter.class).get();
    }

    public LayoutCacheManager layoutCacheManager() {
        return layoutCacheManagerProvider.get();
    }

    public TabRepository tabRepository() {
        return tabRepositoryProvider.get();
    }

    public TabConfig tabConfig() {
        return tabConfigProvider.get();
    }

    public TabManager tabManager() {
        return tabManagerProvider.get();
    }

    public TabEventProvider tabEventProvider() {
        return tabEventProvider.get();
    }

    /**
     * A new factory on each call, since its provider is unscoped.
     */
    public FeedTabViewModelFactory feedTabViewModelFactory() {
        return feedTabViewModelFactoryProvider.get();
    }

    public FollowRedPointRepository followRedPointRepository() {
        return followRedPointRepositoryProvider.get();
    }

    public OneDrawConfig oneDrawConfig() {
        return oneDrawConfigProvider.get();
    }

    public SplashAdController splashAdController() {
        return splashAdControllerProvider.get();
    }

    public SplashCheckManager splashCheckManager() {
        return splashCheckManagerProvider.get();
    }

    public FeedbackManager feedbackManager() {
        return feedbackManagerProvider.get();
    }

    public PushMediaNotifier pushMediaNotifier() {
        return pushMediaNotifierProvider.get();
    }

    /**
     * A new InjectHelper on each call.
     */
    public InjectHelper injectHelper() {
        return injectHelperProvider.get();
    }

    // IDepends and the host component

    @Override
    public ActivityMonitor activityMonitor() {
        // Returns the same singleton as provideActivityMonitor().
        return activityMonitorProvider.get();
    }

    @Override
    public Context context() {
        // Unscoped, like contextProvider: each call asks the core module again.
        return contextProvider.get();
    }

    @Override
    public Gson gson() {
        return gsonProvider.get();
    }

    @Override
    public IHttpClient httpClient() {
        return httpClientProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
        return okHttpClientProvider.get();
    }

    @Override
    public Retrofit retrofit() {
        return retrofitProvider.get();
    }

    @Override
    public IRetrofitFactory retrofitFactory() {
        return retrofitFactoryProvider.get();
    }

    @Override
    public ApiHook apiHook() {
        return apiHookProvider.get();
    }

    @Override
    public AppContext appContext() {
        return appContextProvider.get();
    }

    @Override
    public IAppUpdater appUpdater() {
        return appUpdaterProvider.get();
    }

    @Override
    public Application application() {
        return applicationProvider.get();
    }

    @Override
    public ExtraHook extraHook() {
        return extraHookProvider.get();
    }

    @Override
    public SchemaKit schemaKit() {
        // The schema kit singleton, with the two prefixes set in initialize.
        return schemaKitProvider.get();
    }

    // CombinationGraph

    @Override
    public IHostApp hostApp() {
        return hostAppProvider.get();
    }

    @Override
    public ActivityMonitor provideActivityMonitor() {
        return activityMonitorProvider.get();
    }

    @Override
    public com.ss.android.ugc.core.avatarupload.IAvatarUploadService provideIAvatarUploadService() {
        // Looked up through bindings, where it is unscoped, so each call returns a new upload
        // service.
        return (com.ss.android.ugc.core.avatarupload.IAvatarUploadService) bindings.provider(com.ss.android.ugc.core.avatarupload.IAvatarUploadService.class).get();
    }

    @Override
    public BootService provideBootService() {
        return bootServiceProvider.get();
    }

    @Override
    public FeedDataLoadMonitor provideFeedDataLoadMonitor() {
        return feedDataLoadMonitorProvider.get();
    }

    @Override
    public IAdDislikeSubject provideIAdDislikeSubject() {
        return adDislikeSubjectProvider.get();
    }

    @Override
    public IAdOutService provideIAdOutService() {
        return adOutServiceProvider.get();
    }

    @Override
    public IAntiSpam provideIAntiSpam() {
        return antiSpamProvider.get();
    }

    @Override
    public ICommandShareHelper provideICommandShareHelper() {
        return commandShareHelperProvider.get();
    }

    @Override
    public ICommerceDownloadService provideICommerceDownloadService() {
        return commerceDownloadServiceProvider.get();
    }

    @Override
    public IDigHoleScreenChecker provideIDigHoleScreenChecker() {
        return digHoleScreenCheckerProvider.get();
    }

    @Override
    public IDrawAdExciting provideIDrawAdExciting() {
        return drawAdExcitingProvider.get();
    }

    @Override
    public IFollowServiceCreateFactory provideIFollowServiceCreateFactory() {
        return followServiceCreateFactoryProvider.get();
    }

    @Override
    public IHSSchemaHelper provideIHSSchemaHelper() {
        return schemaHelperProvider.get();
    }

    @Override
    public IInsideDownloadManager provideIInsideDownloadManager() {
        return insideDownloadManagerProvider.get();
    }

    @Override
    public ILaunchMonitor provideILaunchMonitor() {
        return launchMonitorProvider.get();
    }

    @Override
    public ILocation provideILocation() {
        return locationProvider.get();
    }

    @Override
    public ILogin provideILogin() {
        return loginProvider.get();
    }

    @Override
    public IMiniApp provideIMiniApp() {
        return miniAppProvider.get();
    }

    @Override
    public IMinorControlService provideIMinorControlService() {
        return minorControlServiceProvider.get();
    }

    @Override
    public IPlugin provideIPlugin() {
        return pluginProvider.get();
    }

    @Override
    public com.ss.android.ugc.core.depend.mobile.IMobileManager provideIMobileManager() {
        // Looked up through bindings, where it is a DoubleCheck singleton.
        return (com.ss.android.ugc.core.depend.mobile.IMobileManager) bindings.provider(com.ss.android.ugc.core.depend.mobile.IMobileManager.class).get();
    }

    @Override
    public IPrivacyPolicyManager provideIPrivacyPolicyManager() {
        return privacyPolicyManagerProvider.get();
    }

    @Override
    public ISafeVerifyCodeService provideISafeVerifyCodeService() {
        return safeVerifyCodeServiceProvider.get();
    }

    @Override
    public ISaveVideo provideISaveVideo() {
        return saveVideoProvider.get();
    }

    @Override
    public IShareDialogHelper provideIShareDialogHelper() {
        return shareDialogHelperProvider.get();
    }

    @Override
    public ISystemDownloadManager provideISystemDownloadManager() {
        return systemDownloadManagerProvider.get();
    }

    @Override
    public IUserCenter provideIUserCenter() {
        // Returns the same object as provideIUserSession() and the UserCenter binding.
        return userCenterProvider.get();
    }

    @Override
    public IUserManager provideIUserManager() {
        return userManagerProvider.get();
    }

    @Override
    public IUserSession provideIUserSession() {
        return userSessionProvider.get();
    }

    @Override
    public IWebService provideIWebService() {
        return webServiceProvider.get();
    }

    @Override
    public Share provideShare() {
        return shareProvider.get();
    }

    /**
     * Collects the application and the three settable modules. The other four modules have no
     * setters and are always made new in build().
     */
    private static final class Builder implements AppComponent.Builder {
        private Application application;
        private AppModule appModule;
        private CoreModule coreModule;
        private RuntimeModule runtimeModule;
        private DigHoleScreenModule digHoleScreenModule;
        private DownloadManagerModule downloadManagerModule;
        private ViewModelFactoryModule viewModelFactoryModule;
        private MainModule mainModule;

        @Override
        public AppComponent.Builder application(Application application) {
            // Each setter throws a NullPointerException on null, so a null field here means that
            // setter was never called.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent.Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        @Override
        public AppComponent.Builder setCoreModule(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        @Override
        public AppComponent.Builder setRuntimeModule(RuntimeModule runtimeModule) {
            this.runtimeModule = Preconditions.checkNotNull(runtimeModule);
            return this;
        }

        @Override
        public AppComponent build() {
            // The application, the core module and the runtime module are required; a missing one
            // throws an IllegalStateException that names its type.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            if (coreModule == null) {
                throw new IllegalStateException(CoreModule.class.getCanonicalName() + " must be set");
            }
            if (runtimeModule == null) {
                throw new IllegalStateException(RuntimeModule.class.getCanonicalName() + " must be set");
            }
            // Only the app module is optional; when it is unset, a default one is made.
            if (appModule == null) {
                appModule = new AppModule();
            }
            // These four are always made new here, one set per build() call.
            digHoleScreenModule = new DigHoleScreenModule();
            downloadManagerModule = new DownloadManagerModule();
            viewModelFactoryModule = new ViewModelFactoryModule();
            mainModule = new MainModule();
            // The component is only ever constructed here, once every module field holds an
            // object.
            return new DaggerAppComponent(this);
        }
    }
}
