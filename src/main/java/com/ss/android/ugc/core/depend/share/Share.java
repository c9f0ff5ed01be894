/*
 * Declares the sharing service, which covers text, image-and-text, generic and screenshot shares
 * to a named channel, along with per-channel item lists, availability checks and wrapping of share
 * URLs. The share calls take Action or Runnable arguments for their outcomes. Besides those
 * callbacks, some calls return a boolean, and shareScreenshot returns a dialog handle.
 */
package com.ss.android.ugc.core.depend.share;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.IShareScreenShotDialog;

import io.reactivex.functions.Action;

import java.util.List;

public interface Share {

    void init();

    void shareText(Activity activity, String scene, String channel, String shareContent,
        String channelId, Action onSuccess, Action onFailed);

    boolean shareImageAndText(FragmentActivity activity, String scene, String channel,
        IShareAble shareAble, boolean focus,
        Action onSuccess, Action onFailed);

    boolean share(Activity activity, String shareId, IShareAble shareAble, String scene,
        String channel, Action onSuccess, Action onFailed);

    IShareScreenShotDialog shareScreenshot(FragmentManager fragmentManager, String scene,
        String channel, int asl, int asw, String picurl, String pictureUrl,
        String shareChannelId, Runnable run1, Runnable run2);

    IApkShareLet apkShareLet();

    List<IShareItem> getShareList(String channel);

    boolean isShareAvailable(String channel);

    /**
     * Differs from isShareAvailable only in also taking an Activity along with the channel.
     */
    boolean checkShareAvailable(Activity activity, String channel);

    String getWrapShareUrl(IShareAble shareAble, String channelId);


}
