package com.ss.android.ad.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ad.splash.core.SplashAdView;
import com.ss.android.ad.splash.core.model.SplashAd;

/** Gives the app the view of the splash ad to show now, if there is one, and reports on it. */
public class SplashAdNative {
    private final SplashAdManager manager;
    private SplashAdActionListener actionListener;

    SplashAdNative(SplashAdManager manager) {
        this.manager = manager;
    }

    public void setActionListener(SplashAdActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** The view of the ad to show now, or null when there is none. */
    public ViewGroup getSplashAdView(Context context) {
        SplashAd ad = manager.pickSplashAd(System.currentTimeMillis());
        if (ad == null || context == null) {
            return null;
        }
        SplashAdView view = new SplashAdView(context, ad, new SplashAdView.Callback() {
            @Override
            public void onClick(SplashAdView v, SplashAd splashAd, int clickArea) {
                if (actionListener != null) {
                    actionListener.onSplashAdClick(v, new SplashAdInfo(splashAd, clickArea));
                }
            }

            @Override
            public void onEnd(SplashAdView v) {
                if (actionListener != null) {
                    actionListener.onSplashAdEnd(v);
                }
            }
        });
        manager.onShown(ad);
        if (actionListener != null) {
            actionListener.onSplashViewPreDraw(ad.getDisplayTimeMs(), context.getPackageName());
        }
        return view;
    }

    /** Ends the ad the view shows, as its skip button does. */
    public void endSplashAd(View view) {
        if (view instanceof SplashAdView) {
            ((SplashAdView) view).end();
        }
    }
}
