// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.event;

/** An element event with free-form params (swiper change, video progress, ...). */
public class LynxCustomEvent extends LynxEvent {
  public LynxCustomEvent(int sign, String name) {
    super(sign, name);
  }

  public static LynxCustomEvent createSwiperEvent(int sign, String type) {
    return new LynxCustomEvent(sign, type);
  }

  /** The swiper reports the page it moved to as "current". */
  public void setScrollParmas(int current) {
    mParams.put("current", current);
  }
}
