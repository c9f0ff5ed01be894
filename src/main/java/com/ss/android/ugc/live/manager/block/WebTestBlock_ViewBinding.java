/*
 * Binds a WebTestBlock to its layout: the constructor stores a required text view in the block's
 * textView field and routes debounced clicks on a second required view to onClickDesc. unbind
 * reverses both so the views can be released, and it may run only once.
 */
package com.ss.android.ugc.live.manager.block;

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

public class WebTestBlock_ViewBinding<T extends WebTestBlock> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener from the same view it was set on.
   */
  private View AlleventIdView;

  @UiThread
  public WebTestBlock_ViewBinding(final T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.n4, "field 'textView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.n3, "method 'onClickDesc'");
    AlleventIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // When a Robust patch redirect is active for this listener, the click is dispatched to the
        // patch and onClickDesc is not called.
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10379, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10379, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onClickDesc();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the already cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    AlleventIdView.setOnClickListener(null);
    AlleventIdView = null;

    this.target = null;
  }
}
