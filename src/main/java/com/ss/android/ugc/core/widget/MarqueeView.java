/*
 * Shows one line of text as an endlessly scrolling marquee; when the text is narrower than the
 * view, it replaces it with copies joined by runs of spaces so there is something to scroll.
 * onTextChanged and onLayout call resetText whenever the shown text differs from the last padded
 * string. getText returns the unpadded text that resetText captured.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * ***********************************************
 * <p>
 * 跑马灯
 * <p>
 * ************************************************
 */
public class MarqueeView extends AppCompatTextView {
    /**
     * Checked by PatchProxy at each method entry; a supported redirect replaces the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Text as it was before padding, captured in resetText and returned by getText; it stays null
     * until resetText assigns it.
     */
    private CharSequence mText;
    /**
     * Last padded string set by resetText, compared against the current text to skip repeat work.
     */
    private String textMarquee;
    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setSingleLine();
        initMarquee();
    }

    @Override
    public CharSequence getText() {
        return mText;
    }

    /**
     * TextView scrolls a marquee only while focused or selected, so this view always reports
     * focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    public void initMarquee() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4394, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4394, new Class[0], Void.TYPE);
        } else {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            setMarqueeRepeatLimit(-1);//设置跑马灯循环
        }
    }

    @Override
    public void onTextChanged(CharSequence text,
                                 int start,
                                 int lengthBefore,
                                 int lengthAfter) {

        if (PatchProxy.isSupport(new Object[]{text, start, lengthBefore, lengthAfter}, this, changeQuickRedirect, false, 4395, new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, start, lengthBefore, lengthAfter}, this, changeQuickRedirect, false, 4395, new Class[]{CharSequence.class, int.class, int.class, int.class}, Void.TYPE);
            return;
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        //多次调用setText 优化
        if (!TextUtils.equals(textMarquee, text)) {
            resetText();

        }
    }

    @Override
    public void onLayout(boolean changed,
                            int left,
                            int top,
                            int right,
                            int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), left, top, right, bottom}, this, changeQuickRedirect, false, 4396, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), left, top, right, bottom}, this, changeQuickRedirect, false, 4396, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Before layout getWidth is 0 and resetText pads nothing; this rerun pads once the width
        // is known.
        if (!TextUtils.equals(textMarquee, super.getText())) {
            resetText();
        }
    }


    private void resetText() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4397, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4397, new Class[0], Void.TYPE);
            return;
        }

        mText = super.getText();
        // Measures the captured text, not the padded one.
        int textMeasureWidth = (int) getPaint().measureText(String.valueOf(getText()));
        int viewWidth = getWidth();

        // Pads only when the text is narrower than the view; the nonzero check keeps the division
        // below defined.
        if (textMeasureWidth < viewWidth && textMeasureWidth != 0) {

            StringBuilder stringBuilder = new StringBuilder(getText());

            int i = 0;
            // Appends width / textWidth copies: 100px text in a 350px view gets 3 more, 4 in all,
            // so the line is wider than the view.
            for (int end = viewWidth / textMeasureWidth; i < end; i++) {
                stringBuilder.append("                    " + getText());
            }

            // Assigned before setText so the resulting onTextChanged sees a match and stops.
            textMarquee = stringBuilder.toString();
            setText(textMarquee);
        }

    }

}
