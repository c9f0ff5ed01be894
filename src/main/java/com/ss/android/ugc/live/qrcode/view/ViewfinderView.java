/*
 * Draws the scanning overlay above a camera preview: a mask around the framing rectangle, a frame
 * bitmap, a laser bitmap that sweeps up and down, and dots for candidate result points, or a
 * decoded result bitmap in place of the live scan. onDraw pulls the framing rectangles from the
 * attached CameraPreview through refreshSizes on every pass, so nothing is drawn until
 * setCameraPreview has been called and the preview reports its rectangles. While scanning, each
 * draw schedules the next one 30 ms later over the frame area only, which keeps the laser moving
 * and ages the result points. drawResultBitmap stops that loop and drawViewfinder restarts it.
 * Every non-empty method except the constructor first asks PatchProxy about a redirect through
 * changeQuickRedirect and, when one is reported, dispatches there and skips its own body.
 */
package com.ss.android.ugc.live.qrcode.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils2;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.CameraPreview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public class ViewfinderView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected static final String TAG = ViewfinderView.class.getSimpleName();

    // Items that record position and dimensions of viewfinder
    protected Rect framingRect;
    /**
     * The same frame measured in the preview's coordinates; onDraw uses only its width and height,
     * to scale result points into framingRect.
     */
    protected Rect previewFramingRect;

    // Decoded result image; drawn inside the frame instead of the live scan while set.
    protected Bitmap resultBitmap;

    /**
     * Source of both rectangles; it is null until setCameraPreview, and refreshSizes does nothing
     * while it is null.
     */
    protected CameraPreview cameraPreview;

    // Handles frame and bitmap drawing

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Colors

    protected final int maskColor;
    /**
     * Read from the same color resource as maskColor, so setting a result bitmap does not change
     * how the mask looks.
     */
    protected final int resultColor;
    protected final int frameColor;
    protected final int pointColor;

    protected int resultIndex;

    // Result points reported while scanning, drawn as dots inside the frame
    protected List<ResultPoint> possibleResultPoints;
    /**
     * Points drawn in the previous frame, shown again smaller and fainter for one more frame; null
     * when that frame had none.
     */
    protected List<ResultPoint> lastPossibleResultPoints;

    /**
     * Both bitmaps are decoded once in the constructor and reused on every draw.
     */
    private Bitmap frameBitmap;
    private Bitmap laserBitmap;
    /**
     * Laser travel limits in canvas pixels, set by refreshSizes from framingRect and the two
     * insets; laserRange is their difference.
     */
    private float laserBottom;
    private float laserTop;
    private float laserRange;
    /**
     * Starts at -1, but onDraw always calls updateLaser before drawing the laser, so -1 is never
     * used as a position.
     */
    private float laserY = -1;
    /**
     * Milliseconds for one sweep between laserBottom and laserTop; a full round trip takes twice
     * this, 3000 ms.
     */
    private float animationPeriod = 1500;
    /**
     * -1 means not started; it is set on the first draw and never reset, so the sweep phase
     * carries on across switches between result and scan modes.
     */
    private long animationStartTime = -1;

    /**
     * Computed once from 8 and 4 through UIUtils2.dip2Px and used only to place the laser's travel
     * limits inside the frame.
     */
    private float topInset;
    private float bottomInset;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize these once for performance rather than calling them every time in onDraw().
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.hi);
        resultColor = resources.getColor(R.color.hi);
        frameColor = resources.getColor(R.color.gx);
        pointColor = resources.getColor(R.color.nl);
        resultIndex = 0;

        // Capacity 5 is only the starting size; addPossibleResultPoint lets the list grow to 20
        // before trimming.
        possibleResultPoints = new ArrayList<ResultPoint>(5);
        lastPossibleResultPoints = null;

        // Read bitmaps of the frame and the laser line
        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a0h);

        laserBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a0l);

        topInset = UIUtils2.dip2Px(getContext(), 8);
        bottomInset = UIUtils2.dip2Px(getContext(), 4);
    }

    /**
     * Stores the preview and listens for previewSized, which re-reads the framing rectangles and
     * redraws; the other state callbacks do nothing. The argument must not be null, since
     * addStateListener is called on it directly.
     */
    public void setCameraPreview(CameraPreview view) {
        if (PatchProxy.isSupport(
                new Object[] { view }, this, changeQuickRedirect, false, 13295,
                new Class[] { CameraPreview.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] { view }, this, changeQuickRedirect, false, 13295,
                    new Class[] { CameraPreview.class }, Void.TYPE);
            return;
        }

        cameraPreview = view;
        cameraPreview.addStateListener(new CameraPreview.StateListener() {
            @Override
            public void previewSized() {
                if (PatchProxy.isSupport(
                        new Object[] {}, this, changeQuickRedirect, false, 13303,
                        new Class[] {}, Void.TYPE)) {
                    PatchProxy.accessDispatch(
                            new Object[] {}, this, changeQuickRedirect, false, 13303,
                            new Class[] {}, Void.TYPE);
                    return;
                }

                refreshSizes();
                invalidate();
            }

            @Override
            public void previewStarted() {
            }

            @Override
            public void previewStopped() {
            }

            @Override
            public void cameraError(Exception error) {
            }

            @Override
            public void cameraClosed() {
            }
        });
    }

    /**
     * Copies the preview's current framing rectangles and derives the laser limits. If the preview
     * or either rectangle is missing, earlier values stay, which before the first success means
     * null rectangles and an empty onDraw. Example: frame top 100, bottom 500, topInset 16 and
     * bottomInset 8 give laserTop 116, laserBottom 476 and laserRange 360.
     */
    public void refreshSizes() {
        if (PatchProxy.isSupport(
                new Object[] {}, this, changeQuickRedirect, false, 13296,
                new Class[] {}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] {}, this, changeQuickRedirect, false, 13296,
                    new Class[] {}, Void.TYPE);
            return;
        }

        if (cameraPreview == null) {
            return;
        }
        Rect framingRect = cameraPreview.getFramingRect();
        Rect previewFramingRect = cameraPreview.getPreviewFramingRect();
        if (framingRect == null || previewFramingRect == null) {
            return;
        }
        this.framingRect = framingRect;
        this.previewFramingRect = previewFramingRect;
        laserBottom = this.framingRect.bottom - bottomInset - topInset;
        laserTop = this.framingRect.top + topInset;
        laserRange = laserBottom - laserTop;
    }

    // Moves the laser between laserTop and laserBottom along a cosine curve.
    private float computeLaserY(long elapsedTime) {
        if (PatchProxy.isSupport(
                new Object[] { new Long(elapsedTime) }, this, changeQuickRedirect, false, 13299,
                new Class[] { long.class }, float.class)) {
            return ((Float) PatchProxy.accessDispatch(
                    new Object[] { new Long(elapsedTime) }, this, changeQuickRedirect, false, 13299,
                    new Class[] { long.class }, float.class));
        }

        // Adding 1 to the cosine and halving maps the phase into 0..1, which is scaled by
        // laserRange and offset by laserTop. With range 360 and top 116, elapsed 0 gives 476 at
        // the bottom, 750 gives 296, 1500 gives 116 at the top and 3000 is back at 476.
        return (float) (Math.cos(elapsedTime / animationPeriod * Math.PI) + 1.0) / 2f * laserRange
                + laserTop;
    }

    /**
     * Starts the clock on the first call, then sets laserY from the time elapsed since then.
     */
    private void updateLaser(Rect frame, long now) {
        if (PatchProxy.isSupport(
                new Object[] { frame, new Long(now) }, this, changeQuickRedirect, false, 13298,
                new Class[] { Rect.class, long.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] { frame, new Long(now) }, this, changeQuickRedirect, false,
                    13298, new Class[] { Rect.class, long.class }, Void.TYPE);
            return;
        }

        if (animationStartTime == -1) {
            animationStartTime = now;
        }
        laserY = computeLaserY(now - animationStartTime);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(
                new Object[] { canvas }, this, changeQuickRedirect, false, 13297,
                new Class[] { Canvas.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] { canvas }, this, changeQuickRedirect, false, 13297,
                    new Class[] { Canvas.class }, Void.TYPE);
            return;
        }

        refreshSizes();
        if (framingRect == null || previewFramingRect == null) {
            return;
        }

        Rect frame = framingRect;
        Rect previewFrame = previewFramingRect;

        // The mask is four rectangles outside the frame: full-width bands above and below, and
        // side bands only between frame.top and frame.bottom, so corners are not painted twice.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw what the user sees which is semi transparent.

        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Top
        canvas.drawRect(0, 0, width, frame.top, paint);
        // Left
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        // Right
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        // Bottom
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // The laser position advances even while a result bitmap is shown, though it is drawn only
        // in the scanning branch.
        updateLaser(frame, System.currentTimeMillis());
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(0xA0);
            // With alpha 0xA0 the preview shows through the result image, which is stretched to
            // fill frame.
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            canvas.drawBitmap(frameBitmap, null, frame, paint);

            // The laser bitmap is drawn at its own size, 9.5 dp in from the frame's left edge,
            // with its top at laserY.
            canvas.drawBitmap(laserBitmap, frame.left + UIUtils2.dip2Px(getContext(), 9.5f), laserY, paint);

            // Result points are in the preview frame's coordinates; a frame 600 wide over a
            // preview frame 300 wide gives scaleX 2, so a point at x 50 lands at frame.left + 100.
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();

            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = lastPossibleResultPoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            // The swap below starts a fresh list for new points and moves this frame's points to
            // lastPossibleResultPoints, so each batch is drawn once at radius 6 and alpha 0xA0,
            // then once more at radius 3 and alpha 80, then dropped.
            if (currentPossible.isEmpty()) {
                // With no new points the previous batch is forgotten, yet currentLast still draws
                // it one last time below.
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new ArrayList<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(0xA0);
                paint.setColor(pointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            6.0f,
                            paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(80);
                paint.setColor(pointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            3.0f,
                            paint);
                }
            }

            // Request another update at the animation interval, but only
            // repaint the area around the frame,
            // not the entire viewfinder mask.
            postInvalidateDelayed(
                    30,
                    frame.left - 6,
                    frame.top - 6,
                    frame.right + 6,
                    frame.bottom + 6);
        }
    }

    /**
     * Leaves result mode: clears the field, recycles the old bitmap and redraws, which restarts
     * the 30 ms scanning loop. A bitmap passed to drawResultBitmap must not be used by the caller
     * afterwards, because it is recycled here.
     */
    public void drawViewfinder() {
        if (PatchProxy.isSupport(
                new Object[] {}, this, changeQuickRedirect, false, 13300,
                new Class[] {}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] {}, this, changeQuickRedirect, false, 13300,
                    new Class[] {}, Void.TYPE);
            return;
        }

        Bitmap resultBitmap = this.resultBitmap;
        this.resultBitmap = null;
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
        invalidate();
    }

    /**
     * Draw a bitmap instead of the live scanning display.
     *
     * @param barcode An image of the decoded barcode.
     */
    public void drawResultBitmap(Bitmap barcode) {
        if (PatchProxy.isSupport(
                new Object[] { barcode }, this, changeQuickRedirect, false, 13301,
                new Class[] { Bitmap.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] { barcode }, this, changeQuickRedirect, false, 13301,
                    new Class[] { Bitmap.class }, Void.TYPE);
            return;
        }

        // Once set, onDraw takes the result branch and schedules no further redraws, so the scan
        // animation halts until drawViewfinder.
        resultBitmap = barcode;
        invalidate();
    }

    /**
     * Appends to the list that onDraw draws next. Past 20 entries it drops the oldest and keeps
     * the newest 10: the 21st point clears indices 0 to 10, leaving 10.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        if (PatchProxy.isSupport(
                new Object[] { point }, this, changeQuickRedirect, false, 13302,
                new Class[] { ResultPoint.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] { point }, this, changeQuickRedirect, false, 13302,
                    new Class[] { ResultPoint.class }, Void.TYPE);
            return;
        }

        List<ResultPoint> points = possibleResultPoints;
        points.add(point);
        int size = points.size();
        if (size > 20) {
            // trim it
            points.subList(0, size - 10).clear();
        }
    }
}
