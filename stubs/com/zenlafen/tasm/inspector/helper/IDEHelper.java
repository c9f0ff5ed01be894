// Stand-in for the Lynx renderer's inspector helpers (com.zenlafen.tasm.inspector.helper), which no registry
// serves. With no DevTools connection in this build they act on the view only.
package com.zenlafen.tasm.inspector.helper;

import com.zenlafen.tasm.inspector.LynxInspectorOwner;

/** The IDE that a debugging session was opened from; with no DevTools connection it is not reached. */
public class IDEHelper {
  public IDEHelper(LynxInspectorOwner owner) {
  }

  public void setIDEUrl(String url) {
  }

  public void onLoadFinished() {
  }
}
