/*
 * Connects a PersonalEntrancesBlock to views inside a source view. The constructor sets the
 * block's red-dot TextView field and gives four other views debounced click listeners. Each
 * listener forwards the clicked view to one of the block's handlers: withdraw, salary record,
 * invite friends and friend list. These four views exist here only as listener hosts, kept in this
 * binding's fields so that unbind can remove their listeners. unbind nulls target first, so a
 * repeat call throws IllegalStateException instead of touching views that are already released.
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

public final class PersonalEntrancesBlock_ViewBinding implements Unbinder {
   /**
    * Set in the constructor and nulled by unbind. Its null state is the only guard against a
    * double unbind.
    */
   private PersonalEntrancesBlock target;
   private View withDrawView;
   private View salaryRecordView;
   private View inviteFriendsView;
   private View friendListView;

   @UiThread
   public PersonalEntrancesBlock_ViewBinding(PersonalEntrancesBlock target, View source) {
      this.target = target;
      // This is the only view stored on the block. The remaining lookups are used solely for click
      // handling.
      target.redDotFriendList = Utils.findRequiredViewAsType(source, R.id.m6, "field 'redDotFriendList'", TextView.class);
      // findRequiredView throws if no view with this id exists under source. A layout that lacks
      // any one of the four entrances therefore fails during construction rather than when it is
      // clicked.
      View view = Utils.findRequiredView(source, R.id.lv, "method 'onWithDrawClick'");
      this.withDrawView = view;
      // DebouncingOnClickListener collapses rapid repeated taps into a single doClick. The block's
      // handler receives the tapped view as its argument.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void doClick(View v) {
            // A patch registered through PatchProxy for this id takes the click instead of
            // onWithDrawClick. The other three listeners follow the same pattern, each with its
            // own id.
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13509, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13509, new Class[]{View.class}, Void.TYPE);
            } else {
               target.onWithDrawClick(v);
            }
         }
      });
      view = Utils.findRequiredView(source, R.id.mj, "method 'onSalaryRecordClick'");
      this.salaryRecordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void doClick(View v) {
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13510, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13510, new Class[]{View.class}, Void.TYPE);
            } else {
               target.onSalaryRecordClick(v);
            }
         }
      });
      view = Utils.findRequiredView(source, R.id.mk, "method 'onInviteFriendsClick'");
      this.inviteFriendsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void doClick(View v) {
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13511, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13511, new Class[]{View.class}, Void.TYPE);
            } else {
               target.onInviteFriendsClick(v);
            }
         }
      });
      view = Utils.findRequiredView(source, R.id.ml, "method 'onFriendListClick'");
      this.friendListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void doClick(View v) {
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13512, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13512, new Class[]{View.class}, Void.TYPE);
            } else {
               target.onFriendListClick(v);
            }
         }
      });
   }

   @Override
   public void unbind() {
      // Copying target to a local before nulling the field keeps a handle for clearing
      // redDotFriendList.
      PersonalEntrancesBlock target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.redDotFriendList = null;
         // Removing each listener breaks the link from the view back through the listener to
         // target. Each view field is then dropped so the binding holds no views.
         this.withDrawView.setOnClickListener(null);
         this.withDrawView = null;
         this.salaryRecordView.setOnClickListener(null);
         this.salaryRecordView = null;
         this.inviteFriendsView.setOnClickListener(null);
         this.inviteFriendsView = null;
         this.friendListView.setOnClickListener(null);
         this.friendListView = null;
      }
   }
}
