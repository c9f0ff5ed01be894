/*
 * A RecyclerView that, after a fling with positive vertical velocity, reports no nested-scrolling
 * parent, so RecyclerView's nested-scroll dispatch treats it as parentless while that fling runs.
 * fling sets the flag from the sign of the vertical velocity, hasNestedScrollingParent reads it,
 * and onScrollStateChanged clears it when scrolling goes idle or a new touch drag begins.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.CrashFixUtil;

/**
 * 正向fling之后屏蔽嵌套滚动父布局，直到重新拖动或停止滚动。
 */
public class FixFlingRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True from a positive-velocity fling until the next idle or dragging state. It has package
     * access.
     */
    boolean blockNestedScroll;

    public FixFlingRecyclerView(Context context) {
        super(context);
    }

    public FixFlingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixFlingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 标记生效时，视为没有嵌套滚动父布局
     */
    @Override
    public boolean hasNestedScrollingParent(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 14369, new Class[]{int.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 14369, new Class[]{int.class}, Boolean.TYPE);
        }

        // The block applies to every nested-scroll type passed in, touch and non-touch alike.
        if (blockNestedScroll) {
            return false;
        }
        return super.hasNestedScrollingParent(type);
    }

    /**
     * 需要手动设置标记，把hack的flag设置回去
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 14368, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, 14368, new Class[]{int.class}, Void.TYPE);
            return;
        }

        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE || state == RecyclerView.SCROLL_STATE_DRAGGING) {
            blockNestedScroll = false;
        }
        // This helper call runs only when a touch drag begins, not on settling or idle.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            CrashFixUtil.onRecyclerViewScroll(this);
        }
    }

    /**
     * hook设置标记，只在向下fling，才需要屏蔽
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (PatchProxy.isSupport(new Object[]{velocityX, velocityY}, this, changeQuickRedirect, false, 14367, new Class[]{int.class, int.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{velocityX, velocityY}, this, changeQuickRedirect, false, 14367, new Class[]{int.class, int.class}, Boolean.TYPE);
        }

        // The flag follows only the sign of velocityY, whatever super returned. For example, 3000
        // sets it, while -3000 or 0 clears it.
        boolean fling = super.fling(velocityX, velocityY);
        if (velocityY > 0) {
            blockNestedScroll = true;
        } else {
            blockNestedScroll = false;
        }
        return fling;
    }
}
