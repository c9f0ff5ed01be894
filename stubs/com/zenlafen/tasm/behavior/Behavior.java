// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.behavior;

import com.zenlafen.tasm.behavior.ui.LynxUI;

/** A native element type: the tag name that templates use and the UI it creates. */
public class Behavior {
  private final String mName;

  public Behavior(String name) {
    mName = name;
  }

  public String getName() {
    return mName;
  }

  public LynxUI createUI(LynxContext context) {
    throw new UnsupportedOperationException("element <" + mName + "> creates no UI");
  }
}
