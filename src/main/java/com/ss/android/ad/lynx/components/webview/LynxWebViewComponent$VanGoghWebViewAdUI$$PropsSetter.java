/*
 * Routes one named property from a StylesDiffMap to the matching setter on VanGoghWebViewAdUI. The
 * value is read as a string, int, float or boolean, using the default that the case supplies.
 * Names not in the switch are ignored. Any exception thrown while reading or applying a value is
 * rethrown as a RuntimeException that names the property, so a bad value shows up with the
 * property that carried it.
 */
package com.ss.android.ad.lynx.components.webview;

import com.zenlafen.tasm.behavior.StylesDiffMap;
import com.zenlafen.tasm.behavior.utils.LynxUISetter;

public class LynxWebViewComponent$VanGoghWebViewAdUI$$PropsSetter implements LynxUISetter<LynxWebViewComponent.VanGoghWebViewAdUI> {
  @Override
  public void setProperty(LynxWebViewComponent.VanGoghWebViewAdUI ui, String name, StylesDiffMap props) {
    try {
		switch (name) {
			// The UI only stores url and jscript here; loading and script injection happen later
			// in the component's onPropsUpdated.
			case "url": {
				ui.setUrl(props.getString(name));
				break;
			}
			case "jscript": {
				ui.setJscript(props.getString(name));
				break;
			}
			case "opacity": {
				// A missing opacity reads as 1, fully opaque.
				ui.setAlpha(props.getFloat(name, 1));
				break;
			}
			case "font-size": {
				ui.setFontSize(props.getFloat(name, 1E21F));
				break;
			}
			case "background-image": {
				ui.setBackgroundImage(props.getString(name));
				break;
			}
			case "background-color": {
				// A missing background-color reads as 0.
				ui.setBackgroundColor(props.getInt(name, 0));
				break;
			}
			case "background-size": {
				ui.setBackgroundSize(props.getString(name));
				break;
			}
			case "background-origin": {
				ui.setBackgroundOrigin(props.getString(name));
				break;
			}
			case "background-position": {
				ui.setBackgroundPosition(props.getString(name));
				break;
			}
			case "background-repeat": {
				ui.setBackgroundRepeat(props.getString(name));
				break;
			}
			case "background": {
				ui.setBackGround(props.getString(name));
				break;
			}
			case "border-width": {
				// Border widths use index 0 for all sides, then 1 left, 2 right, 3 top and 4
				// bottom; the border styles below use the same order.
				ui.setBorderWidth(0, props.getString(name));
				break;
			}
			case "border-left-width": {
				ui.setBorderWidth(1, props.getString(name));
				break;
			}
			case "border-right-width": {
				ui.setBorderWidth(2, props.getString(name));
				break;
			}
			case "border-top-width": {
				ui.setBorderWidth(3, props.getString(name));
				break;
			}
			case "border-bottom-width": {
				ui.setBorderWidth(4, props.getString(name));
				break;
			}
			case "border-style": {
				ui.setBorderStyle(0,  props.getString(name));
				break;
			}
			case "border-left-style": {
				ui.setBorderStyle(1,  props.getString(name));
				break;
			}
			case "border-right-style": {
				ui.setBorderStyle(2,  props.getString(name));
				break;
			}
			case "border-top-style": {
				ui.setBorderStyle(3,  props.getString(name));
				break;
			}
			case "border-bottom-style": {
				ui.setBorderStyle(4,  props.getString(name));
				break;
			}
			case "border-color": {
				ui.setBorderColor(props.getString(name));
				break;
			}
			case "border-left-color": {
				// Per-side colors use 0 left, 1 right, 2 top and 3 bottom, with no all-sides slot;
				// an explicit null in the map is passed as null instead of being read as an int.
				ui.setBorderColor(0, props.isNull(name) ? null : Integer.valueOf(props.getInt(name, 0)));
				break;
			}
			case "border-right-color": {
				ui.setBorderColor(1, props.isNull(name) ? null : Integer.valueOf(props.getInt(name, 0)));
				break;
			}
			case "border-top-color": {
				ui.setBorderColor(2, props.isNull(name) ? null : Integer.valueOf(props.getInt(name, 0)));
				break;
			}
			case "border-bottom-color": {
				ui.setBorderColor(3, props.isNull(name) ? null : Integer.valueOf(props.getInt(name, 0)));
				break;
			}
			case "border-radius": {
				// Radius indices are 0 for all corners, 1 top-left, 2 top-right, 3 bottom-right
				// and 4 bottom-left.
				ui.setBorderRadius(0,  props.getString(name));
				break;
			}
			case "border-bottom-left-radius": {
				ui.setBorderRadius(4,  props.getString(name));
				break;
			}
			case "border-bottom-right-radius": {
				ui.setBorderRadius(3,  props.getString(name));
				break;
			}
			case "border-top-left-radius": {
				ui.setBorderRadius(1,  props.getString(name));
				break;
			}
			case "border-top-right-radius": {
				ui.setBorderRadius(2,  props.getString(name));
				break;
			}
			case "box-shadow": {
				ui.setBoxShadow(props.getString(name));
				break;
			}
			case "border": {
				// Shorthand borders follow the width order: 0 all sides, 1 left, 2 right, 3 top, 4
				// bottom.
				ui.setBorder(0, props.getString(name));
				break;
			}
			case "border-left": {
				ui.setBorder(1, props.getString(name));
				break;
			}
			case "border-right": {
				ui.setBorder(2, props.getString(name));
				break;
			}
			case "border-top": {
				ui.setBorder(3, props.getString(name));
				break;
			}
			case "border-bottom": {
				ui.setBorder(4, props.getString(name));
				break;
			}
			case "animation": {
				ui.setAnimation(props.getString(name));
				break;
			}
			case "animation-delay": {
				ui.setAnimationDelay(props.getString(name));
				break;
			}
			case "animation-direction": {
				ui.setAnimationDirection(props.getString(name));
				break;
			}
			case "animation-duration": {
				ui.setAnimationDuration(props.getString(name));
				break;
			}
			case "animation-fill-mode": {
				ui.setAnimationFillMode(props.getString(name));
				break;
			}
			case "animation-iteration-count": {
				ui.setAnimationIterationCount(props.getString(name));
				break;
			}
			case "animation-name": {
				ui.setAnimationName(props.getString(name));
				break;
			}
			case "animation-play-state": {
				ui.setAnimationPlayState(props.getString(name));
				break;
			}
			case "animation-timing-function": {
				ui.setAnimationTimingFunction(props.getString(name));
				break;
			}
			case "transform": {
				ui.setTransform(props.getString(name));
				break;
			}
			case "transform-origin": {
				ui.setTransformOrigin(props.getString(name));
				break;
			}
			case "visibility": {
				// visibility is read as a string and visible as an int defaulting to 1; each
				// reaches its own setVisibility overload.
				ui.setVisibility(props.getString(name));
				break;
			}
			case "visible": {
				ui.setVisibility(props.getInt(name, 1));
				break;
			}
			case "name": {
				ui.setName(props.getString(name));
				break;
			}
			case "reload-cell": {
				// These defaults match the @LynxProp declarations in LynxWebViewComponent:
				// reload-cell is false and opt-sliding-conflict is true.
				ui.setIsReloadCell(props.getBoolean(name, false));
				break;
			}
			case "opt-sliding-conflict": {
				ui.setOptSlidingConflict(props.getBoolean(name, true));
				break;
			}
			case "overflow": {
				ui.setOverflow(props.getString(name));
				break;
			}
			case "overflow-y": {
				ui.setOverflowY(props.getString(name));
				break;
			}
			case "overflow-x": {
				ui.setOverflowX(props.getString(name));
				break;
			}
			// Unknown names fall through silently instead of failing.
			default:
				break;
		}
    } catch (Exception e) {
      // e.toString() keeps the cause's class and message, but the original exception is not
      // attached as the cause, so its stack trace is lost.
      throw new RuntimeException("setProperty error: " + name + "\n" + e.toString());
    }
  }
}
