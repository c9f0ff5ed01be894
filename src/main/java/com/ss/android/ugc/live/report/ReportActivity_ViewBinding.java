/*
 * Binds ReportActivity's views and click handlers by id. The constructor looks up the RecyclerView
 * and submit button into the activity's fields and routes clicks on the submit and back views to
 * submit and back. unbind clears those fields and listeners and may run only once, since a second
 * call throws IllegalStateException.
 */
package com.ss.android.ugc.live.report;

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
import com.ss.android.ugc.livelite.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  /**
   * The same PatchProxy check as in ReportActivity, used in the click listeners.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  protected T target;

  /**
   * Kept so that unbind can detach the listeners set in the constructor.
   */
  private View submitView;

  private View backView;

  @UiThread
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws with the quoted description when the view is missing or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.jo, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.jp, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.jp, "field 'submitBtn'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one on
    // to submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 13700, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 13700, new Class[]{View.class}, Void.TYPE);
        } else {
          target.submit(clicked);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.jm, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 13701, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 13701, new Class[]{View.class}, Void.TYPE);
        } else {
          target.back(clicked);
        }
      }
    });
  }

  /**
   * Clearing target marks the binding as released, so this must be called at most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.submitBtn = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
