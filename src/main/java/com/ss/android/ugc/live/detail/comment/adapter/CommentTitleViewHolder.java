/*
 * Shows one text row for section headers and load-more entries in a comment list, with content
 * chosen by the DetailCommentItem type. The constructor inflates the row layout without attaching
 * it to the parent, leaving that to the list, and lets ButterKnife fill mType. bind then sets the
 * text and background for each type.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;
import com.ss.android.ugc.livelite.R;

public class CommentTitleViewHolder extends BaseViewHolder<DetailCommentItem> {

    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.r5)
    TextView mType;

    public CommentTitleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.dc, parent, false));
        ButterKnife.bind(this, this.itemView);
    }

    @Override
    public void bind(DetailCommentItem item, int position) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 7257, new Class[]{DetailCommentItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 7257, new Class[]{DetailCommentItem.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A null item or an unrecognized type returns without touching mType, so a recycled holder
        // keeps the text and background from its last bind.
        if (item != null) {
            switch (item.getType()) {
                case DetailCommentItem.TYPE_REPLY_TITLE:
                    // Appends the count after two spaces: a count of 12 shows the title string
                    // followed by "  (12)".
                    this.mType.setText(ResUtil.getString(R.string.ir) + "  (" + item.getNum() + ")");
                    this.mType.setBackgroundColor(this.itemView.getResources().getColor(android.R.color.transparent));
                    return;
                case 1002:
                    this.mType.setText(R.string.fe);
                    this.mType.setBackgroundColor(this.itemView.getResources().getColor(android.R.color.transparent));
                    return;
                case DetailCommentItem.TYPE_LOAD_MORE:
                    // The count is passed to String.format with the string resource as the format.
                    this.mType.setText(String.format(ResUtil.getString(R.string.c7), Integer.valueOf(item.getNum())));
                    // Transparent clears any background set by an earlier bind of this recycled
                    // holder.
                    this.mType.setBackgroundColor(this.itemView.getResources().getColor(android.R.color.transparent));
                    return;
                case 1004:
                    this.mType.setText(R.string.c8);
                    // Types 1001 to 1003 clear the background; 1004 sets a color, which a later
                    // bind of another type clears again.
                    this.mType.setBackgroundColor(this.itemView.getResources().getColor(R.color.h3));
                    return;
                default:
                    return;
            }
        }
    }

}
