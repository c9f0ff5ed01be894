package com.ss.android.ugc.live.minor;

/** Shows the keyboard for the password field, see {@link MinorControlPasswordActivity#requestInputFocus}. */
final class ShowInputMethodRunnable implements Runnable {
    private final MinorControlPasswordActivity activity;

    ShowInputMethodRunnable(MinorControlPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestInputFocus();
    }
}
