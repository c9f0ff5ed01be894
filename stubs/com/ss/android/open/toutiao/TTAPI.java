// Stand-in for the Toutiao open SDK (com.ss.android.open.toutiao), which no registry serves. It signs in
// nobody: it can only tell whether the app is installed and hand an auth request to it.
package com.ss.android.open.toutiao;

import android.app.Activity;

public interface TTAPI {
  /** Whether the Toutiao app named by the key ("news_article", ...) is installed. */
  boolean isAppInstalled(String appKey);

  /** Asks the installed app to authorize this one; false when the request cannot be made. */
  boolean sendAuthRequest(Activity activity, String appKey, String scope, String state);
}
