// Stand-in for the A/B experiment SDK's generated accessors (com.bytedance.dataplatform.experiment), which no
// registry serves.
package com.bytedance.dataplatform.experiment;

import com.bytedance.dataplatform.OriginSpanClickListener;

public class Experiments {
  /** Which trigger starts the app-active report; 0 when the experiment gave no value. */
  public static Integer getAppActiveTriggerV3(boolean exposure) {
    return OriginSpanClickListener.getExperimentValue("app_active_trigger_v3", Integer.class, 0,
        true, exposure);
  }
}
