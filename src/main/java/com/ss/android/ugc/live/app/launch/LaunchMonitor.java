/*
 * Holds the one-shot state of a cold start: each on/monitor method checks and sets its own flag,
 * so each span reports at most once. Every report goes through report, which drops it after
 * cancelMonitor, before onAppStart, or when the span is negative. Spans from the app start compare
 * the wall clock with appStartTime, while the first feed spans use uptimeMillis from
 * monitorFirstFeedStart, so the two clocks are never mixed. The first feed window opens at
 * monitorFirstFeedStart and closes at monitorFirstFeedEnd, and the network start and end calls
 * count only inside it.
 */
package com.ss.android.ugc.live.app.launch;

import android.os.SystemClock;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.SsCall;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.log.LiveMonitor;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Measures the cold start: from the application's start to the first activity, to its first
 * frame, to the moment the user sees the first feed. Each span is reported once, as a duration
 * under "hotsoon_launch_monitor"; cancelMonitor (a launch that goes elsewhere first, e.g. a
 * push or a schema) stops the reporting.
 */
public class LaunchMonitor implements ILaunchMonitor {
    static final String SERVICE = "hotsoon_launch_monitor";

    /**
     * Replays the cold start page to observers that subscribe late; only the first non-null page
     * that is set is kept.
     */
    private final BehaviorSubject<String> coldStartPage = BehaviorSubject.create();

    private long appStartTime;
    private long firstActivityStartTime;
    private long firstFeedStartUptime;
    private long firstFeedNetworkStartUptime;
    private boolean cancelled;
    private boolean firstActivityDisplayed;
    private boolean userVisibleEnded;
    private boolean firstFeedEnded;
    private boolean firstFeedShown;
    private boolean firstPlayReported;
    private boolean applicationEnded;

    @Override
    public boolean feedNetworkHookEnable() {
        // The feed request is watched only while the first feed of this cold start is loading.
        return !cancelled && firstFeedStartUptime > 0 && !firstFeedEnded;
    }

    @Override
    public void onAppStart(long timestamp) {
        appStartTime = timestamp;
    }

    @Override
    public long getAppStartTime() {
        return appStartTime;
    }

    @Override
    public void onFirstActivityStart(long timestamp) {
        if (firstActivityStartTime == 0) {
            firstActivityStartTime = timestamp;
        }
    }

    @Override
    public void onApplicationEnd() {
        if (applicationEnded) {
            return;
        }
        applicationEnded = true;
        report("application", System.currentTimeMillis() - appStartTime);
    }

    @Override
    public void onFirstActivityDisplayed(boolean isFirstActivity) {
        if (firstActivityDisplayed) {
            return;
        }
        firstActivityDisplayed = true;
        // The flag is set even when isFirstActivity is false, so once a different activity shows
        // first, this span is never reported for the launch.
        if (isFirstActivity) {
            report("first_activity_displayed", System.currentTimeMillis() - appStartTime);
        }
    }

    @Override
    public void onUserVisibleEnd(boolean isFirstFeed) {
        if (userVisibleEnded) {
            return;
        }
        userVisibleEnded = true;
        report(isFirstFeed ? "user_visible_feed" : "user_visible", System.currentTimeMillis() - appStartTime);
    }

    @Override
    public void cancelMonitor() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public Observable<String> getColdStartPage() {
        return coldStartPage;
    }

    @Override
    public void setColdStartPage(String page) {
        if (page != null && !coldStartPage.hasValue()) {
            coldStartPage.onNext(page);
        }
    }

    @Override
    public void monitorFirstFeedStart() {
        if (firstFeedStartUptime == 0) {
            firstFeedStartUptime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void monitorFirstFeedShow(boolean self, String from, FeedShowScene feedShowScene) {
        // Needs the window to be open; firstFeedShown makes this a one-shot report, separate from
        // the end call.
        if (firstFeedStartUptime == 0 || firstFeedEnded || firstFeedShown) {
            return;
        }
        firstFeedShown = true;
        JSONObject extra = new JSONObject();
        try {
            extra.put("self", self);
            extra.put("from", from);
            // -1 marks a missing scene in the extra.
            extra.put("scene", feedShowScene == null ? -1 : feedShowScene.getValue());
        } catch (JSONException ignored) {
        }
        report("first_feed_show", SystemClock.uptimeMillis() - firstFeedStartUptime, extra);
    }

    @Override
    public void monitorFirstFeedEnd(boolean renderFinish) {
        if (firstFeedStartUptime == 0 || firstFeedEnded) {
            return;
        }
        firstFeedEnded = true;
        // Ending without renderFinish still closes the window, so neither first_feed nor any later
        // network span is reported.
        if (renderFinish) {
            report("first_feed", SystemClock.uptimeMillis() - firstFeedStartUptime);
        }
    }

    @Override
    public void monitorFirstFeedNetworkStart(Request request) {
        if (feedNetworkHookEnable() && firstFeedNetworkStartUptime == 0) {
            firstFeedNetworkStartUptime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void monitorFirstFeedNetworkEnd(Request request, SsCall response) {
        if (firstFeedNetworkStartUptime > 0 && feedNetworkHookEnable()) {
            report("first_feed_network", SystemClock.uptimeMillis() - firstFeedNetworkStartUptime);
            // -1 fails both the > 0 check here and the == 0 check in monitorFirstFeedNetworkStart,
            // so only the first feed request is measured. For example, a start at uptime 8000 and
            // an end at 8600 reports 600.
            firstFeedNetworkStartUptime = -1;
        }
    }

    @Override
    public void monitorFirstPlay() {
        if (firstPlayReported || appStartTime == 0) {
            return;
        }
        firstPlayReported = true;
        report("first_play", System.currentTimeMillis() - appStartTime);
    }

    private void report(String key, long durationMillis) {
        report(key, durationMillis, null);
    }

    private void report(String key, long durationMillis, JSONObject extra) {
        // A negative span, such as one caused by the wall clock being set back after onAppStart,
        // is dropped instead of sent.
        if (cancelled || appStartTime == 0 || durationMillis < 0) {
            return;
        }
        JSONObject duration = new JSONObject();
        try {
            // Each report is a one-key object such as {"first_feed": 450}, sent under SERVICE; an
            // extra is attached only for first_feed_show.
            duration.put(key, durationMillis);
        } catch (JSONException ignored) {
        }
        LiveMonitor.monitorDuration(SERVICE, duration, extra);
    }
}
