package com.ss.android.ugc.login.view;

import android.view.View;

/**
 * A tap beside the box ticks or unticks it.
 */
final class CheckClickListener implements View.OnClickListener {
    private final LoginProtocol protocol;

    CheckClickListener(LoginProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public void onClick(View v) {
        this.protocol.toggleChecked(v);
    }
}
