/*
 * Shows a horizontally scrolling row of tabs tied to a ViewPager, and draws a sliding indicator
 * bar, a full-width underline and dividers between tabs. setViewPager registers the inner
 * PageListener on the pager and calls notifyDataSetChanged. That method rebuilds one child view
 * per adapter page inside tabsContainer, styles the tabs and, after the next layout, scrolls to
 * the pager's current item. While the pager scrolls, PageListener updates currentPosition and
 * currentPositionOffset, restyles the titles, scrolls the strip and invalidates, and onDraw then
 * moves the indicator between the current and next tab. Tab clicks move the pager, and SavedState
 * carries currentPosition across instance-state save and restore.
 */
package com.ss.android.ugc.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;
import com.ss.android.ugc.core.qualitystat.QualityStatHelper;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.tt.android.qualitystat.QualityStat;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Each method body below is guarded by a PatchProxy.isSupport check against changeQuickRedirect.
 * When that check reports support, the call goes to PatchProxy.accessDispatch with the same
 * arguments and the normal body is skipped.
 */
public class SSPagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The anonymous listeners inside this class read this same static field in their own
     * PatchProxy checks; each nested class declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * onDraw uses these two curves to move the indicator's left edge (accelerating) and right edge
     * (decelerate with factor 0.5) at different rates during a swipe.
     */
    private AccelerateInterpolator mAccelerateInterpolator;
    private DecelerateInterpolator mDecelerateInterpolator;
    /**
     * Gap in px between the indicator's bottom edge and the bottom of this view; 0 unless set by
     * attribute or setter.
     */
    private int mIndicatorMarginBottom;
    /**
     * Fixed indicator width in px. Any value of 0 or less (the default is -1) makes onDraw use the
     * full width of the current tab instead.
     */
    private int mIndicatorWidth;
    /**
     * Corner radius in px, used for both axes of the indicator's rounded rectangle.
     */
    private int mIndicatorCornerRadius;

    /**
     * 自定义tab的width
     */
    private int customTabWidth;

    /**
     * 自定义tab的height
     */
    private int customTabHeight;

    /**
     * 自定义tab的marginLeft(指定除第一个tab外)
     */
    private int customMarginLeft;

    /**
     * 自定义tab的marginRight
     */
    private int customMarginRight;

    /**
     * The single listener object that setViewPager adds to the pager; it drives all scroll-linked
     * updates of this strip.
     */
    private final PageListener pageListener;
    /**
     * Optional. Each tab's click handler calls it with that tab's index after the pager has been
     * moved.
     */
    public SSPagerSlidingTabStrip.OnTabClickListener mOnTabClickListener;
    /**
     * Platform attributes read first in the constructor. The TypedArray indexes 0, 1 and 2 follow
     * this array's order: size, color, highlight color.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.textColorHighlight};
    /**
     * Shared layout params that addTab applies to every tab unless isCustomDefineLayoutPara is
     * set. The expanded form gives each tab zero width and weight 1, so the tabs split the row
     * equally.
     */
    private LinearLayout.LayoutParams defaultTabLayoutParams;
    private LinearLayout.LayoutParams expandedTabLayoutParams;
    /**
     * Filled, anti-aliased paint. onDraw reuses it for both the indicator and the underline and
     * sets its color before each.
     */
    private final Paint rectPaint;
    /**
     * Anti-aliased paint whose stroke width is dividerWidth in px; used only for the vertical
     * dividers.
     */
    private final Paint dividerPaint;
    private int indicatorColor;
    private int underlineColor;
    private int dividerColor;
    /**
     * When true, new tabs share the container's width equally instead of wrapping their content.
     */
    private boolean shouldExpand;
    private boolean textAllCaps;
    /**
     * Pixels that scrollToChild leaves to the left of the target tab, except for tab 0 at zero
     * offset.
     */
    private int scrollOffset;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int dividerWidth;
    private int tabTextSize;
    private int tabTextColor;
    private int tabTextColorHighlight;
    private Typeface tabTypeface;
    private int tabTypefaceStyle;
    private int tabBackgroundResId;
    /**
     * Index of the tab treated as selected: highlighted, bold, and the anchor of the indicator. It
     * is written by the pager listener, by the post-layout callback in notifyDataSetChanged and by
     * state restore.
     */
    public int currentPosition;
    /**
     * The pager's positionOffset from the last onPageScrolled call: the fraction of the swipe from
     * currentPosition toward the next page, or 0 when no swipe is in progress.
     */
    public float currentPositionOffset;
    private int tabCount;
    private Locale locale;
    /**
     * Must have an adapter before setViewPager; notifyDataSetChanged and the tab clicks read it
     * directly.
     */
    public ViewPager pager;
    /**
     * Receives every pager callback after this strip has handled it, so callers can observe the
     * pager without displacing pageListener.
     */
    public ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Horizontal LinearLayout that is this scroll view's only child; child i is the tab for page
     * i.
     */
    public LinearLayout tabsContainer;
    /**
     * Last x that scrollToChild passed to scrollTo; asking again for the same x skips the call.
     */
    private int lastScrollX;
    /**
     * When true, addTab keeps the per-tab params built from the custom size and margin attributes.
     * When false, those params are replaced by the shared default or expanded params.
     */
    private boolean isCustomDefineLayoutPara;
    /**
     * Controls both the indicator and the underline in onDraw; dividers are drawn either way.
     */
    private boolean isDrawUnderLine;
    /**
     * When true, scrollToChild does nothing and a tab click centers the tab through
     * slideTabToCenter instead.
     */
    public boolean isSlideTabToCenter;

    /**
     * Left margin for tab 0 only. A value of 0 makes tab 0 use customMarginLeft like the other
     * tabs.
     */
    private int customFirstTabMarginLeft;

    public SSPagerSlidingTabStrip(Context context) {
        this(context, (AttributeSet) null);
    }

    public SSPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getDividerColor() {
        return this.dividerColor;
    }

    public int getDividerPadding() {
        return this.dividerPadding;
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    /**
     * The indicator getters return the stored pixel ints widened to float.
     */
    public float getIndicatorCornerRadius() {
        return (float) this.mIndicatorCornerRadius;
    }

    public int getIndicatorHeight() {
        return this.indicatorHeight;
    }

    public float getIndicatorMarginBottom() {
        return (float) this.mIndicatorMarginBottom;
    }

    public float getIndicatorWidth() {
        return (float) this.mIndicatorWidth;
    }

    public int getScrollOffset() {
        return this.scrollOffset;
    }

    public boolean getShouldExpand() {
        return this.shouldExpand;
    }

    public int getTabBackground() {
        return this.tabBackgroundResId;
    }

    public int getTabPaddingLeftRight() {
        return this.tabPadding;
    }

    public int getTextColor() {
        return this.tabTextColor;
    }

    public int getTextSize() {
        return this.tabTextSize;
    }

    public int getUnderlineColor() {
        return this.underlineColor;
    }

    public int getUnderlineHeight() {
        return this.underlineHeight;
    }

    public boolean isTextAllCaps() {
        return this.textAllCaps;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4442, new Class[0], Parcelable.class)) {
            return (Parcelable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4442, new Class[0], Parcelable.class);
        } else {
            Parcelable superState = super.onSaveInstanceState();
            SSPagerSlidingTabStrip.SavedState savedState = new SSPagerSlidingTabStrip.SavedState(superState);
            savedState.currentPosition = this.currentPosition;
            return savedState;
        }
    }

    /**
     * Recolors only TextView tabs: the tab at currentPosition gets the highlight color and all
     * others get the normal color. Icon tabs are left as they are. This expects tabsContainer to
     * hold at least tabCount children.
     */
    public void updateTabTitleColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4417, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4417, new Class[0], Void.TYPE);
        } else {
            for (int i = 0; i < this.tabCount; ++i) {
                View v = this.tabsContainer.getChildAt(i);
                if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    textView.setTextColor(i == this.currentPosition ? this.tabTextColorHighlight : this.tabTextColor);
                }
            }

        }
    }

    /**
     * Applies background, text size, typeface, color and caps to every existing tab. Setters that
     * change these values call it so current tabs pick up the change. setAllCaps and
     * setTabBackground only store their value, which takes effect on the next call here.
     */
    private void updateTabStyles() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4419, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4419, new Class[0], Void.TYPE);
        } else {
            for (int i = 0; i < this.tabCount; ++i) {
                View v = this.tabsContainer.getChildAt(i);
                // The background is set on icon tabs too; the remaining styling is for TextView
                // tabs only.
                v.setBackgroundResource(this.tabBackgroundResId);
                if (v instanceof TextView) {
                    TextView tab = (TextView) v;
                    // The unit is px, because tabTextSize already holds pixels.
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.tabTextSize);
                    tab.setTypeface(this.tabTypeface, this.tabTypefaceStyle);
                    tab.setTextColor(i == this.currentPosition ? this.tabTextColorHighlight : this.tabTextColor);
                    if (this.textAllCaps) {
                        // From API 14 on, caps is a display transform. Below that the title text
                        // itself is rewritten in upper case, using the locale captured in the
                        // constructor.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            tab.setAllCaps(true);
                        } else {
                            tab.setText(tab.getText().toString().toUpperCase(this.locale));
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds all tabs from the pager's adapter. pager must already be set (setViewPager calls
     * this). Unless the adapter implements IconTabProvider, it must return a non-null title for
     * every page.
     */
    public void notifyDataSetChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4411, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4411, new Class[0], Void.TYPE);
        } else {
            // Old tabs are removed before recounting, so repeated calls never leave duplicate
            // children; a count of 0 leaves the strip empty.
            this.tabsContainer.removeAllViews();
            this.tabCount = this.pager.getAdapter().getCount();

            for (int i = 0; i < this.tabCount; ++i) {
                // An adapter that implements IconTabProvider gets an ImageButton per page; any
                // other adapter gets a TextView per page holding its title.
                if (this.pager.getAdapter() instanceof SSPagerSlidingTabStrip.IconTabProvider) {
                    this.addIconTab(i, ((SSPagerSlidingTabStrip.IconTabProvider) this.pager.getAdapter()).getPageIconResId(i));
                } else {
                    this.addTextTab(i, this.pager.getAdapter().getPageTitle(i).toString());
                }
            }

            // Styling runs after the loop because updateTabStyles walks all tabCount children.
            this.updateTabStyles();
            // Tab positions are unknown until layout, so the scroll to the pager's current item
            // waits for the next global layout pass.
            this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @SuppressLint({"NewApi"})
                public void onGlobalLayout() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4443, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4443, new Class[0], Void.TYPE);
                    } else {
                        // The listener removes itself first so that it fires only once; API 16
                        // renamed the removal method, hence the version branch.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            SSPagerSlidingTabStrip.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            SSPagerSlidingTabStrip.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        // Syncs the selection with the pager and scrolls to that tab with no
                        // offset.
                        SSPagerSlidingTabStrip.this.currentPosition = SSPagerSlidingTabStrip.this.pager.getCurrentItem();
                        SSPagerSlidingTabStrip.this.scrollToChild(SSPagerSlidingTabStrip.this.currentPosition, 0);
                    }
                }
            });
        }
    }

    /**
     * Makes the current tab's title bold (style 1) and all others normal (style 0) in the default
     * family. On those tabs this replaces any typeface set through setTypeface.
     */
    public void updateTabTitleTypeface() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4418, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4418, new Class[0], Void.TYPE);
        } else {
            for (int i = 0; i < this.tabCount; ++i) {
                View v = this.tabsContainer.getChildAt(i);
                if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    textView.setTypeface(Typeface.defaultFromStyle(i == this.currentPosition ? 1 : 0));
                }
            }

        }
    }

    /**
     * Only stores the flag; existing tabs change on the next updateTabStyles run, for example from
     * notifyDataSetChanged or a text setter.
     */
    public void setAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }

    /**
     * Sets the delegate rather than adding a listener to the pager, so a second call replaces the
     * first.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnTabClickListener(SSPagerSlidingTabStrip.OnTabClickListener listener) {
        this.mOnTabClickListener = listener;
    }

    /**
     * Only stores the resource id; tabs get it on the next updateTabStyles run.
     */
    public void setTabBackground(int tabBackgroundResId) {
        this.tabBackgroundResId = tabBackgroundResId;
    }

    /**
     * The setters whose values only onDraw reads store the value and invalidate. Sizes passed to
     * them are in px, not dp.
     */
    public void setDividerColor(int dividerColor) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(dividerColor)}, this, changeQuickRedirect, false, 4427, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(dividerColor)}, this, changeQuickRedirect, false, 4427, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.dividerColor = dividerColor;
            this.invalidate();
        }
    }

    public void setDividerPadding(int dividerPadding) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(dividerPadding)}, this, changeQuickRedirect, false, 4430, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(dividerPadding)}, this, changeQuickRedirect, false, 4430, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.dividerPadding = dividerPadding;
            this.invalidate();
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(indicatorColor)}, this, changeQuickRedirect, false, 4422, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(indicatorColor)}, this, changeQuickRedirect, false, 4422, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.indicatorColor = indicatorColor;
            this.invalidate();
        }
    }

    public void setIndicatorCornerRadius(int indicatorCornerRadius) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(indicatorCornerRadius)}, this, changeQuickRedirect, false, 4440, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(indicatorCornerRadius)}, this, changeQuickRedirect, false, 4440, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mIndicatorCornerRadius = indicatorCornerRadius;
            this.invalidate();
        }
    }

    /**
     * onDraw puts the indicator's top at the view height minus this height minus
     * mIndicatorMarginBottom.
     */
    public void setIndicatorHeight(int indicatorLineHeightPx) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(indicatorLineHeightPx)}, this, changeQuickRedirect, false, 4424, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(indicatorLineHeightPx)}, this, changeQuickRedirect, false, 4424, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.indicatorHeight = indicatorLineHeightPx;
            this.invalidate();
        }
    }

    public void setIndicatorMarginBottom(int indicatorLineMarginBottomPx) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(indicatorLineMarginBottomPx)}, this, changeQuickRedirect, false, 4439, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(indicatorLineMarginBottomPx)}, this, changeQuickRedirect, false, 4439, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mIndicatorMarginBottom = indicatorLineMarginBottomPx;
            this.invalidate();
        }
    }

    /**
     * Pass 0 or a negative value to go back to an indicator as wide as the current tab.
     */
    public void setIndicatorWidth(int indicatorWidth) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(indicatorWidth)}, this, changeQuickRedirect, false, 4438, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(indicatorWidth)}, this, changeQuickRedirect, false, 4438, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mIndicatorWidth = indicatorWidth;
            this.invalidate();
        }
    }

    /**
     * Used on the next scrollToChild call; the invalidate alone does not rescroll the strip.
     */
    public void setScrollOffset(int scrollOffsetPx) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(scrollOffsetPx)}, this, changeQuickRedirect, false, 4431, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(scrollOffsetPx)}, this, changeQuickRedirect, false, 4431, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.scrollOffset = scrollOffsetPx;
            this.invalidate();
        }
    }

    /**
     * Requests layout but leaves existing tabs' layout params as they are; tabs built by the next
     * notifyDataSetChanged use the new value.
     */
    public void setShouldExpand(boolean shouldExpand) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(shouldExpand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4432, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(shouldExpand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4432, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.shouldExpand = shouldExpand;
            this.requestLayout();
        }
    }

    /**
     * After restyling, re-pads every existing tab left and right with the new value and keeps
     * vertical padding at 0.
     */
    public void setTabPaddingLeftRight(int tabPaddingLeftRightPx) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(tabPaddingLeftRightPx)}, this, changeQuickRedirect, false, 4437, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(tabPaddingLeftRightPx)}, this, changeQuickRedirect, false, 4437, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.tabPadding = tabPaddingLeftRightPx;
            this.updateTabStyles();
            for (int i = 0; i < this.tabCount; ++i) {
                this.tabsContainer.getChildAt(i).setPadding(this.tabPadding, 0, this.tabPadding, 0);
            }
        }
    }

    public void setTextColor(int textColor) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(textColor)}, this, changeQuickRedirect, false, 4434, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(textColor)}, this, changeQuickRedirect, false, 4434, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.tabTextColor = textColor;
            this.updateTabStyles();
        }
    }

    /**
     * The size is in px; updateTabStyles applies it with COMPLEX_UNIT_PX.
     */
    public void setTextSize(int textSizePx) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(textSizePx)}, this, changeQuickRedirect, false, 4433, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(textSizePx)}, this, changeQuickRedirect, false, 4433, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.tabTextSize = textSizePx;
            this.updateTabStyles();
        }
    }

    public void setUnderlineColor(int underlineColor) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(underlineColor)}, this, changeQuickRedirect, false, 4425, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(underlineColor)}, this, changeQuickRedirect, false, 4425, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.underlineColor = underlineColor;
            this.invalidate();
        }
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(underlineHeightPx)}, this, changeQuickRedirect, false, 4429, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(underlineHeightPx)}, this, changeQuickRedirect, false, 4429, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.underlineHeight = underlineHeightPx;
            this.invalidate();
        }
    }

    /**
     * Smooth-scrolls right so the tab's center meets half the display width, measured from the
     * tab's left in container coordinates. Positions 0 to 3 and indexes past the last tab are
     * ignored, and a negative distance becomes 0. Example: display 1080, tab left 1400, width 200
     * gives 1400 + 100 - 540 = 960 px.
     */
    public void initialTabSlide(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 4414, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 4414, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (position > 3 && position < this.tabsContainer.getChildCount()) {
            WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            int sW = wm.getDefaultDisplay().getWidth();
            View view = this.tabsContainer.getChildAt(position);
            int scrollDistance = view.getLeft() + view.getWidth() / 2 - sW / 2;
            this.smoothScrollBy(scrollDistance > 0 ? scrollDistance : 0, 0);
        }
    }

    /**
     * Expects the SavedState written by onSaveInstanceState; the cast fails for any other
     * Parcelable. The saved index is reapplied to title color and weight, and the indicator
     * follows on the next draw.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 4441, new Class[]{Parcelable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, 4441, new Class[]{Parcelable.class}, Void.TYPE);
        } else {
            SSPagerSlidingTabStrip.SavedState savedState = (SSPagerSlidingTabStrip.SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.currentPosition = savedState.currentPosition;
            this.requestLayout();
            this.updateTabTitleColor();
            this.updateTabTitleTypeface();
        }
    }

    /**
     * The resource variants resolve the color through Resources.getColor and then act like the
     * plain setters.
     */
    public void setDividerColorResource(int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 4428, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 4428, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.dividerColor = this.getResources().getColor(resId);
            this.invalidate();
        }
    }

    public void setIndicatorColorResource(int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 4423, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 4423, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.indicatorColor = this.getResources().getColor(resId);
            this.invalidate();
        }
    }

    public void setTextColorResource(int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 4435, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 4435, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.tabTextColor = this.getResources().getColor(resId);
            this.updateTabStyles();
        }
    }

    public void setUnderlineColorResource(int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 4426, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 4426, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.underlineColor = this.getResources().getColor(resId);
            this.invalidate();
        }
    }

    /**
     * Throws IllegalStateException when the pager has no adapter, so the adapter must be set
     * before this call. Otherwise it hooks pageListener onto the pager and builds the tabs.
     */
    public void setViewPager(ViewPager pager) {
        if (PatchProxy.isSupport(new Object[]{pager}, this, changeQuickRedirect, false, 4410, new Class[]{ViewPager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pager}, this, changeQuickRedirect, false, 4410, new Class[]{ViewPager.class}, Void.TYPE);
        } else {
            this.pager = pager;
            if (pager.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                pager.addOnPageChangeListener(this.pageListener);
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Scrolls so that the tab's center meets the display center, using the tab's on-screen x from
     * getLocationInWindow. The first three and last three tabs are handled separately so the strip
     * settles against its start or end. Indexes outside the children are ignored.
     */
    public void slideTabToCenter(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 4415, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 4415, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        } else if (position >= this.tabsContainer.getChildCount() || position < 0) {
            return;
        }

        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        int sW = wm.getDefaultDisplay().getWidth();
        int[] location = new int[2];
        int scrollDistance = 0;
        View view = this.tabsContainer.getChildAt(position);
        view.getLocationInWindow(location);
        // A positive goLeft means the tab's center is right of the display center. The strip
        // scrolls right by that amount unless the tab is among the last three.
        int goLeft = location[0] + view.getWidth() / 2 - sW / 2;
        if (goLeft > 0 && position < this.tabsContainer.getChildCount() - 3) {
            this.smoothScrollBy(goLeft, 0);
        }

        // A positive goRight means the center is left of the display center. The strip scrolls
        // left unless the tab is among the first three. For any one tab at most one of the two is
        // positive.
        int goRight = sW / 2 - (location[0] + view.getWidth() / 2);
        if (goRight > 0 && position >= 3) {
            this.smoothScrollBy(-goRight, 0);
        }

        // For the first three tabs the difference between the tab's container x and its window x
        // is how far the strip has scrolled. The strip scrolls back by that amount, clamped at 0,
        // toward its start.
        if (position < 3) {
            scrollDistance = view.getLeft();
            scrollDistance = scrollDistance - location[0] > 0 ? scrollDistance - location[0] : 0;
            this.smoothScrollBy(-scrollDistance, 0);
        } else if (position >= this.tabsContainer.getChildCount() - 3) {
            scrollDistance = this.tabsContainer.getChildAt(this.tabsContainer.getChildCount() - 1).getRight() - view.getRight();
            int blankWidth = sW - (location[0] + view.getWidth());
            scrollDistance -= blankWidth;
            this.smoothScrollBy(scrollDistance > 0 ? scrollDistance : 0, 0);
        }

    }

    /**
     * Draws nothing extra in the layout editor or with no tabs. Otherwise it draws the indicator
     * at currentPosition, blended toward the next tab by currentPositionOffset, then the underline
     * across the container's full width, then a divider at the right edge of every tab except the
     * last.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 4421, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 4421, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            super.onDraw(canvas);
            if (!this.isInEditMode() && this.tabCount != 0) {
                int height = this.getHeight();
                this.rectPaint.setColor(this.indicatorColor);
                View currentTab = this.tabsContainer.getChildAt(this.currentPosition);
                float tabLeft = (float) currentTab.getLeft();
                float tabRight = (float) currentTab.getRight();
                float lineWidth = 0.0F;
                // A positive mIndicatorWidth fixes the bar's width; otherwise the bar spans the
                // whole current tab.
                if (this.mIndicatorWidth > 0) {
                    lineWidth = (float) this.mIndicatorWidth;
                } else {
                    lineWidth = tabRight - tabLeft;
                }

                // center the indicator line within the current tab
                float lineLeft = (tabLeft + tabRight - lineWidth) / 2.0F;
                float lineRight = (tabLeft + tabRight + lineWidth) / 2.0F;
                float next;
                float width;
                View nextTab;
                // The bar moves only while a swipe toward a next tab is in progress; the last tab
                // has no neighbor to move toward.
                if (this.currentPositionOffset > 0.0F && this.currentPosition < this.tabCount - 1) {
                    nextTab = this.tabsContainer.getChildAt(this.currentPosition + 1);
                    next = (float) nextTab.getLeft();
                    width = (float) nextTab.getRight();
                    // diff is the distance from the line's center to the next tab's center.
                    // Example: a full-width line over 0..200 with the next tab at 200..360 gives
                    // diff = (160 + 200) / 2 = 180. At offset 1 the line lies at 180..380,
                    // centered on 280.
                    float diff = (width - lineRight + (next - lineLeft)) / 2.0F;
                    // A factor of 0.5 makes the decelerate curve equal to its input, so the right
                    // edge moves linearly and the left edge by the offset squared. The right edge
                    // leads: at offset 0.5 with diff 180, left moves 45 and right moves 90.
                    lineLeft += diff * this.mAccelerateInterpolator.getInterpolation(this.currentPositionOffset);
                    lineRight += diff * this.mDecelerateInterpolator.getInterpolation(this.currentPositionOffset);
                }

                // next and width are reused here: next becomes the left padding added to both
                // edges, and width becomes the indicator's top y.
                next = (float) this.getPaddingLeft();
                width = (float) (height - this.indicatorHeight - this.mIndicatorMarginBottom);
                RectF lineRectF = new RectF(lineLeft + next, width, lineRight + next, width + (float) this.indicatorHeight);
                if (this.isDrawUnderLine) {
                    canvas.drawRoundRect(lineRectF, (float) this.mIndicatorCornerRadius, (float) this.mIndicatorCornerRadius, this.rectPaint);
                }

                // The underline is drawn after the indicator, so where the two overlap at the
                // bottom the underline color is on top.
                this.rectPaint.setColor(this.underlineColor);

                if (this.isDrawUnderLine) {
                    canvas.drawRect(0.0F, (float) (height - this.underlineHeight), (float) this.tabsContainer.getWidth(), (float) height, this.rectPaint);
                }


                this.dividerPaint.setColor(this.dividerColor);

                // One divider per gap, at each tab's right edge, inset by dividerPadding at top
                // and bottom.
                for (int i = 0; i < this.tabCount - 1; ++i) {
                    nextTab = this.tabsContainer.getChildAt(i);
                    canvas.drawLine((float) nextTab.getRight(), (float) this.dividerPadding, (float) nextTab.getRight(), (float) (height - this.dividerPadding), this.dividerPaint);
                }

            }
        }
    }

    /**
     * Icon tabs are ImageButtons showing the page's drawable and get the same layout and click
     * handling as text tabs.
     */
    private void addIconTab(int position, int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), Integer.valueOf(resId)}, this, changeQuickRedirect, false, 4413, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), Integer.valueOf(resId)}, this, changeQuickRedirect, false, 4413, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            ImageButton tab = new ImageButton(this.getContext());
            tab.setImageResource(resId);
            this.addTab(position, tab);
        }
    }

    /**
     * Text tabs show the title centered on one line; their size, color and typeface come later
     * from updateTabStyles.
     */
    private void addTextTab(int position, String title) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), title}, this, changeQuickRedirect, false, 4412, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), title}, this, changeQuickRedirect, false, 4412, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            TextView tab = new TextView(this.getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            this.addTab(position, tab);
        }
    }

    /**
     * Scrolls so that the tab's left edge, plus offset px, sits scrollOffset px from the strip's
     * left edge. Example: tab 3 at left 600, offset 0, scrollOffset 104 gives scrollTo(496).
     * HorizontalScrollView clamps values outside the scroll range. Nothing happens with no tabs or
     * when isSlideTabToCenter is set.
     */
    public void scrollToChild(int position, int offset) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), Integer.valueOf(offset)}, this, changeQuickRedirect, false, 4420, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), Integer.valueOf(offset)}, this, changeQuickRedirect, false, 4420, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.tabCount != 0) {
            if (!this.isSlideTabToCenter) {
                int newScrollX = this.tabsContainer.getChildAt(position).getLeft() + offset;
                // Only tab 0 at zero offset scrolls to exactly its own left edge, so the strip can
                // rest fully at its start.
                if (position > 0 || offset > 0) {
                    newScrollX -= this.scrollOffset;
                }

                if (newScrollX != this.lastScrollX) {
                    this.lastScrollX = newScrollX;
                    this.scrollTo(newScrollX, 0);
                }
            }

        }
    }

    /**
     * Stored and applied to TextView tabs through updateTabStyles; a later updateTabTitleTypeface
     * call switches them back to the default family.
     */
    public void setTypeface(Typeface typeface, int style) {
        if (PatchProxy.isSupport(new Object[]{typeface, Integer.valueOf(style)}, this, changeQuickRedirect, false, 4436, new Class[]{Typeface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{typeface, Integer.valueOf(style)}, this, changeQuickRedirect, false, 4436, new Class[]{Typeface.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.tabTypeface = typeface;
            this.tabTypefaceStyle = style;
            this.updateTabStyles();
        }
    }

    /**
     * Builds per-tab params from the custom size attributes (default WRAP_CONTENT) and margins
     * (default 0) with vertical centering. With shouldExpand the tab gets weight 1 and zero width.
     */
    private void addTab(int position, View tabView) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), tabView}, this, changeQuickRedirect, false, 4416, new Class[]{Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), tabView}, this, changeQuickRedirect, false, 4416, new Class[]{Integer.TYPE, View.class}, Void.TYPE);
        } else {
            tabView.setFocusable(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(customTabWidth, customTabHeight);
            if (position == 0 && this.customFirstTabMarginLeft != 0) {
                params.leftMargin = customFirstTabMarginLeft;
            } else {
                params.leftMargin = customMarginLeft;
            }
            params.rightMargin = customMarginRight;
            params.gravity = Gravity.CENTER_VERTICAL;
            if (this.shouldExpand) {
                params.weight = 1.0F;
                params.width = 0;
                params.height = customTabHeight;
            }

            tabView.setLayoutParams(params);
            // The click records the tab action for quality stats around the switch, moves the
            // pager, tells mOnTabClickListener, centers the tab when isSlideTabToCenter is set,
            // and logs the click. position is the value addTab received, so it stays the index the
            // tab was created with.
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4444, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4444, new Class[]{View.class}, Void.TYPE);
                    } else {
                        JSONObject extra = QualityStatHelper.actionInfo("Discovery");
                        QualityStat.onEventStart(HotsoonUserScene.Feed.TAB, extra);
                        SSPagerSlidingTabStrip.this.pager.setCurrentItem(position);
                        if (mOnTabClickListener != null) {
                            mOnTabClickListener.onClickTab(position);
                        }

                        pager.setCurrentItem(position);
                        if (isSlideTabToCenter) {
                            slideTabToCenter(position);
                        }
                        QualityStat.onEventEnd(HotsoonUserScene.Feed.TAB, extra);
                        OperationContextLogger.onViewClick(v, false);
                    }
                }
            });
            // Horizontal padding only; setTabPaddingLeftRight re-applies it to existing tabs.
            tabView.setPadding(this.tabPadding, 0, this.tabPadding, 0);

            // With custom params, the params set above are kept. Otherwise the shared instances
            // replace them, and the custom size and margins have no effect.
            if (isCustomDefineLayoutPara) {
                this.tabsContainer.addView(tabView, position);

            } else {
                this.tabsContainer.addView(tabView, position, shouldExpand ? this.expandedTabLayoutParams : this.defaultTabLayoutParams);
            }
        }
    }

    /**
     * Sets defaults, creates the tab container, converts the dimension defaults to px, and then
     * lets XML attributes override them. The paints and shared layout params are created last.
     */
    public SSPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mAccelerateInterpolator = new AccelerateInterpolator();
        this.mDecelerateInterpolator = new DecelerateInterpolator(0.5F);
        // -1 keeps the indicator at full tab width unless an attribute sets a positive width.
        this.mIndicatorWidth = -1;
        this.mIndicatorMarginBottom = 0;
        this.mIndicatorCornerRadius = 0;
        this.pageListener = new SSPagerSlidingTabStrip.PageListener();
        this.currentPosition = 0;
        this.currentPositionOffset = 0.0F;
        // Colors are packed ARGB ints; the attributes read below can override them.
        this.indicatorColor = -10066330;
        this.underlineColor = 436207616;
        this.dividerColor = 0;
        this.shouldExpand = false;
        this.textAllCaps = true;
        this.scrollOffset = 52;
        this.indicatorHeight = 8;
        this.underlineHeight = 2;
        this.dividerPadding = 12;
        this.tabPadding = 24;
        this.dividerWidth = 1;
        this.tabTextSize = 12;
        this.tabTextColor = -10066330;
        this.tabTextColorHighlight = -10066330;
        this.tabTypeface = null;
        this.tabTypefaceStyle = 0;
        this.lastScrollX = 0;
        // Default background for every tab; attribute 11 can override it.
        this.tabBackgroundResId = R.drawable.al;
        this.isDrawUnderLine = true;
        this.isSlideTabToCenter = false;
        this.customFirstTabMarginLeft = 0;
        // Fill-viewport lets the container stretch to at least this view's width so expanded tabs
        // fill it. setWillNotDraw(false) ensures onDraw runs for this view group.
        this.setFillViewport(true);
        this.setWillNotDraw(false);
        this.tabsContainer = new LinearLayout(context);
        this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.addView(this.tabsContainer);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Defaults are declared in dp (sp for text size) and converted to px
        // here. This must come before the attributes are read, because XML values arrive already
        // in px. Example: scrollOffset 52 dp at density 2.0 gives 104 px.
        this.scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.scrollOffset, dm);
        this.indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.indicatorHeight, dm);
        this.underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.underlineHeight, dm);
        this.dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.dividerPadding, dm);
        this.tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.tabPadding, dm);
        this.dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.dividerWidth, dm);
        this.tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) this.tabTextSize, dm);
        // Platform attributes are read first; indexes 0 to 2 match the order of ATTRS, and the
        // fallbacks are the px defaults computed above.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        this.tabTextSize = a.getDimensionPixelSize(0, this.tabTextSize);
        this.tabTextColor = a.getColor(1, this.tabTextColor);
        this.tabTextColorHighlight = a.getColor(2, this.tabTextColorHighlight);
        a.recycle();
        // Indexes here refer to this view's own styleable. Each fallback is the px value computed
        // above, so an attribute that is absent keeps the default.
        a = context.obtainStyledAttributes(attrs, com.ss.android.ugc.core.R.styleable.SSPagerSlidingTabStrip);
        this.indicatorColor = a.getColor(3, this.indicatorColor);
        this.underlineColor = a.getColor(4, this.underlineColor);
        this.dividerColor = a.getColor(5, this.dividerColor);
        this.indicatorHeight = a.getDimensionPixelSize(6, this.indicatorHeight);
        this.underlineHeight = a.getDimensionPixelSize(7, this.underlineHeight);
        this.dividerPadding = a.getDimensionPixelSize(8, this.dividerPadding);
        this.tabPadding = a.getDimensionPixelSize(9, this.tabPadding);
        this.tabBackgroundResId = a.getResourceId(11, this.tabBackgroundResId);
        this.shouldExpand = a.getBoolean(12, this.shouldExpand);
        this.scrollOffset = a.getDimensionPixelSize(10, this.scrollOffset);
        this.textAllCaps = a.getBoolean(13, this.textAllCaps);
        // The custom tab size falls back to -2 (WRAP_CONTENT) in both directions, and the custom
        // margins fall back to 0.
        this.customTabHeight = a.getDimensionPixelSize(19, -2);
        this.customTabWidth = a.getDimensionPixelOffset(18, -2);
        this.customMarginLeft = a.getDimensionPixelSize(20, 0);
        this.customMarginRight = a.getDimensionPixelSize(21, 0);
        this.isCustomDefineLayoutPara = a.getBoolean(17, false);
        this.isDrawUnderLine = a.getBoolean(22, true);
        this.customFirstTabMarginLeft = a.getDimensionPixelOffset(24, 0);
        this.isSlideTabToCenter = a.getBoolean(23, false);
        this.mIndicatorWidth = a.getDimensionPixelSize(14, this.mIndicatorWidth);
        this.mIndicatorMarginBottom = a.getDimensionPixelSize(15, this.mIndicatorMarginBottom);
        this.mIndicatorCornerRadius = a.getDimensionPixelSize(16, this.mIndicatorCornerRadius);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        a.recycle();
        // Both paints are created after the attributes are read, so the divider stroke uses the
        // final dividerWidth.
        this.rectPaint = new Paint();
        this.rectPaint.setAntiAlias(true);
        this.rectPaint.setStyle(Paint.Style.FILL);
        this.dividerPaint = new Paint();
        this.dividerPaint.setAntiAlias(true);
        this.dividerPaint.setStrokeWidth((float) this.dividerWidth);
        this.defaultTabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        // The locale is used only by the pre-API-14 upper-casing path in updateTabStyles.
        if (this.locale == null) {
            this.locale = this.getResources().getConfiguration().locale;
        }

    }

    /**
     * Handles each pager callback for the strip first and then forwards it to
     * delegatePageListener, when one is set.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PageListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (PatchProxy.isSupport(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect, false, 4447, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect, false, 4447, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                // The pager reports the page left of the swipe, so that page becomes the selected
                // tab and the titles are restyled while the swipe runs.
                SSPagerSlidingTabStrip.this.currentPosition = position;
                SSPagerSlidingTabStrip.this.updateTabTitleColor();
                SSPagerSlidingTabStrip.this.updateTabTitleTypeface();
                SSPagerSlidingTabStrip.this.currentPositionOffset = positionOffset;
                // Scroll offset is the current tab's width times the swipe fraction. Example:
                // width 200 at offset 0.25 gives 50 px, so the strip follows the finger
                // proportionally.
                int offset = (int) ((float) SSPagerSlidingTabStrip.this.tabsContainer.getChildAt(position).getWidth() * positionOffset);
                SSPagerSlidingTabStrip.this.scrollToChild(position, offset);
                SSPagerSlidingTabStrip.this.invalidate();
                if (SSPagerSlidingTabStrip.this.delegatePageListener != null) {
                    SSPagerSlidingTabStrip.this.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 4448, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, 4448, new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                // State 0 is the pager's idle state. Once the pager settles, the strip snaps to
                // the final page with no offset.
                if (state == 0) {
                    SSPagerSlidingTabStrip.this.scrollToChild(SSPagerSlidingTabStrip.this.pager.getCurrentItem(), 0);
                }

                if (SSPagerSlidingTabStrip.this.delegatePageListener != null) {
                    SSPagerSlidingTabStrip.this.delegatePageListener.onPageScrollStateChanged(state);
                }

            }
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 4449, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 4449, new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                if (SSPagerSlidingTabStrip.this.delegatePageListener != null) {
                    SSPagerSlidingTabStrip.this.delegatePageListener.onPageSelected(position);
                }

            }
        }
    }

    /**
     * An adapter that implements this supplies a drawable resource id per page, and
     * notifyDataSetChanged then builds icon tabs instead of text tabs.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    /**
     * Called with the clicked tab's index after the pager has been moved to it.
     */
    public interface OnTabClickListener {
        void onClickTab(int position);
    }

    /**
     * Parcel layout: the superclass state first, then currentPosition as one int. writeToParcel
     * and the Parcel constructor must keep that same order.
     */
    static class SavedState extends BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;
        int currentPosition;
        public static final Creator<SSPagerSlidingTabStrip.SavedState> CREATOR = new Creator<SSPagerSlidingTabStrip.SavedState>() {
            @Override
            public SSPagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
                return PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 4451, new Class[]{Parcel.class}, SSPagerSlidingTabStrip.SavedState.class) ? (SSPagerSlidingTabStrip.SavedState) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 4451, new Class[]{Parcel.class}, SSPagerSlidingTabStrip.SavedState.class) : new SSPagerSlidingTabStrip.SavedState(in);
            }

            @Override
            public SSPagerSlidingTabStrip.SavedState[] newArray(int size) {
                return new SSPagerSlidingTabStrip.SavedState[size];
            }
        };

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the superclass part before the int so that the read order matches writeToParcel.
         */
        private SavedState(Parcel in) {
            super(in);
            this.currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 4450, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 4450, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            } else {
                super.writeToParcel(dest, flags);
                dest.writeInt(this.currentPosition);
            }
        }
    }
}
