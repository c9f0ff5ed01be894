// Stand-in for the Saveu hot fix and plugin update SDK (com.ss.android.saveu), which no registry serves. No
// patch or settings server is reached here and no patch code is loaded.
package com.ss.android.saveu.patch;

import com.meituan.robust.Patch;

public interface IESPatchMonitorListener {
  void onServerResponse(String jsonData);

  void onPatchResult(boolean success, Patch patch);

  void onPatchDownloadResult(int statusCode, String patchMd5);

  void log(String message);
}
