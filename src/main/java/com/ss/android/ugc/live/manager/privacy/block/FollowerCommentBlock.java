/*
 * Keeps one switch row in step with the locally cached user and the server flag; a checked switch
 * limits comments to followers. updateSwitch shows the negated allow-unfollower-comment flag, and
 * saveSetting and the request negate the switch when writing it back. A tap flips the switch,
 * saves locally, sends the new flag through PrivacyApi and reports the change. Success saves
 * again; failure flips the switch back, saves the reverted value and shows a toast.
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
import com.ss.android.ugc.live.manager.privacy.PrivacyApi;
import com.ss.android.ugc.live.manager.privacy.PrivacyReporter;
import com.ss.android.ugc.livelite.R;

import io.reactivex.disposables.Disposable;

public class FollowerCommentBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Remote setter for privacy flags, read only by resetStatus; it must be assigned before a tap
     * arrives.
     */
    PrivacyApi privacySettings;
    @BindView(2131492962)
    CheckedTextView switchView;
    /**
     * Source of the current user and its change stream, read by onViewCreated and by every save,
     * so it must be assigned before either runs.
     */
    IUserCenter userCenter;

    // A checked switch restricts comments to followers.
    private void saveSetting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10477, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10477, new Class[0], Void.TYPE);
            return;
        }
        IUser currentUser = this.userCenter.currentUser();
        // Example: with the switch checked, allowUnFollowerComment is stored as false.
        currentUser.setAllowUnFollowerComment(!this.switchView.isChecked());
        this.userCenter.update(currentUser);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10474, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10474, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        // Binding must come before the subscription and the first draw, since both write
        // switchView.
        ButterKnife.bind(this, getView());
        // Events are mapped to their user and passed to a FollowerCommentUpdater; the call below
        // draws the state that existed before any event.
        register(this.userCenter.currentUserStateChange().map(FollowerCommentMapper.toUser).subscribe(new FollowerCommentUpdater(this)));
        updateSwitch(this.userCenter.currentUser());
    }

    @OnClick({2131492962})
    public void resetStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10476, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10476, new Class[0], Void.TYPE);
            return;
        }
        // The flip comes first because saving and the request read the new state. Example: an
        // unchecked switch becomes checked, the cached flag becomes false, and the request sends
        // allow_unfollower_comment = false.
        toggleSwitch(this.switchView);
        saveSetting();
        // doOnSubscribe passes the starting subscription to a FollowerCommentStarter; results go
        // to FollowerCommentSuccessHandler and errors to FollowerCommentErrorHandler.
        register(this.privacySettings.setPrivacy("allow_unfollower_comment", !this.switchView.isChecked()).doOnSubscribe(new FollowerCommentStarter(this)).subscribe(new FollowerCommentSuccessHandler(this), new FollowerCommentErrorHandler(this)));
        // Reports the raw checked state, so true here means comments are limited to followers.
        PrivacyReporter.mobPrivacyChanged("comment_restrict_to_fans", this.switchView.isChecked());
    }

    static final IUser toUser(IUserCenter.UserEvent userEvent) throws Exception {
        return userEvent.user;
    }

    final void onUserChanged(IUser iUser) {
        updateSwitch(iUser);
    }

    final void registerDisposable(Disposable disposable) {
        // Package-visible wrapper around register, shaped as a consumer of Disposable.
        register(disposable);
    }

    final void onPrivacySaved(String response) throws Exception {
        // The response body is ignored; success only stores the switch state in the cached user
        // again.
        saveSetting();
    }

    final void onError(Throwable throwable) {
        handleError(throwable);
    }

    private void updateSwitch(IUser iUser) {
        if (PatchProxy.isSupport(new Object[]{iUser}, this, changeQuickRedirect, false, 10475, new Class[]{IUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iUser}, this, changeQuickRedirect, false, 10475, new Class[]{IUser.class}, Void.TYPE);
        } else {
            // Checked exactly when unfollowers may not comment.
            this.switchView.setChecked(!iUser.isAllowUnFollowerComment());
        }
    }

    private void toggleSwitch(CheckedTextView checkedTextView) {
        if (PatchProxy.isSupport(new Object[]{checkedTextView}, this, changeQuickRedirect, false, 10479, new Class[]{CheckedTextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{checkedTextView}, this, changeQuickRedirect, false, 10479, new Class[]{CheckedTextView.class}, Void.TYPE);
        } else if (checkedTextView != null) {
            checkedTextView.setChecked(!checkedTextView.isChecked());
        }
    }

    // Reverts the switch and the local setting after a failed request.
    private void handleError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 10478, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 10478, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // A second toggle undoes the tap, and saveSetting restores the cached flag from the
        // reverted switch; the throwable is not inspected.
        toggleSwitch(this.switchView);
        saveSetting();
        ToastUtils2.displayToast(getContext(), R.string.mz);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10473, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10473, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Inflated unattached, with viewGroup used only for its layout parameters.
        return layoutInflater.inflate(R.layout.ll, viewGroup, false);
    }
}
