/*
 * Passes a click on the privacy policy link, with the clicked view, to openPrivacyProtocol of the
 * LoginProtocol given at construction.
 */
package com.ss.android.ugc.login.view;

import android.view.View;

/**
 * The privacy policy link.
 */
final class PrivacyClickListener implements View.OnClickListener {
    private final LoginProtocol protocol;

    PrivacyClickListener(LoginProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public void onClick(View v) {
        this.protocol.openPrivacyProtocol(v);
    }
}
