// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.behavior.ui;

import android.content.Context;
import android.view.View;

/**
 * An element drawn by one Android view, which createView makes when the UI is built; a UI that
 * creates none has a null view.
 */
public class LynxUI<T extends View> extends LynxBaseUI {
  protected T mView;

  public LynxUI(Context context) {
    super(context);
    initialize();
  }

  @Override
  public void initialize() {
    mView = createView(mContext);
  }

  protected T createView(Context context) {
    return null;
  }

  public T getView() {
    return mView;
  }

  @Override
  public int getScrollX() {
    return mView == null ? 0 : mView.getScrollX();
  }

  @Override
  public void setBackgroundColor(int color) {
    super.setBackgroundColor(color);
    if (mView != null) {
      mView.setBackgroundColor(color);
    }
  }

  @Override
  public void setAlpha(float alpha) {
    super.setAlpha(alpha);
    if (mView != null) {
      mView.setAlpha(alpha);
    }
  }

  /** CSS visibility: "hidden" keeps the space, anything else shows the view. */
  @Override
  public void setVisibility(String visibility) {
    super.setVisibility(visibility);
    if (mView != null) {
      mView.setVisibility("hidden".equals(visibility) ? View.INVISIBLE : View.VISIBLE);
    }
  }
}
