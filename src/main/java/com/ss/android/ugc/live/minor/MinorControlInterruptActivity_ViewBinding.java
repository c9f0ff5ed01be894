/*
 * Connects MinorControlInterruptActivity's fields and its container click to views in the layout.
 * The constructor fills passwordInputView, content and back with required lookups that fail on a
 * missing id. It wires one debounced listener that calls onClickContainer. back gets no listener
 * here because the activity attaches one itself when enterFrom is 3.
 */
package com.ss.android.ugc.live.minor;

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

public class MinorControlInterruptActivity_ViewBinding<T extends MinorControlInterruptActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the container's click listener.
   */
  private View view2131820838;

  @UiThread
  public MinorControlInterruptActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.ii, "field 'passwordInputView'", PasswordInputView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.hc, "field 'content'", TextView.class);
    target.back = Utils.findRequiredView(source, R.id.hx, "field 'back'");
    view2131820838 = Utils.findRequiredView(source, R.id.h_, "method 'onClickContainer'");
    view2131820838.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10708, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10708, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onClickContainer();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passwordInputView = null;
    target.content = null;
    target.back = null;

    view2131820838.setOnClickListener(null);
    view2131820838 = null;

    this.target = null;
  }
}
