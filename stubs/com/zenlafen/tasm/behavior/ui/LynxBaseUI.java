// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.behavior.ui;

import android.content.Context;

import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.event.EventsListener;

import java.util.Map;

/**
 * One element of a page: its sign (the id script knows it by), tag, name, parent, event bindings and
 * styles. With no template engine here, no element is built, so none of them is kept.
 */
public abstract class LynxBaseUI {
  protected final Context mContext;

  public LynxBaseUI(Context context) {
    mContext = context;
  }

  public LynxContext getLynxContext() {
    return mContext instanceof LynxContext ? (LynxContext) mContext : null;
  }

  public int getSign() {
    return 0;
  }

  public String getTagName() {
    return null;
  }

  public void setName(String name) {
  }

  public void setParent(LynxBaseUI parent) {
  }

  public void setEvents(Map<String, EventsListener> events) {
  }

  public int getScrollX() {
    return 0;
  }

  public void initialize() {
  }

  public void onPropsUpdated() {
  }

  public void destroy() {
  }

  public void setAnimation(String v) {
  }

  public void setAnimationDelay(String v) {
  }

  public void setAnimationDirection(String v) {
  }

  public void setAnimationDuration(String v) {
  }

  public void setAnimationFillMode(String v) {
  }

  public void setAnimationIterationCount(String v) {
  }

  public void setAnimationName(String v) {
  }

  public void setAnimationPlayState(String v) {
  }

  public void setAnimationTimingFunction(String v) {
  }

  public void setBackGround(String v) {
  }

  public void setBackgroundColor(int color) {
  }

  public void setBackgroundImage(String v) {
  }

  public void setBackgroundOrigin(String v) {
  }

  public void setBackgroundPosition(String v) {
  }

  public void setBackgroundRepeat(String v) {
  }

  public void setBackgroundSize(String v) {
  }

  /** index: 0 all sides, 1 left, 2 right, 3 top, 4 bottom. */
  public void setBorder(int index, String v) {
  }

  public void setBorderStyle(int index, String v) {
  }

  public void setBorderWidth(int index, String v) {
  }

  /** index: 0 left, 1 right, 2 top, 3 bottom; null clears the colour. */
  public void setBorderColor(int index, Integer color) {
  }

  public void setBorderColor(String v) {
  }

  /** index: 0 all corners, 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left. */
  public void setBorderRadius(int index, String v) {
  }

  public void setBoxShadow(String v) {
  }

  public void setFontSize(float size) {
  }

  public void setAlpha(float alpha) {
  }

  public void setOverflow(String v) {
  }

  public void setOverflowX(String v) {
  }

  public void setOverflowY(String v) {
  }

  public void setTransform(String v) {
  }

  public void setTransformOrigin(String v) {
  }

  public void setVisibility(String v) {
  }

  /** The "impression_id" attribute: the id the element's impressions are reported under. */
  public void setImpressionId(String impressionId) {
  }
}
