/*
 * One instance per process holds the host's services and the ad being shown as plain fields, each
 * null until its setter runs, so every reader must check for null. Screens and helpers reach it
 * through inst(); for example, TrackerManager reads the network, and ExcitingVideoFragment reads
 * the video ad. The event helpers build a JSON extra from is_ad_event, log_extra, an ad_extra_data
 * object, refer and the caller's own pairs, then hand it to the ad event listener. With no event
 * listener set, every event is dropped without notice.
 */
package com.ss.android.excitingvideo.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.excitingvideo.ExcitingVideoListener;
import com.ss.android.excitingvideo.IAdEventListener;
import com.ss.android.excitingvideo.ICreativeListener;
import com.ss.android.excitingvideo.IDownloadListener;
import com.ss.android.excitingvideo.IImageLoadFactory;
import com.ss.android.excitingvideo.INetworkListener;
import com.ss.android.excitingvideo.IOpenWebListener;
import com.ss.android.excitingvideo.model.VideoAd;
import com.ss.android.excitingvideo.playable.AdPlayableWrapper;
import com.ss.android.excitingvideo.video.ICustomizeMaskListener;

import org.json.JSONObject;

/**
 * What the host app gives the exciting video SDK (network, downloader, event log, image loader,
 * dialogs, link opener) and the state of the ad being shown. Unset services are null and the
 * screens skip what needs them.
 */
public final class InnerVideoAd {
    /**
     * Created when the class loads, so inst() never returns null.
     */
    private static final InnerVideoAd INSTANCE = new InnerVideoAd();

    /**
     * Read by ExcitingVideoFragment to choose between the dynamic and the native page; it stays
     * until replaced.
     */
    private VideoAd videoAd;
    /**
     * Used for the tracking requests; while null, TrackerManager sends nothing.
     */
    private INetworkListener network;
    private IDownloadListener download;
    private IAdEventListener adEventListener;
    private IImageLoadFactory imageFactory;
    private IOpenWebListener openWebListener;
    private ICreativeListener creativeListener;
    private IInspireListener inspireListener;
    private IDialogInfoListener dialogInfoListener;
    private ICustomDialogListener customDialogListener;
    private ICustomizeMaskListener customizeMaskListener;
    private AdPlayableWrapper adPlayableWrapper;
    private ExcitingVideoListener videoListener;
    private ExcitingVideoStateListener videoStateListener;
    private IFragmentCloseListener fragmentCloseListener;

    /**
     * Private so that INSTANCE is the only object.
     */
    private InnerVideoAd() {
    }

    public static InnerVideoAd inst() {
        return INSTANCE;
    }

    public VideoAd getVideoAd() {
        return videoAd;
    }

    public void setVideoAd(VideoAd videoAd) {
        this.videoAd = videoAd;
    }

    public INetworkListener getNetwork() {
        return network;
    }

    public void setNetwork(INetworkListener network) {
        this.network = network;
    }

    public IDownloadListener getDownload() {
        return download;
    }

    public void setDownload(IDownloadListener download) {
        this.download = download;
    }

    public IAdEventListener getAdEventListener() {
        return adEventListener;
    }

    public void setAdEventListener(IAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    public IImageLoadFactory getImageFactory() {
        return imageFactory;
    }

    public void setImageFactory(IImageLoadFactory imageFactory) {
        this.imageFactory = imageFactory;
    }

    public IOpenWebListener getOpenWebListener() {
        return openWebListener;
    }

    public void setOpenWebListener(IOpenWebListener openWebListener) {
        this.openWebListener = openWebListener;
    }

    public ICreativeListener getCreativeListener() {
        return creativeListener;
    }

    public void setCreativeListener(ICreativeListener creativeListener) {
        this.creativeListener = creativeListener;
    }

    public IInspireListener getInspireListener() {
        return inspireListener;
    }

    public void setInspireListener(IInspireListener inspireListener) {
        this.inspireListener = inspireListener;
    }

    public IDialogInfoListener getDialogInfoListener() {
        return dialogInfoListener;
    }

    public void setDialogInfoListener(IDialogInfoListener dialogInfoListener) {
        this.dialogInfoListener = dialogInfoListener;
    }

    public ICustomDialogListener getCustomDialogListener() {
        return customDialogListener;
    }

    public void setCustomDialogListener(ICustomDialogListener customDialogListener) {
        this.customDialogListener = customDialogListener;
    }

    public ICustomizeMaskListener getCustomizeMaskListener() {
        return customizeMaskListener;
    }

    public void setCustomizeMaskListener(ICustomizeMaskListener customizeMaskListener) {
        this.customizeMaskListener = customizeMaskListener;
    }

    public AdPlayableWrapper getAdPlayableWrapper() {
        return adPlayableWrapper;
    }

    public void setAdPlayableWrapper(AdPlayableWrapper adPlayableWrapper) {
        this.adPlayableWrapper = adPlayableWrapper;
    }

    public ExcitingVideoListener getVideoListener() {
        return videoListener;
    }

    public void setVideoListener(ExcitingVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public ExcitingVideoStateListener getVideoStateListener() {
        return videoStateListener;
    }

    public void setVideoStateListener(ExcitingVideoStateListener videoStateListener) {
        this.videoStateListener = videoStateListener;
    }

    public IFragmentCloseListener getFragmentCloseListener() {
        return fragmentCloseListener;
    }

    public void setFragmentCloseListener(IFragmentCloseListener fragmentCloseListener) {
        this.fragmentCloseListener = fragmentCloseListener;
    }

    /**
     * The common part of an ad event: is_ad_event, the log extra and an ad_extra_data object to
     * add to; playable marks an event of a playable (mini game) ad.
     */
    public JSONObject getExtraObject(boolean playable, boolean isAdEvent, String logExtra) {
        // Example: (true, true, "x") gives
        // {"is_ad_event":"1","log_extra":"x","ad_extra_data":{"is_playable":1}}, and (false,
        // false, null) gives {"ad_extra_data":{}}; is_ad_event is the string "1" and is_playable
        // the number 1.
        JSONObject extra = new JSONObject();
        // JSONObject.put declares a checked JSONException; if it is thrown, the keys put so far
        // are returned.
        try {
            if (isAdEvent) {
                extra.put("is_ad_event", "1");
            }
            // A null or empty log extra leaves out the key rather than storing an empty value.
            if (!TextUtils.isEmpty(logExtra)) {
                extra.put("log_extra", logExtra);
            }
            JSONObject adExtraData = new JSONObject();
            if (playable) {
                adExtraData.put("is_playable", 1);
            }
            // Put even when empty, so callers can add keys to it without a null check.
            extra.put("ad_extra_data", adExtraData);
        } catch (Exception ignored) {
        }
        return extra;
    }

    /**
     * Passes the caller's object as it is, without the common fields; log_extra is read out of it,
     * and a missing key gives null. The two other numbers are fixed at zero.
     */
    public void onAdEvent(Context context, String tag, String label, long adId, JSONObject extra) {
        if (adEventListener != null) {
            adEventListener.onAdEvent(context, tag, label, adId, 0L, extra == null ? null : extra.optString("log_extra", null),
                    extra, 0);
        }
    }

    /**
     * Same as the full form, with no extra pairs and is_ad_event set.
     */
    public void onAdEvent(Context context, String tag, String label, long adId, String refer, String logExtra) {
        onAdEvent(context, tag, label, adId, refer, logExtra, null, true);
    }

    public void onAdEvent(Context context, String tag, String label, long adId, String refer, String logExtra,
                          boolean isAdEvent) {
        // Same as the full form, with no extra pairs and the caller's choice of is_ad_event.
        onAdEvent(context, tag, label, adId, refer, logExtra, null, isAdEvent);
    }

    /** An event with refer and log extra; extra's pairs go with it. */
    public void onAdEvent(Context context, String tag, String label, long adId, String refer, String logExtra,
                          JSONObject extra, boolean isAdEvent) {
        // playable is false here, so ad_extra_data starts empty.
        JSONObject json = getExtraObject(false, isAdEvent, logExtra);
        try {
            // An empty refer is left out.
            if (!TextUtils.isEmpty(refer)) {
                json.put("refer", refer);
            }
            if (extra != null) {
                // Caller pairs are copied last and overwrite built keys: with logExtra "x" and
                // extra {"log_extra":"y"}, the JSON holds "y" while the listener's logExtra
                // argument stays "x"; a caller's ad_extra_data replaces the built object whole.
                java.util.Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    json.put(key, extra.opt(key));
                }
            }
        } catch (Exception ignored) {
        }
        // The JSON is built first, so without a listener that work is discarded.
        if (adEventListener != null) {
            adEventListener.onAdEvent(context, tag, label, adId, 0L, logExtra, json, 0);
        }
    }
}
