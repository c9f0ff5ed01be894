/*
 * Wires MyCaptureActivity's views to its fields and click handlers for ButterKnife.bind in
 * onCreate, and undoes that in unbind. The constructor looks up three required views in source,
 * stores two of them in mBtnBack and mBtnGallery, and gives each a debounced listener that calls
 * onBackClick, onGalleryClick or showQrcode. unbind clears those fields and listeners and can run
 * only once.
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
import com.ss.android.ugc.livelite.R;

public class MyCaptureActivity_ViewBinding<T extends MyCaptureActivity> implements Unbinder {
    /**
     * Set to null by unbind, which uses that to reject a second call.
     */
    protected T target;
    /**
     * The three views are kept only so unbind can detach their listeners.
     */
    private View backView;
    private View galleryView;
    private View qrcodeView;

    @UiThread
    public MyCaptureActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // The description string names the field and method that need this view, for the error
        // raised when it is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.i5, "field 'mBtnBack' and method 'onBackClick'");
        target.mBtnBack = Utils.castView(view, R.id.i5, "field 'mBtnBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                // Same PatchProxy guard as in the activity; when it does not dispatch, the click
                // goes to the activity method.
                if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 13115, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 13115, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onBackClick();
                }
            }

        });
        view = Utils.findRequiredView(source, R.id.i6, "field 'mBtnGallery' and method 'onGalleryClick'");
        target.mBtnGallery = Utils.castView(view, R.id.i6, "field 'mBtnGallery'", TextView.class);
        this.galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 13116, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 13116, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onGalleryClick();
                }
            }

        });
        // This view gets only a click handler; no field in the activity holds it.
        View view2 = Utils.findRequiredView(source, R.id.i4, "method 'showQrcode'");
        this.qrcodeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 13117, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 13117, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.showQrcode();
                }
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind fails here because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mBtnBack = null;
        target.mBtnGallery = null;
        // Listeners are removed so the views no longer call back into the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.galleryView.setOnClickListener(null);
        this.galleryView = null;
        this.qrcodeView.setOnClickListener(null);
        this.qrcodeView = null;

        this.target = null;
    }

}
