/*
 * Draws the image view's drawable clipped to a rounded rectangle. The drawable is turned into a
 * bitmap, wrapped in a clamped BitmapShader that is scaled to cover the view, and painted with
 * drawRoundRect. The matrix and paint are created once in the constructor and reused on every
 * draw. The corner radius comes from styled attributes and defaults to 4dp.
 */
package com.android.ttcjpaysdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.android.ttcjpaybase.R;
import com.android.ttcjpaysdk.utils.ClickUtils;

public class TTCJPayRoundCornerImageView extends AppCompatImageView {

    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available here. The constructor replaces this default once the styled attributes are read.
     */
    private int cornerRadius = ClickUtils.dipToPX(getContext(), 4.0f);
    private BitmapShader shader;
    private Matrix shaderMatrix;
    private Paint paint;

    public TTCJPayRoundCornerImageView(Context context) {
        this(context, null);
    }

    public TTCJPayRoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TTCJPayRoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.TTCJPayRoundCornerImageView);
        if(mTypedArray != null){
            // Index 0 is the first attribute of the styleable. The fallback keeps the same 4dp
            // default.
            cornerRadius = (int) mTypedArray.getDimension(0,ClickUtils.dipToPX(getContext(), 4.0f));
            mTypedArray.recycle();
        }

        shaderMatrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables that report no intrinsic size (zero or negative) are rendered at the
            // view's current size instead.
            int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returns without drawing anything, not even super.onDraw, when there is no drawable or
        // the view has no area.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }

        Bitmap bitmap = drawableToBitmap(getDrawable());

        shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP);

        float scale = 1.0f;
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            // Takes the larger ratio so the bitmap covers the whole view. For example, a 100x50
            // bitmap in a 200x200 view gets max(2, 4) = 4 and becomes 400x200. The matrix has no
            // translation, so the extra width on the right is cut off.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(),
                    getHeight() * 1.0f / bitmap.getHeight());
        }
        shaderMatrix.setScale(scale, scale);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);

        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }
}
