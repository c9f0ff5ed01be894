/*
 * Declares a speed tracker that is fed size, time and duration samples and reports a speed reading
 * as a double.
 */
package com.ss.android.ugc.core.player;

public interface ISpeedManager {

    void monitorVideoSpeed(double size, double time, long duration);

    double getSpeedInKBS();
}
