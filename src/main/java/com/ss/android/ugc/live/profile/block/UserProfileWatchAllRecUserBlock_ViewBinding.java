/*
 * Connects the recommended-user dialog block to its layout: it stores the list and title views in
 * the target's fields and makes the back view call target.onBackPressed through a debouncing
 * listener, with PatchProxy able to take over that call. The back view is kept only so unbind can
 * remove its listener. unbind clears the target's fields, the listener and then target itself, and
 * throws IllegalStateException if called a second time.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UserProfileWatchAllRecUserBlock_ViewBinding<T extends UserProfileWatchAllRecUserBlock> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public UserProfileWatchAllRecUserBlock_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.h4, "field 'mRecyclerView'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'titleText'", TextView.class);
    View view;
    // The back view is looked up only for its click; the target has no field for it, so viewBack
    // is its only reference.
    view = Utils.findRequiredView(source, R.id.jr, "method 'onBackPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
          if (PatchProxy.isSupport(new Object[] { p0 }, this, changeQuickRedirect, false, 12747, new Class[] { View.class }, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[] { p0 }, this, changeQuickRedirect, false, 12747, new Class[] { View.class }, Void.TYPE);
              return;
          }

        target.onBackPressed();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind would otherwise call setOnClickListener on a null viewBack.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.titleText = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
