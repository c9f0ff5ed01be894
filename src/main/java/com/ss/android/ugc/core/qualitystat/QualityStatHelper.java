/*
 * Turns API, plugin, picture and launch outcomes into QualityStat error and time-cost reports.
 * handleApiError takes a Scene from the Context through getUserScene and decides whether the
 * failure counts as a connection error. It then builds a message from the exception or the
 * caller's text and hands it to reportError, which drops empty messages. The plugin, picture and
 * launch reporters use fixed HotsoonUserScene scenes, and the launch time is reported at most once
 * per process through a static flag. Methods with a PatchProxy check run their own body only when
 * that check does not take the call.
 */
package com.ss.android.ugc.core.qualitystat;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.base.QualitySceneProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.tt.android.qualitystat.QualityStat;
import com.tt.android.qualitystat.constants.Scene;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityStatHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set after the first launch-time report, so later calls to reportSystemLaunchTime do nothing.
     */
    private static boolean hasReportLaunchTime;

    private QualityStatHelper() {
    }

    private static void reportError(Scene scene, boolean connectError, String errMsg) {
        if (PatchProxy.isSupport(new Object[]{scene, new Byte(connectError ? (byte) 1 : 0), errMsg}, null, changeQuickRedirect, true, 3587, new Class[]{Scene.class, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scene, new Byte(connectError ? (byte) 1 : 0), errMsg}, null, changeQuickRedirect, true, 3587, new Class[]{Scene.class, Boolean.TYPE, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(errMsg)) {
            // Every error report in this class passes the same "Reaction" string.
            QualityStat.reportError(scene, "Reaction", connectError, errMsg);
        }
    }

    /**
     * 用于纳入稳定性统计的接口的错误日志
     */
    public static void handleApiError(Context context, Throwable throwable, String msg) {
        // Starts as true. Only the branch for throwables that are not server exceptions can clear
        // it, and it does so when the device reports an available network.
        boolean connectError = true;
        if (PatchProxy.isSupport(new Object[]{context, throwable, msg}, null, changeQuickRedirect, true, 3586, new Class[]{Context.class, Throwable.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, throwable, msg}, null, changeQuickRedirect, true, 3586, new Class[]{Context.class, Throwable.class, String.class}, Void.TYPE);
            return;
        }
        Scene scene = getUserScene(context);
        // A server exception is classified by its error code. For the message, the server's alert
        // text comes first, then the prompt, then the caller's message joined with the exception
        // message.
        if (throwable instanceof ApiServerException) {
            ApiServerException apiServerException = (ApiServerException) throwable;
            boolean isNetWorkError = isNetWorkError(throwable);
            String message = apiServerException.getAlert();
            String prompt = apiServerException.getPrompt();
            if (!TextUtils.isEmpty(message)) {
                reportError(scene, isNetWorkError, message);
            } else if (!TextUtils.isEmpty(prompt)) {
                reportError(scene, isNetWorkError, prompt);
            } else {
                // For example, msg "feed: " with exception message "timeout" gives "feed:
                // timeout". If both are null the result is "", and reportError drops it.
                reportError(scene, isNetWorkError, checkMsg(msg) + checkMsg(throwable));
            }
        } else {
            // Any other throwable counts as a connection error only when no network is available
            // at the moment of reporting.
            if (NetworkUtils.isNetworkAvailable(context)) {
                connectError = false;
            }
            reportError(scene, connectError, checkMsg(msg) + checkMsg(throwable));
        }
    }

    public static String checkMsg(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 3591, new Class[]{Throwable.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, 3591, new Class[]{Throwable.class}, String.class);
        }
        // Maps both a null throwable and a null message to "", so callers can concatenate the
        // result without getting the text "null".
        return throwable == null ? "" : throwable.getMessage() == null ? "" : throwable.getMessage();
    }

    public static String checkMsg(String msg) {
        // Applies the same null-to-empty rule to plain strings.
        return msg == null ? "" : msg;
    }

    public static Scene getUserScene(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3588, new Class[]{Context.class}, Scene.class)) {
            return (Scene) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3588, new Class[]{Context.class}, Scene.class);
        }
        // Fallback scene used when the context supplies none.
        Scene defalutUserScene = HotsoonUserScene.Other.API;
        if (context instanceof QualitySceneProvider) {
            // The provider's value is accepted only if it is a Scene. Any other object, including
            // null, falls back to the default.
            Object qualityScene = ((QualitySceneProvider) context).getQualityScene();
            if (qualityScene instanceof Scene) {
                return (Scene) qualityScene;
            }
        }
        return defalutUserScene;
    }

    public static boolean isNetWorkError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 3589, new Class[]{Throwable.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, 3589, new Class[]{Throwable.class}, Boolean.TYPE)).booleanValue();
        } else if (throwable instanceof ApiServerException) {
            // Only server exceptions carry an error code here. Every other throwable, including
            // null, is reported as not a network error.
            return isNetWorkError(((ApiServerException) throwable).getErrorCode());
        } else {
            return false;
        }
    }

    public static boolean isNetWorkError(int errorCode) {
        // Exactly these four codes count as network errors, and every other code returns false.
        if (errorCode == 12 || errorCode == 13 || errorCode == 15 || errorCode == 14) {
            return true;
        } else {
            return false;
        }
    }

    public static JSONObject actionInfo(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, null, changeQuickRedirect, true, 3590, new Class[]{String.class}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{action}, null, changeQuickRedirect, true, 3590, new Class[]{String.class}, JSONObject.class);
        }
        JSONObject object = new JSONObject();
        try {
            // Stores the same action string under both keys. putOpt skips a null value, so a null
            // action yields an empty object.
            object.putOpt("action", action);
            object.putOpt("up_description", action);
        } catch (JSONException e) {
        }
        return object;
    }

    public static void reportPluginLoading(long loadStartMillis) {
        if (PatchProxy.isSupport(new Object[]{new Long(loadStartMillis)}, null, changeQuickRedirect, true, 3592, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(loadStartMillis)}, null, changeQuickRedirect, true, 3592, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // Time elapsed since the caller's start stamp. A start of 1000 ms with a current time of
        // 1250 ms gives 250.
        long loadtimeMillis = System.currentTimeMillis() - loadStartMillis;
        // Reports nothing when the start stamp is not positive or no time has elapsed. The long is
        // narrowed to int for QualityStat.
        if (loadtimeMillis > 0 && loadStartMillis > 0) {
            QualityStat.reportTimeCost(HotsoonUserScene.System.Plugin, (int) loadtimeMillis);
        }
    }

    public static void reportPluginError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, 3593, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, 3593, new Class[]{Exception.class}, Void.TYPE);
        } else {
            // Only ApiServerException instances with one of the listed codes are flagged as
            // network errors. Unlike reportError, this call passes an empty message on rather than
            // dropping it.
            QualityStat.reportError(HotsoonUserScene.System.Plugin, "Reaction", isNetWorkError(e), checkMsg(e));
        }
    }

    public static void reportPictureError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, 3594, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, 3594, new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // The message is the exception's toString, which puts the class name in front of the
            // message.
            QualityStat.reportError(HotsoonUserScene.Picture.All, "Reaction", isNetWorkError(e), e.toString());
        }
    }

    public static void reportSystemLaunchTime(int timeCost) {
        if (PatchProxy.isSupport(new Object[]{new Integer(timeCost)}, null, changeQuickRedirect, true, 3595, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(timeCost)}, null, changeQuickRedirect, true, 3595, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (!hasReportLaunchTime) {
            QualityStat.reportTimeCost(HotsoonUserScene.System.Launch, timeCost);
            hasReportLaunchTime = true;
        }
    }
}
