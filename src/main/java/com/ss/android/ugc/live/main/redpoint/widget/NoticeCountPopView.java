/*
 * Renders a horizontal row on a fixed background that shows either per-type notice counts or a
 * single avatar-and-description entry. Every constructor leads to initView, which sets the
 * orientation, the background and the pixel margins used later. setData clears all children and
 * passes the list to addNoticeViews, which appends an icon and a count text for each displayable
 * item. setCustomData also clears first and then adds one inflated row, so the latest call alone
 * decides what is shown and the two modes never mix.
 */
package com.ss.android.ugc.live.main.redpoint.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.notice.model.NoticeItem;
import com.ss.android.ugc.livelite.R;

import java.util.List;

public class NoticeCountPopView extends LinearLayout {
    /**
     * Static hook checked by every PatchProxy.isSupport call in this class; when a redirect is
     * reported, accessDispatch runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Right margins in pixels, set once by initView from 4.5 dp for count text and 3 dp for icons.
     */
    private int countMargin;
    private int iconMargin;

    public NoticeCountPopView(final Context context) {
        this(context, null);
    }

    public NoticeCountPopView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so initView runs exactly once for each instance
     * however it is created.
     */
    public NoticeCountPopView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10057, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10057, new Class[0], Void.TYPE);
            return;
        }
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.iconMargin = (int) UIUtils2.dip2Px(this.getContext(), 3.0f);
        this.countMargin = (int) UIUtils2.dip2Px(this.getContext(), 4.5f);
        this.setBackgroundResource(R.drawable.d7);
    }


    /**
     * Appends two children for each shown item, an icon and then its count, so items of type 1
     * with count "5" and type 3 with count "2" give four children in that order. Null items, items
     * whose count is the exact string "0", and types other than 1 to 4 add nothing; a null or
     * empty list returns at once.
     */
    private void addNoticeViews(final List<NoticeItem> notices) {
        if (PatchProxy.isSupport(new Object[]{notices}, this, changeQuickRedirect, false, 10058, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notices}, this, changeQuickRedirect, false, 10058, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (notices == null || notices.isEmpty()) {
            return;
        }
        // One params object is shared by every icon and another by every count, so all pairs get
        // the same spacing.
        final LayoutParams iconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLp.rightMargin = this.iconMargin;
        // Centred vertically, which keeps icons and count text aligned when their heights differ.
        iconLp.gravity = Gravity.CENTER_VERTICAL;
        final LayoutParams countLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countLp.rightMargin = this.countMargin;
        countLp.gravity = Gravity.CENTER_VERTICAL;
        for (int i = 0; i < notices.size(); ++i) {
            NoticeItem noticeItem = notices.get(i);
            if (noticeItem != null) {
                int type = noticeItem.getNoticeType();
                String count = noticeItem.getNoticeCount();
                // Only the literal text "0" is skipped; any other count string is shown as given,
                // without parsing.
                if (TextUtils.equals("0", count)) {
                    continue;
                }
                ImageView otherNoticeIcon = new ImageView(this.getContext());
                TextView otherNoticeCount = new TextView(this.getContext());
                otherNoticeCount.setTextSize(13.0f);
                otherNoticeCount.setTextColor(getResources().getColor(R.color.nn));
                otherNoticeCount.setGravity(Gravity.CENTER);
                // The type only picks the drawable; every accepted type sets the same count text.
                switch (type) {
                    case 1:
                        otherNoticeIcon.setImageResource(R.drawable.vc);
                        otherNoticeCount.setText(count);
                        break;
                    case 2:
                        otherNoticeIcon.setImageResource(R.drawable.vf);
                        otherNoticeCount.setText(count);
                        break;
                    case 3:
                        otherNoticeIcon.setImageResource(R.drawable.ve);
                        otherNoticeCount.setText(count);
                        break;
                    case 4:
                        otherNoticeIcon.setImageResource(R.drawable.vd);
                        otherNoticeCount.setText(count);
                        break;
                    // continue skips both addView calls, so the two views built above for an
                    // unknown type are discarded.
                    default:
                        continue;
                }
                this.addView(otherNoticeIcon, iconLp);
                this.addView(otherNoticeCount, countLp);
            }
        }
    }

    /**
     * Clears the row, then shows one inflated avatar plus description. A null icon, an empty desc
     * or a count of zero or less leaves the row empty; count only decides whether the row appears
     * and is never displayed.
     */
    public void setCustomData(ImageModel icon, int count, String desc) {
        if (PatchProxy.isSupport(new Object[]{icon, new Integer(count), desc}, this, changeQuickRedirect, false, 10060, new Class[]{ImageModel.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{icon, new Integer(count), desc}, this, changeQuickRedirect, false, 10060, new Class[]{ImageModel.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        this.removeAllViews();
        if (icon == null || StringUtils.isEmpty(desc) || count <= 0) {
            return;
        }

        // Inflated without a parent, so customLp, passed to addView below, supplies its layout
        // params.
        View customView_stranger = LayoutInflater.from(this.getContext()).inflate(R.layout.ir, null);
        LayoutParams customLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        customLp.gravity = Gravity.CENTER_VERTICAL;
        VHeadView customIcon = (VHeadView) customView_stranger.findViewById(R.id.avatar);
        TextView customDesc = (TextView) customView_stranger.findViewById(R.id.eo);
        ImageLoader.loadAvatar(customIcon, icon);
        customDesc.setText(desc);

        this.addView(customView_stranger, customLp);

    }

    /**
     * Replaces rather than appends: calling it twice with the same list shows one set of pairs,
     * and it also removes any row added by setCustomData.
     */
    public void setData(final List<NoticeItem> notices) {
        if (PatchProxy.isSupport(new Object[]{notices}, this, changeQuickRedirect, false, 10059, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notices}, this, changeQuickRedirect, false, 10059, new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.removeAllViews();
        this.addNoticeViews(notices);
    }
}
