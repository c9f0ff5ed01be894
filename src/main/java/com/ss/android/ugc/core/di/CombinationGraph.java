/*
 * Declares the services that Graph.combinationGraph() hands out, one no-argument accessor per
 * type. Graph.init() stores a single component and combinationGraph() casts it to this interface,
 * so that component must implement every method here. Before init() the lookup throws
 * IllegalStateException, and a component of another type makes the cast throw ClassCastException.
 * NewUpdateHelper fetches its download manager through this graph on each call rather than keeping
 * it, so a service is looked up at the moment it is needed.
 */
package com.ss.android.ugc.core.di;

import android.app.Application;
import android.content.Context;

import com.bytedance.ies.api.ApiHook;
import com.google.gson.Gson;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.app.IHostApp;
import com.ss.android.ugc.core.commerce.ad.IAdOutService;
import com.ss.android.ugc.core.commerce.ad.IDrawAdExciting;
import com.ss.android.ugc.core.depend.FeedDataLoadMonitor;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.safeverifycode.ISafeVerifyCodeService;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.update.IInsideDownloadManager;
import com.ss.android.ugc.core.depend.update.ISystemDownloadManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.video.ISaveVideo;
import com.ss.android.ugc.core.download.ICommerceDownloadService;
import com.ss.android.ugc.core.livestream.IPrivacyPolicyManager;
import com.ss.android.ugc.core.location.ILocation;
import com.ss.android.ugc.core.miniapp.IMiniApp;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.network.hooks.ExtraHook;
import com.ss.android.ugc.core.screen.IDigHoleScreenChecker;
import com.ss.android.ugc.core.share.IAdDislikeSubject;
import com.ss.android.ugc.core.share.ICommandShareHelper;
import com.ss.android.ugc.core.share.IShareDialogHelper;
import com.ss.android.ugc.core.utils.IHSSchemaHelper;
import com.ss.android.ugc.core.web.IWebService;

/**
 * What Graph.combinationGraph() hands out: the host objects plus each module's services, so code
 * outside a module's own injection (views, static helpers, view holders) can still reach them.
 * The app component implements it.
 */
public interface CombinationGraph {
    /**
     * IDepends declares activityMonitor(), context() and gson() with these same signatures, so a
     * component that implements both interfaces serves each pair with one method.
     */
    ActivityMonitor activityMonitor();

    ApiHook apiHook();

    AppContext appContext();

    Application application();

    Context context();

    ExtraHook extraHook();

    Gson gson();

    IHostApp hostApp();

    /**
     * A second accessor for ActivityMonitor beside activityMonitor(); whether the two return the
     * same instance is decided by the implementing component, not by this interface.
     */
    ActivityMonitor provideActivityMonitor();

    com.ss.android.ugc.core.avatarupload.IAvatarUploadService provideIAvatarUploadService();

    BootService provideBootService();

    FeedDataLoadMonitor provideFeedDataLoadMonitor();

    IAdDislikeSubject provideIAdDislikeSubject();

    IAdOutService provideIAdOutService();

    IAntiSpam provideIAntiSpam();

    ICommandShareHelper provideICommandShareHelper();

    ICommerceDownloadService provideICommerceDownloadService();

    IDigHoleScreenChecker provideIDigHoleScreenChecker();

    IDrawAdExciting provideIDrawAdExciting();

    IFollowServiceCreateFactory provideIFollowServiceCreateFactory();

    IHSSchemaHelper provideIHSSchemaHelper();

    /**
     * NewUpdateHelper.slientDownload asks for this each time it queues a Wi-Fi-only package
     * download, so the component must be able to supply it at any point after Graph.init().
     */
    IInsideDownloadManager provideIInsideDownloadManager();

    ILaunchMonitor provideILaunchMonitor();

    ILocation provideILocation();

    ILogin provideILogin();

    IMiniApp provideIMiniApp();

    IMinorControlService provideIMinorControlService();

    com.ss.android.ugc.core.depend.mobile.IMobileManager provideIMobileManager();

    IPlugin provideIPlugin();

    IPrivacyPolicyManager provideIPrivacyPolicyManager();

    ISafeVerifyCodeService provideISafeVerifyCodeService();

    ISaveVideo provideISaveVideo();

    IShareDialogHelper provideIShareDialogHelper();

    ISystemDownloadManager provideISystemDownloadManager();

    IUserCenter provideIUserCenter();

    IUserManager provideIUserManager();

    IUserSession provideIUserSession();

    IWebService provideIWebService();

    Share provideShare();
}
