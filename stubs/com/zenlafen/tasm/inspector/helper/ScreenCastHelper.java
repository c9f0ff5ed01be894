// Stand-in for the Lynx renderer's inspector helpers (com.zenlafen.tasm.inspector.helper), which no registry
// serves. With no DevTools connection in this build they keep state and act on the view only.
package com.zenlafen.tasm.inspector.helper;

import com.zenlafen.tasm.LynxView;
import com.zenlafen.tasm.inspector.LynxInspectorOwner;

/** Screen casting state of one view: started with a size and quality, paused, resumed, stopped. */
public class ScreenCastHelper {
  private final LynxInspectorOwner mOwner;
  private LynxView mView;
  private int mQuality;
  private int mMaxWidth;
  private int mMaxHeight;
  private boolean mCasting;
  private boolean mPaused;

  public ScreenCastHelper(LynxInspectorOwner owner) {
    mOwner = owner;
  }

  public void startCasting(int quality, int maxWidth, int maxHeight, LynxView view) {
    mQuality = quality;
    mMaxWidth = maxWidth;
    mMaxHeight = maxHeight;
    mView = view;
    mCasting = true;
    mPaused = false;
  }

  public void pauseCasting() {
    mPaused = true;
  }

  public void continueCasting() {
    mPaused = false;
  }

  public void stopCasting() {
    mCasting = false;
    mPaused = false;
    mView = null;
  }
}
