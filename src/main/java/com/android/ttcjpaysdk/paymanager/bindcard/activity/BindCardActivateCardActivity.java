package com.android.ttcjpaysdk.paymanager.bindcard.activity;

import android.os.Bundle;

/**
 * Card activation: the same "who holds the card" page, for a card that is bound but not yet
 * active. While it is open, the SMS step that follows runs as activation.
 */
public class BindCardActivateCardActivity extends BindCardVerifyIDActivity {
    /** True from this page's start until it closes. */
    public static boolean inActivateCardProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inActivateCardProcess = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inActivateCardProcess = false;
    }
}
