/*
 * Keeps one process-wide AdLynxGlobal that holds the registry of UI components and the registry of
 * JS-to-native modules. Its constructor fills both with defaults, and callers can add more later
 * through registerComponents and registerModules. Static setters configure the image view factory,
 * the async executor and the Lottie flag. createImageView falls back to a Fresco-based factory
 * when none has been set. Extra JSON data and the video init service creator are plain holders,
 * read back through getters.
 */
package com.ss.android.ad.lynx;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.zenlafen.tasm.behavior.Behavior;
import com.ss.android.ad.lynx.common.AdLynxGlobalInfo;
import com.ss.android.ad.lynx.common.LynxAsyncController;
import com.ss.android.ad.lynx.common.log.LoggerHelper;
import com.ss.android.ad.lynx.components.LynxComponentRegistry;
import com.ss.android.ad.lynx.components.image.ILynxImageView;
import com.ss.android.ad.lynx.components.image.ILynxImageViewFactory;
import com.ss.android.ad.lynx.components.image.LynxFrescoImageComponent;
import com.ss.android.ad.lynx.components.image.LynxFrescoImageView;
import com.ss.android.ad.lynx.components.lottie.LynxLottieComponent;
import com.ss.android.ad.lynx.components.panorama.Lynx2DPanoramaComponent;
import com.ss.android.ad.lynx.components.rate.LynxRatingComponent;
import com.ss.android.ad.lynx.components.richtext.LynxRichTextComponent;
import com.ss.android.ad.lynx.components.slider.LynxPageControllerComponent;
import com.ss.android.ad.lynx.components.slider.LynxSliderComponent;
import com.ss.android.ad.lynx.components.video.ILynxVideoInitServiceCreator;
import com.ss.android.ad.lynx.components.video.LynxVideoViewComponent;
import com.ss.android.ad.lynx.components.view.LynxViewComponent;
import com.ss.android.ad.lynx.components.webview.LynxWebViewComponent;
import com.ss.android.ad.lynx.module.js2native.AbsLynxModule;
import com.ss.android.ad.lynx.module.js2native.LogLynxModule;
import com.ss.android.ad.lynx.module.js2native.LynxModuleRegistry;
import com.ss.android.ad.lynx.module.js2native.LynxTestModule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class AdLynxGlobal {

    /**
     * Volatile so that, under the double-checked locking in getInstance, other threads never see a
     * partly constructed instance.
     */
    private static volatile AdLynxGlobal sInstance;
    /**
     * Set and read without synchronization; stays null until setExtraData is first called.
     */
    private JSONObject mExtraData; // json格式的全局数据
    private LynxComponentRegistry mGlobalComponentRegistry = new LynxComponentRegistry();
    private LynxModuleRegistry mGlobalModuleRegistry = new LynxModuleRegistry();
    private ILynxVideoInitServiceCreator mLynxVideoInitServiceCreator;

    private static ILynxImageViewFactory sImageViewFactory;
    /**
     * Starts as true and changes only through supportLottie. It is package-visible so other
     * classes in this package can read it, and volatile so a write from one thread is seen by the
     * others.
     */
    static volatile boolean sSupportLottie = true;

    public static void init() {
    }

    public JSONObject getExtraData() {
        return mExtraData;
    }

    public LynxComponentRegistry getGlobalComponentRegistry() {
        return mGlobalComponentRegistry;
    }

    public LynxModuleRegistry getGlobalModuleRegistry() {
        return mGlobalModuleRegistry;
    }

    public ILynxVideoInitServiceCreator getLynxVideoInitServiceCreator() {
        return mLynxVideoInitServiceCreator;
    }

    /**
     * Defaults are registered during construction, so they are in the registries before any caller
     * can add its own entries, and caller entries always come after them.
     */
    private AdLynxGlobal() {
        registerDefaultComponents();
        registerDefaultModules();
    }

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from building two instances.
     */
    public static AdLynxGlobal getInstance() {
        if (sInstance == null) {
            synchronized (AdLynxGlobal.class) {
                if (sInstance == null) {
                    sInstance = new AdLynxGlobal();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only in debug mode: otherwise the module registry starts empty. Both modules are wrapped
     * with an empty argument list. Debug mode is checked once, when the singleton is built, so
     * switching it on later does not add these modules.
     */
    private void registerDefaultModules() {
        if (AdLynxGlobalInfo.isDebugMode()) {
            mGlobalModuleRegistry.addModule(
                    AbsLynxModule.wrap(LynxTestModule.class, new ArrayList<Object>()));
            mGlobalModuleRegistry.addModule(
                    AbsLynxModule.wrap(LogLynxModule.class, new ArrayList<Object>()));
        }
    }

    /**
     * Logs only in debug mode, and only when the registry reference is non-null.
     */
    public void logcatSupportedComponents() {
        if (AdLynxGlobalInfo.isDebugMode() && mGlobalComponentRegistry != null) {
            LoggerHelper.getLogger().i(
                "LynxGlobal", "supported components: " + mGlobalComponentRegistry.snapshot());
        }
    }

    public void logcatSupportedModules() {
        if (AdLynxGlobalInfo.isDebugMode() && mGlobalModuleRegistry != null) {
            LoggerHelper.getLogger().i("LynxGlobal",
                    "supported modules: " + mGlobalModuleRegistry.snapshot());
        }
    }

    /**
     * Ten built-in components are added in this fixed order, covering image, Lottie, panorama,
     * rating, rich text, page controller, slider, video, view and web view.
     */
    private void registerDefaultComponents() {
        mGlobalComponentRegistry.addComponent(new LynxFrescoImageComponent());
        mGlobalComponentRegistry.addComponent(new LynxLottieComponent());
        mGlobalComponentRegistry.addComponent(new Lynx2DPanoramaComponent());
        mGlobalComponentRegistry.addComponent(new LynxRatingComponent());
        mGlobalComponentRegistry.addComponent(new LynxRichTextComponent());
        mGlobalComponentRegistry.addComponent(new LynxPageControllerComponent());
        mGlobalComponentRegistry.addComponent(new LynxSliderComponent());
        mGlobalComponentRegistry.addComponent(new LynxVideoViewComponent());
        mGlobalComponentRegistry.addComponent(new LynxViewComponent());
        mGlobalComponentRegistry.addComponent(new LynxWebViewComponent());
    }

    /**
     * Replaces the factory that createImageView uses. If this is set before the first
     * createImageView call, the Fresco default is never built. Passing null makes the next
     * createImageView call install the default again.
     */
    public static void setImageViewFactory(ILynxImageViewFactory imageViewFactory) {
        sImageViewFactory = imageViewFactory;
    }

    /**
     * Only forwards the executor to LynxAsyncController; this class keeps no reference to it.
     */
    public static void setVanGoghExecutorService(ExecutorService service) {
        LynxAsyncController.setInnerExecutorService(service);
    }

    public static void supportLottie(boolean supportLottie) {
        sSupportLottie = supportLottie;
    }

    public void setExtraData(JSONObject extraData) {
        mExtraData = extraData;
    }

    public void setLynxVideoInitServiceCreator(
            ILynxVideoInitServiceCreator lynxVideoInitServiceCreator) {
        mLynxVideoInitServiceCreator = lynxVideoInitServiceCreator;
    }

    /**
     * The Fresco default is created lazily on the first call that finds no factory. It is then
     * stored in sImageViewFactory, so later calls reuse it instead of building a new one.
     */
    @NonNull
    public static ILynxImageView createImageView(final Context context) {
        if (sImageViewFactory == null) {
            sImageViewFactory = new ILynxImageViewFactory() {
                @Override
                public ILynxImageView createImageView(Context context) {
                    PipelineDraweeControllerBuilder builder =
                            Fresco.newDraweeControllerBuilder();
                    // Animated images start playing on their own, with no extra call from the
                    // component.
                    builder.setAutoPlayAnimations(true);
                    LynxFrescoImageView view =
                            new LynxFrescoImageView(context, builder, null, null);
                    // Hands the view's current controller to the builder, so that a controller
                    // built later from this builder can reuse it instead of attaching a fresh one.
                    builder.setOldController(view.getController());
                    return view;
                }
            };
        }
        return sImageViewFactory.createImageView(context);
    }

    /**
     * A null list is ignored; otherwise each component is added in list order, after the defaults.
     */
    public void registerComponents(List<Behavior> componentList) {
        if (componentList != null) {
            for (Behavior component : componentList) {
                mGlobalComponentRegistry.addComponent(component);
            }
        }
    }

    /**
     * Each pair of module class and argument object is passed to the registry unchanged, in list
     * order; a null list is ignored.
     */
    public void registerModules(List<Pair<Class<? extends AbsLynxModule>, Object>> moduleList) {
        if (moduleList != null) {
            for (Pair<Class<? extends AbsLynxModule>, Object> module : moduleList) {
                mGlobalModuleRegistry.addModule(module);
            }
        }
    }
}
