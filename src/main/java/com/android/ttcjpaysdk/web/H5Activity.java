/*
 * Hosts a web page in a screen built in code: a back button and title bar above a WebView with a
 * centred loading spinner. The url, title and background colour come from the extras that
 * getIntent writes. The page's bridge calls land on the protected methods, which change this
 * screen, open other screens, hand results to CashierManager and close, or reply through answer as
 * a DOM event on the page. Pages reach each other through a local broadcast that
 * executeSendNotification sends and that each open instance's receiver forwards to its own
 * WebView. A back block set by executeBackBlock routes back presses through a confirm dialog,
 * whose listeners fire click events on the page and then go back or close.
 */
package com.android.ttcjpaysdk.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.network.HttpClient;
import com.android.ttcjpaysdk.network.HttpResponseCallback;
import com.android.ttcjpaysdk.paymanager.mybankcard.activity.BankCardActivity;
import com.android.ttcjpaysdk.utils.ClickUtils;
import com.android.ttcjpaysdk.view.ConfirmDialog;
import com.bytedance.sdk.bridge.JsBridge;
import com.bytedance.sdk.bridge.model.BridgeContext;
import com.ss.android.ugc.livelite.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The SDK's H5 page: bind card, real-name auth, find password and the other pages the pay server
 * serves. The page talks to the app through the "ttcjpay.*" bridge methods below (listed in
 * BridgeIndex_ttcjpaybase, called through JsBridge); answers go back to the page as DOM events
 * named after the method.
 * Methods that would move money or need the pay server's secrets answer that they failed.
 */
public class H5Activity extends Activity {
    /**
     * Extra keys written by getIntent and read in onCreate; openH5 and openPage both go through
     * getIntent, so pages opened from a page carry the same keys.
     */
    public static final String PARAM_URL = "link";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_IS_TRANS_TITLE = "is_trans_title";
    public static final String PARAM_HIDE_STATUS_BAR = "hide_status_bar";
    public static final String PARAM_BACKGROUND_COLOR = "background_color";
    /** Pages send each other notifications through this local broadcast. */
    public static final String ACTION_NOTIFICATION = "com.android.ttcjpaysdk.web.notification.action";

    /**
     * Public so that the nested click listeners can reach the WebView and the dialog directly.
     */
    public TTCJPayCustomWebView mCustomWebView;
    public Dialog mBackBlockDialog;
    /**
     * Set only by setDisableHistory and never cleared; once set, back closes the activity instead
     * of stepping back through page history.
     */
    public boolean isDisableH5History;

    private TextView titleView;
    private ProgressBar loadingView;
    /**
     * Only stored here and read through isDragBackDisabled; this class takes no action on it.
     */
    private boolean isDragBackDisabled;
    private boolean backBlockEnabled;
    /**
     * The four dialog texts stay empty until executeBackBlock sets them, and showBackBlockDialog
     * reads them each time it opens.
     */
    private String backBlockTitle = "";
    private String backBlockContext = "";
    private String backBlockConfirm = "";
    private String backBlockCancel = "";
    /**
     * The last policy passed to executeBackBlock, kept as given; only the value 1 turns the block
     * on.
     */
    private int backBlockPolicy;

    /**
     * LocalBroadcastManager delivers to every registered receiver, including this activity's own,
     * so the page that sends a notification also receives it.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mCustomWebView != null && ACTION_NOTIFICATION.equals(intent.getAction())) {
                mCustomWebView.sendNotification(intent.getStringExtra("data"), intent.getStringExtra("type"));
            }
        }
    };

    public static Intent getIntent(Context context, String url, String title, boolean isTransTitleBar,
                                   String hideStatusBar, String backgroundColor) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_IS_TRANS_TITLE, isTransTitleBar);
        intent.putExtra(PARAM_HIDE_STATUS_BAR, hideStatusBar);
        intent.putExtra(PARAM_BACKGROUND_COLOR, backgroundColor);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // An empty or unparsable colour falls back to white through parseColor.
        root.setBackgroundColor(parseColor(intent.getStringExtra(PARAM_BACKGROUND_COLOR), Color.WHITE));
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        // The back button is a square of the bar's 44 dp height.
        int barHeight = ClickUtils.dipToPX(this, 44);
        TextView back = new TextView(this);
        back.setText("‹");
        back.setTextSize(24);
        back.setGravity(android.view.Gravity.CENTER);
        back.setOnClickListener(new BackClickListener(this));
        bar.addView(back, new LinearLayout.LayoutParams(barHeight, barHeight));
        titleView = new TextView(this);
        titleView.setTextSize(17);
        titleView.setGravity(android.view.Gravity.CENTER);
        titleView.setText(intent.getStringExtra(PARAM_TITLE));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, barHeight, 1));
        // An empty square the same size as the back button, so the weighted title is centred on
        // the bar.
        bar.addView(new View(this), new LinearLayout.LayoutParams(barHeight, barHeight));
        root.addView(bar);
        FrameLayout body = new FrameLayout(this);
        mCustomWebView = new TTCJPayCustomWebView(this);
        mCustomWebView.setId(R.id.tt_cj_pay_web_view);
        WebSettings settings = mCustomWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        JsBridge.register(mCustomWebView, this);
        mCustomWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                // The page title is used only when the title is still empty, that is, when the
                // intent gave none and setWebViewText has set none.
                if (TextUtils.isEmpty(titleView.getText()) && view.getTitle() != null) {
                    titleView.setText(view.getTitle());
                }
            }
        });
        body.addView(mCustomWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(this);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(ClickUtils.dipToPX(this, 36),
                ClickUtils.dipToPX(this, 36), android.view.Gravity.CENTER);
        body.addView(loadingView, loadingParams);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter(ACTION_NOTIFICATION));
        String url = intent.getStringExtra(PARAM_URL);
        // With no url the spinner is hidden and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mCustomWebView.loadUrl(url);
        } else {
            hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        // Dismissed so that a dialog still on screen is not left attached to a finished activity.
        if (mBackBlockDialog != null) {
            mBackBlockDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A page that set a back block asks first (see executeBackBlock); otherwise back goes back in
     * the page's history unless the page turned that off, and else closes.
     */
    @Override
    public void onBackPressed() {
        // The block is checked first and stays on after the dialog closes, so each back press asks
        // again until executeBackBlock sets a policy other than 1. isFinishing prevents a dialog
        // from opening while the activity closes.
        if (backBlockEnabled && !isFinishing()) {
            showBackBlockDialog(true);
            return;
        }
        if (mCustomWebView != null && mCustomWebView.canGoBack() && !isDisableH5History) {
            mCustomWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * shouldGoBack tells both listeners whether to leave the page after their click; onBackPressed
     * passes true.
     */
    private void showBackBlockDialog(boolean shouldGoBack) {
        ConfirmDialog dialog = new ConfirmDialog(this, R.style.fp);
        dialog.bind(backBlockTitle, backBlockContext, backBlockCancel, backBlockConfirm, "",
                new BlockCancelClickListener(this, shouldGoBack), new BlockConfirmClickListener(this, shouldGoBack), null, 0, 0,
                Color.parseColor("#999999"), false, getResources().getColor(R.color.ns), false,
                getResources().getColor(R.color.ns), false);
        // Only the most recent dialog is kept, for the listeners and onDestroy to dismiss.
        mBackBlockDialog = dialog;
        dialog.show();
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot read, such as "zz"; that
     * case and empty text both return the fallback.
     */
    private static int parseColor(String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * A null payload is sent as "{}". Nothing is sent once the activity is finishing, so replies
     * that arrive after it closes are dropped.
     */
    private void answer(String method, JSONObject data) {
        if (mCustomWebView != null && !isFinishing()) {
            mCustomWebView.sendNotification(data == null ? "{}" : data.toString(), method);
        }
    }

    /**
     * Builds the common reply shape, for example result(1, "x") gives {"code":1,"msg":"x"};
     * callers here use 0 for success, 1 for unavailable and 102 for unpaid.
     */
    private static JSONObject result(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException e) {
            // plain values only
        }
        return json;
    }

    // ---- bridge methods (ttcjpay.*) ----

    protected void deviceInfo(BridgeContext bridgeContext) {
        JSONObject info = result(0, "success");
        try {
            info.put("os", "android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("device_model", Build.MODEL);
            // Fields put before a failure stay in the reply; if the package lookup throws, only
            // app_version is missing.
            info.put("app_version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            // a missing version is left out
        }
        answer("ttcjpay.deviceInfo", info);
    }

    protected void closeWebView(String id) {
        finish();
    }

    protected void closeCurrentActivity(int disableAnimation) {
        finish();
        // Called right after finish so the closing transition is replaced with none; any other
        // value keeps the default animation.
        if (disableAnimation == 1) {
            overridePendingTransition(0, 0);
        }
    }

    protected void openModalView(String url, int enableAnimation, int fullPage, String backgroundColor, int showLoading) {
        // Opens as an ordinary H5 page with hideStatusBar "1" and the given background colour.
        openH5("", url, "1", backgroundColor, "");
    }

    protected void openH5(String title, String url, String hideStatusBar, String backgroundColor, String backButtonColor) {
        // An empty url is ignored and no reply is sent.
        if (!TextUtils.isEmpty(url)) {
            startActivity(getIntent(this, url, title, false, hideStatusBar, backgroundColor));
        }
    }

    /**
     * goto_type "1" opens the url in the system (another app or the browser); other types open
     * it in a new H5 page.
     */
    protected void openPage(String gotoType, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Type "1" hands the url to the system; for example "2" or an empty type opens it here in
        // a new white H5 page.
        if ("1".equals(gotoType)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
            } catch (Exception e) {
                // startActivity throws when no app can handle the url; the page then gets code 1
                // on "ttcjpay.openPage".
                answer("ttcjpay.openPage", result(1, "no app can open the url"));
            }
        } else {
            openH5("", url, "0", "#ffffff", "");
        }
    }

    protected void setWebViewInfo(String id) {
        if (mCustomWebView != null) {
            // The id is kept as the WebView's tag.
            mCustomWebView.setTag(id);
        }
    }

    protected void setWebViewText(BridgeContext bridgeContext, String title, String subTitle) {
        if (titleView != null) {
            // Once a non-empty title is set, onPageFinished leaves it alone because it fills only
            // an empty title.
            titleView.setText(title);
        }
    }

    protected void switchDragBack(int disable) {
        // Only the exact value 1 disables drag-back; any other value enables it.
        isDragBackDisabled = disable == 1;
    }

    public boolean isDragBackDisabled() {
        return isDragBackDisabled;
    }

    /**
     * Native pages the H5 pages may open: "bankcard" is the user's bank card list.
     */
    protected void gotoCJUIComponent(String id, String merchantId, String appId, String uid, String mid) {
        // Any other id is answered with code 1 on the event "ttcjpay.CJUIComponent".
        if ("bankcard".equals(id)) {
            startActivity(new Intent(this, BankCardActivity.class));
        } else {
            answer("ttcjpay.CJUIComponent", result(1, "unknown component"));
        }
    }

    /**
     * policy 1 asks before going back; 0 drops the block.
     */
    protected void executeBackBlock(String title, String context, int policy, String confirm, String cancel) {
        backBlockPolicy = policy;
        // Any policy other than 1 turns the block off, not only 0, but the texts are still
        // overwritten.
        backBlockEnabled = policy == 1;
        backBlockTitle = title;
        backBlockContext = context;
        backBlockConfirm = confirm;
        backBlockCancel = cancel;
    }

    protected void notifyWebViewVisibility() {
        answer("ttcjpay.setVisible", result(0, "visible"));
    }

    protected void loginFailure(BridgeContext bridgeContext) {
        // Result code 108 goes to the cashier before the page closes.
        CashierManager.getInstance().setResultCode(108);
        finish();
    }

    protected void payInfo(BridgeContext bridgeContext) {
        JSONObject info = result(0, "success");
        Map<String, String> params = CashierManager.getInstance().getRequestParams();
        try {
            if (params != null) {
                // Request params are copied onto the success reply; a param named "code" or "msg"
                // overwrites the reply's own field.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    info.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            // plain strings only
        }
        answer("ttcjpay.payInfo", info);
    }

    protected void setDisableHistory() {
        // One-way: nothing in this class turns page history back on.
        isDisableH5History = true;
    }

    /** The Alipay client SDK is not in this app: authorization is refused. */
    protected void authAlipay(BridgeContext bridgeContext, String infoStr) {
        answer("ttcjpay.authAlipay", result(1, "alipay is not available"));
    }

    protected void callHostApp(BridgeContext bridgeContext, String method, String data) {
        Map<String, String> params = new HashMap<>();
        params.put("method", method == null ? "" : method);
        params.put("data", data == null ? "" : data);
        // The call is only recorded through onEvent with method and data (null becomes ""), and
        // the page is told it succeeded.
        CashierManager.getInstance().onEvent("wallet_h5_call_host_app", params);
        answer("ttcjpay.callHostApp", result(0, "success"));
    }

    /**
     * The page is done with a service: the result goes to the cashier as code 106 with the
     * service, code and data, and the page closes.
     */
    protected void executeCloseAndCallback(String service, String code, String data) {
        Map<String, String> info = new HashMap<>();
        info.put("service", service == null ? "" : service);
        info.put("code", code == null ? "" : code);
        info.put("data", data == null ? "" : data);
        // The result code is set first, then the service, code and data are stored as the callback
        // info on the object it returns.
        CashierManager.getInstance().setResultCode(106).setCallBackInfo(info);
        finish();
    }

    /** The pay server's keys are not in this app. */
    protected void executeDecrypt(BridgeContext bridgeContext, String data) {
        answer("ttcjpay.decrypt", result(1, "decrypt is not available"));
    }

    protected void executeEncrypt(BridgeContext bridgeContext, String data) {
        answer("ttcjpay.encrypt", result(1, "encrypt is not available"));
    }

    /** No third-party pay channel is available here: the payment stays unpaid. */
    protected void executePay(BridgeContext bridgeContext, String data) {
        // Code 102 tells the page that nothing was paid.
        answer("ttcjpay.pay", result(102, "pay channel is not available"));
    }

    protected void executeSendNotification(String data, String type) {
        Intent intent = new Intent(ACTION_NOTIFICATION);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        // Delivered to every H5Activity currently registered, this one included.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Whether some installed app opens open_url.
     */
    protected void getAppIsInstalled(BridgeContext bridgeContext, String openUrl) {
        boolean installed = false;
        if (!TextUtils.isEmpty(openUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(openUrl));
            // A url is treated as installed when at least one activity matches it for ACTION_VIEW;
            // an empty url counts as not installed.
            installed = !getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
        }
        JSONObject json = result(0, "success");
        try {
            // Sent as 1 or 0 rather than a boolean, and on the event "ttcjpay.isAppInstalled", not
            // the method's own name.
            json.put("installed", installed ? 1 : 0);
        } catch (JSONException e) {
            // plain values only
        }
        answer("ttcjpay.isAppInstalled", json);
    }

    /**
     * The page hands the merchant's signed result back: it is kept as the callback info and the
     * page closes.
     */
    protected void goMerchant(String service, String data, String response, String sign, String signType) {
        // Stores the signed result but, unlike executeCloseAndCallback, sets no result code before
        // closing.
        notifyOrderResult(service, data, response, sign, signType);
        finish();
    }

    protected void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void notifyOrderResult(String service, String data, String response, String sign, String signType) {
        Map<String, String> info = new HashMap<>();
        info.put("service", service == null ? "" : service);
        info.put("data", data == null ? "" : data);
        info.put("response", response == null ? "" : response);
        info.put("sign", sign == null ? "" : sign);
        info.put("sign_type", signType == null ? "" : signType);
        // Replaces the callback info as a whole; each null argument is stored as "".
        CashierManager.getInstance().setCallBackInfo(info);
    }

    /**
     * A form request for the page; the answer comes back as the event "ttcjpay.request".
     */
    protected void request(BridgeContext bridgeContext, String url, String method, String dataType, String params,
                           String header) {
        // Empty or malformed JSON becomes an empty object, so the request is still sent.
        JSONObject form = toJson(params);
        JSONObject headers = toJson(header);
        // Success and failure both reach the page on the same event; the page tells them apart
        // from the response's content.
        HttpClient.postForm(url, form, headers, new HttpResponseCallback() {
            @Override
            public void onFailure(final JSONObject response) {
                deliver(response);
            }

            @Override
            public void onResponse(final JSONObject response) {
                deliver(response);
            }

            private void deliver(final JSONObject response) {
                // runOnUiThread moves the reply onto the main thread, whichever thread the
                // callback arrives on, since the WebView is touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        answer("ttcjpay.request", response);
                    }
                });
            }
        });
    }

    /**
     * Returns an empty object rather than null for empty or malformed text, so callers can iterate
     * or send it without checks.
     */
    private static JSONObject toJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    protected void sendLog(String event, String params) {
        Map<String, String> map = new HashMap<>();
        JSONObject json = toJson(params);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString flattens each value to text: {"a":1,"b":{"c":2}} gives a="1" and
            // b="{\"c\":2}".
            map.put(key, json.optString(key));
        }
        CashierManager.getInstance().onEvent(event, map);
    }

    protected void showToast(BridgeContext bridgeContext, String message) {
        ClickUtils.displayToast(this, message);
    }

    protected void supportFile(BridgeContext bridgeContext) {
        answer("ttcjpay.supportFile", result(1, "file upload is not supported"));
    }

    /**
     * The page changed the trade's channels: the cashier's data takes the new default channel.
     */
    protected void updatePayTypeInfo(String defaultPayChannel, String payChannels, String appId, String merchantId) {
        // Nothing changes when no checkout data is loaded or the channel is empty; only the
        // default channel is written.
        if (CashierManager.checkoutResponseBean != null && !TextUtils.isEmpty(defaultPayChannel)) {
            CashierManager.checkoutResponseBean.paytype_info.default_pay_channel = defaultPayChannel;
        }
    }

    /** WeChat's H5 pay is not available here: the payment stays unpaid. */
    protected void requestWXH5Payment(BridgeContext bridgeContext, String url, String referer) {
        answer("ttcjpay.requestWXH5Payment", result(102, "wechat pay is not available"));
    }

    public int getBackBlockPolicy() {
        return backBlockPolicy;
    }

    /**
     * onClick hands the click to ViewClickTracker.trackClick, which calls onBackClick, so the
     * bar's back button acts as a system back press, back block included.
     */
    public static class BackClickListener
      implements View.OnClickListener
    {
      final H5Activity activity;

      BackClickListener(H5Activity activity)
      {
        this.activity = activity;
      }

      final void onBackClick(View view)
      {
        this.activity.onBackPressed();
      }

      @Override
      public void onClick(View view)
      {
        ViewClickTracker.trackClick(this, view);
      }
    }

    public static class BlockCancelClickListener
      implements View.OnClickListener
    {
      final H5Activity activity;
      final boolean shouldGoBack;

      BlockCancelClickListener(H5Activity activity, boolean shouldGoBack)
      {
        this.activity = activity;
        this.shouldGoBack = shouldGoBack;
      }

      final void onBlockCancelClick(View view)
      {
        if (this.activity.mCustomWebView != null) {
          // The page gets "click.blockcancel" with empty detail before the dialog closes.
          this.activity.mCustomWebView.sendNotification("", "click.blockcancel");
        }
        if (this.activity.mBackBlockDialog != null) {
          this.activity.mBackBlockDialog.dismiss();
        }
        if (this.shouldGoBack) {
          // Applies the same history rule as onBackPressed but skips the block check, so choosing
          // an option does not reopen the dialog.
          if ((this.activity.mCustomWebView != null) && (this.activity.mCustomWebView.canGoBack()) && (!this.activity.isDisableH5History)) {
            this.activity.mCustomWebView.goBack();
          } else {
            this.activity.finish();
          }
        }
      }

      @Override
      public void onClick(View view)
      {
        ViewClickTrackerB.trackClick(this, view);
      }
    }

    public static class BlockConfirmClickListener
      implements View.OnClickListener
    {
      final H5Activity activity;
      final boolean shouldGoBack;

      BlockConfirmClickListener(H5Activity activity, boolean shouldGoBack)
      {
        this.activity = activity;
        this.shouldGoBack = shouldGoBack;
      }

      final void onBlockConfirmClick(View view)
      {
        if (this.activity.mCustomWebView != null) {
          // The page gets "click.blockconfirm" with empty detail; confirm and cancel otherwise
          // leave the page in the same way.
          this.activity.mCustomWebView.sendNotification("", "click.blockconfirm");
        }
        if (this.activity.mBackBlockDialog != null) {
          this.activity.mBackBlockDialog.dismiss();
        }
        if (this.shouldGoBack) {
          if ((this.activity.mCustomWebView != null) && (this.activity.mCustomWebView.canGoBack()) && (!this.activity.isDisableH5History)) {
            this.activity.mCustomWebView.goBack();
          } else {
            this.activity.finish();
          }
        }
      }

      @Override
      public void onClick(View view)
      {
        ViewClickTrackerC.trackClick(this, view);
      }
    }
}
