// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.recyclerview): draws a drawable
// between the items of a vertical (1) or horizontal (0) list, and optionally before the first and
// after the last item.
package com.bytedance.ies.uikit.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;
    private final boolean drawFirst;
    private final boolean drawLast;

    public DividerItemDecoration(Context context, int orientation, int dividerRes, boolean drawFirst, boolean drawLast) {
        this.divider = ContextCompat.getDrawable(context, dividerRes);
        this.orientation = orientation;
        this.drawFirst = drawFirst;
        this.drawLast = drawLast;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        int s = orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return Math.max(s, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int before = position == 0 && drawFirst ? size() : 0;
        int after = position < count - 1 || drawLast ? size() : 0;
        if (orientation == VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (orientation == VERTICAL) {
                if (position == 0 && drawFirst) {
                    divider.setBounds(child.getLeft(), child.getTop() - size(), child.getRight(), child.getTop());
                    divider.draw(c);
                }
                if (position < count - 1 || drawLast) {
                    divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size());
                    divider.draw(c);
                }
            } else {
                if (position == 0 && drawFirst) {
                    divider.setBounds(child.getLeft() - size(), child.getTop(), child.getLeft(), child.getBottom());
                    divider.draw(c);
                }
                if (position < count - 1 || drawLast) {
                    divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(), child.getBottom());
                    divider.draw(c);
                }
            }
        }
    }
}
