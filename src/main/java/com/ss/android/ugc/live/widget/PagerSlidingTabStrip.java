/*
 * The strip hooks the base strip's tab taps and the bound pager's page changes. A page selection
 * sets a flag that the tap handler reads, which is how a tap on the tab already shown is told
 * apart from a tab change; a posted task clears the flag afterwards. Title styles are reapplied
 * when a pager is bound, when data changes and when a style setting changes. Red marks are kept
 * per tab position and drawn over the tabs after the children.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tab strip: SSPagerSlidingTabStrip plus a bold title for the tab shown, per-tab
 * title colours, a red point and a red bubble text (e.g. a countdown) on a tab, and tab events
 * (tap on the tab shown, change of tab).
 */
public class PagerSlidingTabStrip extends SSPagerSlidingTabStrip {
    /** The same events as OnTabItemClickListener, under the name the follow page uses. */
    public interface OnTabTopClickListener extends OnTabItemClickListener {
        /**
         * Taps on the tab already shown arrive here through the default onTabClick below.
         */
        void onTabTopClick(int position);

        @Override
        default void onTabClick(int position) {
            onTabTopClick(position);
        }
    }

    /**
     * Positions never set read as false or null, so no mark is drawn there.
     */
    private final SparseBooleanArray redPoints = new SparseBooleanArray();
    private final SparseArray<String> redPopTexts = new SparseArray<>();
    private final SparseBooleanArray redPopVisible = new SparseBooleanArray();
    private final Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint popTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF popRect = new RectF();

    private boolean highlightTitle;
    private List<Integer> customTitleColors;
    private int customPosition = -1;
    private int customNormalColor;
    private int customSpecialColor;

    private OnTabItemClickListener tabItemClickListener;
    private SSPagerSlidingTabStrip.OnTabClickListener outerTabClickListener;
    /**
     * True only from a page selection until the posted reset runs.
     */
    private boolean pageSelectedInThisClick;
    private ViewPager boundPager;

    private final ViewPager.OnPageChangeListener selectionListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The reset is posted, so it runs after the current tap has been handled; a tap that
            // switches pages still sees true.
            pageSelectedInThisClick = true;
            post(() -> pageSelectedInThisClick = false);
            applyTitleStyles(position);
            if (tabItemClickListener != null) {
                tabItemClickListener.onTabChange(position);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        redPaint.setColor(Color.parseColor("#FE2C55"));
        popTextPaint.setColor(Color.WHITE);
        popTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        // The base strip's listener slot is taken by this class so it sees every tap; the public
        // setter below keeps the caller's listener apart instead of replacing this one.
        super.setOnTabClickListener(this::onTabClicked);
    }

    private void onTabClicked(int position) {
        // The base strip switches the pager before telling us; no page change means the tab
        // tapped was already the one shown.
        if (!pageSelectedInThisClick && tabItemClickListener != null) {
            tabItemClickListener.onTabClick(position);
        }
        if (outerTabClickListener != null) {
            // The caller's own listener hears every tap, whether or not it changed the page.
            outerTabClickListener.onClickTab(position);
        }
    }

    @Override
    public void setOnTabClickListener(SSPagerSlidingTabStrip.OnTabClickListener listener) {
        this.outerTabClickListener = listener;
    }

    public void setTabItemClickListener(OnTabItemClickListener listener) {
        this.tabItemClickListener = listener;
    }

    public void setTabTopClickListener(OnTabTopClickListener listener) {
        // This shares a field with setTabItemClickListener; whichever is called last wins.
        this.tabItemClickListener = listener;
    }

    @Override
    public void setViewPager(ViewPager pager) {
        if (boundPager != null) {
            // The listener is removed from the previous pager so it cannot restyle titles or
            // report changes for a pager no longer shown.
            boundPager.removeOnPageChangeListener(selectionListener);
        }
        super.setViewPager(pager);
        boundPager = pager;
        // pager must not be null, since it is dereferenced here.
        pager.addOnPageChangeListener(selectionListener);
        applyTitleStyles(pager.getCurrentItem());
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // pager is null until setViewPager has bound one.
        if (pager != null) {
            applyTitleStyles(pager.getCurrentItem());
        }
    }

    /** Shows the title of the current tab in bold. */
    public void setHighlightTitle(boolean highlightTitle) {
        this.highlightTitle = highlightTitle;
        if (pager != null) {
            applyTitleStyles(pager.getCurrentItem());
        }
    }

    /**
     * colors[i] is the title colour of tab i while it is shown. The other titles take normalColor,
     * or specialColor while the tab at specialPosition is shown (it sits on a different
     * background).
     */
    public void setCustomTitleColor(List<Integer> colors, int specialPosition, int normalColor, int specialColor) {
        // The list is copied, so later changes to the caller's list have no effect until this is
        // called again.
        this.customTitleColors = colors == null ? null : new ArrayList<>(colors);
        this.customPosition = specialPosition;
        this.customNormalColor = normalColor;
        this.customSpecialColor = specialColor;
        if (pager != null) {
            applyTitleStyles(pager.getCurrentItem());
        }
    }

    public void setShowRedPoint(int position, boolean show) {
        redPoints.put(position, show);
        invalidate();
    }

    public boolean isShowRedPoint(int position) {
        // A position never set reads false.
        return redPoints.get(position);
    }

    public void setRedPopText(int position, String text) {
        redPopTexts.put(position, text);
        invalidate();
    }

    public void setRedPopVisible(int position, boolean visible) {
        redPopVisible.put(position, visible);
        invalidate();
    }

    public boolean isRedPopVisible(int position) {
        // A bubble needs both the visible flag and a text; text set without the flag stays hidden.
        return redPopVisible.get(position) && redPopTexts.get(position) != null;
    }

    void applyTitleStyles(int current) {
        if (tabsContainer == null) {
            return;
        }
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            // Tabs that are not TextViews are skipped and keep their style.
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView title = (TextView) child;
            if (highlightTitle) {
                title.setTypeface(Typeface.DEFAULT, i == current ? Typeface.BOLD : Typeface.NORMAL);
            }
            // Colours are applied only when the current tab has an entry. With 3 colours and
            // specialPosition 1: showing tab 1 gives it colours[1] and the others specialColor;
            // showing tab 2 gives colours[2] and normalColor; showing tab 3 leaves the titles
            // unchanged.
            if (customTitleColors != null && current >= 0 && current < customTitleColors.size()) {
                title.setTextColor(i == current ? customTitleColors.get(current)
                        : (current == customPosition ? customSpecialColor : customNormalColor));
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Marks are drawn after the children so they sit on top of the titles.
        super.dispatchDraw(canvas);
        if (tabsContainer == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // The anchor is the right edge of the tab's content, a quarter of the way down the
            // tab.
            float right = tabsContainer.getLeft() + tab.getRight() - tab.getPaddingRight();
            float top = tabsContainer.getTop() + tab.getTop() + tab.getHeight() / 4f;
            // A visible bubble wins over a red point on the same tab.
            if (isRedPopVisible(i)) {
                String text = redPopTexts.get(i);
                float padding = 4 * density;
                // At density 2 the padding is 8 px, so text 30 px wide gives a bubble 46 px wide;
                // with 10sp text at 20 px it is 28 px high, centred on the anchor and ending at
                // it.
                float width = popTextPaint.measureText(text) + 2 * padding;
                float height = popTextPaint.getTextSize() + padding;
                popRect.set(right - width / 2, top - height, right + width / 2, top);
                // A corner radius of half the height rounds the ends into a pill.
                canvas.drawRoundRect(popRect, height / 2, height / 2, redPaint);
                // The baseline sits one padding above the bubble's bottom.
                canvas.drawText(text, popRect.left + padding, popRect.bottom - padding, popTextPaint);
            } else if (redPoints.get(i)) {
                // The point is centred on the same anchor with a 3 dp radius.
                canvas.drawCircle(right, top, 3 * density, redPaint);
            }
        }
    }
}
