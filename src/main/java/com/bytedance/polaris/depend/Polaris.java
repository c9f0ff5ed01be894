/*
 * Static entry point for the Polaris reward feature. init copies the dependencies and options out
 * of a PolarisConfig into static fields, registers a lifecycle listener that tracks the resumed
 * activity, and runs the device-registration refresh; calls that read the foundation dependency
 * without a null check need init to have run first. The startPolaris overloads all funnel into the
 * five-argument URL version. That version decorates the URL and then opens it in
 * PolarisBrowserActivity, in React Native, or in a fallback web page. Most other methods forward
 * to singleton managers for red packets, sign state, tabs, invitation codes and tasks. Every
 * method first lets PatchProxy run a patched version and returns early when one applies.
 */
package com.bytedance.polaris.depend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.RedPacketSettingsManager;
import com.bytedance.polaris.base.PolarisSettings;
import com.bytedance.polaris.browser.PolarisBrowserActivity;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.feature.GetInviteAnnounceRunnable;
import com.bytedance.polaris.feature.GetShareDetailRunnable;
import com.bytedance.polaris.feature.GetTaskListRunnable;
import com.bytedance.polaris.feature.GetTaskStatsManager;
import com.bytedance.polaris.feature.InvitationCodeManager;
import com.bytedance.polaris.feature.MineRedPacketManager;
import com.bytedance.polaris.feature.PolarisTabManager;
import com.bytedance.polaris.feature.PreCheckSpamManager;
import com.bytedance.polaris.feature.ReadAwardManager;
import com.bytedance.polaris.feature.RedPacketActivity;
import com.bytedance.polaris.feature.RedPacketConfirmManager;
import com.bytedance.polaris.feature.RedPacketManager;
import com.bytedance.polaris.feature.TaskAwardManager;
import com.bytedance.polaris.feature.UserSignStateManager;
import com.bytedance.polaris.model.PolarisTab;
import com.bytedance.polaris.model.ReadAward;
import com.bytedance.polaris.model.RedPacket;
import com.bytedance.polaris.model.UserInfoEntity;
import com.bytedance.polaris.model.UserSignState;
import com.bytedance.polaris.model.WebBundle;
import com.bytedance.polaris.model.WidgetEntity;
import com.bytedance.polaris.ui.ScoreExplanationDialog;
import com.bytedance.polaris.utils.PolarisUtils;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields and methods are static; callers use the class directly and never an instance.
 */
public class Polaris {
    public static final int VERSION_CODE = 200;

    /**
     * The Application passed to init. The lint suppression covers keeping a Context in a static
     * field.
     */
    @SuppressLint("StaticFieldLeak")
    private static Application application;
    /**
     * These three fields and the dependency fields below stay null until init copies them from
     * PolarisConfig; the getters return whatever init stored.
     */
    private static UrlConfig urlConfig;
    private static IPolarisBusinessDepend businessDepend;
    private static IPolarisFoundationDepend foundationDepend;
    private static IPolarisShareDepend shareDepend;
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in the outer class so that a
     * loaded patch can replace a method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // React Module
    private static IPolarisReactModule reactModule;
    private static boolean fullScreen;
    /**
     * Only init sets this, and no code here sets it back to false.
     */
    private static boolean initialized;

    /**
     * Returns null until init has run; the other getters below behave the same way.
     */
    public static IPolarisBusinessDepend getBusinessDepend() {
        return businessDepend;
    }

    public static IPolarisFoundationDepend getFoundationDepend() {
        return foundationDepend;
    }

    public static IPolarisShareDepend getShareDepend() {
        return shareDepend;
    }

    public static Application getApplication() {
        return application;
    }

    public static UrlConfig getUrl() {
        return urlConfig;
    }

    public static boolean isFullScreen() {
        return fullScreen;
    }

    public static boolean isInit() {
        return initialized;
    }

    /**
     * Opens a URL without auto-uploading the invitation code and without extras, through the
     * overload chain.
     */
    public static void startPolaris(Context context, String url, boolean isCredits) {
        // Guard pattern used throughout: when the patch hook supports this method, accessDispatch
        // runs the patched code with the boxed arguments (booleans become Byte 1 or 0) and the
        // original body is skipped.
        if (PatchProxy.isSupport(new Object[]{context, url, new Byte(isCredits ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 345, new Class[]{Context.class, String.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, url, new Byte(isCredits ? (byte) 1 : (byte) 0)}, null,
                    changeQuickRedirect, true, 345, new Class[]{Context.class, String.class, boolean.class}, void.class);
            return;
        }
        startPolaris(context, url, isCredits, false);
    }

    /**
     * @param isCredits 是否需要添加公共参数
     */
    public static void startPolaris(Context context, String url, boolean isCredits, boolean autoUploadInvitationCode) {
        if (PatchProxy.isSupport(new Object[]{context, url, new Byte(isCredits ? (byte) 1 : (byte) 0),
                new Byte(autoUploadInvitationCode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 347,
                new Class[]{Context.class, String.class, boolean.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, url, new Byte(isCredits ? (byte) 1 : (byte) 0),
                    new Byte(autoUploadInvitationCode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 347,
                    new Class[]{Context.class, String.class, boolean.class, boolean.class}, void.class);
            return;
        }
        // Passes null extras, so the final overload adds no Bundle to the launched intent.
        startPolaris(context, url, isCredits, autoUploadInvitationCode, null);
    }

    /**
     * @param isCredits 是否需要添加公共参数
     */
    public static void startPolaris(Context context, String url, boolean isCredits, boolean autoUploadInvitationCode, Bundle extras) {
        // Final overload, reached from every URL-based overload. It decorates the URL, then takes
        // one of two routes. Http URLs open directly in PolarisBrowserActivity. Polaris-scheme
        // URLs go through React Native or the webview handler. Any other URL starts nothing.
        if (PatchProxy.isSupport(new Object[]{context, url, new Byte(isCredits ? (byte) 1 : (byte) 0),
                new Byte(autoUploadInvitationCode ? (byte) 1 : (byte) 0), extras}, null, changeQuickRedirect, true, 348,
                new Class[]{Context.class, String.class, boolean.class, boolean.class, Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, url, new Byte(isCredits ? (byte) 1 : (byte) 0),
                    new Byte(autoUploadInvitationCode ? (byte) 1 : (byte) 0), extras}, null, changeQuickRedirect, true, 348,
                    new Class[]{Context.class, String.class, boolean.class, boolean.class, Bundle.class}, void.class);
            return;
        }
        // Empty URL or null context: returns without launching anything.
        if (StringUtils.isEmpty(url) || context == null) {
            return;
        }

        // The URL is rewritten before it is parsed, so both the Uri and the http test below see
        // the decorated URL, not the caller's.
        url = appendCommonParam(url, isCredits);

        Uri uri = Uri.parse(url);
        boolean isOriginHttpUrl = UriUtils.isHttpUrl(url);

        // Http branch: the intent is built here, and query parameters of the decorated URL set its
        // extras.
        if (isOriginHttpUrl) {
            Intent intent = new Intent(context, PolarisBrowserActivity.class);
            // Added unconditionally in this branch, so the launch also works from an Application
            // or Service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // On Android N and later the data Uri may be swapped for the one returned by the
            // FileProvider helper. The return value is ignored because setData changes the intent
            // itself.
            Polaris$_lancet.setDataWithFileProvider(intent, uri);
            int swipeMode = UriUtils.getIntNumber(uri, "swipe_mode", 2);

            intent.putExtra("swipe_mode", swipeMode);

            // Re-adds the flag for non-Activity contexts. The flag is already set in this branch,
            // so the flag set is unchanged.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            PolarisBrowserActivity.applyBrowserBtnStyleToIntent(intent, uri);

            // The extra is written only when the flag is true. A false request leaves the key
            // absent rather than storing false.
            if (autoUploadInvitationCode && intent != null) {
                intent.putExtra("auto_upload_invitation_code", autoUploadInvitationCode);
            }

            // Extras go in last, so on a key clash they override what was put above. For example,
            // extras holding swipe_mode=0 replace the value read from the URL.
            if (extras != null) {
                intent.putExtras(extras);
            }

            context.startActivity(intent);
        } else if (isPolarisUrl(url)) {
            // React Native URLs are first offered to React Native. Only when that does not open
            // them does the bundle's fallback URL go to the webview path.
            if (UriUtils.isPolarisReactNativeUrl(url)) {
                IPolarisBundle bundle = parseBundle(uri);
                // tryOpenWithReactNative returns true only after the module opened the page. A
                // false result, such as React Native being switched off, leads on to the fallback.
                if (bundle == null || tryOpenWithReactNative(context, bundle)) {
                    return;
                }
                String fallBackUrl = bundle.getFallBackUrl();
                // Without a fallback URL a React Native page that could not open shows nothing.
                if (StringUtils.isEmpty(fallBackUrl)) {
                    return;
                }
                // The fallback URL replaces the parsed Uri as it is, without passing through
                // appendCommonParam.
                uri = Uri.parse(fallBackUrl);
            }

            // PolarisBrowserActivity builds the intent from the Uri; a null result means nothing
            // is launched.
            Intent intent = PolarisBrowserActivity.handleWebviewBrowser(context, uri);

            if (intent != null) {
                // Unlike the http branch, NEW_TASK is added here only when the context is not an
                // Activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                if (autoUploadInvitationCode && intent != null) {
                    intent.putExtra("auto_upload_invitation_code", autoUploadInvitationCode);
                }

                if (extras != null) {
                    intent.putExtras(extras);
                }

                context.startActivity(intent);
            }
        }
    }


    /**
     * Guard for the listener methods of the treasure-box countdown.
     */
    private static void checkMainThread() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 335, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 335, new Class[0], void.class);
            return;
        }
        // Looper comparison by identity. A background thread without a Looper has myLooper() null,
        // which also differs from the main looper, so it throws too.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("该方法不能在子线程里面调用");
        }
    }

    /**
     * Returns the activity most recently resumed, as recorded by the lifecycle callback. Null
     * before any activity has resumed or once the weak reference is cleared.
     */
    public static Activity getCurActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 373, new Class[0], Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 373,
                    new Class[0], Activity.class);
        }
        return mCurActivity == null ? null : mCurActivity.get();
    }

    /**
     * Returns whatever tab data PolarisTabManager currently holds; this does not trigger a
     * refresh.
     */
    public static PolarisTab getPolarisTab() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 342, new Class[0], PolarisTab.class)) {
            return (PolarisTab) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 342,
                    new Class[0], PolarisTab.class);
        }
        return PolarisTabManager.inst().getPolarisTab();
    }

    public static WidgetEntity getAnnounce() {
        return null;
    }

    /**
     * Delegates to the sign-state manager, which also serves refreshTreasureBoxTime and the
     * countdown listeners.
     */
    public static long getTreasureBoxAvailableCountDownTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 337, new Class[0], long.class)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 337, new Class[0],
                    long.class)).longValue();
        }
        return UserSignStateManager.inst().getTreasureBoxAvailableCountDownTime();
    }

    /**
     * Reads a persisted flag from PolarisSettings; false when the key was never written.
     */
    public static boolean hasShownRedPacketDialog() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 383, new Class[0], boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 383,
                    new Class[0], boolean.class)).booleanValue();
        }
        return PolarisSettings.inst().getBoolean("key_redpacket_guide_has_show", false);
    }

    public static boolean hasSignIn() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 336, new Class[0], boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 336,
                    new Class[0], boolean.class)).booleanValue();
        }
        return UserSignStateManager.inst().hasSignIn();
    }

    /**
     * Same storage as hasShownRedPacketDialog, under a separate key; false until set.
     */
    public static boolean isDismissRedPacketDialogByUser() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 384, new Class[0], boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 384,
                    new Class[0], boolean.class)).booleanValue();
        }
        return PolarisSettings.inst().getBoolean("key_redpacket_guide_dismiss_by_user", false);
    }

    /**
     * True only when the foundation dependency exists, reports the main activity as current, and
     * reports the task tab visible. False before init.
     */
    public static boolean isTaskTab() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 374, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 374,
                    new Class[0], boolean.class);
        }
        boolean bTaskTab = false;

        IPolarisFoundationDepend foundationDepend = getFoundationDepend();
        if (foundationDepend != null && foundationDepend.isMainActivity()) {
            bTaskTab = foundationDepend.isTaskTabVisible();
        }

        return bTaskTab;
    }

    /**
     * Needs init to have run, because the foundation dependency is used without a null check.
     * Without a device id no dialogs are requested.
     */
    public static void onTabChange() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 375, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 375, new Class[0], void.class);
            return;
        }
        if (!TextUtils.isEmpty(getFoundationDepend().getDeviceId())) {
            PolarisDialogManager.inst().requestPolarisDialogs();
            // Dialogs are requested first and then shown over the tracked activity, which may be
            // null if none has resumed yet.
            PolarisDialogManager.inst().tryShowWindows(getCurActivity());
        }
    }

    /**
     * Both the host's switch and the module must agree. No dependency, a disabled switch, a
     * missing module or an unavailable module each give false.
     */
    public static boolean isReactNativeAvailable() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 352, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 352, new Class[0],
                    boolean.class);
        }
        IPolarisFoundationDepend foundationDepend = getFoundationDepend();
        if (foundationDepend == null || !foundationDepend.isRnOpen()) {
            return false;
        }

        return reactModule != null && reactModule.available();
    }

    /**
     * Runs after an account change. It drops cached red-packet data and then refreshes three kinds
     * of data, forcing the treasure-box refresh only when the user changed.
     */
    public static void onAccountRefresh() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 372, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 372, new Class[0], void.class);
            return;
        }
        // The cache is cleared before the refreshes below, so listeners never see the previous
        // user's red-packet data mixed with the new one.
        MineRedPacketManager.inst().clear();
        IPolarisFoundationDepend polarisFoundationDepend = getFoundationDepend();
        boolean force = true;
        if (polarisFoundationDepend != null) {
            // Forced refresh unless the ids compare equal with ==. Example: previous id 100 and
            // current id 100 give force false; a switch from 100 to 200 gives force true. With no
            // foundation dependency, force stays true.
            if (polarisFoundationDepend.getUserId() == UserSignStateManager.inst().getPreUserId()) {
                force = false;
            }
        }
        refreshTreasureBoxTime(null, force);
        // User info and tab are always force-refreshed, with no callback; results reach the
        // registered listeners through their managers.
        refreshUserInfo(true, null);
        refreshPolarisTab(true, null);
        // The invitation-code manager is told about a login only when the dependency reports a
        // logged-in user.
        if (polarisFoundationDepend != null && polarisFoundationDepend.isLogin()) {
            InvitationCodeManager.inst().onLogin();
        }
    }

    /**
     * Also called from init. Needs the foundation dependency set and does nothing until the device
     * id is non-empty. After registration, a later call actually performs the refreshes.
     */
    public static void onDeviceRegister() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 376, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 376, new Class[0], void.class);
            return;
        }
        if (!TextUtils.isEmpty(getFoundationDepend().getDeviceId())) {
            RedPacketSettingsManager.inst().fetchSettings();
            PolarisDialogManager.inst().requestPolarisDialogs();
            // Goes to the manager directly with force true, skipping the refreshTreasureBoxTime
            // wrapper but with the same effect as refreshTreasureBoxTime(null, true).
            UserSignStateManager.inst().refreshTreasureBoxTime(null, true);
            refreshPolarisTab(true, null);
        }
    }

    /**
     * 添加红包确认回调
     */
    public static void addConfirmCallback(RedPacketConfirmCallback callback) {
        // Registers with RedPacketConfirmManager, the same manager that confirm and
        // removeConfirmCallback use.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 358,
                new Class[]{RedPacketConfirmCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 358,
                    new Class[]{RedPacketConfirmCallback.class}, void.class);
            return;
        }
        RedPacketConfirmManager.inst().addCallback(callback);
    }

    /**
     * 添加宝箱倒计时刷新监听
     */
    public static void addOnTreasureBoxRefreshListener(OnTreasureBoxRefreshListener
                                                               listener) {
        // Must be called on the main thread; checkMainThread throws IllegalStateException
        // otherwise.
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 333,
                new Class[]{OnTreasureBoxRefreshListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 333,
                    new Class[]{OnTreasureBoxRefreshListener.class}, void.class);
            return;
        }
        checkMainThread();

        UserSignStateManager.inst().addOnTreasureBoxRefreshListener(listener);
    }

    public static void addPolarisTabRefreshListener(IPolarisCallback<PolarisTab> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 340,
                new Class[]{IPolarisCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 340,
                    new Class[]{IPolarisCallback.class}, void.class);
            return;
        }
        // Registers with PolarisTabManager, which refreshPolarisTab and onAccountRefresh drive.
        PolarisTabManager.inst().addClient(callback);
    }

    public static void addRedPacketCallback(RedPacketCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 364,
                new Class[]{RedPacketCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 364,
                    new Class[]{RedPacketCallback.class}, void.class);
            return;
        }
        RedPacketManager.inst().addCallback(callback);
    }

    /**
     * Registers with MineRedPacketManager, the same manager that refreshUserInfo drives and
     * onAccountRefresh clears.
     */
    public static void addUserInfoRefreshListener(IPolarisCallback<UserInfoEntity>
                                                          callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 343,
                new Class[]{IPolarisCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 343,
                    new Class[]{IPolarisCallback.class}, void.class);
            return;
        }
        MineRedPacketManager.inst().addClient(callback);
    }

    public static void confirm(String unique) {
        if (PatchProxy.isSupport(new Object[]{unique}, null, changeQuickRedirect, true, 357, new Class[]{String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{unique}, null, changeQuickRedirect, true, 357,
                    new Class[]{String.class}, void.class);
            return;
        }
        // The unique string is forwarded unchanged; what it is matched against is decided by
        // RedPacketConfirmManager.
        RedPacketConfirmManager.inst().confirm(unique);
    }

    public static void getInviteAnnounce(IPolarisCallback<JSONObject> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 382,
                new Class[]{IPolarisCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 382,
                    new Class[]{IPolarisCallback.class}, void.class);
            return;
        }
        // Runs on a ThreadPlus thread, so the callback may be invoked off the main thread.
        ThreadPlus.submitRunnable(new GetInviteAnnounceRunnable(callback));
    }

    /**
     * Used by startPolaris and appendCommonParam to accept non-http URLs; the check itself is
     * UriUtils'.
     */
    public static boolean isPolarisUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 353, new Class[]{String.class},
                boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 353,
                    new Class[]{String.class}, boolean.class)).booleanValue();
        }
        return UriUtils.isPolarisUrl(url);
    }

    public static void removeConfirmCallback(RedPacketConfirmCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 359,
                new Class[]{RedPacketConfirmCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 359,
                    new Class[]{RedPacketConfirmCallback.class}, void.class);
            return;
        }
        RedPacketConfirmManager.inst().removeCallback(callback);
    }

    /**
     * 移除宝箱倒计时刷新监听
     */
    public static void removeOnTreasureBoxRefreshListener(OnTreasureBoxRefreshListener
                                                                  listener) {
        // Main-thread check as for adding, so add and remove run on the same thread.
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 334,
                new Class[]{OnTreasureBoxRefreshListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 334,
                    new Class[]{OnTreasureBoxRefreshListener.class}, void.class);
            return;
        }
        checkMainThread();


        UserSignStateManager.inst().removeOnTreasureBoxRefreshListener(listener);
    }

    public static void removePolarisTabRefreshListener(IPolarisCallback<PolarisTab> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 341,
                new Class[]{IPolarisCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 341,
                    new Class[]{IPolarisCallback.class}, void.class);
            return;
        }
        PolarisTabManager.inst().removeClient(callback);
    }

    public static void removeRedPacket(int groupId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(groupId)}, null, changeQuickRedirect, true, 367,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(groupId)}, null, changeQuickRedirect, true, 367,
                    new Class[]{int.class}, void.class);
            return;
        }
        // Forwards the id to RedPacketManager.
        RedPacketManager.inst().removeRedPacket(groupId);
    }

    public static void removeRedPacketCallback(RedPacketCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 365,
                new Class[]{RedPacketCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 365,
                    new Class[]{RedPacketCallback.class}, void.class);
            return;
        }
        RedPacketManager.inst().removeCallback(callback);
    }

    public static void removeUserInfoRefreshListener(IPolarisCallback<UserInfoEntity>
                                                             callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 344,
                new Class[]{IPolarisCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, 344,
                    new Class[]{IPolarisCallback.class}, void.class);
            return;
        }
        MineRedPacketManager.inst().removeClient(callback);
    }

    /**
     * A null activity is ignored; otherwise a new dialog is built and shown each call.
     */
    public static void showScoreExplanationDialog(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 377,
                new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 377,
                    new Class[]{Activity.class}, void.class);
            return;
        }
        if (activity != null) {
            new ScoreExplanationDialog(activity).show();
        }
    }

    /**
     * Hands the whole JSON object to PolarisSettings, which the flag getters above also read.
     */
    public static void tryUpdateAppSetting(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, true, 331,
                new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect, true, 331,
                    new Class[]{JSONObject.class}, void.class);
            return;
        }
        PolarisSettings.inst().tryUpdateAppSetting(jsonObject);
    }

    /**
     * Asks the React Native module to parse the Uri first and wraps the Uri in a WebBundle when
     * there is no module or it returns null. Outside a patch the result is therefore never null.
     */
    private static IPolarisBundle parseBundle(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, 350, new Class[]{Uri.class},
                IPolarisBundle.class)) {
            return (IPolarisBundle) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, 350,
                    new Class[]{Uri.class}, IPolarisBundle.class);
        }
        IPolarisBundle bundle = null;
        if (reactModule != null) {
            bundle = reactModule.parseUrl(uri);
        }
        if (bundle == null) {
            bundle = new WebBundle(uri);
        }

        return bundle;
    }

    /**
     * Asks RedPacketManager for a red packet it already holds in memory; no request is made.
     */
    public static RedPacket getMemRedPacketByType(int packetType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(packetType)}, null, changeQuickRedirect, true, 366,
                new Class[]{int.class}, RedPacket.class)) {
            return (RedPacket) PatchProxy.accessDispatch(new Object[]{new Integer(packetType)}, null,
                    changeQuickRedirect, true, 366, new Class[]{int.class}, RedPacket.class);
        }
        return RedPacketManager.inst().getMemoryRedPacketByType(packetType);
    }

    /**
     * Setup order matters. After the config check it copies dependencies, validates and starts the
     * React Native module, registers the lifecycle listener, then runs onDeviceRegister, which
     * reads the foundation dependency copied above.
     */
    public static void init(PolarisConfig polarisConfig) {
        if (PatchProxy.isSupport(new Object[]{polarisConfig}, null, changeQuickRedirect, true, 330,
                new Class[]{PolarisConfig.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{polarisConfig}, null, changeQuickRedirect, true, 330,
                    new Class[]{PolarisConfig.class}, void.class);
            return;
        }
        // Checks the config before any static field is written.
        PolarisConfig.ensureNonNull(polarisConfig, "config");

        initialized = true;
        Polaris.application = polarisConfig.application;
        Polaris.foundationDepend = polarisConfig.foundationDepend;
        Polaris.businessDepend = polarisConfig.businessDepend;
        Polaris.shareDepend = polarisConfig.shareDepend;
        fullScreen = polarisConfig.fullScreen;
        reactModule = polarisConfig.reactModule;
        Polaris.urlConfig = polarisConfig.urlConfig;

        if (reactModule != null) {
            // A module version below 1, for example 0, raises VersionMismatchError. By then every
            // static field, including reactModule, already holds the config's values and the
            // listener is not yet registered.
            if (reactModule.getVersion() < 1) {
                throw new VersionMismatchError("polaris-reactnative versionCode mismatch");
            } else {
                reactModule.init();
            }
        }
        // From here on each resumed activity is recorded in mCurActivity and may trigger the
        // dialog checks.
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        // Must follow the field assignments: onDeviceRegister uses getFoundationDepend without a
        // null check.
        onDeviceRegister();

        // Uses the stored Application, which was assigned above.
        InvitationCodeManager.inst().trySaveInvitationCode(application);
    }

    public static void getTaskStats(String extra, final IPolarisCallback<JSONObject> callback) {
        if (PatchProxy.isSupport(new Object[]{extra, callback}, null, changeQuickRedirect, true, 379,
                new Class[]{String.class, IPolarisCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{extra, callback}, null, changeQuickRedirect, true, 379,
                    new Class[]{String.class, IPolarisCallback.class}, void.class);
            return;
        }
        // Forwards the extra string and callback unchanged.
        GetTaskStatsManager.inst().getTaskStats(extra, callback);
    }

    public static void preCheckSpam(String spamType, final IPolarisCallback<JSONObject> callback) {
        if (PatchProxy.isSupport(new Object[]{spamType, callback}, null, changeQuickRedirect, true, 378,
                new Class[]{String.class, IPolarisCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{spamType, callback}, null, changeQuickRedirect, true, 378,
                    new Class[]{String.class, IPolarisCallback.class}, void.class);
            return;
        }
        // Forwards to PreCheckSpamManager with the spam type string as given.
        PreCheckSpamManager.inst().preCheck(spamType, callback);
    }

    public static void getShareAward(long groupId, OnAwardListener listener) {
        if (PatchProxy.isSupport(new Object[]{new Long(groupId), listener}, null, changeQuickRedirect, true, 371,
                new Class[]{long.class, OnAwardListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Long(groupId), listener}, null, changeQuickRedirect, true, 371,
                    new Class[]{long.class, OnAwardListener.class}, void.class);
            return;
        }
        // The share reward goes through ReadAwardManager, unlike getReadAward, which builds its
        // request through getAwardByTaskId.
        ReadAwardManager.inst().getShareAward(groupId, listener);
    }

    public static void getTaskList(final String polarisPage, IPolarisCallback<JSONObject> callback) {
        if (PatchProxy.isSupport(new Object[]{polarisPage, callback}, null, changeQuickRedirect, true, 380,
                new Class[]{String.class, IPolarisCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{polarisPage, callback}, null, changeQuickRedirect, true, 380,
                    new Class[]{String.class, IPolarisCallback.class}, void.class);
            return;
        }
        // Runs on a ThreadPlus thread, like getInviteAnnounce, so the callback may run off the
        // main thread.
        ThreadPlus.submitRunnable(new GetTaskListRunnable(callback, polarisPage));
    }

    public static void refreshPolarisTab(boolean force, IPolarisCallback<PolarisTab> callback) {
        if (PatchProxy.isSupport(new Object[]{new Byte(force ? (byte) 1 : (byte) 0), callback}, null,
                changeQuickRedirect, true, 339, new Class[]{boolean.class, IPolarisCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(force ? (byte) 1 : (byte) 0), callback}, null,
                    changeQuickRedirect, true, 339, new Class[]{boolean.class, IPolarisCallback.class}, void.class);
            return;
        }
        // The manager takes the callback first and the force flag second, the reverse of this
        // method's order.
        PolarisTabManager.inst().refreshPolarisTab(callback, force);
    }

    public static void refreshTreasureBoxTime(IPolarisCallback<UserSignState> client, boolean force) {
        if (PatchProxy.isSupport(new Object[]{client, new Byte(force ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 332, new Class[]{IPolarisCallback.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{client, new Byte(force ? (byte) 1 : (byte) 0)}, null,
                    changeQuickRedirect, true, 332, new Class[]{IPolarisCallback.class, boolean.class}, void.class);
            return;
        }
        // Callers elsewhere in this class pass a null client and rely on registered listeners.
        UserSignStateManager.inst().refreshTreasureBoxTime(client, force);
    }

    public static void refreshUserInfo(boolean force, @Nullable IPolarisCallback<UserInfoEntity>
            client) {
        if (PatchProxy.isSupport(new Object[]{new Byte(force ? (byte) 1 : (byte) 0), client}, null,
                changeQuickRedirect, true, 338, new Class[]{boolean.class, IPolarisCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(force ? (byte) 1 : (byte) 0), client}, null,
                    changeQuickRedirect, true, 338, new Class[]{boolean.class, IPolarisCallback.class}, void.class);
            return;
        }
        // The client may be null; MineRedPacketManager receives client first, then force.
        MineRedPacketManager.inst().refreshMineRedpacket(client, force);
    }

    public static void tryUploadInvitationCode(String invitationCode, boolean resend) {
        if (PatchProxy.isSupport(new Object[]{invitationCode, new Byte(resend ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 363, new Class[]{String.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{invitationCode, new Byte(resend ? (byte) 1 : (byte) 0)}, null,
                    changeQuickRedirect, true, 363, new Class[]{String.class, boolean.class}, void.class);
            return;
        }
        // The resend flag goes to InvitationCodeManager unchanged.
        InvitationCodeManager.inst().tryUploadInvitationCode(invitationCode, resend);
    }

    /**
     * Adds parameters to http URLs and Polaris URLs; other URLs come back unchanged, and so does
     * an empty one. Http URLs are wrapped whole. For a Polaris URL the embedded target URL is
     * extracted, wrapped, and written back into the outer URL.
     */
    private static String appendCommonParam(String originUrl, boolean isCredits) {
        if (PatchProxy.isSupport(new Object[]{originUrl, new Byte(isCredits ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 349, new Class[]{String.class, boolean.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{originUrl, new Byte(isCredits ? (byte) 1 : (byte) 0)},
                    null, changeQuickRedirect, true, 349, new Class[]{String.class, boolean.class}, String.class);
        }
        if (!StringUtils.isEmpty(originUrl)) {
            Uri uri = Uri.parse(originUrl);
            boolean isOriginHttpUrl = UriUtils.isHttpUrl(originUrl);
            // isPolaris is true for every http URL as well as for Polaris-scheme ones.
            boolean isPolaris = isOriginHttpUrl || isPolarisUrl(originUrl);
            if (isPolaris) {
                if (!isOriginHttpUrl) {
                    // The query flag can only turn isCredits on. For example, a Polaris URL
                    // carrying should_append_common_param=true with isCredits false ends up with
                    // common parameters. Http URLs never read this flag.
                    isCredits |= uri.getBooleanQueryParameter("should_append_common_param", false);
                }

                String targetUrl = isOriginHttpUrl ? originUrl :
                        UriUtils.getPolarisOriginUrl(uri);

                // isCredits chooses between the two wrappers; exactly one is applied.
                if (isCredits) {
                    targetUrl = UriUtils.wrapCommonParam(targetUrl);
                } else {
                    targetUrl = UriUtils.wrapPolarisParam(targetUrl);
                }

                // Http URLs are replaced by the wrapped URL; Polaris URLs keep their outer form
                // with the inner URL swapped.
                originUrl = isOriginHttpUrl ? targetUrl : UriUtils.replaceOriginUrl(originUrl, targetUrl);
            }
        }
        return originUrl;
    }

    /**
     * Returns false for a null context, a null bundle or React Native being unavailable; otherwise
     * returns the module's answer. startPolaris falls back to the web page on false.
     */
    private static boolean tryOpenWithReactNative(Context context, IPolarisBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{context, bundle}, null, changeQuickRedirect, true, 351,
                new Class[]{Context.class, IPolarisBundle.class}, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, bundle}, null, changeQuickRedirect, true,
                    351, new Class[]{Context.class, IPolarisBundle.class}, boolean.class)).booleanValue();
        }
        if (context == null || bundle == null || !isReactNativeAvailable()) {
            return false;
        }

        // reactModule is non-null here because isReactNativeAvailable returned true only with a
        // module present.
        return reactModule.openWithReactNative(context, bundle);
    }

    /**
     * Both getReadAward overloads funnel into this, wrapping their listener in a callback.
     */
    public static void getAwardByTaskId(String taskId, IPolarisCallback<JSONObject> callback, JSONObject extraInfo) {
        if (PatchProxy.isSupport(new Object[]{taskId, callback, extraInfo}, null, changeQuickRedirect, true, 370,
                new Class[]{String.class, IPolarisCallback.class, JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{taskId, callback, extraInfo}, null, changeQuickRedirect, true, 370,
                    new Class[]{String.class, IPolarisCallback.class, JSONObject.class}, void.class);
            return;
        }
        TaskAwardManager.inst().getAwardByTaskId(taskId, callback, extraInfo);
    }

    public static void getShareDetail(String sharePage, String shareChannel, IPolarisCallback<JSONObject> callback) {
        if (PatchProxy.isSupport(new Object[]{sharePage, shareChannel, callback}, null, changeQuickRedirect, true, 381,
                new Class[]{String.class, String.class, IPolarisCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{sharePage, shareChannel, callback}, null, changeQuickRedirect, true,
                    381, new Class[]{String.class, String.class, IPolarisCallback.class}, void.class);
            return;
        }
        // Submitted to ThreadPlus, so the callback may run on a background thread.
        ThreadPlus.submitRunnable(new GetShareDetailRunnable(callback, sharePage, shareChannel));
    }

    /**
     * Page-type shortcut: passes supportRN false and appendCommonParam true.
     */
    public static void startPolaris(Context context, @PageType int pageType, String extra) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(pageType), extra}, null, changeQuickRedirect, true,
                354, new Class[]{Context.class, int.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(pageType), extra}, null, changeQuickRedirect,
                    true, 354, new Class[]{Context.class, int.class, String.class}, void.class);
            return;
        }
        startPolaris(context, pageType, extra, false, true);
    }

    /**
     * Request without a source, without requiring login and without a login callback.
     */
    public static void tryGetRedPacket(int packetType, int packetId, boolean fromShortVideo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(packetType), new Integer(packetId),
                new Byte(fromShortVideo ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 362,
                new Class[]{int.class, int.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(packetType), new Integer(packetId),
                    new Byte(fromShortVideo ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 362,
                    new Class[]{int.class, int.class, boolean.class}, void.class);
            return;
        }
        RedPacketManager.inst().getRedPicket(packetType, packetId, fromShortVideo, "", false, null);
    }

    /**
     * 带来源的领红包
     */
    public static void tryGetRedPacket(int packetType, int groupId, boolean fromShortVideo, String source, boolean needLogin) {
        // Same as the shorter overload but with the caller's source and login requirement; the
        // login callback stays null.
        if (PatchProxy.isSupport(new Object[]{new Integer(packetType), new Integer(groupId),
                new Byte(fromShortVideo ? (byte) 1 : (byte) 0), source, new Byte(needLogin ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 360,
                new Class[]{int.class, int.class, boolean.class, String.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(packetType), new Integer(groupId),
                    new Byte(fromShortVideo ? (byte) 1 : (byte) 0), source, new Byte(needLogin ? (byte) 1 : (byte) 0)},
                    null, changeQuickRedirect, true, 360,
                    new Class[]{int.class, int.class, boolean.class, String.class, boolean.class}, void.class);
            return;
        }
        RedPacketManager.inst().getRedPicket(packetType, groupId, fromShortVideo, source, needLogin, null);
    }

    /**
     * 带来源和登录回调的领红包
     */
    public static void tryGetRedPacket(int packetType, int groupId, boolean fromShortVideo, String source, boolean needLogin, IPolarisLoginCallback loginCallback) {
        // Full form, and the one the two shorter overloads mirror in their own manager calls.
        if (PatchProxy.isSupport(new Object[]{new Integer(packetType), new Integer(groupId),
                new Byte(fromShortVideo ? (byte) 1 : (byte) 0), source, new Byte(needLogin ? (byte) 1 : (byte) 0),
                loginCallback}, null, changeQuickRedirect, true, 361,
                new Class[]{int.class, int.class, boolean.class, String.class, boolean.class,
                        IPolarisLoginCallback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(packetType), new Integer(groupId),
                    new Byte(fromShortVideo ? (byte) 1 : (byte) 0), source, new Byte(needLogin ? (byte) 1 : (byte) 0),
                    loginCallback}, null, changeQuickRedirect, true, 361,
                    new Class[]{int.class, int.class, boolean.class, String.class, boolean.class,
                            IPolarisLoginCallback.class}, void.class);
            return;
        }
        RedPacketManager.inst().getRedPicket(packetType, groupId, fromShortVideo, source, needLogin, loginCallback);
    }

    /**
     * Wraps the group id in an extra JSON object and uses the JSON-based overload. Example:
     * groupId 123 produces {"gid":123}.
     */
    public static void getReadAward(String taskId, long groupId, boolean fromFeeds, OnAwardListener listener) {
        if (PatchProxy.isSupport(new Object[]{taskId, new Long(groupId), new Byte(fromFeeds ? (byte) 1 : (byte) 0),
                listener}, null, changeQuickRedirect, true, 369,
                new Class[]{String.class, long.class, boolean.class, OnAwardListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{taskId, new Long(groupId), new Byte(fromFeeds ? (byte) 1 : (byte) 0),
                    listener}, null, changeQuickRedirect, true, 369,
                    new Class[]{String.class, long.class, boolean.class, OnAwardListener.class}, void.class);
            return;
        }
        JSONObject extra = new JSONObject();
        // The catch only satisfies the checked exception. A non-null key with a long value does
        // not trigger it, so extra always holds gid.
        try {
            extra.put("gid", groupId);
        } catch (JSONException e) {
        }
        getReadAward(taskId, fromFeeds, extra, listener);
    }

    /**
     * Requests the award by task id and turns the JSON reply into a ReadAward for the listener.
     * The listener may be null; the request is still sent and the replies are then dropped.
     */
    public static void getReadAward(final String taskId, final boolean fromFeeds, final JSONObject extra, final OnAwardListener listener) {
        if (PatchProxy.isSupport(new Object[]{taskId, new Byte(fromFeeds ? (byte) 1 : (byte) 0), extra, listener}, null,
                changeQuickRedirect, true, 368,
                new Class[]{String.class, boolean.class, JSONObject.class, OnAwardListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{taskId, new Byte(fromFeeds ? (byte) 1 : (byte) 0), extra, listener},
                    null, changeQuickRedirect, true, 368,
                    new Class[]{String.class, boolean.class, JSONObject.class, OnAwardListener.class}, void.class);
            return;
        }
        // Any exception thrown while making the request is swallowed, and the listener is then not
        // notified.
        try {
            getAwardByTaskId(taskId, new IPolarisCallback<JSONObject>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFailed(int errCode, String errMsg) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect,
                            false, 386, new Class[]{int.class, String.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect,
                                false, 386, new Class[]{int.class, String.class}, void.class);
                        return;
                    }
                    // Failure codes and messages pass through to the listener unchanged.
                    if (listener != null) {
                        listener.onAwardError(errCode, errMsg);
                    }
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 385,
                            new Class[]{JSONObject.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 385,
                                new Class[]{JSONObject.class}, void.class);
                        return;
                    }
                    if (listener != null) {
                        // A reply that ReadAward.extract cannot turn into an award is reported as
                        // error -1 with an empty message rather than as success.
                        ReadAward readAward = ReadAward.extract(jsonObject);
                        if (readAward == null) {
                            listener.onAwardError(-1, "");
                        } else {
                            listener.onAwardSuccess(readAward);
                        }
                    }
                }
            }, extra);
        } catch (Throwable t) {
        }
    }

    /**
     * Builds the page URL from the page type and extra.
     */
    public static void startPolaris(Context context, @PageType int pageType, String extra,
                                    boolean supportRN, boolean appendCommonParam) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(pageType), extra,
                new Byte(supportRN ? (byte) 1 : (byte) 0), new Byte(appendCommonParam ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 356,
                new Class[]{Context.class, int.class, String.class, boolean.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(pageType), extra,
                    new Byte(supportRN ? (byte) 1 : (byte) 0), new Byte(appendCommonParam ? (byte) 1 : (byte) 0)}, null,
                    changeQuickRedirect, true, 356,
                    new Class[]{Context.class, int.class, String.class, boolean.class, boolean.class}, void.class);
            return;
        }
        // The appendCommonParam argument is used only by PolarisUtils.getWebPageUrl when building
        // the URL; startPolaris then runs the result through appendCommonParam with isCredits
        // false.
        String url = PolarisUtils.getWebPageUrl(pageType, extra, appendCommonParam);
        // The 4-argument startPolaris overload is called without the invitation-code upload flag.
        startPolaris(context, url, false, false);
    }

    /**
     * Source-only retention: the annotation marks page-type int parameters for tools and is not
     * kept in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
    }

    /**
     * Bundle variant: auto-upload off, with the bundle merged into the launched intent as extras.
     */
    public static void startPolaris(Context context, String url, boolean isCredits, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{context, url, new Byte(isCredits ? (byte) 1 : (byte) 0), bundle}, null,
                changeQuickRedirect, true, 346, new Class[]{Context.class, String.class, boolean.class, Bundle.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, url, new Byte(isCredits ? (byte) 1 : (byte) 0), bundle},
                    null, changeQuickRedirect, true, 346,
                    new Class[]{Context.class, String.class, boolean.class, Bundle.class}, void.class);
            return;
        }
        startPolaris(context, url, isCredits, false, bundle);
    }

    /**
     * Written on each activity resume and read by getCurActivity. The weak reference lets an
     * activity be collected after it is gone.
     */
    public static WeakReference<Activity> mCurActivity;

    /**
     * Only onActivityResumed does work; the other callbacks are empty.
     */
    private static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 387,
                    new Class[]{Activity.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 387,
                        new Class[]{Activity.class}, void.class);
                return;
            }
            // The activity is recorded before the early return below, so even a RedPacketActivity
            // becomes the current activity.
            if (activity != null) {
                mCurActivity = new WeakReference<>(activity);
            }
            // Skips the dialog work for RedPacketActivity and while the device id is still empty.
            // It needs the foundation dependency, which init sets before registering this
            // listener.
            if (activity instanceof RedPacketActivity || TextUtils.isEmpty(getFoundationDepend().getDeviceId())) {
                return;
            }
            // On each qualifying resume, dialogs are requested and shown over this activity, and
            // the invitation code is saved through its Application.
            PolarisDialogManager.inst().requestPolarisDialogs();
            PolarisDialogManager.inst().tryShowWindows(activity);
            InvitationCodeManager.inst().trySaveInvitationCode(activity.getApplication());
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Calls the 5-argument overload with the caller's supportRN flag and appendCommonParam true.
     */
    public static void startPolaris(Context context, @PageType int pageType, String extra, boolean supportRN) {
        // Same page-type path as the three-argument shortcut, with the caller's supportRN flag.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(pageType), extra,
                new Byte(supportRN ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 355,
                new Class[]{Context.class, int.class, String.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(pageType), extra,
                    new Byte(supportRN ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 355,
                    new Class[]{Context.class, int.class, String.class, boolean.class}, void.class);
            return;
        }
        startPolaris(context, pageType, extra, supportRN, true);
    }
}
