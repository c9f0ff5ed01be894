package com.ss.android.ugc.live.notice.ui;

import android.content.Intent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity;

/**
 * See-more click, attached only for type-101 items. It opens GroupNoticeActivity for this item's
 * group.
 */
public class NotificationSystemViewHolder$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final NotificationSystemViewHolder holder;
    final NotificationItem item;

    NotificationSystemViewHolder$3(NotificationSystemViewHolder holder, NotificationItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11438, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11438, new Class[]{View.class}, Void.TYPE);
            return;
        }
        openGroupNotice(view);
    }

    final void openGroupNotice(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11439, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11439, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(view.getContext(), GroupNoticeActivity.class);
        // The item id is passed as the group id, so the group screen expects the notice id itself.
        intent.putExtra("GROUP_ID", this.item.getId());
        intent.putExtra("TITLE", this.item.getContent().getGroupTitle());
        // NEW_TASK lets startActivity work even if the view's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
