/*
 * Draws one line of text, with inline emoji, that scrolls sideways in a loop when it is at least
 * as wide as the padded view. setText turns the text into a list of (item, width) pairs, either
 * the plain string or the items returned by EmojiParser, plus a blank spacer, and records
 * contentWidth and loopLength. onDraw either draws the list once from x 0 or, through
 * drawScrolling, draws repeated copies shifted by an offset that grows with elapsed uptime,
 * requesting frames while RUNNING. startMarquee, pauseMarquee and stopMarquee only change the
 * state, offset and lastTime, and the next draw applies them. Most methods first ask
 * PatchProxy.isSupport and, when it returns true, pass the call to PatchProxy.accessDispatch
 * instead of running their own body.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.bytedance.ies.uikit.util.RtlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.emoji.utils.EmojiParser;
import com.ss.android.ugc.live.emoji.view.EmojiView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class MarqueeEmojiView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float baseLine;
    private Context context;
    private float contentWidth;
    /**
     * Items in drawing order, each a String or EmojiView paired with its horizontal advance in
     * pixels; drawItems and getLength skip any other kind of item. setText clears it, and the
     * emoji callback replaces the whole list.
     */
    public ArrayList<Pair<Object, Float>> list = new ArrayList();
    /**
     * Distance between the starts of two consecutive copies while scrolling: content width plus
     * spacer width.
     */
    private float loopLength;
    /**
     * Uptime in milliseconds of the last RUNNING frame; 0 means no reference time yet, so the next
     * frame only records the time and does not move.
     */
    private long lastTime;
    /**
     * Horizontal shift of the first copy. It goes negative for left-to-right and positive for
     * right-to-left, and the modulo in drawScrolling keeps it within one loopLength of zero.
     */
    private float offset;
    private boolean rtl;
    /**
     * Scroll speed in pixels per second, read as a dimension.
     */
    private float speed;
    private float textSize;
    private TextPaint textPaint;
    private MarqueeState state;

    public void pauseMarquee() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14405, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14405, new Class[0],
                    Void.TYPE);
        } else {
            // Offset and lastTime are kept, so this redraw stays at the current position; since
            // the state is no longer RUNNING, drawScrolling stops scheduling frames.
            this.state = MarqueeState.PAUSED;
            this.invalidate();
        }
    }

    public void stopMarquee() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14406, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14406, new Class[0],
                    Void.TYPE);
        } else {
            this.state = MarqueeState.STOPPED;
            // Resetting offset makes the content show from its beginning on the next draw.
            this.offset = 0.0F;
            this.lastTime = 0L;
            this.invalidate();
        }
    }

    private float getBaseLine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14403, new Class[0],
                Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14403,
                    new Class[0], Float.TYPE)).floatValue();
        } else {
            // Computed once: baseline that centers the text vertically within the padded area
            if (this.baseLine == 0.0F) {
                Paint.FontMetrics fm = this.textPaint.getFontMetrics();
                // Example: top -30, bottom 8, height 100 and no padding give 19 - 8 + 50 = 61. The
                // half height uses integer division, and the value is reused once it is nonzero.
                this.baseLine = (fm.bottom - fm.top) / 2.0F - fm.bottom + (float) ((this.getHeight()
                        - this.getPaddingTop() - this.getPaddingBottom()) / 2);
            }

            return this.baseLine;
        }
    }

    private int getLength() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14398, new Class[0],
                Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14398,
                    new Class[0], Integer.TYPE)).intValue();
        } else {
            // Sums the advances of String and EmojiView items. The emoji callback calls this
            // before appending its spacer, so there the spacer is not counted.
            int length = 0;
            Iterator iterator = this.list.iterator();

            while (iterator.hasNext()) {
                Pair pair = (Pair) iterator.next();
                if (pair.first instanceof String) {
                    length += ((Float) pair.second).floatValue();
                } else if (pair.first instanceof EmojiView) {
                    length += ((Float) pair.second).floatValue();
                }
            }

            return length;
        }
    }

    public void startMarquee() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14404, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14404, new Class[0],
                    Void.TYPE);
        } else if (this.state != MarqueeState.RUNNING) {
            // Resuming from PAUSED keeps the current offset; lastTime is reset so the paused time
            // is not counted.
            if (this.state == MarqueeState.PAUSED) {
                this.lastTime = 0L;
                this.state = MarqueeState.RUNNING;
                this.invalidate();
            } else if (this.state == MarqueeState.STOPPED) {
                // From STOPPED the content restarts at offset 0.
                this.offset = 0.0F;
                this.lastTime = 0L;
                this.state = MarqueeState.RUNNING;
                this.invalidate();
            }
        }
    }

    public MarqueeEmojiView(Context context) {
        this(context, (AttributeSet) null);
    }

    private void drawFromStart(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 14400,
                new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 14400,
                    new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Content that fits is drawn once, unshifted, from x 0, and no further frames are
            // requested.
            this.drawItems(canvas, 0.0F);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 14399,
                new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 14399,
                    new Class[]{Canvas.class}, Void.TYPE);
        } else {
            super.onDraw(canvas);
            // A contentWidth of 0 (empty text) draws nothing. Otherwise the content scrolls only
            // when it is at least as wide as the width inside the horizontal padding.
            if ((double) this.contentWidth != 0.0D) {
                if ((double) this.contentWidth
                        < (double) (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight())) {
                    this.drawFromStart(canvas);
                } else {
                    this.drawScrolling(canvas);
                }
            }

        }
    }

    private void drawScrolling(Canvas canvas) {
        if (!PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 14401,
                new Class[]{Canvas.class}, Void.TYPE)) {
            float dx = 0.0F;
            long now = SystemClock.uptimeMillis();
            // Advance the offset by the distance travelled since the last frame (speed is per second)
            if (this.state == MarqueeState.RUNNING && this.lastTime > 0L) {
                // Example: speed 50 and 16 ms since the last frame give 50 * 16 / 1000 = 0.8 px of
                // movement.
                dx = this.speed * (float) (now - this.lastTime)
                        / (float) TimeUnit.MILLISECONDS.convert(1L, TimeUnit.SECONDS);
                this.offset += (float) (this.rtl ? 1 : -1) * dx;
                // The float remainder keeps the sign of offset, so -205 with loopLength 200
                // becomes -5. Copies repeat every loopLength, so the picture is unchanged while
                // offset stays bounded.
                this.offset %= this.loopLength;
            }

            if (this.state == MarqueeState.RUNNING) {
                // Recorded after moving, so the next frame measures only its own interval.
                this.lastTime = now;
            }

            // Repeat the content until the visible width is covered
            for (float i = 0.0F;
                 i < (float) this.getMeasuredWidth() + (float) (this.rtl ? 1 : -1) * this.offset;
                 i += this.loopLength) {
                this.drawItems(canvas, (float) (this.rtl ? -1 : 1) * i + this.offset);
            }

            if (this.state == MarqueeState.RUNNING) {
                // Requests the next frame, which keeps the animation going; pausing or stopping
                // ends it by changing the state.
                this.invalidate();
            }

        } else {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 14401,
                    new Class[]{Canvas.class}, Void.TYPE);
        }
    }

    public void setText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 14397,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 14397,
                    new Class[]{String.class}, Void.TYPE);
        } else {
            // The previous content is dropped, and contentWidth is the measured width of the new
            // text.
            this.list.clear();
            float width;
            // Null or empty text sets contentWidth to 0, which makes onDraw skip drawing;
            // loopLength keeps its previous value.
            if (TextUtils.isEmpty(text)) {
                this.contentWidth = 0.0F;
            } else {
                this.contentWidth = this.textPaint.measureText(text);
                // Spacer between repetitions of the scrolling content
                width = this.textPaint.measureText("       ");
                // In the plain-text path this spacer sits before the text in the list, while the
                // emoji path appends its spacer after the parsed items.
                this.list.add(new Pair("       ", width));
                this.loopLength = this.contentWidth + width;
            }

            // The scroll position restarts for new text, but the state is unchanged, so a running
            // marquee keeps running from the start.
            this.offset = 0.0F;
            this.lastTime = 0L;
            // Text with emoji is split by EmojiParser into String and EmojiView pairs measured at
            // textSize, and the result arrives in onSuccess.
            if (EmojiParser.getEmojiCount(this.context, text) > 0) {
                EmojiParser.parseEmoJiInfo(this.context, this.textPaint,
                        text, this.textSize, true,
                        new EmojiParser.ParseCallback<ArrayList<Pair<Object, Float>>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(ArrayList<Pair<Object, Float>> list) {
                                if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 14407,
                                        new Class[]{ArrayList.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 14407,
                                            new Class[]{ArrayList.class}, Void.TYPE);
                                } else {
                                    // The parsed list replaces the one built above, discarding its
                                    // leading spacer.
                                    MarqueeEmojiView.this.list = list;
                                    // Recomputed from the parsed item widths before the trailing
                                    // spacer is added, so contentWidth excludes the spacer.
                                    MarqueeEmojiView.this.contentWidth = (float) MarqueeEmojiView.this.getLength();
                                    float spacer = MarqueeEmojiView.this.textPaint.measureText("       ");
                                    list.add(new Pair<Object, Float>("       ", spacer));
                                    MarqueeEmojiView.this.loopLength = MarqueeEmojiView.this.contentWidth + spacer;
                                    // Remeasures and redraws the view with the new content.
                                    MarqueeEmojiView.this.requestLayout();
                                }
                            }

                            @Override
                            public void onFail() {
                            }
                        });
            } else {
                // Plain text becomes a single pair after the spacer, with its measured width.
                this.list.add(new Pair(text, this.textPaint.measureText(text)));
                this.requestLayout();
            }

        }
    }

    public MarqueeEmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Draws the items left to right starting at x dx, adding each item's stored width to dx, with
     * text and emoji placed at the same baseline.
     */
    private void drawItems(Canvas canvas, float dx) {
        if (PatchProxy.isSupport(new Object[]{canvas, new Float(dx)}, this, changeQuickRedirect, false, 14402,
                new Class[]{Canvas.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, new Float(dx)}, this, changeQuickRedirect, false, 14402,
                    new Class[]{Canvas.class, Float.TYPE}, Void.TYPE);
        } else {
            Iterator iterator = this.list.iterator();

            while (iterator.hasNext()) {
                Pair pair = (Pair) iterator.next();
                if (pair.first instanceof String) {
                    canvas.drawText((String) pair.first, dx, this.getBaseLine(), this.textPaint);
                    dx += ((Float) pair.second).floatValue();
                } else if (pair.first instanceof EmojiView) {
                    ((EmojiView) pair.first).draw(canvas, "", 0, 0, dx, 0, (int) this.getBaseLine(), 0,
                            this.textPaint);
                    dx += ((Float) pair.second).floatValue();
                }
            }

        }
    }

    void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, 14396,
                new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, 14396,
                    new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Kept so setText can pass it to EmojiParser.
            this.context = context;
            this.textPaint = new TextPaint();
            this.textPaint.setAntiAlias(true);
            // Attributes are read by index: 0 speed, 1 text color, 2 shadow color, 3 text size,
            // with defaults 50, -1, 0 and 28 pixels or color values.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
            this.speed = (float) ta.getDimensionPixelSize(0, 50);
            int textColor = ta.getColor(1, -1);
            this.textSize = (float) ta.getDimensionPixelSize(3, 28);
            int shadowColor = ta.getColor(2, 0);
            ta.recycle();
            this.textPaint.setTextSize(this.textSize);
            // Shadow of radius 1, offset one pixel right and down; with the default color 0 it is
            // fully transparent.
            this.textPaint.setShadowLayer(1.0F, 1.0F, 1.0F, shadowColor);
            this.textPaint.setColor(textColor);
            // Direction is fixed here from the app's layout direction and sets the sign of
            // scrolling in drawScrolling.
            this.rtl = RtlUtils.isAppRTL(context);
            // Starts STOPPED, so long content is drawn at offset 0 without moving until
            // startMarquee is called.
            this.state = MarqueeState.STOPPED;
        }
    }

    public MarqueeEmojiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run before setText or any drawing, since it creates the textPaint that both use.
        this.initAttributes(context, attrs);
    }

    /**
     * RUNNING moves and redraws every frame, PAUSED freezes the current offset, and STOPPED
     * freezes it at 0.
     */
    enum MarqueeState {
        RUNNING,
        PAUSED,
        STOPPED;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
