// Stand-in for the Saveu hot fix and plugin update SDK (com.ss.android.saveu), which no registry serves. No
// patch or settings server is reached here and no patch code is loaded.
package com.ss.android.saveu.patch;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Keeps the patches of one host version in a folder. No patch can be applied in this build (there
 * is no patch runtime), so the hot fix is ready as soon as initPatch has looked at the folder, and
 * each patch found there is reported as not applied.
 */
public class PatchManager {
  private static PatchManager sInstance;
  private String mVersion;
  private String mPatchDir;
  private IESPatchMonitorListener mListener;
  private volatile boolean mHotFixReady;

  private PatchManager(Context context) {
  }

  public static synchronized PatchManager getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new PatchManager(context);
    }
    return sInstance;
  }

  public void setIESPatchMonitorListener(IESPatchMonitorListener listener) {
    mListener = listener;
  }

  public void initPatch(String version, String patchDir) {
    mVersion = version;
    mPatchDir = patchDir;
    File[] patches = patchFiles();
    if (mListener != null && patches.length > 0) {
      mListener.log("version " + version + ": " + patches.length + " patch(es) found, no patch runtime to apply them");
    }
    mHotFixReady = true;
  }

  public boolean isHotFixReady() {
    return mHotFixReady;
  }

  /** One entry per patch file: name, size and host version. */
  public JSONArray getPatchInfo() {
    JSONArray array = new JSONArray();
    for (File f : patchFiles()) {
      JSONObject o = new JSONObject();
      try {
        o.put("name", f.getName());
        o.put("size", f.length());
        o.put("version", mVersion);
        o.put("applied", false);
      } catch (JSONException ignored) {
      }
      array.put(o);
    }
    return array;
  }

  private File[] patchFiles() {
    File[] files = mPatchDir == null ? null : new File(mPatchDir).listFiles();
    return files == null ? new File[0] : files;
  }
}
