package com.bytedance.polaris.feature;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.polaris.RedPacketSettingsManager;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.depend.RedPacketCallback;
import com.bytedance.polaris.depend.RedPacketConfirmCallback;
import com.bytedance.polaris.model.RedPacket;
import com.bytedance.polaris.model.RedPacketLoggedIn;
import com.bytedance.polaris.utils.UriUtils;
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

    ProgressDialog mProgressDialog;
    JSONObject mTaskRules;
    boolean mIsUploadInvitationCodeSucceed;
    boolean mIsAgree;
    boolean mIsK;
    boolean mIsShowUserAgreement;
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
        mIsK = getIntent().getIntExtra("extra_skin_type", 0) == 1;
        mIsUploadInvitationCodeSucceed = getIntent().getBooleanExtra("auto_upload_invitation_code", false);
        mTaskRules = RedPacketSettingsManager.inst().getSettings("task_rule");
        mIsShowUserAgreement = mTaskRules != null && mTaskRules.optBoolean("show_user_agreement", false);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(true);
        mTitleView = findViewById(R.id.polaris_red_packet_title);
        mAmountView = findViewById(R.id.polaris_red_packet_amount);
        mOpenButton = findViewById(R.id.polaris_red_packet_open);
        mGoTaskButton = findViewById(R.id.polaris_red_packet_go_task);
        mRulesView = findViewById(R.id.polaris_red_packet_rules);

        mOpenButton.setOnClickListener(new RedPacketActivity$1(this));
        findViewById(R.id.polaris_red_packet_back).setOnClickListener(new RedPacketActivity$2(this));
        mRulesView.setOnClickListener(new RedPacketActivity$3(this));
        mRulesView.setVisibility(mTaskRules != null && !TextUtils.isEmpty(mTaskRules.optString("rule_url", "")) ? View.VISIBLE : View.GONE);
        findViewById(R.id.polaris_red_packet_close).setOnClickListener(new RedPacketActivity$5(this));
        mGoTaskButton.setVisibility(View.GONE);

        Polaris.addRedPacketCallback(this);
        Polaris.addConfirmCallback(this);
    }

    /** Clicks on the page itself (outside the packet) close nothing; kept for the click log. */
    void handleClick(View view) {
    }

    @Override
    public void onRedPacketNotify(int packetType) {
        if (packetType != PACKET_TYPE || isFinishing()) {
            return;
        }
        RedPacket packet = Polaris.getMemRedPacketByType(10001);
        if (packet == null || TextUtils.isEmpty(packet.confirmUrl)) {
            onRedPacketFailed(packetType, 10002, null);
            return;
        }
        Polaris.confirm(UriUtils.appendParams(packet.confirmUrl, "from_login", "true"));
    }

    @Override
    public void onRedPacketFailed(int packetType, int errCode, String errMsg) {
        if (packetType != PACKET_TYPE || isFinishing()) {
            return;
        }
        dismissProgress();
        Toast.makeText(this, TextUtils.isEmpty(errMsg) ? getString(R.string.polaris_red_packet_failed) : errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRedPacketConfirm(RedPacketLoggedIn loggedIn) {
        if (isFinishing()) {
            return;
        }
        dismissProgress();
        if (loggedIn == null) {
            onRedPacketConfirmFailed(null, 10002);
            return;
        }
        mTitleView.setText(loggedIn.redpacketTitle);
        mAmountView.setText("gold".equals(loggedIn.amountType) ? String.valueOf(loggedIn.amount)
                : (mIsK ? RedPacket.getFormatPriceK(loggedIn.amount) : RedPacket.getFormatPrice(loggedIn.amount)));
        mAmountView.setVisibility(View.VISIBLE);
        mOpenButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(loggedIn.buttonText)) {
            mGoTaskButton.setText(loggedIn.buttonText);
        }
        mGoTaskButton.setVisibility(View.VISIBLE);
        mGoTaskButton.setOnClickListener(new RedPacketActivity$4(this, loggedIn));
    }

    @Override
    public void onRedPacketConfirmFailed(String errMsg, int errCode) {
        mIsConfirmFailed = true;
        if (isFinishing()) {
            return;
        }
        dismissProgress();
        Toast.makeText(this, TextUtils.isEmpty(errMsg) ? getString(R.string.polaris_red_packet_failed) : errMsg, Toast.LENGTH_SHORT).show();
    }

    private void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        RedPacketActivity$_lancet.dispatchDestroy(this);
    }

    /** The destroy work, run by the lancet hook before the leak watch. */
    static void access$200(FragmentActivity activity) {
        ((RedPacketActivity) activity).destroyInner();
    }

    private void destroyInner() {
        Polaris.removeRedPacketCallback(this);
        Polaris.removeConfirmCallback(this);
        dismissProgress();
        super.onDestroy();
    }
}
