/*
 * Gathers agile-logger files for a requested time window and reports whether any were found.
 * handleAlogData flushes pending log output and stores the matching file list in a field.
 * getConsumerResult reads that same field, so it reflects the latest fetch and reports failure
 * until handleAlogData has produced a non-empty list.
 */
package com.ss.android.ugc.core.log.consumer;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.monitor.cloudmessage.consumer.AlogDataConsumer;
import com.monitor.cloudmessage.result.ConsumerResult;
import com.ss.android.agilelogger.ALog;

import java.util.List;

import org.json.JSONObject;

//采用alog消费器
public class ALogConsumer implements AlogDataConsumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by handleAlogData, and stays null until a call with startTime below endTime.
     */
    private List<String> aLogList;

    @NonNull
    @Override
    public ConsumerResult getConsumerResult() {
        // When a patch is installed for this method, its result replaces the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2920, new Class[0], ConsumerResult.class)) {
            return (ConsumerResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2920, new Class[0], ConsumerResult.class);
        }
        // A null list and an empty list both count as failure: an empty list gives false with the
        // message "alog file not get".
        boolean hasFiles = this.aLogList != null && this.aLogList.size() > 0;
        return ConsumerResult.build(hasFiles, hasFiles ? "" : "alog file not get", null);
    }

    /**
     * Files are fetched only when startTime is less than endTime. Otherwise the list from the previous call is
     * returned unchanged, which may be null.
     */
    @Override // com.monitor.cloudmessage.consumer.AlogDataConsumer
    public List<String> handleAlogData(long startTime, long endTime, JSONObject params) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTime), new Long(endTime), params}, this, changeQuickRedirect, false, 2919, new Class[]{Long.TYPE, Long.TYPE, JSONObject.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Long(startTime), new Long(endTime), params}, this, changeQuickRedirect, false, 2919, new Class[]{Long.TYPE, Long.TYPE, JSONObject.class}, List.class);
        }
        if (startTime < endTime) {
            ALog.i("ALogConsumer", "\u56de\u635e\u547d\u4ee4\u4e0b\u53d1");
            // Buffered entries are written out before the files covering the window are collected.
            ALog.syncFlush();
            this.aLogList = ALog.getALogFiles(startTime, endTime);
        }
        return this.aLogList;
    }
}
