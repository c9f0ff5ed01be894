/*
 * Shows one checkable row that mirrors the current user's allow-strange-comment flag, inverted, so
 * a checked switch means comments from strangers are not allowed. onViewCreated binds the view,
 * listens for user changes and paints the current state. A click goes to resetStatus, which flips
 * the switch and the cached user first, then sends the new value through PrivacyApi and reports
 * it. On success the user flag is written again from the switch; on failure onSaveError flips both
 * back and shows a toast. toggleAllowStrangeComment derives the user flag from the switch, so each
 * path changes the switch first.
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

public class StrangerCommentBlock extends ViewModelBlock {
    /**
     * When a patch is set here, PatchProxy.isSupport can return true; each method below then hands
     * its arguments to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in by the generated binding, so it is null until ButterKnife.bind runs in
     * onViewCreated.
     */
    @BindView(2131492965)
    CheckedTextView switchView;

    PrivacyApi privacyManager;

    IUserCenter userCenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10512, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10512, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.lo, container, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10513, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10513, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        // Binding must come before the subscription and the updateSwitch call, because both write
        // to switchView.
        ButterKnife.bind(this, getView());
        // Each later change of the current user repaints the switch from that user's flag.
        register(this.userCenter.currentUserStateChange().map(event -> event.user).subscribe(this::updateSwitch));
        // Paints the user already present, so the switch is right before any change event arrives.
        updateSwitch(this.userCenter.currentUser());
    }

    @OnClick({2131492965})
    public void resetStatus() {
        boolean allow = true;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10515, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10515, new Class[0], Void.TYPE);
            return;
        }
        // Flip the switch right away; onSaveError flips it back if the request fails.
        toggleView(this.switchView);
        toggleAllowStrangeComment();
        // Checked means restricted, so allow is the negation of the new state: unchecked to
        // checked sends allow = false, checked to unchecked sends allow = true.
        String key = "allow_strange_comment";
        if (this.switchView.isChecked()) {
            allow = false;
        }
        // The success callback rewrites the user flag from the switch, giving the value already
        // set above; the error callback undoes the early change.
        register(this.privacyManager.setPrivacy(key, allow).doOnSubscribe(disposable -> register(disposable)).subscribe(result -> toggleAllowStrangeComment(), this::onSaveError));
        // Reported as soon as the request starts, with the new checked state, whatever the
        // request's outcome.
        PrivacyReporter.mobPrivacyChanged("comment_restrict_to_follow", this.switchView.isChecked());
    }

    /**
     * Writes the inverse of the switch's checked state into the current user and passes it to
     * update; it sets rather than toggles, so two calls in a row leave the same value.
     */
    private void toggleAllowStrangeComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10516, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10516, new Class[0], Void.TYPE);
            return;
        }
        IUser oldUser = this.userCenter.currentUser();
        oldUser.setAllowStrangeComment(!this.switchView.isChecked());
        this.userCenter.update(oldUser);
    }

    private void updateSwitch(IUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 10514, new Class[]{IUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 10514, new Class[]{IUser.class}, Void.TYPE);
        } else {
            // XOR with true negates: a user who allows comments from strangers gets an unchecked
            // switch.
            this.switchView.setChecked(user.isAllowStrangeComment() ^ true);
        }
    }

    /**
     * Inverts the checked state of the given view; a null view is ignored.
     */
    private void toggleView(CheckedTextView checkedTextView) {
        if (PatchProxy.isSupport(new Object[]{checkedTextView}, this, changeQuickRedirect, false, 10518, new Class[]{CheckedTextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{checkedTextView}, this, changeQuickRedirect, false, 10518, new Class[]{CheckedTextView.class}, Void.TYPE);
        } else if (checkedTextView != null) {
            boolean checked;
            if (!checkedTextView.isChecked()) {
                checked = true;
            } else {
                checked = false;
            }
            checkedTextView.setChecked(checked);
        }
    }

    /**
     * Runs when setPrivacy fails: flips the switch back to its state before the click, then
     * rewrites the user flag from it, so both return to the old value before the toast is shown.
     */
    private void onSaveError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 10517, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 10517, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        toggleView(this.switchView);
        toggleAllowStrangeComment();
        ToastUtils2.displayToast(getContext(), R.string.mz);
    }
}
