/*
 * Shows a checkable row that, when checked, forbids others from downloading the current user's
 * videos, and keeps it in step with the local user record and the server. onCreate reads the
 * privacy config and turns the block down when this row is not enabled. onViewCreated binds the
 * view, sets the label and follows user changes. A click flips the switch, writes the new flag to
 * the local user and then sends it through PrivacyApi. Success writes the flag again; failure
 * flips the switch back, rewrites the user and shows a toast.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.manager.model.PrivacyConfig;
import com.ss.android.ugc.live.manager.privacy.PrivacyApi;
import com.ss.android.ugc.live.manager.privacy.PrivacyReporter;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class VideoDownloadBlock extends ViewModelBlock {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set in onCreate; onViewCreated reads it without a null check and relies on onCreate having
   * returned false when it was null.
   */
  PrivacyConfig privacyConfig;
  @BindView(R.id.j1) CheckedTextView switchView;

  @Inject IUserCenter userCenter;

  @Inject PrivacyApi privacyApi;

  /**
   * Saves the inverse of the switch, so a checked switch stores allowDownloadVideo false. The
   * switch is read at call time, so calling this before or after toggleSwitch decides which value
   * is saved.
   */
  private void saveDownloadPermission() {
    // As in the other guarded methods here, a PatchProxy redirect that supports the call takes it
    // over, and the local body is skipped.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10534, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10534, new Class[0], Void.TYPE);
      return;
    }
    IUser user = userCenter.currentUser();
    user.setAllowDownloadVideo(!switchView.isChecked());
    userCenter.update(user);
  }

  public boolean onCreate() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10529, new Class[0], Boolean.TYPE)) {
      return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10529, new Class[0], Boolean.TYPE);
    } else {
      privacyConfig = SettingKeys2.USER_PRIVACY.getValue();
      // Returning false skips super.onCreate when the config is missing or says this switch should
      // not be shown.
      if (privacyConfig == null || !privacyConfig.isShowDisableOthersDownloadVideoBtn()) {
        return false;
      }
      return super.onCreate();
    }
  }

  public void onViewCreated() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10531, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10531, new Class[0], Void.TYPE);
      return;
    }
    ButterKnife.bind(this, getView());
    switchView.setText(privacyConfig.getDisableOthersDownloadVideoBtnText());
    // Later user changes re-sync the switch, and the direct updateSwitchState call below sets its
    // state from the current user right away.
    register(userCenter.currentUserStateChange()
        .map(VideoDownloadBlock::getUserFromEvent)
        .subscribe(this::onUserUpdated));
    updateSwitchState(userCenter.currentUser());
  }

  @OnClick(R.id.j1) public void resetStatus() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10533, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10533, new Class[0], Void.TYPE);
      return;
    }
    // Example: the user allows downloads, so the switch starts unchecked. The click checks it,
    // saves allow=false locally and sends "allow_others_download_video" = false. The reporter then
    // receives the new checked state, true.
    toggleSwitch(switchView);
    saveDownloadPermission();
      // doOnSubscribe registers the request's disposable as soon as it starts, and register also
      // keeps the returned subscription.
      register(privacyApi.setPrivacy("allow_others_download_video", !switchView.isChecked())
        .doOnSubscribe(this::addDisposable)
          .subscribe(this::onPrivacyChanged, this::handleError));
    PrivacyReporter.mobPrivacyChanged("setting_forbid_save", switchView.isChecked());
  }

  static final IUser getUserFromEvent(IUserCenter.UserEvent event) throws Exception {
    return event.user;
  }

  /**
   * The result string is not used; success only re-saves from the switch, which still holds the
   * toggled state.
   */
  final void onPrivacyChanged(String result) throws Exception {
    saveDownloadPermission();
  }

  final void onUserUpdated(IUser u) {
    updateSwitchState(u);
  }

  final void addDisposable(Disposable disposable) {
    register(disposable);
  }

  final void handleError(Throwable throwable) {
    showError(throwable);
  }


  // A checked switch means others are not allowed to download the video.
  private void updateSwitchState(IUser user) {
    if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 10532, new Class[]{IUser.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 10532, new Class[]{IUser.class}, Void.TYPE);
      return;
    }
    switchView.setChecked(!user.isAllowDownloadVideo());
  }

  private void toggleSwitch(CheckedTextView switchView) {
    if (PatchProxy.isSupport(new Object[]{switchView}, this, changeQuickRedirect, false, 10536, new Class[]{CheckedTextView.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{switchView}, this, changeQuickRedirect, false, 10536, new Class[]{CheckedTextView.class}, Void.TYPE);
      return;
    }
    // The null check makes a call with no bound switch do nothing.
    if (switchView != null) {
      switchView.setChecked(!switchView.isChecked());
    }
  }

  private void showError(Throwable throwable) {
    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 10535, new Class[]{Throwable.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 10535, new Class[]{Throwable.class}, Void.TYPE);
      return;
    }
    // Undoes the early toggle. Flipping the switch back and saving restores the previous flag
    // locally before the toast appears.
    toggleSwitch(switchView);
    saveDownloadPermission();
    ToastUtils2.displayToast(getContext(), R.string.mz);
  }

  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10530, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
      return (View)PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10530, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
    } else {
      return layoutInflater.inflate(R.layout.lp, viewGroup, false);
    }
  }
}
