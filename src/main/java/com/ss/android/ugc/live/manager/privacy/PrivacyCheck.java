package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.core.depend.IPrivacyCheck;
import com.ss.android.ugc.core.livestream.IPrivacyPolicyManager;

/**
 * The app's privacy checks: the privacy policy is the one the app asks for, so checking all
 * of them accepts it.
 */
public class PrivacyCheck implements IPrivacyCheck {
    private final IPrivacyPolicyManager privacyPolicyManager;

    public PrivacyCheck(IPrivacyPolicyManager privacyPolicyManager) {
        this.privacyPolicyManager = privacyPolicyManager;
    }

    @Override
    public void checkAll() {
        privacyPolicyManager.allowPrivacy();
    }
}
