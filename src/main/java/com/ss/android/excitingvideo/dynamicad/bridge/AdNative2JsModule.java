/*
 * Sends native events into a Lynx page as global events. The outer class fires backPress, show and
 * showOver on one view, and DynamicAdDownloadStatus reports download state to a view as
 * androidDownloadApp events. backPress sends null params. A show event carries one string element
 * with the JSON text of data, or an empty array when data is null. Each download callback sends a
 * one-map array with status, current_bytes and total_bytes, all as strings. Both classes keep the
 * view they were built with and never replace it.
 */
package com.ss.android.excitingvideo.dynamicad.bridge;

import android.support.annotation.NonNull;

import com.zenlafen.react.bridge.JavaOnlyArray;
import com.zenlafen.react.bridge.JavaOnlyMap;
import com.zenlafen.tasm.LynxView;
import com.ss.android.excitingvideo.IDownloadStatus;
import com.ss.android.excitingvideo.model.AdDownloadInfo;

import org.json.JSONObject;

public class AdNative2JsModule {
    private LynxView mLynxView;

    public void sendBackPressedEvent() {
        mLynxView.sendGlobalEvent("backPress", null);
    }

    public AdNative2JsModule(@NonNull LynxView lynxView) {
        mLynxView = lynxView;
    }

    /**
     * Example: data {"a":1} reaches script as the single string "{\"a\":1}".
     */
    public void sendShowEvent(JSONObject data) {
        JavaOnlyArray jsEventParams = new JavaOnlyArray();
        if (data != null) {
            jsEventParams.pushString(data.toString());
        }
        mLynxView.sendGlobalEvent("show", jsEventParams);
    }

    public void sendShowOverEvent(JSONObject data) {
        JavaOnlyArray jsEventParams = new JavaOnlyArray();
        if (data != null) {
            jsEventParams.pushString(data.toString());
        }
        mLynxView.sendGlobalEvent("showOver", jsEventParams);
    }

    /**
     * Maps each IDownloadStatus callback to a status word: START, IDLE, ACTIVE, PAUSED, FINISHED,
     * FAILED or INSTALLED. Script tells these apart only by that field, since all of them share
     * one event name.
     */
    public static class DynamicAdDownloadStatus implements IDownloadStatus{
        private LynxView mLynxView;
        @Override
        public void onInstalled(AdDownloadInfo adDownloadInfo) {
            JavaOnlyArray jsEventParams = new JavaOnlyArray();
            JavaOnlyMap jsonObject = new JavaOnlyMap();
            jsonObject.putString("status", "INSTALLED");
            // Appending "" turns each byte count into decimal text. For example, 1024 of 4096
            // gives current_bytes "1024" and total_bytes "4096". A null adDownloadInfo throws
            // here.
            jsonObject.putString("current_bytes", adDownloadInfo.getCurrBytes() + "");
            jsonObject.putString("total_bytes", adDownloadInfo.getTotalBytes() + "");
            jsEventParams.pushMap(jsonObject);
            mLynxView.sendGlobalEvent("androidDownloadApp", jsEventParams);
        }

        @Override
        public void onDownloadStart() {
            JavaOnlyArray jsEventParams = new JavaOnlyArray();
            JavaOnlyMap jsonObject = new JavaOnlyMap();
            jsonObject.putString("status", "START");
            // Start and idle receive no AdDownloadInfo, so both counts are sent as "-1".
            jsonObject.putString("total_bytes", "-1");
            jsonObject.putString("current_bytes", "-1");
            jsEventParams.pushMap(jsonObject);
            mLynxView.sendGlobalEvent("androidDownloadApp", jsEventParams);
        }

        @Override
        public void onIdle() {
            JavaOnlyArray jsEventParams = new JavaOnlyArray();
            JavaOnlyMap jsonObject = new JavaOnlyMap();
            jsonObject.putString("status", "IDLE");
            jsonObject.putString("total_bytes", "-1");
            jsonObject.putString("current_bytes", "-1");
            jsEventParams.pushMap(jsonObject);
            mLynxView.sendGlobalEvent("androidDownloadApp", jsEventParams);
        }

        @Override
        public void onDownloading(AdDownloadInfo adDownloadInfo) {
            JavaOnlyArray jsEventParams = new JavaOnlyArray();
            JavaOnlyMap jsonObject = new JavaOnlyMap();
            // Progress updates report status ACTIVE, not a word named after the callback.
            jsonObject.putString("status", "ACTIVE");
            jsonObject.putString("current_bytes", adDownloadInfo.getCurrBytes() + "");
            jsonObject.putString("total_bytes", adDownloadInfo.getTotalBytes() + "");
            jsEventParams.pushMap(jsonObject);
            mLynxView.sendGlobalEvent("androidDownloadApp", jsEventParams);
        }

        @Override
        public void onFail(AdDownloadInfo adDownloadInfo) {
            JavaOnlyArray jsEventParams = new JavaOnlyArray();
            JavaOnlyMap jsonObject = new JavaOnlyMap();
            jsonObject.putString("status", "FAILED");
            jsonObject.putString("current_bytes", adDownloadInfo.getCurrBytes() + "");
            jsonObject.putString("total_bytes", adDownloadInfo.getTotalBytes() + "");
            jsEventParams.pushMap(jsonObject);
            mLynxView.sendGlobalEvent("androidDownloadApp", jsEventParams);
        }

        @Override
        public void onFinish(AdDownloadInfo adDownloadInfo) {
            JavaOnlyArray jsEventParams = new JavaOnlyArray();
            JavaOnlyMap jsonObject = new JavaOnlyMap();
            jsonObject.putString("status", "FINISHED");
            jsonObject.putString("current_bytes", adDownloadInfo.getCurrBytes() + "");
            jsonObject.putString("total_bytes", adDownloadInfo.getTotalBytes() + "");
            jsEventParams.pushMap(jsonObject);
            mLynxView.sendGlobalEvent("androidDownloadApp", jsEventParams);
        }

        @Override
        public void onPause(AdDownloadInfo adDownloadInfo) {
            JavaOnlyArray jsEventParams = new JavaOnlyArray();
            JavaOnlyMap jsonObject = new JavaOnlyMap();
            jsonObject.putString("status", "PAUSED");
            jsonObject.putString("current_bytes", adDownloadInfo.getCurrBytes() + "");
            jsonObject.putString("total_bytes", adDownloadInfo.getTotalBytes() + "");
            jsEventParams.pushMap(jsonObject);
            mLynxView.sendGlobalEvent("androidDownloadApp", jsEventParams);
        }

        public DynamicAdDownloadStatus(@NonNull LynxView lynxView) {
            this.mLynxView = lynxView;
        }
    }
}
