// Stand-in for the Lynx renderer's inspector helpers (com.zenlafen.tasm.inspector.helper), which no registry
// serves. With no DevTools connection in this build they keep state and act on the view only.
package com.zenlafen.tasm.inspector.helper;

import com.zenlafen.tasm.inspector.LynxInspectorOwner;

/** Keeps the IDE address that a debugging session was opened from. */
public class IDEHelper {
  private final LynxInspectorOwner mOwner;
  private String mIDEUrl;
  private boolean mLoaded;

  public IDEHelper(LynxInspectorOwner owner) {
    mOwner = owner;
  }

  public void setIDEUrl(String url) {
    mIDEUrl = url;
  }

  public void onLoadFinished() {
    mLoaded = true;
  }
}
