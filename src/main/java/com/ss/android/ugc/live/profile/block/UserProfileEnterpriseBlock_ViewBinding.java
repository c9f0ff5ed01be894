/*
 * Binds a UserProfileEnterpriseBlock to its layout. The constructor looks up the section
 * container, description text, link row and the website, phone and download entries, stores each
 * one in the target's matching field, and wires the four clickable views to their click handlers.
 * Each clickable view is also kept in a private field, so unbind can detach its listener after the
 * target's fields are nulled. Bindings are built on the UI thread, and unbind may run only once.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UserProfileEnterpriseBlock_ViewBinding<T extends UserProfileEnterpriseBlock> implements Unbinder {
    protected T target;
    /**
     * These are kept apart from the target's fields because unbind nulls those first and still
     * needs the views to clear their listeners.
     */
    private View descView;
    private View webSiteView;
    private View phoneView;
    private View downloadView;
    @UiThread
    public UserProfileEnterpriseBlock_ViewBinding(final T target, View source) {
        this.target = target;
        target.mEnterpriseContainerView = Utils.findRequiredView(source, R.id.afr, "field 'mEnterpriseContainerView'");
        View view;
        view = Utils.findRequiredView(source, R.id.afs, "field 'mEnterpriseDescView' and method 'onDesClick'");
        // castView throws with this description if the found view is not a TextView; the uncast
        // view is the one that gets the listener.
        target.mEnterpriseDescView = Utils.castView(view, R.id.afs, "field 'mEnterpriseDescView'", TextView.class);
        descView = view;
        // The debouncing listener drops repeated clicks that arrive before it re-enables itself,
        // so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // If a Robust patch covers this listener, the click goes to the patch and
                // onDesClick is not called; the other three listeners follow the same pattern.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12610, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 12610, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onDesClick();
                }
            }
        });
        // The container and link row get no listener, so unbind only needs to null their fields.
        target.mEnterpriseLinkContainer = Utils.findRequiredView(source, R.id.aft, "field 'mEnterpriseLinkContainer'");
        view = Utils.findRequiredView(source, R.id.afu, "field 'mEnterpriseWebSiteView' and method 'onWebsiteClick'");
        target.mEnterpriseWebSiteView = view;
        webSiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12611, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 12611, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onWebsiteClick();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.afv, "field 'mEnterprisePhoneView' and method 'onPhoneClick'");
        target.mEnterprisePhoneView = view;
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12612, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 12612, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onPhoneClick();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.afw, "field 'mEnterpriseDownloadView' and method 'onDownloadClick'");
        target.mEnterpriseDownloadView = view;
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12613, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 12613, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onDownloadClick();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently passing, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEnterpriseContainerView = null;
        target.mEnterpriseDescView = null;
        target.mEnterpriseLinkContainer = null;
        target.mEnterpriseWebSiteView = null;
        target.mEnterprisePhoneView = null;
        target.mEnterpriseDownloadView = null;

        // Every listener set in the constructor is cleared here, so none of the views keeps a
        // reference to the target through its anonymous listener.
        descView.setOnClickListener(null);
        descView = null;
        webSiteView.setOnClickListener(null);
        webSiteView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;

        // Nulling target last marks the binding as cleared; any further unbind call hits the check
        // above.
        this.target = null;
    }
}
