/*
 * Runs queued requests one at a time, using a runnable queue paired with a request-model queue.
 * offer enqueues both and starts the runnable at once when none is active. The started runnable
 * must later call scheduleNext to start the next one. While a runnable is active, the request
 * queue holds one more entry than the runnable queue, because scheduleNext removes only the
 * runnable. Every method synchronizes on the executor.
 */
package com.ss.android.excitingvideo.utils;

import com.ss.android.excitingvideo.model.RequestModel;

import java.util.ArrayDeque;

public class SerialExecutor {

    private ArrayDeque<Runnable> mRunnableArrayDeque = new ArrayDeque<>();
    private ArrayDeque<RequestModel> mRequestModelDeque = new ArrayDeque<>();
    private Runnable mActiveRunnable;

    /**
     * Holds the time of the previous offer, used for the five-second stall check.
     */
    private long mLastOffTime;

    public synchronized RequestModel pollMainRequest() {
        return mRequestModelDeque.poll();
    }

    public synchronized RequestModel poll() {
        mActiveRunnable = mRunnableArrayDeque.poll();
        return mRequestModelDeque.poll();
    }

    public synchronized void scheduleNext() {
        // The runnable runs on the caller's thread while holding this lock. If the queue is empty,
        // mActiveRunnable becomes null, so the next offer starts immediately.
        if ((mActiveRunnable = mRunnableArrayDeque.poll()) != null) {
            mActiveRunnable.run();
        }
    }

    public synchronized void offer(final RequestModel requestModel, final Runnable r) {
        mRequestModelDeque.offer(requestModel);
        mRunnableArrayDeque.offer(r);
        if (mActiveRunnable == null) {
            scheduleNext();
        } else {
            if (mLastOffTime > 0) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - mLastOffTime) > 5 * 1000) {
                    // 距上次提交超过5秒仍有任务在执行时，强制调度下一个
                    if (mActiveRunnable != null) {
                        scheduleNext();
                    }
                }
            }
        }
        mLastOffTime = System.currentTimeMillis();
    }
}
