/*
 * Shows a special ID box built from an inflated layout of three bold text views (title, colon and
 * the ID), and can play a one-shot shine: a bitmap swept left to right across the box. setText
 * fills in the ID and enableCopy makes it selectable. playLightAnim sets a flag that onDraw acts
 * on, moving the bitmap 8 px every 20 ms until it passes the box width. Every constructor calls
 * init, which loads the paint and bitmap once and looks up the text views.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

/**
 * 专属id显示box
 */

public class SpecialIdLayout extends LinearLayout {
  public static ChangeQuickRedirect changeQuickRedirect;
  private TextView idTextView;
  private TextView colon;
  private Paint mPaint;
  private Rect mDestRect;
  private TextView title;
  private Bitmap shiningBitmap;
  /**
   * Left edge of the shine in pixels; reset to 0 when a pass ends.
   */
  private float mLightTranslate;
  /**
   * True while a shine pass is running; onDraw clears it when the pass ends.
   */
  private boolean isPlayLight;

  public void enableCopy(){
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4540, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4540, new Class[0], Void.TYPE);
      return;
    }
    idTextView.setTextIsSelectable(true);
  }

  public void playLightAnim(){
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4537, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4537, new Class[0], Void.TYPE);
      return;
    }
    // Calls made during a pass are ignored, so a running shine is not restarted midway.
    if(!isPlayLight){
      isPlayLight = true;
      invalidate();
    }
  }

  public SpecialIdLayout(Context context) {
    super(context);
    init(context);
  }

  public SpecialIdLayout(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SpecialIdLayout(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public void setText(String specialIdText) {
    if (PatchProxy.isSupport(new Object[]{specialIdText}, this, changeQuickRedirect, false, 4539, new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{specialIdText}, this, changeQuickRedirect, false, 4539, new Class[]{String.class}, Void.TYPE);
      return;
    }
    idTextView.setText(specialIdText);
  }

  @Override public void onDraw(Canvas canvas) {
    if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 4538, new Class[]{Canvas.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 4538, new Class[]{Canvas.class}, Void.TYPE);
      return;
    }
    super.onDraw(canvas);

    final int width = getWidth();
    // The shine moves 8 px before each draw, so the first frame is at x = 8. With a width of 400
    // px the pass ends after 50 frames, about one second at 20 ms per frame, and then stops asking
    // for redraws.
    if(isPlayLight) {
      mLightTranslate += 8;
      int w = shiningBitmap.getWidth();
      // The bitmap is drawn at its own size from the top edge. Children are drawn after onDraw, so
      // the text appears over the shine.
      mDestRect = new Rect((int) mLightTranslate, 0, w + (int) mLightTranslate, shiningBitmap.getHeight());

      canvas.drawBitmap(shiningBitmap, null, mDestRect, mPaint);

      if (mLightTranslate >= width) {
        isPlayLight = false;
        mLightTranslate = 0;
      } else if (mLightTranslate < width) {
        postInvalidateDelayed(20);
      }
    }
  }

  private void init(Context context){
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4536, new Class[]{Context.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4536, new Class[]{Context.class}, Void.TYPE);
      return;
    }
    mPaint = new Paint();
    // Decoded once here and reused for every pass.
    shiningBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.a1v);

    // setText, enableCopy and onDraw depend on the views and bitmap set up here, which is why
    // every constructor calls init.
    inflate(context, R.layout.lt, this);
    idTextView = (TextView) findViewById(R.id.a94);
    idTextView.getPaint().setFakeBoldText(true);
    title = (TextView) findViewById(R.id.a92);
    title.getPaint().setFakeBoldText(true);
    colon = (TextView) findViewById(R.id.a93);
    colon.getPaint().setFakeBoldText(true);
  }
}
