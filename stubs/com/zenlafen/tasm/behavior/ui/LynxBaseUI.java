// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.behavior.ui;

import android.content.Context;

import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.utils.LynxUISetter;
import com.zenlafen.tasm.event.EventsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One element of a page: its sign (the id script knows it by), tag, name, parent, event bindings and
 * the styles set on it. With no template engine here, no element is built.
 */
public abstract class LynxBaseUI {
  private static final Map<Class<?>, LynxUISetter<Object>> sSetters = new HashMap<>();

  protected final Context mContext;
  private int mSign;
  private String mTagName;
  private String mName;
  private LynxBaseUI mParent;
  private Map<String, EventsListener> mEvents;
  /** The raw values of the styles that have no direct effect on the view in this stand-in. */
  protected final Map<String, Object> mStyles = new HashMap<>();

  public LynxBaseUI(Context context) {
    mContext = context;
  }

  public LynxContext getLynxContext() {
    return mContext instanceof LynxContext ? (LynxContext) mContext : null;
  }

  public int getSign() {
    return mSign;
  }

  public String getTagName() {
    return mTagName;
  }

  public void setName(String name) {
    mName = name;
  }

  public void setParent(LynxBaseUI parent) {
    mParent = parent;
  }

  public void setEvents(Map<String, EventsListener> events) {
    mEvents = events;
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

  private void putStyle(String name, Object value) {
    if (value == null) {
      mStyles.remove(name);
    } else {
      mStyles.put(name, value);
    }
  }

  private static final String[] SIDES = {"", "-left", "-right", "-top", "-bottom"};
  private static final String[] COLOR_SIDES = {"-left", "-right", "-top", "-bottom"};
  private static final String[] CORNERS = {"", "-top-left", "-top-right", "-bottom-right", "-bottom-left"};

  public void setAnimation(String v) {
    putStyle("animation", v);
  }

  public void setAnimationDelay(String v) {
    putStyle("animation-delay", v);
  }

  public void setAnimationDirection(String v) {
    putStyle("animation-direction", v);
  }

  public void setAnimationDuration(String v) {
    putStyle("animation-duration", v);
  }

  public void setAnimationFillMode(String v) {
    putStyle("animation-fill-mode", v);
  }

  public void setAnimationIterationCount(String v) {
    putStyle("animation-iteration-count", v);
  }

  public void setAnimationName(String v) {
    putStyle("animation-name", v);
  }

  public void setAnimationPlayState(String v) {
    putStyle("animation-play-state", v);
  }

  public void setAnimationTimingFunction(String v) {
    putStyle("animation-timing-function", v);
  }

  public void setBackGround(String v) {
    putStyle("background", v);
  }

  public void setBackgroundColor(int color) {
    putStyle("background-color", color);
  }

  public void setBackgroundImage(String v) {
    putStyle("background-image", v);
  }

  public void setBackgroundOrigin(String v) {
    putStyle("background-origin", v);
  }

  public void setBackgroundPosition(String v) {
    putStyle("background-position", v);
  }

  public void setBackgroundRepeat(String v) {
    putStyle("background-repeat", v);
  }

  public void setBackgroundSize(String v) {
    putStyle("background-size", v);
  }

  /** index: 0 all sides, 1 left, 2 right, 3 top, 4 bottom. */
  public void setBorder(int index, String v) {
    putStyle("border" + SIDES[index], v);
  }

  public void setBorderStyle(int index, String v) {
    putStyle("border" + SIDES[index] + "-style", v);
  }

  public void setBorderWidth(int index, String v) {
    putStyle("border" + SIDES[index] + "-width", v);
  }

  /** index: 0 left, 1 right, 2 top, 3 bottom; null clears the colour. */
  public void setBorderColor(int index, Integer color) {
    putStyle("border" + COLOR_SIDES[index] + "-color", color);
  }

  public void setBorderColor(String v) {
    putStyle("border-color", v);
  }

  /** index: 0 all corners, 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left. */
  public void setBorderRadius(int index, String v) {
    putStyle("border" + CORNERS[index] + "-radius", v);
  }

  public void setBoxShadow(String v) {
    putStyle("box-shadow", v);
  }

  public void setFontSize(float size) {
    putStyle("font-size", size);
  }

  public void setAlpha(float alpha) {
    putStyle("opacity", alpha);
  }

  public void setOverflow(String v) {
    putStyle("overflow", v);
  }

  public void setOverflowX(String v) {
    putStyle("overflow-x", v);
  }

  public void setOverflowY(String v) {
    putStyle("overflow-y", v);
  }

  public void setTransform(String v) {
    putStyle("transform", v);
  }

  public void setTransformOrigin(String v) {
    putStyle("transform-origin", v);
  }

  public void setVisibility(String v) {
    putStyle("visibility", v);
  }

  /** The "impression_id" attribute: the id the element's impressions are reported under. */
  public void setImpressionId(String impressionId) {
    putStyle("impression_id", impressionId);
  }
}
