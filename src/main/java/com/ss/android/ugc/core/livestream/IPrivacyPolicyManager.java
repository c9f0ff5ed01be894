/*
 * Declares privacy-consent state checks, a call that records consent, and an Observable of Boolean
 * consent events.
 */
package com.ss.android.ugc.core.livestream;

import io.reactivex.Observable;

public interface IPrivacyPolicyManager {
    boolean isPrivacyAllowed();

    boolean isPrivacyDialogShow();

    void allowPrivacy();

    Observable<Boolean> observeAllowPrivacyEvent();
}
