package com.ss.android.excitingvideo.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * The ad's action button in the exciting-video screen: a label that, while an app downloads,
 * fills from the left with the download's percent.
 */
public class DownloadProgressView extends TextView {

    public enum Status {
        IDLE, DOWNLOADING, FINISH
    }

    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Status mStatus = Status.IDLE;

    private int mProgress;

    public DownloadProgressView(Context context) {
        super(context);
        mProgressPaint.setColor(Color.parseColor("#4D000000"));
    }

    public void setStatus(Status status) {
        mStatus = status;
        invalidate();
    }

    /** Percent, clamped to 0..100. */
    public void setProgressInt(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStatus == Status.DOWNLOADING && mProgress > 0) {
            canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mProgressPaint);
        }
        super.onDraw(canvas);
    }
}
