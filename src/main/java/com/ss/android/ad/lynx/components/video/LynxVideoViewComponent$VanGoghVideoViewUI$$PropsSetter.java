/*
 * Routes one changed property of the video UI from a StylesDiffMap to the matching setter on
 * VanGoghVideoViewUI. setProperty works in two passes: the first switch turns the property name
 * into an integer index, and the second uses that index to read the value and call the setter.
 * Each read uses the type that setter takes: String, boolean, int, float or a nullable Integer.
 * Names that are not listed map to -1 and are skipped without error. Any exception raised while
 * reading or applying a value is rethrown as a RuntimeException that names the property.
 */
package com.ss.android.ad.lynx.components.video;

import com.zenlafen.tasm.behavior.StylesDiffMap;
import com.zenlafen.tasm.behavior.utils.LynxUISetter;

/**
 * The class has no fields, so one instance can serve every VanGoghVideoViewUI it is handed.
 */
public class LynxVideoViewComponent$VanGoghVideoViewUI$$PropsSetter
        implements LynxUISetter<LynxVideoViewComponent.VanGoghVideoViewUI> {
    @Override
    public void setProperty(LynxVideoViewComponent.VanGoghVideoViewUI ui, String name, StylesDiffMap value) {
        // Every branch of the first switch assigns index, including the default, so this initial 0
        // is never used for dispatch.
        int index = 0;
        try {
            // Indices follow the alphabetical order of the property names, from animation at 0
            // through animation-delay at 1 up to zoomstatus at 64, even though the cases are
            // listed in another order. A new property needs an unused index in both switches.
            // Switching on a null name throws here and ends in the RuntimeException below.
            switch (name) {
                case "overflow-x":
                    index = 50;
                    break;
                case "overflow-y":
                    index = 51;
                    break;
                case "border-bottom-right-radius":
                    index = 22;
                    break;
                case "playstatus":
                    index = 52;
                    break;
                case "box-shadow":
                    index = 43;
                    break;
                case "font-size":
                    index = 44;
                    break;
                case "animation-name":
                    index = 6;
                    break;
                case "objectfit":
                    index = 47;
                    break;
                case "border":
                    index = 18;
                    break;
                case "background":
                    index = 11;
                    break;
                case "opacity":
                    index = 48;
                    break;
                case "animation-fill-mode":
                    index = 4;
                    break;
                case "border-top-right-radius":
                    index = 39;
                    break;
                case "animation-direction":
                    index = 2;
                    break;
                // Several names reach setters with different names: poster goes to setCoverUrl,
                // repeat to setLoop, rate to setCallbackRate, time to setSeek and opacity to
                // setAlpha. These match the @LynxProp names on the UI class.
                case "poster":
                    index = 53;
                    break;
                case "repeat":
                    index = 56;
                    break;
                case "volume":
                    index = 63;
                    break;
                case "animation-duration":
                    index = 3;
                    break;
                case "border-left-color":
                    index = 27;
                    break;
                case "border-left-style":
                    index = 28;
                    break;
                case "border-left-width":
                    index = 29;
                    break;
                case "preload":
                    index = 54;
                    break;
                case "animation-play-state":
                    index = 7;
                    break;
                case "background-position":
                    index = 15;
                    break;
                case "src":
                    index = 57;
                    break;
                case "name":
                    index = 46;
                    break;
                case "rate":
                    index = 55;
                    break;
                case "time":
                    index = 58;
                    break;
                case "muted":
                    index = 45;
                    break;
                case "border-top-color":
                    index = 37;
                    break;
                case "border-top-style":
                    index = 40;
                    break;
                case "border-top-width":
                    index = 41;
                    break;
                case "zoomstatus":
                    index = 64;
                    break;
                case "border-color":
                    index = 25;
                    break;
                case "border-right":
                    index = 31;
                    break;
                case "border-style":
                    index = 35;
                    break;
                case "border-width":
                    index = 42;
                    break;
                case "border-right-color":
                    index = 32;
                    break;
                case "border-right-style":
                    index = 33;
                    break;
                case "border-bottom":
                    index = 19;
                    break;
                case "border-right-width":
                    index = 34;
                    break;
                // visible and visibility are separate properties. visible (62) reaches the int
                // overload of setVisibility, and visibility (61) reaches the String overload.
                case "visible":
                    index = 62;
                    break;
                case "overflow":
                    index = 49;
                    break;
                case "background-color":
                    index = 12;
                    break;
                case "border-bottom-left-radius":
                    index = 21;
                    break;
                case "background-image":
                    index = 13;
                    break;
                case "border-left":
                    index = 26;
                    break;
                case "border-radius":
                    index = 30;
                    break;
                case "autolifecycle":
                    index = 9;
                    break;
                case "animation-delay":
                    index = 1;
                    break;
                case "border-bottom-color":
                    index = 20;
                    break;
                case "border-bottom-style":
                    index = 23;
                    break;
                case "border-bottom-width":
                    index = 24;
                    break;
                case "transform":
                    index = 59;
                    break;
                case "animation":
                    index = 0;
                    break;
                case "background-size":
                    index = 17;
                    break;
                case "transform-origin":
                    index = 60;
                    break;
                case "autoplay":
                    index = 10;
                    break;
                case "border-top-left-radius":
                    index = 38;
                    break;
                case "animation-timing-function":
                    index = 8;
                    break;
                case "border-top":
                    index = 36;
                    break;
                case "background-origin":
                    index = 14;
                    break;
                case "animation-iteration-count":
                    index = 5;
                    break;
                case "visibility":
                    index = 61;
                    break;
                case "background-repeat":
                    index = 16;
                    break;
                // String switches are case-sensitive, so any unlisted name, including a listed one
                // in different case, becomes -1 and is ignored below.
                default:
                    index = -1;
                    break;
            }
            // The second argument to getBoolean, getInt and getFloat is the fallback value chosen
            // for each property. getString calls pass no fallback.
            switch (index) {
                case 0:
                    ui.setAnimation(value.getString(name));
                    break;
                case 1:
                    ui.setAnimationDelay(value.getString(name));
                    break;
                case 2:
                    ui.setAnimationDirection(value.getString(name));
                    break;
                case 3:
                    ui.setAnimationDuration(value.getString(name));
                    break;
                case 4:
                    ui.setAnimationFillMode(value.getString(name));
                    break;
                case 5:
                    ui.setAnimationIterationCount(value.getString(name));
                    break;
                case 6:
                    ui.setAnimationName(value.getString(name));
                    break;
                case 7:
                    ui.setAnimationPlayState(value.getString(name));
                    break;
                case 8:
                    ui.setAnimationTimingFunction(value.getString(name));
                    break;
                case 9:
                    ui.setAutoLifecycle(value.getBoolean(name, false));
                    break;
                case 10:
                    // autoplay and preload pass true as the fallback, matching defaultBoolean =
                    // true in their annotations. autolifecycle, muted and repeat pass false.
                    ui.setAutoPlay(value.getBoolean(name, true));
                    break;
                case 11:
                    ui.setBackGround(value.getString(name));
                    break;
                case 12:
                    // The background colour is read as a plain int with 0 as the fallback, so a
                    // missing value reaches the setter as 0, not as null.
                    ui.setBackgroundColor(value.getInt(name, 0));
                    break;
                case 13:
                    ui.setBackgroundImage(value.getString(name));
                    break;
                case 14:
                    ui.setBackgroundOrigin(value.getString(name));
                    break;
                case 15:
                    ui.setBackgroundPosition(value.getString(name));
                    break;
                case 16:
                    ui.setBackgroundRepeat(value.getString(name));
                    break;
                case 17:
                    ui.setBackgroundSize(value.getString(name));
                    break;
                case 18:
                    // The border shorthands take a side index: border is 0, left 1, right 2, top 3
                    // and bottom 4. border-style and border-width use the same scheme, so
                    // border-bottom is 4 here.
                    ui.setBorder(0, value.getString(name));
                    break;
                case 19:
                    ui.setBorder(4, value.getString(name));
                    break;
                case 20:
                    // Per-side colours use a different numbering with no shorthand slot: left 0,
                    // right 1, top 2, bottom 3. A null entry in the map is passed on as null
                    // instead of the int fallback 0. The shorthand border-color (index 25) goes
                    // through the String overload instead.
                    ui.setBorderColor(3, value.isNull(name) ? null : Integer.valueOf(value.getInt(name, 0)));
                    break;
                case 21:
                    // Radius sides are numbered border-radius 0, top-left 1, top-right 2,
                    // bottom-right 3 and bottom-left 4. That is why bottom-left gets 4 and
                    // bottom-right gets 3 just below.
                    ui.setBorderRadius(4, value.getString(name));
                    break;
                case 22:
                    ui.setBorderRadius(3, value.getString(name));
                    break;
                case 23:
                    ui.setBorderStyle(4, value.getString(name));
                    break;
                case 24:
                    ui.setBorderWidth(4, value.getString(name));
                    break;
                case 25:
                    // Unlike the per-side colours, the shorthand colour is passed as its raw
                    // string, with no null check or int conversion.
                    ui.setBorderColor(value.getString(name));
                    break;
                case 26:
                    ui.setBorder(1, value.getString(name));
                    break;
                case 27:
                    ui.setBorderColor(0, value.isNull(name) ? null : Integer.valueOf(value.getInt(name, 0)));
                    break;
                case 28:
                    ui.setBorderStyle(1, value.getString(name));
                    break;
                case 29:
                    ui.setBorderWidth(1, value.getString(name));
                    break;
                case 30:
                    ui.setBorderRadius(0, value.getString(name));
                    break;
                case 31:
                    ui.setBorder(2, value.getString(name));
                    break;
                case 32:
                    ui.setBorderColor(1, value.isNull(name) ? null : Integer.valueOf(value.getInt(name, 0)));
                    break;
                case 33:
                    ui.setBorderStyle(2, value.getString(name));
                    break;
                case 34:
                    ui.setBorderWidth(2, value.getString(name));
                    break;
                case 35:
                    ui.setBorderStyle(0, value.getString(name));
                    break;
                case 36:
                    ui.setBorder(3, value.getString(name));
                    break;
                case 37:
                    ui.setBorderColor(2, value.isNull(name) ? null : Integer.valueOf(value.getInt(name, 0)));
                    break;
                case 38:
                    ui.setBorderRadius(1, value.getString(name));
                    break;
                case 39:
                    ui.setBorderRadius(2, value.getString(name));
                    break;
                case 40:
                    ui.setBorderStyle(3, value.getString(name));
                    break;
                case 41:
                    ui.setBorderWidth(3, value.getString(name));
                    break;
                case 42:
                    ui.setBorderWidth(0, value.getString(name));
                    break;
                case 43:
                    ui.setBoxShadow(value.getString(name));
                    break;
                case 44:
                    ui.setFontSize(value.getFloat(name, 1E21F));
                    break;
                case 45:
                    ui.setMuted(value.getBoolean(name, false));
                    break;
                case 46:
                    ui.setName(value.getString(name));
                    break;
                case 47:
                    ui.setObjectFit(value.getString(name));
                    break;
                case 48:
                    // opacity falls back to 1.0 and volume to 100.0. The volume setter divides by
                    // 100, so the volume fallback reaches the controller as 1.0.
                    ui.setAlpha(value.getFloat(name, 1.0F));
                    break;
                case 49:
                    ui.setOverflow(value.getString(name));
                    break;
                case 50:
                    ui.setOverflowX(value.getString(name));
                    break;
                case 51:
                    ui.setOverflowY(value.getString(name));
                    break;
                case 52:
                    ui.setPlayStatus(value.getString(name));
                    break;
                case 53:
                    ui.setCoverUrl(value.getString(name));
                    break;
                case 54:
                    ui.setPreload(value.getBoolean(name, true));
                    break;
                case 55:
                    // rate falls back to 0 when the map has no int for it.
                    ui.setCallbackRate(value.getInt(name, 0));
                    break;
                case 56:
                    ui.setLoop(value.getBoolean(name, false));
                    break;
                case 57:
                    ui.setSrc(value.getString(name));
                    break;
                case 58:
                    // time falls back to 0. That value passes setSeek's non-negative check, so
                    // seek(0) is called whenever a controller exists.
                    ui.setSeek(value.getInt(name, 0));
                    break;
                case 59:
                    ui.setTransform(value.getString(name));
                    break;
                case 60:
                    ui.setTransformOrigin(value.getString(name));
                    break;
                case 61:
                    ui.setVisibility(value.getString(name));
                    break;
                case 62:
                    // visible falls back to 1 for the int overload.
                    ui.setVisibility(value.getInt(name, 1));
                    break;
                case 63:
                    ui.setVolume(value.getFloat(name, 100.0F));
                    break;
                case 64:
                    ui.setZoomStatus(value.getString(name));
                    break;
                // The -1 produced for unknown names lands here and does nothing.
                default:
                    break;
            }

            return;
        } catch (Exception e) {
            // Every failure is wrapped in an unchecked exception, including a null name and any
            // exception from a getter or setter. The message is the property name followed by the
            // original exception's text; the original is not attached as the cause.
            throw new RuntimeException("setProperty error: " + name + "\n" + e.toString());
        }
    }
}
