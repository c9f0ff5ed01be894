// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.behavior.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** An element with child elements; their views go into this UI's view when it is a ViewGroup. */
public class UIGroup<T extends View> extends LynxUI<T> {
  protected final List<LynxBaseUI> mChildren = new ArrayList<>();

  public UIGroup(Context context) {
    super(context);
  }

  /** True where the UI places its children itself rather than through the page layout. */
  public boolean needCustomLayout() {
    return false;
  }

  public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
    return params;
  }

  public void insertChild(LynxBaseUI child, int index) {
    onInsertChild(child, index);
    if (child instanceof LynxUI && mView instanceof ViewGroup) {
      View childView = ((LynxUI<?>) child).getView();
      ViewGroup.LayoutParams lp = childView.getLayoutParams();
      if (lp == null) {
        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      ((ViewGroup) mView).addView(childView, index, generateLayoutParams(lp));
    }
  }

  protected void onInsertChild(LynxBaseUI child, int index) {
    mChildren.add(index, child);
    child.setParent(this);
  }

  public void removeChild(LynxBaseUI child) {
    if (onRemoveChild(child)) {
      child.setParent(null);
      if (child instanceof LynxUI && mView instanceof ViewGroup) {
        ((ViewGroup) mView).removeView(((LynxUI<?>) child).getView());
      }
    }
  }

  /** Returns whether the child was one of this group's. */
  protected boolean onRemoveChild(LynxBaseUI child) {
    return mChildren.remove(child);
  }

  public void removeAll() {
    for (LynxBaseUI child : new ArrayList<>(mChildren)) {
      removeChild(child);
    }
  }

  @Override
  public void destroy() {
    for (LynxBaseUI child : mChildren) {
      child.destroy();
    }
    super.destroy();
  }
}
