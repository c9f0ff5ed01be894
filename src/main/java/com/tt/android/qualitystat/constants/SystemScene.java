package com.tt.android.qualitystat.constants;

/**
 * Scenes of the stat library itself: App is where the time axis starts, Event spans the time
 * between one user scene's end and the next one's start.
 */
public enum SystemScene implements Scene {
    App, Event;

    @Override
    public String getMainScene() {
        return "System";
    }

    @Override
    public String getSubScene() {
        return name();
    }

    @Override
    public String getScene() {
        return DEFAULT.getScene(this);
    }
}
