/*
 * Connects a PersonalDepositBlock to views found inside a source view. The constructor fills the
 * block's two count TextViews and its question ImageView, and attaches debounced click listeners
 * that forward to the block's click handlers. The three clickable views are kept in fields so that
 * unbind can later detach their listeners and null the block's view fields. Binding and unbinding
 * happen once per instance: a second unbind throws IllegalStateException because target has
 * already been cleared.
 */
package com.ss.android.ugc.live.redpacket.block;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public final class PersonalDepositBlock_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind. Setting it to null is the marker that unbind checks
    * to reject a repeat call.
    */
   private PersonalDepositBlock target;
   private View questionView;
   private View moneyView;
   private View goldView;

   @UiThread
   public PersonalDepositBlock_ViewBinding(PersonalDepositBlock target, View source) {
      this.target = target;
      // findRequiredViewAsType throws if the id is missing or the view has the wrong type. A
      // layout mismatch therefore fails at bind time, with the quoted field name in the message.
      target.moneyCountTv = Utils.findRequiredViewAsType(source, R.id.ls, "field 'moneyCountTv'", TextView.class);
      target.goldCountTv = Utils.findRequiredViewAsType(source, R.id.lu, "field 'goldCountTv'", TextView.class);
      // This view is both a field and a click source. It is looked up once, then cast for the
      // field, and the uncast reference is kept in questionView for unbind.
      View view = Utils.findRequiredView(source, R.id.mh, "field 'questionIv' and method 'onQuestionClick'");
      target.questionIv = Utils.castView(view, R.id.mh, "field 'questionIv'", ImageView.class);
      this.questionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void doClick(View v) {
            // If PatchProxy has a patch for this handler's id, the click goes to the patch and
            // onQuestionClick is skipped.
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13492, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13492, new Class[]{View.class}, Void.TYPE);
            } else {
               target.onQuestionClick(v);
            }
         }
      });
      // This view only gets a listener. The block has no field for it, so unbind clears nothing on
      // target for it.
      view = Utils.findRequiredView(source, R.id.mf, "method 'onMoneyClick'");
      this.moneyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void doClick(View v) {
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13493, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13493, new Class[]{View.class}, Void.TYPE);
            } else {
               target.onMoneyClick(v);
            }
         }
      });
      view = Utils.findRequiredView(source, R.id.mg, "method 'onGoldClick'");
      this.goldView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void doClick(View v) {
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13494, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13494, new Class[]{View.class}, Void.TYPE);
            } else {
               target.onGoldClick(v);
            }
         }
      });
   }

   @Override
   public void unbind() {
      // The local copy lets the block's fields be cleared even after this.target has been set to
      // null on the next step.
      PersonalDepositBlock target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.moneyCountTv = null;
         target.goldCountTv = null;
         target.questionIv = null;
         this.questionView.setOnClickListener(null);
         this.questionView = null;
         this.moneyView.setOnClickListener(null);
         this.moneyView = null;
         this.goldView.setOnClickListener(null);
         this.goldView = null;
      }
   }
}
