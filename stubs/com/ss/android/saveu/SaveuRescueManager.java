// Stand-in for the Saveu hot fix and plugin update SDK (com.ss.android.saveu), which no registry serves. No
// patch or settings server is reached here and no patch code is loaded.
package com.ss.android.saveu;

import android.content.Context;

import com.ss.android.saveu.patch.PatchDirUtils;

import java.io.File;

/**
 * Rescue after start-up crashes: when the host marked the patches as bad, they are deleted so the
 * next start runs without them.
 */
public class SaveuRescueManager {
  private static final String PREFS = "saveu_rescue";
  private static final String KEY_NEED_RESCUE = "need_rescue";
  private static SaveuRescueManager sInstance;
  private final Context mContext;

  private SaveuRescueManager(Context context) {
    mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public static synchronized SaveuRescueManager getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new SaveuRescueManager(context);
    }
    return sInstance;
  }

  /** Returns whether a rescue ran. */
  public boolean rescueIfNeeded() {
    if (!mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_NEED_RESCUE, false)) {
      return false;
    }
    deleteAll(new File(PatchDirUtils.getPatchDir(mContext)));
    mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_NEED_RESCUE).apply();
    return true;
  }

  private static void deleteAll(File f) {
    File[] children = f.listFiles();
    if (children != null) {
      for (File c : children) {
        deleteAll(c);
      }
    }
    f.delete();
  }
}
