/*
 * Builds and shows a share dialog for a web page. share() wraps the page's share info, adds a
 * copy-link action when that info has a url, and adds a report action when the last object given
 * to updateShareObject has "dislike" true. The share object is read when share() runs and again
 * when the report action runs, so updateShareObject must come before share() for the report entry
 * to appear.
 */
package com.ss.android.ugc.browser.live.share;

import android.app.Activity;
import android.text.TextUtils;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.ShareableLiveWeb;
import com.ss.android.ugc.core.share.IShareDialog;
import com.ss.android.ugc.core.share.IShareDialogHelper;
import com.ss.android.ugc.core.share.LiveWebShareInfo;
import com.ss.android.ugc.core.shorturl.IShortUrlService;
import com.ss.android.ugc.core.utils.ClipPrimaryUtil;
import com.ss.android.ugc.live.report.ReportActivity;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The share panel of a web page: the page's share info goes to the chosen platform (the panel
 * shares it through the share service, so the given Share is not needed here), the copy link
 * action copies its (short) link, and an ad page (share object with "dislike") can be reported.
 */
public class LiveWebShareHandler {
    private final Activity activity;
    private final IShareDialogHelper shareDialogHelper;
    private final IUserCenter userCenter;
    private final IShortUrlService shortUrlService;
    /**
     * Null until updateShareObject is called; null or lacking "dislike" means no report action is
     * offered.
     */
    private JSONObject shareObject;

    public LiveWebShareHandler(Activity activity, IShareDialogHelper shareDialogHelper, Share share, IUserCenter userCenter, IShortUrlService shortUrlService) {
        this.activity = activity;
        this.shareDialogHelper = shareDialogHelper;
        this.userCenter = userCenter;
        this.shortUrlService = shortUrlService;
    }

    public void updateShareObject(JSONObject shareObject) {
        this.shareObject = shareObject;
    }

    public void share(final LiveWebShareInfo shareInfo, final String source) {
        if (activity == null || shareDialogHelper == null) {
            return;
        }
        // Without share info the dialog is shown through showOnlyAction below, so only its actions
        // (such as an ad page's report entry) appear.
        final IShareAble shareAble = shareInfo != null ? new ShareableLiveWeb(shareInfo) : null;
        IShareDialog dialog = shareDialogHelper.build(activity, shareAble).setSource(source);
        if (shareAble != null) {
            dialog.addIf(!TextUtils.isEmpty(shareInfo.getUrl()), ShareAction.COPY_LINK, () -> copyLink(shareInfo.getUrl()));
        }
        // optBoolean gives false for a missing key, and the null check comes first, so reportAd is
        // only reachable when shareObject is non-null.
        final boolean dislike = shareObject != null && shareObject.optBoolean("dislike");
        dialog.addIf(dislike, ShareAction.REPORT, this::reportAd);
        if (shareAble == null) {
            dialog.showOnlyAction();
        } else {
            dialog.show();
        }
    }

    /**
     * Without a short url service the full url is copied; otherwise the shortened url is copied on
     * the main thread, and the full url is copied if shortening fails.
     */
    private void copyLink(final String url) {
        if (shortUrlService == null) {
            try {
                ClipPrimaryUtil.setPrimaryText(url);
            } catch (Exception ignored) {
                // the clipboard refused the text
            }
            return;
        }
        shortUrlService.getShortUrl(url, "web_op").observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClipPrimaryUtil::setPrimaryText, throwable -> ClipPrimaryUtil.setPrimaryText(url));
    }

    private void reportAd() {
        // Missing fields fall back to defaults: 0 for the ad and media ids, "landing_page" for the
        // report source, and an empty log extra.
        long adId = shareObject.optLong("ad_id");
        ReportActivity.startAdReportActivity(activity, adId, shareObject.optLong("media_id"), shareObject.optString("ad_report_from", "landing_page"), shareObject.optString("log_extra"));
        if (shareObject.optBoolean("finish_after_dislike")) {
            activity.finish();
        }
    }
}
