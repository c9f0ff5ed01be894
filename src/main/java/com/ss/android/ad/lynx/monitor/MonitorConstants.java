/*
 * Groups three nested interfaces, Source, Code and Action, none of which declares any constants.
 */
package com.ss.android.ad.lynx.monitor;

public class MonitorConstants {

    public interface Source {
    }

    public interface Code {
    }

    public interface Action {
    }
}
