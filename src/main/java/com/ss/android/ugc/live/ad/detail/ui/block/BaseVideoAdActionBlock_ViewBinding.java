/*
 * Binds BaseVideoAdActionBlock's progress bar, icon view and text view. Three views — the progress
 * bar and two others found only to take a click — each get a debouncing listener that calls
 * onActionClick with the clicked view. The three views with listeners are kept in private fields
 * for unbind. unbind clears the three target fields, removes all three listeners and drops target,
 * and a second call throws.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class BaseVideoAdActionBlock_ViewBinding<T extends BaseVideoAdActionBlock> implements Unbinder {
    protected T target;

    /**
     * These fields exist only so unbind can remove listeners; only progressClickView is also a
     * target field.
     */
    private View progressClickView;

    private View iconClickView;

    private View textClickView;

    @UiThread
    public BaseVideoAdActionBlock_ViewBinding(final T target, View source) {
        this.target = target;

        // The progress bar is both a stored field and a click target, so a tap on it also calls
        // onActionClick.
        View view = Utils.findRequiredView(source, R.id.a0_, "field 'mNativeAdDownloadProgressBar' and method 'onActionClick'");
        target.mNativeAdDownloadProgressBar = Utils.castView(view, R.id.a0_, "field 'mNativeAdDownloadProgressBar'", ProgressBar.class);
        progressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // A PatchProxy redirect handles the click instead of onActionClick; the two
                // listeners below are guarded the same way.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5372, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5372, new Class[]{View.class}, Void.TYPE);
                } else {
                    // The clicked view is passed on, so onActionClick can tell which of the three
                    // views fired.
                    target.onActionClick(v);
                }
            }
        });
        // These two views are stored for the block but get no listener here.
        target.mNativeAdActionIconView = Utils.findRequiredViewAsType(source, R.id.a0b, "field 'mNativeAdActionIconView'", ImageView.class);
        target.mNativeAdActionTextView = Utils.findRequiredViewAsType(source, R.id.a0c, "field 'mNativeAdActionTextView'", TextView.class);
        // This id differs from both stored fields; the view is used only for its click, so its
        // type is never checked.
        view = Utils.findRequiredView(source, R.id.a0a, "method 'onActionClick'");
        iconClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5373, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5373, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onActionClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.a09, "method 'onActionClick'");
        textClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5374, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5374, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onActionClick(v);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNativeAdDownloadProgressBar = null;
        target.mNativeAdActionIconView = null;
        target.mNativeAdActionTextView = null;

        // Each listener captures target, so all three are removed to release the block from views
        // that may outlive it.
        progressClickView.setOnClickListener(null);
        progressClickView = null;

        iconClickView.setOnClickListener(null);
        iconClickView = null;

        textClickView.setOnClickListener(null);
        textClickView = null;

        this.target = null;
    }
}
