/*
 * Connects UserProfileFollowBlock's view fields to the layout, and routes taps on the follow
 * header to onFollow. The constructor looks up and assigns both views and attaches a debounced
 * click listener; unbind releases them and may be called only once.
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

public class UserProfileFollowBlock_ViewBinding<T extends UserProfileFollowBlock> implements Unbinder {
  protected T target;
  
  private View followHeaderView;
  
  @UiThread
  public UserProfileFollowBlock_ViewBinding(final T target, View source) {
    this.target = target;
    // A required lookup, so a layout missing this id fails here instead of leaving a null field.
    View view = Utils.findRequiredView(source, R.id.afy, "field 'mFollowHeader' and method 'onFollow'");
    target.mFollowHeader = Utils.castView(view, R.id.afy, "field 'mFollowHeader'", TextView.class);
    // The view is kept so unbind can detach the click listener.
    this.followHeaderView = view;
    // Rapid repeat taps are filtered by DebouncingOnClickListener before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;
          
          public void doClick(View param1View) {
            if (PatchProxy.isSupport(new Object[] { param1View }, this, changeQuickRedirect, false, 12628, new Class[] { View.class }, void.class)) {
              PatchProxy.accessDispatch(new Object[] { param1View }, this, changeQuickRedirect, false, 12628, new Class[] { View.class }, void.class);
              return;
            } 
            target.onFollow();
          }
        });
    target.mProgressHeader = Utils.findRequiredView(source, R.id.afz, "field 'mProgressHeader'");
  }
  
  @CallSuper
  public void unbind() {
    T t = this.target;
    if (t != null) {
      t.mFollowHeader = null;
      t.mProgressHeader = null;
      // The listener is removed so the view no longer holds the anonymous class, which captures
      // the target.
      this.followHeaderView.setOnClickListener(null);
      this.followHeaderView = null;
      this.target = null;
      return;
    } 
    // A second unbind finds target already null and throws.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
