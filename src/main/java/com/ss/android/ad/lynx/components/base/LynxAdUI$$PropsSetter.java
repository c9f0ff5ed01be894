/*
 * Routes one changed prop to the matching LynxAdUI setter. The prop name selects a case, and the
 * value is read from the StylesDiffMap under that same name with a string, int or float getter
 * that matches the setter's parameter. Names with no case are ignored without error. Any exception
 * raised while reading or setting is rethrown as a RuntimeException carrying the prop name.
 */
package com.ss.android.ad.lynx.components.base;

import com.zenlafen.tasm.behavior.StylesDiffMap;
import com.zenlafen.tasm.behavior.utils.LynxUISetter;

public class LynxAdUI$$PropsSetter implements LynxUISetter<LynxAdUI> {
    @Override
    public void setProperty(LynxAdUI ui, String name, StylesDiffMap value) {
        try {
            // A null name makes the String switch throw a NullPointerException, which the catch
            // turns into "setProperty error: null".
            switch (name) {
                // Each animation prop is forwarded as its raw string.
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
                    // Passes 0, getInt's default here, when no int is read.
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
                    // setBorder, setBorderStyle and setBorderWidth share one index: 0 for the
                    // shorthand, then 1 left, 2 right, 3 top, 4 bottom, as the cases below show.
                    ui.setBorder(0, value.getString(name));
                    break;
                case "border-bottom":
                    ui.setBorder(4, value.getString(name));
                    break;
                case "border-bottom-color":
                    // The int overload of setBorderColor uses another order, 0 left, 1 right, 2
                    // top, 3 bottom, while border-color goes to a String overload; a null entry
                    // passes a null Integer instead of 0.
                    ui.setBorderColor(3, value.isNull(name) ? null : value.getInt(name, 0));
                    break;
                case "border-bottom-left-radius":
                    // Radius indices: 0 for border-radius, 1 top-left, 2 top-right, 3
                    // bottom-right, 4 bottom-left.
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
                    // String overload, unlike the per-side color cases that read ints.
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
                    ui.setBorderColor(1, value.isNull(name) ? null : value.getInt(name, 0));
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
                    ui.setBorderColor(2, value.isNull(name) ? null : value.getInt(name, 0));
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
                case "font-size":
                    ui.setFontSize(value.getFloat(name, 1E21F));
                    break;
                case "name":
                    // Goes to LynxAdUI.setName, which also tags the view when the name is
                    // non-empty.
                    ui.setName(value.getString(name));
                    break;
                case "opacity":
                    // opacity maps to setAlpha, with 1 as getFloat's default.
                    ui.setAlpha(value.getFloat(name, 1));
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
                    // visibility takes the String overload, while visible below reads an int with
                    // default 1, the same default IUIProps declares.
                    ui.setVisibility(value.getString(name));
                    break;
                case "visible":
                    ui.setVisibility(value.getInt(name, 1));
                    break;
            }
        } catch (Exception e) {
            // Only the name and the original exception's text reach the new exception; the
            // original is not attached as its cause.
            throw new RuntimeException("setProperty error: "+name+"\n"+e.toString());
        }
    }
}
