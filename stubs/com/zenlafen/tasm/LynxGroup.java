// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm;

/** Names the script context that views of one group share. */
public class LynxGroup {
  private LynxGroup(String name) {
  }

  public static LynxGroup Create(String name) {
    return new LynxGroup(name);
  }
}
