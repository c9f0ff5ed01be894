package com.ss.android.ugc.live.movie.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.ugc.core.utils.ResUtil;

/**
 * The gap between the movie cards of a circle's list: every card but the last keeps a space
 * below it.
 */
public class MovieItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap = ResUtil.dp2Px(8f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? gap : 0);
    }
}
