/*
 * Computes today's step count as a fake step offset plus the sensor steps counted since a
 * day-start baseline, saving each value in PrefStore. init asks ServerTimeManager to update its
 * time; on success or failure it runs initData, which detects a new day, loads or computes the
 * fake step and starts the sensor. Either sensor callback seeds today's values and schedules
 * checkTodayStep every 10 seconds. startStepMonitor feeds live sensor totals into the count and
 * posts it to the caller on the main thread. The timer thread, the sensor listener and the
 * time-change receiver share the fields through volatile reads and locking on this instance.
 */
package com.bytedance.ug.sdk.pedometer.impl.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ug.sdk.pedometer.api.StepCallback;
import com.bytedance.ug.sdk.pedometer.impl.callback.SensorStateCallback;
import com.bytedance.ug.sdk.pedometer.impl.callback.StepUpdateListener;
import com.bytedance.ug.sdk.pedometer.impl.callback.TimeModifyCallback;
import com.bytedance.ug.sdk.pedometer.impl.event.EventReporter;
import com.bytedance.ug.sdk.pedometer.impl.util.Logger2;
import com.bytedance.ug.sdk.pedometer.impl.util.PrefStore;
import com.bytedance.ug.sdk.pedometer.impl.util.StepCalculator;
import com.bytedance.ug.sdk.pedometer.impl.util.TimeUtils2;

import java.util.Timer;
import java.util.TimerTask;

public class SystemPedometer implements Pedometer {


    private IntentFilter intentFilter;
    private TimeChangeReceiver timeChangeReceiver;

    /**
     * 传感器是否正常工作
     */
    public volatile boolean mIsSensorWorking;

    /**
     * Last sensor total accepted by calculateTodayWalkStep; a later total more than 200 above it
     * is skipped.
     */
    private volatile int lastSensorStep;

    /**
     * 传感器统计计步（重启清零）
     */
    public volatile int mSensorTotalWalkStep;

    /**
     * 当日开始步数（跨天重置）
     */
    public int mTodayStartStep;

    /**
     * 今日计步 = fake步数 + 实际计步
     */
    public volatile int mTodayWalkStep;

    /**
     * 模拟虚拟步数
     */
    public volatile int mFakeStep;


    private TimerTask timerTask;

    private Context context;

    private Timer timer;

    /**
     * Written only by checkNewDay's callers, then read by initFakeStep, initStepDataNoSensor and
     * initStepData, so those must run after checkNewDay.
     */
    private volatile boolean isNewDate;


    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates exactly one instance.
     */
    private static class InstanceHolder {
        public static SystemPedometer sInstance = new SystemPedometer();
    }

    /**
     * Assigned in init, so every method that uses it needs init to have run first.
     */
    private PrefStore prefStore;

    private SystemPedometer() {
    }

    public static SystemPedometer getInstance() {
        return InstanceHolder.sInstance;
    }
    @Override
    public int getTodayFakeSteps() {
        return this.mFakeStep;
    }

    @Override
    public int getTodaySteps() {
        return this.mTodayWalkStep;
    }

    /**
     * 根据当前服务器时间计算 fake 步数
     */
    private int computeFakeStep() {
        return StepCalculator.getFakeStep(currentTime());
    }

    /**
     * Day boundaries and fake steps follow ServerTimeManager's time, not the device clock.
     */
    private long currentTime() {
        return ServerTimeManager.getInstance().getServerTime();
    }

    public Timer getTimer() {
        // Both sensor callbacks schedule on this one lazily created Timer.
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    public TimerTask getTimerTask() {
        // Builds a fresh task on each call because a TimerTask can be scheduled only once; a
        // second schedule call throws IllegalStateException.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                checkTodayStep();
            }
        };
        return timerTask;
    }

    @Override
    public boolean isSupport() {
        return SensorPedometer.getInstance().isSupport();
    }

    @Override
    public void stopStepMonitor() {
        // Clearing the listener stops live updates only; the 10-second timer keeps running.
        SensorPedometer.getInstance().setPedometerListener(null);
    }

    /**
     * 没有传感器或者传感器启动失败，走这个初始化
     */
    public void initStepDataNoSensor() {
        EventReporter.sendSystemInit("init_step_data_no_sensor");
        // Needs initFakeStep first: on a new day the count starts at the fake step, otherwise the
        // saved count is restored, with the fake step as fallback.
        if (isNewDate) {
            mTodayWalkStep = mFakeStep;
        } else {
            mTodayWalkStep = PrefStore.getInstance(context).getPref("key_today_walk_step", mFakeStep);
        }
    }

    private void initFakeStep() {
        EventReporter.sendSystemInit("init_fake_step_start");
        // On a new day the fake step is computed from server time and saved; on the same day the
        // saved value is reused, defaulting to 0.
        if (isNewDate) {
            mFakeStep = StepCalculator.getFakeStep(currentTime());
            prefStore.setPref("key_today_fake_step", mFakeStep);
        } else {
            mFakeStep = prefStore.getPref("key_today_fake_step", 0);
        }
        Logger2.d("LuckyCatPedometerSystemPedometer", "fake step:" + mFakeStep);
        EventReporter.sendSystemInit("init_fake_step_end");
    }

    private boolean checkNewDay() {
        String date = prefStore.getPref("key_today_date", "");
        boolean newDay = false;
        Logger2.d("LuckyCatPedometerSystemPedometer", "date :" + date);
        String currentDate = TimeUtils2.timestampToDate(currentTime(), "yyyy-MM-dd");
        Logger2.d("LuckyCatPedometerSystemPedometer", "current date :" + currentDate);
        // Any mismatch with the saved date counts as a new day, including a clock that moved
        // backward across a date.
        if (!currentDate.equalsIgnoreCase(date)) {
            newDay = true;
            // Saving the date at once means later calls that day return false, so only the first
            // caller sees the new day.
            prefStore.setPref("key_today_date", currentDate);
        }
        return newDay;
    }

    /**
     * Synchronized to share a lock with the sensor listener, which updates mTodayWalkStep inside
     * the same monitor.
     */
    public synchronized void checkTodayStep() {
        isNewDate = checkNewDay();
        Logger2.d("LuckyCatPedometerSystemPedometer", "checkTodayStep");
        if (mIsSensorWorking) {
            // Snapshots the volatile total so the baseline and the calculation use the same
            // reading.
            int totalStep = mSensorTotalWalkStep;
            if (isNewDate) {
                mFakeStep = computeFakeStep();
                // The baseline becomes the current total, so today starts at the fake step; e.g.
                // total 8000 and fake 300 give start 8000 and today 300.
                mTodayStartStep = totalStep;
                mTodayWalkStep = mFakeStep;
                prefStore.setPref("key_today_fake_step", mFakeStep);
                prefStore.setPref("key_today_start_step", mTodayStartStep);
            }
            calculateTodayWalkStep(totalStep);
            prefStore.setPref("key_today_walk_step", mTodayWalkStep);
        } else {
            // Without a sensor only the fake step moves the count, and only once per day.
            if (isNewDate) {
                mFakeStep = computeFakeStep();
                prefStore.setPref("key_today_fake_step", mFakeStep);
                mTodayWalkStep = mFakeStep;
                prefStore.setPref("key_today_walk_step", mTodayWalkStep);
            }
        }
    }


    @Override
    public void init(Context context) {
        EventReporter.sendSystemInit("init_start");
        Logger2.d("LuckyCatPedometerSystemPedometer", "init_start");
        this.context = context;
        prefStore = PrefStore.getInstance(context.getApplicationContext());
        EventReporter.sendSystemInit("update_time_start");
        Logger2.d("LuckyCatPedometerSystemPedometer", "init_start_modify_time");
        // Both outcomes continue to initData, so startup proceeds even if the time update fails.
        ServerTimeManager.getInstance().updateNeedModifyTime(new TimeModifyCallback() {
            @Override
            public void onFailed() {
                Logger2.d("LuckyCatPedometerSystemPedometer", "init_start_modify_time_failed");
                EventReporter.sendSystemInit("update_time_end_failed");
                initData(context);
            }

            @Override
            public void onSuccess() {
                Logger2.d("LuckyCatPedometerSystemPedometer", "init_start_modify_time_success");
                EventReporter.sendSystemInit("update_time_end_success");
                initData(context);
            }

        });
    }

    @Override
    public void startStepMonitor(final StepCallback stepCallback) {
        SensorPedometer.getInstance().setPedometerListener(new StepUpdateListener() {
            // Zero means no reading yet; the first reading is copied in so its difference is 0 and
            // it is accepted.
            private int lastTotalStep;

            @Override
            public void updateTotalStep(final int totalStep) {
                mSensorTotalWalkStep = totalStep;
                if (lastTotalStep == 0) {
                    lastTotalStep = totalStep;
                }
                // A jump of more than 500 over the last reading is dropped, but lastTotalStep still
                // moves to it. Example: 1000 then 1600 is ignored, but 1000 then 1400 is accepted.
                if (totalStep - lastTotalStep <= 500) {
                    synchronized (SystemPedometer.this) {
                        // fake step + step - 今日起始步数
                        int currentWalkStep = totalStep - mTodayStartStep + mFakeStep;
                        // The count only grows; a lower result, such as after a reboot lowers the
                        // total, leaves it unchanged.
                        if (currentWalkStep > mTodayWalkStep) {
                            mTodayWalkStep = currentWalkStep;
                        }
                    }
                    // The callback is always invoked on the main thread through a Handler.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (stepCallback != null) {
                                stepCallback.getTodaySteps(getTodaySteps());
                            }
                        }
                    });
                }
                lastTotalStep = totalStep;
            }
        });
        // Saves the current count and reports it once right away, before any sensor update
        // arrives.
        prefStore.setPref("key_today_walk_step", mTodayWalkStep);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (stepCallback != null) {
                    stepCallback.getTodaySteps(getTodaySteps());
                }
            }
        });
    }

    /**
     * 计算今日步数 = fake步数 + 实际计步
     */
    private void calculateTodayWalkStep(int totalStep) {
        // 两次结果相差不能超过200步
        if (totalStep - lastSensorStep <= 200) {
            // 今日步数 = 总步数 - 今日开始步数 + fake步数
            int currentWalkStep = totalStep - mTodayStartStep + mFakeStep;
            Logger2.d("LuckyCatPedometerSystemPedometer", "calculateTodayWalkStep:" + "currentWalkStep" + currentWalkStep);
            // Example: start 2000, fake 300 and total 2500 give 800, which replaces the count only
            // if it is higher.
            if (currentWalkStep > mTodayWalkStep) {
                mTodayWalkStep = currentWalkStep;
            }
            Logger2.d("LuckyCatPedometerSystemPedometer", "calculateTodayWalkStep:" + "mTodayWalkStep" + mTodayWalkStep);
            // lastSensorStep moves only on an accepted reading; e.g. from 5000, a reading of 5150
            // is accepted and the next is compared with 5150, while a drop always passes.
            lastSensorStep = totalStep;
            // 每次计算后记录当前步数
            prefStore.setPref("key_today_walk_step", mTodayWalkStep);
        }
    }


    /**
     * Order matters: checkNewDay sets isNewDate before initFakeStep and the sensor callbacks read
     * it.
     */
    public void initData(Context context) {
        EventReporter.sendSystemInit("init_data_start");
        isNewDate = checkNewDay();
        initFakeStep();
        SensorPedometer.getInstance().init(context, new SensorStateCallback() {

            @Override
            public void startFailed() {
                // With no sensor, today's count is seeded from the fake step or the saved count.
                mIsSensorWorking = false;
                initStepDataNoSensor();
                // First run after 10 seconds, then every 10 seconds.
                SystemPedometer.getInstance().getTimer().schedule(
                        SystemPedometer.getInstance().getTimerTask(), 10000, 10000);
                EventReporter.sendSensorWorkingEvent(false);
            }

            @Override
            public void startWorking(int totalWalkStep) {
                mIsSensorWorking = true;
                Logger2.d("LuckyCatPedometerSystemPedometer", "totalWalkStep:" + totalWalkStep);
                // The total is stored before initStepData so checkTodayStep later sees the same
                // starting reading.
                mSensorTotalWalkStep = totalWalkStep;
                initStepData(mSensorTotalWalkStep);
                SystemPedometer.getInstance().getTimer().schedule(
                        SystemPedometer.getInstance().getTimerTask(), 10000, 10000);
                EventReporter.sendSensorWorkingEvent(true);
            }
        });

        // Listens for clock and timezone changes, which can move the server-derived date.
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeChangeReceiver = new TimeChangeReceiver();
        context.registerReceiver(timeChangeReceiver, intentFilter);
        EventReporter.sendSystemInit("init_data_end");
    }

    private void checkRebootStep(int totalStep) {
        int todayRecordWalkStep = prefStore.getPref("key_today_walk_step", 0);
        Logger2.d("LuckyCatPedometerSystemPedometer", "todayRecordWalkStep:" + todayRecordWalkStep);
        // The sensor total resets on reboot, so the computed count can fall below the saved one;
        // e.g. saved 1500, fake 300, start 10000 and total 200 give -9500.
        int todayWalkStep = totalStep - mTodayStartStep + mFakeStep;
        Logger2.d("LuckyCatPedometerSystemPedometer", "todayWalkStep:" + todayWalkStep);
        Logger2.d("LuckyCatPedometerSystemPedometer", "mFakeStep:" + mFakeStep);
        // 计算结果小于已记录步数时，按已记录步数重新推算今日起始步数
        if (todayWalkStep < todayRecordWalkStep) {
            // Rebuilds the baseline so the saved count is kept: 200 - (1500 - 300) = -1000, and
            // then 200 + 1000 + 300 = 1500.
            mTodayStartStep = totalStep - (todayRecordWalkStep - mFakeStep);
            Logger2.d("LuckyCatPedometerSystemPedometer", "reboot today start step:" + mTodayStartStep);
            prefStore.setPref("key_today_start_step", mTodayStartStep);
        }
    }

    public void initStepData(int totalStep) {
        EventReporter.sendSystemInit("init_step_data");
        // On a new day the current total becomes the baseline.
        if (isNewDate) {
            Logger2.d("LuckyCatPedometerSystemPedometer", "is new_date");
            this.mTodayStartStep = totalStep;
            Logger2.d("LuckyCatPedometerSystemPedometer", "todayStartStep:" + this.mTodayStartStep);
            prefStore.setPref("key_today_start_step", mTodayStartStep);
        } else {
            Logger2.d("LuckyCatPedometerSystemPedometer", "is not new_date");
            // On the same day the saved baseline is restored, defaulting to 0, and then corrected
            // for a reboot.
            this.mTodayStartStep = prefStore.getPref("key_today_start_step", 0);
            Logger2.d("LuckyCatPedometerSystemPedometer", "todayStartStep:" + this.mTodayStartStep);
            checkRebootStep(totalStep);
        }
        // Setting lastSensorStep to the total makes the difference 0, so the 200-step check in
        // calculateTodayWalkStep always passes here.
        this.lastSensorStep = totalStep;
        calculateTodayWalkStep(totalStep);
        Logger2.d("LuckyCatPedometerSystemPedometer", "todayWalkStep:" + this.mTodayWalkStep);
    }

    class TimeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A clock or timezone change reruns checkTodayStep at once, so a date change resets
            // the counts without waiting for the next timer tick.
            if (intent != null) {
                if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction()) || Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                    checkTodayStep();
                }
            }
        }
    }
}
