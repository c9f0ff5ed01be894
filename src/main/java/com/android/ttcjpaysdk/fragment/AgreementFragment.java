/*
 * Shows one agreement's page in a WebView placed in the page's content area. The URL and title may
 * arrive before or after setupViews: setAgreementInfo stores them and loads only if the WebView
 * already exists, and setupViews loads whatever was stored. The query flag goes up before loadUrl
 * and comes down in onPageFinished.
 */
package com.android.ttcjpaysdk.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.utils.ClickUtils;

/**
 * One agreement's text (type 7), loaded from its page.
 */
public class AgreementFragment extends PaymentFragment {
    private String agreementUrl;
    private String agreementTitle;
    private WebView webView;

    public void setAgreementInfo(String url, String title) {
        this.agreementUrl = url;
        this.agreementTitle = title;
        // Before setupViews the WebView is null, so only the values are kept; setupViews loads
        // them later.
        if (webView != null) {
            load();
        }
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        webView = new WebView(mContext);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setIsQueryConnecting(false);
            }
        });
        contentLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ClickUtils.dipToPX(mContext, 400)));
        load();
    }

    private void load() {
        titleView.setText(agreementTitle == null ? "" : agreementTitle);
        // A null or empty URL only sets the title and leaves the query flag off.
        if (agreementUrl != null && agreementUrl.length() > 0) {
            setIsQueryConnecting(true);
            webView.loadUrl(agreementUrl);
        }
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }
}
