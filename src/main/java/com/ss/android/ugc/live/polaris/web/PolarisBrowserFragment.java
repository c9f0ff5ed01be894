package com.ss.android.ugc.live.polaris.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.polaris.widget.webview.SSWebView;
import com.ss.android.ugc.browser.live.fragment.BrowserFragment;

/**
 * A red packet web page shown as one page of the detail pager. Arguments: "url", "id" (the web
 * item's id), "popup_name", "enable_scroll" (false keeps the page from scrolling, so vertical
 * swipes go to the pager). The page shows in Polaris' own web view, which passes its urls through the
 * host's filter.
 */
public class PolarisBrowserFragment extends BrowserFragment {

    @Override
    protected WebView createWebView() {
        return new SSWebView(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        WebView webView = getWebView();
        if (webView != null && args != null && !args.getBoolean("enable_scroll", true)) {
            webView.setVerticalScrollBarEnabled(false);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            webView.setOnTouchListener((v, event) -> event.getActionMasked() == android.view.MotionEvent.ACTION_MOVE);
        }
    }
}
