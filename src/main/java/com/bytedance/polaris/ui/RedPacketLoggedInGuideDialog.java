/*
 * Shows a full-screen translucent dialog for a RedPacketLoggedIn, filling the title, the amount
 * with its unit and the positive button's label from that model. As in the other guide dialog, the
 * constructor sets the window flags, stores the model and calls initView, so the views exist
 * before a caller attaches click listeners or shows it. Each method other than the constructor
 * first lets PatchProxy run an installed replacement and then returns without running its own
 * body.
 */
package com.bytedance.polaris.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.polaris.model.RedPacket;
import com.bytedance.polaris.model.RedPacketLoggedIn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class RedPacketLoggedInGuideDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Model read once by initView; it and its amountType must be non-null because initView
     * dereferences them directly.
     */
    private RedPacketLoggedIn redPacketLoggedIn;
    private View negativeButton;
    private TextView positiveButton;

    private TextView titleView;
    private TextView amountView;
    private TextView unitView;

    /**
     * Always inflates layout k3, with no skin choice, and keeps the positive button as a TextView
     * (a74) so that its label can be set from buttonText.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 729, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 729, new Class[0], Void.TYPE);
            return;
        }
        setContentView(R.layout.k3);
        negativeButton = findViewById(R.id.a71);
        positiveButton = (TextView) findViewById(R.id.a74);

        titleView = (TextView) findViewById(R.id.a6w);
        setTitleText(redPacketLoggedIn.redpacketTitle);

        amountView = (TextView) findViewById(R.id.a6y);
        unitView = (TextView) findViewById(R.id.a6z);

        // Gold shows the raw amount under the aa4 unit; every other type uses the aal unit and
        // always getFormatPriceK, since this dialog has no skinType to choose between formatters.
        if (redPacketLoggedIn.amountType.equals("gold")) {
            unitView.setText(R.string.aa4);
            setAmountText(String.valueOf(redPacketLoggedIn.amount));
        } else {
            unitView.setText(R.string.aal);
            setAmountText(RedPacket.getFormatPriceK(redPacketLoggedIn.amount));
        }

        // Null or empty buttonText leaves the label the layout defines.
        setButtonText(redPacketLoggedIn.buttonText);
    }

    /**
     * All three text setters skip a missing view and null or empty text, leaving the layout's
     * default text in place.
     */
    private void setTitleText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 730, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 730, new Class[]{String.class}, Void.TYPE);
        } else if (titleView != null && !TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }

    private void setAmountText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 731, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 731, new Class[]{String.class}, Void.TYPE);
        } else if (amountView != null && !TextUtils.isEmpty(text)) {
            amountView.setText(text);
        }
    }

    private void setButtonText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 732, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 732, new Class[]{String.class}, Void.TYPE);
        } else if (positiveButton != null && !TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
        }
    }

    /**
     * The listener setters work straight after construction and do nothing when the layout lacks
     * the button.
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 733, new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 733, new Class[]{View.OnClickListener.class}, Void.TYPE);
        } else if (negativeButton != null) {
            negativeButton.setOnClickListener(listener);
        }
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 734, new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 734, new Class[]{View.OnClickListener.class}, Void.TYPE);
        } else if (positiveButton != null) {
            positiveButton.setOnClickListener(listener);
        }
    }

    /**
     * The model must be assigned before initView, which reads it; the window flags match the other
     * guide dialog's full-screen translucent setup.
     */
    public RedPacketLoggedInGuideDialog(Activity activity, RedPacketLoggedIn redPacketLoggedIn) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.redPacketLoggedIn = redPacketLoggedIn;
        initView();
    }
}
