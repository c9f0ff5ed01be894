/*
 * Picks an invitation code out of the clipboard shortly after install and keeps it in
 * SharedPreferences until the user logs in, then uploads it. trySaveInvitationCode checks the
 * settings window, the login state and a saved flag before it reads the clipboard through the
 * privacy-checked wrapper, and matches the text against regex patterns. onLogin reads the stored
 * code and schedules tryUploadInvitationCode on the main handler. That method sends a POST on a
 * ThreadPlus worker, and the outcome returns through notifyUploadInvitationCodeResult. It persists
 * an upload flag and posts the callback to the main thread; by default the callback is this
 * manager, which queues a dialog. The single instance shares the handler, the callback, the dialog
 * flag and the preference file across all of these steps.
 */
package com.bytedance.polaris.feature;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.RedPacketSettingsManager;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.IUploadInvitationCodeCallback;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.dialog.PolarisDialogConfig;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.dialog.PolarisDialogType;
import com.bytedance.polaris.feature.ui.InvitationCodeRedPacketDialog;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.Logger;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 邀请码管理器，主要功能
 *
 * 1 读取剪贴板的邀请码；
 * 2 上传邀请码。
 *
 */
public class InvitationCodeManager implements WeakHandler.IHandler, IUploadInvitationCodeCallback {
    /**
     * The shared instance, created lazily by inst(); every caller reaches the same handler,
     * callback and flags through it.
     */
    private static InvitationCodeManager instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound to the main looper, so runnables posted here (callback delivery, the delayed upload)
     * run on the UI thread even when the upload finished on a worker thread.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * Read only by scheduleUploadInvitationCode; when false, onLogin stores nothing new and
     * schedules no upload, but it still sets willShowInvitationDialog.
     */
    private boolean enableUploadOnLogin = true;

    /**
     * Held weakly so the manager, which lives for the whole process, does not keep an Activity
     * alive; it is cleared on upload error and on the early returns of onLogin.
     */
    private WeakReference<Activity> beforeLoginActivity = null;

    /**
     * Set to true by onLogin once an upload has been scheduled, and reset to false by the
     * single-argument notifyUploadInvitationCodeResult when it reports a failure.
     */
    private boolean willShowInvitationDialog = false;

    /**
     * Defaults to this manager, so onUploadInvitationCodeSuccess and onUploadInvitationCodeError
     * below handle results until another callback is set.
     */
    public IUploadInvitationCodeCallback mCallback = this;

    /**
     * All keys below live in this one private preference file; getPreferences and
     * getPreferencesEditor both open it by this name.
     */
    private static final String INVITATION_CODE_SP_NAME = "invitation_code_sp";
    private static final String INVITATION_CODE = "invitation_code";
    private static final String INVITATION_CODE_SAVE_FLAG = "invitation_code_save_flag";
    private static final String INVITATION_CODE_UPLOAD_SUCCEED_FLAG = "invitation_code_upload_succeed_flag";

    private InvitationCodeManager() {

    }

    /**
     * Double-checked creation: the unlocked null check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from each building one.
     */
    public static InvitationCodeManager inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 427, new Class[0], InvitationCodeManager.class)) {
            return (InvitationCodeManager)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 427, new Class[0], InvitationCodeManager.class);
        }

        if (instance == null) {
            synchronized (InvitationCodeManager.class) {
                if (instance == null) {
                    instance = new InvitationCodeManager();
                }
            }

        }
        return instance;
    }

    /**
     * No messages are sent to the handler; it is used only through post and postDelayed, so this
     * has nothing to do.
     */
    @Override public void handleMsg(Message msg) {

    }

    public void setEnableUploadInvitationCodeOnLogin(boolean enable) {
        enableUploadOnLogin = enable;
    }

    public boolean isWillShowInvitationDialog() {
        return willShowInvitationDialog;
    }

    public void setWillShowInvitationDialog(boolean enable) {
        willShowInvitationDialog = enable;
    }

    /**
     * Passing null restores the built-in handling by this manager instead of leaving no callback
     * at all.
     */
    public void setUploadInvitationCodeCallback(IUploadInvitationCodeCallback callback) {
        if (callback == null) {
            mCallback = this;
        } else {
            mCallback = callback;
        }
    }

    private SharedPreferences getPreferences(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 433, new Class[]{Context.class}, SharedPreferences.class)) {
            return (SharedPreferences)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 433, new Class[]{Context.class}, SharedPreferences.class);
        }

        // Returns null for a null context; the callers turn that null into their own defaults.
        return context == null ? null : context.getSharedPreferences(INVITATION_CODE_SP_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferencesEditor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 434, new Class[]{Context.class}, SharedPreferences.Editor.class)) {
            return (SharedPreferences.Editor)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 434, new Class[]{Context.class}, SharedPreferences.Editor.class);
        }

        SharedPreferences sharedPreferences = getPreferences(context);

        return sharedPreferences == null ? null : sharedPreferences.edit();
    }

    private boolean isInvitationCodeSaved(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 435, new Class[]{Context.class}, boolean.class)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 435, new Class[]{Context.class}, boolean.class);
        }

        if (context == null) {
            return false;
        }

        SharedPreferences sharedPreferences = getPreferences(context);

        // A null preference object counts as "already saved", which makes trySaveInvitationCode
        // skip the clipboard read instead of retrying.
        return sharedPreferences == null ? true : sharedPreferences.getBoolean(INVITATION_CODE_SAVE_FLAG, false);
    }

    private void markInvitationCodeSaved(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 436, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 436, new Class[]{Context.class}, void.class);
            return;
        }

        if (context != null) {
            SharedPreferences.Editor editor = getPreferencesEditor(context);
            if (editor != null) {
                editor.putBoolean(INVITATION_CODE_SAVE_FLAG, true);
                editor.commit();
            }
        }
    }

    /**
     * Writes the flag with commit(), so it is on disk before the callback runs and later
     * tryUploadInvitationCode calls return early because of it.
     */
    private void saveUploadSucceedFlag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 441, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 441, new Class[0], void.class);
            return;
        }

        SharedPreferences.Editor editor = getPreferencesEditor(Polaris.getApplication());
        editor.putBoolean(INVITATION_CODE_UPLOAD_SUCCEED_FLAG, true);
        editor.commit();
    }

    /**
     * False when preferences are unavailable, so a missing store never blocks an upload attempt.
     */
    public boolean hasUploadInvitationCodeSucceed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 440, new Class[0], boolean.class)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 440, new Class[0], boolean.class);
        }

        SharedPreferences sharedPreferences = getPreferences(Polaris.getApplication());

        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(INVITATION_CODE_UPLOAD_SUCCEED_FLAG, false);
        } else {
            return false;
        }
    }

    /**
     * Returns "" rather than null for a null context or a missing key, so callers only need
     * TextUtils.isEmpty.
     */
    public String getInvitationCode(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 431, new Class[]{Context.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 431, new Class[]{Context.class}, String.class);
        }

        if (context == null) {
            return "";
        }

        SharedPreferences sharedPreferences = getPreferences(context);

        return sharedPreferences == null ? "" : sharedPreferences.getString(INVITATION_CODE, "");
    }

    /**
     * Returns -1 for a null context or when the package lookup throws; shouldTryGetInvitationCode
     * treats any negative value as outside the window.
     */
    private long getAppFirstInstallTime(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 430, new Class[]{Context.class}, long.class)) {
            return (Long)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 430, new Class[]{Context.class}, long.class);
        }

        long time = -1;

        try {
            time = context == null ? -1L : context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Throwable e) {
            Logger.d("InvitationCodeManager", e.getMessage(), e);
        }

        return time;
    }

    /**
     * Gates the clipboard read in order: a non-null context, the install window, a logged-out
     * user, and no code saved yet. Any exception is logged and swallowed, so callers never see a
     * failure.
     */
    public void trySaveInvitationCode(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 428, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 428, new Class[]{Context.class}, void.class);
            return;
        }

        try {
            Logger.d("InvitationCodeManager", "trySaveInvitationCode");
            if (context != null && shouldTryGetInvitationCode(context)) {
                IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
                // A logged-in user is skipped, because the stored code is only uploaded by
                // onLogin.
                if (foundationDepend != null && foundationDepend.isLogin()) {
                    Logger.d("InvitationCodeManager", "has login");
                    return;
                }

                Logger.d("InvitationCodeManager", "enable get invitation code");

                if (!isInvitationCodeSaved(context)) {
                    readInvitationCodeFromClipboard(context);
                } else {
                    Logger.d("InvitationCodeManager", "has get invitation code");
                }
            }
        } catch (Throwable e) {
            Logger.d("InvitationCodeManager", e.getMessage(), e);
        }
    }

    /**
     * The setting is multiplied by 1000, so it is read as seconds. For example, a setting of 86400
     * gives 86,400,000 ms, and an install made 2 hours ago (7,200,000 ms) passes. The check also
     * fails when the feature switch is off.
     */
    private boolean shouldTryGetInvitationCode(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 429, new Class[]{Context.class}, boolean.class)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 429, new Class[]{Context.class}, boolean.class);
        }

        if (context != null && RedPacketSettingsManager.inst().isEnableGetInvitationCode()) {
            long firstInstallTime = getAppFirstInstallTime(context);

            if (firstInstallTime >= 0) {
                // only within the configured duration after first install
                long duration = System.currentTimeMillis() - firstInstallTime;
                if (duration <= (RedPacketSettingsManager.inst().getMaxGetInvitationCodeDuration() * 1000L)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reads only the first clip item, trims it and extracts a code. The saved flag is set only
     * when a code is found, so later calls within the window keep trying until the clipboard holds
     * a match. All failures are caught and logged.
     */
    private void readInvitationCodeFromClipboard(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 437, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 437, new Class[]{Context.class}, void.class);
            return;
        }

        try {
            Logger.d("InvitationCodeManager", "try get invitation code from clipboard");
            if (context != null) {
                IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
                if (foundationDepend != null && foundationDepend.clipboardEnable()) {
                    ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboardManager != null) {
                        // Going through the wrapper means a blocked privacy check yields null
                        // here, and nothing is read.
                        ClipData clipData = InvitationCodeManager$_lancet.getPrimaryClip(clipboardManager);
                        if (clipData != null) {
                            ClipData.Item item = clipData.getItemAt(0);
                            if (item != null) {
                                // An item without text makes getText return null, and the
                                // resulting exception ends up in the outer catch with nothing
                                // saved.
                                String code = item.getText().toString();

                                if (!TextUtils.isEmpty(code)) {
                                    code = findInvitationCodeFromStr(code.trim());
                                    if (!TextUtils.isEmpty(code)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("recognize_type", "cutting");
                                            // The analytics event is sent before storing, and its
                                            // failure is ignored so it cannot stop the code from
                                            // being saved.
                                            Polaris.getFoundationDepend().onEventV3("recognize_invite_code", jsonObject);
                                        } catch (Throwable t) { }
                                        Logger.d("InvitationCodeManager", "invitation code : " + code);
                                        SharedPreferences.Editor editor = getPreferencesEditor(context);
                                        editor.putString(INVITATION_CODE, code);
                                        // commit() writes synchronously, so the code is on disk
                                        // before the saved flag is set on the next line.
                                        editor.commit();

                                        // Uses the application context, but the flag goes to the
                                        // same preference file by name as the code stored above.
                                        markInvitationCodeSaved(Polaris.getApplication());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.d("InvitationCodeManager", e.getMessage(), e);
        }
    }

    /**
     * Tries the patterns from settings first, then the five built-in ones, and returns capture
     * group 1 of the first pattern that matches. For example, "copy 【AB3CD7】 now" fails the
     * numeric pattern and the built-in letter pattern returns "AB3CD7", because that class has no
     * I, O, 0 or 1. Returns "" when content is empty or nothing matches.
     */
    public String findInvitationCodeFromStr(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 438, new Class[]{String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 438, new Class[]{String.class}, String.class);
        }

        if (TextUtils.isEmpty(content)) {
            return "";
        }

        List<String> patterns = RedPacketSettingsManager.inst().getInvitationCodePatterns();

        // The patterns from settings may be absent; a fresh list still lets the built-in patterns
        // run.
        if (patterns == null) {
            patterns = new ArrayList<>();
        }

        //增加 【】中获取邀请码
        patterns.add("【([0-9]{5,})】");
        // The built-in patterns need at least five characters between matching delimiters: 【】, #,
        // @ or ¥.
        patterns.add("【([A-HJ-NP-Z2-9]{5,})】");
        patterns.add("#([A-HJ-NP-Z2-9]{5,})#");
        patterns.add("@([A-HJ-NP-Z2-9]{5,})@");
        patterns.add("¥([A-HJ-NP-Z2-9]{5,})¥");

        Matcher matcher;
        String matchStr;
        for (String pattern : patterns) {
            try {
                Logger.d("InvitationCodeManager", "patterns : " + pattern);

                // An invalid pattern from settings throws here; the catch below logs it and moves
                // on to the next pattern.
                Pattern p = Pattern.compile(pattern);
                matcher = p.matcher(content);
                List<String> result = new ArrayList<>();
                boolean found = false;

                int findCount = 0;

                // findCount stops the loop after the first match, so result holds at most one
                // entry and the first occurrence wins.
                while (findCount < 1 && matcher.find()) { // 最多只取一次
                    found = true;
                    matchStr = matcher.group(1);
                    result.add(matchStr);
                    ++findCount;
                }

                if (found && result.size() != 0) {
                    if (result.size() == 1) {
                        return result.get(0);
                    } else {
                        StringBuilder codeBuilder = new StringBuilder();
                        for (int i = 0; i < result.size(); i++) {
                            codeBuilder.append("(").append(result.get(i)).append(")");
                        }

                        return codeBuilder.toString();
                    }
                }
            } catch (Throwable t) {
                Logger.d("InvitationCodeManager", t.getMessage(), t);
            }
        }

        return "";
    }

    /**
     * Uploads one code on a worker thread and reports the outcome through
     * notifyUploadInvitationCodeResult. If the foundation dependency is null, nothing is sent and
     * no result is reported.
     */
    private class UploadInvitationCodeThread implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String invitationCode = "";
        private boolean fromRedPacket;

        @Override public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 451, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 451, new Class[0], void.class);
                return;
            }

            try {
                if (!TextUtils.isEmpty(invitationCode)) {
                    StringBuilder builder = new StringBuilder(Constants.UPLOAD_INVITE_CODE);
                    // The URL starts at Constants.UPLOAD_INVITE_CODE, gets the common parameters,
                    // then source=1, and is_from_red_packet=1 only when the flag is set.
                    UriUtils.appendCommonParams(builder, true);
                    builder.append("&source=1");

                    if (fromRedPacket) {
                        builder.append("&is_from_red_packet=1");
                    }
                    String url = builder.toString();

                    IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
                    if (foundationDepend != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("invite_code", invitationCode);
                        String result = foundationDepend.executePost(20 * 1024, url,
                                jsonObject.toString().getBytes("utf-8"), "application/json; charset=utf-8");

                        // An empty response is reported as a plain failure, which does not set the
                        // upload flag, so the code can be retried later.
                        if (TextUtils.isEmpty(result)) {
                            notifyUploadInvitationCodeResult(false);
                        } else {
                            JSONObject responseJson = new JSONObject(result);
                            // A missing err_no reads as -1, which is reported as failure without
                            // setting the flag. Any other non-zero value, for example 1001, is
                            // reported as notify(false, 1001): the flag is set and the event
                            // carries "1001".
                            int errorCode = responseJson.optInt("err_no", -1);
                            if (errorCode != 0) {
                                notifyUploadInvitationCodeResult(false, errorCode);
                            } else {
                                notifyUploadInvitationCodeResult(true);
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                // Covers encoding, network and JSON parse errors; all of them are reported as a
                // plain failure with no flag saved.
                Logger.d("InvitationCodeManager", t.getMessage(), t);

                notifyUploadInvitationCodeResult(false);
            }
        }

        public UploadInvitationCodeThread(String inviteCode) {
            this.invitationCode = inviteCode;
        }

        public UploadInvitationCodeThread(String inviteCode, boolean fromRedPacket) {
            this.fromRedPacket = fromRedPacket;
            this.invitationCode = inviteCode;
        }
    }

    /**
     * Every guard reports failure through the single-argument method, which also clears
     * willShowInvitationDialog. An earlier success, an empty code or no network stops the request
     * before anything is sent.
     */
    public void tryUploadInvitationCode(final String invitationCode, boolean fromRedPacket) {
        if (PatchProxy.isSupport(new Object[]{invitationCode, new Byte(fromRedPacket ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 439, new Class[]{String.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{invitationCode, new Byte(fromRedPacket ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 439, new Class[]{String.class, boolean.class}, void.class);
            return;
        }

        if (hasUploadInvitationCodeSucceed()) {
            notifyUploadInvitationCodeResult(false);
            return;
        }

        if (TextUtils.isEmpty(invitationCode)) {
            notifyUploadInvitationCodeResult(false);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(Polaris.getApplication())) {
            notifyUploadInvitationCodeResult(false);
            return;
        }

        ThreadPlus.submitRunnable(new UploadInvitationCodeThread(invitationCode, fromRedPacket));
    }

    /**
     * Passes -1 as "no server error code", so the flag is not set and no event is sent, and then
     * drops the pending dialog on failure.
     */
    public void notifyUploadInvitationCodeResult(final boolean succeed) {
        if (PatchProxy.isSupport(new Object[]{new Byte(succeed ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 442, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(succeed ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 442, new Class[]{boolean.class}, void.class);
            return;
        }

        notifyUploadInvitationCodeResult(succeed, -1);
        if (!succeed) {
            willShowInvitationDialog = false;
        }
    }

    /**
     * The flag is set on success and also on any server error code other than -1, so a code the
     * server rejected is not uploaded again. The callback is posted to the main handler, and the
     * event is sent only when a callback is set.
     */
    public void notifyUploadInvitationCodeResult(final boolean succeed, final int errCode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(succeed ? (byte)1 : (byte)0), new Integer(errCode)}, this, changeQuickRedirect, false, 443, new Class[]{boolean.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(succeed ? (byte)1 : (byte)0), new Integer(errCode)}, this, changeQuickRedirect, false, 443, new Class[]{boolean.class, int.class}, void.class);
            return;
        }

        if (succeed || errCode != -1) {
            saveUploadSucceedFlag();
        }

        if (mCallback != null) {
            handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 449, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 449, new Class[0], void.class);
                        return;
                    }

                    // mCallback is read again when the runnable runs, so a callback replaced or
                    // cleared in the meantime decides what happens.
                    if (mCallback != null) {
                        if (succeed) {
                            mCallback.onUploadInvitationCodeSuccess();
                        } else {
                            mCallback.onUploadInvitationCodeError();
                        }
                    }
                }
            });

            // log event: invite_code_submit
            if (errCode != -1 || succeed) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("enter_from", "auto");
                    jsonObject.put("recognize_type", "cutting");
                    if (succeed) {
                        jsonObject.put("is_succ", "succ");
                    } else {
                        // A failure records the server error code as text instead of "succ".
                        jsonObject.put("is_succ", String.valueOf(errCode));
                    }
                    Polaris.getFoundationDepend().onEventV3("invite_code_submit", jsonObject);
                } catch (Throwable t) {

                }
            }
        }
    }

    public void setBeforeLoginActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 444, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 444, new Class[]{Activity.class}, void.class);
            return;
        }

        if (activity == null) {
            beforeLoginActivity = null;
        } else {
            beforeLoginActivity = new WeakReference<>(activity);
        }
    }

    /**
     * Queues the dialog through PolarisDialogManager rather than showing it, so the dialog manager
     * decides when it appears; no Activity is needed here.
     */
    @Override public void onUploadInvitationCodeSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 447, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 447, new Class[0], void.class);
            return;
        }

        PolarisDialogConfig config = new PolarisDialogConfig(null);
        config.setType(PolarisDialogType.INVITATION_CDOE);
        PolarisDialogManager.inst().addWillingShowDialog(config);
    }

    @Override public void onUploadInvitationCodeError() {
        beforeLoginActivity = null;
    }

    /**
     * The upload runs 300 ms later on the main handler, and tryUploadInvitationCode then hands the
     * network work to ThreadPlus.
     */
    private void scheduleUploadInvitationCode(final String invitationCode) {
        if (PatchProxy.isSupport(new Object[]{invitationCode}, this, changeQuickRedirect, false, 445, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{invitationCode}, this, changeQuickRedirect, false, 445, new Class[]{String.class}, void.class);
            return;
        }

        if (enableUploadOnLogin){
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 450, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 450, new Class[0], void.class);
                        return;
                    }

                    tryUploadInvitationCode(invitationCode, false);
                }
            }, 300);
        }
    }

    /**
     * Reads the stored code and stops when none is stored or an earlier upload already set the
     * flag. Otherwise it schedules the upload and marks the dialog as expected before the result
     * arrives.
     */
    public void onLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 446, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 446, new Class[0], void.class);
            return;
        }

        String invitationCode = getInvitationCode(Polaris.getApplication());

        if (TextUtils.isEmpty(invitationCode)) {
            beforeLoginActivity = null;
            return;
        }

        if (hasUploadInvitationCodeSucceed()) {
            beforeLoginActivity = null;
            return;
        }

        scheduleUploadInvitationCode(invitationCode);

        willShowInvitationDialog = true;
    }

    /**
     * Returns true only when the dialog was actually shown. It needs a current Activity that is
     * neither finishing nor destroyed, and Activity.isDestroyed exists only from API 17, hence the
     * version check.
     */
    public boolean tryShowInvitationCodeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 448, new Class[0], boolean.class)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 448, new Class[0], boolean.class);
        }

        boolean shown = false;
        Activity activity = Polaris.getCurActivity();

        if (activity == null) {
            return shown;
        }

        if (activity.isFinishing()) {
            return shown;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return shown;
        }

        Dialog dialog = new InvitationCodeRedPacketDialog(activity);
        // The dialog cannot be dismissed by tapping outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        shown = true;

        return shown;
    }
}
