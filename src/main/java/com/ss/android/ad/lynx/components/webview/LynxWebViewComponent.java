/*
 * Registers a behavior named webview whose UI wraps a LynxWebView. The property setters only
 * record the url and script, or pass flags straight to the view. onPropsUpdated then compares the
 * recorded values with those stored as view tags by the previous update. It pushes a changed
 * script to the client, reloads when the URL changed or reload-cell is set, and finally stores the
 * new values as tags.
 */
package com.ss.android.ad.lynx.components.webview;

import android.content.Context;
import android.text.TextUtils;

import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.LynxProp;
import com.zenlafen.tasm.behavior.ui.LynxUI;
import com.ss.android.ad.lynx.common.utils.CommonUtils;
import com.ss.android.ad.lynx.components.base.LynxAdUI;
import com.ss.android.ad.utils.WebViewUtils;
import com.ss.android.ugc.livelite.R;

public class LynxWebViewComponent extends Behavior {

    public LynxWebViewComponent() {
        super("webview");
    }

    @Override
    public LynxUI createUI(LynxContext context) {
        return new VanGoghWebViewAdUI(context);
    }

    static class VanGoghWebViewAdUI extends LynxAdUI<LynxWebView> {
        private String mJScript;
        private String mUrl;

        @Override
        public void destroy() {
            super.destroy();
            // super.destroy() runs first and then the WebView is destroyed, so the view must not
            // be used after this call.
            mView.destroy();
        }

        @Override
        public void onPropsUpdated() {
            super.onPropsUpdated();

            if (!CommonUtils.equals(mJScript, mView.getTag(R.id.bl))) {
                mView.setInjectJsScrpit(mJScript);
            }
            // With reload-cell true, the URL loads on every props update even when it is
            // unchanged; before the first update the tag is unset, so a URL that was set differs
            // from it and loads.
            if (mView.isReloadCell() || !CommonUtils.equals(mUrl, mView.getTag(R.id.bm))) {
                WebViewUtils.loadUrl(mView, mUrl);
            }
            // The tags are written after both comparisons, so they hold the previous update's
            // values when the next update compares.
            mView.setTag(R.id.bm, mUrl);
            mView.setTag(R.id.bl, mJScript);
        }

        public VanGoghWebViewAdUI(Context context) {
            super(context);
        }

        @LynxProp(name = "reload-cell")
        public void setIsReloadCell(boolean isReloadCell) {
            mView.setIsReloadCell(isReloadCell);
        }

        @LynxProp(name = "opt-sliding-conflict", defaultBoolean = true)
        public void setOptSlidingConflict(boolean optSlidingConflict) {
            mView.setIsOptSlidingConflict(optSlidingConflict);
        }

        @Override
        protected LynxWebView createView(Context context) {
            return new LynxWebView(context);
        }

        @LynxProp(name = "url")
        public void setUrl(String url) {
            // A null or empty url becomes about:blank, a page the client neither injects the
            // script into nor hands to another app.
            mUrl = TextUtils.isEmpty(url) ? "about:blank" : url;
        }

        @LynxProp(name = "jscript")
        public void setJscript(String jscript) {
            // Adds the javascript: prefix when it is missing, so "alert(1)" becomes
            // "javascript:alert(1)" and can be loaded as a URL; a null or empty value is kept as
            // it is.
            mJScript = (!TextUtils.isEmpty(jscript) && !jscript.startsWith("javascript:")) ? "javascript:" + jscript :jscript;
        }
    }
}
