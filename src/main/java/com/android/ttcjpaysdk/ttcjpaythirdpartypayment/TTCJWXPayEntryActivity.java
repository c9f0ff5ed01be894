/*
 * Handles the WeChat SDK's callback launch of this activity: the current third-party pay
 * observer's WeChat API parses the intent, and then the activity finishes at once. The SDK calls
 * back onResp with the result. There a payment response is matched to its observer by prepay ID
 * and passed its error code as a string. A RedpacketAwardSubscriber that asks for it then gets an
 * intent read from a URI launched. Observers are looked up from the ThirdPartyPayManager singleton
 * each time, so a current observer must be set there before the callback arrives.
 */
package com.android.ttcjpaysdk.ttcjpaythirdpartypayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.ttcjpaysdk.thirdparty.ThirdPartyPayManager;
import com.android.ttcjpaysdk.thirdparty.TaskStatusObserver;
import com.android.ttcjpaysdk.thirdparty.RedpacketAwardSubscriber;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class TTCJWXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public boolean isFromTTCJPay() {
        return ThirdPartyPayManager.getInstance().getCurrentObserver() != null;
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        handleResp(resp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());

        // Finishes right after dispatch so the activity never stays on screen.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A reused instance gets each later callback here, and only the new intent carries its
        // result.
        handleIntent(intent);

        finish();
    }

    public void handleIntent(Intent intent) {
        // Only a RedpacketAwardSubscriber supplies the IWXAPI. With any other observer, no
        // observer, or a null API, the intent is dropped and no callback follows.
        TaskStatusObserver taskStatusObserver = ThirdPartyPayManager.getInstance().getCurrentObserver();
        if (taskStatusObserver != null) {
            if (taskStatusObserver instanceof RedpacketAwardSubscriber) {
                IWXAPI iwxapi = ((RedpacketAwardSubscriber) taskStatusObserver).getWXApi();
                if (iwxapi == null) {
                    return;
                }
                iwxapi.handleIntent(intent, this);
            }
        }
    }

    public void handleResp(BaseResp baseResp) {
        // Only responses of type 5 are handled; all others are ignored.
        if (baseResp.getType() == 5) {
            //支付完成；
            TaskStatusObserver taskStatusObserver = ThirdPartyPayManager.getInstance().getCurrentObserver();
            if (baseResp instanceof PayResp) {
                PayResp response = (PayResp) baseResp;
                // A PayResp replaces the current observer with the one found for its prepay ID,
                // even when that lookup returns null, in which case nothing is notified.
                taskStatusObserver = ThirdPartyPayManager.getInstance().getObserverByPrepayId(response.prepayId);
            }
            if (taskStatusObserver != null) {
                taskStatusObserver.notifyResult(String.valueOf(baseResp.errCode));
                if (taskStatusObserver instanceof RedpacketAwardSubscriber) {
                    RedpacketAwardSubscriber redpacketAwardSubscriber = ((RedpacketAwardSubscriber) taskStatusObserver);
                    if (redpacketAwardSubscriber.shouldStartIntent()) {
                        try {
                            String intentStr = redpacketAwardSubscriber.getIntentUri();
                            if (!TextUtils.isEmpty(intentStr)) {
                                // Parse or launch errors are swallowed, after the observer has
                                // already been notified.
                                Intent intent = Intent.parseUri(intentStr, Intent.URI_INTENT_SCHEME);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }
}
