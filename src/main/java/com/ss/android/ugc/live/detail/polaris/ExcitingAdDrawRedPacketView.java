/*
 * A LinearLayout that, in each constructor, inflates one layout as its child and exposes the
 * TextView found in it through getTextView.
 */
package com.ss.android.ugc.live.detail.polaris;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class ExcitingAdDrawRedPacketView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView textView;

    private long delay = 400;

    public TextView getTextView() {
        return this.textView;
    }

    public ExcitingAdDrawRedPacketView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflating with a null parent drops the root's XML layout params, so addView gives the child
     * default LinearLayout params. If PatchProxy takes over, textView stays null.
     */
    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 7500, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 7500, new Class[]{Context.class}, Void.TYPE);
        } else {
            addView(LayoutInflater.from(context).inflate(R.layout.hc, null));
            // Searches the subtree just added, so this must follow addView.
            textView = findViewById(R.id.a1m);
        }
    }

    /**
     * Every constructor calls initView after super, so the child exists before getTextView can be
     * used.
     */
    public ExcitingAdDrawRedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExcitingAdDrawRedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
