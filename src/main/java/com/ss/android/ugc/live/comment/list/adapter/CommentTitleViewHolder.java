/*
 * Shows a section header in the comment list, choosing its text, and for two codes its background,
 * from the item's type code.
 */
package com.ss.android.ugc.live.comment.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.detail.model.CommentListItem;

public class CommentTitleViewHolder extends BaseViewHolder<CommentListItem> {
    @BindView(R.id.type)
    TextView mType;

    public CommentTitleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_comment_title, parent, false));
        ButterKnife.bind(this, this.itemView);
    }

    @Override
    public void bind(CommentListItem item, int position) {
        // A null item leaves the header unchanged.
        if (item != null) {
            // Codes other than 1001 to 1004 leave the text and background from the previous bind.
            switch (item.getType()) {
                case 1001:
                    // With num 12 the header reads the newest-comment label followed by "  (12)".
                    this.mType.setText(ResUtil.getString(R.string.newest_comment) + "  (" + item.getNum() + ")");
                    break;
                case 1002:
                    this.mType.setText(R.string.hot_comment);
                    break;
                case 1003:
                    // The reply count is formatted into the comment_all_reply string.
                    String title = String.format(ResUtil.getString(R.string.comment_all_reply), new Object[]{Integer.valueOf(item.getNum())});
                    this.mType.setText(title);
                    // Code 1003 clears the background to transparent and 1004 sets hs_w1, so a
                    // reused header does not keep the other code's colour.
                    this.mType.setBackgroundColor(this.itemView.getResources().getColor(android.R.color.transparent));
                    break;
                case 1004:
                    this.mType.setText(R.string.comment_current_reply);
                    this.mType.setBackgroundColor(this.itemView.getResources().getColor(R.color.hs_w1));
                    break;
            }
        }

    }
}
