/*
 * Binds the download dialog's views and click handlers. The constructor looks up each required
 * view in the source hierarchy, stores it on the target dialog, and attaches debounced listeners
 * that forward to the dialog's confirm and close methods. unbind reverses this by detaching those
 * listeners and nulling the bound fields, and it may be called only once.
 */
package com.ss.android.ugc.live.main.fragment;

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

public final class DownloadApkDialog_ViewBinding implements Unbinder {
    private DownloadApkDialog target;
    /**
     * Kept only so unbind can remove the listener from the confirm view later; the target's own
     * confirmText field is cleared separately.
     */
    private View confirmView;
    private View closeView;

    @UiThread
    public DownloadApkDialog_ViewBinding(final DownloadApkDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the confirmText field and the confirm click; the description
        // string is what Butter Knife reports if the view is absent.
        view = Utils.findRequiredView(source, R.id.sm, "field 'confirmText' and method 'onConfirmClick'");
        target.confirmText = Utils.castView(view, R.id.sm, "field 'confirmText'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void doClick(View v) {
                // When PatchProxy reports a patch for this method, accessDispatch runs instead and
                // the original forwarding call is skipped.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9804, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9804, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onConfirmClick(v);
            }
        });
        // The title id comes from the com.ss.android.ugc.live R class, not the imported livelite
        // one.
        target.titleText = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'titleText'", TextView.class);
        target.headImageView = Utils.findRequiredViewAsType(source, R.id.u_, "field 'headImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rj, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9805, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9805, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onCloseClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DownloadApkDialog target = this.target;
        // A second unbind throws here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmText = null;
        target.titleText = null;
        target.headImageView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
