// Stand-in for the cloud message SDK (com.monitor.cloudmessage), which no registry serves: the commands a
// monitor server sends to fetch logs from the device.
package com.monitor.cloudmessage.consumer;

import com.monitor.cloudmessage.result.ConsumerResult;

import org.json.JSONObject;

import java.util.List;

/** Answers a "fetch logs" command: the log files between two times, then how that went. */
public interface AlogDataConsumer {
  List<String> handleAlogData(long startTime, long endTime, JSONObject params);

  ConsumerResult getConsumerResult();
}
