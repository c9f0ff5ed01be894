// Stand-in for the debug info upload SDK (com.ss.android.upload), which no registry serves. There is no upload
// server here: the request is written to the log.
package com.ss.android.upload;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

/** Uploads device information when a debug schema asks for it. */
public class UploadInfoManager {
  private static UploadInfoManager sInstance;

  private UploadInfoManager(Context context) {
  }

  public static synchronized UploadInfoManager inst(Context context) {
    if (sInstance == null) {
      sInstance = new UploadInfoManager(context);
    }
    return sInstance;
  }

  public void uploadInfo(Uri uri) {
    Log.i("UploadInfoManager", "upload requested by " + uri + " (no upload server in this build)");
  }
}
