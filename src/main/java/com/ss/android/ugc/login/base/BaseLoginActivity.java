package com.ss.android.ugc.login.base;

import android.os.Bundle;

import com.ss.android.ugc.core.ui.BaseActivity;

import butterknife.ButterKnife;

/**
 * A sign-in screen: its layout is set and bound, then init() reads the intent and starts.
 */
public abstract class BaseLoginActivity extends BaseActivity {
    public abstract int getLayout();

    public void init() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        init();
    }
}
