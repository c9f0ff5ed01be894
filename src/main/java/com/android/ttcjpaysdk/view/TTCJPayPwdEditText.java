/*
 * Draws a code or password entry box as a row of mCount bordered cells over an EditText whose text
 * is capped at mCount characters. onSizeChanged fixes the cell width, and onDraw draws the border,
 * the dividers, one dot per entered character (the newest shown as plain text while isDrawDotPaint
 * is false), and an optional cursor bar in the next empty cell. A TextWatcher installed in init
 * records the length before and after each edit, forwards events to the optional
 * OnTextChangedListener and fires onComplete when the text reaches mCount. After the text grows,
 * the watcher posts a 100 ms task that turns the newest cell into a dot and redraws.
 */
package com.android.ttcjpaysdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;

import com.android.ttcjpaybase.R;
import com.android.ttcjpaysdk.utils.DisplayUtils;

public class TTCJPayPwdEditText extends AppCompatEditText {
    public static String TTCJPayPwdEditTextCusorDefaultColor = "#f85959";

    // 边框样式与输入格子数量
    private int roundStyle; // 0 矩形，其他值为圆角矩形
    /**
     * Cell count, default 6; it sets the length filter in init, the width divisor in onSizeChanged
     * and the length at which onComplete fires.
     */
    public int mCount;
    private float cornerRadius; // 圆角仅在 roundStyle 非 0 时起作用
    private float strokeWidth;
    private int strokeColor;
    private int textColor;
    private float dotRadius;

    // 视图宽度和高度
    private int viewWidth;
    private int viewHeight;

    // 单元格宽度
    private float cellWidth;

    // 是否显示明文密码
    public volatile boolean isShowPwd = false;

    // 最后输入的一位是否绘制为圆点
    public volatile boolean isDrawDotPaint = true;

    // 当前输入计数
    public int mCurInputCount;

    // 上一次的输入计数，用于判断输入计数是否增加
    public int mPreInputCount;

    // 数据输入是否完成的回调
    public TTCJPayPwdEditText.OnTextInputListener onTextInputListener;
    /**
     * Single optional listener that receives every event from the internal watcher.
     */
    public TTCJPayPwdEditText.OnTextChangedListener onTextChangedListener;

    private Paint strokePaint;
    private Paint dotPaint;
    private Paint textPaint;

    //输入光标的画笔
    private Paint cursorPaint;

    //线宽会向中心线两侧展开，绘制时偏移线宽的一半，以免超出边界
    private float strokeInset;

    // 默认值
    private final int defaultStyle = 1;
    private final int defaultCount = 6;
    /**
     * Field initializers run after the superclass constructor and before readAttributes, so these
     * dp defaults are already in pixels when used as attribute fallbacks.
     */
    private final float defaultCornerRadius = toPx(6);
    private final float defaultStrokeWidth = toPx(1);
    private final int defaultStrokeColor = Color.parseColor("#cecece");
    private final int defaultTextColor = Color.parseColor("#2c2f36");
    private final float defaultDotRadius = toPx(6);

    // 控制是否显示光标
    private volatile boolean isDrawCursor = false;

    private String cursorColor = TTCJPayPwdEditTextCusorDefaultColor;

    // 输入完成的回调
    public interface OnTextInputListener {
        public void onComplete(String result);
    }

    /**
     * Overloads rather than overrides TextView.addTextChangedListener: it stores this class's
     * listener type in one slot, so a second call replaces the first, while the TextWatcher passed
     * in init resolves to the inherited method.
     */
    public void addTextChangedListener(TTCJPayPwdEditText.OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public void setOnTextInputListener(TTCJPayPwdEditText.OnTextInputListener imageCallBack) {
        this.onTextInputListener = imageCallBack;
    }

    /**
     * dp 转 px
     */
    private float toPx(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public TTCJPayPwdEditText(Context context) {
        this(context, null);
    }

    public TTCJPayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index within the TTCJPayPwdEditText styleable array, so the
        // indices must follow that array's order; roundStyle falls back to 0, a plain rectangle.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TTCJPayPwdEditText);
        roundStyle = ta.getInt(0, 0);
        mCount = ta.getInt(1, defaultCount);
        strokeColor = ta.getColor(4, defaultStrokeColor);
        strokeWidth = ta.getDimension(3, defaultStrokeWidth);
        cornerRadius = ta.getDimension(2, defaultCornerRadius);
        textColor = ta.getColor(5, defaultTextColor);
        dotRadius = ta.getDimension(6, defaultDotRadius);

        // 是否显示明文密码
        isShowPwd = ta.getBoolean(7, false);

        isDrawDotPaint = !isShowPwd;
        ta.recycle();

    }

    public TTCJPayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    /**
     * Builds the paints from the attribute values, so readAttributes must run first, then caps the
     * input length and installs the watcher that drives the redraw state.
     */
    private void init() {
        // Frame line draw
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        // If set to FILL, this could result in the border filling the content area
        strokePaint.setStyle(Paint.Style.STROKE);

        // Dot style
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(textColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(DisplayUtils.dipToPX(getContext(), 32.0F));

        //输入光标画笔
        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        try {
            cursorPaint.setColor(Color.parseColor(cursorColor));
        } catch (Exception Ex) {
            cursorPaint.setColor(Color.parseColor("#f85959"));
        }

        textPaint.setStyle(Paint.Style.FILL);

        // Offset by half the stroke width so the border stays inside the view
        strokeInset = strokeWidth / 2;

        // Forced off inputbox cursor display
        this.setCursorVisible(false);
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        this.setBackgroundColor(0xffffffff);
        this.setMaxLines(1);

        this.setFocusable(false);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onTextChangedListener != null) onTextChangedListener.beforeTextChanged(s, start, count, after);
                // Length before the edit, which lets drawInputs tell growth from deletion.
                mPreInputCount = s.toString().length();

                isDrawDotPaint = !isShowPwd;

            }

            @SuppressLint("TTCJPostDelayLeakDetector")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangedListener != null) onTextChangedListener.onTextChanged(s, start, before, count);
                mCurInputCount = s.toString().length();
                // Fires whenever an edit leaves the length at mCount, for example on the sixth
                // character with the default count, and again if the text is shortened and
                // refilled.
                if (mCurInputCount == mCount && onTextInputListener != null) {
                    onTextInputListener.onComplete(s.toString());
                }

                // Only growth schedules the switch: 100 ms after the third character is typed with
                // isShowPwd on, the runnable sets isDrawDotPaint and postInvalidate redraws cell 3
                // as a dot.
                if (mCurInputCount > mPreInputCount) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isDrawDotPaint = true;
                            postInvalidate();
                        }
                    }, 100);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangedListener != null) {
                    onTextChangedListener.afterTextChanged(s);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Example: width 601 px, stroke 1 px and 6 cells give 100 px cells; with strokeInset 0.5
        // the last cell ends at 0.5 + 600 = 600.5 = 601 - 0.5, the inner edge of the border.
        cellWidth = (viewWidth - strokeWidth) / mCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBorder(canvas);
        drawDividers(canvas);
        drawInputs(canvas);
    }

    private void drawDividers(Canvas canvas) {
        if (mCount == 1) {
            return;
        }

        for (int i = 1; i < mCount; i++) {
            // Divider i sits at strokeInset + cellWidth * i across the border's inner height; with
            // the example above, the first one is at x = 100.5.
            canvas.drawLine(strokeInset + cellWidth * i, strokeInset, strokeInset + cellWidth * i, viewHeight
                    - strokeInset, strokePaint);
        }
    }

    private void drawBorder(Canvas canvas) {
        if (roundStyle == 0) {
            canvas.drawRect(strokeInset, strokeInset, viewWidth - strokeInset, viewHeight - strokeInset, strokePaint);
        } else {
            canvas.drawRoundRect(new RectF(strokeInset, strokeInset, viewWidth - strokeInset, viewHeight - strokeInset),
                    cornerRadius, cornerRadius, strokePaint);
        }
    }

    private void drawInputs(Canvas canvas) {
        // Cells are 1-based here: cell i shows character i - 1, and every cell before the newest
        // is drawn as a dot.
        for (int i = 1; i <= mCurInputCount; i++) {
            if (i == mCurInputCount) {
                // 最后输入的一位，判断是否要显示输入的密码
                if (isDrawDotPaint || mCurInputCount < mPreInputCount) { // 绘制圆点
                    // A deletion (fewer characters than before the edit) also forces a dot for the
                    // new last cell. The centre x is strokeInset + cellWidth/2 + cellWidth*(i-1),
                    // for example 0.5 + 50 + 200 = 250.5 for i = 3 with 100 px cells.
                    canvas.drawCircle(strokeInset + cellWidth / 2 + cellWidth * (i - 1), viewHeight / 2, dotRadius, dotPaint);

                    // After a dot is drawn, the flag goes back to its per-edit start value, so the
                    // runnable's true lasts only for the draw it triggered.
                    isDrawDotPaint = !isShowPwd;
                } else {
                    // Plain text starts a third of the way into the cell, with its baseline 12 dp
                    // below the vertical centre.
                    canvas.drawText(getText().subSequence(i - 1, i).toString(), strokeInset + cellWidth / 3 + cellWidth
                            * (i - 1), viewHeight / 2 + DisplayUtils.dipToPX(getContext(), 12.0F), textPaint);
                }

            } else {
                canvas.drawCircle(strokeInset + cellWidth / 2 + cellWidth * (i - 1), viewHeight / 2, dotRadius,
                        dotPaint);
            }
        }

        // The cursor marks the next empty cell, index mCurInputCount, and disappears once every
        // cell is filled; it is a 2 dp by 20 dp rounded bar centred in that cell.
        if (isDrawCursor && mCurInputCount < mCount) {
            canvas.drawRoundRect(new RectF(strokeInset + cellWidth / 2 - DisplayUtils.dipToPX(getContext(),
                    1.0F) + cellWidth * (mCurInputCount), viewHeight / 2 - DisplayUtils.dipToPX(getContext(), 10.0F),
                    strokeInset + cellWidth / 2 + DisplayUtils.dipToPX(getContext(), 1.0F) + cellWidth * (mCurInputCount), viewHeight / 2 + DisplayUtils.dipToPX(getContext(), 10.0F)),
                    DisplayUtils.dipToPX(getContext(), 1.0F), DisplayUtils.dipToPX(getContext(), 1.0F), cursorPaint);
        }
    }

    /**
     * 开始绘制输入框码后的光标
     *
     * @param isDraw 是否开始绘制输入框码后的光标
     */
    public void setIsDrawInputCursor(boolean isDraw, String cursorColor) {
        // Stores the flag that drawInputs reads and the colour string; this method itself does not
        // repaint or touch cursorPaint.
        isDrawCursor = isDraw;
        this.cursorColor = cursorColor;
    }

    /**
     * 监听换行键
     *
     * @param keyCode 按键码
     * @param event   event
     * @return 回车键返回 false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter never reaches TextView's own key handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void afterTextChanged(Editable s);
    }
}
