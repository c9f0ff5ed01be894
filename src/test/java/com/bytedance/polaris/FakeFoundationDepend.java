package com.bytedance.polaris;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Pair;

import com.bytedance.polaris.depend.IPolarisAccountRefreshCallback;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.IPolarisImageView;
import com.bytedance.polaris.depend.PermissionsResultCallback;
import com.bytedance.polaris.dialog.PolarisDialogType;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A host for Polaris in tests: login state is set by the test, requests return the set answer. */
public class FakeFoundationDepend implements IPolarisFoundationDepend {
    public boolean login;
    public String answer;
    public final List<String> requestedUrls = new ArrayList<>();

    @Override public String executeGet(int maxLength, String url) { requestedUrls.add(url); return answer; }
    @Override public String executePost(int maxLength, String url, List<Pair<String, String>> params) { requestedUrls.add(url); return answer; }
    @Override public String executePost(int maxLength, String url, byte[] body, String contentType) { requestedUrls.add(url); return answer; }
    @Override public boolean downloadBigFile(String url, int maxLength, String dir, String name) { return false; }
    @Override public boolean isEnable() { return true; }
    @Override public boolean isLogin() { return login; }
    @Override public long getUserId() { return login ? 1L : 0L; }
    @Override public String getDeviceId() { return ""; }
    @Override public void openLogin(Activity activity, String platform, String title, String source, String extra, IPolarisAccountRefreshCallback callback) { }
    @Override public void onEventV3(String event, JSONObject params) { }
    @Override public int canShowDialog(Activity activity, PolarisDialogType type) { return 0; }
    @Override public void changeToTaskTab() { }
    @Override public boolean isMainActivity() { return false; }
    @Override public boolean isTaskTabVisible() { return false; }
    @Override public boolean isRnOpen() { return false; }
    @Override public boolean clipboardEnable() { return false; }
    @Override public void router(String url) { }
    @Override public void showToast(Context context, String text, int iconRes) { }
    @Override public void showLoading(Activity activity) { }
    @Override public void dismissLoading() { }
    @Override public void requestPermission(Activity activity, String[] permissions, PermissionsResultCallback callback) { }
    @Override public IPolarisImageView getPolarisImageView(Application application) { return null; }
}
