// Stand-in for the Saveu hot fix and plugin update SDK (com.ss.android.saveu), which no registry serves. No
// patch or settings server is reached here and no patch code is loaded.
package com.ss.android.saveu;

public class SaveuDependManager {
  private static final SaveuDependManager sInstance = new SaveuDependManager();

  public static SaveuDependManager inst() {
    return sInstance;
  }

  public void setSaveuDependAdapter(SaveuDependAdapter adapter) {
  }
}
