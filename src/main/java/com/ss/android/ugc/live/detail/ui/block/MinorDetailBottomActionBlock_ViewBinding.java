/*
 * Binds MinorDetailBottomActionBlock's views to the inflated layout. The constructor finds the
 * required views R.id.ma and R.id.mc, writes them into the target's fields, and attaches a
 * debouncing click listener on R.id.ma that calls onCommentPublicClick. unbind reverses each step
 * and may run only once.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class MinorDetailBottomActionBlock_ViewBinding<T extends MinorDetailBottomActionBlock> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener even after the target's field is cleared.
     */
    private View commentView;

    @UiThread
    public MinorDetailBottomActionBlock_ViewBinding(final T target, View view) {
        this.target = target;

        View commentVideo;
        // findRequiredView throws with this description if the id is missing from the layout, so a
        // layout without R.id.ma fails at binding time.
        commentVideo = Utils.findRequiredView(view, R.id.ma, "field 'commentVideo' and method 'onCommentPublicClick'");
        target.commentVideo = Utils.castView(commentVideo, R.id.ma, "field 'commentVideo'", TextView.class);
        this.commentView = commentVideo;
        commentVideo.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 8335, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 8335, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCommentPublicClick();
                }
            }
        });
        target.loadingAnim = Utils.findRequiredViewAsType(view, R.id.mc, "field 'loadingAnim'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commentVideo = null;
        target.loadingAnim = null;

        this.commentView.setOnClickListener(null);
        this.commentView = null;

        this.target = null;
    }
}
