/*
 * Wires a RecyclerShareDialog2 to its inflated layout: the constructor looks up six views by id,
 * stores them in the dialog's fields and gives the cancel view a debounced click listener that
 * calls the dialog's onCancelClick. unbind reverses this by clearing the fields and the listener,
 * and can succeed only once per binding.
 */
package com.ss.android.ugc.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.SpecialIdLayout;
import com.ss.android.ugc.livelite.R;

public class RecyclerShareDialog2_ViewBinding<T extends RecyclerShareDialog2> implements Unbinder {
  /**
   * Kept only so unbind can detach the cancel listener; the cancel view has no field on the
   * dialog.
   */
  private View viewSourceCancel2;
  protected T target;

  @UiThread
  public RecyclerShareDialog2_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source and names the field in its
    // message, so a layout change fails here rather than later as a null field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.sy, "field 'titleTv'", TextView.class);
    target.shareImList = Utils.findRequiredViewAsType(source, R.id.tb, "field 'shareImList'", RecyclerView.class);
    target.imDivider = Utils.findRequiredView(source, R.id.tc, "field 'imDivider'");
    target.shareThirdRv = Utils.findRequiredViewAsType(source, R.id.sz, "field 'shareThirdRv'", RecyclerView.class);
    target.shareActionRv = Utils.findRequiredViewAsType(source, R.id.t1, "field 'shareActionRv'", RecyclerView.class);
    target.specialIdTv = Utils.findRequiredViewAsType(source, R.id.io, "field 'specialIdTv'", SpecialIdLayout.class);
    View view = Utils.findRequiredView(source, R.id.t2, "method 'onCancelClick'");
    viewSourceCancel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // When PatchProxy reports a replacement for this method, the call goes there and the
        // cancel handler below is skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15788, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15788, new Class[]{View.class}, void.class);
          return;
        }
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already unbound, so a second unbind fails fast
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleTv = null;
    target.shareImList = null;
    target.imDivider = null;
    target.shareThirdRv = null;
    target.shareActionRv = null;
    target.specialIdTv = null;

    viewSourceCancel2.setOnClickListener(null);
    viewSourceCancel2 = null;

    this.target = null;
  }
}
