/*
 * Dialog block that shows a user's large avatar and zooms it out from, and back into, a
 * thumbnail's rectangle on screen. Events under "EVENT_SHOW_LARGE_AVATAR" carry a ZoomInfo to a
 * consumer, and IUser data goes to another. playZoomIn records the ZoomInfo, places the container
 * over the thumbnail at reduced scale, animates it to full size over 300 ms and shows the dialog.
 * showLargeAvatar makes the image a square as wide as the screen and loads the user's large
 * avatar. A click on the container or the back key reverses the zoom into the stored rectangle and
 * then dismisses, or dismisses at once when no ZoomInfo was stored.
 */
package com.ss.android.ugc.live.profile.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelDialogBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;
import com.ss.android.ugc.livelite.R;

public class UserProfileAvatarBlock extends ViewModelDialogBlock {
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(2131493020) ImageView mLargeAvatarView;
  @BindView(2131493021) View mLargeAvatarContainer;
  /**
   * Written only by playZoomIn and read when closing; null means the dialog closes without the
   * shrink animation.
   */
  private ZoomAnimationUtils.ZoomInfo zoomInfo;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    if (PatchProxy.isSupport(new Object[] { inflater, container }, this, changeQuickRedirect, false,
        12593, new Class[] { LayoutInflater.class, ViewGroup.class }, View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[] { inflater, container }, this,
          changeQuickRedirect, false, 12593, new Class[] { LayoutInflater.class, ViewGroup.class },
          View.class);
    }
    setFullScreen(false);
    return inflater.inflate(R.layout.nu, container, false);
  }

  @Override public void onViewCreated() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12594, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12594,
          new Class[0], Void.TYPE);
    } else {
      ButterKnife.bind(this, mView);
      this.getObservableNotNull("EVENT_SHOW_LARGE_AVATAR", ZoomAnimationUtils.ZoomInfo.class)
          .subscribe(new LargeAvatarZoomConsumer(this));
      this.getObservableNotNull(IUser.class).subscribe(new LargeAvatarUserConsumer(this));
    }
  }

  @OnClick(2131493021)
  public void onLargeAvatarClick() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12596, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12596,
          new Class[0], Void.TYPE);
    } else {
      if (zoomInfo != null) {
        // A top-left pivot makes scaling shrink toward the x/y target, so the container's corner
        // lands on the thumbnail's corner.
        mLargeAvatarContainer.setPivotX(0);
        mLargeAvatarContainer.setPivotY(0);
        // This mirrors playZoomIn: the scale is the thumbnail size divided by the screen size, and
        // y is screenY minus the status bar height, so closing ends where opening began.
        mLargeAvatarContainer.animate()
            .scaleX(zoomInfo.getWidth() * 1f / ResUtil.getScreenWidth())
            .scaleY(zoomInfo.getHeight() * 1f / ResUtil.getScreenHeight())
            .x(zoomInfo.getScreenX())
            .y(zoomInfo.getScreenY() - ResUtil.getStatusBarHeight())
            .setDuration(300)
            .setListener(new AnimatorListenerAdapter() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[] { animation }, this, changeQuickRedirect,
                    false, 12599, new Class[] { Animator.class }, Void.TYPE)) {
                  PatchProxy.accessDispatch(new Object[] { animation }, this, changeQuickRedirect,
                      false, 12599, new Class[] { Animator.class }, Void.TYPE);
                } else {
                  // A ViewPropertyAnimator listener persists on the view, so it is cleared first.
                  // Otherwise the next zoom-in on this container would dismiss the dialog when it
                  // finishes.
                  mLargeAvatarContainer.animate().setListener(null);
                  dissmissDialog();
                }
              }
            }).start();
      } else {
        // Without a recorded ZoomInfo there is no rectangle to shrink into, so the dialog closes
        // immediately.
        dissmissDialog();
      }
    }
  }

  final void showLargeAvatar(IUser user) throws Exception {
    ViewGroup.LayoutParams params = mLargeAvatarView.getLayoutParams();
    if (params != null) {
      // Width and height are both set to the screen width, making the avatar square. Without
      // layout params the size is left as inflated.
      params.width = params.height = ResUtil.getScreenWidth();
      mLargeAvatarView.requestLayout();
    }
    ImageUtil.loadAvatar(mLargeAvatarView, user.getAvatarLarge());
  }

  final void playZoomIn(ZoomAnimationUtils.ZoomInfo zoomInfo) throws Exception {
    this.zoomInfo = zoomInfo;
    mLargeAvatarContainer.setPivotX(0);
    mLargeAvatarContainer.setPivotY(0);
    // The absolute x/y put the container over the thumbnail. The animation then drives translation
    // back to 0, returning it to its laid-out position.
    mLargeAvatarContainer.setX(this.zoomInfo.getScreenX());
    mLargeAvatarContainer.setY(
        this.zoomInfo.getScreenY() - ResUtil.getStatusBarHeight()
    );
    mLargeAvatarContainer.setScaleX(this.zoomInfo.getWidth() * 1f / ResUtil.getScreenWidth());
    // For example, a 200 by 200 thumbnail on a 1080 by 1920 screen starts at scaleX 200 / 1080 =
    // 0.185 and scaleY 200 / 1920 = 0.104, then grows to 1 over 300 ms.
    mLargeAvatarContainer.setScaleY(this.zoomInfo.getHeight() * 1f / ResUtil.getScreenHeight());
    mLargeAvatarContainer.animate()
        .scaleX(1f)
        .scaleY(1f)
        .translationX(0)
        .translationY(0)
        .setDuration(300)
        .start();

    // The dialog is shown after the animation has been started.
    showDialog();
  }

  @Override public boolean onBackPressed(boolean isMenuBack) {
    // PatchProxy takes an Object array, so the boolean is passed as a Byte of 1 or 0.
    if (PatchProxy.isSupport(new Object[] { new Byte(isMenuBack ? (byte) 1 : (byte) 0) }, this,
        changeQuickRedirect, false, 12595, new Class[] { boolean.class }, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(
          new Object[] { new Byte(isMenuBack ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect,
          false, 12595, new Class[] { boolean.class }, Boolean.TYPE);
    }
    // Back runs the same close path as a tap on the avatar and always returns true, even when
    // there is no zoom to reverse.
    onLargeAvatarClick();
    return true;
  }
}
