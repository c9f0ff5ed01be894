package com.ss.android.ugc.live.app.launch.initialization;

import com.ss.android.ugc.horn.HornTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the launch tasks recruited for this process so they stay reachable until boot finishes;
 * clean() lets them go.
 */
public class LaunchTaskPool {
    private final List<HornTask> tasks = new ArrayList<>();

    public synchronized <T extends HornTask> T add(T task) {
        tasks.add(task);
        return task;
    }

    public synchronized List<HornTask> tasks() {
        return new ArrayList<>(tasks);
    }

    public synchronized void clean() {
        tasks.clear();
    }
}
