/*
 * Applies one changed style property to a VanGoghViewUI by matching its name to one of the UI's
 * setters. The value is read from the StylesDiffMap with the type and default that setter takes.
 * Names not listed are ignored, and any exception from reading or applying a value is rethrown as
 * a RuntimeException that names the property.
 */
package com.ss.android.ad.lynx.components.view;

import com.zenlafen.tasm.behavior.StylesDiffMap;
import com.zenlafen.tasm.behavior.utils.LynxUISetter;

public class LynxViewComponent$VanGoghViewUI$$PropsSetter implements LynxUISetter<LynxViewComponent.VanGoghViewUI> {
    @Override
    public void setProperty(LynxViewComponent.VanGoghViewUI ui, String name, StylesDiffMap value) {
  try {
    switch (name) {
      case "animation":
        ui.setAnimation(value.getString(name));
        break;
      case "animation-delay":
        ui.setAnimationDelay(value.getString(name));
        break;
      case "animation-direction":
        ui.setAnimationDirection(value.getString(name));
        break;
      case "animation-duration":
        ui.setAnimationDuration(value.getString(name));
        break;
      case "animation-fill-mode":
        ui.setAnimationFillMode(value.getString(name));
        break;
      case "animation-iteration-count":
        ui.setAnimationIterationCount(value.getString(name));
        break;
      case "animation-name":
        ui.setAnimationName(value.getString(name));
        break;
      case "animation-play-state":
        ui.setAnimationPlayState(value.getString(name));
        break;
      case "animation-timing-function":
        ui.setAnimationTimingFunction(value.getString(name));
        break;
      case "background":
        ui.setBackGround(value.getString(name));
        break;
      case "background-color":
        // Colors are read as ints, and a missing value becomes 0.
        ui.setBackgroundColor(value.getInt(name, 0));
        break;
      case "background-image":
        ui.setBackgroundImage(value.getString(name));
        break;
      case "background-origin":
        ui.setBackgroundOrigin(value.getString(name));
        break;
      case "background-position":
        ui.setBackgroundPosition(value.getString(name));
        break;
      case "background-repeat":
        ui.setBackgroundRepeat(value.getString(name));
        break;
      case "background-size":
        ui.setBackgroundSize(value.getString(name));
        break;
      case "border":
        // setBorder, setBorderStyle and setBorderWidth share one side index: 0 for all sides, 1
        // left, 2 right, 3 top, 4 bottom.
        ui.setBorder(0, value.getString(name));
        break;
      case "border-bottom":
        ui.setBorder(4, value.getString(name));
        break;
      case "border-bottom-color":
        // Per-side colors use a different index with no all-sides slot: 0 left, 1 right, 2 top, 3
        // bottom. The shorthand border-color goes to the string overload instead. A null value is
        // passed on as null, so it is not turned into color 0.
        ui.setBorderColor(3,
        value.isNull(name) ? null : value.getInt(name, 0));
        break;
      case "border-bottom-left-radius":
        // Radius index: 0 for all corners, 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left.
        ui.setBorderRadius(4, value.getString(name));
        break;
      case "border-bottom-right-radius":
        ui.setBorderRadius(3, value.getString(name));
        break;
      case "border-bottom-style":
        ui.setBorderStyle(4, value.getString(name));
        break;
      case "border-bottom-width":
        ui.setBorderWidth(4, value.getString(name));
        break;
      case "border-color":
        ui.setBorderColor(value.getString(name));
        break;
      case "border-left":
        ui.setBorder(1, value.getString(name));
        break;
      case "border-left-color":
        ui.setBorderColor(0, value.isNull(name) ? null : value.getInt(name, 0));
        break;
      case "border-left-style":
        ui.setBorderStyle(1, value.getString(name));
        break;
      case "border-left-width":
        ui.setBorderWidth(1, value.getString(name));
        break;
      case "border-radius":
        ui.setBorderRadius(0, value.getString(name));
        break;
      case "border-right":
        ui.setBorder(2, value.getString(name));
        break;
      case "border-right-color":
        ui.setBorderColor(1,
        value.isNull(name) ? null : value.getInt(name, 0));
        break;
      case "border-right-style":
        ui.setBorderStyle(2, value.getString(name));
        break;
      case "border-right-width":
        ui.setBorderWidth(2, value.getString(name));
        break;
      case "border-style":
        ui.setBorderStyle(0, value.getString(name));
        break;
      case "border-top":
        ui.setBorder(3, value.getString(name));
        break;
      case "border-top-color":
        ui.setBorderColor(2,
        value.isNull(name) ? null : value.getInt(name, 0));
        break;
      case "border-top-left-radius":
        ui.setBorderRadius(1, value.getString(name));
        break;
      case "border-top-right-radius":
        ui.setBorderRadius(2, value.getString(name));
        break;
      case "border-top-style":
        ui.setBorderStyle(3, value.getString(name));
        break;
      case "border-top-width":
        ui.setBorderWidth(3, value.getString(name));
        break;
      case "border-width":
        ui.setBorderWidth(0, value.getString(name));
        break;
      case "box-shadow":
        ui.setBoxShadow(value.getString(name));
        break;
      case "clip-views":
        // Goes to the UI's own overClipViews, which turns on LynxView2's hiding of children that
        // extend past its right edge; a missing value gives false.
        ui.overClipViews(value.getBoolean(name,false));
        break;
      case "font-size":
        ui.setFontSize(value.getFloat(name, 1.0E21F));
        break;
      case "impression_id":
        ui.setImpressionId(value.getString(name));
        break;
      case "name":
        ui.setName(value.getString(name));
        break;
      case "opacity":
        // A missing opacity falls back to 1.0, which is fully opaque.
        ui.setAlpha(value.getFloat(name, 1.0F));
        break;
      case "overflow":
        ui.setOverflow(value.getString(name));
        break;
      case "overflow-x":
        ui.setOverflowX(value.getString(name));
        break;
      case "overflow-y":
        ui.setOverflowY(value.getString(name));
        break;
      case "transform":
        ui.setTransform(value.getString(name));
        break;
      case "transform-origin":
        ui.setTransformOrigin(value.getString(name));
        break;
      case "visibility":
        // Two properties set visibility: visibility passes a string to one overload, and visible
        // passes an int, defaulting to 1, to the overload that BaseVanGoghViewUI annotates.
        ui.setVisibility(value.getString(name));
        break;
      case "visible":
        ui.setVisibility(value.getInt(name, 1));
        break;
      // Unknown names are ignored without error.
      default:
        break;
    }
  } catch (Exception exception) {
    // The message carries the property name and the original exception's text, but the original
    // exception is not attached as the cause.
    throw new RuntimeException("setProperty error: " + name + "\n" + exception.toString());
  }
}
}
