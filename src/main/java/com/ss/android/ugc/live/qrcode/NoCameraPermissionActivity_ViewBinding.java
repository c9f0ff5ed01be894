/*
 * Connects NoCameraPermissionActivity's layout to its fields and click handlers for ButterKnife.
 * The constructor looks up three required views, stores two of them in the activity's fields, and
 * attaches a DebouncingOnClickListener to each one. These listeners forward clicks to onBackClick,
 * onGalleryClick or showQrcode. The binder keeps its own view references so that unbind can later
 * detach every listener and clear the fields.
 */
package com.ss.android.ugc.live.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoCameraPermissionActivity_ViewBinding<T extends NoCameraPermissionActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;
    private View backView;
    private View galleryView;
    private View showQrcodeView;

    @UiThread
    public NoCameraPermissionActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView fails when the id is absent from source, and the description names the
        // field and method so the failure says what needed the view.
        View view = Utils.findRequiredView(source, 2131493512, "field 'mBtnBack' and method 'onBackClick'");
        target.mBtnBack = Utils.castView(view, 2131493512, "field 'mBtnBack'", ImageView.class);
        this.backView = view;
        // Each listener first offers the click to a Robust patch through PatchProxy, and otherwise
        // calls the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13157, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13157, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onBackClick();
                }
            }
        });
        view = Utils.findRequiredView(source, 2131493102, "field 'mBtnGallery' and method 'onGalleryClick'");
        target.mBtnGallery = Utils.castView(view, 2131493102, "field 'mBtnGallery'", TextView.class);
        this.galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13158, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13158, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onGalleryClick();
                }
            }
        });
        // This view has no field in the activity; it is kept only so that unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, 2131494429, "method 'showQrcode'");
        this.showQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13159, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13159, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.showQrcode();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so that the null check and the clearing below act on the same
        // reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mBtnBack = null;
            target.mBtnGallery = null;
            // Listeners are removed before the view references are dropped, because each anonymous
            // listener holds the activity as target.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.galleryView.setOnClickListener(null);
            this.galleryView = null;
            this.showQrcodeView.setOnClickListener(null);
            this.showQrcodeView = null;
            // Clearing target last makes any later call to unbind throw.
            this.target = null;
        }
    }
}
