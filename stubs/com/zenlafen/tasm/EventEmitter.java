// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm;

import com.zenlafen.tasm.event.LynxCustomEvent;
import com.zenlafen.tasm.event.LynxTouchEvent;

/** Carries element events from native code towards script; with no script engine here, none listens. */
public class EventEmitter {
  public void sendCustomEvent(LynxCustomEvent event) {
  }

  public void sendTouchEvent(LynxTouchEvent event) {
  }
}
