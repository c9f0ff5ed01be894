/*
 * The five public methods differ only in the label used for failure logs and in whether {TS} is
 * replaced; clicks always replace it. Each one goes through send, which reads the network from
 * InnerVideoAd at every call, so a network set later is used by later sends. Requests are
 * fire-and-forget: a success is ignored, and a failure is only logged.
 */
package com.ss.android.excitingvideo.track;

import android.text.TextUtils;

import com.ss.android.excitingvideo.model.BaseAd;
import com.ss.android.excitingvideo.sdk.InnerVideoAd;
import com.ss.android.excitingvideo.INetworkListener;
import com.ss.android.excitingvideo.utils.SSLog;

import java.util.List;

/**
 * Tells the advertiser's third-party URLs of an ad's show, clicks and plays, through the app's
 * network. Each URL is requested once; {TS} in a URL becomes the time.
 */
public final class TrackerManager {
    private TrackerManager() {
    }

    public static void sendShow(BaseAd ad, List<String> urls, boolean replaceTs) {
        send(ad, urls, replaceTs, "show");
    }

    public static void sendClick(BaseAd ad, List<String> urls) {
        send(ad, urls, true, "click");
    }

    public static void sendPlay(BaseAd ad, List<String> urls, boolean replaceTs) {
        send(ad, urls, replaceTs, "play");
    }

    public static void sendPlayEffective(BaseAd ad, List<String> urls, boolean replaceTs) {
        send(ad, urls, replaceTs, "play_effective");
    }

    public static void sendPlayOver(BaseAd ad, List<String> urls, boolean replaceTs) {
        send(ad, urls, replaceTs, "play_over");
    }

    private static void send(BaseAd ad, List<String> urls, boolean replaceTs, String label) {
        INetworkListener network = InnerVideoAd.inst().getNetwork();
        // A null ad, a null list or an unset network sends nothing at all.
        if (ad == null || urls == null || network == null) {
            return;
        }
        for (String url : urls) {
            // Null or empty entries are skipped; the rest of the list is still sent.
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // The clock is read once per URL inside the loop, so two URLs in one call can get
            // different values; each {TS} in a URL takes that URL's value.
            String finalUrl = replaceTs ? url.replace("{TS}", String.valueOf(System.currentTimeMillis())) : url;
            // An exception from one request is caught and logged, so the remaining URLs are still
            // sent.
            try {
                network.requestGet(finalUrl, new INetworkListener.NetworkCallback() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // The label tells which kind of event failed, for example "track click
                        // failed: " followed by the code and the message.
                        SSLog.error("track " + label + " failed: " + errorCode + " " + errorMessage);
                    }
                });
            } catch (Exception e) {
                SSLog.error("track: ", e);
            }
        }
    }
}
