// Stand-in for the maker's lightblock SDK: a group that stacks its blocks' views top to bottom.
package com.ss.android.lightblock.group;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ss.android.lightblock.BlockGroup;

public class BlockList extends BlockGroup {
    @Override
    protected ViewGroup createContainer() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
