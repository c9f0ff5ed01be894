// Stand-in for the ad download library (com.ss.android.downloadlib), which no registry serves. Downloads are
// real (the downloader engine fetches them); dialogs are plain ones.
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * A window-less activity the library starts to show something over any screen. Its intent's
 * "type" says what; type 6 is the install guide.
 */
public class TTDelegateActivity extends Activity {
  protected Intent intent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    intent = getIntent();
    if (intent != null && intent.getIntExtra("type", 0) == 6) {
      showInstallGuide();
    } else {
      finish();
    }
  }

  /** Shows the install guide; here there is none, so the activity just closes. */
  protected void showInstallGuide() {
    finish();
  }
}
