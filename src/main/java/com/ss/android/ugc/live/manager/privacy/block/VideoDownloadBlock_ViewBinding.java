/*
 * Binds VideoDownloadBlock's switch view by its id and sends debounced clicks on it to
 * resetStatus. unbind nulls the field, removes the listener and clears the target. A second unbind
 * throws because the target is already gone.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class VideoDownloadBlock_ViewBinding<T extends VideoDownloadBlock> implements Unbinder {
  protected T target;
  /**
   * Kept apart from target.switchView so unbind can still remove the listener after that field has
   * been nulled.
   */
  private View boundSwitchView;

  @UiThread
  public VideoDownloadBlock_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup fails with this description, which names both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.j1, "field 'switchView' and method 'resetStatus'");
    target.switchView = Utils.castView(view, R.id.j1, "field 'switchView'", CheckedTextView.class);
    boundSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // A PatchProxy redirect that supports this method takes the click, and resetStatus is then
        // not called.
        if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 10542, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 10542, new Class[]{View.class}, Void.TYPE);
          return;
        }
        target.resetStatus();
      }

      public static ChangeQuickRedirect changeQuickRedirect;
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchView = null;

    boundSwitchView.setOnClickListener(null);
    boundSwitchView = null;

    this.target = null;
  }
}
