/*
 * ButterKnife binder for the guide fragment: the constructor finds each required view under
 * source, stores it in the fragment's fields and attaches debounced click listeners that call the
 * fragment's handlers. unbind reverses this. Between the two calls the binding holds the target
 * and the four clicked views. unbind is valid only once after construction, and a second call
 * throws.
 */
package com.ss.android.ugc.live.ad.detail.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

/**
 * Binds the ad guide page's views (layout dm) and its four taps: replay, the action button, the
 * arrow and the web area.
 */
public class AdGuideFragment_ViewBinding<T extends AdGuideFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;
    /**
     * The four clicked views are kept here so unbind can still detach their listeners after the
     * target's fields have been nulled.
     */
    private View replayView;
    private View actionView;
    private View arrowView;
    private View webAreaView;

    @UiThread
    public AdGuideFragment_ViewBinding(final T target, View source) {
        // Each findRequiredView throws if the id is missing under source, and the quoted text
        // names the field or method in that error, so a layout lacking any of these ids fails
        // during binding.
        this.target = target;
        target.mNativeAdGuideContainer = Utils.findRequiredView(source, R.id.ad_guide_container, "field 'mNativeAdGuideContainer'");
        target.mNativeAdActionContainer = Utils.findRequiredView(source, R.id.s6, "field 'mNativeAdActionContainer' and method 'onGuideActionClick'");
        target.mNativeAdGuideIconView = Utils.findRequiredViewAsType(source, R.id.ad_guide_icon, "field 'mNativeAdGuideIconView'", ImageView.class);
        target.mNativeAdGuideProgress = Utils.findRequiredViewAsType(source, R.id.ad_guide_progress, "field 'mNativeAdGuideProgress'", ProgressBar.class);
        target.mNativeAdGuideTextView = Utils.findRequiredViewAsType(source, R.id.ad_guide_text, "field 'mNativeAdGuideTextView'", TextView.class);
        target.mNativeAdReplayContainer = Utils.findRequiredView(source, R.id.s_, "field 'mNativeAdReplayContainer' and method 'onReplayClick'");
        target.mWebViewContainer = Utils.findRequiredView(source, R.id.ad_guide_web_container, "field 'mWebViewContainer'");
        target.mWebViewRoot = Utils.findRequiredView(source, R.id.ad_guide_web_root, "field 'mWebViewRoot'");
        // Replay and action reuse the views just stored in the target's fields, so each of these
        // views is both a field and a click source.
        replayView = target.mNativeAdReplayContainer;
        // DebouncingOnClickListener ignores further taps until the next frame, so a quick double
        // tap calls onReplayClick only once.
        replayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReplayClick();
            }
        });
        actionView = target.mNativeAdActionContainer;
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGuideActionClick();
            }
        });
        // The arrow and web area have no target field; only this binding holds them, for wiring
        // and later unwiring their clicks.
        arrowView = Utils.findRequiredView(source, R.id.ad_guide_arrow, "method 'onLinkClickArrow'");
        arrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLinkClickArrow();
            }
        });
        webAreaView = Utils.findRequiredView(source, R.id.ad_guide_web_area, "method 'onLinkClickWebArea'");
        webAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLinkClickWebArea();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws instead of touching views
        // that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mNativeAdGuideContainer = null;
        target.mNativeAdActionContainer = null;
        target.mNativeAdGuideIconView = null;
        target.mNativeAdGuideProgress = null;
        target.mNativeAdGuideTextView = null;
        target.mNativeAdReplayContainer = null;
        target.mWebViewContainer = null;
        target.mWebViewRoot = null;
        // Listeners are removed before the references are dropped, because the views could
        // otherwise keep calling into the fragment after unbinding.
        replayView.setOnClickListener(null);
        actionView.setOnClickListener(null);
        arrowView.setOnClickListener(null);
        webAreaView.setOnClickListener(null);
        replayView = null;
        actionView = null;
        arrowView = null;
        webAreaView = null;
        // Cleared last; this field is what the null check at the top reads.
        this.target = null;
    }
}
