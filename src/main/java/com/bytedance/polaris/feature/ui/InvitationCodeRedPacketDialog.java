/*
 * Shows a full-screen invitation-code red-packet dialog whose rule text, button label and
 * agreement tracking are driven by the "task_rule" settings object read once in the constructor.
 * The constructor builds the views, then binds the settings onto them, and the client_show flag
 * gates the rule text, the custom button label and every agreement event. Each of the three nested
 * click listeners forwards onClick to its matching static helper, which calls back into the
 * listener's own handler and then logs the click. The invite handler sets agreed before
 * dismissing, and dismiss reads it to report whether the user agreed or closed.
 */
package com.bytedance.polaris.feature.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.polaris.RedPacketSettingsManager;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.feature.InvitationCodeManager;
import com.bytedance.polaris.task.SubmitUserAgreementResultTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

public class InvitationCodeRedPacketDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host Activity; isViewValid checks it so that show is skipped once the Activity is finishing.
     */
    protected Activity activity;
    private ImageView closeButton;
    private Button inviteCodeButton;
    private View overlayView;
    private View ruleContainer;
    private TextView ruleText;
    /**
     * Set only by the invite handler just before dismiss and left false on a close click, so
     * dismiss reports "agree" or "close" from it.
     */
    boolean agreed;
    /**
     * Taken from task_rule's client_show and false when the settings are absent; gates the rule
     * text, the custom button label and all agreement reporting.
     */
    private boolean clientShow;
    /**
     * May be null when no task_rule setting exists; each reader in this class checks for null
     * first.
     */
    public JSONObject mTaskRules;

    /**
     * Returns false once the host Activity is finishing, so show does not attach a window to an
     * Activity that is going away.
     */
    public boolean isViewValid() {
        // Each method starts with this check: when PatchProxy reports a patch for this method's
        // index, the patched body runs instead and the code below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 629, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 629, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            return !this.activity.isFinishing();
        }
    }

    /**
     * Closes the dialog and clears the manager's pending-show flag; only under clientShow does it
     * also submit the agreed result for "invite_code" and log an agree or close event.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 631, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 631, new Class[0], Void.TYPE);
            return;
        }
        super.dismiss();
        InvitationCodeManager.inst().setWillShowInvitationDialog(false);
        if (this.clientShow) {
            SubmitUserAgreementResultTask.submitResult("invite_code", this.agreed);
            // Event failures are swallowed, so a reporting error cannot undo or interrupt the
            // dismissal already done above.
            try {
                JSONObject params = new JSONObject();
                params.put("position", "invite_code");
                if (this.agreed) {
                    Polaris.getFoundationDepend().onEventV3("task_agreement_agree", params);
                } else {
                    Polaris.getFoundationDepend().onEventV3("task_agreement_close", params);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows the dialog only while the Activity is not finishing, then marks the invitation dialog
     * as showing in InvitationCodeManager; dismiss clears that mark again.
     */
    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 630, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 630, new Class[0], Void.TYPE);
            return;
        }
        if (isViewValid()) {
            super.show();
            InvitationCodeManager.inst().setWillShowInvitationDialog(true);
            // The show event is logged only under clientShow, pairing it with the agree or close
            // event that dismiss sends.
            if (this.clientShow) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("position", "invite_code");
                    Polaris.getFoundationDepend().onEventV3("task_agreement_show", params);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Inflates the layout and wires the three clickable views; it must run before bindTaskRules,
     * which writes into ruleText, ruleContainer and inviteCodeButton found here.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 627, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 627, new Class[0], Void.TYPE);
            return;
        }
        setContentView(R.layout.jy);
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        this.closeButton = (ImageView) findViewById(R.id.a6r);
        this.inviteCodeButton = (Button) findViewById(R.id.a6o);
        this.overlayView = findViewById(R.id.ha);
        this.ruleContainer = (RelativeLayout) findViewById(R.id.a6l);
        this.ruleText = (TextView) findViewById(R.id.a6p);
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.inviteCodeButton.setOnClickListener(new InviteClickListener(this));
        this.ruleText.setOnClickListener(new RuleClickListener(this));
    }

    /**
     * Does nothing when mTaskRules is null, leaving the texts and sizes the layout defines.
     */
    private void bindTaskRules() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 628, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 628, new Class[0], Void.TYPE);
        } else if (this.mTaskRules != null) {
            String tip = this.mTaskRules.optString("content_tip", "");
            String rule = this.mTaskRules.optString("content_rule", "");
            // A missing tip or rule, or clientShow off, hides the rule text and fixes the
            // container at 180dp; for example an empty content_rule with clientShow true still
            // takes this branch.
            if (TextUtils.isEmpty(rule) || TextUtils.isEmpty(tip) || !this.clientShow) {
                this.ruleText.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = this.ruleContainer.getLayoutParams();
                layoutParams.height = (int) UIUtils2.dip2Px(Polaris.getApplication(), 180.0f);
                this.ruleContainer.setLayoutParams(layoutParams);
            } else {
                // With tip "Tap " (4 chars) and rule "rules", the text is "Tap rules" and the
                // highlight spans indexes 4 to 9, covering only the rule.
                String text = tip + rule;
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // highlight the rule part that follows the tip
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A90D7")), tip.length(), text.length(), 34);
                this.ruleText.setText(builder);
            }
            // The button keeps its layout label unless clientShow is on and
            // content_invite_code_button is non-empty.
            String buttonText = this.mTaskRules.optString("content_invite_code_button", "");
            if (!TextUtils.isEmpty(buttonText) && this.clientShow) {
                this.inviteCodeButton.setText(buttonText);
            }
        }
    }

    /**
     * Reads the task_rule settings once, so later changes to them are not seen by this dialog;
     * clientShow stays false if they are absent.
     */
    public InvitationCodeRedPacketDialog(Activity activity) {
        super(activity, R.style.ez);
        this.activity = activity;
        this.mTaskRules = RedPacketSettingsManager.inst().getSettings("task_rule");
        if (this.mTaskRules != null) {
            this.clientShow = this.mTaskRules.optBoolean("client_show", false);
        }
        // initViews must precede bindTaskRules, because binding dereferences the views that
        // initViews looks up.
        initViews();
        bindTaskRules();
    }

    /**
     * Handles the close icon: it dismisses without setting agreed, so a clientShow dialog reports
     * a close rather than an agreement.
     */
    public static class CloseClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final InvitationCodeRedPacketDialog dialog;

        CloseClickListener(InvitationCodeRedPacketDialog dialog) {
            this.dialog = dialog;
        }

        final void onCloseClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 633, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 633, new Class[]{View.class}, Void.TYPE);
                return;
            }
            this.dialog.dismiss();
            // Tells PolarisDialogManager about the close with both flags true, whereas the invite
            // path passes false for both.
            PolarisDialogManager.inst().onDialogClose(true, true);
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 632, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 632, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Routes through the static helper, which calls onCloseClick and then logs the view
            // click.
            InvitationCodeRedPacketDialog$CloseClickListener$_lancet.handleClick(this, view);
        }
    }

    /**
     * Handles the invite button: records agreement, closes the dialog, starts Polaris and sends a
     * click_invite_friend event.
     */
    public static class InviteClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final InvitationCodeRedPacketDialog dialog;

        InviteClickListener(InvitationCodeRedPacketDialog dialog) {
            this.dialog = dialog;
        }

        final void onInviteClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 636, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 636, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // agreed must be set before dismiss, since dismiss reads it to submit the result and
            // choose the agree event.
            this.dialog.agreed = true;
            this.dialog.dismiss();
            PolarisDialogManager.inst().onDialogClose(false, false);
            // After closing, refreshes user info and starts Polaris from the dialog's own context.
            Polaris.refreshUserInfo(true, null);
            Polaris.startPolaris(this.dialog.getContext(), 2, null);
            try {
                JSONObject params = new JSONObject();
                params.put("enter_from", "write_invite_code_auto");
                Activity curActivity = Polaris.getCurActivity();
                // activity_name is added only when a current Activity exists; any failure building
                // or sending the event is ignored.
                if (curActivity != null) {
                    params.put("activity_name", curActivity.getClass().getName());
                }
                Polaris.getFoundationDepend().onEventV3("click_invite_friend", params);
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 635, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 635, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Routes through the static helper, which calls onInviteClick and then logs the view
            // click.
            InvitationCodeRedPacketDialog$InviteClickListener$_lancet.handleClick(this, view);
        }
    }

    /**
     * Handles the rule text, which is only visible when clientShow is on and both tip and rule are
     * present.
     */
    public static class RuleClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final InvitationCodeRedPacketDialog dialog;

        RuleClickListener(InvitationCodeRedPacketDialog dialog) {
            this.dialog = dialog;
        }

        final void onRuleClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 639, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 639, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Nothing is opened when the settings or rule_url are missing or empty.
            if (this.dialog.mTaskRules != null) {
                String ruleUrl = this.dialog.mTaskRules.optString("rule_url", "");
                if (!TextUtils.isEmpty(ruleUrl)) {
                    // Uses the application context rather than the dialog's to start Polaris with
                    // the rule URL.
                    Polaris.startPolaris(Polaris.getApplication(), ruleUrl, true);
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 638, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 638, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Routes through the static helper, which calls onRuleClick and then logs the view
            // click.
            InvitationCodeRedPacketDialog$RuleClickListener$_lancet.handleClick(this, view);
        }
    }
}
