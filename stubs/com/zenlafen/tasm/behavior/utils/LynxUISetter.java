// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.behavior.utils;

import com.zenlafen.tasm.behavior.StylesDiffMap;

/**
 * Implemented by the generated "&lt;UI class&gt;$$PropsSetter" classes: applies one attribute to a UI.
 */
public interface LynxUISetter<T> {
  void setProperty(T ui, String name, StylesDiffMap props);
}
