/*
 * Connects FullScreenLoginFragment's view fields and click handlers to an inflated layout, and
 * undoes that in unbind. The constructor finds each required view by id, writes it into the
 * target's fields and keeps the two clickable views so unbind can detach their listeners. unbind
 * clears those fields and listeners and then nulls target, so it may run once; a second call
 * throws IllegalStateException. Clicks go through Butter Knife's DebouncingOnClickListener before
 * reaching the fragment's handlers.
 */
package com.ss.android.ugc.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class FullScreenLoginFragment_ViewBinding<T extends FullScreenLoginFragment> implements
    Unbinder {

  protected T target;
  /**
   * Kept only so unbind can remove the listeners it attached; textLayoutView is the same view as
   * target.textLayout.
   */
  private View closeView;
  private View textLayoutView;

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.rootLayout = null;
    target.close = null;
    target.text1 = null;
    target.text2 = null;
    target.textLayout = null;
    target.container = null;

    // The anonymous listeners hold the final target, so removing them stops a view that outlives
    // unbind from still referencing the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    textLayoutView.setOnClickListener(null);
    textLayoutView = null;

    this.target = null;
  }

  @UiThread
  public FullScreenLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws, naming the field, when the id is absent from source, so the layout
    // and these ids must stay in step.
    target.rootLayout = Utils.findRequiredView(source, R.id.k8, "field 'rootLayout'");
    View view = Utils.findRequiredView(source, R.id.rj, "field 'close' and method 'onCloseClicked'");
    // castView checks that the found view is an ImageView before storing it in close.
    target.close = Utils.castView(view, R.id.rj, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        // An installed patch takes over the click; otherwise it goes to onCloseClicked.
        if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 15305, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 15305, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onCloseClicked();
        }
      }
    });
    target.text1 = Utils.findRequiredViewAsType(source, R.id.a2h, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.b3, "field 'text2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a2g,
        "field 'textLayout', method 'onTextLayoutClicked', and method 'onRootLayoutClicked'");
    target.textLayout = view;
    textLayoutView = view;
    // One click on this view calls onTextLayoutClicked and then onRootLayoutClicked, in that
    // order; rootLayout itself gets no listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 15306, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 15306, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.onTextLayoutClicked();
        target.onRootLayoutClicked();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.h_, "field 'container'", FrameLayout.class);
  }
}
