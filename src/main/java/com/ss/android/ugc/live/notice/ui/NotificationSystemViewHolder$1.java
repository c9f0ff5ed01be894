package com.ss.android.ugc.live.notice.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeLogger;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.live.update.UpdateChecker;

import java.util.HashMap;

/**
 * Cell click for notices that carry a schema URL. It reads holder.schemaUrl at click time, so it
 * follows the holder's latest bind rather than the bound item.
 */
public class NotificationSystemViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final NotificationSystemViewHolder holder;
    final NotificationItem item;

    NotificationSystemViewHolder$1(NotificationSystemViewHolder holder, NotificationItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11432, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11432, new Class[]{View.class}, Void.TYPE);
            return;
        }
        handleCellClick(view);
    }

    final void handleCellClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11433, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11433, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // A schema of "video_record" host gets "activity_id=message" appended, joined with "&"
        // when the schema already has a query and with "?" otherwise.
        Uri uri = Uri.parse(this.holder.schemaUrl);
        NoticeLogger.mocCellClick(this.holder.itemView.getContext(), this.item, "click_cell");
        if (TextUtils.equals(uri.getHost(), "video_record")) {
            if (this.holder.schemaUrl.endsWith("video_record")) {
                SchemeOpener.openScheme(this.holder.itemView.getContext(), this.holder.schemaUrl + "?activity_id=message", null);
            } else {
                SchemeOpener.openScheme(this.holder.itemView.getContext(), this.holder.schemaUrl + (uri.getQuery() != null ? "&" : "?") + "activity_id=message", null);
            }
        } else if (TextUtils.equals(Uri.parse(this.holder.schemaUrl).getHost(), "wallet")) {
            HashMap<String, String> kv = new HashMap<>();
            kv.put("event_belong", "video");
            kv.put("event_type", "show");
            kv.put("event_page", "wallet");
            kv.put("event_from", "message");
            MobClickCombinerHs.onEventV3("show_wallet", kv);
            if (UpdateChecker.canShowUpdate()) {
                this.holder.appUpgradeGuidance.showGuidance(this.holder.itemView.getContext(), "notification", false, UpgradeSource.xiaobaoothers);
            }
        } else {
            SchemeOpener.openScheme(this.holder.itemView.getContext(), this.holder.schemaUrl, null);
        }
    }
}
