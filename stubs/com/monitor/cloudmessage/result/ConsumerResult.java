// Stand-in for the cloud message SDK (com.monitor.cloudmessage), which no registry serves.
package com.monitor.cloudmessage.result;

import java.util.Map;

/** Outcome of one command: success, an error message, and extra fields for the server, which is not reached here. */
public class ConsumerResult {
  private ConsumerResult(boolean success, String errorMsg, Map<String, String> extra) {
  }

  public static ConsumerResult build(boolean success, String errorMsg, Map<String, String> extra) {
    return new ConsumerResult(success, errorMsg, extra);
  }
}
