/*
 * Measures as a normal image view, then shrinks to a square whose side is the smaller measured
 * dimension, also capped by the max width and height on API 16 and later.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A {@link android.support.v7.widget.AppCompatImageView} that forces itself to have the same
 * width and height.
 */
public class SquareImageView extends AppCompatImageView {
  public static ChangeQuickRedirect changeQuickRedirect;

  public SquareImageView(Context context) {
    super(context);
  }

  public SquareImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this,
        changeQuickRedirect, false, 4541, new Class[]{int.class, int.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this,
          changeQuickRedirect, false, 4541, new Class[]{int.class, int.class},
          void.class);
      return;
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Example: a measured size of 300 x 200 gives 200 x 200, and a maxWidth of 150 would make it
    // 150 x 150.
    int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
    // getMaxWidth and getMaxHeight exist only from API 16, so older versions skip these caps.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      size = Math.min(size, getMaxHeight());
      size = Math.min(size, getMaxWidth());
    }
    setMeasuredDimension(size, size);
  }
}
