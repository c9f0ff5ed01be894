/*
 * Plays a rewarded video ad in a support Fragment whose whole layout is built in code: a centered
 * video view, a mute toggle, a countdown close button, and a bottom card with an optional avatar,
 * a title, a description and an action button. onCreate reads the ad and a state listener from the
 * InnerVideoAd singleton. onCreateView builds the views and the VideoController. onViewCreated
 * fetches the remaining listeners and calls bindData, which starts playback. Callbacks from the
 * VideoStatusListener update shared state (hasPlayed, hasComplete, mPlayCurrentPosition in whole
 * seconds) and send tracking events. At the end they play a mask animation that turns the card
 * into a full end screen. Every close path goes through closeAd, whose destroy step reports the
 * result once and clears the singleton's listeners.
 */
package com.ss.android.excitingvideo.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.excitingvideo.ExcitingVideoListener;
import com.ss.android.excitingvideo.IDownloadStatus;
import com.ss.android.excitingvideo.IImageLoadFactory;
import com.ss.android.excitingvideo.IImageLoadListener;
import com.ss.android.excitingvideo.ImageLoadCallback;
import com.ss.android.excitingvideo.model.AdDownloadInfo;
import com.ss.android.excitingvideo.model.DialogInfo;
import com.ss.android.excitingvideo.model.ExcitingDownloadAdEventModel;
import com.ss.android.excitingvideo.model.VideoAd;
import com.ss.android.excitingvideo.track.TrackerManager;
import com.ss.android.excitingvideo.utils.ToolUtils;
import com.ss.android.excitingvideo.utils.UIUtils;
import com.ss.android.excitingvideo.video.BaseVideoView;
import com.ss.android.excitingvideo.video.ICustomizeMaskListener;
import com.ss.android.excitingvideo.video.IMaskClickListener;
import com.ss.android.excitingvideo.video.VideoController;
import com.ss.android.excitingvideo.video.VideoStatusListener;
import com.ss.android.ugc.livelite.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment implements OnTouchListener so that its root view swallows touches.
 * IExcitingFragmentOperation lets other code close the ad from outside. IFragmentBack lets the
 * host route back presses here, so the fragment can either close the ad or interrupt it with the
 * confirmation dialog.
 */
public class ExcitingVideoNativeFragment extends Fragment
    implements View.OnTouchListener, IExcitingFragmentOperation, IFragmentBack {
    public Activity mActivity;
    public VideoAd mVideoAd;
    public ExcitingVideoListener mVideoListener;
    private ExcitingVideoStateListener mVideoStateListener;
    /**
     * This listener is passed to a custom dialog implementation in showAlertDialog. Its two
     * callbacks go to the same clickClose and clickContinue methods that the built-in dialog's
     * buttons use, so both kinds of dialog report the same "confirm" and "cancel" events.
     */
    private IAlertDialogListener mAlertDialogListener = new IAlertDialogListener() {
        @Override
        public void onClose() {
            clickClose();
        }

        @Override
        public void onContinue() {
            clickContinue();
        }
    };
    public ICustomizeMaskListener mCustomizeMaskListener;
    public RelativeLayout mRootView;
    private BaseVideoView mVideoView;
    public VideoController mVideoController;
    public RelativeLayout mBottomLayout;
    public DownloadProgressView mClickBtn;
    public TextView mCloseAdView;
    public ImageView mMuteView;
    public View mBackgroundView;
    public View mAvatarView;
    public RelativeLayout mCustomMaskLayout;
    /**
     * isMute is seeded from the ad in bindData, flipped by the mute view, and pushed to the
     * controller again on every onPlay. A user's choice therefore survives a pause and resume.
     */
    public boolean isMute;
    /**
     * hasPlayed becomes true on the first onPlay and hasComplete on onComplete. Together with
     * mPlayCurrentPosition they form the reward condition checked by onBackPressed and the close
     * button.
     */
    public boolean hasPlayed;
    public boolean hasComplete;
    /**
     * Holds whole seconds, not milliseconds: onPlayProgress stores currentPosition / 1000, so a
     * tick at 12,750 ms stores 12.
     */
    public int mPlayCurrentPosition;
    public AlertDialog mAlertDialog;
    private TextView mTitleView;
    private TextView mDescView;
    private LinearLayout mTitleDescView;
    private TextView mAlertTitleTextView;
    /**
     * Guards destroy so it runs once, even though both closeAd and onDestroy call it.
     */
    private boolean mIsDestroy;
    /**
     * Ensures the inspire listener's onInspire fires at most once per fragment, whether it is
     * triggered by progress or by completion.
     */
    private boolean mHasInspire;
    private boolean mIsJumpWeb;
    private boolean mHasSentEffectivePlay;
    private RelativeLayout mDialogLayout;
    private IImageLoadListener mImageLoad;
    private IImageLoadFactory mImageLoadFactory;
    private ExcitingDownloadAdEventModel mDownloadEvent;
    /**
     * Set only when an image load factory exists. It is passed as both the width and the height
     * when the avatar image is requested in bindData.
     */
    private int mAvatarSize;
    private IFragmentCloseListener mFragmentClose;
    /**
     * Bound in onResume and unbound in onPause, for "app" type ads only. Each callback rewrites
     * the button label and progress state. Every callback checks mClickBtn for null first, because
     * download events can arrive when the view is not built.
     */
    private IDownloadStatus mDownloadStatus = new IDownloadStatus() {

        @Override
        public void onDownloadStart() {
            if (mClickBtn != null) {
                mClickBtn.setText("下载应用");
                mClickBtn.setStatus(DownloadProgressView.Status.IDLE);
            }
        }

        @Override
        public void onIdle() {
            if (mClickBtn != null) {
                mClickBtn.setText("下载应用");
                mClickBtn.setStatus(DownloadProgressView.Status.IDLE);
            }
        }

        @Override
        public void onFail(AdDownloadInfo adDownloadInfo) {
            if (mClickBtn != null) {
                mClickBtn.setText("重新下载");
                mClickBtn.setStatus(DownloadProgressView.Status.IDLE);
                // Adds the leading icon back once a download fails. setTextViewDrawable does this
                // only after the end mask has been shown, so before that the button stays text
                // only.
                setTextViewDrawable(mClickBtn);
            }
        }

        @Override
        public void onFinish(AdDownloadInfo adDownloadInfo) {
            if (mClickBtn != null) {
                clearTextViewDrawable(mClickBtn);
                mClickBtn.setText("立即安装");
                mClickBtn.setStatus(DownloadProgressView.Status.FINISH);
            }
        }

        @Override
        public void onInstalled(AdDownloadInfo adDownloadInfo) {
            if (mClickBtn != null) {
                clearTextViewDrawable(mClickBtn);
                mClickBtn.setText("立即打开");
                mClickBtn.setStatus(DownloadProgressView.Status.FINISH);
            }
        }

        @Override
        public void onDownloading(AdDownloadInfo adDownloadInfo) {
            if (mClickBtn != null) {
                // Reports 0 percent when the info is missing or the total is 0, which avoids
                // dividing by zero. Otherwise the current bytes are multiplied by 100 before the
                // division. For example, 3,500,000 of 10,000,000 bytes gives 35.
                int progress = 0;
                if (adDownloadInfo != null && adDownloadInfo.getTotalBytes() != 0) {
                    progress = (int) (adDownloadInfo.getCurrBytes() * 100 / adDownloadInfo
                        .getTotalBytes());
                }
                // The icon and padding are removed so that the changing percentage label stays
                // centered in the button.
                clearTextViewDrawable(mClickBtn);
                mClickBtn.setText(progress + "%");
                mClickBtn.setStatus(DownloadProgressView.Status.DOWNLOADING);
                mClickBtn.setProgressInt(progress);
            }
        }

        @Override
        public void onPause(AdDownloadInfo adDownloadInfo) {
            if (mClickBtn != null) {
                int progress = 0;
                if (adDownloadInfo != null && adDownloadInfo.getTotalBytes() != 0) {
                    progress = (int) (adDownloadInfo.getCurrBytes() * 100 / adDownloadInfo
                        .getTotalBytes());
                }
                // A paused download keeps the DOWNLOADING status and the frozen progress bar, but
                // shows the resume label and the icon instead of a percentage.
                mClickBtn.setText("继续下载");
                mClickBtn.setStatus(DownloadProgressView.Status.DOWNLOADING);
                mClickBtn.setProgressInt(progress);
                setTextViewDrawable(mClickBtn);
            }
        }
    };
    /**
     * Registered on the VideoController in onCreateView and set to null in onDestroy. Every
     * playback event drives tracking, the close-button countdown, the reward and the end screen
     * from here.
     */
    private VideoStatusListener mVideoStatusListener = new VideoStatusListener() {
        @Override
        public void onPlay() {
            // The stored mute state is applied again on every play start. The mute toggle stays
            // invisible until playback first begins.
            mVideoController.setMute(isMute);
            mMuteView.setVisibility(View.VISIBLE);
            // The play tracker and the "play" ad event are sent only on the first onPlay. Later
            // resumes set nothing because hasPlayed is already true.
            if (!hasPlayed && mVideoAd != null) {
                hasPlayed = true;
                if (!mVideoAd.getPlayTrackUrl().isEmpty()) {
                    TrackerManager.sendPlay(mVideoAd, mVideoAd.getPlayTrackUrl(), true);
                }
                InnerVideoAd.inst().onAdEvent(mActivity, "landing_ad", "play", mVideoAd.getId(),
                    "video", mVideoAd.getLogExtra());
            }
            // If playback starts while the confirmation dialog is up, for example after a resume,
            // the video is paused again so it does not keep running behind the dialog.
            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                mVideoController.pause();
            }
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onComplete() {
            // Makes the close button visible at the end even if the show-close second was skipped
            // by a seek.
            showCloseView(getContext().getResources().getString(R.string.yf));
            hasComplete = true;

            if (!mVideoAd.getPlayOverTrackUrl().isEmpty()) {
                TrackerManager.sendPlayOver(mVideoAd, mVideoAd.getPlayOverTrackUrl(), true);
            }

            // In the play_over payload, duration and video_length both come from the last whole
            // second seen, times 1000. A last tick at 15 s gives 15000 for both, and percent is
            // fixed at 100. A JSONException is swallowed, so the event is still sent with whatever
            // keys were already put.
            JSONObject json = new JSONObject();
            try {
                json.put("refer", "video");
                json.put("duration", mPlayCurrentPosition * 1000);
                json.put("video_length", mPlayCurrentPosition * 1000);
                json.put("percent", 100);
                json.put("log_extra", mVideoAd.getLogExtra());
                json.put("is_ad_event", 1);
            } catch (JSONException e) {

            }
            // The state listener is told first, then the play_over event is sent.
            // notifyInspire(true) then grants the reward regardless of the inspire time.
            onVideoPlayComplete();
            InnerVideoAd.inst()
                .onAdEvent(mActivity, "landing_ad", "play_over", mVideoAd.getId(), json);
            notifyInspire(true);
            // The built-in mask animation is preferred when the ad enables it. Otherwise a custom
            // mask is used when the ad requests one and a listener is set. Its full-screen overlay
            // layout is created once and reused. When neither applies, nothing else happens at
            // completion.
            if (canShowMaskAnimation()) {
                showCompleteAnimation();
            } else if (isCustomizeMaskAnimation() && mCustomizeMaskListener != null) {
                if (mCustomMaskLayout == null) {
                    mCustomMaskLayout = new RelativeLayout(mActivity);
                    mRootView.addView(mCustomMaskLayout, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                }
                // Clicks inside the custom mask are reported through reportMaskEvent with the
                // event type's refer value. A null event type is ignored.
                mCustomizeMaskListener.customizeMaskView(mActivity, mCustomMaskLayout, mVideoAd,
                    new IMaskClickListener() {
                        @Override
                        public void onClick(ICustomizeMaskListener.EventType eventType) {
                            if (eventType != null) {
                                reportMaskEvent(eventType.getRefer());
                            }
                        }
                    });
                mCustomizeMaskListener.showMaskViewAnimation();
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "background_ad", "othershow", mVideoAd.getId(), null,
                        mVideoAd.getLogExtra());
            }
        }

        @Override
        public void onPlayProgress(int currentPosition, int totalDuration) {
            // Milliseconds are converted to whole seconds. Every comparison below uses seconds.
            int time = currentPosition / 1000;
            // The effective-play tracker fires when the whole seconds played equal
            // getEffectivePlayTime. Ticks can fire several times within a second, so
            // mHasSentEffectivePlay keeps it to one send. A second skipped by a seek never fires it.
            if (!mHasSentEffectivePlay && mVideoAd != null
                && time == mVideoAd.getEffectivePlayTime() && !mVideoAd
                .getEffectPlayTrackUrl().isEmpty()) {
                mHasSentEffectivePlay = true;
                TrackerManager.sendPlayEffective(mVideoAd, mVideoAd.getEffectPlayTrackUrl(), true);
            }
            // Uses equality on whole seconds, so the close button appears on the first tick inside
            // that second. If a seek jumps past it, only onComplete will show the button.
            if (time == mVideoAd.getShowCloseSeconds()) {
                mCloseAdView.setVisibility(View.VISIBLE);
            }
            // The position is stored before notifyInspire and setCloseViewText because both read
            // mPlayCurrentPosition. Each tick can therefore grant the reward and update the
            // countdown label.
            mPlayCurrentPosition = time;
            notifyInspire(false);
            setCloseViewText();
        }

        @Override
        public void onError(int errorCode, String msg) {
            // An error after playback has started is reported as play_break with percent = seconds
            // played / ad duration × 100, truncated; 10 s of a 30 s ad gives 33. An error before
            // the first play goes to collectPlayErrorMsg as load_failed. Both branches pass error
            // code 6 to the video listener.
            if (hasPlayed && mVideoAd != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("refer", "video");
                    json.put("duration", mPlayCurrentPosition * 1000);
                    int totalDuration = mVideoAd.getDuration();
                    json.put("video_length", mVideoAd.getDuration() * 1000);
                    json.put("percent",
                        (int) (mPlayCurrentPosition * 1.0 / totalDuration * 100.0));
                    json.put("log_extra", mVideoAd.getLogExtra());
                    json.put("is_ad_event", 1);
                } catch (JSONException e) {

                }
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "landing_ad", "play_break", mVideoAd.getId(), json);
                if (null != mVideoListener) {
                    mVideoListener.onError(6,
                        String.format("视频播放错误, errorCode = %d, errorMsg = %s", errorCode, msg));
                }
            } else {
                if (null != mVideoListener) {
                    mVideoListener.onError(6,
                        String.format("视频播放错误, errorCode = %d, errorMsg = %s", errorCode, msg));
                }
                collectPlayErrorMsg(errorCode, msg);
            }
        }
    };
    public boolean mHasShowMask;

    /**
     * An empty hook that closeAd calls first, before destroy. Subclasses can override it because
     * it is protected.
     */
    protected void close() {

    }

    /**
     * This fragment is passed to the state listener from clickCloseButton and onVideoPlayComplete.
     * This method gives such callers the same close path as closeAd.
     */
    @Override
    public void closeCurrentAd() {
        closeAd();
    }

    public DownloadProgressView getDownloadProgressView() {
        return mClickBtn;
    }

    private boolean isVideoPlayHorizontal() {
        return mVideoAd.isHorizonVideo();
    }

    public boolean canShowMaskAnimation() {
        return mVideoAd.isShowMask();
    }

    /**
     * A cubic Bezier curve with control points (0.15, 0.12) and (0, 1). It starts quickly and
     * settles slowly, and is shared by the end-screen animators.
     */
    private TimeInterpolator getCustomInterpolator() {
        return PathInterpolatorCompat.create(0.15f, 0.12f, 0.f, 1.f);
    }

    private boolean isDialogShowing() {
        return mAlertDialog != null && mAlertDialog.isShowing();
    }

    /**
     * The order is fixed: the subclass hook, then destroy, which reports the outcome and clears
     * the singleton listeners, then removal of the fragment. Without a close listener the fragment
     * is not removed, even though reporting has happened.
     */
    public void closeAd() {
        close();
        destroy();
        if (mFragmentClose != null) {
            mFragmentClose.closeFragment();
        }
    }


    public boolean isCustomizeMaskAnimation() {
        return mVideoAd != null && mVideoAd.isCustomizeMask();
    }

    /**
     * Used instead of closeAd once the reward condition holds and a state listener exists. The
     * listener receives the ad id, inspire time, played and completed flags, and this fragment,
     * and decides how to close.
     */
    public void clickCloseButton() {
        if (mVideoStateListener != null) {
            mVideoStateListener.onClickCloseButton(mVideoAd.getId(), mVideoAd.getInspireTime(),
                hasPlayed, hasComplete, this);
        }
    }

    /**
     * The video view is hidden while the fragment is stopped. onResume makes it visible again
     * before resuming playback.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mVideoView.getVisibility() == View.VISIBLE) {
            mVideoView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes the last whole second seen as the played position, along with the ad's inspire time
     * and duration.
     */
    public void onVideoPlayComplete() {
        if (mVideoStateListener != null) {
            mVideoStateListener.onComplete(mVideoAd.getId(), mVideoAd.getInspireTime(),
                mVideoAd.getDuration(), mPlayCurrentPosition, ExcitingVideoNativeFragment.this);
        }
    }

    /**
     * Expands the video view from its current bounds to the full screen width, keeping its current
     * height and anchoring it at the top left. It runs only for horizontal videos, alongside the
     * banner growing beneath it.
     */
    private Animator createVideoViewAnimation() {
        int screenWidth = UIUtils.getScreenWidth(getContext());
        int screenHeight = mVideoView.getHeight();
        int left = 0;
        int top = 0;
        int right = screenWidth;
        int bottom = screenHeight;
        Animator videoViewAnimator =
            createPropertyValuesAnimator(mVideoView, left, top, right, bottom);
        videoViewAnimator.setDuration(500);
        videoViewAnimator.setInterpolator(getCustomInterpolator());
        return videoViewAnimator;
    }

    /**
     * Shared by the custom dialog's close callback. The dim view is hidden and the dialog
     * dismissed before the fragment is closed, then "confirm" is reported.
     */
    public void clickClose() {
        mBackgroundView.setVisibility(View.GONE);
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        closeAd();
        InnerVideoAd.inst()
            .onAdEvent(mActivity, "landing_ad", "otherclick", mVideoAd.getId(), "confirm",
                mVideoAd.getLogExtra());
    }

    /**
     * Hides the dim view, dismisses the dialog, resumes the paused video and reports "cancel". It
     * is reached from the continue button, the top-right close icon of the built-in dialog, and
     * the custom dialog's continue callback.
     */
    public void clickContinue() {
        mBackgroundView.setVisibility(View.GONE);
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        mVideoController.resume();
        InnerVideoAd.inst()
            .onAdEvent(mActivity, "landing_ad", "otherclick", mVideoAd.getId(), "cancel",
                mVideoAd.getLogExtra());
    }

    /**
     * destroy is guarded by mIsDestroy, so calling it here after closeAd adds no second report.
     * The controller is released, any open dialog is dismissed, and the listener and view
     * references are set to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
        mVideoController.release();
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;
        mVideoStatusListener = null;
        mAvatarView = null;
    }

    /**
     * Pauses playback and unbinds download status for app ads. This pairs with the bind in
     * onResume, so the button receives no updates while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        mVideoController.pause();
        if (mVideoAd != null) {
            if (InnerVideoAd.inst().getDownload() != null && mVideoAd.getType
                ().equals("app")) {
                InnerVideoAd.inst().getDownload().unbind(mActivity, mVideoAd.getDownloadUrl(), mVideoAd);
            }
        }
    }

    /**
     * Builds the countdown as inspireTime − seconds played. With an inspire time of 15 s and 9 s
     * played, the label shows 6 s remaining. At 15 s or later the plain label is used. Nothing is
     * written once the video is complete, so the label set by showCloseView stays.
     */
    public void setCloseViewText() {
        if (!mVideoController.isVideoComplete() && mVideoAd != null) {
            int leftTime = mVideoAd.getInspireTime() - mPlayCurrentPosition;
            String text;
            if (leftTime > 0) {
                text = "关闭广告 " + leftTime + "s";
            } else {
                text = "关闭广告";
            }
            mCloseAdView.setText(text);
        }
    }

    /**
     * The 30dp container, not the 12dp icon, carries the click listener, so the whole 30dp square
     * is the touch target. A tap continues playback rather than closing the ad.
     */
    private View buildAlertCloseView() {
        RelativeLayout closeContainer = new RelativeLayout(mActivity);
        int containerSize = (int) UIUtils.dip2Px(mActivity, 30);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams
            (containerSize, containerSize);
        containerParams.rightMargin = (int) UIUtils.dip2Px(mActivity, 8);
        containerParams.topMargin = (int) UIUtils.dip2Px(mActivity, 8);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeContainer.setLayoutParams(containerParams);

        ImageView closeView = new ImageView(mActivity);
        closeView.setId(R.id.u);
        closeView.setScaleType(ImageView.ScaleType.FIT_XY);
        closeView.setImageResource(R.drawable.n7);
        int closeSize = (int) UIUtils.dip2Px(mActivity, 12);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize,
            closeSize);
        closeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        closeView.setLayoutParams(closeParams);
        closeContainer.addView(closeView);
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickContinue();
            }
        });
        return closeContainer;
    }

    /**
     * Grows the bottom card from its current bounds to the full screen width, from `top` down to
     * the real screen height. `top` is the video's height for horizontal videos and a fixed 211dp
     * otherwise. When the growth ends, the card switches to its end-screen background.
     */
    private Animator createBannerAnimation() {
        int screenWidth = UIUtils.getScreenWidth(getContext());
        int screenHeight = UIUtils.getRealScreenSizeHeight(getContext());
        int left = 0;
        int top = 0;
        if (isVideoPlayHorizontal()) {
            top = mVideoView.getHeight();
        } else {
            top = (int) UIUtils.dip2Px(mActivity, 211);
        }
        final int right = screenWidth;
        final int bottom = screenHeight;
        Animator animator =
            createPropertyValuesAnimator(mBottomLayout, left, top, right, bottom);
        animator.setDuration(500);
        animator.setInterpolator(getCustomInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBottomLayout.setBackgroundResource(R.drawable.gx);
            }
        });
        return animator;
    }

    /**
     * Fades the title block and the button out together over 100 ms. When that ends it starts the
     * fade-in, so the content disappears before relayoutView moves it.
     */
    private Animator createViewFadeOutAnimation() {
        ObjectAnimator titleDescAnimation =
            ObjectAnimator.ofFloat(mTitleDescView, "alpha", 1.0f, 0f);
        ObjectAnimator clickBtnAnimator = ObjectAnimator.ofFloat(mClickBtn, "alpha", 1.0f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Animator animator = createViewFadeInAnimation();
                animator.start();
            }
        });
        animatorSet.playTogether(titleDescAnimation, clickBtnAnimator);
        return animatorSet;
    }

    /**
     * Fades the content back in over 300 ms after a 100 ms delay. Each alpha frame of the button
     * calls relayoutView while the activity is alive. relayoutView writes the same fixed values
     * each time, so repeated calls leave the same layout.
     */
    public Animator createViewFadeInAnimation() {
        ObjectAnimator titleDescAnimation =
            ObjectAnimator.ofFloat(mTitleDescView, "alpha", 0f, 1.0f);
        ObjectAnimator clickBtnAnimator = ObjectAnimator.ofFloat(mClickBtn, "alpha", 0f, 1.0f);

        titleDescAnimation.setInterpolator(new LinearInterpolator());
        clickBtnAnimator.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        clickBtnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    relayoutView();
                }
            }
        });
        animatorSet.setDuration(300);
        animatorSet.playTogether(titleDescAnimation, clickBtnAnimator);
        animatorSet.setStartDelay(100);
        return animatorSet;
    }


    /**
     * @return true: the back press is consumed, false: else
     */
    @Override
    public boolean onBackPressed() {
        // The reward condition is: playback has started, and either the video completed or at
        // least inspireTime seconds have played. With an inspire time of 15, back at 15 s closes
        // the ad (or defers to the state listener), while back at 14 s shows the dialog. false is
        // returned only when mVideoAd is null and the first condition is false, which leaves the
        // back press to the host.
        boolean backPressConsumed = false;
        if (hasPlayed && (hasComplete
            || mPlayCurrentPosition >= mVideoAd.getInspireTime())) {
            //激励时间之后可以激励用户
            if (isInterceptCloseOperation()) {
                clickCloseButton();
            } else {
                closeAd();
            }
            InnerVideoAd.inst().onAdEvent(mActivity, "landing_ad", "close",
                mVideoAd.getId(), "video", mVideoAd.getLogExtra());
            backPressConsumed = true;
        } else if (mVideoAd != null) {
            //激励时间之前弹对话框，执行了对话框操作之后再执行关闭广告或者继续播放
            showAlertDialog();
            InnerVideoAd.inst().onAdEvent(mActivity, "landing_ad", "close",
                mVideoAd.getId(), "video", mVideoAd.getLogExtra());
            backPressConsumed = true;
        }
        return backPressConsumed;
    }

    /**
     * Playback resumes only when no dialog is open, so returning to the app with the dialog up
     * keeps the video paused until the user chooses. For app ads the download status is bound
     * again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mVideoView.getVisibility() == View.INVISIBLE){
            mVideoView.setVisibility(View.VISIBLE);
        }
        if (!isDialogShowing()) {
            mVideoController.resume();
        }
        if (mVideoAd != null) {
            if (InnerVideoAd.inst().getDownload() != null && mVideoAd.getType
                ().equals("app")) {
                InnerVideoAd.inst().getDownload().bind(mActivity, mVideoAd.getId(), mVideoAd.getDownloadUrl(),
                    mDownloadStatus, mVideoAd);
            }
        }
    }

    /**
     * mHasShowMask is set first because it switches click tags to "background_ad" and enables the
     * button icon in setTextViewDrawable. Clicks are disabled during the 500 ms animation and
     * re-enabled at the end, when the card "othershow" event is sent.
     */
    public void showCompleteAnimation() {
        mHasShowMask = true;
        mBottomLayout.setClickable(false);
        mClickBtn.setClickable(false);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(getCustomInterpolator());
        Animator maskAnimator = createBannerAnimation();
        Animator videoAnimator = createVideoViewAnimation();
        Animator avatarAnimator = createAvatarAnimation();
        Animator descAnimator = createViewFadeOutAnimation();
        if (isVideoPlayHorizontal()) {
            animatorSet.playTogether(videoAnimator, maskAnimator, avatarAnimator, descAnimator);
        } else {
            animatorSet.playTogether(maskAnimator, avatarAnimator, descAnimator);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBottomLayout.setClickable(true);
                mClickBtn.setClickable(true);
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "background_ad", "othershow", mVideoAd.getId(),
                        "card", mVideoAd.getLogExtra());
            }
        });

        animatorSet.start();
    }

    /**
     * Scales the avatar from 56dp to 100dp (factor 100/56, about 1.786) and moves it toward the
     * horizontal center, 91dp from the top. At density 3 on a 1080 px screen: large size is 300
     * px, left padding is (1080 − 300) / 2 = 390, translationX is 390 + 36 = 426, and translationY
     * is 273 − 36 = 237.
     */
    private Animator createAvatarAnimation() {
        int avatarSizeSmall = (int) UIUtils.dip2Px(mActivity, 56);
        int avatarSizeLarge = (int) UIUtils.dip2Px(mActivity, 100);
        float scale = (float) avatarSizeLarge / avatarSizeSmall;
        float zoomInAvatarPaddingLeft =
            (UIUtils.getScreenWidth(getContext()) - avatarSizeLarge) / 2;
        float zoomInAvatarPaddingTop = (int) UIUtils.dip2Px(mActivity, 91);
        float translationX = zoomInAvatarPaddingLeft + UIUtils.dip2Px(mActivity, 12);
        float translationY = zoomInAvatarPaddingTop - UIUtils.dip2Px(mActivity, 12);
        ObjectAnimator animatorX =
            ObjectAnimator.ofFloat(mAvatarView, "translationX", translationX);
        ObjectAnimator animatorY =
            ObjectAnimator.ofFloat(mAvatarView, "translationY", translationY);
        ObjectAnimator animatorZoomInX =
            ObjectAnimator.ofFloat(mAvatarView, "scaleX", 1.0f, scale);
        ObjectAnimator animatorZoomInY =
            ObjectAnimator.ofFloat(mAvatarView, "scaleY", 1.0f, scale);
        // Each frame adds ALIGN_PARENT_TOP to the avatar's params. This replaces its
        // vertical-center placement with a top anchor, from which translationY is applied.
        animatorZoomInX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mAvatarView != null) {
                    RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) mAvatarView.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                }
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.setInterpolator(getCustomInterpolator());
        animatorSet.setDuration(500);
        animatorSet.playTogether(animatorX, animatorY, animatorZoomInX, animatorZoomInY);

        return animatorSet;
    }

    /**
     * Rearranges the card into the end-screen layout. The title block is centered with 48dp sides,
     * 207dp from the top and below the avatar (R.id.r). A value of 0 in addRule removes the side
     * rules that initView set. The button is resized to 208×48dp and centered below the title
     * block (R.id.t). setTextViewDrawable then adds the icon, because mHasShowMask is already
     * true.
     */
    public void relayoutView() {
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) mTitleDescView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.topMargin = (int) UIUtils.dip2Px(mActivity, 207);
        params.rightMargin = (int) UIUtils.dip2Px(mActivity, 48);
        params.leftMargin = (int) UIUtils.dip2Px(mActivity, 48);
        params.addRule(RelativeLayout.BELOW, R.id.r);
        params.addRule(RelativeLayout.RIGHT_OF, 0);
        params.addRule(RelativeLayout.LEFT_OF, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

        LinearLayout.LayoutParams titleLayoutParams =
            (LinearLayout.LayoutParams) mTitleView.getLayoutParams();
        titleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        mDescView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mDescView.setTextColor(Color.parseColor("#666666"));
        mDescView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams descViewLayoutParams =
            (LinearLayout.LayoutParams) mDescView.getLayoutParams();
        descViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        descViewLayoutParams.topMargin = (int) UIUtils.dip2Px(mActivity, 8);

        mClickBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        RelativeLayout.LayoutParams btnParams =
            (RelativeLayout.LayoutParams) mClickBtn.getLayoutParams();
        mClickBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        btnParams.width = (int) UIUtils.dip2Px(mActivity, 208);
        btnParams.height = (int) UIUtils.dip2Px(mActivity, 48);
        btnParams.topMargin = (int) UIUtils.dip2Px(mActivity, 28);
        btnParams.leftMargin = (int) UIUtils.dip2Px(mActivity, 12);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        btnParams.addRule(RelativeLayout.BELOW, R.id.t);
        btnParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setTextViewDrawable(mClickBtn);
    }

    /**
     * Pauses playback first, then picks one dialog source. A custom dialog listener gets an empty
     * AlertDialog to fill. Otherwise a dialog-info listener supplies the texts and bitmap for the
     * built-in layout; if it returns null, no dialog is shown and the video stays paused.
     * Otherwise the built-in layout is used with a resource bitmap.
     */
    public void showAlertDialog() {
        mVideoController.pause();
        int leftTime = mVideoAd.getInspireTime() - mPlayCurrentPosition;
        if (InnerVideoAd.inst().getCustomDialogListener() != null) {
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog.Builder(mActivity).create();
            }
            mAlertDialog.show();
            InnerVideoAd.inst().getCustomDialogListener()
                .show(leftTime, mVideoAd.getQuitText(), mAlertDialog, mAlertDialogListener);
        } else if (InnerVideoAd.inst().getDialogInfoListener() != null) {
            DialogInfo dialogInfo = InnerVideoAd.inst().getDialogInfoListener()
                .getCustomDialogInfo(leftTime, mVideoAd.getQuitText());

            if (dialogInfo != null) {
                createAlertDialogAndShow(dialogInfo.getBitmap(), dialogInfo.getTitle(),
                    dialogInfo.getContinueText(), dialogInfo.getCloseText());
            }
        } else {
            createAlertDialogAndShow(
                BitmapFactory.decodeResource(getResources(), R.drawable.n2),
                null, null, null);
        }
    }

    /**
     * A missing ad finishes the host activity instead of building the screen. Otherwise playback
     * starts with the portrait flag, the texts are filled in, the button label is chosen, the
     * avatar is loaded, and the show events are sent.
     */
    private void bindData() {
        if (mVideoAd == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        isMute = mVideoAd.isMute();
        if (isMute) {
            mMuteView.setImageResource(R.drawable.n0);
        }
        mVideoView.setSize(mVideoAd.getWidth(), mVideoAd.getHeight());
        mVideoController.play(mVideoAd.getVideoId(), !isVideoPlayHorizontal());
        mTitleView.setText(mVideoAd.getSource());
        if (TextUtils.isEmpty(mVideoAd.getTitle())) {
            mDescView.setVisibility(View.GONE);
        } else {
            mDescView.setText(mVideoAd.getTitle());
        }
        setCloseViewText();
        // For app ads the label depends on install state: an installed package gets the open
        // label, a finished download gets the install label, and anything else gets the ad's own
        // button text.
        if ("app".equals(mVideoAd.getType())) {
            if (ToolUtils.isInstalledApp(mActivity, mVideoAd.getPackageName())) {
                mClickBtn.setText("立即打开");
            } else if (InnerVideoAd.inst().getDownload() != null && InnerVideoAd.inst().getDownload()
                    .isDownloaded(mActivity, mVideoAd.getDownloadUrl())){
                mClickBtn.setText("立即安装");
            } else {
                mClickBtn.setText(mVideoAd.getButtonText());
            }
        } else {
            mClickBtn.setText(mVideoAd.getButtonText());
        }
        // The avatar is hidden when the URL is empty or the image load fails. Without an image
        // loader it is never created, so nothing is requested.
        if(TextUtils.isEmpty(mVideoAd.getAvatarUrl())) {
            if(mAvatarView != null) {
                mAvatarView.setVisibility(View.GONE);
            }
        }else {
            if (mImageLoad != null) {
                mImageLoad.setUrl(mActivity, mVideoAd.getAvatarUrl(), mAvatarSize, mAvatarSize,
                    new ImageLoadCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {
                            if (mAvatarView != null) {
                                mAvatarView.setVisibility(View.GONE);
                            }
                        }
                    });
            }
        }
        // The show tracker and both show events are sent each time bindData runs, which is once
        // per onViewCreated.
        if (!mVideoAd.getTrackUrl().isEmpty()) {
            TrackerManager.sendShow(mVideoAd, mVideoAd.getTrackUrl(), true);
        }
        InnerVideoAd.inst()
            .onAdEvent(mActivity, "landing_ad", "othershow", mVideoAd.getId(), "card",
                mVideoAd.getLogExtra());
        InnerVideoAd.inst().onAdEvent(mActivity, "landing_ad", "show", mVideoAd.getId(),
            "video", mVideoAd.getLogExtra());
    }

    /**
     * Runs once, after the ad exists. A full completion reports the ad duration as the watched
     * time and sends receive_award. Otherwise it reports the controller's position, sends
     * receive_award only when that position reaches the inspire time, and sends play_break with
     * percent = seconds played / ad duration × 100; 9 of 30 gives 30. Finally it clears the
     * singleton's video listeners.
     */
    private void destroy() {
        if (!mIsDestroy && mVideoAd != null) {
            mIsDestroy = true;
            if (mVideoController.isVideoComplete() && hasComplete) {
                if (mVideoListener != null) {
                    mVideoListener.onComplete(mVideoAd.getDuration(), mVideoAd.getInspireTime(),
                        mVideoAd.getDuration());
                }
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "landing_ad", "receive_award", mVideoAd.getId(),
                        "video", mVideoAd.getLogExtra());
            } else {
                if (mVideoListener != null) {
                    mVideoListener.onComplete(mVideoController.getCurrentPosition(),
                        mVideoAd.getInspireTime(), mVideoAd.getDuration());
                }
                if (mVideoController.getCurrentPosition() >= mVideoAd.getInspireTime()) {
                    InnerVideoAd.inst()
                        .onAdEvent(mActivity, "landing_ad", "receive_award", mVideoAd.getId(),
                            "video", mVideoAd.getLogExtra());
                }

                JSONObject json = new JSONObject();
                try {
                    json.put("refer", "video");
                    json.put("duration", mPlayCurrentPosition * 1000);
                    int totalDuration = mVideoAd.getDuration();
                    json.put("video_length", mVideoAd.getDuration() * 1000);
                    json.put("percent",
                        (int) (mPlayCurrentPosition * 1.0 / totalDuration * 100.0));
                    json.put("log_extra", mVideoAd.getLogExtra());
                    json.put("is_ad_event", 1);
                } catch (JSONException e) {

                }
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "landing_ad", "play_break", mVideoAd.getId(), json);
            }
            InnerVideoAd.inst().setVideoListener(null);
            InnerVideoAd.inst().setVideoStateListener(null);
        }
    }

    /**
     * Adds the overlay views to the root in z-order: mute toggle, close button, banner, then the
     * bottom card holding the optional avatar, the action button and the title block. Views added
     * later draw above earlier ones, and the dim view added in onCreateView ends up above them
     * all.
     */
    private void initView() {

        mMuteView = new ImageView(mActivity);
        mMuteView.setScaleType(ImageView.ScaleType.FIT_XY);
        mMuteView.setImageResource(R.drawable.n6);

        RelativeLayout.LayoutParams muteLp;
        int muteSize = (int) UIUtils.dip2Px(mActivity, 32);
        muteLp = new RelativeLayout.LayoutParams(muteSize, muteSize);
        muteLp.leftMargin = (int) UIUtils.dip2Px(mActivity, 16);
        muteLp.topMargin = (int) UIUtils.dip2Px(mActivity, 20);
        mMuteView.setLayoutParams(muteLp);
        mMuteView.setVisibility(View.INVISIBLE);
        mMuteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMute) {
                    mMuteView.setImageResource(R.drawable.n6);
                    isMute = false;
                    InnerVideoAd.inst()
                        .onAdEvent(mActivity, "landing_ad", "vocal", mVideoAd.getId(), "video",
                            mVideoAd.getLogExtra());
                } else {
                    mMuteView.setImageResource(R.drawable.n0);
                    isMute = true;
                    InnerVideoAd.inst()
                        .onAdEvent(mActivity, "landing_ad", "mute", mVideoAd.getId(), "video",
                            mVideoAd.getLogExtra());
                }
                mVideoController.setMute(isMute);
            }
        });
        mRootView.addView(mMuteView);
        // Enlarges the mute toggle's touch area by 10dp around its bounds.
        UIUtils.expandViewTouchDelegate(mMuteView, (int) UIUtils.dip2Px(mActivity, 10));
        mCloseAdView = new TextView(mActivity);
        mCloseAdView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        mCloseAdView.setTextColor(Color.parseColor("#ffffff"));
        mCloseAdView.setGravity(Gravity.CENTER);
        mCloseAdView.setBackgroundResource(R.drawable.gq);

        RelativeLayout.LayoutParams closeViewParams =
            new RelativeLayout.LayoutParams((int) UIUtils.dip2Px(mActivity, 89),
                (int) UIUtils.dip2Px(mActivity, 32));

        closeViewParams.topMargin = (int) UIUtils.dip2Px(mActivity, 23);
        closeViewParams.rightMargin = (int) UIUtils.dip2Px(mActivity, 7);
        closeViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        mCloseAdView.setLayoutParams(closeViewParams);
        mCloseAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the same reward condition as onBackPressed. Before the reward the dialog
                // is shown; after it, a state listener decides, or the ad closes directly. The
                // "close" event is sent in both cases.
                if (!(hasPlayed && (hasComplete
                    || mPlayCurrentPosition >= mVideoAd.getInspireTime()))) {
                    showAlertDialog();
                } else {
                    if (isInterceptCloseOperation()) {
                        clickCloseButton();
                    } else {
                        closeAd();
                    }
                }
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "landing_ad", "close", mVideoAd.getId(), "video",
                        mVideoAd.getLogExtra());
            }

        });
        mCloseAdView.setVisibility(View.INVISIBLE);
        mRootView.addView(mCloseAdView);
        View bannerView = new View(mActivity);
        bannerView.setBackgroundResource(R.drawable.n8);
        RelativeLayout.LayoutParams bannerParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) UIUtils.dip2Px(mActivity, 100));
        bannerParams.leftMargin = (int) UIUtils.dip2Px(mActivity, 2);
        bannerParams.rightMargin = (int) UIUtils.dip2Px(mActivity, 2);
        bannerParams.bottomMargin = (int) UIUtils.dip2Px(mActivity, 2);
        // RelativeLayout.LayoutParams.MATCH_PARENT is -1, the same value as RelativeLayout.TRUE,
        // so this rule simply aligns the banner to the parent's bottom.
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
            RelativeLayout.LayoutParams.MATCH_PARENT);

        bannerView.setLayoutParams(bannerParams);
        mRootView.addView(bannerView);

        mBottomLayout = new RelativeLayout(mActivity);
        mBottomLayout.setBackgroundResource(R.drawable.gy);

        RelativeLayout.LayoutParams bottomLayoutParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) UIUtils.dip2Px(mActivity, 80));
        bottomLayoutParams.leftMargin = (int) UIUtils.dip2Px(mActivity, 16);
        bottomLayoutParams.rightMargin = (int) UIUtils.dip2Px(mActivity, 16);
        bottomLayoutParams.bottomMargin = (int) UIUtils.dip2Px(mActivity, 16);

        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
            RelativeLayout.LayoutParams.MATCH_PARENT);

        mBottomLayout.setLayoutParams(bottomLayoutParams);
        mRootView.addView(mBottomLayout);
        // The avatar exists only when an image factory is set. Its id is the anchor for the title
        // block's RIGHT_OF rule here and for the BELOW rule in relayoutView.
        if (mImageLoadFactory != null) {
            mImageLoad = mImageLoadFactory.createImageLoad();
            mAvatarView = mImageLoad.createImageView(mActivity, UIUtils.dip2Px(mActivity, 14));
            mAvatarView.setId(R.id.r);
            mAvatarSize = (int) UIUtils.dip2Px(mActivity, 56);
            RelativeLayout.LayoutParams imageParams =
                new RelativeLayout.LayoutParams(mAvatarSize, mAvatarSize);
            imageParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            imageParams.leftMargin = (int) UIUtils.dip2Px(mActivity, 12);
            mAvatarView.setLayoutParams(imageParams);
            mBottomLayout.addView(mAvatarView);
        }

        mClickBtn = new DownloadProgressView(mActivity);

        mClickBtn.setId(R.id.y);
        mClickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download ads skip the direct click tracker here. Their clicks go through the
                // event model built by generateDownloadEventModel. The branch order is: web
                // opening, then creative types (action, counsel, form), then download. A web ad
                // with no listener or no URL does nothing.
                if (!mVideoAd.isDownload()
                    && !mVideoAd.getClickTrackUrl().isEmpty()) {
                    TrackerManager
                        .sendClick(mVideoAd, mVideoAd.getClickTrackUrl());
                }
                if (mVideoAd.isWeb()) {
                    if (InnerVideoAd.inst().getOpenWebListener() != null && (
                        !TextUtils.isEmpty(mVideoAd.getOpenUrl()) || !TextUtils
                            .isEmpty(mVideoAd.getWebUrl()))) {
                        InnerVideoAd.inst().getOpenWebListener()
                            .openWebUrl(mActivity, mVideoAd.getOpenUrl(), mVideoAd.getWebUrl(),
                                "", "", mVideoAd);
                        if (mHasShowMask) {
                            InnerVideoAd.inst()
                                .onAdEvent(mActivity, "background_ad", "click", mVideoAd.getId(),
                                    "button", mVideoAd.getLogExtra());
                        } else {
                            InnerVideoAd.inst()
                                .onAdEvent(mActivity, "landing_ad", "click", mVideoAd.getId(),
                                    "button", mVideoAd.getLogExtra());
                        }
                    }
                } else if (mVideoAd.isAction() || mVideoAd.isCounsel()
                    || mVideoAd.isForm()) {
                    if (InnerVideoAd.inst().getCreativeListener() != null) {
                        InnerVideoAd.inst().getCreativeListener().openCreative(mActivity,
                            mVideoAd);
                    }
                    reportClickCreative("click");
                } else {
                    if (mVideoAd.isDownload()) {
                        // 应用下载
                        if (InnerVideoAd.inst().getDownload() != null) {
                            generateDownloadEventModel(true);
                            InnerVideoAd.inst().getDownload().download(mActivity,
                                mVideoAd.getDownloadUrl(), mVideoAd);
                        }
                    }
                }
            }
        });
        mClickBtn.setBackgroundResource(R.drawable.gz);
        mClickBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mClickBtn.setMinHeight(0);

        mClickBtn.setPadding(0, 0, 0, 0);
        mClickBtn.setTextColor(Color.parseColor("#ffffff"));

        int width = (int) UIUtils.dip2Px(mActivity, 72);
        int height = (int) UIUtils.dip2Px(mActivity, 28);
        RelativeLayout.LayoutParams btnLayoutParams =
            new RelativeLayout.LayoutParams(width, height);
        // MATCH_PARENT equals RelativeLayout.TRUE (-1), so these two rules center the button
        // vertically and align it to the right.
        btnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT);
        btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.LayoutParams.MATCH_PARENT);
        btnLayoutParams.rightMargin = (int) UIUtils.dip2Px(mActivity, 12);
        mClickBtn.setLayoutParams(btnLayoutParams);
        mBottomLayout.addView(mClickBtn);

        mTitleDescView = new LinearLayout(mActivity);
        mTitleDescView.setId(R.id.t);

        RelativeLayout.LayoutParams centerLayoutParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // mVideoAd is already set in onCreate. The title block sits to the right of the avatar
        // only when an avatar will exist, that is, when the URL is non-empty and a factory is
        // present; otherwise it aligns to the left edge.
        if (mVideoAd != null && !TextUtils.isEmpty(mVideoAd.getAvatarUrl())
            && mImageLoadFactory != null) {
            centerLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.r);
        } else {
            centerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        }
        centerLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.y);
        centerLayoutParams.rightMargin = (int) UIUtils.dip2Px(mActivity, 12);
        centerLayoutParams.leftMargin = (int) UIUtils.dip2Px(mActivity, 16);
        centerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mTitleDescView.setOrientation(LinearLayout.VERTICAL);
        mTitleDescView.setLayoutParams(centerLayoutParams);

        mTitleView = new TextView(mActivity);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTitleView.setTextColor(Color.parseColor("#222222"));
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams titleLayoutParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mTitleView.setLayoutParams(titleLayoutParams);
        mTitleDescView.addView(mTitleView);

        mDescView = new TextView(mActivity);
        mDescView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        mDescView.setTextColor(Color.parseColor("#505050"));
        mDescView.setMaxLines(2);
        mDescView.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout.LayoutParams descViewLayoutParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        descViewLayoutParams.topMargin = (int) UIUtils.dip2Px(mActivity, 0);

        mDescView.setLayoutParams(descViewLayoutParams);
        mTitleDescView.addView(mDescView);

        mBottomLayout.addView(mTitleDescView);
        // A card click always sends the click tracker, but it opens the page and reports the click
        // only when a web listener and at least one URL exist. The tag becomes "background_ad"
        // after the end mask is shown.
        mBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mVideoAd.getClickTrackUrl().isEmpty()) {
                    TrackerManager
                        .sendClick(mVideoAd, mVideoAd.getClickTrackUrl());
                }
                if (InnerVideoAd.inst().getOpenWebListener() != null && (
                    !TextUtils.isEmpty(mVideoAd.getOpenUrl()) || !TextUtils
                        .isEmpty(mVideoAd.getWebUrl()))) {
                    InnerVideoAd.inst().getOpenWebListener()
                        .openWebUrl(mActivity, mVideoAd.getOpenUrl(), mVideoAd.getWebUrl(), "", "",
                            mVideoAd);
                    String adTag = mHasShowMask ? "background_ad" : "landing_ad";
                    InnerVideoAd.inst().onAdEvent(mActivity, adTag, "click", mVideoAd.getId(),
                        "card", mVideoAd.getLogExtra());
                }
            }
        });
    }

    public void setCustomizeMaskListener(
        ICustomizeMaskListener customizeMaskListener) {
        mCustomizeMaskListener = customizeMaskListener;
    }

    public void setFragmentCloseListener(IFragmentCloseListener listener) {
        mFragmentClose = listener;
    }

    /**
     * Having a state listener is what makes the fragment hand close clicks over to it instead of
     * closing.
     */
    public boolean isInterceptCloseOperation() {
        return mVideoStateListener != null;
    }

    /**
     * Reverses setTextViewDrawable by removing the icon, zeroing the padding and centering the
     * text.
     */
    public void clearTextViewDrawable(DownloadProgressView textView) {
        if (textView != null) {
            textView.setCompoundDrawables(null, null, null, null);
            textView.setPadding(0, 0, 0, 0);
            textView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * The ad and state listener are read once here. They must be set on InnerVideoAd before the
     * fragment is created, because onCreateView and initView already read mVideoAd.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoAd = InnerVideoAd.inst().getVideoAd();
        mVideoStateListener = InnerVideoAd.inst().getVideoStateListener();
    }

    public void showCloseView(String text) {
        if (mCloseAdView != null) {
            mCloseAdView.setVisibility(View.VISIBLE);
            mCloseAdView.setText("关闭广告");
        }
    }

    /**
     * Title fallback order: the given title, then the ad's quit text, then a default reward
     * message.
     */
    private void updateAlertTitle(String title) {
        if(TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(mVideoAd.getQuitText())) {
                mAlertTitleTextView.setText("观看完整视频可获得奖励");
            } else {
                mAlertTitleTextView.setText(mVideoAd.getQuitText());
            }
        }else {
            mAlertTitleTextView.setText(title);
        }
    }

    /**
     * On completion the reward fires immediately. During playback it fires on the first tick where
     * the seconds played reach the inspire time; with an inspire time of 15 that is the tick at
     * second 15. mHasInspire keeps it to one call, and nothing fires without an inspire listener.
     */
    public void notifyInspire(boolean isVideoComplete) {
        if (InnerVideoAd.inst().getInspireListener() != null
            && mVideoAd != null) {
            if (isVideoComplete) {
                if (!mHasInspire) {
                    mHasInspire = true;
                    InnerVideoAd.inst().getInspireListener().onInspire();
                }
                return;
            }
            if (mPlayCurrentPosition >= mVideoAd.getInspireTime()) {
                if (!mHasInspire) {
                    mHasInspire = true;
                    InnerVideoAd.inst().getInspireListener().onInspire();
                }
            }
        }
    }

    /**
     * Sends the click tracker and a "background_ad" click event with the refer value supplied by
     * the custom mask.
     */
    public void reportMaskEvent(String refer) {
        if (mVideoAd != null) {
            if(!mVideoAd.getClickTrackUrl().isEmpty()) {
                TrackerManager.sendClick(mVideoAd, mVideoAd.getClickTrackUrl());
            }
            InnerVideoAd.inst()
                .onAdEvent(mActivity, "background_ad", "click", mVideoAd.getId(), refer,
                    mVideoAd.getLogExtra());
        }
    }

    /**
     * The bottom link of the built-in dialog, placed below the continue button (R.id.x). It closes
     * the ad and reports "confirm".
     */
    private TextView buildAlertCloseTextView(String closeText) {
        TextView closeTextView = new TextView(mActivity);
        if (TextUtils.isEmpty(closeText)) {
            closeTextView.setText("关闭广告");
        } else {
            closeTextView.setText(closeText);
        }
        closeTextView.setTextColor(Color.parseColor("#999999"));
        closeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackgroundView.setVisibility(View.GONE);
                mAlertDialog.dismiss();
                closeAd();
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "landing_ad", "otherclick", mVideoAd.getId(),
                        "confirm", mVideoAd.getLogExtra());
            }
        });
        RelativeLayout.LayoutParams closeTextParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeTextParams.addRule(RelativeLayout.BELOW, R.id.x);
        closeTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        closeTextParams.topMargin = (int) UIUtils.dip2Px(mActivity, 12);
        closeTextParams.bottomMargin = (int) UIUtils.dip2Px(mActivity, 24);
        closeTextView.setLayoutParams(closeTextParams);
        return closeTextView;
    }

    /**
     * Starts the built-in dialog's vertical chain: the title gets R.id.z, the image sits below it
     * with R.id.w, the continue button below the image with R.id.x, and the close link below that.
     */
    private TextView buildAlertTitleView(String quitText) {
        mAlertTitleTextView = new TextView(mActivity);
        mAlertTitleTextView.setId(R.id.z);
        updateAlertTitle(quitText);
        mAlertTitleTextView.setTextColor(Color.parseColor("#222222"));
        mAlertTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        mAlertTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mAlertTitleTextView.setMaxLines(2);
        mAlertTitleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams lp =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) UIUtils.dip2Px(mActivity, 20);
        lp.rightMargin = (int) UIUtils.dip2Px(mActivity, 20);
        lp.topMargin = (int) UIUtils.dip2Px(mActivity, 36);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mAlertTitleTextView.setLayoutParams(lp);
        return mAlertTitleTextView;
    }

    /**
     * Falls back to the bundled resource bitmap when the dialog info gives no image.
     */
    private ImageView buildDialogImage(Bitmap bitmap) {
        ImageView dialogImage = new ImageView(mActivity);
        dialogImage.setId(R.id.w);
        dialogImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (bitmap == null) {
            dialogImage.setImageBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.n2));
        } else {
            dialogImage.setImageBitmap(bitmap);
        }
        RelativeLayout.LayoutParams iv =
            new RelativeLayout.LayoutParams((int) UIUtils.dip2Px(mActivity, 208),
                (int) UIUtils.dip2Px(mActivity, 90));
        iv.leftMargin = (int) UIUtils.dip2Px(mActivity, 31);
        iv.rightMargin = (int) UIUtils.dip2Px(mActivity, 31);
        iv.topMargin = (int) UIUtils.dip2Px(mActivity, 14);
        iv.addRule(RelativeLayout.BELOW, R.id.z);
        iv.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        dialogImage.setLayoutParams(iv);
        return dialogImage;
    }

    /**
     * Builds the download event model right before download() is called and attaches it to the ad.
     * The download flow then reports clicks with a tag chosen by whether the end mask is showing,
     * with refer set to "button".
     */
    public void generateDownloadEventModel(boolean isClickButton) {
        String tag = mHasShowMask ? "background_ad" : "landing_ad";
        mDownloadEvent = new ExcitingDownloadAdEventModel.Builder()
            .setClickButtonTag(tag)
            .setClickItemTag(tag)
            .setClickLabel("click")
            .setClickRefer("button")
            .setExtraEventObject(new JSONObject() {{
                try {
                    put("refer", "button");
                } catch (JSONException e) {
                }
            }})
            .setIsEnableClickEvent(true)
            .setIsEnableCompletedEvent(true)
            .setIsEnableV3Event(false)
            .setIsClickButton(isClickButton)
            .build();
        mVideoAd.setDownloadEvent(mDownloadEvent);
    }


    /**
     * The continue button of the built-in dialog. It resumes playback through clickContinue and
     * uses a default label when no text is given.
     */
    private LinearLayout buildContinueView(String continueText) {
        LinearLayout continueLayout = new LinearLayout(mActivity);
        continueLayout.setId(R.id.x);
        continueLayout.setGravity(Gravity.CENTER);
        continueLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.h1));
        RelativeLayout.LayoutParams btn =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        btn.width = (int) UIUtils.dip2Px(mActivity, 208);
        btn.height = (int) UIUtils.dip2Px(mActivity, 44);
        btn.topMargin = (int) UIUtils.dip2Px(mActivity, 24);
        btn.leftMargin = (int) UIUtils.dip2Px(mActivity, 31);
        btn.rightMargin = (int) UIUtils.dip2Px(mActivity, 31);
        btn.addRule(RelativeLayout.BELOW, R.id.w);
        continueLayout.setLayoutParams(btn);
        TextView continueTextView = new TextView(mActivity);
        if (TextUtils.isEmpty(continueText)) {
            continueTextView.setText("继续观看");
        } else {
            continueTextView.setText(continueText);
        }
        continueTextView.setTextColor(Color.parseColor("#ffffff"));
        continueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        continueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickContinue();
            }
        });
        continueLayout.addView(continueTextView);
        return continueLayout;
    }

    /**
     * Reports creative clicks under "background_ad" after the mask and "landing_ad" before it.
     * Action ads send both the given label and "click_call". Form ads are reported only in the
     * pre-mask branch.
     */
    public void reportClickCreative(String label) {
        if (mHasShowMask) { // 点击结束遮罩之后广告的事件上报
            if (mVideoAd.isAction()) {
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "background_ad", label, mVideoAd.getId(), "call_button",
                        mVideoAd.getLogExtra());
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "background_ad", "click_call", mVideoAd.getId(),
                        "call_button", mVideoAd.getLogExtra());
            } else if (mVideoAd.isCounsel()) {
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "background_ad", label, mVideoAd.getId(),
                        "consult_button", mVideoAd.getLogExtra());
            }
        } else { // 正常上报
            if (mVideoAd.isAction()) {
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "landing_ad", label, mVideoAd.getId(),
                        "call_button", mVideoAd.getLogExtra());
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "landing_ad", "click_call", mVideoAd.getId(),
                        "call_button", mVideoAd.getLogExtra());
            } else if (mVideoAd.isCounsel()) {
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "landing_ad", label, mVideoAd.getId(),
                        "consult_button", mVideoAd.getLogExtra());
            } else if (mVideoAd.isForm()) {
                InnerVideoAd.inst()
                    .onAdEvent(mActivity, "landing_ad", label, mVideoAd.getId(),
                        "reserve_button", mVideoAd.getLogExtra());
            }
        }
    }

    /**
     * Centers icon and text together by using left padding. The offset is (button width − text
     * width) / 2 − (icon width + 4dp) / 2. Example: width 624 px, text 200 px, icon 48 px and 12
     * px padding gives 212 − 30 = 182. The icon depends on the type: counsel, download or action,
     * with a default otherwise.
     */
    public void setTextViewDrawable(DownloadProgressView textView) {
        // 打开页面展示遮罩之后
        if (mHasShowMask && getContext() != null && textView != null) {
            int drawableId = R.drawable.n9;
            if (mVideoAd.isCounsel()) {
                drawableId = R.drawable.n1;
            } else if (mVideoAd.isDownload()) {
                drawableId = R.drawable.n3;
            } else if (mVideoAd.isAction()) {
                drawableId = R.drawable.mz;
            }
            Rect textBounds = new Rect();
            textView.getPaint()
                .getTextBounds(textView.getText().toString(), 0, textView.length(),
                    textBounds);
            RelativeLayout.LayoutParams btnParams =
                (RelativeLayout.LayoutParams) textView.getLayoutParams();
            int textWidth = textBounds.width();
            int offsetWidth = (btnParams.width - textWidth) / 2;
            Drawable drawable = getResources().getDrawable(drawableId);

            int drawableWidth = drawable.getMinimumWidth();
            int paddingLeft = (int) UIUtils.dip2Px(mActivity, 4);
            offsetWidth -= (drawableWidth + paddingLeft) / 2;
            drawable.setBounds(0, 0, drawableWidth, drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(paddingLeft);
            textView.setPadding(offsetWidth, 0, 0, 0);
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Consuming every touch on the root stops taps from passing through to views beneath the
     * fragment.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //防止点击穿透的问题，onTouch拖截
        return true;
    }

    /**
     * The video and custom-mask listeners are fetched before bindData starts playback, so
     * callbacks from the first play already see them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
        mVideoListener = InnerVideoAd.inst().getVideoListener();
        mCustomizeMaskListener = InnerVideoAd.inst().getCustomizeMaskListener();
        bindData();
    }

    /**
     * Sends load_failed with the video length in milliseconds and an ad_extra_data object holding
     * the error code, plus the message when it is non-empty.
     */
    public void collectPlayErrorMsg(int errorCode, String msg) {
        if (mVideoAd != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("refer", "video");
                json.put("video_length", mVideoAd.getDuration() * 1000);
                json.put("log_extra", mVideoAd.getLogExtra());
                json.put("is_ad_event", 1);
                JSONObject adExtraData = new JSONObject();
                adExtraData.put("errorcode", errorCode);
                if (!TextUtils.isEmpty(msg)) {
                    adExtraData.put("errormsg", msg);
                }
                json.put("ad_extra_data", adExtraData);
            } catch (Exception e) {

            }
            InnerVideoAd.inst().onAdEvent(mActivity, "landing_ad", "load_failed", mVideoAd.getId(), json);
        }
    }

    /**
     * Turns the four animated edges into size and top-left margins: height = bottom − top and
     * width = right − left. For example, top 600 and bottom 1920 give a height of 1320.
     * ALIGN_PARENT_TOP makes the top margin count from the parent's top.
     */
    public void updateMarginLayoutParams(ValueAnimator animation, View changeView) {
        ViewGroup.MarginLayoutParams mlp =
            (ViewGroup.MarginLayoutParams) changeView.getLayoutParams();

        int left = Integer.valueOf(animation.getAnimatedValue("left").toString());
        int top = Integer.valueOf(animation.getAnimatedValue("top").toString());
        int right = Integer.valueOf(animation.getAnimatedValue("right").toString());
        int bottom = Integer.valueOf(animation.getAnimatedValue("bottom").toString());
        mlp.height = bottom - top;
        mlp.width = right - left;
        mlp.setMargins(left, top, 0, 0);
        ((RelativeLayout.LayoutParams) changeView.getLayoutParams())
            .addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    }

    /**
     * The video view is centered with wrap-content height. The dim view is added after initView,
     * so it lies over every other child when the dialog shows it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mImageLoadFactory = InnerVideoAd.inst().getImageFactory();
        mRootView = new RelativeLayout(mActivity);
        mRootView.setBackgroundColor(Color.parseColor("#000000"));
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRootView.setLayoutParams(rootParams);
        mVideoView = new BaseVideoView(mActivity);
        mVideoController = new VideoController(mVideoView);
        mVideoController.setVideoStatusListener(mVideoStatusListener);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mRootView.addView(mVideoView, videoParams);

        initView();

        mBackgroundView = new View(mActivity);
        mBackgroundView.setBackgroundColor(Color.parseColor("#B3000000"));
        mBackgroundView.setVisibility(View.GONE);
        mRootView.addView(mBackgroundView, rootParams);


        return mRootView;
    }

    /**
     * The layout and dialog are built only once. Later calls update only the title, so the bitmap
     * and button texts from the first call stay. A dialog created earlier by the custom path has
     * no layout, so the whole thing is rebuilt. The dialog is not cancelable. Content is set after
     * show() because AlertDialog installs its own layout when first shown.
     */
    private void createAlertDialogAndShow(Bitmap bitmap, String dialogTitle, String continueText,
        String closeText) {
        // 创建弹窗
        if (mAlertDialog == null || mDialogLayout == null) {
            mDialogLayout = new RelativeLayout(mActivity);
            mDialogLayout.setBackgroundColor(Color.WHITE);
            int dialogWidth = (int) UIUtils.dip2Px(mActivity, 270);
            RelativeLayout.LayoutParams allLP =
                new RelativeLayout.LayoutParams(dialogWidth,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            mDialogLayout.setLayoutParams(allLP);

            mDialogLayout.addView(buildAlertCloseView());
            mDialogLayout.addView(buildAlertTitleView(dialogTitle));
            mDialogLayout.addView(buildDialogImage(bitmap));
            mDialogLayout.addView(buildContinueView(continueText));
            mDialogLayout.addView(buildAlertCloseTextView(closeText));
            mAlertDialog = new AlertDialog.Builder(mActivity, R.style.lg).create();

            WindowManager.LayoutParams layoutParams =
                mAlertDialog.getWindow().getAttributes();
            layoutParams.width = dialogWidth;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            mAlertDialog.getWindow().setAttributes(layoutParams);

            Drawable alertDialogBackground =
                getResources().getDrawable(R.drawable.gw);
            mAlertDialog.getWindow().setBackgroundDrawable(alertDialogBackground);
            mAlertDialog.setCancelable(false);
        } else {
            updateAlertTitle(dialogTitle);
        }
        mBackgroundView.setVisibility(View.VISIBLE);
        mAlertDialog.show();
        mAlertDialog.setContentView(mDialogLayout);
    }

    /**
     * Animates named int properties "left", "top", "right" and "bottom" from the view's current
     * frame to the targets. ObjectAnimator sets these through View's setters each frame, and the
     * update listener also writes matching layout params so the next layout pass keeps the bounds.
     */
    private ObjectAnimator createPropertyValuesAnimator(View view, int left, int top, int right,
        int bottom) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofInt("left", view.getLeft(),
                left),
            PropertyValuesHolder.ofInt("top", view.getTop(),
                top),
            PropertyValuesHolder.ofInt("right", view.getRight(),
                right),
            PropertyValuesHolder.ofInt("bottom", view.getBottom(),
                bottom));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateMarginLayoutParams(animation, view);
            }
        });
        return animator;
    }
}
