// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.behavior.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The plain container view of a &lt;view&gt; element. */
public class AndroidView extends FrameLayout {
  public AndroidView(Context context) {
    super(context);
  }
}
