// Stand-in for the APM SDK's log upload callback (com.bytedance.apm), which no registry serves.
package com.bytedance.apm.alog;

/** Asked to write buffered log entries to file before the log files are collected. */
public interface IALogActiveUploadObserver {
  void flushAlogDataToFile();
}
