package com.bytedance.push.alliance;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by a partner app of the push alliance to wake this app's process; it shows nothing and
 * closes at once.
 */
public class AllianceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        overridePendingTransition(0, 0);
    }
}
