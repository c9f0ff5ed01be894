/*
 * A RecyclerView that installs a horizontal, non-reversed SSLinearLayoutManager in each of its
 * three constructors, so layouts using it need not set one. It also reports that it can always
 * scroll horizontally.
 */
package com.ss.android.ugc.live.follow.gossip.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;

public class HorizonRecycleView extends RecyclerView {
  public static ChangeQuickRedirect changeQuickRedirect;

  public HorizonRecycleView(Context context) {
    super(context);
    setLayoutManager(new SSLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
  }

  public HorizonRecycleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutManager(new SSLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
  }

  public HorizonRecycleView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setLayoutManager(new SSLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
  }

  /**
   * Returns true for every direction, even at either end of the content, so any parent that asks
   * this before taking a horizontal drag will leave the drag to this view.
   */
  @Override
  public boolean canScrollHorizontally(int direction){
    return true;
  }
}
