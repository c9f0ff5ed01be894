/*
 * Checks, under Robolectric, that a comment list's title holder writes the right text into its
 * title view for two row kinds. A reply title gets a string resource plus the count in
 * parentheses, and a load-more row formats its count into another string resource. Each test binds
 * a holder built fresh in setUp.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;
import com.ss.android.ugc.livelite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The title rows of a comment list show what kind of rows follow, with their count.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTitleViewHolderTest {
    private CommentTitleViewHolder holder;
    private TextView title;

    @Before
    public void setUp() {
        // Set before the holder is built, so the holder sees the test application through
        // GlobalContext.
        GlobalContext.setContext(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        holder = new CommentTitleViewHolder(parent);
        title = (TextView) holder.itemView.findViewById(R.id.r5);
    }

    @Test
    public void replyTitleShowsTheReplyCount() {
        holder.bind(new DetailCommentItem(DetailCommentItem.TYPE_REPLY_TITLE, 12), 0);
        // Two spaces come before the parenthesised count, so a count of 12 ends the text with "
        // (12)".
        String expected = RuntimeEnvironment.getApplication().getString(R.string.ir) + "  (12)";
        assertEquals(expected, title.getText().toString());
    }

    @Test
    public void loadMoreRowShowsTheCountInItsText() {
        holder.bind(new DetailCommentItem(DetailCommentItem.TYPE_LOAD_MORE, 3), 0);
        // The count 3 is passed through String.format into the c7 resource, so the expected text
        // follows that resource's format.
        assertEquals(String.format(RuntimeEnvironment.getApplication().getString(R.string.c7), 3), title.getText().toString());
    }
}
