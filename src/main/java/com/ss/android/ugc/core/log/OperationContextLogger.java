/*
 * Writes a running trail of app context to ALog: activity and fragment lifecycle states, view
 * clicks, network responses and errors, and crashes. Each event becomes a comma-separated
 * KEY:value line under a fixed tag. config must run first with an Application: it sets the six
 * volatile switches from a bit mask and, on its first call only, registers the activity callbacks.
 * Their onCreate handler then hooks a shared fragment callback into each FragmentActivity while
 * fragment logging is on. The other static entry points each check their switch before building a
 * message, and asyncUploadALog requests an upload of recent log files with FlushALogObserver as
 * the flush callback.
 */
package com.ss.android.ugc.core.log;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.apm.alog.IALogActiveUploadObserver;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.agilelogger.ALog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class OperationContextLogger {
    /**
     * Checked by PatchProxy.isSupport at the top of every static method except flushALog. When a
     * redirect is reported, the call goes to PatchProxy.accessDispatch and the method's own body
     * does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Switches read by the logging entry points, volatile so a change made by config on one thread
     * is seen by callbacks on other threads. All start on except sLogFragment, and config
     * overwrites all six.
     */
    private static volatile boolean sLogActivity = true;
    private static volatile boolean sLogFragment;
    private static volatile boolean sLogClick = true;
    private static volatile boolean sLogNetSuccess = true;
    private static volatile boolean sLogNetError = true;
    private static volatile boolean sLogCrash = true;
    /**
     * Simple class names of fragments whose own lifecycle events are skipped, filled by the first
     * config call only. Matching is on the fragment itself, so a listed class can still appear as
     * a parent in a child fragment's name path.
     */
    private static volatile Set<String> sExcludedFragmentSet = new HashSet();
    /**
     * Compiled regexes keyed by their source string. The black-list and body-list checks in
     * logResponseInfo share it, so a pattern string is reused after its first compile instead of
     * being compiled on every response.
     */
    private static Map<String, Pattern> patternMap = new ConcurrentHashMap();
    /**
     * Stays 0 until the first config call and is 1 after it, so the activity callbacks and the
     * excluded names are set up only once.
     */
    private static int sConfigCount = 0;
    /**
     * Forwards each activity lifecycle step except onSaveInstanceState to onActivityLifecycle,
     * passing the matching state name.
     */
    private static Application.ActivityLifecycleCallbacks sActivityLifecycle = new Application.ActivityLifecycleCallbacks() {
        public ChangeQuickRedirect changeQuickRedirect;

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 2909, new Class[]{Activity.class, Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 2909, new Class[]{Activity.class, Bundle.class}, Void.TYPE);
            } else {
                OperationContextLogger.onActivityLifecycle(activity, "onCreate");
            }
        }

        public void onActivityStarted(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2910, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2910, new Class[]{Activity.class}, Void.TYPE);
            } else {
                OperationContextLogger.onActivityLifecycle(activity, "onStart");
            }
        }

        public void onActivityResumed(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2911, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2911, new Class[]{Activity.class}, Void.TYPE);
            } else {
                OperationContextLogger.onActivityLifecycle(activity, "onResume");
            }
        }

        public void onActivityPaused(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2912, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2912, new Class[]{Activity.class}, Void.TYPE);
            } else {
                OperationContextLogger.onActivityLifecycle(activity, "onPause");
            }
        }

        public void onActivityStopped(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2913, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2913, new Class[]{Activity.class}, Void.TYPE);
            } else {
                OperationContextLogger.onActivityLifecycle(activity, "onStop");
            }
        }

        // Saving instance state is not logged.
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2914, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2914, new Class[]{Activity.class}, Void.TYPE);
            } else {
                OperationContextLogger.onActivityLifecycle(activity, "onDestroy");
            }
        }
    };
    /**
     * Created on the first logged onCreate of a FragmentActivity while fragment logging is on,
     * then shared by every activity's fragment manager.
     */
    private static FragmentManager.FragmentLifecycleCallbacks sFragmentLifecycle = null;

    /**
     * Only static members are used, so no instance is made.
     */
    private OperationContextLogger() {
    }

    // Body of the flush callback handed to the ALog upload.
    static final void flushALog() {
        ALog.syncFlush();
    }

    /**
     * Requests an upload of the ALog files whose entries fall between "seconds" seconds ago and
     * now, both in epoch seconds. For example, with seconds = 600 and a current time of
     * 1,700,000,000 the range is 1,699,999,400 to 1,700,000,000. The call does nothing until
     * ALog.sConfig has been set.
     */
    public static void asyncUploadALog(long seconds, String keyword) {
        if (PatchProxy.isSupport(new Object[]{new Long(seconds), keyword}, (Object)null, changeQuickRedirect, true, 2906, new Class[]{Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(seconds), keyword}, (Object)null, changeQuickRedirect, true, 2906, new Class[]{Long.TYPE, String.class}, Void.TYPE);
        } else if (ALog.sConfig != null) {
            // Integer division drops the milliseconds: 1,700,000,000,999 ms becomes 1,700,000,000
            // s.
            long currentTime = System.currentTimeMillis() / 1000L;
            // The flush callback is the shared FlushALogObserver instance, so no
            // new object is created per upload.
            com.bytedance.framwork.core.monitor.ALogUploader.activeUploadAlog(ALog.sConfig.getLogDirPath(), currentTime - seconds, currentTime, keyword, FlushALogObserver.$instance);
        }
    }

    /**
     * Reads the whole response body as one string. UTF-8 is used unless the body's MIME type is
     * present, in which case parseCharset picks the charset with UTF-8 passed as its default.
     * IOExceptions from opening or reading the stream go to the caller.
     */
    private static String getRawBody(Request apiRequest, SsResponse response) throws IOException {
        if (PatchProxy.isSupport(new Object[]{apiRequest, response}, (Object)null, changeQuickRedirect, true, 2907, new Class[]{Request.class, SsResponse.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{apiRequest, response}, (Object)null, changeQuickRedirect, true, 2907, new Class[]{Request.class, SsResponse.class}, String.class);
        } else {
            TypedInput bodyContent = response.raw().getBody();
            String charset = "UTF-8";
            if (bodyContent.mimeType() != null) {
                charset = com.bytedance.retrofit2.mime.MimeUtil.parseCharset(bodyContent.mimeType(), charset);
            }

            InputStream in = bodyContent.in();
            InputStreamReader inputStreamReader = new InputStreamReader(in, charset);
            // "\\A" makes the whole stream a single token
            Scanner scanner = (new Scanner(inputStreamReader)).useDelimiter("\\A");
            // An empty stream yields no token, so the method returns an empty string instead of
            // calling next.
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    /**
     * Decodes configFlags bit by bit: 1 activity, 2 fragment, 4 click, 8 net success, 16 net
     * error, 32 crash. For example, 45 = 32+8+4+1 turns on activity, click, net success and crash
     * logging, and turns off fragment and net error logging. Synchronized so two callers cannot
     * both pass the first-time check.
     */
    public static synchronized void config(Application application, int configFlags) {
        if (PatchProxy.isSupport(new Object[]{application, configFlags}, (Object)null, changeQuickRedirect, true, 2899, new Class[]{Application.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application, configFlags}, (Object)null, changeQuickRedirect, true, 2899, new Class[]{Application.class, Integer.TYPE}, Void.TYPE);
        } else {
            sLogActivity = (configFlags & 1) != 0;
            sLogFragment = (configFlags & 2) != 0;
            sLogClick = (configFlags & 4) != 0;
            sLogNetSuccess = (configFlags & 8) != 0;
            sLogNetError = (configFlags & 16) != 0;
            sLogCrash = (configFlags & 32) != 0;
            // Later calls only change the switches; they neither register the callbacks again nor
            // touch the excluded set.
            if (sConfigCount == 0) {
                sExcludedFragmentSet.add("LifecycleFragment");
                sExcludedFragmentSet.add("BindingFragment");
                sExcludedFragmentSet.add("WidgetManager");
                sExcludedFragmentSet.add("RecyclableWidgetManager");
                sExcludedFragmentSet.add("ViewModuleManager");
                application.registerActivityLifecycleCallbacks(sActivityLifecycle);
                ++sConfigCount;
            }

        }
    }

    /**
     * Logs "NAME:<activity simple name>,STATE:<state>" under Action-Page for a non-null activity
     * while activity logging is on. For FragmentActivity instances with sLogFragment set, onCreate
     * also hooks fragment logging and onDestroy removes it. Fragment events therefore reach
     * onFragmentLifecycle only when activity logging is on as well.
     */
    public static void onActivityLifecycle(Activity activity, String state) {
        if (PatchProxy.isSupport(new Object[]{activity, state}, (Object)null, changeQuickRedirect, true, 2901, new Class[]{Activity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, state}, (Object)null, changeQuickRedirect, true, 2901, new Class[]{Activity.class, String.class}, Void.TYPE);
        } else if (sLogActivity && activity != null) {
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("NAME:").append(activity.getClass().getSimpleName()).append(",STATE:").append(state);

            switch(state) {
                case "onCreate":
                    ALogger.d("Action-Page", logMessage.toString());
                    // Registering with true makes the callback recursive, so fragments in child
                    // fragment managers are reported too.
                    if (sLogFragment && activity instanceof FragmentActivity) {
                        if (sFragmentLifecycle == null) {
                            sFragmentLifecycle = new FragmentManager.FragmentLifecycleCallbacks() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
                                    if (PatchProxy.isSupport(new Object[]{fm, f}, this, changeQuickRedirect, false, 2915, new Class[]{FragmentManager.class, Fragment.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{fm, f}, this, changeQuickRedirect, false, 2915, new Class[]{FragmentManager.class, Fragment.class}, Void.TYPE);
                                    } else {
                                        OperationContextLogger.onFragmentLifecycle(f, "onStart");
                                    }
                                }

                                public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                                    if (PatchProxy.isSupport(new Object[]{fm, f}, this, changeQuickRedirect, false, 2916, new Class[]{FragmentManager.class, Fragment.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{fm, f}, this, changeQuickRedirect, false, 2916, new Class[]{FragmentManager.class, Fragment.class}, Void.TYPE);
                                    } else {
                                        OperationContextLogger.onFragmentLifecycle(f, "onResume");
                                    }
                                }

                                public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                                    if (PatchProxy.isSupport(new Object[]{fm, f}, this, changeQuickRedirect, false, 2917, new Class[]{FragmentManager.class, Fragment.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{fm, f}, this, changeQuickRedirect, false, 2917, new Class[]{FragmentManager.class, Fragment.class}, Void.TYPE);
                                    } else {
                                        OperationContextLogger.onFragmentLifecycle(f, "onPause");
                                    }
                                }

                                public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
                                    if (PatchProxy.isSupport(new Object[]{fm, f}, this, changeQuickRedirect, false, 2918, new Class[]{FragmentManager.class, Fragment.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{fm, f}, this, changeQuickRedirect, false, 2918, new Class[]{FragmentManager.class, Fragment.class}, Void.TYPE);
                                    } else {
                                        OperationContextLogger.onFragmentLifecycle(f, "onStop");
                                    }
                                }
                            };
                        }

                        ((FragmentActivity)activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(sFragmentLifecycle, true);
                    }

                    // Returning here skips the default branch, so onCreate is logged exactly once.
                    return;
                case "onDestroy":
                    // Removes the shared callback from this activity's fragment manager, then
                    // falls into the default branch to log the destroy line.
                    if (sLogFragment && activity instanceof FragmentActivity) {
                        ((FragmentActivity)activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(sFragmentLifecycle);
                    }
                    // falls through to log the state
                default:
                    ALogger.d("Action-Page", logMessage.toString());
            }
        }
    }

    /**
     * Builds a path from the activity through each parent fragment down to this one, separated by
     * '#'. For example, fragment B nested in fragment A inside MainActivity on resume logs
     * "NAME:MainActivity#A#B,STATE:onResume" under Action-Page. Nothing is logged while fragment
     * logging is off or when B's own simple name is in the excluded set.
     */
    public static void onFragmentLifecycle(Fragment fragment, String state) {
        if (PatchProxy.isSupport(new Object[]{fragment, state}, (Object)null, changeQuickRedirect, true, 2900, new Class[]{Fragment.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, state}, (Object)null, changeQuickRedirect, true, 2900, new Class[]{Fragment.class, String.class}, Void.TYPE);
        } else {
            if (sLogFragment) {
                String fragmentName = fragment.getClass().getSimpleName();
                if (!sExcludedFragmentSet.contains(fragmentName)) {
                    StringBuilder nameBuilder = new StringBuilder(fragmentName);

                    Fragment current = fragment;
                    // Each step up prefixes the parent's name. The activity is then taken from the
                    // outermost fragment and is added only when that fragment is attached.
                    while (current.getParentFragment() != null) {
                        current = current.getParentFragment();
                        nameBuilder.insert(0, current.getClass().getSimpleName() + "#");
                    }

                    if (current.getActivity() != null) {
                        nameBuilder.insert(0, current.getActivity().getClass().getSimpleName() + "#");
                    }

                    ALogger.d("Action-Page", "NAME:" + nameBuilder.toString() + ",STATE:" + state);
                }
            }

        }
    }

    /**
     * Logs a click as "NAME:<view
     * class>[,ID:<id>[,RES_ENTRY_NAME:<entry>]][,TEXT:<text>],TYPE:click|longClick" under
     * Action-Click. Nothing is logged when click logging is off, or when the view, its context or
     * its resources are null.
     */
    public static void onViewClick(View view, boolean isLongClick) {
        if (PatchProxy.isSupport(new Object[]{view, isLongClick ? (byte)1 : 0}, (Object)null, changeQuickRedirect, true, 2903, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, isLongClick ? (byte)1 : 0}, (Object)null, changeQuickRedirect, true, 2903, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
        } else if (sLogClick && view != null && view.getContext() != null) {
            Resources resources = view.getContext().getResources();
            if (resources != null) {
                StringBuilder logMessage = new StringBuilder();
                logMessage.append("NAME:").append(view.getClass().getSimpleName());
                int id = view.getId();
                // Views without a positive id, such as those left at View.NO_ID (-1), skip both
                // the id and the resource entry name.
                if (id > 0) {
                    logMessage.append(",ID:").append(id);

                    try {
                        // An id that is not a resource id throws NotFoundException; the catch
                        // leaves out only the entry name and keeps the numeric id.
                        String idName = resources.getResourceEntryName(id);
                        logMessage.append(",RES_ENTRY_NAME:").append(idName);
                    } catch (Resources.NotFoundException ignored) {
                    }
                }

                if (view instanceof TextView) {
                    CharSequence text = ((TextView)view).getText();
                    if (text != null) {
                        // Long texts are cut to their first 100 characters: a 250-character label
                        // logs characters 0 through 99.
                        if (text.length() > 100) {
                            text = text.subSequence(0, 100);
                        }

                        logMessage.append(",TEXT:").append(text);
                    }
                }

                logMessage.append(",TYPE:").append(isLongClick ? "longClick" : "click");
                ALogger.d("Action-Click", logMessage.toString());
            }
        }
    }

    /**
     * Logs "URL:<url>,TRACE_CODE:<code>,EXCEPTION:<throwable.toString()>" at error level under
     * Network. Skipped when net-error logging is off, the URL is null or empty, or no throwable is
     * given. A null or empty traceCode is written as the text null.
     */
    public static void logApiError(String URL, String traceCode, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{URL, traceCode, throwable}, (Object)null, changeQuickRedirect, true, 2904, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{URL, traceCode, throwable}, (Object)null, changeQuickRedirect, true, 2904, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE);
        } else if (sLogNetError && !TextUtils.isEmpty(URL) && throwable != null) {
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("URL:").append(URL).append(",TRACE_CODE:").append(TextUtils.isEmpty(traceCode) ? "null" : traceCode).append(",EXCEPTION:").append(throwable.toString());
            ALogger.e("Network", logMessage.toString());
        }
    }

    /**
     * Logs "TYPE:<type>,STACK:<trace>[,THREAD:<name>]" at error level under Crash. Skipped when
     * crash logging is off or the stack trace is null or empty, whatever crashType holds.
     */
    public static void onCrash(@NonNull String crashType, @Nullable String stackTrace, @Nullable Thread crashThread) {
        if (PatchProxy.isSupport(new Object[]{crashType, stackTrace, crashThread}, (Object)null, changeQuickRedirect, true, 2902, new Class[]{String.class, String.class, Thread.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{crashType, stackTrace, crashThread}, (Object)null, changeQuickRedirect, true, 2902, new Class[]{String.class, String.class, Thread.class}, Void.TYPE);
        } else if (sLogCrash && !TextUtils.isEmpty(stackTrace)) {
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("TYPE:").append(crashType).append(",STACK:").append(stackTrace);
            if (crashThread != null) {
                logMessage.append(",THREAD:").append(crashThread.getName());
            }

            ALogger.e("Crash", logMessage.toString());
        }
    }

    /**
     * Logs one network response as URL, then headers, then optionally the body. Successes go at
     * debug level under Network and failures at warning level under RespError. Paths matching a
     * black-list setting are dropped entirely. A success includes its body only when its path
     * matches the body-list setting, while a failure always includes it.
     */
    public static void logResponseInfo(Request apiRequest, SsResponse response, boolean isSuccess, @Nullable String rawData) {
        if (PatchProxy.isSupport(new Object[]{apiRequest, response, isSuccess ? (byte)1 : 0, rawData}, (Object)null, changeQuickRedirect, true, 2905, new Class[]{Request.class, SsResponse.class, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{apiRequest, response, isSuccess ? (byte)1 : 0, rawData}, (Object)null, changeQuickRedirect, true, 2905, new Class[]{Request.class, SsResponse.class, Boolean.TYPE, String.class}, Void.TYPE);
        } else if ((!isSuccess || sLogNetSuccess) && (isSuccess || sLogNetError)) {
            // Responses with no raw response, or whose raw URL is null or empty, produce no line.
            if (response != null && response.raw() != null && !TextUtils.isEmpty(response.raw().getUrl())) {
                String url = response.raw().getUrl();
                String path = Uri.parse(url).getPath();
                if (path != null) {
                    // matches() needs the whole path to fit the pattern, so a black-list entry of
                    // /api/feed suppresses /api/feed but not /api/feed/more. The first match
                    // returns at once.
                    Iterator<String> blackListIterator = LogSettingKeys.PATH_PATTERN_LOG_BLACK_LIST.getValue().iterator();
                    while (blackListIterator.hasNext()) {
                        String patternString = blackListIterator.next();
                        Pattern pattern = patternMap.get(patternString);
                        if (pattern == null) {
                            pattern = Pattern.compile(patternString);
                            patternMap.put(patternString, pattern);
                        }

                        if (pattern.matcher(path).matches()) {
                            return;
                        }
                    }

                    StringBuilder logMessage = new StringBuilder();
                    logMessage.append("URL:").append(url);
                    if (response.headers() != null) {
                        List headers = response.headers();
                        logMessage.append(",HEADERS:{");

                        // Headers are written as name=value; inside braces. A header with an empty
                        // name or an empty value is left out, but the braces still appear even
                        // when no header qualifies.
                        for (Header header : (List<Header>) headers) {
                            if (!TextUtils.isEmpty(header.getName()) && !TextUtils.isEmpty(header.getValue())) {
                                logMessage.append(header.getName()).append("=").append(header.getValue()).append(";");
                            }
                        }

                        logMessage.append("}");
                    }

                    boolean shouldLog;
                    // On success the body is added only for paths matched by a body-list pattern,
                    // checked with the same whole-path rule and the same cache as the black list.
                    if (isSuccess) {
                        shouldLog = false;
                        Iterator<String> bodyListIterator = LogSettingKeys.PATH_PATTERN_LOG_BODY_LIST.getValue().iterator();

                        while(bodyListIterator.hasNext()) {
                            String bodyPattern = bodyListIterator.next();
                            Pattern pattern = patternMap.get(bodyPattern);
                            if (pattern == null) {
                                pattern = Pattern.compile(bodyPattern);
                                patternMap.put(bodyPattern, pattern);
                            }

                            if (pattern.matcher(path).matches()) {
                                shouldLog = true;
                                break;
                            }
                        }
                    } else {
                        shouldLog = true;
                    }

                    if (shouldLog) {
                        // Caller-supplied rawData takes precedence. The response body is read only
                        // when rawData is null, so an empty rawData string is logged as is.
                        String body = rawData;
                        if (rawData == null) {
                            try {
                                body = getRawBody(apiRequest, response);
                            } catch (IOException e) {
                                // A failed body read still logs the line, with an empty DATA
                                // value.
                                body = "";
                            }
                        }

                        logMessage.append(",DATA:").append(body);
                    }

                    // Successes and failures differ in both level and tag, so failures appear
                    // under RespError rather than Network.
                    if (isSuccess) {
                        ALogger.d("Network", logMessage.toString());
                    } else {
                        ALogger.w("RespError", logMessage.toString());
                    }

                }
            }
        }
    }

    /**
     * ALog upload callback whose flushAlogDataToFile runs OperationContextLogger.flushALog, which
     * calls ALog.syncFlush. Its private constructor leaves $instance as the only object, and
     * asyncUploadALog passes that instance to each upload request.
     */
    public static final class FlushALogObserver implements IALogActiveUploadObserver {
        public static ChangeQuickRedirect changeQuickRedirect;
        static final IALogActiveUploadObserver $instance = new FlushALogObserver();

        private FlushALogObserver() {
        }

        public void flushAlogDataToFile() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2908, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2908, new Class[0], Void.TYPE);
            } else {
                OperationContextLogger.flushALog();
            }
        }
    }
}
