package com.ss.android.ugc.live.larksso;

import android.arch.lifecycle.ViewModel;

import javax.inject.Inject;

/**
 * The main screen's way into the Lark chat sign-in; it holds no state of its own.
 */
public class GoToChatViewModel extends ViewModel {
    @Inject
    public GoToChatViewModel() {
    }
}
