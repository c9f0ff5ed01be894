/*
 * Connects MinorControlActivity's annotated fields and click handlers to views in the inflated
 * layout. The constructor looks up each view with the ButterKnife Utils helpers, which fail when a
 * required id is absent, and assigns it to the target's field. For three views it installs a
 * DebouncingOnClickListener that forwards clicks to the matching activity method. unbind reverses
 * all of this and may run only once.
 */
package com.ss.android.ugc.live.minor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class MinorControlActivity_ViewBinding<T extends MinorControlActivity> implements Unbinder {
  /**
   * Held so the listeners can call back into the activity and so unbind can clear its fields; null
   * after unbind.
   */
  protected T target;

  /**
   * Views that carry click listeners are kept here so unbind can remove those listeners later.
   */
  private View view2131820887;

  private View view2131493089;

  private View view2131493025;

  @UiThread
  public MinorControlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.timeLockTips = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.ie, "field 'timeLockTips'", TextView.class);
    target.openTeenModeTv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.ig, "field 'openTeenModeTv'", TextView.class);
    target.arrowView = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.ih, "field 'arrowView'");
    // One lookup fills openTeenModeLayout and also becomes the click source for
    // onClickOpenTeenMode, so the field and the handler share a single view.
    view2131820887 = Utils.findRequiredView(source, R.id.s8, "field 'openTeenModeLayout' and method 'onClickOpenTeenMode'");
    target.openTeenModeLayout = view2131820887;
    view2131820887.setOnClickListener(new DebouncingOnClickListener() {
      // Each listener class has its own redirect slot, which is checked before the click is
      // forwarded to the activity.
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10690, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10690, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onClickOpenTeenMode(p0);
        }
      }
    });
    view2131493089 = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.g9, "field 'changePwdLayout' and method 'onChangePassword'");
    target.changePwdLayout = view2131493089;
    view2131493089.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10691, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10691, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onChangePassword();
        }
      }
    });
    // The back control has no field in the activity; it is looked up only to attach onClickBack.
    view2131493025 = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.hx, "method 'onClickBack'");
    view2131493025.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10692, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10692, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onClickBack();
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.timeLockTips = null;
    target.openTeenModeTv = null;
    target.arrowView = null;
    target.openTeenModeLayout = null;
    target.changePwdLayout = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that capture the activity.
    view2131820887.setOnClickListener(null);
    view2131820887 = null;
    view2131493089.setOnClickListener(null);
    view2131493089 = null;
    view2131493025.setOnClickListener(null);
    view2131493025 = null;

    this.target = null;
  }
}
