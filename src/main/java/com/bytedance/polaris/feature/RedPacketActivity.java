/*
 * Runs the big red packet flow on one screen. onCreate reads the skin and invitation-code extras
 * and the "task_rule" settings, wires the click listeners, and registers the activity with Polaris
 * for red packet and confirm results. The open button asks Polaris for the packet and shows
 * progress. A matching notify then confirms the stored packet, and a successful confirm shows the
 * amount and a button that navigates, may submit the agreement result and finishes. Each
 * listener's onClick first checks PatchProxy, then hands the view to its _lancet class, which runs
 * the listener's handler and logs the click.
 */
package com.bytedance.polaris.feature;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.polaris.RedPacketSettingsManager;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.depend.RedPacketCallback;
import com.bytedance.polaris.depend.RedPacketConfirmCallback;
import com.bytedance.polaris.model.RedPacket;
import com.bytedance.polaris.model.RedPacketLoggedIn;
import com.bytedance.polaris.task.SubmitUserAgreementResultTask;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

/**
 * The big red packet page opened after login: the user opens the packet, the server confirms it
 * and the amount shows with a button to the task tab. Extras: "from", "extra_skin_type" (1: the
 * big K skin), "auto_upload_invitation_code".
 */
public class RedPacketActivity extends FragmentActivity implements RedPacketCallback, RedPacketConfirmCallback {
    /** Request id of the big red packet; the packet itself is kept under its type, 10001. */
    static final int PACKET_TYPE = 101;

    /**
     * Shown by the open click; dismissed by every result callback that gets past its early return,
     * and again on destroy.
     */
    ProgressDialog mProgressDialog;
    /**
     * The "task_rule" settings object, or null; it decides the rules link's visibility, the rules
     * target and whether the agreement is shown.
     */
    JSONObject mTaskRules;
    /**
     * Comes only from the "auto_upload_invitation_code" extra and is passed as the third argument
     * of every packet request.
     */
    boolean mIsUploadInvitationCodeSucceed;
    /**
     * Set to true only in goToTaskTab, just before it is submitted.
     */
    boolean mIsAgree;
    /**
     * Picks the K price format and lets goToTaskTab route the button link.
     */
    boolean mIsK;
    /**
     * False when there are no task rules or no "show_user_agreement" key.
     */
    boolean mIsShowUserAgreement;
    /**
     * Once set it is never cleared, and it stops the agreement result from being submitted.
     */
    boolean mIsConfirmFailed;

    private TextView mAmountView;
    private TextView mTitleView;
    private View mOpenButton;
    private TextView mGoTaskButton;
    private View mRulesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.polaris_activity_red_packet);
        // A missing extra or any skin value other than 1 means the default skin.
        mIsK = getIntent().getIntExtra("extra_skin_type", 0) == 1;
        mIsUploadInvitationCodeSucceed = getIntent().getBooleanExtra("auto_upload_invitation_code", false);
        mTaskRules = RedPacketSettingsManager.inst().getSettings("task_rule");
        mIsShowUserAgreement = mTaskRules != null && mTaskRules.optBoolean("show_user_agreement", false);

        mProgressDialog = new ProgressDialog(this);
        // Cancelable, so back can dismiss the dialog; nothing here cancels the request when that
        // happens.
        mProgressDialog.setCancelable(true);
        mTitleView = findViewById(R.id.polaris_red_packet_title);
        mAmountView = findViewById(R.id.polaris_red_packet_amount);
        mOpenButton = findViewById(R.id.polaris_red_packet_open);
        mGoTaskButton = findViewById(R.id.polaris_red_packet_go_task);
        mRulesView = findViewById(R.id.polaris_red_packet_rules);

        mOpenButton.setOnClickListener(new OpenClickListener(this));
        findViewById(R.id.polaris_red_packet_back).setOnClickListener(new BackClickListener(this));
        mRulesView.setOnClickListener(new RulesClickListener(this));
        // Uses the same test as openTaskRules, so the link is only visible when a tap on it can
        // open something.
        mRulesView.setVisibility(mTaskRules != null && !TextUtils.isEmpty(mTaskRules.optString("rule_url", "")) ? View.VISIBLE : View.GONE);
        findViewById(R.id.polaris_red_packet_close).setOnClickListener(new CloseClickListener(this));
        // Hidden until a confirm succeeds; onRedPacketConfirm shows it and attaches its listener.
        mGoTaskButton.setVisibility(View.GONE);

        // Paired with the removals in destroyInner.
        Polaris.addRedPacketCallback(this);
        Polaris.addConfirmCallback(this);
    }

    /** Clicks on the page itself (outside the packet) close nothing; kept for the click log. */
    void handleClick(View view) {
    }

    @Override
    public void onRedPacketNotify(int packetType) {
        // Results for any other request id, or those arriving while the activity is finishing, are
        // ignored.
        if (packetType != PACKET_TYPE || isFinishing()) {
            return;
        }
        RedPacket packet = Polaris.getMemRedPacketByType(10001);
        // A missing packet or confirm url goes down the failure path with a null message, so the
        // toast shows the default failure text.
        if (packet == null || TextUtils.isEmpty(packet.confirmUrl)) {
            onRedPacketFailed(packetType, 10002, null);
            return;
        }
        // Progress stays up: only a confirm result or a failure dismisses it.
        Polaris.confirm(UriUtils.appendParams(packet.confirmUrl, "from_login", "true"));
    }

    @Override
    public void onRedPacketFailed(int packetType, int errCode, String errMsg) {
        if (packetType != PACKET_TYPE || isFinishing()) {
            return;
        }
        dismissProgress();
        // An empty or null message falls back to the string resource.
        Toast.makeText(this, TextUtils.isEmpty(errMsg) ? getString(R.string.polaris_red_packet_failed) : errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRedPacketConfirm(RedPacketLoggedIn loggedIn) {
        // Unlike the packet callbacks, confirm results are not filtered by request id.
        if (isFinishing()) {
            return;
        }
        dismissProgress();
        // A null result is treated as a failure, which also sets mIsConfirmFailed.
        if (loggedIn == null) {
            onRedPacketConfirmFailed(null, 10002);
            return;
        }
        mTitleView.setText(loggedIn.redpacketTitle);
        // A "gold" amount is shown as the raw number, e.g. 100 shows "100"; any other type goes
        // through RedPacket's price formatter for the current skin.
        mAmountView.setText("gold".equals(loggedIn.amountType) ? String.valueOf(loggedIn.amount)
                : (mIsK ? RedPacket.getFormatPriceK(loggedIn.amount) : RedPacket.getFormatPrice(loggedIn.amount)));
        mAmountView.setVisibility(View.VISIBLE);
        mOpenButton.setVisibility(View.GONE);
        // An empty button text keeps the layout's own text.
        if (!TextUtils.isEmpty(loggedIn.buttonText)) {
            mGoTaskButton.setText(loggedIn.buttonText);
        }
        mGoTaskButton.setVisibility(View.VISIBLE);
        // The listener holds this confirm result, so its button link is the one the navigation
        // uses; a later confirm replaces it.
        mGoTaskButton.setOnClickListener(new GoTaskClickListener(this, loggedIn));
    }

    @Override
    public void onRedPacketConfirmFailed(String errMsg, int errCode) {
        // Set before the finishing check, so even a late failure blocks the agreement submission.
        mIsConfirmFailed = true;
        if (isFinishing()) {
            return;
        }
        dismissProgress();
        Toast.makeText(this, TextUtils.isEmpty(errMsg) ? getString(R.string.polaris_red_packet_failed) : errMsg, Toast.LENGTH_SHORT).show();
    }

    private void dismissProgress() {
        // Dismissing only a showing dialog lets every callback call this without tracking state.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy is called only inside destroyInner, which is reached through runDestroy.
        RedPacketActivity$_lancet.dispatchDestroy(this);
    }

    /** The destroy work, run by the lancet hook before the leak watch. */
    static void runDestroy(FragmentActivity activity) {
        ((RedPacketActivity) activity).destroyInner();
    }

    private void destroyInner() {
        // The callbacks are removed before super.onDestroy, so Polaris stops calling this activity
        // as it goes.
        Polaris.removeRedPacketCallback(this);
        Polaris.removeConfirmCallback(this);
        dismissProgress();
        super.onDestroy();
    }

    public static class OpenClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final RedPacketActivity activity;

        OpenClickListener(RedPacketActivity activity) {
            this.activity = activity;
        }

        /**
         * Skips the request once the activity is finishing or destroyed, so no dialog is shown on a dead
         * window.
         */
        final void requestRedPacket(View view) {
            // When PatchProxy.isSupport is true the call goes to accessDispatch and the method's
            // own body is skipped; every method below that starts this way behaves the same.
            if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 530, new Class[] { View.class }, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 530, new Class[] { View.class }, Void.TYPE); return;
            }
            if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                // PACKET_TYPE is the id that onRedPacketNotify and onRedPacketFailed later match
                // against.
                Polaris.tryGetRedPacket(PACKET_TYPE, 10001, this.activity.mIsUploadInvitationCodeSucceed);
                // The progress dialog is shown right after the request is sent.
                this.activity.mProgressDialog.show();
            }
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 529, new Class[] { View.class }, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 529, new Class[] { View.class }, Void.TYPE); return;
            }
            // The _lancet class runs requestRedPacket and then logs the click.
            RedPacketActivity$OpenClickListener$_lancet.dispatchClick(this, view);
        }
    }

    public static class BackClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final RedPacketActivity activity;

        BackClickListener(RedPacketActivity activity) {
            this.activity = activity;
        }

        /**
         * Routes the tap through the activity's normal back handling rather than closing it directly.
         */
        final void goBack(View view) {
            if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 533, new Class[] { View.class }, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 533, new Class[] { View.class }, Void.TYPE); return;
            }
            // Goes through the activity's back handling, which by default finishes it.
            this.activity.onBackPressed();
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 532, new Class[] { View.class }, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 532, new Class[] { View.class }, Void.TYPE); return;
            }
            // The _lancet class runs goBack and then logs the click.
            RedPacketActivity$BackClickListener$_lancet.dispatchClick(this, view);
        }
    }

    public static class RulesClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final RedPacketActivity activity;

        RulesClickListener(RedPacketActivity activity) {
            this.activity = activity;
        }

        /**
         * Opens the rules page only when task rules are loaded and hold a non-empty "rule_url";
         * otherwise the tap does nothing.
         */
        final void openTaskRules(View view) {
            if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 536, new Class[] { View.class }, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 536, new Class[] { View.class }, Void.TYPE); return;
            }
            if (this.activity.mTaskRules == null) {
                return;
            }
            // A missing key yields the empty default, which the next check turns into a silent return.
            String ruleUrl = this.activity.mTaskRules.optString("rule_url", "");
            if (TextUtils.isEmpty(ruleUrl)) {
                return;
            }
            // Opens the rule url through Polaris, passing true as the third argument.
            Polaris.startPolaris(this.activity, ruleUrl, true);
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 535, new Class[] { View.class }, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 535, new Class[] { View.class }, Void.TYPE); return;
            }
            // The _lancet class runs openTaskRules and then logs the click.
            RedPacketActivity$RulesClickListener$_lancet.dispatchClick(this, view);
        }
    }

    public static class GoTaskClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final RedPacketActivity activity;
        final RedPacketLoggedIn loggedIn;

        /**
         * The order matters: the agree flag is set first so the agreement result submitted below is
         * always true.
         */
        final void goToTaskTab(View view) {
            if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 539, new Class[] { View.class }, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 539, new Class[] { View.class }, Void.TYPE); return;
            }
            this.activity.mIsAgree = true;
            IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
            // The event is logged with no parameters before any navigation.
            foundationDepend.onEventV3("go_to_tab_task", null);
            // The tab switch is the fallback; the button link is routed only when mIsK is set and the link
            // is non-empty.
            if ((!this.activity.mIsK) || (TextUtils.isEmpty(this.loggedIn.buttonUrl))) {
                foundationDepend.changeToTaskTab();
            } else {
                foundationDepend.router(this.loggedIn.buttonUrl);
            }
            // The agreement result goes out only when the agreement was shown and its confirmation did not
            // fail.
            if ((this.activity.mIsShowUserAgreement) && (!this.activity.mIsConfirmFailed)) {
                // The result is submitted under the "redpack" key.
                SubmitUserAgreementResultTask.submitResult("redpack", this.activity.mIsAgree);
            }
            // The activity finishes on every path, whether it switched tabs or routed.
            this.activity.finish();
        }

        GoTaskClickListener(RedPacketActivity activity, RedPacketLoggedIn loggedIn) {
            this.activity = activity;
            this.loggedIn = loggedIn;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 538, new Class[] { View.class }, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 538, new Class[] { View.class }, Void.TYPE); return;
            }
            // The _lancet class runs goToTaskTab and then logs the click.
            RedPacketActivity$GoTaskClickListener$_lancet.dispatchClick(this, view);
        }
    }

    public static class CloseClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final RedPacketActivity activity;

        CloseClickListener(RedPacketActivity activity) {
            this.activity = activity;
        }

        /**
         * Finishes directly, bypassing the activity's back handling.
         */
        final void closeActivity(View view) {
            if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 542, new Class[] { View.class }, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 542, new Class[] { View.class }, Void.TYPE); return;
            }
            this.activity.finish();
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 541, new Class[] { View.class }, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 541, new Class[] { View.class }, Void.TYPE); return;
            }
            // The _lancet class runs closeActivity and then logs the click.
            RedPacketActivity$CloseClickListener$_lancet.dispatchClick(this, view);
        }
    }
}
