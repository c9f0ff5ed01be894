/*
 * Turns ranges of a TextView's text into clickable, styled mention spans and reports taps on them.
 * Each constructor seeds span color, size, style and underline from the view's own text
 * attributes, and the setters may change them. setTextExtraList then wraps the current text,
 * attaching a MentionSpan plus style and size spans to each in-range TextExtraStruct. During touch
 * handling, TextView may fire MentionSpan.onClick, which sets the shared spanClicked flag and
 * calls the OnSpanClickListener; onTouchEvent reads that flag to decide whether to consume the
 * event. Style and size are fixed into spans when setTextExtraList runs, while color and underline
 * are read again on each draw.
 */
package com.ss.android.ugc.live.detail.comment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.live.emoji.view.EmojiTextView;

import java.util.List;

public class MentionTextView extends EmojiTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each MentionSpan captures this when setTextExtraList runs, so replacing it later affects
     * only spans built afterwards.
     */
    private OnSpanClickListener spanListener;
    /**
     * A Typeface style constant passed to StyleSpan; it starts as Typeface.NORMAL.
     */
    private int spanStyle;
    /**
     * Text size in pixels as returned by getTextSize; it is truncated to int when applied, so 14.7
     * becomes a 14px AbsoluteSizeSpan.
     */
    private float spanSize;
    /**
     * MentionSpan.onClick sets this inside the super.onTouchEvent call, and onTouchEvent clears it
     * at the start of each event.
     */
    boolean spanClicked;
    public boolean mShowUnderline;
    /**
     * Span color; 0 makes updateDrawState use the paint's linkColor instead.
     */
    public int mSpanColor;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When PatchProxy reports support for this method, the result comes from
        // PatchProxy.accessDispatch and the body below is skipped; the same guard opens the other
        // methods here.
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 7199, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 7199, new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        // Cleared first so a span click from an earlier event cannot make this one look consumed.
        spanClicked = false;
        super.onTouchEvent(event);
        if (spanClicked && event.getAction() == MotionEvent.ACTION_UP) {
            // A tap on a span is the span's click only, not also the view's own click.
            cancelPendingInputEvents();
        }
        // Returns true only when the touch is on a span (MentionMovementMethod or a MentionSpan
        // click set spanClicked), so touches on plain text fall through to parent views.
        return spanClicked;
    }

    public int getSpanColor() {
        return this.mSpanColor;
    }

    public float getSpanSize() {
        return this.spanSize;
    }

    public int getSpanStyle() {
        return this.spanStyle;
    }

    public boolean isShowUnderline() {
        return this.mShowUnderline;
    }

    /**
     * Every constructor runs this after super, so getTextSize and getCurrentTextColor already
     * reflect XML attributes and style, and spans match the plain text until a setter changes
     * them.
     */
    private void resetSpanDefaults() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7197, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7197, new Class[0], Void.TYPE);
            return;
        }
        this.mShowUnderline = false;
        this.spanStyle = Typeface.NORMAL;
        this.spanSize = getTextSize();
        this.mSpanColor = getCurrentTextColor();
    }

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        this.spanListener = listener;
    }

    public void setShowUnderline(boolean shouUnderline) {
        this.mShowUnderline = shouUnderline;
    }

    public void setSpanColor(int color) {
        this.mSpanColor = color;
    }

    public void setSpanSize(float spanSize) {
        this.spanSize = spanSize;
    }

    public void setSpanStyle(int style) {
        this.spanStyle = style;
    }

    /**
     * Call this after the plain text is set, since it builds spans over whatever getText() holds
     * at call time. Style, size and listener are taken from the fields now, so setters called
     * later do not change these spans.
     */
    public void setTextExtraList(List<TextExtraStruct> textExtras) {
        if (PatchProxy.isSupport(new Object[]{textExtras}, this, changeQuickRedirect, false, 7198, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textExtras}, this, changeQuickRedirect, false, 7198, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null or empty list leaves the text untouched, and so does empty text below.
        if (textExtras != null && !textExtras.isEmpty()) {
            SpannableString ss = new SpannableString(getText());
            if (!TextUtils.isEmpty(ss.toString())) {
                int textLen = ss.length();
                int end;
                int start;
                for (TextExtraStruct extra : textExtras) {
                    start = extra.getStart();
                    end = extra.getEnd();
                    // Both ends must lie in 0..textLen, and the first entry that fails stops the
                    // loop while keeping spans already added. With text length 10 and ranges
                    // (0,4), (12,15), (5,8), only (0,4) is spanned and (5,8) is never reached.
                    if (start <= textLen && end <= textLen && start >= 0 && end >= 0) {
                        // Each range gets click, style and size spans.
                        ss.setSpan(new MentionSpan(this.spanListener, extra), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new StyleSpan(this.spanStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new AbsoluteSizeSpan((int) this.spanSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        break;
                    }
                }
                // Replaces the text with the spanned copy even when the loop stopped early.
                setText(ss);
            }
        }
    }

    public MentionTextView(Context context) {
        super(context);
        resetSpanDefaults();
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetSpanDefaults();
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetSpanDefaults();
    }

    /**
     * One instance per mention range; it keeps the TextExtraStruct it covers and hands it back on
     * click.
     */
    private class MentionSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextExtraStruct extra;
        private OnSpanClickListener listener;

        MentionSpan(OnSpanClickListener listener, TextExtraStruct extra) {
            this.listener = listener;
            this.extra = extra;
            MentionTextView.this.getPaint().setColor(MentionTextView.this.mSpanColor == 0 ? MentionTextView.this.getPaint().linkColor : MentionTextView.this.mSpanColor);
        }

        /**
         * With no listener the click is ignored and spanClicked stays false, so onTouchEvent
         * returns false and the view does not consume the touch.
         */
        public void onClick(View widget) {
            if (PatchProxy.isSupport(new Object[]{widget}, this, changeQuickRedirect, false, 7200, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{widget}, this, changeQuickRedirect, false, 7200, new Class[]{View.class}, Void.TYPE);
            } else if (this.listener != null) {
                MentionTextView.this.spanClicked = true;
                this.listener.onClick(widget, this.extra);
            }
        }

        public void updateDrawState(TextPaint paint) {
            if (PatchProxy.isSupport(new Object[]{paint}, this, changeQuickRedirect, false, 7201, new Class[]{TextPaint.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{paint}, this, changeQuickRedirect, false, 7201, new Class[]{TextPaint.class}, Void.TYPE);
                return;
            }
            // The ClickableSpan default is not called, so color and underline come only from these
            // fields, read at draw time; a later setSpanColor or setShowUnderline shows on the
            // next redraw without rebuilding spans.
            paint.setColor(MentionTextView.this.mSpanColor == 0 ? paint.linkColor : MentionTextView.this.mSpanColor);
            paint.setUnderlineText(MentionTextView.this.mShowUnderline);
        }
    }

    /**
     * Receives the clicked view and the TextExtraStruct of the mention that was tapped.
     */
    public interface OnSpanClickListener {
        void onClick(View view, TextExtraStruct textExtraStruct);
    }
}
