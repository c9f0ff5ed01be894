/*
 * Binds views from a search result activity's layout to that activity's fields, wires two click
 * handlers to it, and undoes both on unbind. The constructor looks up each view by id in the given
 * source hierarchy and casts it where the field has a narrower type. The search edit and cancel
 * views get debounced listeners that forward clicks to the activity. Those two views are also kept
 * here so that unbind can detach their listeners. Unbind works once after construction; a second
 * call throws because the target has been cleared.
 */
package com.ss.android.ugc.live.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.layout.WrapLineFlowLayout;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;
    /**
     * Kept only so unbind can remove this view's click listener; cancelView serves the same
     * purpose.
     */
    private View searchEditView;
    private View cancelView;

    public SearchResultActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent, so a layout missing any of these views
        // fails here at bind time instead of surfacing later as a null field.
        target.mWebViewLayout = Utils.findRequiredView(source, R.id.il, "field 'mWebViewLayout'");
        // The description names both the field and the click method, so an error for a missing
        // view reports both uses.
        View view = Utils.findRequiredView(source, R.id.ig, "field 'mSearchEdit' and method 'onClickSearchEdit'");
        // castView checks that the view found under this id is an EditText before it is assigned.
        target.mSearchEdit = Utils.castView(view, R.id.ig, "field 'mSearchEdit'", EditText.class);
        this.searchEditView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so doClick runs
        // once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                // When PatchProxy reports a redirect for this method, the call goes through
                // accessDispatch and the forward to the activity is skipped.
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 13441, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 13441, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClickSearchEdit(clickedView);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast in one call.
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.fi, "field 'mStatusView'", LoadingStatusView.class);
        target.mToolPanel = Utils.findRequiredView(source, R.id.im, "field 'mToolPanel'");
        target.mSuggestion = Utils.findRequiredViewAsType(source, R.id.io, "field 'mSuggestion'", WrapLineFlowLayout.class);
        target.mSuggestionTitle = Utils.findRequiredViewAsType(source, R.id.in, "field 'mSuggestionTitle'", TextView.class);
        target.mBack = Utils.findRequiredView(source, 2131493017, "field 'mBack'");
        target.mSearchIcon = Utils.findRequiredView(source, R.id.ih, "field 'mSearchIcon'");
        target.mMainLayout = Utils.findRequiredView(source, R.id.ij, "field 'mMainLayout'");
        // Reuses the local variable; mCancel is a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.ii, "field 'mCancel' and method 'onCancelClick'");
        target.mCancel = view;
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 13442, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 13442, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onCancelClick(clickedView);
            }
        });
        target.mSearchBar = Utils.findRequiredView(source, R.id.f2, "field 'mSearchBar'");
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13440, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13440, new Class[0], Void.TYPE);
            return;
        }
        // A null target means the bindings were already cleared.
        T t = this.target;
        if (t != null) {
            t.mWebViewLayout = null;
            t.mSearchEdit = null;
            t.mStatusView = null;
            t.mToolPanel = null;
            t.mSuggestion = null;
            t.mSuggestionTitle = null;
            t.mBack = null;
            t.mSearchIcon = null;
            t.mMainLayout = null;
            t.mCancel = null;
            t.mSearchBar = null;
            // Removing the listeners drops the anonymous classes' references to the activity.
            this.searchEditView.setOnClickListener(null);
            this.searchEditView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.target = null;
            return;
        }
        // Reached on any unbind after the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
