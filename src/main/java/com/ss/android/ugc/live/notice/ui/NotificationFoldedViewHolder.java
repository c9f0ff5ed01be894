/*
 * Shows a folded group of notifications as one row whose text is the item's message tips. Tapping
 * it asks the activity-scoped NotificationViewModel to expand the fold at this row's position.
 * bind ignores items that fail NoticeValidator, leaving the previous text and listener in place.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModel;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;

public class NotificationFoldedViewHolder extends BaseNoticeViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    NotificationItem item;
    @BindView(2131493346)
    TextView foldedNum;
    NotificationViewModelFactory viewModelFactory;

    final void onFoldClick(View view) {
        // The item view's context must be a FragmentActivity or the cast throws; the view model is
        // looked up on each click through viewModelFactory, scoped to that activity, and given
        // this holder's position.
        ViewModelProviders.of((FragmentActivity) this.itemView.getContext(), this.viewModelFactory).get(NotificationViewModel.class).showFold(getPosition());
    }

    @Override
    public void bind(NotificationItem newItem) {
        if (!PatchProxy.isSupport(new Object[]{newItem}, this, changeQuickRedirect, false, 11350, new Class[]{NotificationItem.class}, Void.TYPE)) {
            // An invalid item leaves item, text and listener untouched, so a recycled row keeps
            // showing its previous content.
            if (NoticeValidator.isValid(newItem)) {
                this.item = newItem;
                this.foldedNum.setText(newItem.getContent().getMessageTips());
                // A new listener is set on every valid bind, replacing the earlier one.
                this.foldedNum.setOnClickListener(new FoldClickListener(this));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{newItem}, this, changeQuickRedirect, false, 11350, new Class[]{NotificationItem.class}, Void.TYPE);
    }

    public NotificationFoldedViewHolder(View itemView, NotificationViewModelFactory factory) {
        super(itemView);
        // Binding runs before viewModelFactory is set, which works because only onFoldClick reads
        // the factory.
        ButterKnife.bind(this, itemView);
        this.viewModelFactory = factory;
    }
}
