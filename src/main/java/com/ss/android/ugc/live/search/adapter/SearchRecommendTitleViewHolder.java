/*
 * Shows a single string as a title row. The constructor binds the title TextView through
 * ButterKnife, and bind writes the given string into it.
 */
package com.ss.android.ugc.live.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;

public class SearchRecommendTitleViewHolder extends BaseViewHolder<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This id is resolved by ButterKnife.bind in the constructor, so title is usable only after
     * construction finishes.
     */
    @BindView(2131494015)
    TextView title;

    public SearchRecommendTitleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(String title, int position) {
        if (PatchProxy.isSupport(new Object[]{title, new Integer(position)}, this, changeQuickRedirect, false, 13530, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, new Integer(position)}, this, changeQuickRedirect, false, 13530, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(title)) {
            this.title.setText(title);
        } else {
            this.title.setText("");
        }
    }
}
