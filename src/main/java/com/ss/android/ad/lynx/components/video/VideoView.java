/*
 * Hosts an ad video inside a FrameLayout. The constructor inflates the layout, puts a cover image
 * at the bottom and a 48dp play icon over it, and finds the container. It then creates the
 * RoundViewHelper, which brackets every draw pass with its hooks. Callers run initVideo first,
 * which takes the video init service from AdLynxGlobal and sends cover taps to the status
 * listener. Then setVideoData asks that service for a controller built from the JSON and puts the
 * service's cover-or-video layout into the container. The play icon, the accessor and recycle all
 * share that controller, and recycle releases it and clears the field.
 */
package com.ss.android.ad.lynx.components.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.ad.lynx.AdLynxGlobal;
import com.ss.android.ad.lynx.common.error.LynxErrorHandler;
import com.ss.android.ad.lynx.common.round.IRoundView;
import com.ss.android.ad.lynx.common.round.RoundViewHelper;
import com.ss.android.ad.lynx.common.utils.ViewUtils;
import com.ss.android.ad.lynx.common.view.IRecycleView;
import com.ss.android.ad.lynx.components.image.ILynxImageView;
import com.ss.android.ad.utils.DensityUtils;
import com.ss.android.ugc.core.log.OperationContextLogger;
import com.ss.android.ugc.livelite.R;

import java.util.Arrays;

import org.json.JSONObject;

public class VideoView extends FrameLayout implements IRoundView, IRecycleView {
    private JSONObject mSrcJson;

    /**
     * Set by initVideo and used twice: cover taps are reported to it, and the controller is built
     * with it in setVideoData.
     */
    private ILynxVideoStatusListener mVideoStatusListener;
    /**
     * Holds the service's default controller after initVideo, is replaced by the one
     * initController returns in setVideoData, and is null before initVideo or after recycle.
     */
    private ILynxVideoController mVideoController;
    private ILynxImageView mVideoCover;
    private ViewGroup mVideoContainerLayout;
    /**
     * An empty FrameLayout made in initView that only receives the service's float layout in
     * tryGetVideoFloatLayout.
     */
    private FrameLayout mFloatRootView;
    private RoundViewHelper mRoundViewHelper;
    private ILynxVideoInitService mILynxVideoInitService;
    /**
     * Once non-null, tryGetVideoFloatLayout neither fetches nor attaches a float layout again.
     */
    private ViewGroup mVideoFloatLayout;

    /**
     * Corner radii in the order topLeft, topRight, bottomRight, bottomLeft, which matches the
     * four-argument setRadius, so one corner can change while the other three are reapplied.
     */
    private float[] mRadii = new float[]{0.f, 0.f, 0.f, 0.f};

    ILynxVideoController getVideoController() {
        return mVideoController;
    }

    public ILynxImageView getVideoCover() {
        return mVideoCover;
    }

    @Override
    public void recycle() {
        // The guard covers recycle running before initVideo or twice, and nulling the field makes
        // later play-icon taps do nothing.
        if (mVideoController != null) {
            mVideoController.release();
            mVideoController = null;
        }
    }

    private void tryGetVideoFloatLayout() {
        // Needs the service from initVideo; if getFloatLayout returns null the field stays null,
        // so the next setVideoData asks again.
        if (mVideoFloatLayout == null && mILynxVideoInitService != null) {
            this.mVideoFloatLayout = mILynxVideoInitService.getFloatLayout();
            if (mVideoFloatLayout != null) {
                ViewUtils.addView2Parent(mFloatRootView, mVideoFloatLayout,
                        new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void setRadius(float radius) {
        mRoundViewHelper.setRadius(radius);
    }

    @Override
    public void setStroke(float width, int color) {
        mRoundViewHelper.setStroke(width, color);
    }

    @Override
    public void setRadius(float topLeft, float topRight, float bottomRight,
                          float bottomLeft) {
        mRoundViewHelper.setRadius(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Each drawing stage sits between the helper's matching before and after hooks:
        // dispatchDraw around the children, draw around the whole view, onDraw around the view's
        // own content.
        mRoundViewHelper.beforeDispatchDraw(canvas);
        super.dispatchDraw(canvas);
        mRoundViewHelper.afterDispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        mRoundViewHelper.beforeDraw(canvas);
        super.draw(canvas);
        mRoundViewHelper.afterDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRoundViewHelper.beforeOnDraw(canvas);
        super.onDraw(canvas);
        mRoundViewHelper.afterOnDraw(canvas);
    }

    /**
     * 设置视频状态监听频率
     * @param rate 频率
     */
    public void setCallbackRate(int rate) {
        // Only LynxVideoStatusListenerImpl has a rate; with any other listener, or before
        // initVideo, the call is ignored.
        if (mVideoStatusListener != null && mVideoStatusListener instanceof LynxVideoStatusListenerImpl) {
             ((LynxVideoStatusListenerImpl) mVideoStatusListener).setRate(rate);
        }
    }

    /**
     * Registered as both the touch and the click listener of the cover, so that the click can pass
     * on the event where the finger was lifted.
     */
    static class VideoCoverClickListener implements OnClickListener, OnTouchListener {
        private ILynxVideoStatusListener mVideoStatusListener;
        private MotionEvent mPendingEvent;

        public VideoCoverClickListener(ILynxVideoStatusListener listener) {
            mVideoStatusListener = listener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The system may recycle the MotionEvent after dispatch, so a copy is stored and
                // the previous copy is recycled. Copy out any coordinates needed rather than
                // keeping the object long term.
                if (mPendingEvent != null) {
                    mPendingEvent.recycle();
                }
                mPendingEvent = MotionEvent.obtain(event);
            }
            // Returning false leaves the touch unconsumed, so the view's normal click detection
            // still runs and onClick follows.
            return false;
        }

        @Override
        public void onClick(View v) {
            // mPendingEvent is the last stored ACTION_UP copy, or null if no ACTION_UP has been
            // seen before this click.
            if (mVideoStatusListener instanceof LynxVideoStatusListenerImpl) {
                ((LynxVideoStatusListenerImpl) mVideoStatusListener).onVideoTap(v, mPendingEvent);
            }
            OperationContextLogger.onViewClick(v, false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    boolean initVideo(ILynxVideoStatusListener videoStatusListener) {
        mVideoStatusListener = videoStatusListener;
        AdLynxGlobal instance = AdLynxGlobal.getInstance();
        // A new service is created on every call; on false the controller field keeps its old
        // value and setVideoData must not be called.
        mILynxVideoInitService = instance.getLynxVideoInitServiceCreator().create();
        if (mILynxVideoInitService == null) {
            return false;
        }
        this.mVideoController = mILynxVideoInitService.getVideoController();
        // Cover taps are wired only for LynxVideoStatusListenerImpl, because onVideoTap is called
        // only on that type.
        if (mVideoStatusListener instanceof LynxVideoStatusListenerImpl) {
            VideoCoverClickListener clickListener = new VideoCoverClickListener(
                    videoStatusListener);
            ((View) mVideoCover).setOnTouchListener(clickListener);
            ((View) mVideoCover).setOnClickListener(clickListener);
        }
        return true;
    }

    void setVideoData(JSONObject videoData) {
        mSrcJson = videoData;
        // Requires a prior successful initVideo, since the service is used here without a null
        // check.
        this.mVideoController = mILynxVideoInitService.initController(mSrcJson, mVideoStatusListener);
        // The container comes from findViewById in initView; if it is null, the service's layout
        // is never attached.
        if (mVideoContainerLayout != null) {
            mVideoContainerLayout.setVisibility(View.VISIBLE);
            this.mILynxVideoInitService.setContainerLayout(mVideoContainerLayout);
            ViewUtils.addView2Parent(this.mILynxVideoInitService.getCoverOrVideoLayout(), mVideoContainerLayout,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
        }
        tryGetVideoFloatLayout();
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // Inflated children are added first. The cover then goes to index 0 so it draws beneath
        // them, and the play icon at index 1 sits directly above the cover.
        inflate(context, R.layout.i8, this);
        mVideoCover = AdLynxGlobal.createImageView(context);
        // If the created image view is not a View, the problem is reported and the cover stays out
        // of the hierarchy.
        if (mVideoCover instanceof View) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            addView((View)mVideoCover, 0, params);
        } else {
            LynxErrorHandler.safeAssert(null, "video cover is not view");
        }
        AppCompatImageView playIcon = new AppCompatImageView(context);
        playIcon.setImageResource(R.drawable.lw);
        int wh = (int) DensityUtils.dip2Px(context, 48f);
        LayoutParams playIconParams = new LayoutParams(wh, wh);
        playIconParams.gravity = Gravity.CENTER;
        addView(playIcon, 1, playIconParams);
        playIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller is read at tap time, so taps before initVideo or after recycle do
                // nothing.
                ILynxVideoController videoController = getVideoController();
                if (videoController != null) {
                    videoController.play();
                }
                OperationContextLogger.onViewClick(v, false);
            }
        });

        this.mVideoContainerLayout = findViewById(R.id.a2m);
        this.mFloatRootView = new FrameLayout(getContext());
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // initView runs before mRoundViewHelper exists, so the radius and draw methods depend on
        // construction having finished.
        super(context, attrs, defStyleAttr);
        initView(context);
        mRoundViewHelper = new RoundViewHelper(this, attrs, defStyleAttr, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRoundViewHelper.onSizeChanged(w, h, oldw, oldh);
    }

    void setRadius(int index, float radius) {
        // A negative index sets every corner, e.g. setRadius(-1, 8f) gives {8,8,8,8} and uses the
        // single-radius call. An index from 0 to 3 changes one corner, e.g. index 2 with 6f on
        // {0,0,0,0} gives {0,0,6,0}, a bottom-right radius of 6. Any index above 3 is ignored.
        if (index < 0) {
            Arrays.fill(mRadii, radius);
            setRadius(radius);
        } else if (index <= 3) {
            mRadii[index] = radius;
            setRadius(mRadii[0], mRadii[1], mRadii[2], mRadii[3]);
        }
    }
}
