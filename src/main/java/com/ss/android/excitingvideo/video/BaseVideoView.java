package com.ss.android.excitingvideo.video;

import android.content.Context;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * The exciting-video SDK's video surface: a TextureView centred in a frame and sized to the
 * video's aspect ratio once {@link #setSize} gives the video's width and height.
 */
public class BaseVideoView extends FrameLayout {

    private final TextureView mTextureView;

    private int mVideoWidth;

    private int mVideoHeight;

    public BaseVideoView(Context context) {
        super(context);
        mTextureView = new TextureView(context);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Video size in pixels; 0 for either keeps the surface filling the view. */
    public void setSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        LayoutParams lp = (LayoutParams) mTextureView.getLayoutParams();
        if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
            // Fit inside the view: the side that would overflow is scaled down.
            if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                lp.width = width;
                lp.height = (int) ((long) width * mVideoHeight / mVideoWidth);
            } else {
                lp.height = height;
                lp.width = (int) ((long) height * mVideoWidth / mVideoHeight);
            }
        } else {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
