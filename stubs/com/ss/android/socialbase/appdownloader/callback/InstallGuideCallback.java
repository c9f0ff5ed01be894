// Stand-in for the app downloader (com.ss.android.socialbase.appdownloader), which no registry serves: app and
// file downloads on top of the downloader engine.
package com.ss.android.socialbase.appdownloader.callback;

/** Told when the install guide is over, shown or not, so the install can go on. */
public interface InstallGuideCallback {
  void onGuideEnd();
}
