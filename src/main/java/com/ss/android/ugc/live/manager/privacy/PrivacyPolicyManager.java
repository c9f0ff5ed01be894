/*
 * Reads the consent state from the SHOW_PRIVACY_POLICY_DIALOG_STATUS property and writes it on
 * acceptance, also pushing true to subscribers of the allow event. A missing (null) status counts
 * as neither showing nor allowed.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.core.livestream.IPrivacyPolicyManager;
import com.ss.android.ugc.live.properties.Properties;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Whether the user accepted the privacy policy. The state is Properties'
 * SHOW_PRIVACY_POLICY_DIALOG_STATUS: 1 while the dialog is pending, 2 once accepted.
 */
public class PrivacyPolicyManager implements IPrivacyPolicyManager {
    static final int STATUS_SHOWING = 1;
    static final int STATUS_ALLOWED = 2;

    /**
     * A PublishSubject replays nothing, so only subscribers present when allowPrivacy runs get the
     * event.
     */
    private final PublishSubject<Boolean> allowEvents = PublishSubject.create();

    @Override
    public boolean isPrivacyAllowed() {
        Integer status = Properties.SHOW_PRIVACY_POLICY_DIALOG_STATUS.getValue();
        // The null check avoids unboxing a missing value. For example, status 1 gives false here.
        return status != null && status == STATUS_ALLOWED;
    }

    @Override
    public boolean isPrivacyDialogShow() {
        Integer status = Properties.SHOW_PRIVACY_POLICY_DIALOG_STATUS.getValue();
        return status != null && status == STATUS_SHOWING;
    }

    @Override
    public void allowPrivacy() {
        Properties.SHOW_PRIVACY_POLICY_DIALOG_STATUS.setValue(STATUS_ALLOWED);
        allowEvents.onNext(true);
    }

    @Override
    public Observable<Boolean> observeAllowPrivacyEvent() {
        return allowEvents;
    }
}
