/*
 * Implements Share with a fixed platform list and share calls that return at once. Each of
 * shareText, shareImageAndText and share runs its failure action, when one is given, and never its
 * success action; the boolean ones return false. The availability checks return false, the
 * screenshot share returns null and the APK share is unavailable. getWrapShareUrl is the only
 * method that builds a value from its input.
 */
package com.ss.android.ugc.share;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.ss.android.ugc.core.depend.share.IApkShareLet;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.share.ShareUtils;
import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.IShareScreenShotDialog;
import com.ss.android.ugc.core.rxutils.RxUtil;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.share.platform.SharePlatform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Action;

/**
 * The app's share service. The platforms (WeChat, Moments, QQ, Qzone, Weibo) are offered on the
 * share panel, but the platforms' share SDKs are outside services that are not joined here: a
 * share to a platform is not started, and its failure action runs.
 */
public class ShareService implements Share {
    /**
     * The same unmodifiable list is returned for every channel, so callers that need to change it
     * must copy it first.
     */
    private final List<IShareItem> platforms;

    public ShareService() {
        List<IShareItem> list = new ArrayList<>();
        // The order of these additions is the order of the platform row on the share panel.
        list.add(new SharePlatform(R.string.ahj, R.drawable.s0, "weixin", "weixin"));
        list.add(new SharePlatform(R.string.share_moments, R.drawable.s0, "weixin_moment", "weixin_moment"));
        list.add(new SharePlatform(R.string.ab7, R.drawable.ru, "qq", "qq"));
        list.add(new SharePlatform(R.string.share_qzone, R.drawable.ru, "qzone", "qzone"));
        list.add(new SharePlatform(R.string.ahf, R.drawable.s2, "weibo", "weibo"));
        platforms = Collections.unmodifiableList(list);
    }

    @Override
    public void init() {
    }

    /**
     * Returns false so the boolean share methods report that nothing was started.
     */
    private static boolean notStarted(Action onFailed) {
        if (onFailed != null) {
            RxUtil.run(onFailed);
        }
        return false;
    }

    @Override
    public void shareText(Activity activity, String scene, String channel, String shareContent, String channelId, Action onSuccess, Action onFailed) {
        notStarted(onFailed);
    }

    @Override
    public boolean shareImageAndText(FragmentActivity activity, String scene, String channel, IShareAble shareAble, boolean focus, Action onSuccess, Action onFailed) {
        return notStarted(onFailed);
    }

    @Override
    public boolean share(Activity activity, String shareId, IShareAble shareAble, String scene, String channel, Action onSuccess, Action onFailed) {
        return notStarted(onFailed);
    }

    /**
     * The screenshot share needs a platform SDK too: there is no dialog to give.
     */
    @Override
    public IShareScreenShotDialog shareScreenshot(FragmentManager fragmentManager, String scene, String channel, int asl, int asw, String picurl, String pictureUrl, String shareChannelId, Runnable run1, Runnable run2) {
        // Callers get null here and must handle it.
        return null;
    }

    @Override
    public IApkShareLet apkShareLet() {
        // A new instance is returned on each call; it reports the APK share as unavailable, and
        // shareApk does nothing.
        return new IApkShareLet() {
            @Override
            public boolean isApkShareAvailable() {
                return false;
            }

            @Override
            public void shareApk(Activity activity) {
            }
        };
    }

    @Override
    public List<IShareItem> getShareList(String channel) {
        return platforms;
    }

    @Override
    public boolean isShareAvailable(String channel) {
        return false;
    }

    @Override
    public boolean checkShareAvailable(Activity activity, String channel) {
        return false;
    }

    @Override
    public String getWrapShareUrl(IShareAble shareAble, String channelId) {
        // A null content gives an empty string; otherwise ShareUtils builds the address from the
        // content's target URL and the channel id.
        return shareAble == null ? "" : ShareUtils.getShareUrl(shareAble.getShareTargetUrl(), channelId);
    }
}
