// Stand-in for the Lynx renderer's inspector helpers (com.zenlafen.tasm.inspector.helper), which no registry
// serves. With no DevTools connection in this build they act on the view only.
package com.zenlafen.tasm.inspector.helper;

import com.zenlafen.tasm.LynxView;
import com.zenlafen.tasm.inspector.LynxInspectorOwner;

/** Screen casting of one view; with no DevTools connection nothing is cast. */
public class ScreenCastHelper {
  public ScreenCastHelper(LynxInspectorOwner owner) {
  }

  public void startCasting(int quality, int maxWidth, int maxHeight, LynxView view) {
  }

  public void pauseCasting() {
  }

  public void continueCasting() {
  }

  public void stopCasting() {
  }
}
