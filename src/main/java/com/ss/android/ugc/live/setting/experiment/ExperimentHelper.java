package com.ss.android.ugc.live.setting.experiment;

import com.ss.android.ugc.core.utils.V3Utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports that the user reached the code path of a client experiment, once per experiment and
 * process, so that the experiment's groups are compared over exposed users only.
 */
public final class ExperimentHelper {
    private static final Set<Integer> PERFORMED = new HashSet<>();

    private ExperimentHelper() {
    }

    public static void preformExperiment(int experimentId) {
        synchronized (PERFORMED) {
            if (!PERFORMED.add(experimentId)) {
                return;
            }
        }
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "experiment").put("experiment_id", experimentId).submit("client_experiment_perform");
    }
}
