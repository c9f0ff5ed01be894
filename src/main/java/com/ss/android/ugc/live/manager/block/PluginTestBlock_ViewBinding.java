/*
 * Binds a PluginTestBlock to its layout. It stores the label view in textView and sends clicks on
 * a separate view to onClickDesc, first checking PatchProxy. unbind clears both and can run only
 * once.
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

public class PluginTestBlock_ViewBinding<T extends PluginTestBlock> implements Unbinder {
  protected T target;

  /**
   * The clicked view is not stored in the block, so this field is what lets unbind detach its
   * listener.
   */
  private View view2131494130;

  @UiThread
  public PluginTestBlock_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.n4, "field 'textView'", TextView.class);
    // Throws if the clickable view is missing from source.
    view = Utils.findRequiredView(source, R.id.n3, "method 'onClickDesc'");
    view2131494130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // When PatchProxy reports a patch for this click, it dispatches the call and onClickDesc
        // is not run.
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10294, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10294, new Class[]{View.class}, void.class);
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
    // Null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    view2131494130.setOnClickListener(null);
    view2131494130 = null;

    this.target = null;
  }

  private static ChangeQuickRedirect changeQuickRedirect;

}
