/*
 * Host services that Polaris calls through. They cover network requests that return the response
 * text or throw, a file download that reports success as a boolean, and account state and login.
 * They also cover event logging, the dialog gate, navigation, and small UI helpers: toasts, a
 * loading indicator, permission requests and image views.
 */
package com.bytedance.polaris.depend;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Pair;

import com.bytedance.polaris.dialog.PolarisDialogType;

import org.json.JSONObject;

import java.util.List;

/**
 * What Polaris needs from the host: network, account, events, dialogs, images.
 */
public interface IPolarisFoundationDepend {
    String executeGet(int maxLength, String url) throws Exception;

    String executePost(int maxLength, String url, List<Pair<String, String>> params) throws Exception;

    String executePost(int maxLength, String url, byte[] body, String contentType) throws Exception;

    boolean downloadBigFile(String url, int maxLength, String dir, String name);

    boolean isEnable();

    boolean isLogin();

    long getUserId();

    String getDeviceId();

    /**
     * The login outcome comes back through callback.onAccountRefresh.
     */
    void openLogin(Activity activity, String platform, String title, String source, String extra, IPolarisAccountRefreshCallback callback);

    void onEventV3(String event, JSONObject params);

    /** 1: mark showing, 2: mark and show, 4: drop, others: not now. */
    int canShowDialog(Activity activity, PolarisDialogType type);

    void changeToTaskTab();

    boolean isMainActivity();

    boolean isTaskTabVisible();

    boolean isRnOpen();

    boolean clipboardEnable();

    void router(String url);

    void showToast(Context context, String text, int iconRes);

    void showLoading(Activity activity);

    void dismissLoading();

    /**
     * The outcome comes back through the callback's onGranted or onDenied.
     */
    void requestPermission(Activity activity, String[] permissions, PermissionsResultCallback callback);

    /**
     * Built from the application the host passes in, not from an activity.
     */
    IPolarisImageView getPolarisImageView(Application application);
}
