/*
 * Binds a TaskTestBlock to its views. The constructor resolves three ids into the block's fields
 * and makes go-button taps call testSchema. unbind clears those fields, detaches the listener and
 * then nulls boundBlock, so a repeated unbind throws.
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

public class TaskTestBlock_ViewBinding<T extends TaskTestBlock> implements Unbinder {
  protected T boundBlock;

  private View clickView;

  @UiThread
  public TaskTestBlock_ViewBinding(final T block, View source) {
    this.boundBlock = block;

    // Both lookups throw when the id is missing, and the typed lookup also throws when the view is
    // not an EditText.
    block.mSchemaTestView = Utils.findRequiredView(source, R.id.a8l, "field 'mSchemaTestView'");
    block.mSchemaTestEditText = Utils.findRequiredViewAsType(source, R.id.a8n, "field 'mSchemaTestEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.a8o, "field 'mSchemaTestGoBtn' and method 'testSchema'");
    block.mSchemaTestGoBtn = view;
    // Held so unbind can detach the listener after the block's field is nulled.
    clickView = view;
    // Debounced so rapid repeat taps are filtered before they reach testSchema.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10363, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10363, new Class[]{View.class}, Void.TYPE);
          return;
        }

        block.testSchema();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T block = this.boundBlock;
    // Guards against a second unbind, since boundBlock is nulled at the end of the first.
    if (block == null) throw new IllegalStateException("Bindings already cleared.");

    block.mSchemaTestView = null;
    block.mSchemaTestEditText = null;
    block.mSchemaTestGoBtn = null;

    // Clearing the listener releases the captured block reference held by the anonymous class.
    clickView.setOnClickListener(null);
    clickView = null;

    this.boundBlock = null;
  }
}
