/*
 * A MarqueeView whose startMarquee sets marquee ellipsizing with a repeat limit of 1, so the text
 * is not set to repeat its scroll. initMarquee is left empty, so no setup happens there.
 * PatchProxy can take over startMarquee before any of its own steps run.
 */
package com.ss.android.ugc.live.polaris.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.MarqueeView;

public class MoneyTreeMarqueeView extends MarqueeView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MoneyTreeMarqueeView(Context context) {
        super(context);
    }

    public MoneyTreeMarqueeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MoneyTreeMarqueeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * This method is empty, so any marquee setup must come from startMarquee.
     */
    public void initMarquee() {
    }

    public void startMarquee() {
        // When a replacement is present it runs instead, and the early return skips both settings
        // below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12489, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12489, new Class[0], Void.TYPE);
            return;
        }
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of 1 lets the text run once instead of looping without end.
        setMarqueeRepeatLimit(1);
    }
}
