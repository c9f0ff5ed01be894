/*
 * Connects a PersonalHeaderBlock to its header views. The constructor assigns the avatar and name
 * views, and fills two more fields whose views also get debounced click listeners calling
 * onEarnMoneyClick and onInviteCodeClick. Those two views are also kept in this binding so that
 * unbind can remove their listeners after clearing all four block fields. unbind nulls target
 * first, so calling it twice throws IllegalStateException.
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
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.livelite.R;

public final class PersonalHeaderBlock_ViewBinding implements Unbinder {
   private PersonalHeaderBlock target;
   private View earnMoneyView;
   private View inviteCodeView;

   @UiThread
   public PersonalHeaderBlock_ViewBinding(PersonalHeaderBlock target, View source) {
      this.target = target;
      target.userHeadView = Utils.findRequiredViewAsType(source, R.id.m7, "field 'userHeadView'", LiveHeadView.class);
      target.userName = Utils.findRequiredViewAsType(source, R.id.im, "field 'userName'", TextView.class);
      // earnMoneyLayout is assigned the view as returned, with no castView, because the field
      // takes a plain View. The same reference is kept in earnMoneyView for unbind.
      View view = Utils.findRequiredView(source, R.id.m9, "field 'earnMoneyLayout' and method 'onEarnMoneyClick'");
      target.earnMoneyLayout = view;
      this.earnMoneyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void doClick(View v) {
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13537, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13537, new Class[]{View.class}, Void.TYPE);
            } else {
               // This handler takes no argument, so the clicked view v is not passed on.
               target.onEarnMoneyClick();
            }
         }
      });
      // The view is cast to TextView for inviteCodeTv, while inviteCodeView keeps the uncast
      // reference used to detach the listener.
      view = Utils.findRequiredView(source, R.id.mm, "field 'inviteCodeTv' and method 'onInviteCodeClick'");
      target.inviteCodeTv = Utils.castView(view, R.id.mm, "field 'inviteCodeTv'", TextView.class);
      this.inviteCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void doClick(View v) {
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13538, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13538, new Class[]{View.class}, Void.TYPE);
            } else {
               target.onInviteCodeClick();
            }
         }
      });
   }

   @Override
   public void unbind() {
      // A null target means unbind already ran. The check turns a second call into an exception
      // rather than a silent no-op.
      PersonalHeaderBlock target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.userHeadView = null;
         target.userName = null;
         target.earnMoneyLayout = null;
         target.inviteCodeTv = null;
         this.earnMoneyView.setOnClickListener(null);
         this.earnMoneyView = null;
         this.inviteCodeView.setOnClickListener(null);
         this.inviteCodeView = null;
      }
   }
}
