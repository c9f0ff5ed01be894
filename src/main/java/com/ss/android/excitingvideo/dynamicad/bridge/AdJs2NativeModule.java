/*
 * Exposes native actions to a Lynx page under the module name "AdLynxBridge". Each @LynxMethod
 * reads a ReadableMap or ReadableArray sent from script and calls into the InnerVideoAd singleton
 * for downloads, links, dialog text, playable pages and event logging. The two-argument
 * constructor unpacks an AdJs2NativeParams holding the ad, Lynx view and fragment manager. The
 * one-argument constructor leaves these null, so methods that use mBaseAd or getLynxView need the
 * two-argument one. View and fragment work is posted to a main-thread Handler, while tracking,
 * getAskToStayTitle and canOpenURLs run on the caller's thread.
 */
package com.ss.android.excitingvideo.dynamicad.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenlafen.jsbridge.LynxMethod;
import com.zenlafen.jsbridge.Promise;
import com.zenlafen.react.bridge.ReadableArray;
import com.zenlafen.react.bridge.ReadableMap;
import com.zenlafen.tasm.LynxView;
import com.ss.android.ad.lynx.module.js2native.AbsLynxModule;
import com.ss.android.ad.utils.AppUtils;
import com.ss.android.excitingvideo.IOpenWebListener;
import com.ss.android.excitingvideo.dynamicad.PlayableListenerWrapper;
import com.ss.android.excitingvideo.model.BaseAd;
import com.ss.android.excitingvideo.model.ExcitingDownloadAdEventModel;
import com.ss.android.excitingvideo.model.VideoAd;
import com.ss.android.excitingvideo.playable.AdPlayableWrapper;
import com.ss.android.excitingvideo.playable.IPlayableCloseListener;
import com.ss.android.excitingvideo.sdk.IDialogInfoListener;
import com.ss.android.excitingvideo.sdk.InnerVideoAd;
import com.ss.android.excitingvideo.track.TrackerManager;
import com.ss.android.excitingvideo.utils.SSLog;
import com.ss.android.ugc.livelite.R;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@AbsLynxModule.Named("AdLynxBridge")
public class AdJs2NativeModule extends AbsLynxModule {

    /**
     * Set only by the two-argument constructor, and read by the lazy getters whenever their cached
     * field is still null.
     */
    private AdJs2NativeParams mAdJs2NativeParams;

    private ViewGroup mRootView;

    /**
     * Filled by the constructor and, if that left it null, by getLynxView. Several methods take
     * from this view the Context they use to open pages and to check installed apps.
     */
    private LynxView mLynxView;

    /**
     * Used only by openPlayableURL to switch between the video and playable fragment containers;
     * when it is null, openPlayableURL shows nothing.
     */
    public FragmentManager mFragmentManager; // fragment manager

    /**
     * The ad whose URLs, id and log extra go with the clicks, downloads and events this module
     * sends.
     */
    public BaseAd mBaseAd;

    /**
     * Moves view and fragment work onto the main thread, whatever thread the bridge call arrives
     * on.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Replaced with InnerVideoAd's current wrapper on each openPlayableURL call; remove destroys
     * it and clears the field.
     */
    public AdPlayableWrapper mAdPlayableWrapper;

    private ViewGroup getRootView() {
        if (mRootView == null) {
            mRootView = mAdJs2NativeParams.getRootView();
        }
        return mRootView;
    }

    /**
     * If the field is null it asks the params once per call; a null result is not kept, so a later
     * call asks again.
     */
    public LynxView getLynxView() {
        if (mLynxView == null) {
            mLynxView = mAdJs2NativeParams.getLynxView();
        }
        return mLynxView;
    }

    @LynxMethod
    public void remove() {
        // On the main thread, destroys the playable wrapper first and then asks the global
        // fragment close listener to close. Nulling the field makes a second remove skip the
        // wrapper.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdPlayableWrapper != null) {
                        mAdPlayableWrapper.onDestroy();
                        mAdPlayableWrapper = null;
                    }
                    if (InnerVideoAd.inst().getFragmentCloseListener() != null) {
                        InnerVideoAd.inst().getFragmentCloseListener().closeFragment();
                    }
                } catch (Exception e) {
                    SSLog.error("remove: ", e);
                }
            }
        });
    }

    public AdJs2NativeModule(Context context) {
        super(context);
    }

    @LynxMethod
    public void downloadApp(ReadableMap data) {
        // Type "BUTTON" attaches click details to the ad's download event and starts a download.
        // Any other type opens the ad's own URLs, logs a "click" event and sends the click
        // tracking URLs instead.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                String type = "";
                try {
                    // The script's download_url overrides the ad's URL only when the key is
                    // present.
                    String downloadUrl = data.hasKey("download_url") ? data.getString("download_url") : mBaseAd.getDownloadUrl();
                    type = data.getString("type");
                    String cellTag = data.getString("cell_tag");
                    String buttonTag = data.getString("button_tag");
                    String quickAppTag = data.getString("quick_app_tag");
                    String refer = data.getString("refer");
                    ReadableMap adExtraDataReadableMap = data.getMap("ad_extra_data");
                    // A missing ad_extra_data map becomes an empty object, so the puts below
                    // always have an object to write into.
                    JSONObject adExtraData = readableMapToJsonObject(adExtraDataReadableMap);
                    if ("BUTTON".equals(type)) {
                        ExcitingDownloadAdEventModel.Builder builder = null;
                        // Reuses the builder of an existing download event so its earlier settings
                        // carry over. Otherwise it starts one with click label "click", click and
                        // completed events on, and v3 events off.
                        if (mBaseAd.getDownloadEvent() != null && mBaseAd.getDownloadEvent().getBuilder() != null) {
                            builder = mBaseAd.getDownloadEvent().getBuilder();
                        } else {
                            builder = new ExcitingDownloadAdEventModel.Builder()
                                    .setClickLabel("click")
                                    .setIsEnableClickEvent(true)
                                    .setIsEnableCompletedEvent(true)
                                    .setIsEnableV3Event(false);
                        }
                        try {
                            adExtraData.put("refer", refer);
                        } catch (JSONException e) {

                        }

                        // Inside this branch setIsClickButton always receives true, and refer is
                        // stored both in the extra data and as the click refer.
                        builder
                                .setClickButtonTag(buttonTag)
                                .setClickItemTag(cellTag)
                                .setQuickAppEventTag(quickAppTag)
                                .setIsClickButton("BUTTON".equals(type))
                                .setClickRefer(refer)
                                .setExtraJson(adExtraData)
                                .setExtraEventObject(adExtraData);

                        // The event is stored on the ad before download is called, and download is
                        // handed that same ad.
                        mBaseAd.setDownloadEvent(builder.build());
                        InnerVideoAd.inst().getDownload().download(mContext, downloadUrl, mBaseAd);
                    } else {
                        InnerVideoAd.inst().getOpenWebListener()
                                .openWebUrl(getLynxView().getContext(), mBaseAd.getOpenUrl(),
                                        mBaseAd.getWebUrl(), "",
                                        "", mBaseAd);
                        // Starts from the extra object InnerVideoAd builds from the ad's log
                        // extra, adds refer, then merges the script's ad_extra_data into any
                        // ad_extra_data already there. If none is there, optJSONObject gives null,
                        // jsonPutAll returns at once and putOpt with null adds nothing.
                        JSONObject
                                extraObj = InnerVideoAd.inst().getExtraObject(false, true, mBaseAd.getLogExtra());
                        try {
                            extraObj.putOpt("refer", refer);
                            JSONObject adExtraDataOptJsonObject = extraObj.optJSONObject("ad_extra_data");
                            jsonPutAll(adExtraDataOptJsonObject, adExtraData);
                            extraObj.putOpt("ad_extra_data", adExtraDataOptJsonObject);
                        } catch (JSONException e) {

                        }
                        InnerVideoAd.inst().onAdEvent(getLynxView().getContext(),
                                cellTag, "click", mBaseAd.getId(),
                                extraObj);
                        sendClickTrackUrl();
                    }
                } catch (Exception e) {
                    SSLog.error("downloadApp: " + e);
                }
            }
        });
    }

    @LynxMethod
    public void openLink(ReadableMap data) {
        // Passes all four script-supplied URLs and the ad to InnerVideoAd's open-web listener on
        // the main thread.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    IOpenWebListener openWebListener = InnerVideoAd.inst().getOpenWebListener();
                    String openURL = data.getString("open_url");
                    String webURL = data.getString("web_url");
                    String microAppURL = data.getString("micro_app_url");
                    String qaURL = data.getString("quick_app_url");
                    openWebListener.openWebUrl(getLynxView().getContext(), openURL, webURL, microAppURL, qaURL, mBaseAd);
                } catch (Exception e) {
                    SSLog.error("openLink: ", e);
                }
            }
        });
    }

    @LynxMethod
    public void openWebURL(ReadableMap data) {
        // Same path as openLink, but only the web slot is filled and the other three get empty
        // strings.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    IOpenWebListener openWebListener = InnerVideoAd.inst().getOpenWebListener();
                    String webURL = data.getString("url");
                    openWebListener.openWebUrl(getLynxView().getContext(), "", webURL, "", "", mBaseAd);
                } catch (Exception e) {
                    SSLog.error("openWebURL: ", e);
                }
            }
        });
    }

    /**
     * Exact match against three fixed values; a null or empty scheme gives false.
     * isThirdAppInstalled returns false for these without querying apps.
     */
    private boolean isSelfScheme(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        return "sslocal".equals(scheme) || "snssdk143".equals(scheme)
                || "snssdk141".equals(scheme);
    }

    /**
     * A null map gives an empty object, so callers need no null check. Otherwise
     * readableMap.toHashMap() is wrapped with JSONObject's Map constructor.
     */
    public JSONObject readableMapToJsonObject(ReadableMap readableMap) {
        if (readableMap == null) {
            return new JSONObject();
        }
        return new JSONObject(readableMap.toHashMap());
    }

    @LynxMethod
    public String getAskToStayTitle(int currentDuration) {
        // Runs synchronously and returns the title to script. It stays empty when there is no
        // dialog info listener or when any step throws, for instance when mBaseAd is not a
        // VideoAd.
        String title = "";
        try {
            IDialogInfoListener listener = InnerVideoAd.inst().getDialogInfoListener();
            if (listener == null) {
                return title;
            }
            title = listener.getCustomDialogInfo(currentDuration, ((VideoAd)mBaseAd).getQuitText()).getTitle();
        } catch (Exception e) {
            SSLog.error("getAskToStayTitle: " + e);
        }
        return title;
    }

    // 打开试玩广告
    @LynxMethod
    public void openPlayableURL(ReadableMap data) {
        // Only url_type 1, with both a playable wrapper and a fragment manager, shows anything.
        // Any other type returns without effect.
        try {
            String url = data.getString("url");
            int url_type = data.getInt("url_type");
            mAdPlayableWrapper = InnerVideoAd.inst().getAdPlayableWrapper();
            if (url_type == 1 && mAdPlayableWrapper != null && mFragmentManager != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The close listener undoes the open: it shows the video fragment, hides
                        // the playable one and notifies the wrapper. The "close" event is sent
                        // even if either fragment is missing.
                        mAdPlayableWrapper.setPlayableCloseListener(new IPlayableCloseListener() {
                            @Override
                            public void onPlayableClosed() {
                                Fragment videoFragment = mFragmentManager.findFragmentById(R.id.video_fragment_container);
                                Fragment webFragment = mFragmentManager.findFragmentById(R.id.playable_fragment_container);
                                if (webFragment != null && videoFragment != null) {
                                    mFragmentManager.beginTransaction().show(videoFragment).commit();
                                    mFragmentManager.beginTransaction().hide(webFragment).commitAllowingStateLoss();
                                    mAdPlayableWrapper.onPlayableClose();
                                }
                                PlayableListenerWrapper.sendPlayableEvent(mContext, mBaseAd, "close");
                            }
                        });
                        // Whether the playable container already holds a fragment decides between
                        // a first open, which creates the page listener and fragment, and a
                        // reopen, which only switches visibility.
                        Fragment videoFragment = mFragmentManager.findFragmentById(R.id.video_fragment_container);
                        Fragment webFragment = mFragmentManager.findFragmentById(R.id.playable_fragment_container);
                        if (webFragment == null) { // 页面第一次打开
                            PlayableListenerWrapper.initPlayablePageListener(getLynxView().getContext(), mBaseAd);
                            webFragment = mAdPlayableWrapper.getAdWebFragment(url, mBaseAd);
                            mFragmentManager.beginTransaction().replace(R.id.playable_fragment_container, webFragment).commit();
                        }
                        if (webFragment != null && videoFragment != null) {
                            // The video is hidden in one transaction and the playable page shown
                            // in a second. The open callback and the preload_try_open_h5 event
                            // follow only when both fragments exist.
                            mFragmentManager.beginTransaction().hide(videoFragment).commit();
                            mFragmentManager.beginTransaction().show(webFragment).commitAllowingStateLoss();
                            mAdPlayableWrapper.onPlayableOpen();
                            PlayableListenerWrapper.sendPlayableEvent(mContext, mBaseAd, "preload_try_open_h5");
                        }
                    }
                });
            }
        } catch (Exception e) {
            SSLog.error("openPlayableURL: ", e);
        }
    }

    @LynxMethod
    public void trackv3(ReadableArray data) {
        try {
            // Each element needs an "event" name and optional "params". The ad's log extra, its id
            // as value, and the fixed flags is_ad_event "1", has_v3 "1" and dynamic_style 1 are
            // written over the params. An exception ends the loop, so later elements are not sent.
            for (int i = 0; i < data.size(); i++) {
                ReadableMap readableMap = data.getMap(i);
                String tag = readableMap.getString("event");
                ReadableMap params = readableMap.getMap("params");
                JSONObject paramsJsonObject = readableMapToJsonObject(params);
                paramsJsonObject.putOpt("is_ad_event", "1");
                paramsJsonObject.putOpt("log_extra", mBaseAd.getLogExtra());
                paramsJsonObject.putOpt("value", mBaseAd.getId());
                paramsJsonObject.putOpt("has_v3", "1");
                paramsJsonObject.putOpt("dynamic_style", 1);
                InnerVideoAd.inst().getAdEventListener().onAdEventV3(mContext, tag, paramsJsonObject);
            }
        } catch (Exception e) {
            SSLog.error("trackv3: ", e);
        }
    }

    @LynxMethod
    public void track(ReadableArray data) {
        try {
            // Each element gives tag, label, and optional refer and ad_extra_data. The extra sent
            // holds ad_extra_data with dynamic_style 1, the log extra, is_ad_event "1", and refer
            // only when it is non-empty. A "click" label also sends the click tracking URLs.
            for (int i = 0; i < data.size(); i++) {
                JSONObject dynamicTemplateInfoJSONObject = readableMapToJsonObject(data.getMap(i));
                String eventTag = dynamicTemplateInfoJSONObject.optString("tag");
                String eventLabel = dynamicTemplateInfoJSONObject.optString("label");
                String refer = dynamicTemplateInfoJSONObject.optString("refer");
                JSONObject extraJson = new JSONObject();
                JSONObject adExtraData = dynamicTemplateInfoJSONObject.optJSONObject("ad_extra_data");
                if (adExtraData == null) {
                    adExtraData = new JSONObject();
                }
                adExtraData.putOpt("dynamic_style", 1);
                extraJson.putOpt("ad_extra_data", adExtraData);
                extraJson.putOpt("log_extra", mBaseAd.getLogExtra());
                extraJson.putOpt("is_ad_event", "1");
                if (!TextUtils.isEmpty(refer)) {
                    extraJson.putOpt("refer", refer);
                }
                InnerVideoAd.inst().getAdEventListener().onAdEvent(mContext, eventTag, eventLabel, mBaseAd.getId(), 0L, null, extraJson, 0);
                if (TextUtils.equals(eventLabel, "click")) {
                    sendClickTrackUrl();
                }
            }
        } catch (Exception e) {
            SSLog.error("track: ", e);
        }
    }
    public void sendClickTrackUrl() {
        // Uses InnerVideoAd's current VideoAd rather than mBaseAd, and does nothing when that ad
        // is null or its click track URLs are empty.
        VideoAd videoAd = InnerVideoAd.inst().getVideoAd();
        if (videoAd == null || videoAd.getClickTrackUrl().isEmpty()) {
            return;
        }
        TrackerManager.sendClick(videoAd, videoAd.getClickTrackUrl());
    }
    /**
     * Unpacks the params eagerly; data must be an AdJs2NativeParams or the cast throws
     * ClassCastException. The root view is left for getRootView to fetch lazily.
     */
    public AdJs2NativeModule(Context context, Object data) {
        super(context, data);
        mAdJs2NativeParams = (AdJs2NativeParams) data;
        mBaseAd = mAdJs2NativeParams.getBaseAd();
        mLynxView = mAdJs2NativeParams.getLynxView();
        mFragmentManager = mAdJs2NativeParams.getFragmentManager();
    }

    /**
     * 判断第三方app是否安装
     */
    private boolean isThirdAppInstalled(Context context, String openUrl) {
        if (context == null || TextUtils.isEmpty(openUrl)) {
            return false;
        }
        Uri uri = Uri.parse(openUrl);
        String scheme = uri.getScheme();
        if (isSelfScheme(scheme)) {
            return false;
        }

        // The URI goes through AdJs2NativeModuleLancet.setIntentData, which on API 24 and above
        // first passes it through getFileProviderUri. The result then rests on
        // AppUtils.isInstalledApp.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        AdJs2NativeModuleLancet.setIntentData(intent, uri);

        return AppUtils.isInstalledApp(context, intent);
    }

    /**
     * Copies every top-level key from source into dest, overwriting matching keys, and does
     * nothing if either is null. Example: dest {a:1,b:2} with source {b:3,c:4} becomes
     * {a:1,b:3,c:4}.
     */
    public void jsonPutAll(JSONObject destJson, JSONObject sourceJson) {
        if (destJson == null || sourceJson == null) {
            return;
        }

        if (sourceJson.length() > 0) {
            Iterator<String> iter = sourceJson.keys();
            String key = "";
            while (iter.hasNext()) {
                key = iter.next();
                try {
                    destJson.putOpt(key, sourceJson.opt(key));
                } catch (JSONException e) {
                }
            }
        }
    }

    @LynxMethod
    public void canOpenURLs(ReadableArray openURLs, Promise promise) {
        // Resolves 1 at the first non-empty URL that isThirdAppInstalled accepts, or 0 after
        // checking all of them. An exception rejects with the message and the stack trace text.
        // With a null promise every URL is still checked but nothing is resolved.
        try {
            for (int index = 0; index < openURLs.size(); index++) {
                String openURL = openURLs.getString(index);
                if (!TextUtils.isEmpty(openURL) && isThirdAppInstalled(getLynxView().getContext(), openURL)
                        && promise != null) {
                    promise.resolve(1);
                    return;
                }
            }
            if (promise != null) {
                promise.resolve(0);
            }
        } catch (Exception e) {
            SSLog.error("canOpenURLs: ", e);
            if (promise != null) {
                promise.reject(e.getMessage(), Arrays.toString(e.getStackTrace()));
            }
        }
    }
}
