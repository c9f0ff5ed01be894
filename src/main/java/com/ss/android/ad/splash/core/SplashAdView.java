package com.ss.android.ad.splash.core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.core.model.SplashClickInfo;

/**
 * The full-screen view of one splash ad: its image, which reports taps, and a skip button. It ends
 * itself after the ad's display time.
 */
public class SplashAdView extends FrameLayout implements SplashAdInteraction {
    /** Told of a tap on the image and of the end of the ad. */
    public interface Callback {
        void onClick(SplashAdView view, SplashAd ad, int clickArea);

        void onEnd(SplashAdView view);
    }

    private final SplashAd splashAd;
    private final Callback callback;
    private final Runnable endTask = this::end;
    private boolean ended;

    public SplashAdView(Context context, SplashAd splashAd, Callback callback) {
        super(context);
        this.splashAd = splashAd;
        this.callback = callback;
        BDASplashImageView imageView = new BDASplashImageView(context);
        imageView.mSplashAd = splashAd;
        imageView.setInteraction(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(BitmapFactory.decodeFile(splashAd.getImagePath()));
        // Type 4 reports its own taps with the tapped area; other types are plain clicks.
        if (splashAd.getSplashType() != 4) {
            imageView.setOnClickListener(v -> onImageAdClick(splashAd, new SplashClickInfo.Builder().build()));
        }
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTextColor(0xFFFFFFFF);
        skip.setBackgroundColor(0x66000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        skip.setPadding(pad * 2, pad, pad * 2, pad);
        skip.setOnClickListener(v -> end());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(pad * 2, pad * 4, pad * 2, 0);
        addView(skip, lp);
    }

    public SplashAd getSplashAd() {
        return splashAd;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(endTask, splashAd.getDisplayTimeMs());
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(endTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onImageAdClick(SplashAd ad, SplashClickInfo clickInfo) {
        if (!ended && callback != null) {
            callback.onClick(this, ad, clickInfo == null ? -1 : clickInfo.getClickArea());
        }
    }

    /** Ends the ad once: the app is told and removes the view. */
    public void end() {
        if (ended) {
            return;
        }
        ended = true;
        removeCallbacks(endTask);
        if (callback != null) {
            callback.onEnd(this);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            removeCallbacks(endTask);
        }
    }
}
