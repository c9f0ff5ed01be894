/*
 * Getters and setters for a view's X and Y skew values.
 */
package com.ss.android.ad.lynx.components.base;

public interface ISkewView {

    float getSkewX();

    float getSkewY();

    void setSkewX(float skewX);

    void setSkewY(float skewY);
}
