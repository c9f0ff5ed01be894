package com.ss.android.ugc.live.detail.model;

import com.ss.android.ugc.core.model.media.ItemComment;

/**
 * One row of a comment list: a comment (or reply) with the kind of row it is shown in, or a title
 * row (types from 1001) that shows a count.
 */
public class DetailCommentItem implements Cloneable {
    public static final int TYPE_REPLY_TITLE = 1001;
    public static final int TYPE_LOAD_MORE = 1003;

    private int type;
    private ItemComment itemComment;
    private int num;

    public DetailCommentItem(int type, ItemComment itemComment) {
        this.type = type;
        this.itemComment = itemComment;
    }

    public DetailCommentItem(int type, int num) {
        this.type = type;
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public ItemComment getItemComment() {
        return itemComment;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * A copy whose comment is a copy too, so changing one row's comment leaves the other alone.
     */
    @Override
    public DetailCommentItem clone() {
        DetailCommentItem copy = new DetailCommentItem(type, itemComment == null ? null : itemComment.clone());
        copy.num = num;
        return copy;
    }
}
