// Stand-in for the Lynx renderer's inspector helpers (com.zenlafen.tasm.inspector.helper), which no registry
// serves. With no DevTools connection in this build they act on the view only.
package com.zenlafen.tasm.inspector.helper;

import android.app.AlertDialog;

import com.zenlafen.tasm.LynxView;
import com.zenlafen.tasm.inspector.LynxInspectorOwner;

/** Talks to a DevTools front end for one view; here it can offer the debug menu on the view. */
public class DevToolsHelper {
  private final LynxView mLynxView;
  private final LynxInspectorOwner mOwner;

  public DevToolsHelper(LynxView lynxView, LynxInspectorOwner owner) {
    mLynxView = lynxView;
    mOwner = owner;
  }

  public void onLoadFinished() {
  }

  /** A one-item menu whose item reloads the page through the owner. */
  public void showDebugMenu() {
    new AlertDialog.Builder(mLynxView.getContext())
        .setItems(new CharSequence[] {"Reload"}, (dialog, which) -> mOwner.reload())
        .show();
  }
}
