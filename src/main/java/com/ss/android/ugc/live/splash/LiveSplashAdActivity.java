/*
 * Shows the splash ad full screen: onCreate reports the start to the injected controller, installs
 * an action listener, then adds the SDK's splash view into the layout container or finishes at
 * once when there is none. A click on an ad with url entities, or the ad's end, finishes the
 * activity. Every finish call reports the splash end to the controller.
 */
package com.ss.android.ugc.live.splash;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ad.splash.SplashAdActionListener;
import com.ss.android.ad.splash.SplashAdInfo;
import com.ss.android.ad.splash.SplashAdNative;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.live.tools.utils.SplashAdClickUtils;
import com.ss.android.ugc.livelite.R;

import javax.inject.Inject;

public class LiveSplashAdActivity extends DiAppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Inject
    SplashAdController splashController;

    private void setFullScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14023, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14023, new Class[0], Void.TYPE);
            return;
        }
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Full screen hides the status bar.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        // No layout limits let the window extend past screen edges.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14025, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14025, new Class[0], Void.TYPE);
            return;
        }
        // Runs on every finish, including calls from the listener and from the no-view path in
        // onCreate, so the controller hears of the end each time.
        this.splashController.callSplashEnd();
        this.mActivityAnimType = 1;
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14024, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14024, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14022, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14022, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        this.mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        setFullScreen();
        // The layout must hold the R.id.ia container that the splash view is added to below.
        setContentView(R.layout.ah);
        // The manager is looked up with the application context, while the view below is built
        // with the base context.
        SplashAdNative splashAdNative = SplashAdProvider.getSplashAdManager(getApplicationContext()).getSplashAdNative();
        this.splashController.callSplashStart(false);
        splashAdNative.setActionListener(new SplashAdActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Makes the hotsoon_ad_consumed log fire at most once for this listener.
            private boolean adClickConsumed;

            @Override
            public void onSplashViewPreDraw(long duration, String packageName) {
            }

            @Override
            public void onSplashAdClick(@NonNull View view, @NonNull SplashAdInfo splashAd) {
                if (PatchProxy.isSupport(new Object[]{view, splashAd}, this, changeQuickRedirect, false, 14026, new Class[]{View.class, SplashAdInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, splashAd}, this, changeQuickRedirect, false, 14026, new Class[]{View.class, SplashAdInfo.class}, Void.TYPE);
                } else if (!Lists.isEmpty(splashAd.getUrlEntities())) {
                    // When SplashAdClickUtils reports the click unhandled, the consumed log is
                    // written once; handled or not, the activity then finishes.
                    if (!SplashAdClickUtils.onSplashAdClick(LiveSplashAdActivity.this, splashAd) && !this.adClickConsumed) {
                        this.adClickConsumed = true;
                        LiveMonitor.monitorCommonLog("hotsoon_ad_consumed", null, null);
                    }
                    LiveSplashAdActivity.this.finish();
                }
            }

            @Override
            public void onSplashAdEnd(@NonNull View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 14027, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 14027, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Ending the ad closes the activity through finish, which also reports the end
                    // to the controller.
                    LiveSplashAdActivity.this.finish();
                }
            }
        });
        ViewGroup splashView = splashAdNative.getSplashAdView(getBaseContext());
        // With a view, it is added to the container, the show is logged and the activity stays; a
        // null view finishes at once, and finish still calls callSplashEnd.
        if (splashView != null) {
            ((ViewGroup) findViewById(R.id.ia)).addView(splashView);
            LiveMonitor.monitorCommonLog("hotsoon_ad_show_log", null, null);
            return;
        }
        finish();
    }
}
