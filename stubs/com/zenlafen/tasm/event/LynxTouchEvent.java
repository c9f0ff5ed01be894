// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.event;

/** A touch on an element, at coordinates relative to the root view. */
public class LynxTouchEvent extends LynxEvent {
  public LynxTouchEvent(int sign, String name, float x, float y) {
    super(sign, name);
    mParams.put("x", x);
    mParams.put("y", y);
  }
}
