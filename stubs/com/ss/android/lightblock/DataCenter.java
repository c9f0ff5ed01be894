// Stand-in for the maker's lightblock SDK: the data bus that the blocks of one page share.
// Values are kept per key (a class's name for putData(Object)); observers get the current value
// and every later put or notify of the key.
package com.ss.android.lightblock;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DataCenter {
    /** Emitted by notifyData for a key that holds no value. */
    public static final Object NOTIFY = new Object();

    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, PublishSubject<Object>> subjects = new HashMap<>();
    private Lookup fallback;

    /** Where keys that were never put are looked up (the host's intent extras or arguments). */
    interface Lookup {
        Object get(String key);
    }

    void setFallback(Lookup fallback) {
        this.fallback = fallback;
    }

    synchronized void putValue(Object value) {
        if (value != null) {
            putValue(value.getClass().getName(), value);
        }
    }

    void putValue(String key, Object value) {
        PublishSubject<Object> subject;
        synchronized (this) {
            values.put(key, value);
            subject = subjects.get(key);
        }
        if (subject != null && value != null) {
            subject.onNext(value);
        }
    }

    /** Keeps the value without telling the key's observers. */
    synchronized void putValueWithoutNotify(String key, Object value) {
        values.put(key, value);
    }

    void notifyKey(String key) {
        Object value;
        PublishSubject<Object> subject;
        synchronized (this) {
            value = values.get(key);
            subject = subjects.get(key);
        }
        if (subject != null) {
            subject.onNext(value != null ? value : NOTIFY);
        }
    }

    /** The key reads as empty from now on: the host's extras no longer answer for it either. */
    synchronized void removeKey(String key) {
        values.put(key, null);
    }

    synchronized Object valueOf(String key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        return fallback == null ? null : fallback.get(key);
    }

    @SuppressWarnings("unchecked")
    synchronized <T> T valueOf(Class<T> type) {
        Object value = values.get(type.getName());
        if (type.isInstance(value)) {
            return (T) value;
        }
        for (Object candidate : values.values()) {
            if (type.isInstance(candidate)) {
                return (T) candidate;
            }
        }
        return null;
    }

    synchronized PublishSubject<Object> subject(String key) {
        PublishSubject<Object> subject = subjects.get(key);
        if (subject == null) {
            subject = PublishSubject.create();
            subjects.put(key, subject);
        }
        return subject;
    }

    Observable<Object> observe(final String key) {
        return Observable.defer(() -> {
            Object current = valueOf(key);
            Observable<Object> later = subject(key);
            return current == null ? later : later.startWith(current);
        });
    }

    /** Moves what was put here into another store (a block's data put before it joined a page). */
    synchronized void moveTo(DataCenter other) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            other.putValue(entry.getKey(), entry.getValue());
        }
        values.clear();
    }
}
