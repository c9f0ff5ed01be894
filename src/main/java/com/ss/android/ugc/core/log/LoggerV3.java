/*
 * Builds one analytics event as a map of string keys to string values and reports it under the
 * APPLOG_V3 type. Instances come only from from() or the video*() factories, which seed
 * event_belong and event_type; page(), module(), addAll() and add() then write into the same map
 * and return this so calls can be chained. add() turns each value into a string through toValue()
 * and numberToString(). send() reads the map later on an RxJava io thread and hands it to
 * StatisticReporter, so all entries must be added before send() is called.
 */
package com.ss.android.ugc.core.log;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.statistic.ReportType;
import com.ss.android.statistic.StatisticReporter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class LoggerV3 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Double.equals compares bit patterns, so only a boxed Double -0.0 matches this; 0.0d and
     * Float -0.0f do not.
     */
    private static final Double NEGATIVE_ZERO = -0.0d;
    /**
     * Every builder method writes into this map, and send() reports this same instance rather than
     * a copy taken at call time.
     */
    private Map<String, String> mLog = new HashMap();

    /**
     * Declared to throw Exception only so it fits Callable.call() in send(); it returns the live
     * map.
     */
    final Map getLog() throws Exception {
        return this.mLog;
    }

    public LoggerV3 addAll(Map<? extends String, ? extends String> map) {
        // When a Robust patch is installed for this method, PatchProxy dispatches the call to it
        // and the body below is skipped; every method in this class starts with the same guard.
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 2864, new Class[]{Map.class}, LoggerV3.class)) {
            return (LoggerV3) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 2864, new Class[]{Map.class}, LoggerV3.class);
        }
        // A null map is ignored; entries with keys already present, including event_belong and
        // event_type, overwrite the old values.
        if (map != null) {
            this.mLog.putAll(map);
        }
        return this;
    }

    public LoggerV3 module(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 2862, new Class[]{String.class}, LoggerV3.class)) {
            return (LoggerV3) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 2862, new Class[]{String.class}, LoggerV3.class);
        }
        return add("event_module", value);
    }

    public LoggerV3 page(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 2861, new Class[]{String.class}, LoggerV3.class)) {
            return (LoggerV3) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 2861, new Class[]{String.class}, LoggerV3.class);
        }
        return add("event_page", value);
    }

    /**
     * Throws for NaN and both infinities and returns every other value unchanged; numberToString
     * calls it only for the check and ignores the result.
     */
    private static double checkDouble(double value) throws RuntimeException {
        if (PatchProxy.isSupport(new Object[]{new Double(value)}, null, changeQuickRedirect, true, 2868, new Class[]{Double.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Double(value)}, null, changeQuickRedirect, true, 2868, new Class[]{Double.TYPE}, Double.TYPE)).doubleValue();
        } else if (!Double.isInfinite(value) && !Double.isNaN(value)) {
            return value;
        } else {
            throw new RuntimeException("Forbidden numeric toValue: " + value);
        }
    }

    private static String numberToString(Number number) throws RuntimeException {
        if (PatchProxy.isSupport(new Object[]{number}, null, changeQuickRedirect, true, 2867, new Class[]{Number.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number}, null, changeQuickRedirect, true, 2867, new Class[]{Number.class}, String.class);
        } else if (number == null) {
            throw new RuntimeException("Number must be non-null");
        } else {
            double doubleValue = number.doubleValue();
            checkDouble(doubleValue);
            // A Float -0.0f does not match here and falls through: its longValue is 0, 0 == -0.0
            // is true, so it is written as "0".
            if (number.equals(NEGATIVE_ZERO)) {
                return "-0";
            }
            // Example: 3.0 gives 3 and then "3"; 2.5 gives 2, 2.0 != 2.5, so "2.5"; 1e20 saturates
            // at Long.MAX_VALUE, the comparison fails, so "1.0E20".
            long longValue = number.longValue();
            // Whole numbers are written without a fractional part
            return doubleValue == ((double) longValue) ? Long.toString(longValue) : number.toString();
        }
    }

    /**
     * A null value becomes "" before any number check, so a null Number never reaches the
     * exception in numberToString.
     */
    private static String toValue(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, true, 2866, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, true, 2866, new Class[]{Object.class}, String.class);
        } else if (value == null) {
            return "";
        } else {
            if (value instanceof String) {
                return (String) value;
            }
            if (value instanceof Number) {
                return numberToString((Number) value);
            }
            return value.toString();
        }
    }

    public void send(final String eventName) {
        if (PatchProxy.isSupport(new Object[]{eventName}, this, changeQuickRedirect, false, 2865, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventName}, this, changeQuickRedirect, false, 2865, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // fromCallable defers the read of mLog until the subscription runs on the io scheduler, so
        // entries added after send() returns may or may not be reported.
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                return LoggerV3.this.getLog();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Observer<Map<String, String>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onSubscribe(Disposable disposable) {
            }

            public void onComplete() {
            }

            // Errors from reading the map or from the stream are dropped here, so a failed send
            // leaves no trace for the caller.
            public void onError(Throwable throwable) {
            }

            public void onNext(Map<String, String> map) {
                if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 2870, new Class[]{Map.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 2870, new Class[]{Map.class}, Void.TYPE);
                    return;
                }
                // The whole map goes out under the event name given to send(); eventName is
                // captured from the enclosing call.
                StatisticReporter.getInstance().report(eventName, map, ReportType.APPLOG_V3);
            }
        });
    }

    /**
     * Seeds the two keys every instance starts with; later add() calls with the same keys replace
     * them.
     */
    private LoggerV3(@NonNull String eventBelong, @NonNull String eventType) {
        this.mLog.put("event_belong", eventBelong);
        this.mLog.put("event_type", eventType);
    }

    public static LoggerV3 from(@NonNull String eventBelong, @NonNull String eventType) {
        if (PatchProxy.isSupport(new Object[]{eventBelong, eventType}, null, changeQuickRedirect, true, 2860, new Class[]{String.class, String.class}, LoggerV3.class)) {
            return (LoggerV3) PatchProxy.accessDispatch(new Object[]{eventBelong, eventType}, null, changeQuickRedirect, true, 2860, new Class[]{String.class, String.class}, LoggerV3.class);
        }
        return new LoggerV3(eventBelong, eventType);
    }

    public static LoggerV3 videoClick(@NonNull String page, @NonNull String module) {
        if (PatchProxy.isSupport(new Object[]{page, module}, null, changeQuickRedirect, true, 2858, new Class[]{String.class, String.class}, LoggerV3.class)) {
            return (LoggerV3) PatchProxy.accessDispatch(new Object[]{page, module}, null, changeQuickRedirect, true, 2858, new Class[]{String.class, String.class}, LoggerV3.class);
        }
        // All three video factories set event_belong to "video" and differ only in event_type;
        // page and module are stored as event_page and event_module.
        return from("video", "click").page(page).module(module);
    }

    public static LoggerV3 videoOther(@NonNull String page, @NonNull String module) {
        if (PatchProxy.isSupport(new Object[]{page, module}, null, changeQuickRedirect, true, 2857, new Class[]{String.class, String.class}, LoggerV3.class)) {
            return (LoggerV3) PatchProxy.accessDispatch(new Object[]{page, module}, null, changeQuickRedirect, true, 2857, new Class[]{String.class, String.class}, LoggerV3.class);
        }
        return from("video", "other").page(page).module(module);
    }

    public static LoggerV3 videoShow(@NonNull String page, @NonNull String module) {
        if (PatchProxy.isSupport(new Object[]{page, module}, null, changeQuickRedirect, true, 2859, new Class[]{String.class, String.class}, LoggerV3.class)) {
            return (LoggerV3) PatchProxy.accessDispatch(new Object[]{page, module}, null, changeQuickRedirect, true, 2859, new Class[]{String.class, String.class}, LoggerV3.class);
        }
        return from("video", "show").page(page).module(module);
    }

    /**
     * Replaces any existing value for name; a NaN or infinite number makes this throw a
     * RuntimeException from numberToString and leaves the map unchanged.
     */
    public LoggerV3 add(String name, Object logValue) {
        if (PatchProxy.isSupport(new Object[]{name, logValue}, this, changeQuickRedirect, false, 2863, new Class[]{String.class, Object.class}, LoggerV3.class)) {
            return (LoggerV3) PatchProxy.accessDispatch(new Object[]{name, logValue}, this, changeQuickRedirect, false, 2863, new Class[]{String.class, Object.class}, LoggerV3.class);
        }
        this.mLog.put(name, toValue(logValue));
        return this;
    }
}
