// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;

import com.zenlafen.tasm.EventEmitter;

/** The context that a view hands to the UIs it creates; it also carries the view's event emitter. */
public class LynxContext extends ContextWrapper {
  private final EventEmitter mEventEmitter;

  public LynxContext(Context base, EventEmitter eventEmitter) {
    super(base);
    mEventEmitter = eventEmitter;
  }

  public EventEmitter getEventEmitter() {
    return mEventEmitter;
  }
}
