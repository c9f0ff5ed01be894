/*
 * A WebView that installs its own LynxWebViewClient when built, hands an injected script on to
 * that client, and can pass each touch event to a ScrollConflictHelper before normal handling. It
 * also carries a reload flag that the component sets and reads. Every constructor chains to the
 * three-argument one, so init runs once per instance.
 */
package com.ss.android.ad.lynx.components.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.ss.android.ad.lynx.common.ScrollConflictHelper;

public class LynxWebView extends WebView {
    private ScrollConflictHelper mHelper = new ScrollConflictHelper();
    /**
     * Starts true, so touches go through the helper unless the opt-sliding-conflict property turns
     * it off.
     */
    private boolean mOptSlidingConflict = true;
    /**
     * Stored here only; the component's onPropsUpdated reads it to decide whether to reload an
     * unchanged URL.
     */
    private boolean mIsReloadCell = false;

    public boolean isReloadCell() {
        return this.mIsReloadCell;
    }

    public LynxWebView(Context context) {
        this(context, null);
    }

    public LynxWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LynxWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private LynxWebViewClient mWebViewClient;

    private void init() {
        mWebViewClient = new LynxWebViewClient();
        setWebViewClient(mWebViewClient);
    }

    /**
     * The script is only stored in the client, which runs it after the next page finishes loading.
     */
    public void setInjectJsScrpit(String injectJsScrpit) {
        if (mWebViewClient != null) {
            mWebViewClient.setInjectJsScrpit(injectJsScrpit);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The helper sees the event before WebView handles it, and its result is ignored, so the
        // event always reaches super.
        if (this.mOptSlidingConflict) {
            this.mHelper.onTouch(this, motionEvent);
        }
        // The view takes focus on the first touch so the page can receive
        // keyboard input.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !hasFocus()) {
            requestFocus();
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setIsOptSlidingConflict(boolean optSlidingConflict) {
        this.mOptSlidingConflict = optSlidingConflict;
    }

    public void setIsReloadCell(boolean isReloadCell) {
        this.mIsReloadCell = isReloadCell;
    }
}
