/*
 * Binds an UrlTestBlock to its views. The constructor resolves the container, the EditText and the
 * go button into the block's fields and installs a debounced listener that passes the tapped view
 * to enterUrlTest. unbind nulls the fields and the listener and refuses to run twice.
 */
package com.ss.android.ugc.live.manager.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UrlTestBlock_ViewBinding<T extends UrlTestBlock> implements Unbinder {
  protected T boundBlock;

  private View clickView;

  @UiThread
  public UrlTestBlock_ViewBinding(final T block, View source) {
    this.boundBlock = block;

    block.mUrlTestView = Utils.findRequiredView(source, R.id.a8p, "field 'mUrlTestView'");
    // Throws when the id is missing or the view is not an EditText, naming the field in the
    // message.
    block.mUrlTestEditText = Utils.findRequiredViewAsType(source, R.id.a8r, "field 'mUrlTestEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.a8s, "field 'mUrlTestGoBtn' and method 'enterUrlTest'");
    block.mUrlTestGoBtn = view;
    // Held so unbind can still detach the listener after mUrlTestGoBtn is nulled.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10371, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10371, new Class[]{View.class}, Void.TYPE);
          return;
        }

        // The tapped view is forwarded because enterUrlTest takes a View argument, though its
        // shown body does not read it.
        block.enterUrlTest(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T block = this.boundBlock;
    // boundBlock is null only after a previous unbind, so this rejects repeat calls.
    if (block == null) throw new IllegalStateException("Bindings already cleared.");

    block.mUrlTestView = null;
    block.mUrlTestEditText = null;
    block.mUrlTestGoBtn = null;

    // Detaching the listener drops its captured reference to the block.
    clickView.setOnClickListener(null);
    clickView = null;

    this.boundBlock = null;
  }
}
