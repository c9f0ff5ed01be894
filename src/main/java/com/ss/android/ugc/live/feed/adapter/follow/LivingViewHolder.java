/*
 * Shows a row that, for an item with a positive count, sets a fixed label and a 15dp height on
 * myMusicView. The constructor binds both view fields and installs a row-wide touch listener that
 * asks the label's parent and grandparent not to intercept the gesture. Each method first lets
 * PatchProxy hand the call to a registered redirect, and then skips its own body.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.feed.model.LivingItem;
import com.ss.android.ugc.live.widget.MyMusicView;
import com.ss.android.ugc.livelite.R;

public class LivingViewHolder extends BaseViewHolder<LivingItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getLayoutResource() {
        return 2131689693;
    }

    @BindView(R.id.w8)
    TextView mLivingView;
    @BindView(R.id.w9)
    MyMusicView myMusicView;

    public LivingViewHolder(View view) {
        super(view);
        // Must run first, because both view fields stay null until it fills them.
        ButterKnife.bind(this, view);
        view.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 8823, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 8823, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                }
                // Keep the enclosing scrollable parents from stealing the touch stream
                mLivingView.getParent().requestDisallowInterceptTouchEvent(true);
                mLivingView.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the row's other handling still
                // sees it.
                return false;
            }
        });
    }

    @Override
    public void bind(LivingItem item, int pos) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(pos)}, this, changeQuickRedirect, false, 8822, new Class[]{LivingItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(pos)}, this, changeQuickRedirect, false, 8822, new Class[]{LivingItem.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Null items and counts of zero or less leave both views as they were.
        if (item != null && item.count > 0) {
            mLivingView.setText(itemView.getContext().getString(R.string.f0));
            // The float from dip2Px is truncated by the int cast, so a fraction such as 41.25
            // becomes 41 pixels.
            int costDp = (int) UIUtils2.dip2Px(itemView.getContext(), 15.0F);
            // The cast requires myMusicView's parent to be a RelativeLayout; other layout params
            // would throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myMusicView.getLayoutParams();
            layoutParams.height = costDp;
            myMusicView.setLayoutParams(layoutParams);
        }
    }
}
