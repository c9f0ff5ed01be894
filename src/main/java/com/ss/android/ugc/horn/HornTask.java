package com.ss.android.ugc.horn;

/**
 * One piece of launch work. Horn runs it once, at the stage it was registered for.
 */
public interface HornTask {
    void execute();
}
