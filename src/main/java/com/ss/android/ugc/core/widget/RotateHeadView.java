/*
 * Draws an animated loading ring: a thin dashed circle plus a thicker solid arc whose length
 * swings back and forth, with a dot on each end of the arc. onMeasure fits the drawing box to the
 * view. Each onDraw call draws one frame from the counters mTime and mStart, then schedules the
 * next frame 15 ms later, so the animation runs for as long as the view keeps being drawn.
 * getAngle gives the arc's sweep, and the inner MyPoint class places the end dots using the view's
 * measured w and h.
 */
package com.ss.android.ugc.core.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RotateHeadView extends View {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Frame counter, 0 to 359, advanced once per onDraw; it sets both the dashed ring's start angle
   * and the solid arc's sweep.
   */
  private int mTime;
  private RectF mRect;
  /**
   * Start angle of the solid arc in degrees, before the mBack offset; it moves one degree per
   * frame and jumps when the sweep changes sign.
   */
  private int mStart;
  public int w;
  public int h;
  public Context mContext;
  /**
   * End angle (mStart plus sweep) of the previous frame, used to re-anchor the arc when its sweep
   * flips sign.
   */
  private int mLastEnd;
  private int mColor;
  private Paint paint;
  private int mBack = 12;
  /**
   * Offset saved at a sign flip and added back to mStart when the sweep next returns to zero.
   */
  private int mMoveBack;
  private MyPoint pointStart;
  private MyPoint pointEnd;
  private Paint pointPaint = new Paint();

  public void setColor(int color) {
    mColor = color;
  }

  public RotateHeadView(Context context) {
    super(context);
    init(context);
  }

  public RotateHeadView(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public RotateHeadView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public RotateHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4405, new Class[]{Context.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4405, new Class[]{Context.class}, void.class);
      return;
    }
    mContext = context;
    mTime = 0;
    mStart = 0;
    mRect = new RectF();
    pointStart = new MyPoint(0);
    pointEnd = new MyPoint(0);
  }

  /**
   * Returns the arc's sweep as 345 times the sine of twice the time in degrees, so its size goes 0
   * to 345 and back every 90 frames, with the sign fixed per range. For time 30 the raw value is
   * -298, and since 30 is below 45 it becomes 298. At 44 it is 344 and at 45 it is -345, so the
   * sign flips at 45, 135, 225 and 315.
   */
  public int getAngle(int time) {
    if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, 4408, new Class[]{int.class}, int.class)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, false, 4408, new Class[]{int.class}, int.class));
    }
    int angle = (int) (-345.* Math.sin(time * Math.PI / 90.));
    if ((time >= 0 && time < 45) || (time >= 135 && time < 225) || (time >= 315 && time < 360)) {
      angle = -angle;
    }
    return angle;
  }

  @Override public void onDraw(Canvas canvas) {
    if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 4407, new Class[]{Canvas.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 4407, new Class[]{Canvas.class}, void.class);
      return;
    }
    super.onDraw(canvas);
    if (paint == null) {
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.STROKE);
    }
    paint.setColor(mColor);
    // Dashed full ring whose start angle turns a quarter degree per frame, from 0 to 89.75.
    paint.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0));
    paint.setStrokeWidth(UIUtils2.dip2Px(mContext, 1.9f));
    canvas.drawArc(mRect, mTime / 4.f, 359, false, paint);
    paint.setPathEffect(null);
    int angle = getAngle(mTime);
    // At each sign flip the start jumps to just past the previous end, so the now negative sweep
    // draws backward from there. Example: if the previous sweep was 344, then mLastEnd is that
    // frame's start plus 344, mMoveBack becomes -344 and mStart moves 344 degrees forward.
    if (mTime % 90 == 45) {
      mMoveBack = mStart - mLastEnd - 1;
      mStart = mLastEnd + 1;
    }
    // The sweep is 0 only at time 0, 90, 180 and 270; there the saved offset (for example -344) is
    // added, pulling the start back before the arc grows again.
    if (angle == 0) {
      mStart = mStart + mMoveBack;
    }
    paint.setStrokeWidth(UIUtils2.dip2Px(mContext, 2));
    // Subtracting mBack draws the arc and its dots 12 degrees counterclockwise of mStart.
    canvas.drawArc(mRect, mStart - mBack, angle, false, paint);
    pointStart.setAngle(mStart - mBack);
    pointEnd.setAngle(mStart - mBack + angle);

    // The dot radius is half the 2dp stroke, so each dot is as wide as the arc line.
    float mRadius = UIUtils2.dip2Px(mContext, 2) / 2.0f;

    pointPaint.setColor(mColor);
    canvas.drawCircle(pointStart.getX(), pointStart.getY(), mRadius, pointPaint);
    canvas.drawCircle(pointEnd.getX(), pointEnd.getY(), mRadius, pointPaint);
    // This frame's end is recorded before mStart advances, because the next sign flip reads it.
    mLastEnd = mStart + angle;
    mTime = (mTime + 1) % 360;
    mStart = (mStart + 1) % 360;
    // Asking for the next frame from inside onDraw keeps the loop going; both counters advance one
    // step and wrap at 360.
    postInvalidateDelayed(15);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this,
        changeQuickRedirect, false, 4406, new Class[]{int.class, int.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this,
          changeQuickRedirect, false, 4406, new Class[]{int.class, int.class},
          void.class);
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    this.w = MeasureSpec.getSize(widthMeasureSpec);
    this.h = MeasureSpec.getSize(heightMeasureSpec);
    float m = UIUtils2.dip2Px(mContext, 1.f);
    // The box is inset by 1dp on each side so the strokes, which are centred on the box edge, stay
    // inside the view.
    mRect.set(m, m, w - m, h - m);
  }

  /**
   * 做圆周运动的点
   */
  public class MyPoint {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float x;
    private float y;
    float two = 2.0F;

    public float getX() {
      return x;
    }

    public float getY() {
      return y;
    }

    /**
     * 设置坐标点
     * @param angle 角度,0-360度
     */
    public void setAngle(int angle) {
      if (PatchProxy.isSupport(new Object[]{angle}, this, changeQuickRedirect, false, 4409, new Class[]{int.class}, void.class)) {
        PatchProxy.accessDispatch(new Object[]{angle}, this, changeQuickRedirect, false, 4409, new Class[]{int.class}, void.class);
        return;
      }
      // Places the point on a circle centred in the view, with radius half the width minus 1dp.
      // Angle 0 is at the right, and because canvas y grows downward, angles increase clockwise as
      // in drawArc. The values are only meaningful after onMeasure has set w and h; onDraw
      // recomputes them every frame.
      float radius = (w - UIUtils2.dip2Px(mContext, 2)) / two;
      x = radius * (float) Math.cos(angle * Math.PI / 180) + w / two;
      y = radius * (float) Math.sin(angle * Math.PI / 180) + h / two;
    }

    public MyPoint(int angle) {
      setAngle(angle);
    }
  }
}
