/*
 * Keeps a single switch row in step with the locally cached user and the server setting for
 * whether others may find the current user by contacts. onViewCreated binds the switch, subscribes
 * to user changes and draws the current state. A tap runs resetStatus: it flips the switch, writes
 * the new value into the cached user, sends it through PrivacyApi and logs the change. Success
 * saves again; failure flips the switch back, saves the reverted value and shows a toast. What
 * "checked" means depends on AppConstants.IS_I18N, so isFindByContactsAllowed and updateSwitch
 * must stay mirror images.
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
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.manager.privacy.PrivacyApi;
import com.ss.android.ugc.live.manager.privacy.PrivacyReporter;
import com.ss.android.ugc.livelite.R;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FindByContactsBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Remote setter for privacy flags; only resetStatus uses it.
     */
    @Inject PrivacyApi privacySettings;
    @BindView(2131492961)
    CheckedTextView switchView;
    @Inject IUserCenter userCenter;

    // In I18N builds the switch means "forbid", so its state is inverted.
    private boolean isFindByContactsAllowed() {
        // Default for the I18N branch. A checked switch clears it, so there checked gives false
        // and unchecked gives true.
        boolean allowed = true;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10466, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10466, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!AppConstants.IS_I18N) {
            // Outside I18N the checked state is the answer as it stands. The value always comes
            // from the switch, so callers must flip the switch before asking.
            return this.switchView.isChecked();
        }
        if (this.switchView.isChecked()) {
            allowed = false;
        }
        return allowed;
    }

    /**
     * Writes the switch's current meaning into the user center's current user and pushes it back
     * through update. It runs after a tap, after a successful request and after a revert, so each
     * of those points resets the cached user from the switch.
     */
    private void saveSetting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10463, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10463, new Class[0], Void.TYPE);
            return;
        }
        IUser currentUser = this.userCenter.currentUser();
        currentUser.setAllowFindByContacts(isFindByContactsAllowed());
        this.userCenter.update(currentUser);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10460, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10460, new Class[0], Void.TYPE);
            return;
        }
        // The parent setup runs before binding, and binding must come before the subscription and
        // the first draw, which both touch switchView.
        super.onViewCreated();
        ButterKnife.bind(this, getView());
        // Events are mapped to their user and passed to a FindByContactsUpdater; the draw below
        // covers the state that existed before any event.
        register(this.userCenter.currentUserStateChange().map(FindByContactsMapper.toUser).subscribe(new FindByContactsUpdater(this)));
        updateSwitch(this.userCenter.currentUser());
    }

    @OnClick({2131492961})
    public void resetStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10462, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10462, new Class[0], Void.TYPE);
            return;
        }
        // The flip comes first because saveSetting and the request both read the new state.
        // Example, non-I18N: an unchecked switch becomes checked, the cached user is set to
        // allowed, and the request sends allow_find_by_contacts = true.
        toggleSwitch(this.switchView);
        saveSetting();
        // doOnSubscribe passes the starting subscription to a FindByContactsStarter; results go to
        // FindByContactsSuccessHandler and errors to FindByContactsErrorHandler.
        register(this.privacySettings.setPrivacy("allow_find_by_contacts", isFindByContactsAllowed()).doOnSubscribe(new FindByContactsStarter(this)).subscribe(new FindByContactsSuccessHandler(this), new FindByContactsErrorHandler(this)));
        // Reports the raw checked state, not the allowed value, so the meaning of the flag differs
        // between I18N and non-I18N builds.
        PrivacyReporter.mobPrivacyChanged("setting_forbid_address_friends", this.switchView.isChecked());
    }

    // Reverts the switch and the local setting after a failed request.
    private void handleError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 10464, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 10464, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // A second toggle undoes the tap's flip, and saveSetting then rewrites the cached user
        // from the restored switch; the throwable itself is never inspected.
        toggleSwitch(this.switchView);
        saveSetting();
        ToastUtils2.displayToast(getContext(), R.string.mz);
    }

    private void toggleSwitch(CheckedTextView checkedTextView) {
        if (PatchProxy.isSupport(new Object[]{checkedTextView}, this, changeQuickRedirect, false, 10465, new Class[]{CheckedTextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{checkedTextView}, this, changeQuickRedirect, false, 10465, new Class[]{CheckedTextView.class}, Void.TYPE);
        } else if (checkedTextView != null) {
            checkedTextView.setChecked(!checkedTextView.isChecked());
        }
    }

    private void updateSwitch(IUser iUser) {
        // Read only by the I18N branch, where it is cleared when finding is allowed.
        boolean checked = true;
        if (PatchProxy.isSupport(new Object[]{iUser}, this, changeQuickRedirect, false, 10461, new Class[]{IUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iUser}, this, changeQuickRedirect, false, 10461, new Class[]{IUser.class}, Void.TYPE);
        } else if (!AppConstants.IS_I18N) {
            this.switchView.setText(ResUtil.getString(R.string.ax));
            this.switchView.setChecked(iUser.isAllowFindByContacts());
        } else {
            if (iUser.isAllowFindByContacts()) {
                checked = false;
            }
            this.switchView.setChecked(checked);
        }
    }

    static final IUser toUser(IUserCenter.UserEvent userEvent) throws Exception {
        return userEvent.user;
    }

    final void onUserChanged(IUser iUser) {
        updateSwitch(iUser);
    }

    /**
     * Package-visible wrapper around register, shaped as a consumer of Disposable.
     */
    final void registerDisposable(Disposable disposable) {
        register(disposable);
    }

    /**
     * The response body is ignored; success just stores the switch state in the cached user again.
     */
    final void onPrivacySaved(String response) throws Exception {
        saveSetting();
    }

    /**
     * Forwards to handleError, which reverts the tap.
     */
    final void onError(Throwable throwable) {
        handleError(throwable);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10459, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10459, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Inflated unattached, with viewGroup supplying only the layout parameters.
        return layoutInflater.inflate(R.layout.lk, viewGroup, false);
    }
}
