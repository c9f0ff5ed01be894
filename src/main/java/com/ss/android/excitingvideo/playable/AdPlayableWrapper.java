/*
 * Defines the base for a playable ad page shown inside a Fragment. Callers register listeners
 * through the setters, which store them in protected fields that subclasses can use to forward
 * WebView and WebChromeClient events. Subclasses build the fragment for a given ad and source, and
 * handle open, close and destroy. The back-key path ends in the close listener whenever one is
 * set.
 */
package com.ss.android.excitingvideo.playable;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ss.android.excitingvideo.model.BaseAd;

public abstract class AdPlayableWrapper {
    /**
     * Each listener field stays null until its setter is called, so code that reads these fields
     * must allow for null.
     */
    protected ChromeClientListener mChromeClientListener;
    protected IPlayableCloseListener mPlayableCloseListener;
    protected WebClientOnProgressChangedListener mWebClientOnProgressChangedListener;
    protected WebViewOnPageLoadListener mWebViewOnPageLoadListener;

    public abstract Fragment getAdWebFragment(String source, BaseAd baseAd);

    public abstract void onDestroy();

    public abstract void onPlayableClose();

    public abstract void onPlayableOpen();

    /**
     * Takes the back press only when a close listener is set: it notifies that listener and
     * returns true. With no listener it returns false, so the caller handles the key itself.
     */
    public boolean onBackPressed() {
        if (this.mPlayableCloseListener == null) {
            return false;
        }
        this.mPlayableCloseListener.onPlayableClosed();
        return true;
    }

    public void setChromeClientListener(ChromeClientListener chromeClientListener) {
        this.mChromeClientListener = chromeClientListener;
    }

    public void setPlayableCloseListener(IPlayableCloseListener playableCloseListener) {
        this.mPlayableCloseListener = playableCloseListener;
    }

    public void setWebClientProgressListener(WebClientOnProgressChangedListener webClientOnProgressChangedListener) {
        this.mWebClientOnProgressChangedListener = webClientOnProgressChangedListener;
    }

    public void setWebViewPageLoadListener(WebViewOnPageLoadListener webViewOnPageLoadListener) {
        this.mWebViewOnPageLoadListener = webViewOnPageLoadListener;
    }

    /**
     * Receives the WebChromeClient custom-view show and hide events, so the host can place or
     * remove a full-screen view.
     */
    public interface ChromeClientListener {
        void onHideCustomView();

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);
    }

    public interface WebClientOnProgressChangedListener {
        void onProgressChanged(WebView webView, int progress);
    }

    /**
     * Mirrors the WebViewClient page callbacks: start, finish, a load error with code and failing
     * URL, and an HTTP error with status and reason.
     */
    public interface WebViewOnPageLoadListener {
        void onPageFinished(WebView webView, String url);

        void onPageReceivedError(WebView webView, int errorCode, String description, String failingUrl);

        void onPageReceivedHttpError(WebView webView, Uri uri, int statusCode, String reasonPhrase);

        void onPageStarted(WebView webView, String url, Bitmap favicon);
    }
}
