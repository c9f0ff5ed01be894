/*
 * Routes one style or attribute key from a StylesDiffMap to the matching setter on a UISwiper,
 * reading the value with the typed getter that setter takes. CSS-like properties mostly go through
 * getString, colors and numbers through getInt or getFloat with a fallback argument, and swiper
 * attributes are passed as Dynamic so UISwiper can accept several value types itself. Border
 * properties share a few setters whose first argument picks the side. Any exception thrown while
 * reading or applying a value is rethrown as a RuntimeException naming the key.
 */
package com.zenlafen.tasm.behavior.ui.swiper;

import com.zenlafen.tasm.behavior.StylesDiffMap;
import com.zenlafen.tasm.behavior.utils.LynxUISetter;

public class UISwiper$$PropsSetter implements LynxUISetter<UISwiper> {

  /**
   * Handles exactly one key per call, so a caller applying a whole diff loops over its keys and
   * calls this once for each.
   */
  @Override
  public void setProperty(UISwiper object, String key, StylesDiffMap style) {
    try {
      // There is no default branch, so a key not listed here is ignored without error.
      switch (key) {
        case "animation-delay":
          object.setAnimationDelay(style.getString(key));
          break;
        case "animation-direction":
          object.setAnimationDirection(style.getString(key));
          break;
        case "animation-duration":
          object.setAnimationDuration(style.getString(key));
          break;
        case "animation-fill-mode":
          object.setAnimationFillMode(style.getString(key));
          break;
        case "animation-iteration-count":
          object.setAnimationIterationCount(style.getString(key));
          break;
        case "animation-name":
          object.setAnimationName(style.getString(key));
          break;
        case "animation-play-state":
          object.setAnimationPlayState(style.getString(key));
          break;
        case "animation-timing-function":
          object.setAnimationTimingFunction(style.getString(key));
          break;
        case "background":
          object.setBackGround(style.getString(key));
          break;
        case "background-color":
          // Passes 0 as the fallback argument to getInt, and the result goes straight to the
          // setter as a primitive int.
          object.setBackgroundColor(style.getInt(key, 0));
          break;
        case "background-image":
          object.setBackgroundImage(style.getString(key));
          break;
        case "background-origin":
          object.setBackgroundOrigin(style.getString(key));
          break;
        case "background-position":
          object.setBackgroundPosition(style.getString(key));
          break;
        case "background-repeat":
          object.setBackgroundRepeat(style.getString(key));
          break;
        case "background-size":
          object.setBackgroundSize(style.getString(key));
          break;
        case "border":
          // Side indices for setBorder, setBorderStyle and setBorderWidth follow one scheme: 0 for
          // the shorthand, 1 left, 2 right, 3 top, 4 bottom.
          object.setBorder(0, style.getString(key));
          break;
        case "border-bottom":
          object.setBorder(4, style.getString(key));
          break;
        case "border-bottom-color":
          // Per-side colors use a different scheme: 0 left, 1 right, 2 top, 3 bottom. An
          // explicitly null entry is passed on as null rather than read as 0, so the setter can
          // tell a cleared color from black.
          object.setBorderColor(3, style.isNull(key) ? null : style.getInt(key, 0));
          break;
        case "border-bottom-left-radius":
          // Radius indices follow their own order: 0 for all corners, 1 top-left, 2 top-right, 3
          // bottom-right, 4 bottom-left.
          object.setBorderRadius(4, style.getString(key));
          break;
        case "border-bottom-right-radius":
          object.setBorderRadius(3, style.getString(key));
          break;
        case "border-bottom-style":
          object.setBorderStyle(4, style.getString(key));
          break;
        case "border-bottom-width":
          object.setBorderWidth(4, style.getString(key));
          break;
        case "border-color":
          // The shorthand goes to the string overload, unlike the per-side keys, which pass a
          // nullable int.
          object.setBorderColor(style.getString(key));
          break;
        case "border-left":
          object.setBorder(1, style.getString(key));
          break;
        case "border-left-color":
          object.setBorderColor(0, style.isNull(key) ? null : style.getInt(key, 0));
          break;
        case "border-left-style":
          object.setBorderStyle(1, style.getString(key));
          break;
        case "border-left-width":
          object.setBorderWidth(1, style.getString(key));
          break;
        case "border-radius":
          object.setBorderRadius(0, style.getString(key));
          break;
        case "border-right":
          object.setBorder(2, style.getString(key));
          break;
        case "border-right-color":
          object.setBorderColor(1, style.isNull(key) ? null : style.getInt(key, 0));
          break;
        case "border-right-style":
          object.setBorderStyle(2, style.getString(key));
          break;
        case "border-right-width":
          object.setBorderWidth(2, style.getString(key));
          break;
        case "border-style":
          object.setBorderStyle(0, style.getString(key));
          break;
        case "border-top":
          object.setBorder(3, style.getString(key));
          break;
        case "border-top-color":
          object.setBorderColor(2, style.isNull(key) ? null : style.getInt(key, 0));
          break;
        case "border-top-left-radius":
          object.setBorderRadius(1, style.getString(key));
          break;
        case "border-top-right-radius":
          object.setBorderRadius(2, style.getString(key));
          break;
        case "border-top-style":
          object.setBorderStyle(3, style.getString(key));
          break;
        case "border-top-width":
          object.setBorderWidth(3, style.getString(key));
          break;
        case "border-width":
          object.setBorderWidth(0, style.getString(key));
          break;
        case "box-shadow":
          object.setBoxShadow(style.getString(key));
          break;
        case "circular":
          // The Dynamic is handed over unconverted; UISwiper checks its type and ignores kinds it
          // does not handle.
          object.setCircular(style.getDynamic(key));
          break;
        case "current":
          object.setCurrent(style.getDynamic(key));
          break;
        case "duration":
          object.setDuration(style.getDynamic(key));
          break;
        case "font-size":
          // 1E21F is only the fallback argument given to getFloat; the value is passed on as read.
          object.setFontSize(style.getFloat(key, 1E21F));
          break;
        case "indicator-active-color":
          object.setIndicatorActiveColor(style.getDynamic(key));
          break;
        case "indicator-color":
          object.setIndicatorColor(style.getDynamic(key));
          break;
        case "indicator-dots":
          object.setIndicatorDots(style.getDynamic(key));
          break;
        case "interval":
          object.setInterval(style.getDynamic(key));
          break;
        case "name":
          object.setName(style.getString(key));
          break;
        case "opacity":
          // Opacity is applied through setAlpha, with 1.0f as the fallback argument.
          object.setAlpha(style.getFloat(key, 1.0f));
          break;
        case "overflow":
          object.setOverflow(style.getString(key));
          break;
        case "overflow-x":
          object.setOverflowX(style.getString(key));
          break;
        case "overflow-y":
          object.setOverflowY(style.getString(key));
          break;
        case "transform":
          object.setTransform(style.getString(key));
          break;
        case "transform-origin":
          object.setTransformOrigin(style.getString(key));
          break;
        case "visibility":
          object.setVisibility(style.getString(key));
          break;
        case "animation":
          object.setAnimation(style.getString(key));
          break;
        case "autoplay":
          // A string such as "yes" reaches UISwiper as a String and is parsed there with
          // Boolean.valueOf, turning it off.
          object.setAutoPlay(style.getDynamic(key));
          break;
      }
    } catch (Exception e) {
      // The message carries the key and the inner exception's text; for example "current" set to
      // "abc" makes Integer.valueOf in UISwiper fail, surfacing as "setProperty error: current"
      // followed by the NumberFormatException text.
      throw new RuntimeException("setProperty error: " + key + "\n" + e.toString());
    }
  }
}
