/*
 * Binds the whole-movie activity's views to its fields and routes clicks on four of them to the
 * activity's handlers. For each clickable view it finds the raw View and casts it to the field's
 * type. It then keeps the raw reference in a private field and attaches a debounced listener that
 * calls the matching method with the clicked view. unbind nulls the activity's seven fields,
 * detaches the four listeners and clears target, so a second call throws. The constructor expects
 * the activity's content view and must run on the UI thread.
 */
package com.ss.android.ugc.live.movie.view;

import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.movie.widget.MovieProgressBar;
import com.ss.android.ugc.livelite.R;

public final class MovieWatchWholeActivity_ViewBinding implements Unbinder {
    private MovieWatchWholeActivity target;
    /**
     * Raw views kept only so unbind can detach their listeners: videoViewRef, playIconView,
     * reloadView and backView are the same objects as videoView, playIcon, movieRelaod and back.
     */
    private View playIconView;
    private View reloadView;
    private View backView;
    private View videoViewRef;

    @Override
    public void unbind() {
        MovieWatchWholeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.videoView = null;
        target.playControl = null;
        target.playIcon = null;
        target.movieLoadFailedTips = null;
        target.movieRelaod = null;
        target.loadingView = null;
        target.back = null;
        // Removing each listener drops the view's link to the anonymous listener, which holds the
        // activity, before the references are cleared.
        this.videoViewRef.setOnClickListener(null);
        this.videoViewRef = null;
        this.playIconView.setOnClickListener(null);
        this.playIconView = null;
        this.reloadView.setOnClickListener(null);
        this.reloadView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.target = null;
    }

    @UiThread
    public MovieWatchWholeActivity_ViewBinding(final MovieWatchWholeActivity target, View source) {
        this.target = target;
        View findRequiredView = Utils.findRequiredView(source, R.id.kg, "field 'videoView' and method 'clickVideoView'");
        // castView checks the found view against TextureView, and the description string names the
        // field in the failure message.
        target.videoView = Utils.castView(findRequiredView, R.id.kg, "field 'videoView'", TextureView.class);
        this.videoViewRef = findRequiredView;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click on any
        // bound view is still within the same main-thread frame.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // When Robust has installed a patch in changeQuickRedirect for this method,
                // PatchProxy runs the patch instead and the activity handler is skipped.
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11083, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11083, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.clickVideoView(view);
                }
            }
        });
        // playControl, and the other fields looked up the same way, get no listener.
        target.playControl = Utils.findRequiredViewAsType(source, R.id.ki, "field 'playControl'", MovieProgressBar.class);
        View findRequiredView2 = Utils.findRequiredView(source, R.id.kh, "field 'playIcon' and method 'playMovie'");
        target.playIcon = Utils.castView(findRequiredView2, R.id.kh, "field 'playIcon'", ImageView.class);
        this.playIconView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11084, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11084, new Class[]{View.class}, Void.TYPE);
                } else {
                    // These handlers receive the clicked view, unlike the circle fragment's
                    // onClickBack, which takes none.
                    target.playMovie(view);
                }
            }
        });
        target.movieLoadFailedTips = Utils.findRequiredViewAsType(source, R.id.kj, "field 'movieLoadFailedTips'", ViewGroup.class);
        View findRequiredView3 = Utils.findRequiredView(source, R.id.a4x, "field 'movieRelaod' and method 'reloadMovie'");
        target.movieRelaod = Utils.castView(findRequiredView3, R.id.a4x, "field 'movieRelaod'", TextView.class);
        this.reloadView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11085, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11085, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.reloadMovie(view);
                }
            }
        });
        target.loadingView = Utils.findRequiredView(source, R.id.kb, "field 'loadingView'");
        View findRequiredView4 = Utils.findRequiredView(source, R.id.hx, "field 'back' and method 'back'");
        // back is a plain View, so no cast is needed, and the found view serves both as the field
        // and as the listener holder.
        target.back = findRequiredView4;
        this.backView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11086, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11086, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.back(view);
                }
            }
        });
    }
}
