// Stand-in for the Saveu hot fix and plugin update SDK (com.ss.android.saveu), which no registry serves. No
// patch or settings server is reached here and no patch code is loaded.
package com.ss.android.saveu.patch;

import android.content.Context;

import java.io.File;

public class PatchDirUtils {
  /** The folder patches are kept in, inside the app's private files. */
  public static String getPatchDir(Context context) {
    File dir = new File(context.getFilesDir(), "saveu_patch");
    dir.mkdirs();
    return dir.getAbsolutePath();
  }
}
