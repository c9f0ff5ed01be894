package com.bytedance.polaris.model;

import android.os.SystemClock;

import org.json.JSONObject;

/**
 * The user's sign-in and treasure box state: signed today, when the next box opens and the server
 * time of the answer (the server sends seconds; kept here in milliseconds).
 */
public class UserSignState {
    public boolean hasSigned;
    public long nextTreasureTime;
    public long currentTime;
    /** Elapsed real time (ms) when the answer came. */
    public long responseTime;

    public static UserSignState extract(JSONObject json) {
        if (json == null) {
            return null;
        }
        UserSignState state = new UserSignState();
        state.hasSigned = json.optBoolean("has_signed", false);
        state.nextTreasureTime = json.optLong("next_treasure_time", 0L) * 1000;
        state.currentTime = json.optLong("current_time", 0L) * 1000;
        state.responseTime = SystemClock.elapsedRealtime();
        return state;
    }

    /** The server's time now, in milliseconds: its time at the answer plus the time since. */
    public long getServerTime() {
        return currentTime + (SystemClock.elapsedRealtime() - responseTime);
    }
}
