/*
 * Fills the fragment's RecyclerView and SwipeRefreshLayout fields from the inflated view, and sets
 * both fields back to null on unbind.
 */
package com.ss.android.ugc.live.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class SearchTagListFragment_ViewBinding<T extends SearchTagListFragment> implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  protected T target;

  public SearchTagListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either view is missing or has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.g7, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.z8, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13467, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13467, new Class[0], Void.TYPE);
      return;
    }
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
