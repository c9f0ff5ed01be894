/*
 * Binds a TitlebarBlock to its views. The back view is looked up once, cast to TextView for the
 * field and given a debounced listener that calls finishActivity. The title is then looked up
 * separately. unbind nulls both fields, detaches the listener and marks the binding cleared.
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

public class TitlebarBlock_ViewBinding<T extends TitlebarBlock> implements Unbinder {
  protected T boundBlock;

  private View clickView;

  @UiThread
  public TitlebarBlock_ViewBinding(final T block, View source) {
    this.boundBlock = block;

    View view;
    view = Utils.findRequiredView(source, R.id.hx, "field 'back' and method 'finishActivity'");
    // castView reuses the view already found and throws if it is not a TextView, so the back id
    // must name a TextView.
    block.back = Utils.castView(view, R.id.hx, "field 'back'", TextView.class);
    // The same view object as block.back, kept here so unbind can remove the listener after back
    // is nulled.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10367, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10367, new Class[]{View.class}, Void.TYPE);
          return;
        }

        block.finishActivity();
      }
    });
    // Uses the title id from the com.ss.android.ugc.live R class, unlike the back id, which comes
    // from the imported R.
    block.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T block = this.boundBlock;
    // A second unbind throws, because boundBlock is null after the first.
    if (block == null) throw new IllegalStateException("Bindings already cleared.");

    block.back = null;
    block.title = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.boundBlock = null;
  }
}
