/*
 * Hosts one Lynx page in a FrameLayout, draws a debug banner over it, and drives the page's
 * foreground, background and destroy calls from the hosting activity's lifecycle. Callers use the
 * nested Builder to register per-view modules, components and an optional client. build() then
 * merges these with the global registries from AdLynxGlobal, creates the LynxView, attaches it and
 * starts rendering the template. Attaching the LynxView as a child is what sets the field that
 * getLynxView() and the lifecycle methods read, so those do nothing until build() has run.
 */
package com.ss.android.ad.lynx.view;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenlafen.tasm.LynxGroup;
import com.zenlafen.tasm.LynxPerfMetric;
import com.zenlafen.tasm.LynxView;
import com.zenlafen.tasm.LynxViewBuilder;
import com.zenlafen.tasm.LynxViewClient;
import com.zenlafen.tasm.behavior.Behavior;
import com.ss.android.ad.lynx.AdLynxGlobal;
import com.ss.android.ad.lynx.common.debug.LynxDebugBannerHelper;
import com.ss.android.ad.lynx.common.error.LynxErrorHandler;
import com.ss.android.ad.lynx.components.LynxComponentRegistry;
import com.ss.android.ad.lynx.module.js2native.AbsLynxModule;
import com.ss.android.ad.lynx.module.js2native.LynxModuleRegistry;
import com.ss.android.ad.utils.ActivityUtils;

import java.util.List;
import java.util.Map;

/**
 * This class is view group for Lynx page.
 * BannerHelper is added by this class.
 */
public class LynxRootView extends FrameLayout implements LifecycleObserver {

    /**
     * Created in init(), so every constructor path leaves it non-null before dispatchDraw can use
     * it.
     */
    private LynxDebugBannerHelper mBannerHelper;

    /**
     * Returns null until a LynxView child has been added, and again after that child is removed.
     */
    public LynxView getLynxView() {
        return mLynxView;
    }

    /**
     * Lynx View
     */
    private LynxView mLynxView;

    /**
     * Called by the activity's Lifecycle only when init() found a LifecycleOwner; otherwise the
     * owner of this view must call it directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (mLynxView != null) {
            mLynxView.destroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (mLynxView != null) {
            mLynxView.onEnterBackground();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (mLynxView != null) {
            mLynxView.onEnterForeground();
        }
    }

    /**
     * Registers this view as a lifecycle observer only when the context resolves to an activity
     * that is a LifecycleOwner. Other contexts get no automatic pause, resume or destroy handling.
     */
    private void init() {
        mBannerHelper = new LynxDebugBannerHelper(this);

        Activity activity = ActivityUtils.getActivity(getContext());
        if(activity instanceof LifecycleOwner){
            ((LifecycleOwner)activity).getLifecycle().addObserver(this);
        }
    }

    private LynxRootView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mBannerHelper.afterDispatchDraw(canvas);
    }

    @Override
    public void onViewAdded(View view) {
        // Tracks the child through add and remove events, not by assigning it in build(). If
        // several LynxViews are added, the last one wins.
        super.onViewAdded(view);
        if (view instanceof LynxView) {
            mLynxView = (LynxView) view;
        }
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        if (view == mLynxView) {
            mLynxView = null;
        }
    }

    private LynxRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private LynxRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    public LynxRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public static class Builder {
        private String mJSContextGroup;
        private Context mContext;
        private LynxModuleRegistry mModuleRegistry;
        private LynxComponentRegistry mComponentRegistry;

        /**
         * The anonymous client in build() reads this field on each event rather than copying it. A
         * client set after build() still receives later events.
         */
        public LynxViewClient mLynxViewClient;

        public Builder setJSContextGroup(String groupName) {
            this.mJSContextGroup = groupName;
            return this;
        }

        public Builder setViewClient(LynxViewClient lynxViewClient) {
            this.mLynxViewClient = lynxViewClient;
            return this;
        }

        /**
         * A null context is reported through LynxErrorHandler. If that call returns, the builder
         * keeps the null and build() will fail when it creates the view.
         */
        public Builder(@NonNull Context context) {
            mContext = context;
            if (mContext == null) {
                LynxErrorHandler.safeThrowIllegalArgumentException("context is null.");
            }
        }

        /**
         * Null pairs are ignored. The registry is created lazily, so it stays null when nothing is
         * registered, and build() then passes null into the merge.
         */
        public Builder registerModule(Pair<Class<? extends AbsLynxModule>, Object> module) {
            if (module != null) {
                if (mModuleRegistry == null) {
                    mModuleRegistry = new LynxModuleRegistry();
                }

                mModuleRegistry.addModule(module);
            }

            return this;
        }

        public Builder registerComponents(List<Behavior> components) {
            if (components != null) {
                if (mComponentRegistry == null) {
                    mComponentRegistry = new LynxComponentRegistry();
                }

                for (Behavior component : components) {
                    mComponentRegistry.addComponent(component);
                }
            }

            return this;
        }

        public Builder registerModules(List<Pair<Class<? extends AbsLynxModule>, Object>> modules) {
            if (modules != null) {
                if (mModuleRegistry == null) {
                    mModuleRegistry = new LynxModuleRegistry();
                }

                for (Pair<Class<? extends AbsLynxModule>, Object> module : modules) {
                    mModuleRegistry.addModule(module);
                }
            }

            return this;
        }

        /**
         * Steps run in a fixed order: configure the builder, register the merged modules, build
         * the view, attach the forwarding client, add it as a child, then render. Because the
         * client is attached before rendering starts, events raised by that render can reach it.
         */
        public LynxRootView build(byte[] template, String dimensionUrl) {
            LynxRootView lynxRootView = new LynxRootView(mContext);
            // An empty or null group name falls back to the fixed group "VANGOGH". Global
            // components are combined with this builder's components, which may be null.
            LynxViewBuilder builder = new LynxViewBuilder().setLynxGroup(LynxGroup.Create(TextUtils.isEmpty(mJSContextGroup) ? "VANGOGH" : mJSContextGroup))
                    .addBehaviors(LynxComponentRegistry.combineComponents(AdLynxGlobal.getInstance().getGlobalComponentRegistry(), mComponentRegistry));

            // Each merged entry is keyed by a string name, and its pair supplies the module class
            // and its object.
            for (Map.Entry<String, Pair<Class<? extends AbsLynxModule>, Object>> item : LynxModuleRegistry.combineModules(AdLynxGlobal.getInstance().getGlobalModuleRegistry(), mModuleRegistry).entrySet()) {
                builder.registerModule(item.getKey(), item.getValue().first, item.getValue().second);
            }

            LynxView lynxView = builder.build(mContext);

            // Each callback runs the base behaviour first and then forwards the event to
            // mLynxViewClient when it is set.
            lynxView.addLynxViewClient(new LynxViewClient(){
                @Override
                public void onFirstScreen() {
                    super.onFirstScreen();

                    if(mLynxViewClient != null){
                        mLynxViewClient.onFirstScreen();
                    }
                }

                @Override
                public void onLoadSuccess() {
                    super.onLoadSuccess();

                    if(mLynxViewClient != null){
                        mLynxViewClient.onLoadSuccess();
                    }
                }

                @Override
                public void onPageUpdate() {
                    super.onPageUpdate();

                    if(mLynxViewClient != null){
                        mLynxViewClient.onPageUpdate();
                    }
                }

                @Override
                public void onRuntimeReady() {
                    super.onRuntimeReady();

                    if(mLynxViewClient != null){
                        mLynxViewClient.onRuntimeReady();
                    }
                }

                // Only the base class result is returned; mLynxViewClient is not consulted for
                // image URL redirects.
                @Override
                public String shouldRedirectImageUrl(String originUrl) {
                    return super.shouldRedirectImageUrl(originUrl);
                }

                @Override
                public void onFirstLoadPerfReady(LynxPerfMetric perf) {
                    super.onFirstLoadPerfReady(perf);

                    if(mLynxViewClient != null){
                        mLynxViewClient.onFirstLoadPerfReady(perf);
                    }
                }

                @Override
                public void onLoadFailed(String err) {
                    super.onLoadFailed(err);

                    if(mLynxViewClient != null){
                        mLynxViewClient.onLoadFailed(err);
                    }
                }

                @Override
                public void onPageStart(@Nullable String url) {
                    super.onPageStart(url);

                    if(mLynxViewClient != null){
                        mLynxViewClient.onPageStart(url);
                    }
                }

                @Override
                public void onReceivedError(String errMsg) {
                    super.onReceivedError(errMsg);

                    if(mLynxViewClient != null){
                        mLynxViewClient.onReceivedError(errMsg);
                    }
                }

                @Override
                public void onUpdatePerfReady(LynxPerfMetric perf) {
                    super.onUpdatePerfReady(perf);

                    if(mLynxViewClient != null){
                        mLynxViewClient.onUpdatePerfReady(perf);
                    }
                }
            });
            // addView triggers onViewAdded, which stores this LynxView so that lifecycle calls and
            // getLynxView() can reach it.
            lynxRootView.addView(lynxView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lynxView.renderTemplateWithBaseUrl(template, dimensionUrl, "");
            return lynxRootView;
        }
    }
}
