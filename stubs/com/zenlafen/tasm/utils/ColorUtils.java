// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.utils;

import android.graphics.Color;

import java.util.Locale;

/** Parses CSS colours: #rgb, #rgba, #rrggbb, #rrggbbaa, rgb(), rgba() and the names Android knows. */
public class ColorUtils {
  public static int parse(String color) {
    if (color == null) {
      throw new IllegalArgumentException("color is null");
    }
    String c = color.trim().toLowerCase(Locale.US);
    if (c.startsWith("#")) {
      String hex = c.substring(1);
      if (hex.length() == 3 || hex.length() == 4) {
        StringBuilder sb = new StringBuilder();
        for (char ch : hex.toCharArray()) {
          sb.append(ch).append(ch);
        }
        hex = sb.toString();
      }
      if (hex.length() == 6) {
        return (int) (0xFF000000L | Long.parseLong(hex, 16));
      }
      if (hex.length() == 8) {
        // CSS puts alpha last
        long rgba = Long.parseLong(hex, 16);
        return (int) (((rgba & 0xFF) << 24) | (rgba >>> 8));
      }
      throw new IllegalArgumentException("bad color: " + color);
    }
    if (c.startsWith("rgb")) {
      String[] parts = c.substring(c.indexOf('(') + 1, c.lastIndexOf(')')).split(",");
      int r = Integer.parseInt(parts[0].trim());
      int g = Integer.parseInt(parts[1].trim());
      int b = Integer.parseInt(parts[2].trim());
      int a = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
      return Color.argb(a, r, g, b);
    }
    if ("transparent".equals(c)) {
      return Color.TRANSPARENT;
    }
    return Color.parseColor(c);
  }
}
