/*
 * Callbacks a host view forwards before and after its draw, onDraw and dispatchDraw passes and on
 * size changes.
 */
package com.ss.android.ad.lynx.common.round;

import android.graphics.Canvas;

public interface IRoundViewPolicy extends IRoundView {

    void beforeDispatchDraw(Canvas canvas);

    void afterDispatchDraw(Canvas canvas);

    void beforeOnDraw(Canvas canvas);

    void afterOnDraw(Canvas canvas);

    void beforeDraw(Canvas canvas);

    void afterDraw(Canvas canvas);

    void onSizeChanged(int w, int h, int oldw, int oldh);
}
