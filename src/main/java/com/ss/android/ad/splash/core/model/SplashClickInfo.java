package com.ss.android.ad.splash.core.model;

/** Where a splash image was tapped: the cell of its 3x3 grid (0 to 8, -1 unknown) and the point. */
public class SplashClickInfo {
    private int clickArea = -1;
    private int clickX;
    private int clickY;

    public int getClickArea() {
        return clickArea;
    }

    public int getClickX() {
        return clickX;
    }

    public int getClickY() {
        return clickY;
    }

    public static class Builder {
        private final SplashClickInfo info = new SplashClickInfo();

        public Builder setClickArea(int clickArea) {
            info.clickArea = clickArea;
            return this;
        }

        public Builder setClickAdAreaPoint(int x, int y) {
            info.clickX = x;
            info.clickY = y;
            return this;
        }

        public SplashClickInfo build() {
            return info;
        }
    }
}
