// Stand-in for the cloud message SDK (com.monitor.cloudmessage), which no registry serves.
package com.monitor.cloudmessage.result;

import java.util.Map;

/** Outcome of one command: success, an error message, and extra fields for the server. */
public class ConsumerResult {
  private final boolean mSuccess;
  private final String mErrorMsg;
  private final Map<String, String> mExtra;

  private ConsumerResult(boolean success, String errorMsg, Map<String, String> extra) {
    mSuccess = success;
    mErrorMsg = errorMsg;
    mExtra = extra;
  }

  public static ConsumerResult build(boolean success, String errorMsg, Map<String, String> extra) {
    return new ConsumerResult(success, errorMsg, extra);
  }
}
