/*
 * Measures how long the comment list takes to appear after the comment dialog opens, and records
 * whether a prefetch ran first. mocOnDialogShow and mocOnCommentListShow each keep only their
 * first timestamp, and whichever of them arrives second calls reportDuration, so one instance
 * reports the duration at most once. mocPrefetchComment sets the flag that reportDuration reads,
 * so a prefetch counts only if it is recorded before the second show call. Each method first hands
 * control to PatchProxy when it reports support and then returns.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import android.arch.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.core.utils.V3Utils;

import org.json.JSONObject;

public class CommentPrefetchMonitorVM extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 marks a time not yet recorded, for this field and commentShowTime.
     */
    private long dialogShowTime = -1;
    private long commentShowTime = -1;
    private boolean prefetched;

    public void mocOnDialogShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7340, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7340, new Class[0], Void.TYPE);
            return;
        }
        // When the list was shown before the dialog, the cost is reported as 0. For example, list
        // at 1000 ms and dialog at 1200 ms gives 0 rather than -200.
        if (dialogShowTime == -1) {
            dialogShowTime = System.currentTimeMillis();
            if (commentShowTime != -1) {
                reportDuration(0);
            }
        }
    }

    public void mocOnCommentListShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7341, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7341, new Class[0], Void.TYPE);
            return;
        }
        if (commentShowTime == -1) {
            commentShowTime = System.currentTimeMillis();
            if (dialogShowTime != -1) {
                // For example, dialog at 1000 ms and list at 1350 ms reports 350.
                reportDuration(commentShowTime - dialogShowTime);
            }
        }
    }

    public void mocPrefetchComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7342, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7342, new Class[0], Void.TYPE);
            return;
        }
        prefetched = true;
        // Status 0 records that a prefetch happened; reportDuration later sends status 1 under the
        // same key when the prefetch preceded the list showing.
        LiveMonitor.monitorStatusRate("hotsoon_comment_prefetch_usage_rate", 0, null);
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "function", "video_detail")
                .put("type", "comment")
                .submit("prestrain");
    }

    private void reportDuration(long costTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(costTime)}, this, changeQuickRedirect, false, 7343, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(costTime)}, this, changeQuickRedirect, false, 7343, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        JSONObject logExtra = new JSONObject();
        // JSONObject.put declares a checked exception; it is swallowed, so the log is still sent
        // with whichever fields were added.
        try {
            logExtra.put("duration", costTime);
            logExtra.put("prefetch", prefetched ? 1 : 0);
        } catch (Exception e) {
        }
        LiveMonitor.monitorCommonLog("hotsoon_detail_prefetch", "hotsoon_comment_show_duration", logExtra);

        V3Utils.newEvent(V3Utils.TYPE.OTHER, "function", "")
                .put("type", "comment")
                .put("time", costTime)
                .put("is_prestrain", prefetched ? 1 : 0)
                .submit("load_duration");

        // Read at report time, so this reflects only a mocPrefetchComment call made before the
        // second show call.
        if (prefetched) {
            LiveMonitor.monitorStatusRate("hotsoon_comment_prefetch_usage_rate", 1, null);
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "function", "")
                    .put("type", "comment")
                    .submit("prestrain_used");
        }
    }
}
