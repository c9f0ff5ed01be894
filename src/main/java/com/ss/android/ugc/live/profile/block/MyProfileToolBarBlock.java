/*
 * Toolbar for the user's own profile: a header that fades in as the page scrolls, the nickname, a
 * settings button with a red dot and a share button. onViewCreated binds the views and asks
 * ProfileViewModel to check the red point, observing its result into updateSettingRedPoint. It
 * also feeds scroll offsets and IUser data to consumers and observes the copy-link command of
 * ShareToCopyLinkViewModel. In the share flow, shareProfile opens a dialog with a copy-link
 * action, queryShareLink asks the view model for a link from the user's share text, and
 * copyToClipboard puts text on the clipboard with a toast. Both view models are set only in
 * onViewCreated, so handlers that use them need it to have run.
 */
package com.ss.android.ugc.live.profile.block;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.ShareableUser;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.share.IShareDialogHelper;
import com.ss.android.ugc.core.utils.ClipPrimaryUtil;
import com.ss.android.ugc.core.widget.NumberDotView;
import com.ss.android.ugc.live.manager.SettingActivity;
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.livelite.R;

public class MyProfileToolBarBlock extends ViewModelBlock {
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(2131493804)
  View mHeader;
  @BindView(2131493980)
  View mSettingRedPoint;
  @BindView(2131494476)
  TextView mUserNickName;
  @BindView(2131493720)
  NumberDotView findFriendRedDotView;
  @BindView(2131493996)
  View shareProfile;
  /**
   * userCenter and shareDialogHelper are not assigned here and must be set before the share button
   * is tapped.
   */
  IUserCenter userCenter;
  IShareDialogHelper shareDialogHelper;

  private ProfileViewModel profileViewModel;
  private ShareToCopyLinkViewModel shareLinkViewModel;
  /**
   * Fixed at construction; when false, onViewCreated hides the share button and the nickname.
   */
  private boolean showActions;
  private String logTag = "MyProfileToolBarBlock";

  public MyProfileToolBarBlock(boolean showActions) {
    this.showActions = showActions;
  }

  /**
   * A null value counts as false, so both null and false hide the dot.
   */
  final void updateSettingRedPoint(Boolean shouldShowRedPoint) {
    if (shouldShowRedPoint != null && shouldShowRedPoint) {
      mSettingRedPoint.setVisibility(View.VISIBLE);
    } else {
      mSettingRedPoint.setVisibility(View.GONE);
    }
  }

  @OnClick(2131493978)
  public void clickSetting() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12550, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12550,
          new Class[0], Void.TYPE);
    } else {
      // Only a visible dot triggers updateSPtoBindPhone(false) and is hidden; with no dot the view
      // model is not called and settings open directly.
      if (mSettingRedPoint.getVisibility() == View.VISIBLE) {
        profileViewModel.updateSPtoBindPhone(false);
        mSettingRedPoint.setVisibility(View.GONE);
      }
      startActivity(new Intent(getActivity(), SettingActivity.class));
    }
  }

  @OnClick(2131493996)
  public void shareProfile() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12551, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12551,
          new Class[0], Void.TYPE);
    } else {
      // With no current user the tap does nothing.
      if (userCenter.currentUser() != null) {
        // source and enter_from are read from the block's data by key and passed to the dialog,
        // and COPY_LINK is bound to a CopyLinkAction holding this block.
        shareDialogHelper
            .build(getActivity(), new ShareableUser(mContext, userCenter.currentUser()))
            .setSource(getString("source"))
            .setEnterFrom(getString("enter_from"))
            .addAction(ShareAction.COPY_LINK, new CopyLinkAction(this))
            .show();
      }
    }
  }

  @Override public void onViewCreated() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12549, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12549,
          new Class[0], Void.TYPE);
    } else {
      ButterKnife.bind(this, mView);
      profileViewModel = getViewModel(ProfileViewModel.class);
      profileViewModel.checkRedPoint();
      // Lifecycle-bound observer; it is removed when the owner is destroyed.
      profileViewModel.getShouldShowRedPoint()
          .observe(getLifeCyclerOwner(), new RedPointObserver(this));
      // Scroll offsets from the enclosing coordinator group go to a ScrollYConsumer built around
      // this block.
      CoordinatorBlockGroup.EVENT_SCROLL_Y.getObservableNotNull(this)
          .subscribe(new ScrollYConsumer(this));
      this.getObservableNotNull(IUser.class).subscribe(new UserNickNameConsumer(this));

      // Fetched after the profile observers are registered; queryShareLink uses this field, so it
      // needs onViewCreated to have run.
      shareLinkViewModel = getViewModel(ShareToCopyLinkViewModel.class);
      shareLinkViewModel.getLinkCommand().observe(getLifeCyclerOwner(), new ShareLinkObserver(this));
      // The views stay bound and only become GONE, so later setText calls on mUserNickName still
      // work.
      if (!showActions) {
        shareProfile.setVisibility(View.GONE);
        mUserNickName.setVisibility(View.GONE);
      }
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    if (PatchProxy.isSupport(new Object[] { inflater, container }, this, changeQuickRedirect, false,
        12548, new Class[] { LayoutInflater.class, ViewGroup.class }, View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[] { inflater, container }, this,
          changeQuickRedirect, false, 12548, new Class[] { LayoutInflater.class, ViewGroup.class },
          View.class);
    }
    return inflater.inflate(R.layout.ix, container, false);
  }

  final void showNickName(IUser user) throws Exception {
    mUserNickName.setText(user.getNickName());
  }

  final void updateHeaderAlpha(Integer distance) throws Exception {
    float alpha;
    // The header stays fully transparent up to 50 px of scroll. Beyond that, alpha = (distance -
    // 50) / dip2Px(44) * 2, capped at 1. For example, if 44 dp is 88 px, distance 72 gives 22 / 88
    // * 2 = 0.5, and any distance of 94 or more gives 1.
    int start = 50;
    // distance is an Integer, so a null value would throw on unboxing here.
    if (distance <= start) {
      alpha = 0;
    } else {
      alpha = Math.min(1.0F,
          (distance - start) / UIUtils2.dip2Px(getActivity(), 44.0F) * 2.0F);
    }
    mHeader.setAlpha(alpha);
  }

  final void queryShareLink() throws Exception {
    // Reads the IUser held in the block's data. The share title and description are joined with a
    // trailing "%s" to form the template passed to queryLinkCommand.
    IUser user = this.getData(IUser.class);
    shareLinkViewModel.queryLinkCommand(
        user.getShareTitle() + user.getShareDesc() + "%s", new ShareableUser(mContext, user));
  }

  /**
   * Any exception from the clipboard or the toast is swallowed. If setPrimaryText throws, the
   * toast is skipped and the copy fails silently.
   */
  final void copyToClipboard(String message) {
    try {
      ClipPrimaryUtil.setPrimaryText(message);
      ToastUtils2.displayToast(mContext, R.string.b4);
    } catch (Exception e) {
    }
  }
}
