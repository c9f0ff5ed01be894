/*
 * Binds a SchemaTestBlock to its layout. It fills the panel, edit-text and go-button fields and
 * sends clicks on the go button to testSchema, unless PatchProxy reports a patch and dispatches
 * the click instead. unbind clears the fields and the listener, and can run only once.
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

public class SchemaTestBlock_ViewBinding<T extends SchemaTestBlock> implements Unbinder {
  protected T target;

  private View view2131493934;

  @UiThread
  public SchemaTestBlock_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View with no cast and no listener.
    target.mSchemaTestView = Utils.findRequiredView(source, R.id.a8l, "field 'mSchemaTestView'");
    target.mSchemaTestEditText = Utils.findRequiredViewAsType(source, R.id.a8n, "field 'mSchemaTestEditText'", EditText.class);
    // One lookup fills mSchemaTestGoBtn and also becomes the click target.
    view = Utils.findRequiredView(source, R.id.a8o, "field 'mSchemaTestGoBtn' and method 'testSchema'");
    target.mSchemaTestGoBtn = view;
    // A second reference kept for unbind, since the block's field is cleared first.
    view2131493934 = view;
    // Debounced, so a quick double tap starts only one testSchema call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10301, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10301, new Class[]{View.class}, void.class);
        } else {
          target.testSchema();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSchemaTestView = null;
    target.mSchemaTestEditText = null;
    target.mSchemaTestGoBtn = null;

    // Detaching the listener stops the button from keeping the block reachable through the click
    // handler.
    view2131493934.setOnClickListener(null);
    view2131493934 = null;

    this.target = null;
  }

  private static ChangeQuickRedirect changeQuickRedirect;

}
