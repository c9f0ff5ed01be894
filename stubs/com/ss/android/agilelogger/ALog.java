// Stand-in for the maker's agile logger SDK (com.ss.android.agilelogger): logs to logcat and, while
// sConfig names a folder, also appends every line to a file per day in that folder, so the
// files for a time range can be collected and uploaded later.
package com.ss.android.agilelogger;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ALog {
    public static volatile ALogConfig sConfig;

    private static Writer sWriter;
    private static String sWriterDay;

    private ALog() {
    }

    public static void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, Throwable t) {
        write(Log.WARN, tag, null, t);
    }

    public static void w(String tag, String msg, Throwable t) {
        write(Log.WARN, tag, msg, t);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Throwable t) {
        write(Log.ERROR, tag, null, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    public static void header(int level, String tag, String headerBlock) {
        write(level, tag, headerBlock, null);
    }

    public static void json(int level, String tag, String json) {
        write(level, tag, json, null);
    }

    public static void bundle(int level, String tag, Bundle bundle) {
        write(level, tag, bundle == null ? "null" : bundle.toString(), null);
    }

    public static void intent(int level, String tag, Intent intent) {
        write(level, tag, intent == null ? "null" : intent.toUri(0), null);
    }

    public static void thread(int level, String tag, Thread thread) {
        write(level, tag, thread == null ? "null"
                : "thread " + thread.getName() + " id=" + thread.getId() + " state=" + thread.getState(), null);
    }

    public static void stacktrace(int level, String tag, StackTraceElement[] elements) {
        StringBuilder sb = new StringBuilder();
        if (elements != null) {
            for (StackTraceElement element : elements) {
                sb.append("\tat ").append(element).append('\n');
            }
        }
        write(level, tag, sb.toString(), null);
    }

    /** Writes out what is buffered for the log file. */
    public static synchronized void syncFlush() {
        if (sWriter != null) {
            try {
                sWriter.flush();
            } catch (IOException ignored) {
                closeWriter();
            }
        }
    }

    /** The log files last written between the two times (milliseconds). */
    public static List<String> getALogFiles(long startTime, long endTime) {
        List<String> result = new ArrayList<>();
        ALogConfig config = sConfig;
        if (config == null || config.getLogDirPath() == null) {
            return result;
        }
        syncFlush();
        File[] files = new File(config.getLogDirPath()).listFiles();
        if (files != null) {
            for (File file : files) {
                long modified = file.lastModified();
                if (file.isFile() && modified >= startTime && modified <= endTime + 24L * 3600 * 1000) {
                    result.add(file.getAbsolutePath());
                }
            }
        }
        return result;
    }

    private static void write(int level, String tag, String msg, Throwable t) {
        String text = msg == null ? "" : msg;
        if (t != null) {
            text = text.isEmpty() ? Log.getStackTraceString(t) : text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), tag == null ? "ALog" : tag, text);
        ALogConfig config = sConfig;
        if (config == null || config.getLogDirPath() == null) {
            return;
        }
        synchronized (ALog.class) {
            try {
                Date now = new Date();
                String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
                if (sWriter == null || !day.equals(sWriterDay)) {
                    closeWriter();
                    File dir = new File(config.getLogDirPath());
                    dir.mkdirs();
                    sWriter = new FileWriter(new File(dir, "alog_" + day + ".log"), true);
                    sWriterDay = day;
                }
                sWriter.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + ' ' + level + '/' + tag
                        + ": " + text + '\n');
            } catch (IOException e) {
                closeWriter();
            }
        }
    }

    private static void closeWriter() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
                // already unusable
            }
            sWriter = null;
        }
    }
}
