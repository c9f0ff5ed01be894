/*
 * ButterKnife binder for SetDebugInfoBlock. It stores appInfo and looks up debugAppInfo only once.
 * That one view serves as both the bound field and the click target that calls
 * onClickDebugAppInfo. unbind clears both fields and the listener and can run only once.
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

public class SetDebugInfoBlock_ViewBinding<T extends SetDebugInfoBlock> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public SetDebugInfoBlock_ViewBinding(final T target, View source) {
    this.target = target;

    target.appInfo = Utils.findRequiredViewAsType(source, R.id.a2x, "field 'appInfo'", TextView.class);
    View  viewById = Utils.findRequiredView(source, R.id.a2y, "field 'debugAppInfo' and method 'onClickDebugAppInfo'");
    // castView checks the view already found against TextView instead of searching again, so the
    // field and clickView refer to the same instance.
    target.debugAppInfo = Utils.castView(viewById, R.id.a2y, "field 'debugAppInfo'", TextView.class);
    clickView = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10326, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10326, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onClickDebugAppInfo();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appInfo = null;
    target.debugAppInfo = null;

    // Detaching the listener drops its reference to target, whose fields were just nulled.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
