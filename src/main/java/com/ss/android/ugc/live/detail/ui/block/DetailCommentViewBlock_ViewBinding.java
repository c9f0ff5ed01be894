/*
 * Binds the comment dialog block's views and its click and touch handlers. The constructor looks
 * up five required views into the target's fields and attaches listeners to three more, and unbind
 * reverses both. Close (q6), dismiss (q0) and the outside area (q1) each call dissmissDialog
 * through a debounced click listener, and q1 also forwards touches to onTouchOutside. Every
 * listener first asks PatchProxy.isSupport whether a redirect applies and, if so, routes the call
 * through accessDispatch instead of to the target. unbind may be called only once.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;
import com.ss.android.ugc.livelite.R;

/**
 * Keeps the target and the three listener views so that unbind can detach exactly what the
 * constructor attached.
 */
public class DetailCommentViewBlock_ViewBinding<T extends DetailCommentViewBlock> implements Unbinder {
  protected T target;

  private View closeView;

  private View dismissView;

  private View outsideView;

  @UiThread
  public DetailCommentViewBlock_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing from the layout, with a message naming the field or
    // method it was for.
    target.commentList = Utils.findRequiredView(source, R.id.q3, "field 'commentList'");
    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.q5, "field 'commentTitle'", TextView.class);
    target.mTitleLy = Utils.findRequiredView(source, R.id.q4, "field 'mTitleLy'");
    target.dragContainer = Utils.findRequiredViewAsType(source, R.id.pz, "field 'dragContainer'", DraggableRelativeLayout.class);
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.n9, "field 'fakeStatusBar'");
    closeView = Utils.findRequiredView(source, R.id.q6, "method 'dissmissDialog'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override public void doClick(View clicked) {
        // When a redirect is installed, the target method is not called at all.
        if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 7946, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 7946, new Class[]{View.class}, Void.TYPE);
        } else {
          target.dissmissDialog();
        }
      }
    });
    dismissView = Utils.findRequiredView(source, R.id.q0, "method 'dissmissDialog'");
    dismissView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override public void doClick(View clicked) {
        if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 7947, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 7947, new Class[]{View.class}, Void.TYPE);
        } else {
          target.dissmissDialog();
        }
      }
    });
    outsideView = Utils.findRequiredView(source, R.id.q1, "method 'dissmissDialog' and method 'onTouchOutside'");
    outsideView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override public void doClick(View clicked) {
        if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 7948, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 7948, new Class[]{View.class}, Void.TYPE);
        } else {
          target.dissmissDialog();
        }
      }
    });
    // q1 carries both a click and a touch listener; because onTouchOutside returns true, the click
    // listener does not fire for touches handled here.
    outsideView.setOnTouchListener(new View.OnTouchListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override public boolean onTouch(View touched, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{touched, event}, this, changeQuickRedirect, false, 7949, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
          return (boolean)PatchProxy.accessDispatch(new Object[]{touched, event}, this, changeQuickRedirect, false, 7949, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        } else {
          return target.onTouchOutside(touched, event);
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentList = null;
    target.commentTitle = null;
    target.mTitleLy = null;
    target.dragContainer = null;
    target.fakeStatusBar = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the target.
    closeView.setOnClickListener(null);
    closeView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    outsideView.setOnClickListener(null);
    outsideView.setOnTouchListener(null);
    outsideView = null;

    this.target = null;
  }
}
