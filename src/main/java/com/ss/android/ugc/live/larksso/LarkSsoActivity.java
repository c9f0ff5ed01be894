/*
 * Shows a screen holding one WebView that loads the URL carried as the Intent's data string.
 * onCreate sets the layout first, then initWebView finds the WebView, enables JavaScript and
 * installs a custom WebViewClient, and only then is the page loaded. Back presses do not close the
 * screen.
 */
package com.ss.android.ugc.live.larksso;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class LarkSsoActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WebView webView;

    // Back presses are ignored on this screen.
    @Override
    public void onBackPressed() {
    }

    private void initWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9612, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9612, new Class[0], Void.TYPE);
            return;
        }
        // findViewById finds the view only after setContentView, which is why onCreate calls it
        // first.
        this.webView = (WebView) findViewById(R.id.i_);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new LarkSsoWebViewClient());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9611, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9611, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.af);
        initWebView();
        // The page to load is the Intent's data URI in string form.
        this.webView.loadUrl(getIntent().getDataString());
    }
}
