/*
 * Binds the action block's views from its inflated layout. The avatar image, title text, button
 * container and action root are looked up by id and stored on the target. The avatar, title and
 * action root each get a debounced click listener that calls target.onAuthorClick. Two dimension
 * resources are read into the target's small and large radii. unbind runs the parent binding's
 * unbind, then nulls the fields it set and detaches the three listeners.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.detail.ui.block.BaseVideoAdActionBlock_ViewBinding;
import com.ss.android.ugc.livelite.R;

public class AdLandingPageActionBlock_ViewBinding<T extends AdLandingPageActionBlock>
    extends BaseVideoAdActionBlock_ViewBinding<T> {
  /**
   * Whenever this holds a redirect and PatchProxy reports support for a method's id, that method
   * hands its arguments to PatchProxy.accessDispatch instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Kept only so unbind can remove the listeners attached in the constructor.
   */
  private View avatarClickView;
  private View titleClickView;
  private View actionRootClickView;

  @Override
  public void unbind() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5540, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5540, new Class[0], Void.TYPE);
    } else {
      // The target is read into a local before super.unbind() runs, and the fields below are
      // cleared through that local.
      AdLandingPageActionBlock target = (AdLandingPageActionBlock)this.target;

      super.unbind();

      target.mAvatarView = null;
      target.mTitleView = null;
      target.mButtonContainer = null;
      target.mActionRootView = null;

      // Each listener is removed before its reference is dropped, so the view no longer calls back
      // into the target.
      avatarClickView.setOnClickListener(null);
      avatarClickView = null;
      titleClickView.setOnClickListener(null);
      titleClickView = null;
      actionRootClickView.setOnClickListener(null);
      actionRootClickView = null;
    }
  }

  @UiThread
  public AdLandingPageActionBlock_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredView fails with this description when the id is absent. The same view is cast to
    // HSImageView for the field and also kept as the click source.
    View view = Utils.findRequiredView(source, R.id.a1c, "field 'mAvatarView' and method 'onAuthorClick'");
    target.mAvatarView = Utils.castView(
        view,
        R.id.a1c,
        "field 'mAvatarView'",
        HSImageView.class);
    avatarClickView = view;
    avatarClickView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.isSupport(
            new Object[]{clicked}, this, changeQuickRedirect, false, 5541, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(
              new Object[]{clicked}, this, changeQuickRedirect, false, 5541, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onAuthorClick(clicked);
        }
      }
    });
    // The title text gets the same author-click handling as the avatar, so tapping either one
    // calls onAuthorClick.
    view = Utils.findRequiredView(source, R.id.a1d, "field 'mTitleView' and method 'onAuthorClick'");
    target.mTitleView = Utils.castView(
        view,
        R.id.a1d,
        "field 'mTitleView'",
        AutoRTLTextView.class);
    titleClickView = view;
    titleClickView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.isSupport(
            new Object[]{clicked}, this, changeQuickRedirect, false, 5542, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(
              new Object[]{clicked}, this, changeQuickRedirect, false, 5542, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onAuthorClick(clicked);
        }
      }
    });
    target.mButtonContainer = Utils.findRequiredView(source, R.id.a09, "field 'mButtonContainer'");
    // The action root is stored as a plain View, without a cast, and is the third view that
    // triggers onAuthorClick.
    view = Utils.findRequiredView(source, R.id.a1b, "field 'mActionRootView' and method 'onAuthorClick'");
    target.mActionRootView = view;
    actionRootClickView = view;
    actionRootClickView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.isSupport(
            new Object[]{clicked}, this, changeQuickRedirect, false, 5543, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(
              new Object[]{clicked}, this, changeQuickRedirect, false, 5543, new Class[]{View.class}, Void.TYPE);
        } else {
          target.onAuthorClick(clicked);
        }
      }
    });
    // getDimensionPixelSize converts each dimension to whole pixels for the current screen
    // density.
    Resources res = source.getResources();
    target.radiusSmall = res.getDimensionPixelSize(R.dimen.fn);
    target.radiusLarge = res.getDimensionPixelSize(R.dimen.fm);
  }
}
