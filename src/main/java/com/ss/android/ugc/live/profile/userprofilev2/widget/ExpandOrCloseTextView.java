/*
 * A text view that collapses long text to a maximum number of lines ending in "..." and a
 * clickable more label; on a click it shows the full text followed by a clickable collapse label.
 * Callers set the measuring width with initWidth and the line limit with setMaxLines, then pass
 * text to setCloseText. That method keeps the full text in originText and measures wrapping with a
 * StaticLayout built at viewWidth minus padding. The expand listener lifts the view's line limit
 * and calls setExpandText, and the collapse listener restores mMaxLines and calls setCloseText
 * again, so originText is the shared state both modes render from.
 */
package com.ss.android.ugc.live.profile.userprofilev2.widget;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

public class ExpandOrCloseTextView extends AutoRTLTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The line limit recorded by setMaxLines and restored on collapse; expanding changes only the
     * view's own limit, not this value.
     */
    public int mMaxLines;
    /**
     * The width used for all measuring; it stays 0 until initWidth is called.
     */
    private int viewWidth;
    /**
     * The label texts come from string resources, each formatted with a single space argument.
     */
    private String moreText = ResUtil.getString(R.string.mk, " ");
    private String collapseText = ResUtil.getString(R.string.mi, " ");
    /**
     * The clickable label texts; moreSpan is built in every constructor, while collapseSpan is
     * built lazily on the first expand.
     */
    private SpannableString moreSpan;
    private SpannableString collapseSpan;
    /**
     * The full text from the last setCloseText call, which both the collapsed and expanded
     * renderings start from.
     */
    public String originText;

    public ExpandOrCloseTextView(Context context) {
        super(context);
        // mMaxLines has no initializer, so a value stored by the overridden setMaxLines while the
        // superclass constructor ran survives; 0 means nothing was stored, and the default of 2
        // applies.
        if (this.mMaxLines == 0) {
            this.mMaxLines = 2;
        }
        this.initMoreSpan();
    }

    public ExpandOrCloseTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (this.mMaxLines == 0) {
            this.mMaxLines = 2;
        }
        this.initMoreSpan();
    }

    public ExpandOrCloseTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (this.mMaxLines == 0) {
            this.mMaxLines = 2;
        }
        this.initMoreSpan();
    }

    //设置最大行数
    @Override
    public void setMaxLines(int maxLines) {
        if (PatchProxy.isSupport(new Object[]{maxLines}, this, changeQuickRedirect, false, 13017, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{maxLines}, this, changeQuickRedirect, false, 13017, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Records the limit so that collapse can restore it after expand has raised the view's
            // limit.
            this.mMaxLines = maxLines;
            super.setMaxLines(maxLines);
        }

    }

    //只改变显示行数，不记录到 mMaxLines
    private void superSetMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
    }

    //初始化更多的 SpannableString
    private void initMoreSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13018, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13018, new Class[0], Void.TYPE);
        } else {
            SpannableString moreString = new SpannableString(this.moreText);
            this.moreSpan = moreString;
            ColorClickSpan colorClickSpan = new ColorClickSpan(this.getContext(), new ExpandClickListener(this), R.color.er);
            // The click span covers the whole label, so a tap anywhere on it reaches
            // ExpandClickListener.
            this.moreSpan.setSpan(colorClickSpan, 0, this.moreText.length(), 17);
        }

    }

    //初始化收起的 SpannableString
    private void initCollapseSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13019, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13019, new Class[0], Void.TYPE);
        } else {
            SpannableString collapseString = new SpannableString(this.collapseText);
            this.collapseSpan = collapseString;
            ColorClickSpan colorClickSpan = new ColorClickSpan(this.getContext(), new CloseClickListener(this), R.color.er);
            // As with the more label, the span covers the whole collapse text and routes taps to
            // CloseClickListener.
            this.collapseSpan.setSpan(colorClickSpan, 0, this.collapseText.length(), 17);
        }

    }


    /**
     * Measures how source would wrap at viewWidth minus horizontal padding, with this view's paint
     * and line spacing, without touching the view's text; the API-level branches only choose which
     * StaticLayout construction is available, and the oldest one ignores the view's line spacing.
     */
    private Layout buildLayout(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 13022, new Class[]{String.class}, Layout.class)) {
            return (Layout) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 13022, new Class[]{String.class}, Layout.class);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(source, 0, source.length(), this.getPaint(), this.viewWidth - this.getPaddingLeft() - this.getPaddingRight()).setLineSpacing(this.getLineSpacingExtra(), this.getLineSpacingMultiplier()).setAlignment(Layout.Alignment.ALIGN_NORMAL).setBreakStrategy(1).setHyphenationFrequency(1).build();
        } else {
            return (Layout) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? new StaticLayout(source, this.getPaint(), this.viewWidth - this.getPaddingLeft() - this.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, this.getLineSpacingMultiplier(), this.getLineSpacingExtra(), false) : new StaticLayout(source, this.getPaint(), this.viewWidth - this.getPaddingLeft() - this.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false));
        }
    }

    public void initWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    //超过最大行数时截断文本并追加展开链接
    public void setCloseText(CharSequence source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 13020, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 13020, new Class[]{CharSequence.class}, Void.TYPE);
        } else {
            if (this.moreSpan == null) {
                this.initMoreSpan();
            }

            this.originText = source.toString();
            // Below Jelly Bean TextView has no getMaxLines, so the recorded mMaxLines is used;
            // getMaxLines reports -1 when the limit is not a line count, and then the text is
            // shown whole.
            int maxLines = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? getMaxLines() : this.mMaxLines;
            String resultText = (new StringBuilder(this.originText)).toString();
            if (maxLines == -1) {

                this.setText(resultText);
            } else {
                Layout layout = this.buildLayout(resultText);
                // Text that already fits is set as it is, with no label.
                if (layout.getLineCount() <= maxLines) {
                    this.setText(resultText);
                } else {
                    // getLineEnd(maxLines - 1) is the offset just past the last allowed line; for
                    // example, with maxLines 2 and lines ending at 20 and 41, the first 41
                    // characters are kept and then trimmed.
                    resultText = this.originText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                    // Concatenating moreSpan uses its plain text, so this measures the truncated
                    // text, "..." and the label together as one string.
                    Layout moreLayout = this.buildLayout(resultText + "..." + this.moreSpan);

                    // Drops one trailing character per pass until the text, ellipsis and label fit
                    // in maxLines; each pass builds a fresh layout, so the cost grows with how far
                    // the label overflows.
                    while (moreLayout.getLineCount() > maxLines) {
                        int byteCount = resultText.length() - 1;
                        // An empty resultText gives -1, so the loop stops and only the ellipsis
                        // and label are shown.
                        if (byteCount == -1) {
                            break;
                        }

                        resultText = resultText.substring(0, byteCount);
                        moreLayout = this.buildLayout(resultText + "..." + this.moreSpan);
                    }
                    resultText = resultText + "...";
                    this.setText(resultText);
                    // The span is appended after setText so it keeps its click span, and
                    // LinkMovementMethod is needed for taps on the label to be delivered.
                    this.append(this.moreSpan);
                    this.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }

    }

    //显示全文并追加收起链接
    public void setExpandText(String resultText) {
        if (PatchProxy.isSupport(new Object[]{resultText}, this, changeQuickRedirect, false, 13021, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultText}, this, changeQuickRedirect, false, 13021, new Class[]{String.class}, Void.TYPE);
        } else {
            if (this.collapseSpan == null) {
                this.initCollapseSpan();
            }

            // Compares line counts with and without the collapse label; if the label would add a
            // line, a newline is inserted so the label starts on its own line.
            Layout layout = this.buildLayout(resultText);
            Layout second = this.buildLayout(resultText + this.collapseText);
            if (second.getLineCount() > layout.getLineCount()) {
                // The measurement uses the argument while the text shown is originText; the expand
                // listener passes originText, so the two agree.
                this.setText(this.originText + "\n");
            } else {
                this.setText(this.originText);
            }
            this.append(this.collapseSpan);
            this.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * Holds the view it expands; onClick hands itself and the clicked view to ExpandClickProxy.
     */
    static class ExpandClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final ExpandOrCloseTextView textView;

        ExpandClickListener(ExpandOrCloseTextView textView) {
            this.textView = textView;
        }

        final void expand(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13024, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13024, new Class[]{View.class}, Void.TYPE);
            } else {
                // Lifts only the view's own line limit, leaving mMaxLines intact for a later
                // collapse, then renders the full text with the collapse label.
                textView.superSetMaxLines(Integer.MAX_VALUE);
                textView.setExpandText(textView.originText);
            }
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13023, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13023, new Class[]{View.class}, Void.TYPE);
            } else {
                //交由点击代理处理
                ExpandClickProxy.onClick(this, view);
            }
        }
    }

    /**
     * The counterpart for the collapse label; its clicks are routed through CloseClickProxy.
     */
    static class CloseClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final ExpandOrCloseTextView textView;

        CloseClickListener(ExpandOrCloseTextView textView) {
            this.textView = textView;
        }

        final void collapse(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13027, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13027, new Class[]{View.class}, Void.TYPE);
            } else {
                // Restores the recorded limit before setCloseText, which reads it back through
                // getMaxLines to truncate again.
                textView.superSetMaxLines(textView.mMaxLines);
                textView.setCloseText(textView.originText);
            }
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13026, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13026, new Class[]{View.class}, Void.TYPE);
            } else {
                //交由点击代理处理
                CloseClickProxy.onClick(this, view);
            }
        }
    }

}
