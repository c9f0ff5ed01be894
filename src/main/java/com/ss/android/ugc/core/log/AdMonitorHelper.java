/*
 * Reports ad-related outcomes to LiveMonitor; each method builds a JSONObject of context fields
 * and sends it under its own fixed event name. Most methods turn a success flag into a status of 0
 * for success and 1 for failure, add errorCode and errorDesc only on failure, and then call
 * LiveMonitor.monitorStatusRate. monitorAdMissingKey instead calls monitorCommonLog with an empty
 * second argument. As in ALogger, each method first lets a replacement registered through
 * PatchProxy and changeQuickRedirect take the call, and returns early when one does. The class
 * holds no state besides that field, so the methods can be called in any order.
 */
package com.ss.android.ugc.core.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.feed.IPlayable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMonitorHelper {
    /**
     * Passed to every PatchProxy call here, alongside each method's own id and argument-type list.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No instances; all methods are static.
     */
    private AdMonitorHelper() {
    }

    /**
     * Reports one ad prefetch attempt; sourceUrl is sent for both outcomes.
     */
    public static void monitorAdPrefetchRate(boolean success, int errorCode, String errorDesc,
                                             String sourceUrl) {
        // Boolean arguments are boxed as Byte 1 or 0 while the declared type stays Boolean.TYPE;
        // the arrays built for isSupport and accessDispatch list the same values in the same
        // order.
        if (PatchProxy.isSupport(
                new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Integer.valueOf(errorCode),
                        errorDesc, sourceUrl}, null, changeQuickRedirect, true, 2838,
                new Class[]{Boolean.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Integer.valueOf(errorCode),
                            errorDesc, sourceUrl}, null, changeQuickRedirect, true, 2838,
                    new Class[]{Boolean.TYPE, Integer.TYPE, String.class, String.class},
                    Void.TYPE);
            // Returns so the body below does not run when the replacement has taken the call.
            return;
        }
        // 0 for success and 1 for failure; the error details below are attached only in the
        // failure case, so an errorCode and errorDesc passed with success=true are dropped.
        int status = success ? 0 : 1;
        // A fresh object on each call, so nothing from an earlier report carries into this one.
        JSONObject extraJo = new JSONObject();
        // A JSONException from any put is swallowed and the event is still sent, carrying
        // whichever keys were added before it.
        try {
            // JSONObject.put with a null value removes the key, so a null sourceUrl leaves no
            // sourceUrl field rather than a JSON null.
            extraJo.put("sourceUrl", sourceUrl);
            if (!success) {
                extraJo.put("errorCode", errorCode);
                extraJo.put("errorDesc", errorDesc);
            }
        } catch (JSONException e) {
        }
        LiveMonitor.monitorStatusRate("hotsoon_ad_prefetch_success_rate", status, extraJo);
    }

    /**
     * Same 0/1 status scheme as monitorAdPrefetchRate, with the image's cid, logExtra and
     * dimensions sent for both outcomes.
     */
    public static void monitorAdFeedImageLoad(long cid, boolean success, String errorDesc,
                                              String logExtra, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(cid), Byte.valueOf(success ? (byte) 1 : (byte) 0),
                errorDesc, logExtra, Integer.valueOf(width), Integer.valueOf(height)}, null,
                changeQuickRedirect, true, 2839,
                new Class[]{Long.TYPE, Boolean.TYPE, String.class, String.class, Integer.TYPE,
                        Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(cid), Byte.valueOf(success ? (byte) 1 : (byte) 0),
                    errorDesc, logExtra, Integer.valueOf(width), Integer.valueOf(height)}, null,
                    changeQuickRedirect, true, 2839,
                    new Class[]{Long.TYPE, Boolean.TYPE, String.class, String.class, Integer.TYPE,
                            Integer.TYPE}, Void.TYPE);
            return;
        }
        int status = success ? 0 : 1;
        JSONObject extraJo = new JSONObject();
        try {
            extraJo.put("cid", cid);
            extraJo.put("logExtra", logExtra);
            extraJo.put("width", width);
            extraJo.put("height", height);
            if (!success) {
                // errorCode is fixed at 1 because this method takes no error code from the caller;
                // the reason for failure travels only in errorDesc.
                extraJo.put("errorCode", 1);
                extraJo.put("errorDesc", errorDesc);
            }
        } catch (JSONException e) {
        }
        LiveMonitor.monitorStatusRate("hotsoon_ad_feed_image_success_rate", status, extraJo);
    }

    /**
     * Unlike the rate methods, this sends a plain log event with no status via monitorCommonLog;
     * any String field that is null is left out of the object, because put with null removes the
     * key.
     */
    public static void monitorAdMissingKey(long cid, String logExtra, String drawLogExtra,
                                           String requestId, String missingKey) {
        if (PatchProxy.isSupport(
                new Object[]{Long.valueOf(cid), logExtra, drawLogExtra, requestId, missingKey}, null,
                changeQuickRedirect, true, 2840,
                new Class[]{Long.TYPE, String.class, String.class, String.class, String.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(cid), logExtra, drawLogExtra, requestId, missingKey},
                    null, changeQuickRedirect, true, 2840,
                    new Class[]{Long.TYPE, String.class, String.class, String.class, String.class},
                    Void.TYPE);
            return;
        }
        // Every field is put unconditionally; this event has no success flag and no status.
        JSONObject extraJo = new JSONObject();
        try {
            extraJo.put("cid", cid);
            extraJo.put("logExtra", logExtra);
            extraJo.put("drawLogExtra", drawLogExtra);
            extraJo.put("requestId", requestId);
            extraJo.put("missingKey", missingKey);
        } catch (JSONException e) {
        }
        LiveMonitor.monitorCommonLog("hotsoon_ad_missing_key", "", extraJo);
    }

    /**
     * The raw error value becomes the status passed to monitorStatusRate and is also stored under
     * status, so unlike the other rate methods the status is not limited to 0 or 1; for example,
     * error 3 is reported as status 3.
     */
    public static void monitorAdxVideoErrorRate(long cid,
                                                @IPlayable.HotsoonAdxVideoErrorType int hotsoonAdxVideoErrorType,
                                                int error) {
        if (PatchProxy.isSupport(
                new Object[]{Long.valueOf(cid), Integer.valueOf(hotsoonAdxVideoErrorType), Integer.valueOf(error)},
                null, changeQuickRedirect, true, 2841, new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE},
                Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{Long.valueOf(cid), Integer.valueOf(hotsoonAdxVideoErrorType), Integer.valueOf(error)},
                    null, changeQuickRedirect, true, 2841,
                    new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        JSONObject attrObj = new JSONObject();
        // This block catches Exception rather than JSONException, so any failure while filling
        // attrObj is swallowed and the event still goes out.
        try {
            // The keys here are snake_case (error_type, ad_id, status) while the other methods use
            // camelCase such as cid, so the same ad id appears under a different name in this
            // event.
            attrObj.put("error_type", hotsoonAdxVideoErrorType);
            attrObj.put("ad_id", cid);
            attrObj.put("status", error);
        } catch (Exception e) {
        }
        LiveMonitor.monitorStatusRate("hotsoon_adx_video_error_log", error, attrObj);
    }

    public static void monitorTrackUrlRate(long cid, String trackUrl, String trackLabel,
                                           int trackStatus) {
        if (PatchProxy.isSupport(
                new Object[]{Long.valueOf(cid), trackUrl, trackLabel, Integer.valueOf(trackStatus)}, null,
                changeQuickRedirect, true, 2842,
                new Class[]{Long.TYPE, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(cid), trackUrl, trackLabel, Integer.valueOf(trackStatus)},
                    null, changeQuickRedirect, true, 2842,
                    new Class[]{Long.TYPE, String.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only a trackStatus of exactly -1 counts as failure (status 1); every other value, such
        // as 0 or 200, is reported as status 0, while the raw trackStatus is kept in the
        // attributes.
        int status = trackStatus == -1 ? 1 : 0;
        JSONObject attrObj = new JSONObject();
        try {
            attrObj.put("cid", cid);
            attrObj.put("trackUrl", trackUrl);
            attrObj.put("trackLabel", trackLabel);
            attrObj.put("trackStatus", trackStatus);
        } catch (Exception e) {
        }
        LiveMonitor.monitorStatusRate("hotsoon_track_url_rate", status, attrObj);
    }

    /**
     * Reports whether opening openUrl succeeded; cid, requestId, openUrl and logExtra are sent for
     * both outcomes, and the error fields only when success is false.
     */
    public static void monitorAdAppJumpRate(boolean success, long cid, String requestId,
                                            String openUrl, String logExtra, int errorCode,
                                            String errorDesc) {
        if (PatchProxy.isSupport(
                new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Long.valueOf(cid), requestId, openUrl,
                        logExtra, Integer.valueOf(errorCode), errorDesc}, null, changeQuickRedirect, true, 2835,
                new Class[]{Boolean.TYPE, Long.TYPE, String.class, String.class, String.class, Integer.TYPE,
                        String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Long.valueOf(cid), requestId, openUrl,
                            logExtra, Integer.valueOf(errorCode), errorDesc}, null, changeQuickRedirect, true, 2835,
                    new Class[]{Boolean.TYPE, Long.TYPE, String.class, String.class, String.class, Integer.TYPE,
                            String.class}, Void.TYPE);
            return;
        }
        int status = success ? 0 : 1;
        JSONObject extraJo = new JSONObject();
        try {
            extraJo.put("cid", cid);
            extraJo.put("openUrl", openUrl);
            extraJo.put("requestId", requestId);
            extraJo.put("logExtra", logExtra);
            if (!success) {
                extraJo.put("errorCode", errorCode);
                extraJo.put("errorDesc", errorDesc);
            }
        } catch (JSONException e) {
        }
        LiveMonitor.monitorStatusRate("hotsoon_ad_app_jump_rate", status, extraJo);
    }

    /**
     * Same structure as monitorAdAppJumpRate under a different event name, recording webUrl where
     * that method records openUrl.
     */
    public static void monitorAdWebviewOpenRate(boolean success, long cid, String requestId,
                                                String webUrl, String logExtra, int errorCode,
                                                String errorDesc) {
        if (PatchProxy.isSupport(
                new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Long.valueOf(cid), requestId, webUrl,
                        logExtra, Integer.valueOf(errorCode), errorDesc}, null, changeQuickRedirect, true, 2834,
                new Class[]{Boolean.TYPE, Long.TYPE, String.class, String.class, String.class, Integer.TYPE,
                        String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Long.valueOf(cid), requestId, webUrl,
                            logExtra, Integer.valueOf(errorCode), errorDesc}, null, changeQuickRedirect, true, 2834,
                    new Class[]{Boolean.TYPE, Long.TYPE, String.class, String.class, String.class, Integer.TYPE,
                            String.class}, Void.TYPE);
            return;
        }
        int status = success ? 0 : 1;
        JSONObject extraJo = new JSONObject();
        try {
            extraJo.put("cid", cid);
            extraJo.put("webUrl", webUrl);
            extraJo.put("requestId", requestId);
            extraJo.put("logExtra", logExtra);
            if (!success) {
                extraJo.put("errorCode", errorCode);
                extraJo.put("errorDesc", errorDesc);
            }
        } catch (JSONException e) {
        }
        LiveMonitor.monitorStatusRate("hotsoon_ad_webview_open_rate", status, extraJo);
    }

    /**
     * Reports a video play outcome with cid, videoId, videoUrl and logExtra; a caller passing
     * success=true with errorCode 5 still sends status 0 and no errorCode key.
     */
    public static void monitorAdPlayRate(boolean success, long cid, String videoId, String videoUrl,
                                         String logExtra, int errorCode, String errorDesc) {
        if (PatchProxy.isSupport(
                new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Long.valueOf(cid), videoId, videoUrl,
                        logExtra, Integer.valueOf(errorCode), errorDesc}, null, changeQuickRedirect, true, 2836,
                new Class[]{Boolean.TYPE, Long.TYPE, String.class, String.class, String.class, Integer.TYPE,
                        String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Long.valueOf(cid), videoId, videoUrl,
                            logExtra, Integer.valueOf(errorCode), errorDesc}, null, changeQuickRedirect, true, 2836,
                    new Class[]{Boolean.TYPE, Long.TYPE, String.class, String.class, String.class, Integer.TYPE,
                            String.class}, Void.TYPE);
            return;
        }
        int status = success ? 0 : 1;
        JSONObject extraJo = new JSONObject();
        try {
            extraJo.put("cid", cid);
            extraJo.put("videoId", videoId);
            extraJo.put("videoUrl", videoUrl);
            extraJo.put("logExtra", logExtra);
            if (!success) {
                extraJo.put("errorCode", errorCode);
                extraJo.put("errorDesc", errorDesc);
            }
        } catch (JSONException e) {
        }
        LiveMonitor.monitorStatusRate("hotsoon_ad_play_success_rate", status, extraJo);
    }

    /**
     * Same fields and status rule as monitorAdPlayRate; only the event name differs, so the two
     * play paths are counted separately.
     */
    public static void monitorNativeAdPlayRate(boolean success, long cid, String videoId,
                                               String videoUrl, String logExtra, int errorCode,
                                               String errorDesc) {
        if (PatchProxy.isSupport(
                new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Long.valueOf(cid), videoId, videoUrl,
                        logExtra, Integer.valueOf(errorCode), errorDesc}, null, changeQuickRedirect, true, 2837,
                new Class[]{Boolean.TYPE, Long.TYPE, String.class, String.class, String.class, Integer.TYPE,
                        String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Long.valueOf(cid), videoId, videoUrl,
                            logExtra, Integer.valueOf(errorCode), errorDesc}, null, changeQuickRedirect, true, 2837,
                    new Class[]{Boolean.TYPE, Long.TYPE, String.class, String.class, String.class, Integer.TYPE,
                            String.class}, Void.TYPE);
            return;
        }
        int status = success ? 0 : 1;
        JSONObject extraJo = new JSONObject();
        try {
            extraJo.put("cid", cid);
            extraJo.put("videoId", videoId);
            extraJo.put("videoUrl", videoUrl);
            extraJo.put("logExtra", logExtra);
            if (!success) {
                extraJo.put("errorCode", errorCode);
                extraJo.put("errorDesc", errorDesc);
            }
        } catch (JSONException e) {
        }
        LiveMonitor.monitorStatusRate("hotsoon_ad_native_play_success_rate", status, extraJo);
    }
}
