// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.behavior.ui.view;

import android.content.Context;

import com.zenlafen.tasm.behavior.ui.UIGroup;

/** The &lt;view&gt; element: a container of other elements. */
public class UIView extends UIGroup<AndroidView> {
  public UIView(Context context) {
    super(context);
  }

  @Override
  protected AndroidView createView(Context context) {
    return new AndroidView(context);
  }
}
