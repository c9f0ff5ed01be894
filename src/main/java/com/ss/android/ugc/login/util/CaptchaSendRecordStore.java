package com.ss.android.ugc.login.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The last code sent to each number while the app runs, so reopening a code page keeps counting
 * down instead of sending another code.
 */
public class CaptchaSendRecordStore {
    private static final CaptchaSendRecordStore INSTANCE = new CaptchaSendRecordStore();
    private final Map<String, CaptchaSendRecord> records = new HashMap<>();

    public static CaptchaSendRecordStore inst() {
        return INSTANCE;
    }

    public synchronized CaptchaSendRecord get(String mobile) {
        return records.get(mobile);
    }

    public synchronized void put(String mobile, CaptchaSendRecord record) {
        records.put(mobile, record);
    }

    public synchronized void remove(String mobile) {
        records.remove(mobile);
    }
}
