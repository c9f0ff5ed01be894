/*
 * Fits and rotates video in a TextureView by building a Matrix and passing it to setTransform:
 * resize picks one of four scale modes from view and video sizes, rotate handles a quarter turn.
 * Both reset one shared Matrix first, so each call replaces the previous transform. Background and
 * foreground setters do nothing.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.TextureView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FixedTextureView extends TextureView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first rotate or resize call and reused; the later call's transform wins.
     */
    private Matrix mMatrix;

    public FixedTextureView(Context context) {
        super(context);
    }

    public FixedTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Empty override: any background drawable passed in is dropped.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
    }

    @Override
    public void setForeground(Drawable foreground) {
    }

    /**
     * degrees is a code, not an angle: 0 leaves the current transform untouched, 1 applies a 90
     * degree turn, any other value installs an identity matrix.
     */
    public void rotate(int degrees, int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(degrees), new Integer(viewWidth), new Integer(viewHeight), new Integer(videoWidth), new Integer(videoHeight)}, this, changeQuickRedirect, false, 4363, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(degrees), new Integer(viewWidth), new Integer(viewHeight), new Integer(videoWidth), new Integer(videoHeight)}, this, changeQuickRedirect, false, 4363, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (degrees != 0) {
            if (this.mMatrix == null) {
                this.mMatrix = new Matrix();
            } else {
                this.mMatrix.reset();
            }
            // Scales by scale1, rotates 90 degrees, then scales by scale2, all about the view
            // centre. Example: view 1080x1920 and video 1080x1920 give scale1 = 1 and scale2 =
            // max(0.5625, 1.778) = 1.778, so the content is turned and enlarged 1.778 times.
            if (degrees == 1) {
                float centerX = ((float) viewWidth) / 2.0f;
                float centerY = ((float) viewHeight) / 2.0f;
                float scale1 = Math.max(((float) videoWidth) / ((float) viewWidth), ((float) videoHeight) / ((float) viewHeight));
                float scale2 = Math.max(((float) viewWidth) / ((float) videoHeight), ((float) viewHeight) / ((float) videoWidth));
                this.mMatrix.preScale(scale1, scale1, centerX, centerY);
                this.mMatrix.postRotate(90.0f, centerX, centerY);
                this.mMatrix.postScale(scale2, scale2, centerX, centerY);
            }
            if (Logger.debug()) {
            }
            setTransform(this.mMatrix);
            invalidate();
        }
    }

    /**
     * flag selects the mode; 2 has no case and, like the unmatched part of 1, leaves both scales
     * at 1, giving identity. Values outside 0 to 3 throw IllegalArgumentException.
     */
    public void resize(int flag, int viewWidth, int viewHeight, int videoWidth, int videoHeight) {
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        if (PatchProxy.isSupport(new Object[]{new Integer(flag), new Integer(viewWidth), new Integer(viewHeight), new Integer(videoWidth), new Integer(videoHeight)}, this, changeQuickRedirect, false, 4362, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(flag), new Integer(viewWidth), new Integer(viewHeight), new Integer(videoWidth), new Integer(videoHeight)}, this, changeQuickRedirect, false, 4362, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (flag >= 0 && flag <= 3) {
            if (this.mMatrix == null) {
                this.mMatrix = new Matrix();
            } else {
                this.mMatrix.reset();
            }
            // scaleMax and scaleMin are view-to-video width and height ratios, scaleScreen and
            // ratioView the video and view aspects; scaleInit takes the width ratio when the video
            // is wider. Float division, so a zero size yields infinity or NaN, not an exception.
            float scaleMax = ((float) viewWidth) / ((float) videoWidth);
            float scaleMin = ((float) viewHeight) / ((float) videoHeight);
            float scaleScreen = ((float) videoWidth) / ((float) videoHeight);
            float ratioView = ((float) viewWidth) / ((float) viewHeight);
            float scaleInit = scaleScreen > ratioView ? scaleMax : scaleMin;
            switch (flag) {
                case 0:
                    // Example: view 1080x1920, video 1920x1080 give scaleInit = 0.5625, so both
                    // scales become 1.778.
                    scaleX = 1.0f / scaleInit;
                    scaleY = scaleX;
                    break;
                case 1:
                    // Only video with aspect at most 0.590625 is scaled. Example: video 720x1280
                    // (0.5625) in view 1080x2340 (0.4615) takes the else branch: 2340 /
                    // (1280*1080/720) = 2340/1920 = 1.21875.
                    if (scaleScreen <= 0.590625f) {
                        if (scaleScreen <= ratioView) {
                            scaleX = ((float) viewWidth) / (((float) videoWidth) * ((float) viewHeight) / ((float) videoHeight));
                            scaleY = scaleX;
                            break;
                        } else {
                            scaleX = ((float) viewHeight) / (((float) videoHeight) * ((float) viewWidth) / ((float) videoWidth));
                            scaleY = scaleX;
                            break;
                        }
                    }
                    break;
                case 3:
                    // Stretches one axis only, so mode 3 fills the view while keeping the aspect
                    // ratio.
                    if (scaleScreen > ratioView) {
                        // Example: view 1080x1920, video 1920x1080: 1.778 exceeds 0.5625, so
                        // scaleX = 1920 / 607.5 = 3.16 and scaleY stays 1.
                        scaleX = ((float) viewHeight) / (((float) videoHeight) * ((float) viewWidth) / ((float) videoWidth));
                        break;
                    } else {
                        scaleY = ((float) viewWidth) / (((float) videoWidth) * ((float) viewHeight) / ((float) videoHeight));
                        break;
                    }
            }
            this.mMatrix.postScale(scaleX, scaleY, ((float) viewWidth) / 2.0f, ((float) viewHeight) / 2.0f);
            if (Logger.debug()) {
            }
            setTransform(this.mMatrix);
            invalidate();
        } else {
            throw new IllegalArgumentException("Illegal scale type " + flag);
        }
    }
}
