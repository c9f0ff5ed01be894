/*
 * Runs a small floating reward widget that switches among active, inactive and count-down states.
 * It inflates a layout holding pig and egg Lottie animations, a gold icon, a round progress ring,
 * a count-down label and an egg task progress row. initVm binds the view to a
 * RedpacketProgressViewModel, whose LiveData and Rx streams drive the count-down text, the task
 * status and an ad pop-up. A click on the count-down becomes a claim, a login or a toast,
 * depending on task status. The three Lottie animations set adAnimationPlaying and
 * goldFullAnimating while they play; the ad pop-up sets only the flag, which
 * showRedpacketCountDown and refreshEggTaskState read so they don't swap views mid-animation.
 */
package com.ss.android.ugc.live.detail.polaris;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.bytedance.polaris.utils.ScoreAwardToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ActivityUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.detail.vm.RedpacketProgressViewModel;
import com.ss.android.ugc.live.polaris.task.PolarisTaskManager;
import com.ss.android.ugc.live.polaris.model.EggTaskModel;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;

public class NewTaskRedpacketView extends LinearLayout {

    /**
     * When this is set and PatchProxy.isSupport accepts a method's index, each guarded method
     * below hands its arguments to PatchProxy.accessDispatch and returns that result without
     * running its own body. Anonymous listeners and runnables use the same outer static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 下面为红包动态动画相关
     */
    private long shortDelay = 250;
    @IgnoreStyleCheck
    public ImageView redPacketIv;
    /**
     * Bound by ButterKnife in initViews. It is the area made visible whenever a pig or egg
     * animation is shown. showEggShake rotates it, playAdPopAnimation shrinks it, and
     * showRedpacketCountDown hides it in favour of the count-down unless an animation is playing.
     */
    @BindView(2131493557)
    View lottieLayout;
    /**
     * Visible only in the count-down state, or while animateCountDownIn runs. onCountDownTick
     * writes the remaining seconds only while this layout is visible.
     */
    @BindView(2131493561)
    View redpacketCountDownLayout;
    /**
     * Its colour switches between two resources: R.color.cc when a pig or egg animation starts,
     * and R.color.ce in playTextInAnimation.
     */
    @IgnoreStyleCheck
    public TextView goldTv;
    @BindView(2131494379)
    TextView countDownTv;
    private View goldIcon;
    private ImageView sparkIcon;

    private ViewGroup activeLayout;
    private RoundProgressBar roundProgressBar;

    private ViewGroup inactiveLayout;
    private RoundCornerProgressBar progressBar;

    private ViewGroup taskProgressLayout;
    private TextView taskProgressTv;
    private ImageView taskProgressIcon;

    private LottieAnimationView pigAnimationView;
    private LottieAnimationView eggAnimationView;
    private LottieAnimationView eggOpenAnimationView;
    @BindView(2131494383)
    TextView eggGoldTv;

    public TextView getEggGoldTv() {
        return eggGoldTv;
    }

    private ImageView decorImage;
    /**
     * Length in milliseconds of every gold fade, in and out, including the fade in
     * playTextInAnimation.
     */
    public long duration = 333;
    /**
     * Starts at false and emits true when a pig, egg or egg-open animation starts, then false when
     * that animation ends or is cancelled. As a BehaviorSubject it hands its latest value to each
     * new subscriber.
     */
    public BehaviorSubject<Boolean> goldFullAnimating = BehaviorSubject.createDefault(false);

    public BehaviorSubject<Boolean> getGoldFullAnimating() {
        return goldFullAnimating;
    }

    /**
     * Null until initVm runs. updateEggTask checks for null, but showLogin, bounceCountDownLayout
     * and onRedpacketCountDownClick dereference it, so they need initVm to have been called first.
     */
    public RedpacketProgressViewModel viewModel;

    public RoundCornerProgressBar getProgressBar() {
        return progressBar;
    }

    public RoundProgressBar getRoundProgressBar() {
        return roundProgressBar;
    }

    /**
     * Built from this view and its attributes in initViews. onTouchEvent asks it first, and a
     * click fires only for events it does not consume.
     */
    private TouchGestureHelper gestureHelper;

    /**
     * True while a Lottie animation or the ad pop-up runs; each end or cancel callback clears it.
     * While it is set, showRedpacketCountDown and refreshEggTaskState leave the animation views
     * alone.
     */
    public boolean adAnimationPlaying = false;
    /**
     * Time in milliseconds of the last click accepted by onRedpacketCountDownClick, used for its
     * one-second debounce. The initial 0 lets the first click through.
     */
    private long lastClickTime = 0;

    public NewTaskRedpacketView(Context context) {
        super(context);
        initViews(context, null);
    }

    public NewTaskRedpacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public NewTaskRedpacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Shared by all three constructors. The attrs argument is null only for the Context-only
     * constructor.
     */
    private void initViews(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, 7550, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, 7550, new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        gestureHelper = new TouchGestureHelper(this, attrs);
        // ButterKnife.bind has to run after addView, because the @BindView fields are looked up
        // among the children this inflation adds.
        addView(inflater.inflate(R.layout.i6, null));
        ButterKnife.bind(this, this);
        goldIcon = findViewById(R.id.a36);
        goldTv = (TextView)findViewById(R.id.a37);
        pigAnimationView = (LottieAnimationView)findViewById(R.id.a3d);
        // Each Lottie view loads its image assets from the "images/" asset folder.
        // setMinAndMaxFrame limits playback to frames 0–84 here, and 0–52 for the egg-open
        // animation.
        pigAnimationView.setImageAssetsFolder("images/");
        pigAnimationView.setAnimation("redpacket.json");
        pigAnimationView.setMinAndMaxFrame(0, 84);

        eggAnimationView = (LottieAnimationView)findViewById(R.id.a3e);
        eggAnimationView.setImageAssetsFolder("images/");
        eggAnimationView.setAnimation("egg.json");
        eggAnimationView.setMinAndMaxFrame(0, 84);

        eggOpenAnimationView = (LottieAnimationView)findViewById(R.id.a3f);
        eggOpenAnimationView.setImageAssetsFolder("images/");
        eggOpenAnimationView.setAnimation("egg_open.json");
        eggOpenAnimationView.setMinAndMaxFrame(0, 52);

        sparkIcon = (ImageView)findViewById(R.id.a3a);

        activeLayout = (ViewGroup)findViewById(R.id.a35);

        inactiveLayout = (ViewGroup)findViewById(R.id.a34);

        roundProgressBar = (RoundProgressBar)findViewById(R.id.ss);
        // The ring starts at 0 of a 10000 maximum.
        roundProgressBar.setMax(10000);
        roundProgressBar.setProgress(0);


        taskProgressLayout = (ViewGroup)findViewById(R.id.a3k);
        taskProgressTv = (TextView)findViewById(R.id.a3m);
        taskProgressIcon = (ImageView)findViewById(R.id.a3l);

        decorImage = (ImageView)findViewById(R.id.a3g);

        // Runs while viewModel is still null, so updateEggTask, if it gets this far, skips its
        // count-down check.
        refreshEggTaskState();
    }

    /**
     * Builds a translationY animation from p1 to p2 using the shared "in" interpolator. The caller
     * sets the duration.
     */
    private Animator createTranslationAnimator(View view, float p1, float p2) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(p1), new Float(p2)}, this, changeQuickRedirect, false, 7572, new Class[]{View.class, Float.TYPE, Float.TYPE}, Animator.class)) {
            return (Animator)PatchProxy.accessDispatch(new Object[]{view, new Float(p1), new Float(p2)}, this, changeQuickRedirect, false, 7572, new Class[]{View.class, Float.TYPE, Float.TYPE}, Animator.class);
        }
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", p1, p2);
        translationYAnimator.setInterpolator(RedpacketAnimHelper.getInInterpolator());
        return translationYAnimator;
    }

    /**
     * 金币的入场动画
     */
    public void playGoldInAnimation(final View view, final int delay, final int outDelay) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(delay), new Integer(outDelay)}, this, changeQuickRedirect, false, 7555, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(delay), new Integer(outDelay)}, this, changeQuickRedirect, false, 7555, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Returns at once. The work is two chained postDelayed steps: after delay ms the view
        // fades in over duration ms, and outDelay ms after that fade starts, playGoldOutAnimation
        // fades it out. The spark is hidden straight away.
        sparkIcon.setVisibility(INVISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7595, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7595, new Class[0], Void.TYPE);
                    return;
                }
                // Alpha goes to 0 before the view is made visible, so it does not flash at full
                // opacity before the fade-in's first frame.
                view.setAlpha(0);
                view.setVisibility(VISIBLE);
                Animator goldInAnimator = getAlphaAnimator(view, true);
                goldInAnimator.setDuration(duration);
                goldInAnimator.start();
                // outDelay is counted from the start of the fade-in. With delay 900 and outDelay
                // 700, as in playEggFullAnimation, the fade-in starts at 900 ms and the fade-out
                // at 1600 ms after the call.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7596, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7596, new Class[0], Void.TYPE);
                            return;
                        }
                        playGoldOutAnimation(view);
                    }
                }, outDelay);
            }
        }, delay);
    }

    /**
     * 金币的淡出动画
     */
    public void playGoldOutAnimation(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7569, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7569, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Fades from 1 to 0 over duration ms. The view keeps VISIBLE at alpha 0, so later callers
        // such as changeVisibility reset the alpha.
        Animator goldOutAnimator = getAlphaAnimator(view, false);
        goldOutAnimator.setDuration(duration);
        goldOutAnimator.start();
    }

    /**
     * 更改红包Layout的可见性
     */
    public void changeVisibility(boolean pigAnim) {
        if (PatchProxy.isSupport(new Object[]{new Byte(pigAnim ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 7568, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(pigAnim ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 7568, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // True shows the animation area and hides the gold icon. False hides the animation area
        // and the spark and shows the gold icon.
        if (pigAnim) {
            lottieLayout.setVisibility(VISIBLE);
            goldIcon.setVisibility(INVISIBLE);
        } else {
            lottieLayout.setVisibility(INVISIBLE);
            sparkIcon.setVisibility(INVISIBLE);
            goldIcon.setVisibility(VISIBLE);
            // Alpha is forced back to 1 because an earlier fade-out leaves the icon visible but
            // transparent.
            goldIcon.setAlpha(1f);
        }
    }

    public Animator getAlphaAnimator(View view, boolean in) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(in ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 7570, new Class[]{View.class, Boolean.TYPE}, Animator.class)) {
            return (Animator)PatchProxy.accessDispatch(new Object[]{view, new Byte(in ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 7570, new Class[]{View.class, Boolean.TYPE}, Animator.class);
        }
        // in=true animates alpha 0→1 and in=false animates 1→0, with the interpolator picked by
        // direction. The caller sets the duration and starts the animation.
        ObjectAnimator y1 = ObjectAnimator.ofFloat(view, "alpha", in ? 0 : 1, in ? 1 : 0);
        y1.setInterpolator(RedpacketAnimHelper.getRedpacketInterpolator(in));
        return y1;
    }

    /**
     * Writes the count-down only when its layout is visible and the task status is 0. Any other
     * status, or a null status, leaves the label alone, so the texts set by onTaskStatusChanged
     * are not overwritten.
     */
    final void onCountDownTick(RedpacketProgressViewModel model, Integer countDownTime) {
        LiveData<Integer> taskStatusLiveData = model.getTaskStatusLiveData();
        if (redpacketCountDownLayout.getVisibility() == View.VISIBLE
                && taskStatusLiveData.getValue() != null
                && taskStatusLiveData.getValue() == 0) {
            // A tick of 12 shows "12S".
            countDownTv.setText(countDownTime + "S");
        }
    }

    //开启活动期间,红包上会出现金蛋动画
    public void playProgressFullAnimation(boolean atBeginning, boolean isTaskFinished) {
        if (PatchProxy.isSupport(new Object[]{new Byte(atBeginning ? (byte)1 : (byte)0), new Byte(isTaskFinished ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 7562, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(atBeginning ? (byte)1 : (byte)0), new Byte(isTaskFinished ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 7562, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Picks the animation. With SHOW_GOLD_EGG off it is always the pig. With it on,
        // atBeginning wins over isTaskFinished and plays the egg-in; otherwise a finished task
        // plays the egg-open, and anything else plays the pig.
        sparkIcon.setVisibility(INVISIBLE);
        if (!SettingKeys2.SHOW_GOLD_EGG.getValue()) {
            playPigInAnimation();
        } else {
            if (atBeginning) {
                playEggInAnimation();
            } else if (isTaskFinished) {
                playEggFullAnimation();
            } else {
                playPigInAnimation();
            }
        }
    }

    public void playEggFullAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7554, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7554, new Class[0], Void.TYPE);
            return;
        }
        // showEggOpenLottie pins the egg-open view to frames 0–1 as a still picture, so the full
        // 0–52 range is restored here before it plays.
        showEggOpenLottie();
        eggOpenAnimationView.setMinAndMaxFrame(0, 52);
        adAnimationPlaying = true;
        eggOpenAnimationView.playAnimation();
        // eggGoldTv fades in 900 ms from now and starts fading out at 1600 ms.
        playGoldInAnimation(eggGoldTv, 900, 700);
        // The ring stays hidden while the egg opens and comes back in both the end and the cancel
        // callbacks.
        getRoundProgressBar().hideProgress();
        goldFullAnimating.onNext(true);
        // The listener removes itself on end or cancel, so each play leaves no listener behind and
        // later plays don't fire stale callbacks.
        eggOpenAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7593, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7593, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                eggOpenAnimationView.removeAnimatorListener(this);
                adAnimationPlaying = false;
                getRoundProgressBar().showProgress();
                goldFullAnimating.onNext(false);
            }

            @Override public void onAnimationCancel(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7594, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7594, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                eggOpenAnimationView.removeAnimatorListener(this);
                adAnimationPlaying = false;
                getRoundProgressBar().showProgress();
                goldFullAnimating.onNext(false);
            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void playEggInAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7553, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7553, new Class[0], Void.TYPE);
            return;
        }
        // Shows the egg view alone and plays it, marking both animation states as active until the
        // listener clears them.
        showEggLottie();
        adAnimationPlaying = true;
        eggAnimationView.playAnimation();
        goldFullAnimating.onNext(true);
        eggAnimationView.addAnimatorListener(new Animator.AnimatorListener() {

            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7591, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7591, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                eggAnimationView.removeAnimatorListener(this);
                adAnimationPlaying = false;
                goldFullAnimating.onNext(false);
                // Once the egg-in finishes, the task row is refreshed from the shared task
                // manager, with showFinished set so a full task shows its finished text. The
                // cancel path skips this refresh.
                updateEggTask(PolarisTaskManager.INSTANCE.getGoldEggTaskModel(), true);
            }

            @Override public void onAnimationCancel(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7592, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7592, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                eggAnimationView.removeAnimatorListener(this);
                goldFullAnimating.onNext(false);
                adAnimationPlaying = false;
            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
        // The gold icon fades in at 1666 ms and starts fading out at 3166 ms.
        goldTv.setTextColor(ResUtil.getColor(R.color.cc));
        playGoldInAnimation(goldIcon, 1666, 1500);
    }

    public void playPigInAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7552, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7552, new Class[0], Void.TYPE);
            return;
        }
        // The same flow as playEggInAnimation with the pig view, except that its end callback does
        // not refresh the egg task row.
        showPigLottie();
        adAnimationPlaying = true;
        pigAnimationView.playAnimation();
        goldFullAnimating.onNext(true);
        pigAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7589, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7589, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                pigAnimationView.removeAnimatorListener(this);
                adAnimationPlaying = false;
                goldFullAnimating.onNext(false);
            }

            @Override public void onAnimationCancel(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7590, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7590, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                pigAnimationView.removeAnimatorListener(this);
                adAnimationPlaying = false;
                goldFullAnimating.onNext(false);
            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
        // The same gold timing as the egg-in: fade in at 1666 ms, fade out from 3166 ms.
        goldTv.setTextColor(ResUtil.getColor(R.color.cc));
        playGoldInAnimation(goldIcon, 1666, 1500);
    }

    public void playTextInAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7563, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7563, new Class[0], Void.TYPE);
            return;
        }
        // Shows the gold text state without any Lottie animation: the pig and spark are hidden and
        // the gold icon fades in from alpha 0 over duration ms.
        goldTv.setTextColor(ResUtil.getColor(R.color.ce));
        pigAnimationView.setVisibility(INVISIBLE);
        sparkIcon.setVisibility(INVISIBLE);
        goldIcon.setVisibility(VISIBLE);
        goldIcon.setAlpha(0);
        Animator goldInAnimator = getAlphaAnimator(goldIcon, true);
        goldInAnimator.setDuration(duration);
        goldInAnimator.start();
    }

    public void showEggShake() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7556, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7556, new Class[0], Void.TYPE);
            return;
        }
        // Six keyframes give five equal steps over 1500 ms, so each swing (0→15, 15→−15, −15→8,
        // 8→−8, −8→0 degrees) takes 300 ms and ends level.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(lottieLayout, "rotation", 0f, 15f, -15f, 8f, -8f, 0f);
        rotation.setDuration(1500);
        rotation.start();
    }

    /**
     * 更新用户金币蛋任务中的进度UI
     */
    public void updateEggTask(EggTaskModel model, boolean showFinished) {
        if (PatchProxy.isSupport(new Object[]{model, new Byte(showFinished ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 7560, new Class[]{EggTaskModel.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model, new Byte(showFinished ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 7560, new Class[]{EggTaskModel.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Does nothing when the gold egg setting is off or the model is null.
        if (!SettingKeys2.SHOW_GOLD_EGG.getValue() || model == null) {
            return;
        }
        // In the active count-down state the row is hidden whatever the progress. With no
        // viewModel yet, the check is skipped.
        if (viewModel != null
                && viewModel.getRedpacketState() == RedpacketState.ACTIVE_COUNT_DOWN) {
            taskProgressLayout.setVisibility(GONE);
        } else {
            if (model.getEggTaskProgress() > 0) {
                taskProgressLayout.setVisibility(VISIBLE);
                int progress = model.getEggTaskProgress();
                int goal = model.getEggTaskGoal();
                // When progress equals the goal and showFinished is false, the row is made visible
                // but its icon and text stay as they were.
                if (progress == goal) {
                    if (showFinished) {
                        showEggTaskFinished();
                    }
                } else {
                    taskProgressIcon.setVisibility(VISIBLE);
                    // Progress 3 with goal 5 shows "3/5". Progress above the goal also takes this
                    // branch, for example "6/5".
                    String progressText = progress + "/" + goal;
                    taskProgressTv.setText(progressText);
                }
            } else {
                // A progress of zero or less hides the row.
                taskProgressLayout.setVisibility(GONE);
            }
        }
    }

    private void showEggTaskFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7561, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7561, new Class[0], Void.TYPE);
            return;
        }
        // The progress icon is hidden and the text replaced by a fixed string. A later unfinished
        // update makes the icon visible again.
        taskProgressIcon.setVisibility(GONE);
        taskProgressTv.setText(ResUtil.getString(R.string.a2f));
    }

    private void showEggLottie() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7557, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7557, new Class[0], Void.TYPE);
            return;
        }
        // The three Lottie views are shown one at a time; each show method makes exactly one
        // visible and sets the other two to GONE.
        eggAnimationView.setVisibility(VISIBLE);
        eggOpenAnimationView.setVisibility(GONE);
        pigAnimationView.setVisibility(GONE);
        lottieLayout.setVisibility(VISIBLE);
    }

    private void showEggOpenLottie() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7558, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7558, new Class[0], Void.TYPE);
            return;
        }
        eggAnimationView.setVisibility(GONE);
        // Pins the egg-open animation to frames 0–1, so it shows as a closed still egg until
        // playEggFullAnimation widens the range.
        eggOpenAnimationView.setMinAndMaxFrame(0, 1);
        eggOpenAnimationView.setVisibility(VISIBLE);
        pigAnimationView.setVisibility(GONE);
        lottieLayout.setVisibility(VISIBLE);
    }

    private void showPigLottie() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7559, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7559, new Class[0], Void.TYPE);
            return;
        }

        // Shows only the pig view inside the animation area.
        eggAnimationView.setVisibility(GONE);
        eggOpenAnimationView.setVisibility(GONE);
        pigAnimationView.setVisibility(VISIBLE);
        lottieLayout.setVisibility(VISIBLE);
    }

    public void showLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7580, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7580, new Class[0], Void.TYPE);
            return;
        }
        // The same tag value goes under three keys and is passed to the login call as extras.
        Bundle bundle = new Bundle();
        bundle.putString("enter_from", "jindutiao");
        bundle.putString("source", "jindutiao");
        bundle.putString("action_type", "jindutiao");
        // The cast requires the hosting activity to be a BaseActivity. The prompt text and image
        // for the login screen come from CoreSettingKeys.
        Graph.combinationGraph()
                .provideIUserCenter()
                .login((BaseActivity) ActivityUtil.getActivity(this), new ILogin.Callback() {
                    @Override public void onCancel() {

                    }

                    @Override public void onSuccess(IUser user) {
                        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 7602, new Class[]{IUser.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 7602, new Class[]{IUser.class}, Void.TYPE);
                            return;
                        }
                        // After a successful login the award is claimed straight away, finishing
                        // the click that status 1 started. Cancel does nothing.
                        viewModel.getAward();
                    }
                }, CoreSettingKeys.getPolarisTaskProgressPrompt(), CoreSettingKeys.getPolarisTaskProgressImage(), -1, bundle);
    }

    public boolean isInactive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7567, new Class[0], Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7567, new Class[0], Boolean.TYPE);
        }
        // The inactive layout's visibility alone decides the answer, so it follows the last call
        // among showInActive, showActiveProgress and showRedpacketCountDown.
        return inactiveLayout.getVisibility() == VISIBLE;
    }

    /**
     * 任务正在进行
     */
    public void showActiveProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7564, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7564, new Class[0], Void.TYPE);
            return;
        }
        // The egg or pig picture is refreshed first, then the ring is shown and only the active
        // layout stays visible; the count-down is hidden.
        refreshEggTaskState();
        getRoundProgressBar().showProgress();
        activeLayout.setVisibility(VISIBLE);
        inactiveLayout.setVisibility(GONE);
        redpacketCountDownLayout.setVisibility(GONE);
    }

    public void showInActive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7565, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7565, new Class[0], Void.TYPE);
            return;
        }
        // Hides every other layout, including the task row, so nothing from the active state stays
        // on screen.
        inactiveLayout.setVisibility(VISIBLE);
        activeLayout.setVisibility(GONE);
        redpacketCountDownLayout.setVisibility(GONE);
        taskProgressLayout.setVisibility(GONE);
    }

    public void showRedpacketCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7566, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7566, new Class[0], Void.TYPE);
            return;
        }
        // The count-down replaces the animation area only when no animation is playing, so a
        // running pig, egg or ad animation is not cut off. The remaining changes apply in either
        // case.
        if (!adAnimationPlaying) {
            redpacketCountDownLayout.setVisibility(VISIBLE);
            lottieLayout.setVisibility(GONE);
        }
        activeLayout.setVisibility(VISIBLE);
        inactiveLayout.setVisibility(GONE);
        taskProgressLayout.setVisibility(GONE);
        getRoundProgressBar().hideProgress();
    }

    public void cancelAnimation() {

    }

    private void refreshEggTaskState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7551, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7551, new Class[0], Void.TYPE);
            return;
        }
        // With no finished video tasks only the pig is shown and the task row is not touched.
        // Otherwise a full egg task gets the still egg-open frame and anything else gets the pig.
        // The view switch is skipped if an animation is playing.
        int finishTaskCount = PolarisTaskManager.INSTANCE.getVideoTaskFinishCount();
        if (finishTaskCount > 0) {
            EggTaskModel value = PolarisTaskManager.INSTANCE.getGoldEggTaskModel();
            if (value != null
                    && value.getEggTaskProgress() == value.getEggTaskGoal()) {
                if (!adAnimationPlaying) {
                    showEggOpenLottie();
                }
            } else {
                if (!adAnimationPlaying) {
                    showPigLottie();
                }
            }
            // showFinished is true, so a full task shows its finished text here.
            updateEggTask(PolarisTaskManager.INSTANCE.getGoldEggTaskModel(),true);
        } else {
            if (!adAnimationPlaying) {
                showPigLottie();
            }
        }
    }

    private List<Animator> createScaleAnimators(View view, boolean in, int time) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(in ? (byte)1 : (byte)0), new Integer(time)}, this, changeQuickRedirect, false, 7573, new Class[]{View.class, Boolean.TYPE, Integer.TYPE}, List.class)) {
            return (List<Animator>)PatchProxy.accessDispatch(new Object[]{view, new Byte(in ? (byte)1 : (byte)0), new Integer(time)}, this, changeQuickRedirect, false, 7573, new Class[]{View.class, Boolean.TYPE, Integer.TYPE}, List.class);
        }
        // Returns two animators, scaleX and scaleY, both running 0→1 when in is true or 1→0 when
        // it is false, for time ms with the direction's interpolator. Callers start them together.
        List<Animator> animators = new ArrayList<>();
        float start = in ? 0 : 1;
        float end = in ? 1 : 0;

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", start, end);
        scaleXAnimator.setInterpolator(RedpacketAnimHelper.getRedpacketInterpolator(in));
        scaleXAnimator.setDuration(time);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", start, end);
        scaleYAnimator.setInterpolator(RedpacketAnimHelper.getRedpacketInterpolator(in));
        scaleYAnimator.setDuration(time);

        animators.add(scaleXAnimator);
        animators.add(scaleYAnimator);

        return animators;
    }

    public void initVm(final RedpacketProgressViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 7576, new Class[]{RedpacketProgressViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 7576, new Class[]{RedpacketProgressViewModel.class}, Void.TYPE);
            return;
        }
        // The view model is stored even when the activity check below fails, so its null checks
        // pass while no observers are attached.
        this.viewModel = viewModel;
        Activity activity = ActivityUtil.getActivity(this);
        // Wiring happens only when the hosting activity is a BaseActivity. The LiveData observers
        // follow its lifecycle, and the Rx subscriptions are handed to its register method.
        if (activity instanceof BaseActivity) {
            final BaseActivity baseActivity = (BaseActivity)activity;
            viewModel.getCountDownLiveData().observe(baseActivity, new TaskCountDownObserver(this, viewModel));

            viewModel.getTaskStatusLiveData().observe(baseActivity, new TaskStatusObserver(this));
            // The ad stream is moved to the main thread before the subscriber runs, because
            // showing the ad animation changes views.
            baseActivity.register(viewModel.getShowAdInAnimation()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AdAnimationSubscriber(this)));
            baseActivity.register(viewModel.getRedpacketAwardSubject().subscribe(new RedpacketAwardSubscriber(baseActivity)));
            baseActivity.register(viewModel.getNormalToastSubject().subscribe(new NormalToastSubscriber(baseActivity)));

            baseActivity.register(viewModel.getRedpacketJumpSubject().subscribe(new RedpacketJumpSubscriber(this)));
            baseActivity.register(PolarisTaskManager.INSTANCE.getOnNewDay().subscribe(new NewDayObserver(this)));
        }
    }

    /**
     * Package-private and static, so other classes in this package can show a plain toast given
     * only the activity.
     */
    static void showToast(BaseActivity baseActivity, String string) throws Exception {
        ToastUtils2.displayToast(baseActivity, string);
    }

    /**
     * Always returns true, so this view keeps receiving the rest of each touch sequence.
     * performClick runs for each event the gesture helper does not consume.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 7574, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 7574, new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        // Treat the touch as a click unless the gesture helper consumed it
        if (gestureHelper.onTouchEvent(event)) {
        } else {
            performClick();
        }
        return true;
    }

    /**
     * 翻转动画
     */
    public void flipAnimatorY(final ImageView target, final ImageView target2, final long duration) {
        if (PatchProxy.isSupport(new Object[]{target, target2, new Long(duration)}, this, changeQuickRedirect, false, 7575, new Class[]{ImageView.class, ImageView.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target, target2, new Long(duration)}, this, changeQuickRedirect, false, 7575, new Class[]{ImageView.class, ImageView.class, Long.TYPE}, Void.TYPE);
            return;
        }

        // A two-stage flip: target turns from 0 to 90 degrees until it is edge-on, then target2
        // turns from −90 to 0. Each stage lasts duration ms, so a duration of 200 flips in 400 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotationY", 0.0f, 90f);
        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(target2, "rotationY", -90.0f, 0f);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7598, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7598, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                super.onAnimationStart(animation);
                target.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7597, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7597, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                super.onAnimationEnd(animation);
                target.setVisibility(GONE);
                // The second stage starts only after the first ends, and target is hidden at that
                // moment, so the two images are never both face-on.
                animator2.setDuration(duration).start();
                target2.setVisibility(VISIBLE);
            }
        });
        animator.setDuration(duration).start();
    }

    /**
     * This method and the hooks below are package-private so other classes in this package can
     * call them. The Unit argument carries no data.
     */
    final void onAdShowRequest(Unit s) throws Exception {
        playAdPopAnimation();
    }

    final void hideEggTaskLayout(Unit s) throws Exception {
        taskProgressLayout.setVisibility(GONE);
    }

    final void onBounceRequest(Unit s) throws Exception {
        bounceCountDownLayout();
    }

    /**
     * Every status switches to the count-down state first. Status 2 and status 1 each write a
     * fixed label, while status 0 and unknown values leave the text to onCountDownTick.
     */
    final void onTaskStatusChanged(Integer status) {
        showRedpacketCountDown();
        switch (status) {
            case 2:
                this.countDownTv.setText("已领");
                break;
            case 1:
                this.countDownTv.setText("领取");
                break;
            case 0:
                break;
            default:
                break;
        }
    }

    /**
     * Package-private and static, like showToast, but it shows the score-award toast style.
     */
    static void showScoreToast(BaseActivity baseActivity, String t) throws Exception {
        ScoreAwardToastUtils.showShort(baseActivity, t);
    }

    /**
     * Makes the count-down visible and grows it from scale 0 to 1 in both axes over 300 ms.
     */
    final void animateCountDownIn() {
        redpacketCountDownLayout.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // The first animator anchors the builder and each remaining one is added with "with", so
        // scaleX and scaleY run at the same time.
        List<Animator> animators = new ArrayList<>(createScaleAnimators(redpacketCountDownLayout, true, 300));
        AnimatorSet.Builder builder = set.play(animators.get(0));
        for (int i = 1; i < animators.size(); i++) {
            builder.with(animators.get(i));
        }
        set.start();
    }

    private void bounceCountDownLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7577, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7577, new Class[0], Void.TYPE);
            return;
        }
        // Both start values are read once, before anything moves. From a translationY of 0 the
        // first step goes 0→−10 and the second −10→0, each 500 ms.
        final Animator anim1 = createTranslationAnimator(redpacketCountDownLayout, redpacketCountDownLayout.getTranslationY(), -10);
        anim1.setDuration(500);
        final Animator anim2 = createTranslationAnimator(redpacketCountDownLayout, redpacketCountDownLayout.getTranslationY() - 10, 0);
        anim2.setDuration(500);

        final AnimatorSet animatorSet = new AnimatorSet();
        // The set plays anim1 and then anim2, one full bounce lasting 1000 ms.
        animatorSet.play(anim1).before(anim2);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7599, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7599, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                // At the end of each bounce the set restarts while the task status is still 1, so
                // the layout keeps bouncing until the status changes or becomes null. Restarts
                // reuse the start values captured above.
                Integer statusOfTask = viewModel.getTaskStatusLiveData().getValue();
                if (statusOfTask != null && statusOfTask == 1) {
                    animatorSet.start();
                }
            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void playAdPopAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7578, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7578, new Class[0], Void.TYPE);
            return;
        }
        // Setting the flag first stops showRedpacketCountDown and refreshEggTaskState from
        // switching views during the pop. The count-down is hidden and the animation area shrinks
        // from full size to 0 over 300 ms.
        adAnimationPlaying = true;
        redpacketCountDownLayout.setVisibility(GONE);
        lottieLayout.setVisibility(VISIBLE);
        final AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>(createScaleAnimators(lottieLayout, false, 300));
        AnimatorSet.Builder builder = set.play(animators.get(0));
        for (int i = 1; i < animators.size(); i++) {
            builder.with(animators.get(i));
        }

        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7600, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7600, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                // Scale returns to 1 and the area is hidden, so it appears at normal size the next
                // time it is shown. The cancel path below does the same.
                lottieLayout.setScaleX(1f);
                lottieLayout.setScaleY(1f);

                adAnimationPlaying = false;
                lottieLayout.setVisibility(GONE);
            }

            @Override public void onAnimationCancel(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7601, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7601, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                lottieLayout.setScaleX(1f);
                lottieLayout.setScaleY(1f);
                adAnimationPlaying = false;
                lottieLayout.setVisibility(GONE);
            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
        // AdHideRunnable is posted to run 200 ms after the pop starts, while the 300 ms shrink is
        // still in progress.
        Runnable adHideRunnable = new AdHideRunnable(this);
        this.postDelayed(adHideRunnable, 200L);
    }

    public void onRedpacketCountDownClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7579, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7579, new Class[0], Void.TYPE);
            return;
        }
        // Clicks within 1000 ms of the last accepted one are ignored. With an accepted click at t,
        // a click at t+1000 is dropped and one at t+1001 passes. The time is recorded before the
        // status check, so a click with a null status still restarts the window.
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Integer rewardStatus = viewModel.getTaskStatusLiveData().getValue();
        if (rewardStatus == null) {
            return;
        }
        // Status 0, while the count-down runs, shows one toast. Status 1 claims the award when
        // logged in, or opens login, which claims it on success. Status 2 shows a different toast.
        switch (rewardStatus) {
            case 0:
                ToastUtils2.displayToast(ActivityUtil.getActivity(this), R.string.xo);
                break;
            case 1: {
                if (Graph.combinationGraph().provideIUserCenter().isLogin()) {
                    viewModel.getAward();
                } else {
                    showLogin();
                }
            }
            break;
            case 2:
                ToastUtils2.displayToast(ActivityUtil.getActivity(this), R.string.yx);
                break;
            default:
                break;
        }
    }

}
