/*
 * Shows a checkable row that, when checked, forbids others from downloading the user's videos when
 * they are shared, and keeps it in step with the local user and the server. onCreate reads the
 * privacy config and turns the block down when this row is not enabled. A click first goes through
 * onShareSwitchToggled, which may stop at a confirmation dialog. applySharePrivacy then logs the
 * click, flips the switch, saves the flag locally and sends it through PrivacyApi. Success
 * re-saves the flag, and failure reverts the switch and shows a toast.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.manager.model.PrivacyConfig;
import com.ss.android.ugc.live.manager.privacy.PrivacyApi;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class VideoDownloadShareBlock extends ViewModelBlock {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set in onCreate; onViewCreated and the dialog text read it without a null check and rely on
   * onCreate having stopped when it was null.
   */
  PrivacyConfig privacyConfig;
  @BindView(R.id.j1) CheckedTextView switchView;

  @Inject IUserCenter userCenter;

  @Inject PrivacyApi privacyApi;

  /**
   * Saves the inverse of the switch, so a checked switch stores
   * allowOthersDownloadWhenSharingVideo false. The switch is read at call time, so the order
   * relative to toggleSwitch decides which value is saved.
   */
  private void saveShareDownloadPermission() {
    // As in the other guarded methods here, a PatchProxy redirect that supports the call takes it
    // over, and the local body is skipped.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10549, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10549, new Class[0], Void.TYPE);
      return;
    }
    IUser user = userCenter.currentUser();
    user.setAllowOthersDownloadWhenSharingVideo(!switchView.isChecked());
    userCenter.update(user);
  }

  public boolean onCreate() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10543, new Class[0], Boolean.TYPE)) {
      return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10543, new Class[0], Boolean.TYPE);
    } else {
      privacyConfig = SettingKeys2.USER_PRIVACY.getValue();
      // Returning false skips super.onCreate when the config is missing or says this switch should
      // not be shown.
      if (privacyConfig == null || !privacyConfig.isShowDisableOthersDownloadWhenSharingVideoBtn()) {
        return false;
      }
      return super.onCreate();
    }
  }

  public void onViewCreated() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10545, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10545, new Class[0], Void.TYPE);
      return;
    }
    ButterKnife.bind(this, getView());
    switchView.setText(privacyConfig.getDisableOthersShareVideoBtnText());
    // Later user changes re-sync the switch, and the direct updateSwitchState call below sets its
    // initial state.
    register(userCenter.currentUserStateChange()
        .map(VideoDownloadShareBlock::getUserFromEvent)
        .subscribe(this::onUserUpdated));
    updateSwitchState(userCenter.currentUser());
  }

  @OnClick(R.id.j1) public void onSwicherClick() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10552, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10552, new Class[0], Void.TYPE);
      return;
    }
    onShareSwitchToggled();
  }

  // Turning the restriction on asks for confirmation first; turning it off applies directly.
  private void onShareSwitchToggled() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10547, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10547, new Class[0], Void.TYPE);
    } else if (!switchView.isChecked()) {
      String popupText = privacyConfig.getDisableOthersShareVideoPopupText();
      String message;
      // A null or empty popup text from the config falls back to a built-in string resource.
      if (TextUtils.isEmpty(popupText)) {
        message = ResUtil.getString(R.string.de);
      } else {
        message = popupText;
      }

      (new AlertDialog.Builder(this.mContext))
          .setTitle(ResUtil.getString(R.string.df))
          .setMessage(message)
          .setPositiveButton(ResUtil.getString(R.string.bn),
            this::onPopupConfirm)
          .setNegativeButton(ResUtil.getString(R.string.bm),
            VideoDownloadShareBlock::onPopupCancel)
          .create()
          .show();
      // Logged each time the dialog is shown, whether or not the user goes on to confirm.
      V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, "privacy")
          .putModule("popup")
          .submit("forbid_save_share_popup");
    } else {
      applySharePrivacy();
    }
  }

  private void applySharePrivacy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10548, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10548, new Class[0], Void.TYPE);
    } else {
      // The action type is read before the toggle. A checked switch logs "close", meaning the
      // restriction is being turned off, and an unchecked one logs "open".
      V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "privacy")
          .putModule("option")
          .putActionType(this.switchView.isChecked() ? "close" : "open")
          .submit("setting_forbid_save_share");
      // Toggles before saving so the local user and the request both carry the new state. Example:
      // unchecked, then confirm, the switch becomes checked, and allow=false is saved and sent as
      // "allow_others_download_when_sharing_video".
      toggleSwitch(switchView);
      saveShareDownloadPermission();
      // doOnSubscribe registers the request's disposable when it starts, and register also keeps
      // the returned subscription.
      this.register(this.privacyApi.setPrivacy("allow_others_download_when_sharing_video",
        !this.switchView.isChecked())
          .doOnSubscribe(this::addDisposable)
          .subscribe(this::onPrivacyChanged,
            this::handleError));
    }
  }

  static final IUser getUserFromEvent(IUserCenter.UserEvent event) throws Exception {
    return event.user;
  }

  /**
   * The result string is not used; success only re-saves from the switch, which still holds the
   * toggled state.
   */
  final void onPrivacyChanged(String result) throws Exception {
    saveShareDownloadPermission();
  }

  /**
   * Static because cancelling only logs the event and changes no state on the block.
   */
  static final void onPopupCancel(DialogInterface dialog, int which) {
    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "privacy")
        .putModule("popup")
        .putActionType("cancel")
        .submit("forbid_save_share_popup");
  }

  /**
   * Applies the change first and then logs the confirm event, so the click event from
   * applySharePrivacy comes before this one.
   */
  final void onPopupConfirm(DialogInterface dialog, int which) {
    applySharePrivacy();
    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "privacy")
        .putModule("popup")
        .putActionType("confirm")
        .submit("forbid_save_share_popup");
  }

  final void onUserUpdated(IUser user) {
    updateSwitchState(user);
  }

  final void addDisposable(Disposable disposable) {
    register(disposable);
  }

  final void handleError(Throwable throwable) {
    showError(throwable);
  }


  /**
   * A checked switch means others may not download shared videos, so the user's flag is shown
   * inverted.
   */
  private void updateSwitchState(IUser user) {
    if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 10546, new Class[]{IUser.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 10546, new Class[]{IUser.class}, Void.TYPE);
      return;
    }
    switchView.setChecked(!user.isAllowOthersDownloadWhenSharingVideo());
  }

  private void toggleSwitch(CheckedTextView switchView) {
    if (PatchProxy.isSupport(new Object[]{switchView}, this, changeQuickRedirect, false, 10551, new Class[]{CheckedTextView.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{switchView}, this, changeQuickRedirect, false, 10551, new Class[]{CheckedTextView.class}, Void.TYPE);
      return;
    }
    // The null check makes a call with no bound switch do nothing.
    if (switchView != null) {
      switchView.setChecked(!switchView.isChecked());
    }
  }

  private void showError(Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 10550, new Class[]{Throwable.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 10550, new Class[]{Throwable.class}, Void.TYPE);
      return;
    }
    // Undoes the toggle from applySharePrivacy. Flipping back and saving restores the previous
    // flag locally before the toast appears.
    toggleSwitch(switchView);
    saveShareDownloadPermission();
    ToastUtils2.displayToast(getContext(), R.string.mz);
  }

  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10544, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
      return (View)PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10544, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
    } else {
      return layoutInflater.inflate(R.layout.lp, viewGroup, false);
    }
  }
}
