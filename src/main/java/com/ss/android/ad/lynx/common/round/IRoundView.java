package com.ss.android.ad.lynx.common.round;

/** A view whose corners can be rounded and outlined. */
public interface IRoundView {
    void setRadius(float radius);

    void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft);

    void setStroke(float strokeWidth, int strokeColor);
}
