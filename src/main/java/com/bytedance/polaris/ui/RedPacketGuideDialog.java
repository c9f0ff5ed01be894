/*
 * Shows a full-screen translucent dialog that describes a red packet, filling its title, hint,
 * bottom text and amount from the RedPacket passed to the constructor. The constructor sets the
 * window flags, stores the packet and calls initView at once, so all view fields are bound before
 * a caller attaches button listeners or calls show. Text comes first from the packet and then from
 * the redpack_cont settings, whose non-empty values replace the title and bottom text, while the
 * lab_redpack_ui settings decide whether the rule view is shown. Each method other than the
 * constructor first asks PatchProxy whether a replacement is installed and, if so, hands the call
 * to it and skips its own body.
 */
package com.bytedance.polaris.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.polaris.RedPacketSettingsManager;
import com.bytedance.polaris.model.RedPacket;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

public class RedPacketGuideDialog extends Dialog {
    /**
     * Packet supplied at construction; initView reads skinType, amountType, amount and the text
     * fields from it with no null checks, so the packet and its amountType must be non-null.
     */
    private RedPacket redPacket;
    private View positiveButton;
    private View negativeButton;
    private TextView ruleView;
    private View bodyView;
    private View footerView;
    private TextView titleView;
    private TextView hintView;
    private TextView bottomTextView;

    private TextView amountView;
    private TextView unitView;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only shows the window; the views are already inflated and filled because the constructor ran
     * initView.
     */
    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 727, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 727, new Class[0], Void.TYPE);
        } else {
            super.show();
        }
    }

    /**
     * Reads use_new_ui from the lab_redpack_ui settings; a missing settings object and a missing
     * key both give true, so the rule view is hidden only when the flag is explicitly false.
     */
    private boolean isUseNewUi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 728, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 728, new Class[0], Boolean.TYPE)).booleanValue();
        }
        JSONObject settings = RedPacketSettingsManager.inst().getSettings("lab_redpack_ui");
        if (settings == null) {
            return true;
        }
        return settings.optBoolean("use_new_ui", true);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 720, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 720, new Class[0], Void.TYPE);
            return;
        }
        // skinType 1 selects layout k2 and any other value k1; the same skinType later chooses
        // which price formatter fills the amount.
        setContentView(redPacket.skinType == 1 ? R.layout.k2 : R.layout.k1);
        positiveButton = findViewById(R.id.a72);
        negativeButton = findViewById(R.id.a71);

        ruleView = (TextView) findViewById(R.id.a70);
        ruleView.setVisibility(isUseNewUi() ? View.VISIBLE : View.GONE);

        bodyView = findViewById(R.id.nu);
        footerView = findViewById(R.id.lx);

        titleView = (TextView) findViewById(R.id.a6w);
        setTitleText(redPacket.redpacketTitle);

        hintView = (TextView) findViewById(R.id.mi);
        setHintText(redPacket.redpacketHint);

        bottomTextView = (TextView) findViewById(R.id.a73);
        setBottomText(redPacket.bottomText);

        amountView = (TextView) findViewById(R.id.a6y);
        unitView = (TextView) findViewById(R.id.a6z);

        // Amount type gold shows the raw amount as a string under the aa4 unit; any other type
        // uses the aal unit and a formatted price, through getFormatPriceK for skin 1 and
        // getFormatPrice otherwise.
        if (redPacket.amountType.equals("gold")) {
            unitView.setText(R.string.aa4);
            setAmountText(String.valueOf(redPacket.amount));
        } else {
            unitView.setText(R.string.aal);
            if (redPacket.skinType == 1) {
                setAmountText(RedPacket.getFormatPriceK(redPacket.amount));
            } else {
                setAmountText(RedPacket.getFormatPrice(redPacket.amount));
            }
        }

        // Runs after the packet values are applied so that non-empty cont_top and cont_bottom from
        // settings replace the packet's title and bottom text; absent or empty values keep what
        // the packet set.
        JSONObject settings = RedPacketSettingsManager.inst().getSettings("redpack_cont");
        if (settings != null) {
            String contTop = settings.optString("cont_top", "");
            if (!TextUtils.isEmpty(contTop)) {
                setTitleText(contTop);
            }

            String contBottom = settings.optString("cont_bottom", "");
            if (!TextUtils.isEmpty(contBottom)) {
                bottomTextView.setText(contBottom);
            }
        }
    }

    /**
     * Writes the title only when the view was found and the text is non-empty; null or empty text
     * leaves the current title in place, which is why initView can call it with the packet title
     * and again with cont_top.
     */
    private void setTitleText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 721, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 721, new Class[]{String.class}, Void.TYPE);
        } else if (titleView != null && !TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }

    /**
     * Same guard as the title: null or empty text keeps the amount the layout already shows.
     */
    private void setAmountText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 722, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 722, new Class[]{String.class}, Void.TYPE);
        } else if (amountView != null && !TextUtils.isEmpty(text)) {
            amountView.setText(text);
        }
    }

    /**
     * Skips null or empty text, so the layout's bottom text stays unless the packet supplies one.
     */
    private void setBottomText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 724, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 724, new Class[]{String.class}, Void.TYPE);
        } else if (bottomTextView != null && !TextUtils.isEmpty(text)) {
            bottomTextView.setText(text);
        }
    }

    /**
     * Binds the negative button's click listener; it works right after construction because
     * initView has already run, and does nothing when the layout has no such view.
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 725, new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 725, new Class[]{View.OnClickListener.class}, Void.TYPE);
        } else if (negativeButton != null) {
            negativeButton.setOnClickListener(listener);
        }
    }

    /**
     * Same as the negative case, for the positive button found as a72.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 726, new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 726, new Class[]{View.OnClickListener.class}, Void.TYPE);
        } else if (positiveButton != null) {
            positiveButton.setOnClickListener(listener);
        }
    }

    /**
     * Unlike the other setters this also makes the hint visible, so the hint is shown only when
     * non-empty text arrives; otherwise it keeps the visibility the layout gives it.
     */
    private void setHintText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 723, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 723, new Class[]{String.class}, Void.TYPE);
        } else if (hintView != null && !TextUtils.isEmpty(text)) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(text);
        }
    }

    /**
     * The window flags let the content lay out under the status bar across the whole screen; the
     * packet must be stored before initView, which reads it.
     */
    public RedPacketGuideDialog(Activity activity, RedPacket redPacket) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.redPacket = redPacket;
        initView();
    }
}
