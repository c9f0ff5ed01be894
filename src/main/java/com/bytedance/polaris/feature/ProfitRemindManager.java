/*
 * Fetches a profit-reminder config in the background, caches its background image on external
 * storage, and queues a dialog for it through PolarisDialogManager. tryFetchProfitRemindConfig
 * checks the stored next-update time and the mIsFetching flag before submitting
 * GetProfitRemindConfigRunnable. That runnable reports back through mHandler: message 0 carries
 * the config, and message 1 marks any failure. handleMsg runs on the main looper, clears
 * mIsFetching and passes a successful config to the dialog manager. showProfitRemindDialog shows a
 * ProfitRemindDialog for a given config and stores that config's next timestamp, which the fetch
 * check reads.
 */
package com.bytedance.polaris.feature;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.base.PolarisSettings;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.dialog.PolarisDialogConfig;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.dialog.PolarisDialogType;
import com.bytedance.polaris.feature.ui.ProfitRemindDialog;
import com.bytedance.polaris.model.ProfitRemindConfig;
import com.ss.android.ugc.core.image.BaseImageManager;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import org.json.JSONObject;

public class ProfitRemindManager implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static ProfitRemindManager sInstance;
    /**
     * Config of the last dialog request; set only by showProfitRemindDialog.
     */
    private ProfitRemindConfig mConfig;
    public final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Set when a fetch is submitted and cleared in handleMsg when the worker's message arrives, so
     * tryFetchProfitRemindConfig does not submit again while one is pending.
     */
    private volatile boolean mIsFetching = false;
    private ProfitRemindDialog dialog;


    public ProfitRemindConfig getConfig() {
        return mConfig;
    }

    public static ProfitRemindManager inst() {
        // When a patch is installed for this method, PatchProxy runs it instead of the body below;
        // every method in this file opens with the same guard.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 491, new Class[0], ProfitRemindManager.class)) {
            return (ProfitRemindManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 491, new Class[0], ProfitRemindManager.class);
        }
        if (sInstance == null) {
            synchronized (ProfitRemindManager.class) {
                if (sInstance == null) {
                    sInstance = new ProfitRemindManager();
                }
            }
        }
        return sInstance;
    }

    public void tryFetchProfitRemindConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 492, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 492, new Class[0], Void.TYPE);
            return;
        }
        if (mIsFetching) {
            return;
        }

        // The stored value is in seconds, hence the factor of 1000; for example a stored 500
        // blocks fetching until currentTimeMillis reaches 500000, and the default 0 allows a fetch
        // at once.
        long nextUpdateTime = PolarisSettings.inst().getLong("last_update_profit_remind_config_time", 0);
        if (System.currentTimeMillis() >= (nextUpdateTime * 1000)) {

            mIsFetching = true;
            ThreadPlus.submitRunnable(new GetProfitRemindConfigRunnable());
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 493, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 493, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        // Cleared for both message kinds, so a failed fetch does not block the next try.
        mIsFetching = false;
        switch (msg.what) {
            case 0: {
                Object object = msg.obj;
                if(object != null && object instanceof ProfitRemindConfig) {
                    ProfitRemindConfig config = (ProfitRemindConfig)object;
                    PolarisDialogConfig dialogConfig = new PolarisDialogConfig(config);
                    dialogConfig.setType(PolarisDialogType.PROFIT_REMIND);
                    PolarisDialogManager.inst().addWillingShowDialog(dialogConfig);
                }
            }
                break;
            // Failure needs nothing beyond clearing mIsFetching above.
            case 1: {
            }
            break;
        }
    }

    /**
     * Returns true only when a dialog is shown; returns false for a null config, a dialog already
     * showing, no usable current activity, no foundation dependency, or a config whose mIsPopUp is
     * false.
     */
    public boolean showProfitRemindDialog(ProfitRemindConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 494, new Class[]{ProfitRemindConfig.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, 494, new Class[]{ProfitRemindConfig.class}, Boolean.TYPE);
        }
        if(config == null) return false;
        if(dialog != null && dialog.isShowing()) {
            return false;
        }

        final Activity context = Polaris.getCurActivity();
        // isDestroyed is called only on API 17 and above, where Activity has it.
        if (context == null || context.isFinishing()
                || (Build.VERSION.SDK_INT >= 17 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed())
                || Polaris.getFoundationDepend() == null)
            return false;

        // mConfig is stored even when mIsPopUp is false and nothing is shown.
        this.mConfig = config;
        if(this.mConfig.mIsPopUp) {
            dialog = new ProfitRemindDialog(context);
            dialog.show();
            // Writes the server's next timestamp under the key tryFetchProfitRemindConfig reads,
            // so no new fetch starts before that time.
            PolarisSettings.inst().putVal("last_update_profit_remind_config_time", config.mNextTs);
            return true;
        }
        return false;
    }


    /**
     * Worker for one fetch; every outcome ends with a message to mHandler so handleMsg can clear
     * mIsFetching.
     */
    class GetProfitRemindConfigRunnable implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 495, new Class[0], Void.TYPE)){
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,false,495,new Class[0],Void.TYPE);
                return;
            }
            try {
                String url = Constants.GET_PROFIT_REMIND_CONFIG;
                boolean fetchSuccess = false;

                IPolarisFoundationDepend depend = Polaris.getFoundationDepend();
                // Throwing here routes a missing dependency to the catch, which sends failure
                // message 1.
                if(depend == null) throw new RuntimeException();

                StringBuilder builder = new StringBuilder(url);
                UriUtils.appendCommonParams(builder, true);
                String json = depend.executeGet(280, builder.toString());
                // A null or malformed body makes the JSONObject constructor throw, which also ends
                // in message 1.
                JSONObject result = new JSONObject(json);
                int openStatus = result.optInt("err_no", -1);
                if( openStatus == 0) {
                    JSONObject dataJson = result.optJSONObject("data");
                    ProfitRemindConfig config = ProfitRemindConfig.extract(dataJson);
                    if(dataJson != null) {
                        // The suffix is the text after the last dot of the image URL, so a URL
                        // ending in bg.png gives png; with no dot, lastIndexOf returns -1 and the
                        // whole URL is used.
                        String suffix = config.mBgUrl.substring(config.mBgUrl.lastIndexOf(".") + 1);
                        BaseImageManager imageManager = new BaseImageManager(Polaris.getApplication());
                        // The cache key is the MD5 hex of the image URL, so the same URL maps to
                        // the same cached file across fetches.
                        String key = DigestUtils.md5Hex(config.mBgUrl);

                        String localPath = imageManager.getImagePath(key, suffix);
                        String file_name = imageManager.getImageName(key, suffix);
                        String file_dir = imageManager.getImageDir(file_name);
                        boolean hasCache = false;
                        // Without writable storage hasCache stays false, so the config is not
                        // delivered and message 1 is sent.
                        if(imageManager.isSdcardWritable()) {
                            File file = new File(localPath);
                            hasCache = file.isFile() && file.exists();
                            try {
                                File fileDir = new File(file_dir);
                                if(!fileDir.exists()) {
                                    fileDir.mkdirs();
                                }
                            }
                            catch (Throwable e) {
                            }

                            if(!hasCache) {
                                // Downloads into file_dir under file_name with a size limit of 5 *
                                // 1024 * 1000 = 5120000 bytes; a reported success counts only if
                                // localPath is now a file.
                                hasCache = Polaris.getFoundationDepend() != null && Polaris.getFoundationDepend().downloadBigFile(config.mBgUrl, 5 * 1024 * 1000, file_dir, file_name);
                                if(hasCache) {
                                    hasCache = file.isFile();
                                }
                            }
                        }

                        // The config is delivered as message 0 only when the image is cached, with
                        // mLocalFilePath pointing at it.
                        if(hasCache) {
                            fetchSuccess = true;
                            config.mLocalFilePath = localPath;
                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = config;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

                // Covers a non-zero err_no, a missing data object and an uncached image, so each
                // of these still reaches handleMsg as message 1.
                if(!fetchSuccess) {
                    mHandler.sendEmptyMessage(1);
                }


            } catch (Throwable throwable) {
                mHandler.sendEmptyMessage(1);
            }
        }
    }
}
