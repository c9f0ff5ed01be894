/*
 * Splits its content between three child BlockGroups, head, stick and scroll, each made on first
 * request and attached with super.addBlock, while direct addBlock calls are refused. onCreateView
 * inflates the layout into mContainer; onViewCreated then sets the toolbar height from
 * stickDistance, republishes AppBarLayout offsets as EVENT_SCROLL_Y, and subscribes to
 * EVENT_SCROLL_TO_TOP and EVENT_SCROLL_HIDE_TOP to expand or collapse the bar. setStickDistance
 * works before or after the view exists, since a stored value is applied in onViewCreated. All
 * methods except setScrollBlockGroup first offer the call to PatchProxy for redirection.
 */
package com.ss.android.ugc.core.lightblock;

import android.support.constraint.R;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.lightblock.BlockContext.Event;
import com.ss.android.lightblock.BlockGroup;

import io.reactivex.functions.Consumer;

/**
 * 吸顶合作者
 */
public class CoordinatorBlockGroup extends BlockGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 更新Y轴数据
     */
    public static final Event<Integer> EVENT_SCROLL_Y = new Event<>("EVENT_SCROLL_Y", Integer.class);
    /**
     * 滚回到顶部
     */
    public static final Event<Object> EVENT_SCROLL_TO_TOP = new Event<>("EVENT_SCROLL_TO_TOP", Object.class);
    /**
     * 滑动隐藏顶部
     */
    public static final Event<Object> EVENT_SCROLL_HIDE_TOP = new Event<>("EVENT_SCROLL_HIDE_TOP", Object.class);
    /**
     * All three groups stay null until their getter runs, or until setScrollBlockGroup for the
     * scroll group; the order of first getter calls is the order in which they are added to this
     * group.
     */
    private BlockGroup headBlockGroup;
    private BlockGroup scrollBlockGroup;
    private BlockGroup stickBlockGroup;
    /**
     * Null until onViewCreated finds it, which is why setStickDistance checks it before use.
     */
    private Toolbar toolbar;
    /**
     * Toolbar height in pixels; stays 0 until setStickDistance stores a non-negative value.
     */
    private int stickDistance;

    /**
     * 获取要滚动的组
     *
     * @return 受滚动影响的组
     */
    public BlockGroup getScrollBlockGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2654, new Class[0], BlockGroup.class)) {
            return (BlockGroup) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2654, new Class[0], BlockGroup.class);
        }
        // Created once and attached through super.addBlock because this class's own addBlock
        // throws; later calls return the same instance.
        if (scrollBlockGroup == null) {
            scrollBlockGroup = new BlockGroup(R.id.bottom);
            super.addBlock(scrollBlockGroup);
        }
        return scrollBlockGroup;
    }

    /**
     * 获取需要吸顶的组
     *
     * @return 顶部固定的组
     */
    public BlockGroup getStickBlockGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2655, new Class[0], BlockGroup.class)) {
            return (BlockGroup) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2655, new Class[0], BlockGroup.class);
        }
        // Built with R.id.start, the same id onViewCreated uses to look up the AppBarLayout.
        if (stickBlockGroup == null) {
            stickBlockGroup = new BlockGroup(R.id.start);
            super.addBlock(stickBlockGroup);
        }
        return stickBlockGroup;
    }

    /**
     * 获取头部布局的组
     *
     * @return 头部布局的组
     */
    public BlockGroup getHeadBlockGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2653, new Class[0], BlockGroup.class)) {
            return (BlockGroup) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2653, new Class[0], BlockGroup.class);
        }
        // Lazily created and attached the same way as the other two groups.
        if (headBlockGroup == null) {
            headBlockGroup = new BlockGroup(R.id.top);
            super.addBlock(headBlockGroup);
        }
        return headBlockGroup;
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2651, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2651, new Class[0], Void.TYPE);
            return;
        }
        // Requires the inflated layout in mView to contain this toolbar, since the result is used
        // without a null check.
        toolbar = mView.findViewById(com.ss.android.ugc.livelite.R.id.o3);
        if (toolbar.getLayoutParams() != null) {
            // Any non-positive distance gives zero height; setStickDistance(120) before this call
            // yields a 120 px toolbar, while the default 0 leaves it at zero height.
            if (stickDistance > 0) {
                toolbar.getLayoutParams().height = stickDistance;
            } else {
                toolbar.getLayoutParams().height = 0;
            }
            toolbar.requestLayout();
        }
        // Declared final so the offset listener and both event subscribers below can capture it.
        final AppBarLayout appBarLayout = mView.findViewById(R.id.start);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.isSupport(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 2657, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 2657, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE);
                } else {
                    // verticalOffset runs from 0 when fully expanded to negative values while
                    // collapsing, so negating it publishes a non-negative distance: an offset of
                    // -80 reaches EVENT_SCROLL_Y subscribers as 80.
                    EVENT_SCROLL_Y.putData(CoordinatorBlockGroup.this, -verticalOffset);
                }
            }
        });
        // Any EVENT_SCROLL_TO_TOP item expands the bar regardless of its payload; the second
        // consumer receives stream errors and discards them.
        EVENT_SCROLL_TO_TOP.getObservable(this).subscribe(new Consumer<Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 2658, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 2658, new Class[]{Object.class}, Void.TYPE);
                } else {
                    appBarLayout.setExpanded(true);
                }
            }
        }, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
            }
        });

        // Counterpart of the subscription above: any EVENT_SCROLL_HIDE_TOP item collapses the bar
        // via setExpanded(false).
        EVENT_SCROLL_HIDE_TOP.getObservable(this).subscribe(new Consumer<Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 2659, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 2659, new Class[]{Object.class}, Void.TYPE);
                } else {
                    appBarLayout.setExpanded(false);
                }
            }
        }, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
            }
        });
    }

    /**
     * This setter attaches the group through super.addBlock, because getScrollBlockGroup only
     * attaches a group that it creates itself.
     */
    public void setScrollBlockGroup(BlockGroup scrollBlockGroup) {
        this.scrollBlockGroup = scrollBlockGroup;
        // With null the field is cleared and nothing is added, so the next getScrollBlockGroup
        // call builds a fresh group; passing the same group again calls super.addBlock again.
        if (scrollBlockGroup != null) {
            super.addBlock(scrollBlockGroup);
        }
    }

    @Override
    public BlockGroup addBlock(BlockContext curContext) {
        if (PatchProxy.isSupport(new Object[]{curContext}, this, changeQuickRedirect, false, 2652, new Class[]{BlockContext.class}, BlockGroup.class)) {
            return (BlockGroup) PatchProxy.accessDispatch(new Object[]{curContext}, this, changeQuickRedirect, false, 2652, new Class[]{BlockContext.class}, BlockGroup.class);
        }
        // Refusing here routes every child block through the three group getters, which bypass
        // this override with super.addBlock.
        throw new RuntimeException("CoordinatorBlockGroup can't addBlock,use 'getHeadBlockGroup' 'getScrollBlockGroup' 'getStickBlockGroup' instead ");
    }

    /**
     * 设置吸顶距离
     *
     * @param stickDistance 吸顶距离
     * @return CoordinatorBlockGroup
     */
    public CoordinatorBlockGroup setStickDistance(int stickDistance) {
        if (PatchProxy.isSupport(new Object[]{new Integer(stickDistance)}, this, changeQuickRedirect, false, 2656, new Class[]{Integer.TYPE}, CoordinatorBlockGroup.class)) {
            return (CoordinatorBlockGroup) PatchProxy.accessDispatch(new Object[]{new Integer(stickDistance)}, this, changeQuickRedirect, false, 2656, new Class[]{Integer.TYPE}, CoordinatorBlockGroup.class);
        } else if (stickDistance < 0) {
            return this;
        } else {
            this.stickDistance = stickDistance;
            // Before onViewCreated the toolbar is null, so the value is only stored; after it, the
            // height changes immediately and a relayout is requested.
            if (!(toolbar == null || toolbar.getLayoutParams() == null)) {
                toolbar.getLayoutParams().height = stickDistance;
                toolbar.requestLayout();
            }
            return this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root) {
        if (PatchProxy.isSupport(new Object[]{inflater, root}, this, changeQuickRedirect, false, 2650, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, root}, this, changeQuickRedirect, false, 2650, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // attachToRoot is false, so root only supplies layout parameters; the same view is kept in
        // mContainer and returned.
        mContainer = (ViewGroup) inflater.inflate(com.ss.android.ugc.livelite.R.layout.bz, root, false);
        return mContainer;
    }
}
