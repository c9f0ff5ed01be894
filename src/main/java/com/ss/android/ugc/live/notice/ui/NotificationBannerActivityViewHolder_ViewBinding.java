/*
 * Binds the views of a NotificationBannerActivityViewHolder from its inflated layout using
 * ButterKnife helpers, and wires their clicks. The constructor looks up each required view by
 * resource id and assigns it to the holder's fields. It also installs debouncing click listeners
 * on three views, all of which forward to the holder's onClick. unbind reverses this by nulling
 * the holder's fields, detaching the listeners and dropping every reference. It may succeed only
 * once per binding.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.livelite.R;

public class NotificationBannerActivityViewHolder_ViewBinding<T extends NotificationBannerActivityViewHolder> implements Unbinder {
   /**
    * Kept so unbind can clear the holder's fields. It is set to null at the end of unbind, which
    * makes any later unbind call throw.
    */
   protected T target;
   /**
    * The three listener-bearing views are stored here because unbind must remove their listeners.
    * clickAreaView has no matching field on the target, so this is its only reference.
    */
   private View avatarView;
   private View nameView;
   private View clickAreaView;

   @UiThread
   public NotificationBannerActivityViewHolder_ViewBinding(final T target, View source) {
      this.target = target;
      // findRequiredView throws if source has no view with this id. The description string is used
      // only to build that error message.
      View view = Utils.findRequiredView(source, R.id.y9, "field 'mAvatar' and method 'onClick'");
      target.mAvatar = Utils.castView(view, R.id.y9, "field 'mAvatar'", VHeadView.class);
      this.avatarView = view;
      // DebouncingOnClickListener drops clicks that follow a previous one too closely and calls
      // doClick for the rest.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         public void doClick(View clicked) {
            // When changeQuickRedirect holds a handler for this method, PatchProxy runs it in
            // place of the forward to target.onClick. The same pattern repeats for the other two
            // listeners.
            if(PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 11312, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 11312, new Class[]{View.class}, Void.TYPE);
            } else {
               target.onClick(clicked);
            }
         }
      });
      view = Utils.findRequiredView(source, R.id.zf, "field 'mName' and method 'onClick'");
      target.mName = Utils.castView(view, R.id.zf, "field 'mName'", TextView.class);
      this.nameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         public void doClick(View clicked) {
            if(PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 11313, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 11313, new Class[]{View.class}, Void.TYPE);
            } else {
               target.onClick(clicked);
            }
         }
      });
      // These four views get no listeners, so they are assigned directly with type-checked lookups
      // and not kept for unbind.
      target.mJoin = Utils.findRequiredViewAsType(source, R.id.ai0, "field 'mJoin'", TextView.class);
      target.mActivity = Utils.findRequiredViewAsType(source, R.id.ai2, "field 'mActivity'", TextView.class);
      target.mImage = Utils.findRequiredViewAsType(source, R.id.eo, "field 'mImage'", ImageView.class);
      target.mTitle = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'mTitle'", TextView.class);
      // This view is only a click target. Its description names just the method, and no field on
      // the target receives it.
      view = Utils.findRequiredView(source, R.id.nu, "method 'onClick'");
      this.clickAreaView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         public void doClick(View clicked) {
            if(PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 11314, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 11314, new Class[]{View.class}, Void.TYPE);
            } else {
               target.onClick(clicked);
            }
         }
      });
   }

   @CallSuper
   public void unbind() {
      // A null target means unbind has already run. Throwing here makes a repeated unbind fail
      // loudly instead of touching already-null views.
      NotificationBannerActivityViewHolder target = (NotificationBannerActivityViewHolder)this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.mAvatar = null;
         target.mName = null;
         target.mJoin = null;
         target.mActivity = null;
         target.mImage = null;
         target.mTitle = null;
         // Each listener is removed before its view reference is dropped, so the view no longer
         // holds the anonymous listener that captures target.
         this.avatarView.setOnClickListener((View.OnClickListener)null);
         this.avatarView = null;
         this.nameView.setOnClickListener((View.OnClickListener)null);
         this.nameView = null;
         this.clickAreaView.setOnClickListener((View.OnClickListener)null);
         this.clickAreaView = null;
         this.target = null;
      }
   }
}
