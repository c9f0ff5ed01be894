/*
 * Connects an AfterShareNotifyDialog to its inflated view. The constructor fills the title,
 * description, bottom button and details fields by id, then gives the bottom button, the details
 * view and the close view debounced click listeners that each forward to the dialog's onClick.
 * Those three ids are the ones onClick switches on, giving share, look and close. unbind clears
 * the fields and listeners and can succeed only once.
 */
package com.ss.android.ugc.share.choose.ui.dialog;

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
import com.ss.android.ugc.share.choose.ui.widget.DialogBottomButton;

public class AfterShareNotifyDialog_ViewBinding<T extends AfterShareNotifyDialog> implements Unbinder {
  /**
   * The three viewSource fields hold the clickable views so unbind can remove their listeners; the
   * close view has no field on the dialog.
   */
  private View viewSourceBottomButton;
  protected T target;
  private View viewSourceShareDetail;
  private View viewSourceClose;

  @UiThread
  public AfterShareNotifyDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.notifyTitle = Utils.findRequiredViewAsType(source, R.id.sf, "field 'notifyTitle'", TextView.class);
    target.notifyDesc = Utils.findRequiredViewAsType(source, R.id.sg, "field 'notifyDesc'", TextView.class);
    // The lookup throws if the id is absent, and castView throws if the view is not a
    // DialogBottomButton; both messages name the field.
    View view = Utils.findRequiredView(source, R.id.si, "field 'bottomButton' and method 'onClick'");
    target.bottomButton = Utils.castView(view, R.id.si, "field 'bottomButton'", DialogBottomButton.class);
    viewSourceBottomButton = view;
    // DebouncingOnClickListener ignores further clicks from any debouncing listener until the main
    // thread runs its re-enable post, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15828, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15828, new Class[]{View.class}, void.class);
          return;
        }
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sh, "field 'mCheckoutShareDetail' and method 'onClick'");
    target.mCheckoutShareDetail = Utils.castView(view, R.id.sh, "field 'mCheckoutShareDetail'", TextView.class);
    viewSourceShareDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15829, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15829, new Class[]{View.class}, void.class);
          return;
        }
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb, "method 'onClick'");
    viewSourceClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15830, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15830, new Class[]{View.class}, void.class);
          return;
        }
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so it fails fast rather than calling
    // setOnClickListener on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.notifyTitle = null;
    target.notifyDesc = null;
    target.bottomButton = null;
    target.mCheckoutShareDetail = null;

    // The listeners are removed before the references are dropped, so the views stop holding the
    // dialog through the anonymous listeners that capture it.
    viewSourceBottomButton.setOnClickListener(null);
    viewSourceBottomButton = null;
    viewSourceShareDetail.setOnClickListener(null);
    viewSourceShareDetail = null;
    viewSourceClose.setOnClickListener(null);
    viewSourceClose = null;

    this.target = null;
  }
}
