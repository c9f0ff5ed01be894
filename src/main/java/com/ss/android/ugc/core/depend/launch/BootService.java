/*
 * Contract with two boot-stage notifications and one call that hands over a Runnable together with
 * a DelayConfig and a scene, returning a boolean.
 */
package com.ss.android.ugc.core.depend.launch;

import android.app.Activity;

import com.ss.android.ugc.horn.DelayConfig;

public interface BootService {

    boolean tryDelayAfterBootFinish(DelayConfig config, String scene, Runnable runCallback);

    void stageBootFinish();

    void stageAnyActivity(Activity activity);

}
