/*
 * Replaces TextView drawing with its own pass. It keeps the line breaks computed by the framework
 * Layout but draws each line except the last, and those ending in a newline, character by
 * character. The leftover width is spread evenly between characters so the line fills the view.
 * onDraw sets measuredWidth and currentY before each line and drawJustifiedLine reads them, so it
 * is only valid from within onDraw. Lines starting with two ASCII spaces or two ideographic spaces
 * keep them as unstretched indentation.
 */
package com.android.ttcjpaysdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 支持段落缩进和自动对齐的TextView
 */


public class TTCJPayAutoAlignmentTextView extends AppCompatTextView {
    public TTCJPayAutoAlignmentTextView(Context context) {
        super(context);
    }

    public TTCJPayAutoAlignmentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTCJPayAutoAlignmentTextView(Context context, AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 判断是否是需要计算换行的字符串
     */
    private boolean isJustifiable(String line) {
        // Lines ending in '\n' close a paragraph and are left unstretched; null or empty lines are
        // never justified.
        return line != null && line.length() != 0
                && line.charAt(line.length() - 1) != '\n';
    }

    private int measuredWidth;
    private int currentY;

    /**
     * 判断是否是包含缩进的字符串
     */
    private boolean hasIndent(int lineNumber, String line) {
        /**
         * 凡以两个空格开头的段落，一律看作是含有首缩进的段落。
         */
        return line.length() > 3 && line.charAt(0) == (char) 32
                && line.charAt(1) == (char) 32;
    }

    private void drawJustifiedLine(Canvas canvas, int lineNumber, String line, float lineWidth) {
        int words = 0;
        float w = 0;
        float x = 0;
        // The indent test needs more than three characters starting with two ASCII spaces: "  ab"
        // qualifies, "  a" does not. The spaces are drawn at x = 0 and then cut from the line.
        if (hasIndent(lineNumber, line)) {
            line = line.substring(2);
            canvas.drawText("  ", x, currentY, getPaint());
            x += StaticLayout.getDesiredWidth("  ", getPaint());
        }

        // Gaps are counted as characters minus one after the indent is stripped. lineWidth was
        // measured with the indent, so the spacing absorbs only the space left on the whole line.
        int length = line.length() - 1;
        if (line.length() > 2 && line.charAt(0) == (char) 12288
                && line.charAt(1) == (char) 12288) {
            words = 2;
            String leadingSpaces = line.substring(0, 2);
            w = StaticLayout.getDesiredWidth(leadingSpaces, getPaint());
            canvas.drawText(leadingSpaces, x, currentY, getPaint());
            x += w;
        }
        // Extra space per gap: with measuredWidth 300, lineWidth 280 and an 11-character line, d =
        // 20 / 10 = 2 pixels added after each character.
        float d = (measuredWidth - lineWidth) / length;
        /**
         * 计算每个文字的间隙
         */
        for (int i = words; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            w = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, currentY, getPaint());
            x += w + d;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        measuredWidth = getMeasuredWidth();
        String content = getText().toString();
        currentY = 0;
        Layout layout = getLayout();
        int textHeight = 0;
        // The first baseline sits at the text size minus 2 pixels from the top, and no padding is
        // applied on either axis.
        currentY += getTextSize() - 2;
        // Without a Layout nothing is drawn, since super.onDraw is never called.
        if (layout != null) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Line advance is the font height rounded up, scaled by the spacing multiplier, plus
            // the extra spacing. A height of 37.5 becomes 38, so with multiplier 1.0 and add 4
            // each line moves down 42 pixels.
            textHeight = (int) Math.ceil(fm.descent - fm.ascent);
            textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
            for (int i = 0; i < layout.getLineCount(); i++) {
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                float lineWidth = StaticLayout.getDesiredWidth(content, lineStart, lineEnd, getPaint());
                String line = content.substring(lineStart, lineEnd);
                // The last line is drawn as is at x = 0, like a paragraph end.
                if (i < layout.getLineCount() - 1) {
                    if (isJustifiable(line)) {
                        drawJustifiedLine(canvas, i, line, lineWidth);

                    } else {
                        canvas.drawText(line, 0, currentY, paint);
                    }
                } else {
                    canvas.drawText(line, 0, currentY, paint);
                }
                currentY += textHeight;
            }
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
