/*
 * Static helpers the checkout pages use to build gateway requests, logging maps and button
 * dialogs. Request building reads the server domain, application context and request parameters
 * from the CashierManager singleton. The log, callback and campaign helpers read the static
 * CashierManager.checkoutResponseBean, so they give empty or partial results while that field is
 * null. Dialog creation wraps DialogInterface listeners into view click listeners, so
 * ConfirmDialog buttons report the standard negative, positive and neutral button codes.
 */
package com.android.ttcjpaysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.data.CampaignInfo;
import com.android.ttcjpaysdk.data.CardInfo;
import com.android.ttcjpaysdk.data.TTCJPayCheckoutResponse;
import com.android.ttcjpaysdk.view.ConfirmDialog;
import com.ss.android.ugc.livelite.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the checkout counter: request envelopes, log parameters, campaigns, dialogs.
 */
public class CashierUtils {

    /**
     * Passes straight through to ActivityUtils with the same activity.
     */
    public static void executeActivityAddOrRemoveAnimation(Activity activity) {
        ActivityUtils.executeActivityAddOrRemoveAnimation(activity);
    }

    /**
     * Closes the given page and tells every other page of the SDK to close.
     */
    public static void finishAll(Activity activity) {
        // A null activity does nothing, not even the ActivityUtils call.
        if (activity != null) {
            ActivityUtils.finishAll(activity);
            // Runs after ActivityUtils.finishAll, so the activity's own finish is skipped whenever
            // it is already finishing by then.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The gateway of the pay server. The server's address is a setting: the host's domain, or
     * else the tt_cj_pay_server_domain string.
     */
    public static String getHttpUrl(boolean isCashdesk) {
        String domain = CashierManager.getInstance().getServerDomain();
        Context context = CashierManager.getInstance().getApplicationContext();
        // The string resource is used only when the manager's domain is null or empty and a
        // context exists; without a context the domain stays null or empty.
        if (TextUtils.isEmpty(domain) && context != null) {
            domain = context.getString(R.string.tt_cj_pay_server_domain);
        }
        // A domain D gives D/gateway-cashier or D/gateway-u; a null domain becomes an empty
        // string, so the result can be just "/gateway-u".
        return (domain == null ? "" : domain) + (isCashdesk ? "/gateway-cashier" : "/gateway-u");
    }

    /**
     * The form of one gateway call: the method name, its JSON body and the merchant's ids.
     */
    public static JSONObject getHttpData(String method, String bizContent, String processInfo) {
        JSONObject data = new JSONObject();
        Map<String, String> params = CashierManager.getInstance().getRequestParams();
        try {
            data.put("method", method);
            data.put("format", "JSON");
            data.put("charset", "utf-8");
            data.put("version", "1.0");
            // Whole seconds since the epoch, sent as a string: 12345678 ms becomes "12345".
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("biz_content", bizContent == null ? "" : bizContent);
            // Without request params, app_id and merchant_id are left out entirely; with params, a
            // missing key is sent as an empty string.
            if (params != null) {
                data.put("app_id", params.get("app_id") == null ? "" : params.get("app_id"));
                data.put("merchant_id", params.get("merchant_id") == null ? "" : params.get("merchant_id"));
            }
            if (!TextUtils.isEmpty(processInfo)) {
                data.put("process", processInfo);
            }
        } catch (JSONException e) {
            // Any JSONException returns null instead of a partial object, so callers must handle
            // null.
            return null;
        }
        return data;
    }

    /**
     * The header holds the form content type and the gateway method in X-TT-CJ-Method, which is an
     * empty string for a null method; a JSONException gives null.
     */
    public static JSONObject getNetHeaderData(String url, String method) {
        JSONObject header = new JSONObject();
        try {
            header.put("Content-Type", "application/x-www-form-urlencoded");
            header.put("X-TT-CJ-Method", method == null ? "" : method);
        } catch (JSONException e) {
            return null;
        }
        return header;
    }

    public static Map<String, String> getCommonLogParams(Context context) {
        // The empty method name ends up as an empty "method" entry.
        return getCommonLogParams(context, "");
    }

    public static Map<String, String> getCommonLogParams(Context context, String method) {
        // App and merchant ids come from the stored checkout response, or are empty strings when
        // none is stored; the scene is passed empty, so no scene key is added.
        TTCJPayCheckoutResponse bean = CashierManager.checkoutResponseBean;
        return getCommonLogParams(context, "", method, bean != null ? bean.merchant_info.app_id : "",
                bean != null ? bean.merchant_info.merchant_id : "");
    }

    public static Map<String, String> getCommonLogParams(Context context, String scene, String method, String appId,
                                                         String merchantId) {
        // Null ids or method become empty strings, so the map always has params_for_special,
        // app_id, merchant_id and method; scene is added only when non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("params_for_special", "tppay");
        params.put("app_id", appId == null ? "" : appId);
        params.put("merchant_id", merchantId == null ? "" : merchantId);
        params.put("method", method == null ? "" : method);
        if (!TextUtils.isEmpty(scene)) {
            params.put("scene", scene);
        }
        return params;
    }

    public static JSONObject getCommonLogParamsForMonitor(Context context, String pageName, String type, long stayTime,
                                                          String eventId) {
        JSONObject json = new JSONObject();
        TTCJPayCheckoutResponse bean = CashierManager.checkoutResponseBean;
        // JSONObject.put with a null value removes the key, so a null pageName, type or eventId
        // leaves that key out; the app and merchant ids appear only when a checkout response is
        // stored.
        try {
            json.put("page_name", pageName);
            json.put("type", type);
            json.put("stay_time", stayTime);
            json.put("event_id", eventId);
            if (bean != null) {
                json.put("app_id", bean.merchant_info.app_id);
                json.put("merchant_id", bean.merchant_info.merchant_id);
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /**
     * What goes back to the host with the result: the trade and merchant of this payment.
     */
    public static Map<String, String> getFinalCallBackInfo(Activity activity) {
        // Returns an empty map, not null, when no checkout response is stored.
        Map<String, String> info = new HashMap<>();
        TTCJPayCheckoutResponse bean = CashierManager.checkoutResponseBean;
        if (bean != null) {
            info.put("trade_no", bean.trade_info.trade_no);
            info.put("merchant_id", bean.merchant_info.merchant_id);
            info.put("app_id", bean.merchant_info.app_id);
            info.put("pay_type", bean.source);
        }
        return info;
    }

    /**
     * The first campaign of the trade made for this row type (1 balance, 2 bound card, 3 any
     * new card, 4 a new card of one bank). With a card, a campaign naming a bank or card type
     * must match it. Null when none fits or there is no trade.
     */
    public static CampaignInfo matchCampaign(CardInfo card, int matchType) {
        TTCJPayCheckoutResponse bean = CashierManager.checkoutResponseBean;
        if (bean == null || bean.campaign_info == null) {
            return null;
        }
        // Campaigns are tried in list order and the first that passes every filter wins; null
        // entries are skipped.
        for (CampaignInfo campaign : bean.campaign_info) {
            if (campaign == null || campaign.match_type != matchType) {
                continue;
            }
            // With no card only match_type is compared. Example: a campaign with match_type 2 and
            // front_bank_code "A" fits a card whose code is "A", or any call where card is null.
            if (card != null) {
                // An empty bank code or card type on the campaign puts no limit on that field.
                if (!TextUtils.isEmpty(campaign.front_bank_code) && !campaign.front_bank_code.equals(card.front_bank_code)) {
                    continue;
                }
                if (!TextUtils.isEmpty(campaign.card_type) && !campaign.card_type.equals(card.card_type)) {
                    continue;
                }
            }
            return campaign;
        }
        return null;
    }

    public static ConfirmDialog initDialog(Activity activity, String title, String subTitle, String left, String right,
                                           String center, final DialogInterface.OnClickListener leftListener,
                                           final DialogInterface.OnClickListener rightListener,
                                           final DialogInterface.OnClickListener centerListener, int width, int height,
                                           int leftColor, boolean leftBold, int rightColor, boolean rightBold,
                                           int centerColor, boolean centerBold, int style) {
        final ConfirmDialog dialog = new ConfirmDialog(activity, style);
        // The wrappers do not dismiss the dialog; the passed listener must do that if needed. A
        // null listener gives that button a null view listener.
        dialog.bind(title, subTitle, left, right, center,
                wrap(dialog, leftListener, DialogInterface.BUTTON_NEGATIVE),
                wrap(dialog, rightListener, DialogInterface.BUTTON_POSITIVE),
                wrap(dialog, centerListener, DialogInterface.BUTTON_NEUTRAL), width, height,
                leftColor, leftBold, rightColor, rightBold, centerColor, centerBold);
        return dialog;
    }

    /**
     * Each tap calls the listener with this dialog and a fixed button code; for example, the right
     * button reports DialogInterface.BUTTON_POSITIVE (-1).
     */
    private static View.OnClickListener wrap(final DialogInterface dialog, final DialogInterface.OnClickListener listener,
                                             final int which) {
        if (listener == null) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, which);
            }
        };
    }
}
