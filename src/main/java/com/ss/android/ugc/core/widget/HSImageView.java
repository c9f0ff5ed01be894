/*
 * An ImageView that paints its drawable clipped to a rounded rectangle, a circle or an oval, with
 * an optional border stroke on the same outline. The constructor reads styled attributes into the
 * shape, border and corner fields, and init allocates the path, matrix and paints. For a circle,
 * onMeasure squares the view and derives the radius; for round and oval, onSizeChanged builds an
 * inset rectangle. Each onDraw turns the current drawable into a bitmap shader scaled to
 * center-crop, fills the shape, then strokes the border. The chained setters take dp values and
 * invalidate, or request layout when the shape changes.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.R;
import com.ss.android.ugc.core.utils.ResUtil;

public class HSImageView extends AppCompatImageView {
    /**
     * Passed to every PatchProxy check below; when a check succeeds, the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shape codes kept in type; setType turns any other value into TYPE_OVAL, but the constructor
     * stores whatever integer it reads.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    public static final int TYPE_OVAL = 2;
    protected int type;
    protected float mBorderWidth;
    protected int mBorderColor;
    protected float mLeftTopCornerRadius;
    protected float mRightTopCornerRadius;
    protected float mLeftBottomCornerRadius;
    protected float mRightBottomCornerRadius;
    /**
     * Uniform radius, used by setRoundPath only while all four per-corner radii are zero.
     */
    private float mCornerRadius;
    /**
     * Outline for round and oval shapes, inset by half the border width so the centered stroke
     * stays inside the view.
     */
    private RectF mRoundRect;
    private Path mRoundPath;
    private Paint mBitmapPaint;
    private Paint mBorderPaint;
    private BitmapShader mBitmapShader;
    private Matrix mMatrix;
    /**
     * Side of the square measured for TYPE_CIRCLE; set only in onMeasure and also used to scale
     * the bitmap in setUpShader.
     */
    private int mWidth;
    /**
     * Circle radius, half the side minus half the border width.
     */
    private float mRadius;

    public HSImageView(Context context) {
        this(context, (AttributeSet) null);
    }

    public HSImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Values are read by index, and later reads overwrite earlier ones, so the order of the
        // reads below decides which value wins.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HSImageView, defStyle, 0);
        // The default of 1 makes TYPE_ROUND the shape when the attribute is absent.
        this.type = arr.getInt(8, 1);
        this.mBorderColor = arr.getColor(2, -1);
        this.mBorderWidth = arr.getDimension(1, 0.0F);
        this.mCornerRadius = arr.getDimension(3, 0.0F);
        this.mLeftTopCornerRadius = arr.getDimension(4, 0.0F);
        this.mLeftBottomCornerRadius = arr.getDimension(6, 0.0F);
        this.mRightTopCornerRadius = arr.getDimension(5, 0.0F);
        this.mRightBottomCornerRadius = arr.getDimension(7, 0.0F);
        boolean isCircle = arr.getBoolean(9, false);
        // This flag overrides the type read above.
        if (isCircle) {
            this.type = TYPE_CIRCLE;
        }

        if (arr.getResourceId(19, 0) != 0) {
            this.setImageResource(arr.getResourceId(19, 0));
        }

        // Only a nonzero result replaces the border color from index 2, so a color value of 0 at
        // this index has no effect.
        if (arr.getColor(17, 0) != 0) {
            this.mBorderColor = arr.getColor(17, 0);
        }

        if (arr.getDimension(16, 0.0F) != 0.0F) {
            this.mBorderWidth = arr.getDimension(16, 0.0F);
        }

        // A nonzero shared radius is copied to each corner whose flag is true or absent. For
        // example, radius 12 with flag 13 false sets three corners to 12 and leaves the
        // right-bottom corner at its value from index 7.
        if (arr.getDimension(10, 0.0F) != 0.0F) {
            float radius = arr.getDimension(10, 0.0F);
            if (arr.getBoolean(11, true)) {
                this.mLeftTopCornerRadius = radius;
            }

            if (arr.getBoolean(12, true)) {
                this.mRightTopCornerRadius = radius;
            }

            if (arr.getBoolean(14, true)) {
                this.mLeftBottomCornerRadius = radius;
            }

            if (arr.getBoolean(13, true)) {
                this.mRightBottomCornerRadius = radius;
            }
        }

        // Runs last and allocates the objects that onDraw and setRoundPath use, so it must finish
        // before the first draw.
        this.init();
    }

    private void init() {
        // When PatchProxy reports a hook for this method, the call is forwarded there and the else
        // branch is skipped. The other methods repeat this check with their own ids.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4364, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4364, new Class[0], Void.TYPE);
        } else {
            this.mRoundPath = new Path();
            this.mMatrix = new Matrix();
            this.mBitmapPaint = new Paint();
            this.mBitmapPaint.setAntiAlias(true);
            this.mBorderPaint = new Paint();
            this.mBorderPaint.setAntiAlias(true);
            // A STROKE paint draws centered on the outline, which is why every shape is inset by
            // half the border width.
            this.mBorderPaint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 4366, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 4366, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            super.onSizeChanged(w, h, oldw, oldh);
            // The rectangle is inset by half the border on each side. For example, w=200, h=100
            // and border 4 give RectF(2, 2, 198, 98).
            if (this.type == TYPE_ROUND || this.type == TYPE_OVAL) {
                this.mRoundRect = new RectF(this.mBorderWidth / 2.0F, this.mBorderWidth / 2.0F, (float) w - this.mBorderWidth / 2.0F, (float) h - this.mBorderWidth / 2.0F);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 4365, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 4365, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The square uses the smaller of the two spec sizes. For example, specs of 300 and 200
            // give a 200x200 view.
            if (this.type == TYPE_CIRCLE) {
                this.mWidth = Math.min(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
                // The division is integer, so an odd side rounds down. For example, a side of 201
                // with border 4 gives 100 - 2 = 98.
                this.mRadius = (float) (this.mWidth / 2) - this.mBorderWidth / 2.0F;
                this.setMeasuredDimension(this.mWidth, this.mWidth);
            }

        }
    }

    private void setRoundPath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4368, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4368, new Class[0], Void.TYPE);
        } else {
            // The path is reset because onDraw calls this on every pass; without the reset the
            // rectangles would accumulate.
            this.mRoundPath.reset();
            // If any single corner is nonzero, all four per-corner values are used and
            // mCornerRadius is ignored.
            if (this.mLeftTopCornerRadius != 0.0F || this.mLeftBottomCornerRadius != 0.0F || this.mRightTopCornerRadius != 0.0F || this.mRightBottomCornerRadius != 0.0F) {
                // Path.addRoundRect takes x,y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left.
                this.mRoundPath.addRoundRect(this.mRoundRect, new float[]{this.mLeftTopCornerRadius, this.mLeftTopCornerRadius, this.mRightTopCornerRadius, this.mRightTopCornerRadius, this.mRightBottomCornerRadius, this.mRightBottomCornerRadius, this.mLeftBottomCornerRadius, this.mLeftBottomCornerRadius}, Path.Direction.CW);
            } else {
                // This fallback to a screen-sized rectangle only applies in the uniform-radius
                // branch.
                if (this.mRoundRect == null) {
                    this.mRoundRect = new RectF(0.0F, 0.0F, (float) ResUtil.getScreenWidth(), (float) ResUtil.getScreenHeight());
                }

                this.mRoundPath.addRoundRect(this.mRoundRect, new float[]{this.mCornerRadius, this.mCornerRadius, this.mCornerRadius, this.mCornerRadius, this.mCornerRadius, this.mCornerRadius, this.mCornerRadius, this.mCornerRadius}, Path.Direction.CW);
            }

        }
    }

    private void setUpShader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4369, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4369, new Class[0], Void.TYPE);
        } else {
            Drawable drawable = this.getDrawable();
            if (drawable != null) {
                Bitmap bmp = this.drawableToBitamp(drawable);
                // CLAMP repeats the edge pixels wherever the scaled bitmap does not reach.
                this.mBitmapShader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                float scale = 1.0F;
                this.mMatrix.reset();
                // The bitmap's shorter side is scaled to the circle's side and the overflow is
                // centered. For example, a 400x300 bitmap with mWidth 200 gives scale 0.667, dx
                // 66.7, dy 0 and a translate of (-33.3, 0).
                if (this.type == TYPE_CIRCLE) {
                    int bSize = Math.min(bmp.getWidth(), bmp.getHeight());
                    scale = (float) this.mWidth * 1.0F / (float) bSize;
                    float dx = (float) bmp.getWidth() * scale - (float) this.mWidth;
                    float dy = (float) bmp.getHeight() * scale - (float) this.mWidth;
                    this.mMatrix.setTranslate(-dx / 2.0F, -dy / 2.0F);
                } else if ((this.type == TYPE_ROUND || this.type == TYPE_OVAL) && (bmp.getWidth() != this.getWidth() || bmp.getHeight() != this.getHeight())) {
                    scale = Math.max((float) this.getWidth() * 1.0F / (float) bmp.getWidth(), (float) this.getHeight() * 1.0F / (float) bmp.getHeight());
                    float dx = (float) bmp.getWidth() * scale - (float) this.getWidth();
                    float dy = (float) bmp.getHeight() * scale - (float) this.getHeight();
                    this.mMatrix.setTranslate(-dx / 2.0F, -dy / 2.0F);
                }

                // preScale puts the scale before the translation, so a bitmap point is scaled
                // first and then shifted by the offsets computed above.
                this.mMatrix.preScale(scale, scale);
                this.mBitmapShader.setLocalMatrix(this.mMatrix);
                this.mBitmapShader.setLocalMatrix(this.mMatrix);
                this.mBitmapPaint.setShader(this.mBitmapShader);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 4367, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 4367, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // The border paint is refreshed on each draw, so setBorderColor and setBorderWidth
            // take effect after an invalidate.
            this.mBorderPaint.setColor(this.mBorderColor);
            this.mBorderPaint.setStrokeWidth(this.mBorderWidth);
            if (this.getDrawable() != null) {
                // The shader is rebuilt on every draw from the current drawable and the current
                // sizes.
                this.setUpShader();
                if (this.type == TYPE_ROUND) {
                    // The path is rebuilt from the current radii, so the corner setters only need
                    // to invalidate.
                    this.setRoundPath();
                    canvas.drawPath(this.mRoundPath, this.mBitmapPaint);
                    if (this.mBorderWidth > 0.0F) {
                        canvas.drawPath(this.mRoundPath, this.mBorderPaint);
                    }
                } else if (this.type == TYPE_CIRCLE) {
                    // The center is at mRadius plus half the border, which is the middle of the
                    // square. For example, side 200 and border 4 give radius 98 and center 100.
                    canvas.drawCircle(this.mRadius + this.mBorderWidth / 2.0F, this.mRadius + this.mBorderWidth / 2.0F, this.mRadius, this.mBitmapPaint);
                    if (this.mBorderWidth > 0.0F) {
                        canvas.drawCircle(this.mRadius + this.mBorderWidth / 2.0F, this.mRadius + this.mBorderWidth / 2.0F, this.mRadius, this.mBorderPaint);
                    }
                } else {
                    // Any type other than round or circle ends up here and uses mRoundRect from
                    // onSizeChanged or setType.
                    canvas.drawOval(this.mRoundRect, this.mBitmapPaint);
                    if (this.mBorderWidth > 0.0F) {
                        canvas.drawOval(this.mRoundRect, this.mBorderPaint);
                    }
                }

            }
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is rendered at its intrinsic
     * size into a new ARGB_8888 bitmap. A drawable with no intrinsic size, for example a plain
     * color drawable, is rendered at the view's size instead.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 4370, new Class[]{Drawable.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 4370, new Class[]{Drawable.class}, Bitmap.class);
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // The value is clamped to at least 1 because Bitmap.createBitmap rejects a zero size,
            // which the view has before layout.
            if (width <= 0) {
                width = Math.max(this.getWidth(), 1);
            }
            if (height <= 0) {
                height = Math.max(this.getHeight(), 1);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Setting the bounds makes the drawable fill the whole new bitmap; without them it may
            // draw nothing.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public HSImageView setType(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 4371, new Class[]{Integer.TYPE}, HSImageView.class)) {
            return (HSImageView) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 4371, new Class[]{Integer.TYPE}, HSImageView.class);
        } else {
            // Setting the same type is a no-op and triggers no layout.
            if (this.type != type) {
                this.type = type;
                if (this.type != TYPE_ROUND && this.type != TYPE_CIRCLE && this.type != TYPE_OVAL) {
                    this.type = TYPE_OVAL;
                }

                // The outline is rebuilt from the current size. Before layout, getWidth and
                // getHeight are 0.
                if (this.type == TYPE_ROUND || this.type == TYPE_OVAL) {
                    this.mRoundRect = new RectF(this.mBorderWidth / 2.0F, this.mBorderWidth / 2.0F, (float) this.getWidth() - this.mBorderWidth / 2.0F, (float) this.getHeight() - this.mBorderWidth / 2.0F);
                }

                // A layout pass is requested because TYPE_CIRCLE changes the measured size in
                // onMeasure.
                this.requestLayout();
            }

            return this;
        }
    }

    public HSImageView setCornerRadius(int cornerRadius) {
        if (PatchProxy.isSupport(new Object[]{cornerRadius}, this, changeQuickRedirect, false, 4372, new Class[]{Integer.TYPE}, HSImageView.class)) {
            return (HSImageView) PatchProxy.accessDispatch(new Object[]{cornerRadius}, this, changeQuickRedirect, false, 4372, new Class[]{Integer.TYPE}, HSImageView.class);
        } else {
            // The argument is in dp and is converted to pixels. It is stored and redrawn only if
            // it changed, and it has no effect while any per-corner radius is nonzero.
            float value = (float) this.dp2px(cornerRadius);
            if (this.mCornerRadius != value) {
                this.mCornerRadius = value;
                this.invalidate();
            }

            return this;
        }
    }

    public HSImageView setLeftTopCornerRadius(int radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, false, 4373, new Class[]{Integer.TYPE}, HSImageView.class)) {
            return (HSImageView) PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, false, 4373, new Class[]{Integer.TYPE}, HSImageView.class);
        } else {
            // Any nonzero corner radius set here makes setRoundPath use the per-corner values
            // instead of mCornerRadius.
            float value = (float) this.dp2px(radius);
            if (this.mLeftTopCornerRadius != value) {
                this.mLeftTopCornerRadius = value;
                this.invalidate();
            }

            return this;
        }
    }

    public HSImageView setRightTopCornerRadius(int radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, false, 4374, new Class[]{Integer.TYPE}, HSImageView.class)) {
            return (HSImageView) PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, false, 4374, new Class[]{Integer.TYPE}, HSImageView.class);
        } else {
            float value = (float) this.dp2px(radius);
            if (this.mRightTopCornerRadius != value) {
                this.mRightTopCornerRadius = value;
                this.invalidate();
            }

            return this;
        }
    }

    public HSImageView setLeftBottomCornerRadius(int radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, false, 4375, new Class[]{Integer.TYPE}, HSImageView.class)) {
            return (HSImageView) PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, false, 4375, new Class[]{Integer.TYPE}, HSImageView.class);
        } else {
            float value = (float) this.dp2px(radius);
            if (this.mLeftBottomCornerRadius != value) {
                this.mLeftBottomCornerRadius = value;
                this.invalidate();
            }

            return this;
        }
    }

    public HSImageView setRightBottomCornerRadius(int radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, false, 4376, new Class[]{Integer.TYPE}, HSImageView.class)) {
            return (HSImageView) PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, false, 4376, new Class[]{Integer.TYPE}, HSImageView.class);
        } else {
            float value = (float) this.dp2px(radius);
            if (this.mRightBottomCornerRadius != value) {
                this.mRightBottomCornerRadius = value;
                this.invalidate();
            }

            return this;
        }
    }

    public HSImageView setBorderWidth(int borderWidth) {
        if (PatchProxy.isSupport(new Object[]{borderWidth}, this, changeQuickRedirect, false, 4377, new Class[]{Integer.TYPE}, HSImageView.class)) {
            return (HSImageView) PatchProxy.accessDispatch(new Object[]{borderWidth}, this, changeQuickRedirect, false, 4377, new Class[]{Integer.TYPE}, HSImageView.class);
        } else {
            // The width is converted from dp and truncated to whole pixels. The circle radius and
            // the outline rectangle are recomputed only in onMeasure, onSizeChanged and setType,
            // not here.
            int width = this.dp2px(borderWidth);
            if (this.mBorderWidth != (float) width) {
                this.mBorderWidth = (float) width;
                this.invalidate();
            }

            return this;
        }
    }

    public HSImageView setBorderColor(int borderColor) {
        if (PatchProxy.isSupport(new Object[]{borderColor}, this, changeQuickRedirect, false, 4378, new Class[]{Integer.TYPE}, HSImageView.class)) {
            return (HSImageView) PatchProxy.accessDispatch(new Object[]{borderColor}, this, changeQuickRedirect, false, 4378, new Class[]{Integer.TYPE}, HSImageView.class);
        } else {
            // The color is a raw color int and is not converted.
            if (this.mBorderColor != borderColor) {
                this.mBorderColor = borderColor;
                this.invalidate();
            }

            return this;
        }
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates. For example, 3 dp at density
     * 2.625 gives 7.875, which becomes 7.
     */
    private int dp2px(int dp) {
        return PatchProxy.isSupport(new Object[]{dp}, this, changeQuickRedirect, false, 4379, new Class[]{Integer.TYPE}, Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[]{dp}, this, changeQuickRedirect, false, 4379, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue() : (int) TypedValue.applyDimension(1, (float) dp, this.getResources().getDisplayMetrics());
    }
}
