package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeLogger;
import com.ss.android.ugc.live.notice.util.NoticeNavigator;

/**
 * Head click opens the poster's profile and logs the event, labelled with the holder's eventType.
 */
public class NotificationSystemViewHolder$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final NotificationSystemViewHolder holder;
    final NotificationItem item;
    /**
     * The context captured at bind time is used for navigation. Logging instead reads it from
     * itemView when the click happens.
     */
    final Context context;

    NotificationSystemViewHolder$2(NotificationSystemViewHolder holder, NotificationItem item, Context context) {
        this.holder = holder;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11435, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11435, new Class[]{View.class}, Void.TYPE);
            return;
        }
        handleHeadClick(view);
    }

    final void handleHeadClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11436, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11436, new Class[]{View.class}, Void.TYPE);
            return;
        }
        NoticeLogger.mocCellClick(this.holder.itemView.getContext(), this.item, "click_head");
        User user = this.item.getContent().getUser();
        NoticeNavigator.goToProfile(this.context, user);
        // Logged after navigation starts; both use the same user from the item captured at bind
        // time.
        MobClickCombinerHs.onEvent(this.context, "other_profile", this.holder.eventType);
    }
}
