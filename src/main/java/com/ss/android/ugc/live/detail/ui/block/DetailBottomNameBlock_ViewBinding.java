/*
 * Binds the avatar, name, follow button and an image from a DetailBottomNameBlock's layout into
 * its fields, attaches click handlers to the first three, and reads one dimension into
 * target.size. Avatar and name both forward to onAuthorClick with the clicked view, while follow
 * forwards to onFollowClick. Each click first goes through PatchProxy and reaches the block only
 * when no patch is registered. unbind reverses this once: it nulls the view fields and detaches
 * the listeners, and leaves size untouched.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.content.res.Resources;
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
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.livelite.R;

public class DetailBottomNameBlock_ViewBinding<T extends DetailBottomNameBlock> implements Unbinder {
  protected T target;

  private View avatarClickView;

  private View nameClickView;

  private View followClickView;

  @UiThread
  public DetailBottomNameBlock_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // castView checks that the found view is a LiveHeadView. A different type in the layout fails
    // here with an exception naming mAvatarView.
    view = Utils.findRequiredView(source, R.id.pn, "field 'mAvatarView' and method 'onAuthorClick'");
    target.mAvatarView = Utils.castView(view, R.id.pn, "field 'mAvatarView'", LiveHeadView.class);
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 7881, new Class[] {View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, 7881, new Class[] {View.class}, void.class);
        } else {
          target.onAuthorClick(v);
        }
      }
    });
    // Uses the same handler as the avatar, so tapping the picture or the name has one effect. Only
    // the passed view differs.
    view = Utils.findRequiredView(source, R.id.hj, "field 'mNameView' and method 'onAuthorClick'");
    target.mNameView = Utils.castView(view, R.id.hj, "field 'mNameView'", TextView.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 7882, new Class[] {View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, 7882, new Class[] {View.class}, void.class);
        } else {
          target.onAuthorClick(v);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.po, "field 'mFollowView' and method 'onFollowClick'");
    target.mFollowView = Utils.castView(view, R.id.po, "field 'mFollowView'", TextView.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[] {v}, this, changeQuickRedirect, false, 7883, new Class[] {View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[] {v}, this, changeQuickRedirect, false, 7883, new Class[] {View.class}, void.class);
        } else {
          target.onFollowClick();
        }
      }
    });
    // mLight is only looked up, with no listener, so it needs no private reference for unbind.
    target.mLight = Utils.findRequiredViewAsType(source, R.id.pp, "field 'mLight'", ImageView.class);
    // getDimensionPixelSize converts the dimension to whole pixels for the current display density
    // through the source view's resources. For example, 10dp becomes 30 px on a 3x screen.
    Resources res = source.getResources();
    target.size = res.getDimensionPixelSize(R.dimen.dx);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here instead of
    // dereferencing the cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarView = null;
    target.mNameView = null;
    target.mFollowView = null;
    target.mLight = null;

    // Listener removal uses the private copies because the matching target fields were just set to
    // null.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;

    this.target = null;
  }
}
