/*
 * Builds an avatar widget: a FrameLayout wraps a VHeadView along with two Lottie animation views,
 * a RotateHeadView and a text tag, and every layer except the head starts hidden. The constructor
 * applies styled attributes to the head view. disableAllLiveEffect hides the effect layers and
 * clears the living flag that setAuthor checks. On each measure, onMeasure takes the head size
 * from the widget's first layout params and grows the widget by a ring around the head. It then
 * sizes and places the effect layers for one of two live types chosen by setLiveType, and on the
 * first pass shrinks the widget's outer margins so the head stays where those margins put it.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

/**
 * ***********************************************
 * <p>
 * 直播用户头像
 * <p>
 * ************************************************
 */
public class LiveHeadView extends FrameLayout {
    /**
     * Checked by PatchProxy at the start of most methods below; when isSupport succeeds,
     * accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ring width added on each side of the head in the live type, so a 48dp head gives a 64dp
     * widget.
     */
    private static final int CIRCLE_SINGLE_SIDE = ResUtil.dp2Px(8);
    /**
     * Tag heights for the live type; the tag width is always twice the height, and the large one
     * is used once the head width reaches TAG_SIZE_LIMIT.
     */
    private static final int TAG_SMALL_HEIGHT = ResUtil.dp2Px(20);
    private static final int TAG_LARGE_HEIGHT = ResUtil.dp2Px(30);
    private static final int TAG_SIZE_LIMIT = ResUtil.dp2Px(64);
    /**
     * Head sizes are matched by exact pixel equality in onMeasure, so a width from any other dp
     * value takes the fallback branches.
     */
    private static final int HEAD_SIZE_32 = ResUtil.dp2Px(32);
    private static final int HEAD_SIZE_40 = ResUtil.dp2Px(40);
    private static final int HEAD_SIZE_48 = ResUtil.dp2Px(48);
    private static final int HEAD_SIZE_64 = ResUtil.dp2Px(64);
    private static final int HEAD_SIZE_72 = ResUtil.dp2Px(72);
    private static final int HEAD_SIZE_80 = ResUtil.dp2Px(80);
    /**
     * Tag top offsets for the live type, measured from the head's top before the ring margin is
     * added.
     */
    private static final int HEAD_SIZE_32_HEADTOPMARGIN = ResUtil.dp2Px(20);
    private static final int HEAD_SIZE_40_HEADTOPMARGIN = ResUtil.dp2Px(26);
    private static final int HEAD_SIZE_48_HEADTOPMARGIN = ResUtil.dp2Px(32);
    private static final int HEAD_SIZE_64_HEADTOPMARGIN = ResUtil.dp2Px(42);
    private static final int HEAD_SIZE_72_HEADTOPMARGIN = ResUtil.dp2Px(50);
    private static final int HEAD_SIZE_80_HEADTOPMARGIN = ResUtil.dp2Px(58);
    /**
     * Fixed tag text boxes for the non-live type; 32dp and 48dp heads compute their tag width
     * instead.
     */
    private static final int HEAD_SIZE_32_TAG_TEXT_HEIGHT = ResUtil.dp2Px(13);
    private static final int HEAD_SIZE_40_TAG_TEXT_WIDTH = ResUtil.dp2Px(33);
    private static final int HEAD_SIZE_40_TAG_TEXT_HEIGHT = ResUtil.dp2Px(14);
    private static final int HEAD_SIZE_72_TAG_TEXT_WIDTH = ResUtil.dp2Px(50);
    private static final int HEAD_SIZE_72_TAG_TEXT_HEIGHT = ResUtil.dp2Px(20);
    private static final int HEAD_SIZE_80_TAG_TEXT_WIDTH = ResUtil.dp2Px(49.5F);
    private static final int HEAD_SIZE_80_TAG_TEXT_HEIGHT = ResUtil.dp2Px(21);

    private WeakHandler mHandler;
    private VHeadView mHeadView;
    private LottieAnimationView mCircleAnimationView;
    private LottieAnimationView mTagAnimationView;
    private RotateHeadView mRotateHeadView;
    /**
     * Text tag used only by the non-live type, restyled and sized in onMeasure.
     */
    private TextView mOldTagView;
    /**
     * Set to 2 by setLiveType(true) and 1 otherwise; 2 selects the ring-and-Lottie-tag layout in
     * onMeasure, 1 the rotate-view and text-tag layout.
     */
    private int mLiveType;
    /**
     * setAuthor leaves the author style alone while this is true.
     */
    private boolean mLivingFlag;//是否处于直播中

    public VHeadView getHeadView() {
        return mHeadView;
    }

    //是否展示过直播效果
    public boolean isShowLiving() {
        return mLivingFlag;
    }

    //关闭所有的直播效果
    public void disableAllLiveEffect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4392, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4392, new Class[0], Void.TYPE);
        } else {
            // Only the effect layers are hidden; the head view itself stays visible.
            mCircleAnimationView.setVisibility(View.GONE);
            mRotateHeadView.setVisibility(View.GONE);
            mTagAnimationView.setVisibility(View.GONE);
            mOldTagView.setVisibility(View.GONE);

            mLivingFlag = false;
        }
    }

    public LiveHeadView(Context context) {
        this(context, null);
    }

    public LiveHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Sets the type before building children, then applies styled attributes to the head view,
     * which initView must have created first.
     */
    public LiveHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLiveType(false);
        initView(context);
        // Index 3 gives the image shown in the head; indices 0 and 2 give two resources and index
        // 1 a flag, all passed to initRes. Each falls back to a fixed resource or false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
            com.ss.android.ugc.core.R.styleable.LiveHeadView);
        int horIconDefault = typedArray.getResourceId(3,
            R.drawable.ub);
        int horborderRes = typedArray.getResourceId(0,
            R.drawable.za);
        boolean horAuthorVisible = typedArray.getBoolean(1,
            false);
        int horAuthorRes = typedArray.getResourceId(2,
            R.drawable.a0q);
        mHeadView.setImageResource(horIconDefault);
        mHeadView.initRes(horborderRes, horAuthorVisible, horAuthorRes);
        typedArray.recycle();
    }

    private void initView(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4391, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4391, new Class[]{Context.class}, Void.TYPE);
            return;
        }

        mHeadView = new VHeadView(context);
        mCircleAnimationView = new LottieAnimationView(context);
        mTagAnimationView = new LottieAnimationView(context);

        mRotateHeadView = new RotateHeadView(context);
        mOldTagView = new TextView(context);

        // Children draw in the order added, so the circle animation sits behind the head and the
        // other layers above it; addView gives each child FrameLayout params, which onMeasure
        // casts and edits.
        addView(mCircleAnimationView);
        addView(mHeadView);
        addView(mTagAnimationView);
        addView(mRotateHeadView);
        addView(mOldTagView);

        // Must run after the children exist, since it dereferences all four effect views.
        disableAllLiveEffect();

    }

    /**
     * @param isLive 是否直播
     */
    public void setLiveType(boolean isLive) {
        // Takes effect at the next onMeasure.
        if (isLive) {
            //直播
            mLiveType = 2;
        } else {
            //其他类型直播
            mLiveType = 1;
        }
    }

    /**
     * 设置作者标识
     */
    public void setAuthor(boolean authorFlag) {

        if (PatchProxy.isSupport(new Object[]{new Byte(authorFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4393, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(authorFlag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4393, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        //高优先级,正在直播的主播不能切换绑定style
        if (mHeadView != null && !isShowLiving()) {
            mHeadView.setAuthor(authorFlag);
        }
    }

    /**
     * Subtracts the ring margin but clamps at zero, e.g. getMargin(10, 8) is 2 and getMargin(5, 8)
     * is 0.
     */
    private int getMargin(int margin, int theMargin) {
        return margin - theMargin > 0 ? margin - theMargin : 0;
    }


    /**
     * Head size captured from the widget's own params on the first measure; later measures
     * overwrite those params with the ringed size, so rereading them would grow the widget on each
     * pass.
     */
    private int defaultWidth;
    private int defaultHeight;
    /**
     * Set once the outer margins have been shrunk, so repeated measures don't subtract the ring
     * again.
     */
    private boolean isMarginUpdated;

    /**
     * 测量布局
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 4390, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 4390, new Class[]{int.class, int.class}, Void.TYPE);
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (defaultWidth == 0) {
            defaultWidth = params.width;
        }
        int width = defaultWidth;

        if (defaultHeight == 0) {
            defaultHeight = params.height;
        }
        int height = defaultHeight;
        // The head keeps the captured size exactly; the extra room goes to its margins.
        mHeadView.getLayoutParams().width = width;
        mHeadView.getLayoutParams().height = height;

        int singleWidth = 0;
        int singleHeight = 0;
        int realMargin = 0;

        // Live type: for a 48dp head, singleWidth and singleHeight are 64dp and the head gets 8dp
        // margins on every side.
        if (mLiveType == 2) {
            singleWidth = width + CIRCLE_SINGLE_SIDE * 2;
            singleHeight = height + CIRCLE_SINGLE_SIDE * 2;

            if (mHeadView.getLayoutParams() instanceof LayoutParams) {
                realMargin = CIRCLE_SINGLE_SIDE;
                (((LayoutParams) mHeadView.getLayoutParams())).setMargins(CIRCLE_SINGLE_SIDE,
                    CIRCLE_SINGLE_SIDE, CIRCLE_SINGLE_SIDE, CIRCLE_SINGLE_SIDE);
            }

            mCircleAnimationView.getLayoutParams().width = singleWidth;
            mCircleAnimationView.getLayoutParams().height = singleHeight;
            // A head of 64dp or more gets a 60x30dp tag, smaller heads a 40x20dp tag.
            if (width >= TAG_SIZE_LIMIT) {
                mTagAnimationView.getLayoutParams().width = (TAG_LARGE_HEIGHT * 2);
                mTagAnimationView.getLayoutParams().height = TAG_LARGE_HEIGHT;
            } else {
                mTagAnimationView.getLayoutParams().width = (TAG_SMALL_HEIGHT * 2);
                mTagAnimationView.getLayoutParams().height = TAG_SMALL_HEIGHT;
            }

            if (mTagAnimationView.getLayoutParams() instanceof LayoutParams) {

                LayoutParams tagLayoutParams = ((LayoutParams) mTagAnimationView.getLayoutParams());

                // Centers the tag in the ringed width: for a 48dp head, (64 - 40) / 2 = 12dp on
                // each side.
                tagLayoutParams.leftMargin =
                    tagLayoutParams.rightMargin = (singleWidth - tagLayoutParams.width) / 2;

                // Known head sizes use a fixed offset, and any other size puts the tag's bottom on
                // the head's bottom. The ring margin is then added, so a 48dp head gets 32 + 8 =
                // 40dp and its 20dp tag ends at 60dp inside the 64dp widget.
                tagLayoutParams.topMargin = (width == HEAD_SIZE_32) ? HEAD_SIZE_32_HEADTOPMARGIN
                    : width == HEAD_SIZE_40 ? HEAD_SIZE_40_HEADTOPMARGIN
                    : width == HEAD_SIZE_48 ? HEAD_SIZE_48_HEADTOPMARGIN
                    : width == HEAD_SIZE_64 ? HEAD_SIZE_64_HEADTOPMARGIN
                    : width == HEAD_SIZE_72 ? HEAD_SIZE_72_HEADTOPMARGIN
                    : width == HEAD_SIZE_80 ? HEAD_SIZE_80_HEADTOPMARGIN
                    : (height - tagLayoutParams.height);
                tagLayoutParams.topMargin += realMargin;

            }
        } else {

            // Non-live type: the text tag is restyled on every measure, and the widget grows by
            // 4dp per side.
            mOldTagView.setTextColor(ResUtil.getColor(R.color.fq));
            mOldTagView.setBackgroundResource(R.drawable.ea);
            mOldTagView.setText(R.string.g1);
            mOldTagView.setGravity(Gravity.CENTER);

            singleWidth = width + ResUtil.dp2Px(8);
            singleHeight = height + ResUtil.dp2Px(8);

            //tag 大小资源
            int tagTextWidth = 0;
            int tagTextHeight = 0;
            float tagTextSize = 0;
            int halfRemainWidth = 0;

            // Per head size, this picks the text size (sp, as setTextSize takes it), tag box and
            // side gap. A 32dp head gives a 40dp widget, 5dp gaps and a 30dp tag; 40dp gives gaps
            // of (48 - 33) / 2 = 7.5dp, truncated to whole pixels. Any other width, 64dp included,
            // leaves all four at zero.
            if (width == HEAD_SIZE_32) {
                tagTextSize = 8;
                halfRemainWidth = ResUtil.dp2Px(5);
                tagTextWidth = singleWidth - halfRemainWidth * 2;
                tagTextHeight = HEAD_SIZE_32_TAG_TEXT_HEIGHT;
            } else if (width == HEAD_SIZE_40) {
                tagTextSize = 9;
                tagTextWidth = HEAD_SIZE_40_TAG_TEXT_WIDTH;
                tagTextHeight = HEAD_SIZE_40_TAG_TEXT_HEIGHT;
                halfRemainWidth = (singleWidth - tagTextWidth) / 2;
            } else if (width == HEAD_SIZE_48) {
                tagTextSize = 10;
                halfRemainWidth = ResUtil.dp2Px(8);
                // For 48dp the tag height follows the text: 6dp plus the 10sp size in pixels.
                tagTextHeight = ResUtil.dp2Px(6) + ResUtil.sp2px(tagTextSize);
                tagTextWidth = singleWidth - halfRemainWidth * 2;
            } else if (width == HEAD_SIZE_72) {
                tagTextSize = 12;
                tagTextWidth = HEAD_SIZE_72_TAG_TEXT_WIDTH;
                tagTextHeight = HEAD_SIZE_72_TAG_TEXT_HEIGHT;
                halfRemainWidth = (singleWidth - tagTextWidth) / 2;
            } else if (width == HEAD_SIZE_80) {
                tagTextSize = 13.5f;
                tagTextWidth = HEAD_SIZE_80_TAG_TEXT_WIDTH;
                tagTextHeight = HEAD_SIZE_80_TAG_TEXT_HEIGHT;
                halfRemainWidth = (singleWidth - tagTextWidth) / 2;
            }


            mRotateHeadView.getLayoutParams().width = singleWidth;
            mRotateHeadView.getLayoutParams().height = singleHeight;

            mOldTagView.setTextSize(tagTextSize);
            mOldTagView.getLayoutParams().width = tagTextWidth;
            mOldTagView.getLayoutParams().height = tagTextHeight;

            if (mHeadView.getLayoutParams() instanceof LayoutParams) {
                // Half the extra room, 4dp per side, which centers the head in the rotate view.
                realMargin = (singleWidth - width) / 2;
                (((LayoutParams) mHeadView.getLayoutParams())).setMargins(realMargin, realMargin,
                    realMargin, realMargin);
            }

            // Puts the tag's bottom on the widget's bottom edge and centers it with
            // halfRemainWidth on both sides.
            if (mOldTagView.getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) mOldTagView.getLayoutParams()).topMargin = singleHeight
                    - tagTextHeight;
                ((LayoutParams) mOldTagView.getLayoutParams()).leftMargin = halfRemainWidth;
                ((LayoutParams) mOldTagView.getLayoutParams()).rightMargin = halfRemainWidth;
            }

        }

        // Overwrites the widget's own params with the ringed size; defaultWidth and defaultHeight
        // keep the head size.
        params.width = singleWidth;
        params.height = singleHeight;

        // Runs once, only for margin-capable params, and uses that pass's realMargin, so a later
        // type change doesn't redo it; e.g. a 10dp top margin becomes 2dp in the live type.
        if (!isMarginUpdated) {

            if (params instanceof ViewGroup.MarginLayoutParams) {
                isMarginUpdated = true;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
                marginLayoutParams.topMargin =  getMargin(marginLayoutParams.topMargin, realMargin);
                marginLayoutParams.bottomMargin =  getMargin(marginLayoutParams.bottomMargin, realMargin);
                marginLayoutParams.rightMargin =  getMargin(marginLayoutParams.rightMargin, realMargin);
                marginLayoutParams.leftMargin =  getMargin(marginLayoutParams.leftMargin, realMargin);
            }
        }

        // Measures with exact specs of the ringed size, ignoring the parent's specs.
        super.onMeasure(MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(singleHeight, MeasureSpec.EXACTLY));
    }
}
