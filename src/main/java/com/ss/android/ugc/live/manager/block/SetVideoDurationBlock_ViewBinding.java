/*
 * Connects a SetVideoDurationBlock to its inflated views. The constructor looks up three views by
 * id, stores them in the block's fields and makes taps on the go button call testSchema. unbind
 * reverses those steps. The instance holds the block and the clicked view, so unbind can detach
 * the listener and refuse to run twice.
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

public class SetVideoDurationBlock_ViewBinding<T extends SetVideoDurationBlock> implements Unbinder {
  protected T boundBlock;

  private View clickView;

  @UiThread
  public SetVideoDurationBlock_ViewBinding(final T block, View source) {
    this.boundBlock = block;

    // findRequiredView throws when the id is absent and puts the quoted field name in the message.
    // findRequiredViewAsType also throws when the view is not an EditText.
    block.mSchemaTestView = Utils.findRequiredView(source, R.id.a8l, "field 'mSchemaTestView'");
    block.mSchemaTestEditText = Utils.findRequiredViewAsType(source, R.id.a8n, "field 'mSchemaTestEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.a8o, "field 'mSchemaTestGoBtn' and method 'testSchema'");
    block.mSchemaTestGoBtn = view;
    // Kept apart from the block's field so unbind can still reach the view after it nulls that
    // field.
    clickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a fast double
    // tap normally reaches testSchema once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10358, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10358, new Class[]{View.class}, Void.TYPE);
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
    // A null boundBlock means unbind already ran. A second call fails loudly instead of touching
    // cleared state.
    if (block == null) throw new IllegalStateException("Bindings already cleared.");

    block.mSchemaTestView = null;
    block.mSchemaTestEditText = null;
    block.mSchemaTestGoBtn = null;

    // The anonymous listener captures the block, so removing it drops the view's last path back to
    // the block.
    clickView.setOnClickListener(null);
    clickView = null;

    this.boundBlock = null;
  }
}
