/*
 * Binds a contact/Weibo/Facebook authorization row to its views and wires its clicks. The
 * constructor looks up every required view in the source view and writes it into the holder's
 * fields. It attaches debounced click listeners to the three row layouts, and each listener
 * forwards to the matching holder handler. The three layout views are also kept here so that
 * unbind() can detach their listeners. unbind() then clears every field and may run only once per
 * binding. Every method first asks PatchProxy whether a replacement is registered and, if so, runs
 * that instead of its own body.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class ContactAuthViewHolder_ViewBinding<T extends ContactAuthViewHolder> implements Unbinder {
  /**
   * Stays null until a redirect is installed; PatchProxy.isSupport reads it to decide whether each
   * method call is routed away from its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  protected T target;

  /**
   * This and the next two fields hold the clickable layouts separately from the holder, because
   * unbind() nulls the holder's fields first and still needs these views to remove their
   * listeners.
   */
  private View contactLayoutView;

  private View weiboLayoutView;

  private View facebookLayoutView;

  public ContactAuthViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error, so a layout missing any of these ids fails here
    // rather than later.
    target.mContactAuth = Utils.findRequiredViewAsType(source, R.id.vj, "field 'mContactAuth'", TextView.class);
    target.mPhoneIcon = Utils.findRequiredViewAsType(source, R.id.vh, "field 'mPhoneIcon'", ImageView.class);
    target.mWeiboAuth = Utils.findRequiredViewAsType(source, R.id.vo, "field 'mWeiboAuth'", TextView.class);
    target.mContactNewCount = Utils.findRequiredViewAsType(source, R.id.vk, "field 'mContactNewCount'", TextView.class);
    target.mWeiboNewCount = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mWeiboNewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vg, "field 'mContactLayout' and method 'onContactClick'");
    target.mContactLayout = view;
    contactLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the contact row
    // triggers onContactClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        // The number passed here differs for each listener and method, and it is how PatchProxy
        // tells these otherwise identical checks apart.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5900, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5900, new Class[]{View.class}, void.class);
        } else {
          target.onContactClick();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.vl, "field 'mWeiboLayout' and method 'onWeiboClick'");
    target.mWeiboLayout = view;
    weiboLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5901, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5901, new Class[]{View.class}, void.class);
        } else {
          target.onWeiboClick();
        }
      }
    });
    target.mWeiboIcon = Utils.findRequiredViewAsType(source, R.id.vm, "field 'mWeiboIcon'", ImageView.class);
    target.mFacebookAuth = Utils.findRequiredViewAsType(source, R.id.ve, "field 'mFacebookAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vb, "field 'mFacebookLayout' and method 'onFacebookClick'");
    target.mFacebookLayout = view;
    facebookLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5902, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5902, new Class[]{View.class}, void.class);
        } else {
          target.onFacebookClick();
        }
      }
    });
    target.mFacebookIcon = Utils.findRequiredViewAsType(source, R.id.vc, "field 'mFacebookIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5899, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5899, new Class[0],
              void.class);
    } else {
      T target = this.target;
      // A second unbind() finds target already null and throws instead of clearing the views
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mContactAuth = null;
      target.mPhoneIcon = null;
      target.mWeiboAuth = null;
      target.mContactNewCount = null;
      target.mWeiboNewCount = null;
      target.mContactLayout = null;
      target.mWeiboLayout = null;
      target.mWeiboIcon = null;
      target.mFacebookAuth = null;
      target.mFacebookLayout = null;
      target.mFacebookIcon = null;

      // Removing the listeners drops the anonymous classes' captured reference to the holder, so
      // the views no longer call into it after unbind.
      contactLayoutView.setOnClickListener(null);
      contactLayoutView = null;
      weiboLayoutView.setOnClickListener(null);
      weiboLayoutView = null;
      facebookLayoutView.setOnClickListener(null);
      facebookLayoutView = null;

      this.target = null;
    }
  }
}
