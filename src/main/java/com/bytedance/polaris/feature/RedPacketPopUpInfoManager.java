/*
 * Fetches a red-packet popup description for one location key, stores its image locally, and shows
 * it as a dialog whose click opens a Polaris page, a host page or login. getPopUpInfo throttles
 * and checks preconditions, then PopUpInfoThread fetches the JSON and image off the main thread
 * and posts the parsed info as message 1 to mHandler, where handleMsg passes it to the
 * PopUpListener. showMineRedPacketActivityDialog, called separately, builds the dialog and wires a
 * PopUpClickListener to it. When login is needed, mPendingOpenUrl and mAccountRefreshCallback
 * carry the redirect URL across the login flow.
 */
package com.bytedance.polaris.feature;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.depend.IPolarisAccountRefreshCallback;
import com.bytedance.polaris.depend.IPolarisBusinessDepend;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.model.RedPacketPopUpInfo;
import com.bytedance.polaris.ui.RedPacketActivityDialog;
import com.ss.android.ugc.core.image.BaseImageManager;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.Logger;
import com.bytedance.polaris.utils.RedPacketApiUtils;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class RedPacketPopUpInfoManager implements WeakHandler.IHandler {
    /**
     * Redirect slot passed to PatchProxy by the outer class's methods; when PatchProxy.isSupport
     * is false, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PopUpListener popUpListener;
    /**
     * Sent as the key query parameter; an empty key makes getPopUpInfo return without a request.
     */
    public String mLocationKey;
    /**
     * Bound to the main looper so that results posted from PopUpInfoThread reach handleMsg and the
     * listener on the UI thread.
     */
    public final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Time of the last request attempt in milliseconds; starting at 0 lets the first call pass the
     * one-minute check.
     */
    private long lastRequestTime = 0;
    public RedPacketActivityDialog mRedPacketActivityDialog;
    /**
     * Redirect URL saved when a click needs login first; reset to empty once the account callback
     * has opened it.
     */
    public String mPendingOpenUrl = null;
    /**
     * Handed to openLogin by PopUpClickListener so that a successful login continues to the URL
     * the user clicked.
     */
    public IPolarisAccountRefreshCallback mAccountRefreshCallback = new IPolarisAccountRefreshCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAccountRefresh(boolean refreshed) {
            if (PatchProxy.isSupport(new Object[]{new Byte(refreshed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 589, new Class[]{boolean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(refreshed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 589, new Class[]{boolean.class}, Void.TYPE);
            } else {
                // Opens the saved URL only when refreshed is true; a false refresh leaves it
                // stored, so a later successful refresh still opens it.
                if (refreshed && !TextUtils.isEmpty(mPendingOpenUrl)) {
                    Polaris.startPolaris(Polaris.getCurActivity(), mPendingOpenUrl, true);
                    // Clearing stops the same URL from being opened again on a later refresh.
                    mPendingOpenUrl = "";
                }
            }
        }
    };

    public RedPacketPopUpInfoManager(String key, PopUpListener listener) {
        this.mLocationKey = key;
        this.popUpListener = listener;
    }

    public void getPopUpInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 584, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 584, new Class[0], Void.TYPE);
            return;
        }
        long curTime = System.currentTimeMillis();
        // request at most once a minute
        if (InvitationCodeManager.inst().isWillShowInvitationDialog() || curTime - lastRequestTime < 60 * 1000) {
            return;
        }
        // Stamped before the application, network and key checks, so a call that fails them still
        // blocks further attempts for a minute.
        lastRequestTime = System.currentTimeMillis();
        Application application = Polaris.getApplication();
        if (application == null || !NetworkUtils.isNetworkAvailable(application) || TextUtils.isEmpty(mLocationKey)) {
            return;
        }
        // The request and image download run on a ThreadPlus worker; results come back only
        // through mHandler.
        ThreadPlus.submitRunnable(new PopUpInfoThread(application));
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 583, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 583, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        // Only what == 1 is handled, which PopUpInfoThread sends with a RedPacketPopUpInfo as obj;
        // other messages are ignored.
        switch (msg.what) {
            case 1:
                if (msg.obj instanceof RedPacketPopUpInfo) {
                    if (popUpListener != null) {
                        popUpListener.onPopUpInfoReady((RedPacketPopUpInfo) msg.obj);
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when a new dialog was created and shown. It returns false for null info,
     * info.popUp false, a dialog already showing, a missing, finishing or destroyed activity, or
     * no foundation depend.
     */
    public boolean showMineRedPacketActivityDialog(final RedPacketPopUpInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 585, new Class[]{RedPacketPopUpInfo.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 585, new Class[]{RedPacketPopUpInfo.class}, Boolean.TYPE));
        }
        if (info == null || !info.popUp) {
            return false;
        }
        if (mRedPacketActivityDialog == null || !mRedPacketActivityDialog.isShowing()) {
            Activity activity = Polaris.getCurActivity();
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on
            // isFinishing alone.
            if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return false;
            }

            // Replaces any earlier dialog reference that is no longer showing; the click listener
            // reads this field to dismiss the dialog.
            mRedPacketActivityDialog = new RedPacketActivityDialog(activity);
            final IPolarisFoundationDepend depend = Polaris.getFoundationDepend();
            if (depend == null) {
                return false;
            }

            // The listener holds this manager, so its click can dismiss mRedPacketActivityDialog
            // and store mPendingOpenUrl.
            mRedPacketActivityDialog.setPopUpInfo(info, new PopUpClickListener(this, info, depend));
            mRedPacketActivityDialog.show();
            if (info.isInviteFriend()) {
                depend.onEventV3("invite_friend_guide_show", null);
            }
            // Sends a POST to popUpPostUrl in the background; the result is not awaited and does
            // not change the return value.
            ThreadPlus.submitRunnable(new PostUrlThread(info.popUpPostUrl));

            return true;
        }
        return false;
    }

    public interface PopUpListener {
        void onPopUpInfoReady(RedPacketPopUpInfo info);
    }

    /**
     * Non-static so it can read mLocationKey and post to mHandler of the owning manager.
     */
    private class PopUpInfoThread implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;

        public PopUpInfoThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 590, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 590, new Class[0], Void.TYPE);
                return;
            }
            try {
                // The URL is built as base, then common params, then key and page; for key abc the
                // tail reads &key=abc&page=my_tabs.
                StringBuilder url = new StringBuilder(Constants.REDPACKET_POPUP_INFO);
                UriUtils.appendCommonParams(url, true);
                url.append("&key=").append(mLocationKey);
                url.append("&page=my_tabs");
                IPolarisFoundationDepend depend = Polaris.getFoundationDepend();
                String data = "";
                if (depend != null) {
                    // Without a foundation depend, data stays empty, the JSONObject constructor
                    // throws, and the catch ends the run with no message.
                    data = depend.executeGet(20 * 1024, url.toString());
                }
                JSONObject json = new JSONObject(data);
                if (RedPacketApiUtils.isApiSuccess(json)) {
                    JSONObject popUpData = json.optJSONObject("data");
                    if (popUpData != null) {
                        RedPacketPopUpInfo popUpInfo = RedPacketPopUpInfo.extract(popUpData);

                        // Only when UriUtils.isHttpUrl accepts imageUrl is the image handled;
                        // otherwise nothing is posted and the listener is not called for this
                        // info.
                        if (UriUtils.isHttpUrl(popUpInfo.imageUrl)) {

                            boolean success = false;
                            // The extension is the text after the last dot, such as png for
                            // .../banner.png; with no dot, lastIndexOf gives -1 and the whole URL
                            // is used.
                            String ext = popUpInfo.imageUrl.substring(popUpInfo.imageUrl.lastIndexOf(".") + 1);
                            BaseImageManager imageManager = new BaseImageManager(context);
                            // The MD5 hex of the URL names the cached file, so the same image URL
                            // maps to the same local path and is reused.
                            String imageKey = DigestUtils.md5Hex(popUpInfo.imageUrl);
                            String imagePath = imageManager.getImagePath(imageKey, ext);
                            String name = imageManager.getImageName(imageKey, ext);
                            String path = imageManager.getImageDir(name);

                            // When storage is not writable, success stays false and the info is
                            // dropped.
                            if (imageManager.isSdcardWritable()) {
                                File file = new File(imagePath);
                                // An existing file counts as already downloaded, so no network
                                // call is made.
                                if (file.isFile()) {
                                    success = true;
                                } else {
                                    // Downloads into directory path under name, passing 5000 *
                                    // 1024 = 5,120,000 as the size argument.
                                    success = depend.downloadBigFile(popUpInfo.imageUrl, 5000 * 1024, path, name);
                                    if (success) {
                                        // A reported success still counts only if the file now
                                        // exists at imagePath.
                                        success = file.isFile();
                                    }
                                }
                            }

                            if (success) {
                                // Records the local file path on the info before it is handed to
                                // the main thread.
                                popUpInfo.localUri = imagePath;
                                Message msg = mHandler.obtainMessage(1);
                                msg.obj = popUpInfo;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                // Any failure in the request, the parsing or the download is only logged, and no
                // message is sent.
                Logger.d(throwable);
            }
        }
    }

    /**
     * Static because it needs only the URL; it POSTs with an empty parameter list and ignores both
     * the response and any error.
     */
    private static class PostUrlThread implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String url;

        PostUrlThread(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 591, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 591, new Class[0], Void.TYPE);
                return;
            }
            try {
                IPolarisFoundationDepend depend = Polaris.getFoundationDepend();
                StringBuilder builder = new StringBuilder(url);
                UriUtils.appendCommonParams(builder, true);
                String postUrl = builder.toString();
                if (depend != null)
                    depend.executePost(20 * 1024, postUrl, new ArrayList());
            } catch (Throwable t) {

            }
        }
    }

    /**
     * Click handler for the popup dialog; it keeps the manager, the info shown and the depend
     * captured when the dialog was built.
     */
    public static class PopUpClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        final RedPacketPopUpInfoManager manager;
        final RedPacketPopUpInfo info;
        final IPolarisFoundationDepend depend;

        PopUpClickListener(RedPacketPopUpInfoManager manager, RedPacketPopUpInfo info, IPolarisFoundationDepend depend) {
            this.manager = manager;
            this.info = info;
            this.depend = depend;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 586, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 586, new Class[]{View.class}, Void.TYPE);
            } else {
                // Goes through the static dispatch helper, which calls handleDialogClick and then
                // logs the view click.
                RedPacketPopUpInfoManager$PopUpClickListener$_lancet.dispatchDialogClick(this, view);
            }
        }

        final void handleDialogClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 587, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 587, new Class[]{View.class}, Void.TYPE);
            } else {
                // With no current activity the whole click is ignored, including the dismissal
                // below.
                Activity activity = Polaris.getCurActivity();
                if (activity != null) {
                    try {
                        JSONObject params = new JSONObject();
                        params.put("enter_from", "mine_pop");
                        // activity_name is stage for stage popups and the info's destination
                        // otherwise; a failure here is logged and does not stop navigation.
                        params.put("activity_name", info.isStage() ? "stage" : info.destination);
                        depend.onEventV3("click_invite_friend", params);
                    } catch (Throwable t) {
                        Logger.d(t);
                    }

                    String redirectUrl = info.redirectUrl;
                    // Logged-in users go straight to the redirect: Polaris URLs open through
                    // startPolaris and any other URL through the business depend's startHost,
                    // which is skipped when that depend is null.
                    if (depend.isLogin()) {
                        if (Polaris.isPolarisUrl(redirectUrl)) {
                            Polaris.startPolaris(activity, redirectUrl, true);
                        } else {
                            IPolarisBusinessDepend businessDepend = Polaris.getBusinessDepend();
                            if (businessDepend != null) {
                                businessDepend.startHost(Polaris.getCurActivity(), redirectUrl);
                            }
                        }
                    } else {
                        try {
                            // Saved before openLogin so that mAccountRefreshCallback can open it
                            // once the refresh reports success.
                            manager.mPendingOpenUrl = redirectUrl;
                            depend.openLogin(Polaris.getCurActivity(), "all", (String) null, (String) null, (String) null, manager.mAccountRefreshCallback);
                        } catch (Throwable t) {
                            Logger.d(t);
                        }
                    }

                    // The dialog is closed and PolarisDialogManager is told, whichever navigation
                    // branch ran.
                    if (manager.mRedPacketActivityDialog != null) {
                        manager.mRedPacketActivityDialog.dismiss();
                        PolarisDialogManager.inst().onDialogClose(false, false);
                    }
                }

            }
        }

    }
}
