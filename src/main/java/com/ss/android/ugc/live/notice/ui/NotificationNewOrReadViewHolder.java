/*
 * Shows a section label row whose text depends on the item's type: the new label, the read label,
 * or, for type 1000, the top label. Any other type leaves the text as it was, so a recycled row
 * keeps its previous label. The three strings are resolved once, when the class loads, from
 * ResUtil's context.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeListParser;
import com.ss.android.ugc.livelite.R;

public class NotificationNewOrReadViewHolder extends BaseNoticeViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static finals are resolved during class initialization, so ResUtil's context must be ready
     * before this class is first touched.
     */
    public static final String NEW_TAG = ResUtil.getContext().getResources().getString(R.string.ip);
    public static final String READ_TAG = ResUtil.getContext().getResources().getString(R.string.kt);
    public static final String TOP_TAG = ResUtil.getContext().getResources().getString(R.string.o6);
    @BindView(R.id.ai9)
    TextView mText;

    public NotificationNewOrReadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(NotificationItem notificationItem) {
        if (PatchProxy.isSupport(new Object[]{notificationItem}, this, changeQuickRedirect, false, 11408, new Class[]{NotificationItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notificationItem}, this, changeQuickRedirect, false, 11408, new Class[]{NotificationItem.class}, Void.TYPE);
        } else if (notificationItem.getType() == NoticeListParser.TYPE_NEW_LABEL) {
            this.mText.setText(NEW_TAG);
        } else if (notificationItem.getType() == NoticeListParser.TYPE_READ_LABEL) {
            this.mText.setText(READ_TAG);
        } else if (notificationItem.getType() == 1000) {
            this.mText.setText(TOP_TAG);
        }
    }
}
