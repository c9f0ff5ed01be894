/*
 * Hooks the shared playable wrapper's web view callbacks to send landing_ad events for a preload:
 * start, finish and fail. Each event is sent at most once per registered listener. Nothing is
 * registered when InnerVideoAd has no playable wrapper. sendPlayableEvent builds the event extras
 * from InnerVideoAd and marks them as coming from the playable page.
 */
package com.ss.android.excitingvideo.dynamicad;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.ss.android.excitingvideo.model.BaseAd;
import com.ss.android.excitingvideo.playable.AdPlayableWrapper;
import com.ss.android.excitingvideo.sdk.InnerVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayableListenerWrapper {
    private PlayableListenerWrapper() {

    }

    public static void initPlayablePageListener(final Context context, final BaseAd ad) {
        AdPlayableWrapper playableWrapper = InnerVideoAd.inst().getAdPlayableWrapper();

        if (playableWrapper != null) {
            playableWrapper.setWebViewPageLoadListener(new AdPlayableWrapper.WebViewOnPageLoadListener() {
                // Per-listener flags, so a new registration can report again.
                boolean sendStarted;

                boolean sendFinished;

                boolean sendFailed;

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (!sendStarted) {
                        sendStarted = true;
                        sendPlayableEvent(context, ad, "preload_start");
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // A finish after a failure is not reported, so a preload yields either finish
                    // or fail, not both.
                    if (!sendFinished && !sendFailed) {
                        sendFinished = true;
                        sendPlayableEvent(context, ad, "preload_finish");
                    }
                }

                @Override
                public void onPageReceivedHttpError(WebView view, Uri rf, int statusCode, String desc) {

                }

                @Override
                public void onPageReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    if (!sendFailed) {
                        sendFailed = true;
                        sendPlayableEvent(context, ad, "preload_fail");
                    }
                }
            });
            // A progress listener is registered but ignores every update.
            playableWrapper.setWebClientProgressListener(new AdPlayableWrapper.WebClientOnProgressChangedListener() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                }
            });
        }
    }

    public static void sendPlayableEvent(Context context, BaseAd ad, String event){
        JSONObject extraObj = InnerVideoAd.inst().getExtraObject(true,true, ad.getLogExtra());
        try {
            // Tags the extras so the event is attributed to the playable page; a JSONException
            // leaves the extras without the tag.
            extraObj.put("refer", "playable");
        } catch (JSONException ignored) {

        }
        InnerVideoAd.inst().onAdEvent(context,"landing_ad",event,ad.getId(),extraObj);

    }
}
