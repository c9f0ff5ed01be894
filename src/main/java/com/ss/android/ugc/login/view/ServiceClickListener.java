/*
 * Passes a click on the user service protocol link, with the clicked view, to openServiceProtocol
 * of the LoginProtocol given at construction.
 */
package com.ss.android.ugc.login.view;

import android.view.View;

/**
 * The user service protocol link.
 */
final class ServiceClickListener implements View.OnClickListener {
    private final LoginProtocol protocol;

    ServiceClickListener(LoginProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public void onClick(View v) {
        this.protocol.openServiceProtocol(v);
    }
}
