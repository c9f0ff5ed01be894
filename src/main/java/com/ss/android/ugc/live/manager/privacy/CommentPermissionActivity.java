/*
 * Shows the current user's comment restriction as one checked box among four rows and lets the
 * user pick another. onCreate binds the views, gets the view model, reads the stored mode and
 * checks its box. A click on a row for a different mode asks the view model for an update, but
 * only while the network is up. applyCommentPermission, reached through selectPermission, writes
 * the new mode to the user, swaps the checked box and tracks the switch. permissionMode and
 * switchType are shared state, and setCheckedState keeps them in step.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.model.user.UserFollowInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.manager.privacy.vm.CommentPermissionViewModel;
import com.ss.android.ugc.livelite.R;

import dagger.Lazy;

public class CommentPermissionActivity extends DiAppCompatActivity {
  @BindView(2131493025)
  TextView back;

  @BindView(2131494156)
  TextView title;

  @BindView(2131493670)
  TextView myFollowerNumber;

  @BindView(2131493674)
  TextView myFollowingNumber;

  @BindView(2131493675)
  TextView mutualNumber;

  @BindView(2131493090)
  CheckBox checkAll;

  @BindView(2131493093)
  CheckBox checkMyFollower;

  @BindView(2131493095)
  CheckBox checkMyFollowing;

  @BindView(2131493097)
  CheckBox checkMyMutual;

  /**
   * Created in onCreate from the lazily supplied factory; ViewModelProviders keeps the same
   * instance for this activity across configuration changes.
   */
  private CommentPermissionViewModel viewModel;
  /**
   * Mode currently applied: 1 checks checkAll, 2 checkMyFollowing, 3 checkMyFollower and 4
   * checkMyMutual; any other value checks no box.
   */
  private int permissionMode;
  /**
   * Tracking name of the mode most recently passed to setCheckedState; it stays empty until
   * onCreate runs.
   */
  private String switchType = "";

  /**
   * Must be set before onCreate, which reads the current user from it; it is read again whenever a
   * mode is applied.
   */
  IUserCenter userCenter;

  protected Lazy<ViewModelProvider.Factory> viewModelFactory;
  public static ChangeQuickRedirect changeQuickRedirect;

  private void trackSwitchMode(String switchType) {
    if (PatchProxy.isSupport(new Object[] {switchType}, this, changeQuickRedirect, false, 10386, new Class[] {String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {switchType}, this, changeQuickRedirect, false, 10386, new Class[] {String.class}, Void.TYPE);
      return;
    }
    // Logs a click event in the account category for the comment_permission page, tagged with the
    // given switch_type.
    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "comment_permission").put("switch_type", switchType).submit("privacy_switch_mode");
  }

  private void requestPermissionUpdate(final int permissionType) {
    if (PatchProxy.isSupport(new Object[] {Integer.valueOf(permissionType)}, this, changeQuickRedirect, false, 10383, new Class[] {Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {Integer.valueOf(permissionType)}, this, changeQuickRedirect, false, 10383, new Class[] {Integer.TYPE}, Void.TYPE);
      return;
    }
    // When offline, only a toast is shown: the mode, the boxes and the server stay unchanged, and
    // nothing is retried.
    if (!NetworkUtils.isNetworkAvailable(ResUtil.getContext())) {
      ToastUtils2.displayToast(ResUtil.getContext(), R.string.in);
    } else {
      // No box changes here; the boxes change only when applyCommentPermission later applies a
      // mode.
      viewModel.updateCommentPermission(permissionType);
    }
  }

  /**
   * Package-level way to apply a chosen mode; it does no network check of its own.
   */
  final void selectPermission(int mode) {
      applyCommentPermission(mode);
  }

  private void applyCommentPermission(int mode) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(mode)}, this, changeQuickRedirect, false, 10384, new Class[]{Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(mode)}, this, changeQuickRedirect, false, 10384, new Class[]{Integer.TYPE}, Void.TYPE);
      return;
    }
    // The mode is written to the current user and pushed back to the user center before the UI
    // changes.
    IUser currentUser = this.userCenter.currentUser();
    currentUser.setCommentRestrict(mode);
    this.userCenter.update(currentUser);
    // Order matters: the old box is cleared while permissionMode still holds the old mode, and the
    // second call leaves switchType naming the new mode. For example, going from 1 to 3 unchecks
    // checkAll, then checks checkMyFollower and tracks "followers". Tracking before the second
    // call would report the old mode.
    setCheckedState(this.permissionMode, false);
    this.permissionMode = mode;
    setCheckedState(this.permissionMode, true);
    trackSwitchMode(this.switchType);
  }

  @OnClick({2131493091, 2131493094, 2131493096, 2131493098, 2131493025})
  void onCommentPermissionItemClick(View view) {
    if (PatchProxy.isSupport(new Object[] {view}, this, changeQuickRedirect, false, 10382, new Class[] {View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {view}, this, changeQuickRedirect, false, 10382, new Class[] {View.class}, Void.TYPE);
    } else {
      // Each row maps to one mode, and clicking the row of the mode already in force sends no
      // request. The back view closes the screen instead.
      if (view.getId() == R.id.gf) {
        if (this.permissionMode != 1) {
          requestPermissionUpdate(1);
        }
      } else if (view.getId() == R.id.gl) {
        if (this.permissionMode != 2) {
          requestPermissionUpdate(2);
        }
      } else if (view.getId() == R.id.gh) {
        if (this.permissionMode != 3) {
          requestPermissionUpdate(3);
        }
      } else if (view.getId() == R.id.gp) {
        if (this.permissionMode != 4) {
          requestPermissionUpdate(4);
        }
      } else if (view.getId() == R.id.hx) {
        finish();
      }
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    if (PatchProxy.isSupport(new Object[] {bundle}, this, changeQuickRedirect, false, 10380, new Class[] {Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {bundle}, this, changeQuickRedirect, false, 10380, new Class[] {Bundle.class}, Void.TYPE);
      return;
    }
    super.onCreate(bundle);
    setContentView(R.layout.a3);
    ButterKnife.bind(this);
    // The Lazy factory is resolved only at this point, after the views are bound.
    this.viewModel = ViewModelProviders.of(this, this.viewModelFactory.get()).get(CommentPermissionViewModel.class);
    // The boxes start from the stored restriction on the user and not from any saved instance
    // state.
    this.permissionMode = this.userCenter.currentUser().getCommentRestrict();
    setCheckedState(this.permissionMode, true);
    this.title.setText(ResUtil.getString(R.string.ahl));
    UserFollowInfo userFollowInfo = this.userCenter.currentUser().getUserFollowInfo();
    // Without follow info, the three count views keep the text they have in the layout.
    if (userFollowInfo != null) {
      this.myFollowerNumber.setText(ResUtil.getString(R.string.a49, Integer.valueOf(userFollowInfo.getFollowers())));
      this.myFollowingNumber.setText(ResUtil.getString(R.string.a49, Integer.valueOf(userFollowInfo.getFollowings())));
      this.mutualNumber.setText(ResUtil.getString(R.string.a49, Integer.valueOf(userFollowInfo.getFriends())));
    }
    // Observed with this activity as lifecycle owner, so results are delivered only while it is
    // active and observation ends when it is destroyed.
    this.viewModel.getCheckPermissionResult().observe(this, new DialogLayoutRunnable(this));
  }

  // Also records the event name of the given mode in switchType.
  private void setCheckedState(int mode, boolean checked) {
    if (PatchProxy.isSupport(new Object[] {Integer.valueOf(mode), new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10381, new Class[] {Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {Integer.valueOf(mode), new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10381, new Class[] {Integer.TYPE, Boolean.TYPE}, Void.TYPE);
      return;
    }
    // Only the box of the given mode changes and the other boxes are left alone, so callers must
    // clear the old mode themselves, as applyCommentPermission does.
    switch (mode) {
      case 1:
        this.checkAll.setChecked(checked);
        this.switchType = "everyone";
        return;
      case 2:
        this.checkMyFollowing.setChecked(checked);
        this.switchType = "follow";
        return;
      case 3:
        this.checkMyFollower.setChecked(checked);
        this.switchType = "followers";
        return;
      case 4:
        this.checkMyMutual.setChecked(checked);
        this.switchType = "followed";
        return;
      default:
        this.switchType = "";
        return;
    }
  }
}
