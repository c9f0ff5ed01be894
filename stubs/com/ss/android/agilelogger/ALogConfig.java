// Stand-in for the maker's agile logger SDK (com.ss.android.agilelogger): where ALog keeps its
// log files.
package com.ss.android.agilelogger;

public class ALogConfig {
    private final String logDirPath;

    public ALogConfig(String logDirPath) {
        this.logDirPath = logDirPath;
    }

    public String getLogDirPath() {
        return logDirPath;
    }
}
