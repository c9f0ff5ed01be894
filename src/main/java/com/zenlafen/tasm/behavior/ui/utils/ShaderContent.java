/*
 * Builds an Android LinearGradient from a start color, an end color and a direction. The setters
 * parse color strings through ColorUtils and store the direction. convert then draws the gradient
 * line from one edge or corner of the bounds to the opposite one. Coordinates come only from the
 * bounds' width and height, so the gradient sits at a local origin of (0,0), not at bounds.left
 * and bounds.top. Colors that were never set stay 0.
 */
package com.zenlafen.tasm.behavior.ui.utils;

import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.zenlafen.tasm.utils.ColorUtils;

public class ShaderContent {
  private int startColor;
  private int endColor;
  private GradientLineDirectionType type;

  public enum GradientLineDirectionType {
    None,
    ToTop,
    ToBottom,
    ToLeft,
    ToRight,
    ToTopRight,
    ToTopLeft,
    ToBottomRight,
    ToBottomLeft,
  }

  public void Shader() {}

  public GradientLineDirectionType getType() {
    return type;
  }

  public void setType(GradientLineDirectionType type) {
    this.type = type;
  }

  public void setEndColor(String endColor) {
    this.endColor = ColorUtils.parse(endColor);
  }

  public void setStartColor(String startColor) {
    this.startColor = ColorUtils.parse(startColor);
  }

  /**
   * Start color sits at the first point and end color at the second; CLAMP repeats each edge color
   * past the line's ends. Example with bounds 100x50 and ToTopRight: the line runs from (0,50) to
   * (100,0), so the start color is at the bottom-left and the end color at the top-right.
   */
  public LinearGradient convert(Rect bounds) {
    LinearGradient gradient;
    // setType must be called first, because switching on a null enum throws NullPointerException.
    switch (type) {
      // None is drawn the same as ToTop: from the bottom edge (y = height) up to y = 0.
      case None:
      case ToTop:
        gradient = new LinearGradient(0, bounds.height(), 0, 0, startColor, endColor, Shader.TileMode.CLAMP);
        break;
      case ToTopLeft:
        gradient = new LinearGradient(bounds.width(), bounds.height(), 0, 0, startColor, endColor,
            Shader.TileMode.CLAMP);
        break;
      case ToTopRight:
        gradient = new LinearGradient(0, bounds.height(), bounds.width(), 0, startColor, endColor,
            Shader.TileMode.CLAMP);
        break;
      case ToBottom:
        gradient =
            new LinearGradient(0, 0, 0, bounds.height(), startColor, endColor, Shader.TileMode.CLAMP);
        break;
      case ToBottomLeft:
        gradient = new LinearGradient(bounds.width(), 0, 0, bounds.height(), startColor, endColor,
            Shader.TileMode.CLAMP);
        break;
      case ToBottomRight:
        gradient = new LinearGradient(0, 0, bounds.width(), bounds.height(), startColor, endColor,
            Shader.TileMode.CLAMP);
        break;
      case ToLeft:
        gradient =
            new LinearGradient(bounds.width(), 0, 0, 0, startColor, endColor, Shader.TileMode.CLAMP);
        break;
      case ToRight:
        gradient =
            new LinearGradient(0, 0, bounds.width(), 0, startColor, endColor, Shader.TileMode.CLAMP);
        break;
      // Gives a zero-length line at the origin.
      default:
        gradient =
            new LinearGradient(0, 0, 0, 0, startColor, endColor, Shader.TileMode.CLAMP);
        break;
    }
    return gradient;
  }
}
