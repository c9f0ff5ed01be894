/*
 * Requests and releases transient audio focus for music playback across the app, and passes every
 * focus change on to the listeners in SUB_LISTENERS. gainFocus cancels any pending release, then
 * requests focus on an io pool thread. When focus is granted, it also registers the media button
 * receiver. returnFocus only schedules the release 2000 ms later on a main-thread handler, so a
 * gainFocus inside that window cancels the release and focus is kept.
 */
package com.ss.android.ugc.core.utils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.thread.ThreadPoolUtil;

import java.util.HashSet;
import java.util.Set;

public class AudioFocusUtil {
    private AudioFocusUtil() {
    }

    private static class MediaButtonReceiver extends BroadcastReceiver {
        public MediaButtonReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * The static fields below call this during class initialisation, so Graph must already supply
     * an app context before this class is first used.
     */
    private static Context context() {
        return Graph.combinationGraph().appContext().getContext();
    }

    private static ComponentName mediaButtonEventReceiver = new ComponentName(context().getPackageName(), MediaButtonReceiver.class.getName());
    private static AudioManager audioManager = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);

    private static OnAudioFocusChangeListener audioFocusChangeListener =  new OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Copying first lets a subscriber register or unregister inside its callback without
            // breaking the iteration.
            HashSet<OnAudioFocusChangeListener> set = new HashSet<>(SUB_LISTENERS);
            for (OnAudioFocusChangeListener it : set) {
                it.onAudioFocusChange(focusChange);
            }

        }
    };

    public static final Set<OnAudioFocusChangeListener> SUB_LISTENERS = new HashSet<>();

    /**
     * 获取音频焦点
     */
    public static void gainFocus() {
        // Cancelling a queued release first means a gain that follows closely on returnFocus keeps
        // focus instead of losing it 2000 ms later.
        handler.removeCallbacks(returnFocusRunnable);
        ThreadPoolUtil.io().submit(new Runnable() {
            @Override
            public void run() {
                realGainFocus();
            }
        });
    }

    private static void realGainFocus() {
        // Any failure from the system service is swallowed, so callers get no signal that focus
        // was not obtained.
        try {
            int res = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioManager.registerMediaButtonEventReceiver(mediaButtonEventReceiver);
            }
        } catch (Exception e) { }
    }

    /**
     * 归还音频焦点，
     * 这个方法可以频繁调用，这里会做请求中断延迟
     */
    public static void returnFocus() {
        handler.removeCallbacks(returnFocusRunnable);
        // Each call restarts the delay: calls at t=0 ms and t=1500 ms release focus once, at
        // t=3500 ms.
        handler.postDelayed(returnFocusRunnable, 2000);
    }

    private static Handler handler = new Handler(Looper.getMainLooper());

    private static Runnable returnFocusRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Undoes both steps of realGainFocus; the receiver is unregistered even if it was
                // never registered because the request was denied.
                audioManager.unregisterMediaButtonEventReceiver(mediaButtonEventReceiver);
                audioManager.abandonAudioFocus(audioFocusChangeListener);
            } catch (Exception e) { }
        }
    };

    /**
     * 因为通知焦点状态变化
     */
    public static void registerAudioFocusListener(OnAudioFocusChangeListener listener) {
        // Backed by a HashSet, so registering the same listener twice keeps one entry and it is
        // notified once.
        SUB_LISTENERS.add(listener);
    }

    /**
     * 因为通知焦点状态变化
     */
    public static void unregisterAudioFocusListener(OnAudioFocusChangeListener listener) {
        SUB_LISTENERS.remove(listener);
    }
}
