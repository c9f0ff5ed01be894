/*
 * Shows a reward reminder dialog built from the ProfitRemindManager config that is read once in
 * the constructor. The layout depends on the type: INVITE_BONUS gets its own layout and every
 * other type gets the second one. The constructor runs initViews, which picks the layout and wires
 * clicks, and then bindContent, which fills the text for the type and adds a background image view
 * behind the content. Showing the dialog and clicking in it report analytics events chosen by
 * type. Clicks travel through ProfitRemindDialogClickDispatcher back into handleClick, which opens
 * the friend page or just closes the dialog, and then tells PolarisDialogManager that the dialog
 * closed.
 */
package com.bytedance.polaris.feature.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.IPolarisImageView;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.feature.ProfitRemindManager;
import com.bytedance.polaris.model.ProfitRemindConfig;
import com.bytedance.polaris.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

import java.io.File;
import java.text.DecimalFormat;

public class ProfitRemindDialog extends Dialog implements View.OnClickListener {
    /**
     * Static hook read by the PatchProxy check at the top of each method. When
     * PatchProxy.isSupport returns true, the call goes to PatchProxy.accessDispatch and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor. Its mType chooses the layout, the binder and the event
     * names, so it must be non-null before initViews runs.
     */
    private ProfitRemindConfig config;
    /**
     * Kept so startFriendPage launches pages from the context the dialog was built with.
     */
    private Context context;
    private TextView titleView;
    private TextView cashView;
    private TextView bottomText;

    /**
     * Looked up only for INVITE_BONUS and stays null for other types, which is why bindInviteBonus
     * checks it before setting text.
     */
    private Button actionButton;

    private ImageView closeButton;
    private RelativeLayout container;
    /**
     * The title, cash, bottom text, close and container ids must exist in both layouts, because
     * their look-up results are used without null checks here and in the binders.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 641, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 641, new Class[0], void.class);
            return;
        }

        if (config.mType == ProfitRemindConfig.ProfitType.INVITE_BONUS) {
            setContentView(R.layout.k4);
        } else {
            setContentView(R.layout.jz);
        }

        titleView = findViewById(R.id.mi);
        cashView = findViewById(R.id.a6t);
        bottomText = findViewById(R.id.a6s);
        bottomText.setOnClickListener(this);

        if (config.mType == ProfitRemindConfig.ProfitType.INVITE_BONUS) {
            actionButton = findViewById(R.id.a75);
            actionButton.setOnClickListener(this);
        }

        closeButton = findViewById(R.id.xs);
        closeButton.setOnClickListener(this);

        container = findViewById(R.id.nu);
    }

    /**
     * Gets an image view from the foundation dependency and inserts it at index 0 of the
     * container, so it is drawn beneath the other children and fills the container. If the
     * dependency is null or its image view is not a View, nothing is added. An image is set from
     * mLocalFilePath in preference to mBgUrl; with neither, the view is added but stays empty. Any
     * Throwable is only logged, so the dialog still works without a background.
     */
    private void loadBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 642, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 642, new Class[0], void.class);
            return;
        }
        try {
            IPolarisFoundationDepend iPolarisFoundationDepend = Polaris.getFoundationDepend();
            if (iPolarisFoundationDepend != null) {
                IPolarisImageView iPolarisImageView = iPolarisFoundationDepend.getPolarisImageView(Polaris.getApplication());
                View view = null;
                if(iPolarisImageView instanceof View) {
                    view = (View)iPolarisImageView;
                }
                if (view != null) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    container.addView(view, 0, layoutParams);
                    // The path must name an existing regular file; a directory or a missing file
                    // falls back to mBgUrl.
                    boolean hasLocalBg = false;
                    if (!TextUtils.isEmpty(config.mLocalFilePath )) {
                        File file = new File(config.mLocalFilePath);
                        if (file.isFile() && file.exists()) {
                            hasLocalBg = true;
                        }
                    }
                    if (hasLocalBg) {
                        iPolarisImageView.setImageURI(Uri.fromFile(new File(config.mLocalFilePath)));
                    } else if (!TextUtils.isEmpty(config.mBgUrl)) {
                        iPolarisImageView.setImageURI(Uri.parse(config.mBgUrl));
                    }
                }
            }
        } catch (Throwable e) {
            Logger.d(e);
        }
    }

    /**
     * mCash is taken as hundredths, so 1234 becomes 12.34 and is shown as "12.34元", and 0 is shown
     * as "0.00元". The 52dp size span runs from the start to length minus one, so every character
     * except the trailing unit is enlarged. The bottom text is hidden here, because in this layout
     * clicks come from the action button.
     */
    private void bindInviteBonus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 644, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 644, new Class[0], void.class);
            return;
        }
        titleView.setText(config.mFirstLine + "\n" + config.mSecondLine);

        DecimalFormat floatInstance = new DecimalFormat("0.00");
        double v = config.mCash / 100.0;
        SpannableString cashStr = new SpannableString(floatInstance.format(v) + "元");
        cashStr.setSpan(new AbsoluteSizeSpan((int) UIUtils2.dip2Px(Polaris.getApplication(), 52)),
                0, cashStr.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cashView.setText(cashStr);

        if(actionButton!=null &&  !TextUtils.isEmpty(config.mButtonText)) {
            actionButton.setText(config.mButtonText);
        }
        bottomText.setVisibility(View.GONE);
    }

    /**
     * Colors the amount where it first appears inside mSecondLine. Whole amounts are searched in
     * integer form, so mCash 500 looks for "5". Other amounts are searched with two decimals, so
     * 550 looks for "5.50". This layout has no action button, so mButtonText goes on the bottom
     * text instead.
     */
    private void bindApprentice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 645, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 645, new Class[0], void.class);
            return;
        }
        titleView.setText(config.mFirstLine);
        SpannableString cashStr = new SpannableString(config.mSecondLine);
        if (config.mCash % 100 == 0.0) {
            int v = (int) (config.mCash / 100d);
            int index =  config.mSecondLine.indexOf(String.valueOf(v));
            // Without a match the text is shown without color.
            if (index < 0) {
                cashView.setText(cashStr);
            } else {
                // The span end adds one past the number, so the character after it (for example
                // the currency unit) is colored as well when there is one.
                cashStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF00")),
                        index, Math.min(index + String.valueOf(v).length() + 1, cashStr.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                cashView.setText(cashStr);
            }
        } else {
            DecimalFormat format = new DecimalFormat("0.00");
            double v = config.mCash / 100.0;
            int index =  config.mSecondLine.indexOf(String.valueOf(format.format(v)));
            if (index < 0) {
                cashView.setText(cashStr);
            } else {
                cashStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF00")),
                        index, Math.min(index + String.valueOf(format.format(v)).length() + 1, cashStr.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                cashView.setText(cashStr);
            }
        }
        bottomText.setText(config.mButtonText);
    }

    /**
     * Runs the binder for the type and then loads the background. A type other than INVITE_BONUS
     * or APPRENTICE gets no text binding but still gets a background. An Exception thrown by a
     * binder is logged and also skips loadBackground.
     */
    private void bindContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 643, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 643, new Class[0], void.class);
            return;
        }
        try {
            if (config.mType == ProfitRemindConfig.ProfitType.INVITE_BONUS) {
                bindInviteBonus();
            } else if (config.mType == ProfitRemindConfig.ProfitType.APPRENTICE) {
                bindApprentice();
            }
            loadBackground();
        } catch (Exception e) {
            Logger.d("ProfitRemindDialog", e.getMessage(), e);
        }
    }

    /**
     * The show event is sent only after super.show(), and only for the two known types; any other
     * type shows without an event.
     */
    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 651, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 651, new Class[0], void.class);
            return;
        }
        super.show();
        if (config.mType == ProfitRemindConfig.ProfitType.APPRENTICE) {
            Polaris.getFoundationDepend().onEventV3("pop_tudi_show", null);
        } else if (config.mType == ProfitRemindConfig.ProfitType.INVITE_BONUS) {
            Polaris.getFoundationDepend().onEventV3("pop_revenue_show", null);
        }
    }

    /**
     * initViews must run before bindContent, because the binders write into the views it looks up.
     * Both run here, so the content is fixed when the dialog is built rather than when it is
     * shown.
     */
    public ProfitRemindDialog(@NonNull Context context) {
        super(context, R.style.ez);
        this.config  = ProfitRemindManager.inst().getConfig();
        this.context = context;
        initViews();
        bindContent();
    }

    /**
     * Opens mFriendUrl when it is set; otherwise it calls the other startPolaris overload with 11
     * and null.
     */
    private void startFriendPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 648, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 648, new Class[0], void.class);
            return;
        }
        if (TextUtils.isEmpty(config.mFriendUrl)) {
            Polaris.startPolaris(context, 11, null );
        } else {
            Polaris.startPolaris(context, config.mFriendUrl, true);
        }
    }

    /**
     * Package-private so ProfitRemindDialogClickDispatcher can call it. The bottom text and the
     * action button both open the friend page, dismiss, and report onDialogClose(false, false).
     * The close button only dismisses and reports onDialogClose(true, true). The click event is
     * sent after this branch, so it fires for any view passed in, even one that matched no id.
     */
    final void handleClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 650, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 650, new Class[]{View.class}, void.class);
            return;
        }
        if (v.getId() == R.id.a6s) {
            startFriendPage();
            dismiss();
            PolarisDialogManager.inst().onDialogClose(false, false);

        } else if (v.getId() == R.id.a75) {
            startFriendPage();
            dismiss();
            PolarisDialogManager.inst().onDialogClose(false, false);

        } else if (v.getId() == R.id.xs) {
            dismiss();
            PolarisDialogManager.inst().onDialogClose(true, true);
        }


        if (config.mType == ProfitRemindConfig.ProfitType.APPRENTICE) {
            Polaris.getFoundationDepend().onEventV3("pop_tudi_click", null);
        } else if (config.mType == ProfitRemindConfig.ProfitType.INVITE_BONUS) {
            Polaris.getFoundationDepend().onEventV3("pop_revenue_click", null);
        }
    }

    /**
     * Every view registered in initViews lands here and is passed to the dispatcher, which calls
     * handleClick and then records the view click.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 649, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 649, new Class[]{View.class}, void.class);
            return;
        }
        ProfitRemindDialogClickDispatcher.dispatchClick(this, view);
    }
}
