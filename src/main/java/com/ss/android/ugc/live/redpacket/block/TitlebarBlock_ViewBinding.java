/*
 * Connects a TitlebarBlock to its back and title TextViews. The back view also gets a debounced
 * click listener that calls finishActivity$applib_cnFlashRelease on the block. unbind clears both
 * fields and the listener, and it refuses a second call by throwing IllegalStateException once
 * target is null.
 */
package com.ss.android.ugc.live.redpacket.block;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public final class TitlebarBlock_ViewBinding implements Unbinder {
   private TitlebarBlock target;
   private View backView;

   @UiThread
   public TitlebarBlock_ViewBinding(final TitlebarBlock target, View source) {
      this.target = target;
      View view = Utils.findRequiredView(source, R.id.hx, "field 'back' and method 'finishActivity$applib_cnFlashRelease'");
      target.back = Utils.castView(view, R.id.hx, "field 'back'", TextView.class);
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void doClick(View v) {
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13555, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13555, new Class[]{View.class}, Void.TYPE);
            } else {
               // When no PatchProxy patch matches, the tap ends up calling this method on the
               // block.
               target.finishActivity$applib_cnFlashRelease();
            }
         }
      });
      // This id comes from com.ss.android.ugc.live.R, while the back view's id comes from the
      // imported livelite R class.
      target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
   }

   @Override
   public void unbind() {
      // The local copy is needed to clear back and title after this.target has been nulled.
      TitlebarBlock target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.back = null;
         target.title = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
      }
   }
}
