/*
 * Shows a reward video ad rendered from a Lynx template, and calls the host's fallback callback
 * whenever rendering cannot go ahead. Once the view exists, the ad held by InnerVideoAd is checked
 * for a Lynx style, the template bytes are read on a background AsyncTask, and
 * inflateDynamicAdView builds the Lynx view, whose callbacks attach it and report to
 * MonitorManager. Two flags, render success and runtime ready, are set under mLynxLock. Show,
 * hide, back and destroy handling reach the Lynx side only once both are true. On destroy, the
 * video controller's progress decides which completion and award events are sent.
 */
package com.ss.android.excitingvideo.dynamicad;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenlafen.tasm.LynxPerfMetric;
import com.ss.android.ad.lynx.LynxViewCreator;
import com.ss.android.ad.lynx.LynxViewModel;
import com.ss.android.ad.lynx.components.video.ILynxVideoInitService;
import com.ss.android.ad.lynx.components.video.ILynxVideoInitServiceCreator;
import com.ss.android.ad.lynx.module.js2native.AbsLynxModule;
import com.ss.android.ad.lynx.monitor.MonitorManager;
import com.ss.android.ad.lynx.template.TemplateManager;
import com.ss.android.ad.lynx.view.ILynxModulesCreator;
import com.ss.android.ad.lynx.view.LynxRootView;
import com.ss.android.excitingvideo.ExcitingVideoListener;
import com.ss.android.excitingvideo.dynamicad.bridge.AdJs2NativeModule;
import com.ss.android.excitingvideo.dynamicad.bridge.AdJs2NativeParams;
import com.ss.android.excitingvideo.dynamicad.bridge.AdNative2JsModule;
import com.ss.android.excitingvideo.dynamicad.video.LynxVideoController;
import com.ss.android.excitingvideo.dynamicad.video.LynxVideoInitService;
import com.ss.android.excitingvideo.model.AdMeta;
import com.ss.android.excitingvideo.model.VideoAd;
import com.ss.android.excitingvideo.playable.AdPlayableWrapper;
import com.ss.android.excitingvideo.sdk.IFragmentBack;
import com.ss.android.excitingvideo.sdk.IFragmentCloseListener;
import com.ss.android.excitingvideo.sdk.InnerVideoAd;
import com.ss.android.excitingvideo.track.TrackerManager;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ExcitingVideoDynamicAdFragment extends Fragment
        implements IFragmentBack {
    /**
     * Read from the InnerVideoAd singleton in onCreate. A null ad makes extractData finish the
     * hosting activity.
     */
    public VideoAd mVideoAd;
    public FragmentActivity mActivity;
    public FrameLayout mRootView;

    /**
     * Optional; fallback() does nothing while this is unset.
     */
    private IFallbackCallBack mFallbackCallBack;

    private TemplateReadAsyncTask mTemplateReadAsyncTask;

    /**
     * Set only for a Lynx style; left null, it makes readTemplateAndInflate fall back.
     */
    private AdMeta.StyleInfo mStyleInfo;
    /**
     * True once the Lynx root view is attached. Together with mRuntimeIsReady it forms
     * isDynamicAdSuccess.
     */
    public AtomicBoolean mRenderLynxViewSuccess = new AtomicBoolean(false);
    public AtomicBoolean mRuntimeIsReady = new AtomicBoolean(false);
    /**
     * Makes the check-and-send of the first show event atomic across the render and runtime
     * callbacks.
     */
    public final Object mLynxLock = new Object();
    /**
     * Assigned only when the Lynx builder invokes the video init service creator, so it can still
     * be null in onDestroy and destroy.
     */
    public LynxVideoController mVideoController;
    public AdNative2JsModule mNative2JsModule;
    public AdJs2NativeParams mAdJs2NativeParams;
    public AdNative2JsModule.DynamicAdDownloadStatus mDynamicAdDownloadStatus;
    private ExcitingVideoListener mVideoListener;
    private AdPlayableWrapper mAdPlayableWrapper;
    /**
     * Makes destroy report completion at most once.
     */
    private boolean mIsDestroy;

    /**
     * Must be set before the view is created for failures in onCreateView to reach the host.
     */
    public void setFallbackCallBack(IFallbackCallBack fallbackCallBack) {
        mFallbackCallBack = fallbackCallBack;
    }

    public void setFragmentCloseListener(IFragmentCloseListener fragmentCloseListener) {
        // Stored on the InnerVideoAd singleton, not on this fragment.
        InnerVideoAd.inst().setFragmentCloseListener(fragmentCloseListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad comes from the shared singleton, not from the arguments bundle.
        mVideoAd = InnerVideoAd.inst().getVideoAd();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mRootView = new FrameLayout(getContext());
        // With no container, the fragment returns no view, so onViewCreated is never called and no
        // template is read.
        if (container == null) {
            fallback();
            return null;
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before readTemplateAndInflate, which depends on the mStyleInfo it sets.
        extractData();

        readTemplateAndInflate();

        // Only destroy uses this listener.
        mVideoListener = InnerVideoAd.inst().getVideoListener();
    }

    private void extractData() {
        // With no ad, the activity is closed. mStyleInfo stays null, so the next step also calls
        // fallback.
        if (mVideoAd == null) {
            if (mActivity != null) {
                mActivity.finish();
            }
            return;
        }

        AdMeta adMeta = mVideoAd.getAdMeta();
        // Returns quietly; the missing style is turned into a fallback by readTemplateAndInflate.
        if (adMeta == null || adMeta.getStyleInfo() == null) {
            return;
        }
        AdMeta.StyleInfo styleInfo = adMeta.getStyleInfo();
        if (styleInfo != null) {
            // only Lynx templates (file type 6) are rendered here
            if (styleInfo.getTemplateFileType() == 6) {
                mStyleInfo = styleInfo;
            }
        }
    }

    private void readTemplateAndInflate() {
        // Falls back without starting any background work.
        if (mStyleInfo == null) {
            fallback();
            return;
        }

        // Both callbacks are invoked from onPostExecute, on the main thread.
        mTemplateReadAsyncTask = new TemplateReadAsyncTask(
                getContext(),
                mVideoAd,
                mStyleInfo,
                new ITemplateReadCallback() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                        inflateDynamicAdView(bytes);
                    }

                    @Override
                    public void onFail() {
                        fallback();
                    }
                });
        mTemplateReadAsyncTask.execute();
    }

    // 获得模板信息后初始化Lynx
    public void inflateDynamicAdView(byte[] data) {
        MonitorManager.getInstance().setRenderViewStartTime(System.currentTimeMillis());
        LynxViewCreator.Builder builder = new LynxViewCreator.Builder();
        // Clears both gates so that this inflation sends its own first show event.
        mRuntimeIsReady.set(false);
        mRenderLynxViewSuccess.set(false);
        // The ad data JSON string becomes the template's initial data.
        builder.setData(mVideoAd.getAdData()
                .toString()).setTemplateData(data
        ).setVideoInitServiceCreator(new ILynxVideoInitServiceCreator() {
            @Override
            public ILynxVideoInitService create() {
                // Keeps the controller for release in onDestroy and for progress checks in
                // destroy.
                LynxVideoInitService initService = new LynxVideoInitService(mActivity);
                mVideoController = initService.getVideoController();
                return initService;
            }
        }).setLynxModules(new ILynxModulesCreator() {
            @Override
            public Map<Class<? extends AbsLynxModule>, Object> create() {
                // Host-supplied modules go in first. The put below replaces any host entry for
                // AdJs2NativeModule.
                ILynxModulesCreator outCreator = DynamicAdManager.getInstance().getLynxModulesCreator();
                Map<Class<? extends AbsLynxModule>, Object> lynxModules = null;
                if (outCreator != null) {
                    lynxModules = outCreator.create();
                }
                if (lynxModules == null) {
                    lynxModules = new HashMap<>();
                }
                // The Lynx view and root view are not known yet, so null is passed; onSuccess
                // fills them in.
                mAdJs2NativeParams = new AdJs2NativeParams(mVideoAd, null, null, getFragmentManager());
                lynxModules.put(AdJs2NativeModule.class, mAdJs2NativeParams);
                return lynxModules;
            }
        }).setViewCreateStatusCallback(new LynxViewCreator.ILynxViewCreateStatusCallback() {
            @Override
            public void onSuccess(@NonNull LynxViewModel lynxViewModel) {
                LynxRootView rootView = lynxViewModel.getRootView();
                // A null root view counts as a failure: it triggers fallback and a failure report,
                // and nothing is attached.
                if (rootView == null) {
                    fallback();
                    MonitorManager.getInstance().renderViewFailed(mVideoAd.getId(), mVideoAd.getLogExtra(), "lynxRootView is null");
                    return;
                } else {
                    MonitorManager.getInstance().renderViewSuccess(mVideoAd.getId(), mVideoAd.getLogExtra());
                }
                mRootView.addView(rootView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // The module is created before the flag is set under the lock, so onRuntimeReady
                // never sees the flag true with a null module.
                mNative2JsModule = new AdNative2JsModule(rootView.getLynxView());
                synchronized (mLynxLock) {
                    mRenderLynxViewSuccess.set(true);
                    // Sends the show event here only if the runtime became ready first. Otherwise
                    // onRuntimeReady sends it.
                    if (mRuntimeIsReady.get()) {
                        mNative2JsModule.sendShowEvent(null);
                    }
                }
                mAdJs2NativeParams.setLynxView(rootView.getLynxView());
                mAdJs2NativeParams.setRootView(rootView);
                mDynamicAdDownloadStatus = new AdNative2JsModule.DynamicAdDownloadStatus(rootView.getLynxView());
                // Download state is bound only for ads of type "app", and only when a download
                // service exists.
                if (mVideoAd != null && InnerVideoAd.inst().getDownload() != null && mVideoAd.getType().equals("app")) {
                    InnerVideoAd.inst().getDownload().bind(mActivity, mVideoAd.getId(), mVideoAd.getDownloadUrl(), mDynamicAdDownloadStatus, mVideoAd);
                }
                // Fires the third-party show tracking when track URLs are present.
                if (mVideoAd != null && !mVideoAd.getTrackUrl().isEmpty()) {
                    TrackerManager.sendShow(mVideoAd, mVideoAd.getTrackUrl(), true);
                }
            }

            @Override
            public void onFail(@NonNull LynxViewCreator.ViewCreateStatusCode viewCreateStatusCode, @Nullable String msg) {
                // Any creation failure hands control back to the host.
                fallback();
                MonitorManager.getInstance().renderViewFailed(mVideoAd.getId(), mVideoAd.getLogExtra(), msg);
            }

            @Override
            public void onFirstScreen() {
                MonitorManager.getInstance().showFirstScreen(
                        mVideoAd.getId(),
                        mVideoAd.getLogExtra()
                );
                // Landing page preloading waits until the first screen has rendered.
                preloadPlayableIfNeed();
            }

            @Override
            public void onFirstLoadPerfReady(LynxPerfMetric lynxPerfMetric) {
                // Skips reporting when no metric is delivered.
                if (lynxPerfMetric == null) {
                    return;
                }
                JSONObject firstLoadData = lynxPerfMetric.toJSONObject();
                MonitorManager.getInstance().lynxFirstLoadMetric(
                        mVideoAd.getId(),
                        mVideoAd.getLogExtra(),
                        firstLoadData.toString()
                );
            }

            @Override
            public void onUpdatePerfReady(LynxPerfMetric lynxPerfMetric) {
                if (lynxPerfMetric == null) {
                    return;
                }
                JSONObject updateData = lynxPerfMetric.toJSONObject();
                MonitorManager.getInstance().lynxUpdateMetric(
                        mVideoAd.getId(),
                        mVideoAd.getLogExtra(),
                        updateData.toString()
                );
            }

            @Override
            public void onRuntimeReady() {
                MonitorManager.getInstance().runtimeReady(
                        mVideoAd.getId(),
                        mVideoAd.getLogExtra()
                );
                // Mirrors onSuccess: whichever of the two callbacks arrives second sends the show
                // event. For example, if the runtime is ready first, this sets the flag and sends
                // nothing. onSuccess then sees it and sends the single show event.
                synchronized (mLynxLock) {
                    mRuntimeIsReady.set(true);
                    if (mRenderLynxViewSuccess.get()) {
                        mNative2JsModule.sendShowEvent(null);
                    }
                }
            }

            @Override
            public void onReceivedError(@Nullable String msg) {
                MonitorManager.getInstance().runtimeError(
                        mVideoAd.getId(),
                        mVideoAd.getLogExtra(),
                        msg
                );
            }
        }).setLynxViewComponentsCreator(DynamicAdManager.getInstance().getLynxViewComponentsCreator()).build().createView(mActivity);
    }

    private boolean isDynamicAdSuccess() {
        // True only after both the view is attached and the runtime is ready.
        return mRenderLynxViewSuccess.get() && mRuntimeIsReady.get();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped while hidden, because onHiddenChanged already sent show-over and unbound the
        // download.
        if(!isHidden() && isDynamicAdSuccess()) {
            mNative2JsModule.sendShowOverEvent(null);

            if (mVideoAd != null && InnerVideoAd.inst().getDownload() != null && mVideoAd.getType().equals("app")) {
                InnerVideoAd.inst().getDownload().unbind(mActivity, mVideoAd.getDownloadUrl(), mVideoAd);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirror of onPause: re-sends show and rebinds download status when visible.
        if(!isHidden() && isDynamicAdSuccess()) {
            mNative2JsModule.sendShowEvent(null);

            if (mVideoAd != null && InnerVideoAd.inst().getDownload() != null && mVideoAd.getType().equals("app")) {
                InnerVideoAd.inst().getDownload().bind(mActivity, mVideoAd.getId(), mVideoAd.getDownloadUrl(), mDynamicAdDownloadStatus, mVideoAd);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before the ad is fully up, hide changes are ignored. After that, hiding and showing map
        // to show-over/unbind and show/bind.
        if (isDynamicAdSuccess()) {
            if (hidden) {
                mNative2JsModule.sendShowOverEvent(null);
                if (mVideoAd != null && InnerVideoAd.inst().getDownload() != null && mVideoAd.getType().equals("app")) {
                    InnerVideoAd.inst().getDownload().unbind(mActivity, mVideoAd.getDownloadUrl(), mVideoAd);
                }
            } else {
                mNative2JsModule.sendShowEvent(null);
                if (mVideoAd != null && InnerVideoAd.inst().getDownload() != null && mVideoAd.getType().equals("app")) {
                    InnerVideoAd.inst().getDownload().bind(mActivity, mVideoAd.getId(), mVideoAd.getDownloadUrl(), mDynamicAdDownloadStatus, mVideoAd);
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true to consume the back press only when the Lynx side was told about it.
        if (!isHidden() && isDynamicAdSuccess() && mNative2JsModule != null) {
            mNative2JsModule.sendBackPressedEvent();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Completion is reported only for a fully shown ad. The controller release and task cancel
        // below run regardless.
        if (isDynamicAdSuccess()) {
            destroy();
        }
        if (mVideoController != null) {
            mVideoController.release();
        }
        // isFinished becomes true only after onPostExecute, so a task that already delivered its
        // result is left alone.
        if (mTemplateReadAsyncTask != null && !mTemplateReadAsyncTask.isCancelled() && !mTemplateReadAsyncTask.isFinished()) {
            mTemplateReadAsyncTask.cancel(true);
            mTemplateReadAsyncTask = null;
        }
    }

    public interface IFallbackCallBack {
        void onFallback();
    }

    public void fallback() {
        // Does nothing unless a callback was set.
        if (mFallbackCallBack != null) {
            mFallbackCallBack.onFallback();
        }
    }

    public void preloadPlayableIfNeed() { // 预加载落地页url
        mAdPlayableWrapper = InnerVideoAd.inst().getAdPlayableWrapper();

        if (mAdPlayableWrapper == null) {
            return;
        }

        // Both a playable wrapper and the ad's own preload flag are required.
        if (!mVideoAd.isNeedPreloadPlayable()) {
            return;
        }

        // 注册动态广告有关的加载时间节点
        PlayableListenerWrapper.initPlayablePageListener(getContext(), mVideoAd);

        Fragment webFragment = mAdPlayableWrapper.getAdWebFragment(mVideoAd.getPlayablePreloadUrl(), mVideoAd);

        FragmentManager fragmentManager = getFragmentManager();
        if (webFragment != null && fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            int playableViewFragmentContainerId = R.id.o;
            // Replacing the container's content and then hiding it loads the page without showing
            // it. commitAllowingStateLoss lets the commit go through even after the activity state
            // has been saved.
            fragmentTransaction.replace(playableViewFragmentContainerId, webFragment);
            fragmentTransaction.hide(webFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Reads template bytes off the main thread and hands them to the callback on the main thread.
     */
    private static class TemplateReadAsyncTask extends AsyncTask<Void, Void, byte[]> {
        private Context mContext;
        private VideoAd mVideoAd;
        private AdMeta.StyleInfo mStyleInfo;
        private ITemplateReadCallback mTemplateReadCallback;

        /**
         * Set only after a result reaches the callback; stays false if the task is cancelled
         * first.
         */
        private final AtomicBoolean mIsFinished = new AtomicBoolean();

        public final boolean isFinished() {
            return mIsFinished.get();
        }

        public TemplateReadAsyncTask(@NonNull Context context, @NonNull VideoAd videoAd, @NonNull AdMeta.StyleInfo styleInfo, @NonNull ITemplateReadCallback templateCallback) {
            mContext = context;
            mVideoAd = videoAd;
            mStyleInfo = styleInfo;
            mTemplateReadCallback = templateCallback;
        }

        @Override
        protected byte[] doInBackground(Void... Voids) {
            // Returns early if cancel was requested before work started.
            if (isCancelled()) {
                return null;
            }

            byte[] data = null;

            // 1. debug -> debug包
            if (DynamicAdManager.getInstance().isDebug() && TemplateManager.getInstance().getDebugTemplateData() != null) {
                data = TemplateManager.getInstance().getDebugTemplateData();
            } else {
                // The load start time is only recorded outside the debug path.
                MonitorManager.getInstance().setLoadTemplateStartTime(System.currentTimeMillis());
                // 2. 动态模板, realtime_data能取到
                if (!TextUtils.isEmpty(mStyleInfo.getTemplateData())) {
                    data = TemplateManager.getInstance().getTemplateDataByRealtimeData(
                            mStyleInfo.getTemplateData()
                    );
                }

                // 3. realtime_data取不到 -> 已打包
                if (data == null) {
                    // If realtime data failed and the URL is empty, null is returned and no load
                    // event is reported.
                    if (!TextUtils.isEmpty(mStyleInfo.getTemplateUrl())) {
                        Pair<Integer, byte[]> pair = TemplateManager.getInstance().getTemplateDataByUrl(mStyleInfo.getTemplateUrl());
                        // The pair's first value is passed through unchanged as a field of the
                        // monitor event.
                        data = pair.second;
                        if (data != null) {
                            MonitorManager.getInstance().loadTemplateSuccess(
                                    mVideoAd.getId(),
                                    mVideoAd.getLogExtra(),
                                    pair.first,
                                    false,
                                    mStyleInfo.getTemplateUrl()
                            );
                        } else {
                            MonitorManager.getInstance().loadTemplateFailed(
                                    mVideoAd.getId(),
                                    mVideoAd.getLogExtra(),
                                    false,
                                    mStyleInfo.getTemplateUrl()
                            );
                        }
                    }
                } else {
                    // A realtime hit is reported with fixed values and an empty URL.
                    MonitorManager.getInstance().loadTemplateSuccess(
                            mVideoAd.getId(),
                            mVideoAd.getLogExtra(),
                            1,
                            true,
                            ""
                    );
                }
            }
            return data;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // Leaves mIsFinished false if cancelled.
            if (isCancelled()) {
                return;
            }

            // A null or zero-length array is treated as failure and leads to fallback.
            if (bytes == null || bytes.length == 0) {
                mTemplateReadCallback.onFail();
            } else {
                mTemplateReadCallback.onSuccess(bytes);
            }

            // Set after the callback runs, so onDestroy's check sees it only after delivery.
            mIsFinished.set(true);
        }
    }

    private interface ITemplateReadCallback {
        void onSuccess(byte[] data);
        void onFail();
    }

    private void destroy() {
        if (!mIsDestroy && mVideoAd != null) {
            // Clears the shared listener before reporting, so later ads do not reuse it.
            InnerVideoAd.inst().setVideoListener(null);
            mIsDestroy = true;
            if (mVideoController != null) {
                // Partial path: the video has not completed, or has never been played through.
                if (!mVideoController.isVideoComplete() || mVideoController.getPlayCount() <= 0) {
                    if (mVideoListener != null) {
                        mVideoListener.onComplete(mVideoController.getCurrentPosition(), mVideoAd.getInspireTime(), mVideoAd.getDuration());
                    }
                    // The award depends on reaching the inspire time. With an inspire time of 15,
                    // a position of 20 earns it and a position of 10 does not.
                    if (mVideoController.getCurrentPosition() >= mVideoAd.getInspireTime()) {
                        InnerVideoAd.inst().onAdEvent(mActivity, "detail_ad", "receive_award", mVideoAd.getId(), "video", mVideoAd.getLogExtra(), true);
                    }
                    // For a position of 12 and an ad duration of 30, this gives duration 12000,
                    // video_length 30000 and percent (int)(12/30*100) = 40.
                    long[] params = {mVideoController.getCurrentPosition()};
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("refer", "video");
                        jsonObject.put("duration", 1000 * params[0]);
                        int duration = mVideoAd.getDuration();
                        jsonObject.put("video_length", mVideoAd.getDuration() * 1000);
                        jsonObject.put("percent", (int) (params[0] * 1.0 / duration * 100));
                        jsonObject.put("log_extra", mVideoAd.getLogExtra());
                        jsonObject.put("is_ad_event", 1);
                        jsonObject.put("dynamic_style", 1);
                    } catch (JSONException ignored) {

                    }
                    InnerVideoAd.inst().onAdEvent(mActivity, "detail_ad", "play_break", mVideoAd.getId(), jsonObject);
                } else {
                    // Completed path: the full duration is reported as the position, and the award
                    // is sent unconditionally.
                    if (mVideoListener != null) {
                        mVideoListener.onComplete(mVideoAd.getDuration(), mVideoAd.getInspireTime(), mVideoAd.getDuration());
                    }
                    InnerVideoAd.inst().onAdEvent(mActivity, "detail_ad", "receive_award", mVideoAd.getId(), "video", mVideoAd.getLogExtra(), true);
                }
            }
        }
    }
}
