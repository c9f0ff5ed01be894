/*
 * Binds a WebSocketTestBlock to its views. The label is stored in the block's textView field. The
 * clickable view is not stored on the block; it only gets a debounced listener that calls
 * onClickDesc. unbind clears the field and the listener and throws if repeated.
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

public class WebSocketTestBlock_ViewBinding<T extends WebSocketTestBlock> implements Unbinder {
  protected T boundBlock;

  private View clickView;

  @UiThread
  public WebSocketTestBlock_ViewBinding(final T block, View source) {
    this.boundBlock = block;

    // Throws if the id is missing or the view is not a TextView.
    block.textView = Utils.findRequiredViewAsType(source, R.id.n4, "field 'textView'", TextView.class);
    View view;
    // Looked up only for its click handler, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.n3, "method 'onClickDesc'");
    // The only reference to the clickable view, so unbind needs it to remove the listener.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10375, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10375, new Class[]{View.class}, Void.TYPE);
          return;
        }

        block.onClickDesc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T block = this.boundBlock;
    // Rejects a second unbind after boundBlock has been nulled.
    if (block == null) throw new IllegalStateException("Bindings already cleared.");

    // Only one field is cleared, since the clickable view was never stored on the block.
    block.textView = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.boundBlock = null;
  }
}
