// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm;

import com.zenlafen.react.bridge.JavaOnlyArray;
import com.zenlafen.tasm.event.LynxCustomEvent;
import com.zenlafen.tasm.event.LynxEvent;
import com.zenlafen.tasm.event.LynxTouchEvent;

import java.util.concurrent.CopyOnWriteArrayList;

/** Carries element and global events from native code towards script; with no script engine here, none listens. */
public class EventEmitter {
  public interface LynxEventObserver {
    void onLynxEvent(LynxEvent event);

    void onGlobalEvent(String name, JavaOnlyArray params);
  }

  private final CopyOnWriteArrayList<LynxEventObserver> mObservers = new CopyOnWriteArrayList<>();

  public void sendCustomEvent(LynxCustomEvent event) {
    dispatch(event);
  }

  public void sendTouchEvent(LynxTouchEvent event) {
    dispatch(event);
  }

  private void dispatch(LynxEvent event) {
    for (LynxEventObserver observer : mObservers) {
      observer.onLynxEvent(event);
    }
  }

  void sendGlobalEvent(String name, JavaOnlyArray params) {
    for (LynxEventObserver observer : mObservers) {
      observer.onGlobalEvent(name, params);
    }
  }
}
