/*
 * Declares real-name verification: a boolean result, two Activity launchers that take a source
 * string and a unique id, and prompt text with its hyperlinks.
 */
package com.ss.android.ugc.core.livestream;

import android.app.Activity;

import com.ss.android.ugc.core.model.account.HyperLink;

import java.util.List;

public interface IRealNameVerifyManager {

  boolean getRealNameVerifyResult();

  void startRealNameCheckActivity(Activity activity, String from, String uniqueId);

  void startRealNameVerifyActivity(Activity activity, String from, String uniqueId);

  String getRealNamePromptText();

  List<HyperLink> getRealNamePromptHyperLinks();
}
