/*
 * A floating feedback button that can be dragged and tapped. Each constructor inflates the button
 * layout into the frame and installs a DragTouchListener and a FeedBackClickListener. The touch
 * listener moves the view while a drag stays within bounds. Once the view has moved more than 20
 * pixels on either axis the listener returns true and consumes the event. Smaller movements return
 * false, so the tap still reaches the click listener.
 */
package com.ss.android.ugc.live.main.feedback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

public class FeedBackView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedBackView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FeedBackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedBackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 9781, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 9781, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Inflating with a null parent skips the root's layout parameters, so addView uses default
        // ones.
        addView(LayoutInflater.from(context).inflate(R.layout.hh, null));
        setOnTouchListener(new DragTouchListener());
        setOnClickListener(new FeedBackClickListener(context));
    }

    class DragTouchListener implements OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * -1 means no press has happened yet. The position at the first press becomes the leftmost
         * and lowest point a drag may reach.
         */
        private float minX = -1.0f;
        private float maxY = -1.0f;
        /**
         * Read once when the listener is created, so later changes in screen width are not seen.
         */
        private final int screenWidth;
        private float startX;
        private float startY;
        private float touchRawX;
        private float touchRawY;

        DragTouchListener() {
            this.screenWidth = ResUtil.getScreenWidth();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 9785, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 9785, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
            }
            float newX;
            float newY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Taken on every press, so each drag is measured from where the view sits at
                    // that moment.
                    this.startX = FeedBackView.this.getX();
                    this.startY = FeedBackView.this.getY();
                    if (this.minX == -1.0f) {
                        this.minX = this.startX;
                        this.maxY = this.startY;
                    }
                    this.touchRawX = event.getRawX();
                    this.touchRawY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move past the right edge stops at it, so the whole view stays on screen.
                    newX = Math.min(this.startX + ((float) ((int) (event.getRawX() - this.touchRawX))), (float) (this.screenWidth - FeedBackView.this.getWidth()));
                    // The finger offset is truncated to whole pixels. Y is not clamped and is
                    // checked only by isInBounds.
                    newY = this.startY + ((float) ((int) (event.getRawY() - this.touchRawY)));
                    // An out-of-bounds position leaves the view where it was on both axes. With
                    // minX at 600, a move to x 580 is rejected even if y is valid.
                    if (isInBounds(newX, newY)) {
                        FeedBackView.this.setX(newX);
                        FeedBackView.this.setY(newY);
                        break;
                    }
                    break;
            }
            // Runs for every action, including the release. If the view has moved 25 pixels on X,
            // the release is consumed and no click fires. A drag within 20 pixels on both axes
            // still counts as a tap.
            if (Math.abs(FeedBackView.this.getX() - this.startX) <= 20.0f && Math.abs(FeedBackView.this.getY() - this.startY) <= 20.0f) {
                return false;
            }
            return true;
        }

        private boolean isInBounds(float x, float y) {
            // Allowed area: x from minX up to the screen width minus the view width, and y above 0
            // but no lower on screen than the first-press position maxY.
            if (x < this.minX || x > ((float) (this.screenWidth - FeedBackView.this.getWidth())) || y > this.maxY || y <= 0.0f) {
                return false;
            }
            return true;
        }
    }
}
