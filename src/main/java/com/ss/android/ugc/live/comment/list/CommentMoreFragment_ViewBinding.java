/*
 * Connects CommentMoreFragment's fields and click handlers to an inflated view tree, and later
 * disconnects them. The constructor looks up each required view by id and assigns it to the
 * fragment's field. It also wires the send, close and mention buttons through debouncing listeners
 * to sendComment, dissmissDialog and clickAt. It keeps those three views so unbind can detach
 * their listeners, and unbind nulls every field it set.
 */
package com.ss.android.ugc.live.comment.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;
import com.ss.android.ugc.live.widget.MentionEditText;

public class CommentMoreFragment_ViewBinding<T extends CommentMoreFragment> implements Unbinder {
    protected T target;
    /**
     * Close, send and mention views are kept only so unbind can remove their click listeners.
     */
    private View closeView;
    private View commentSendView;
    private View atButtonView;

    public CommentMoreFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout, so the layout must contain all of these views.
        target.mParentLayout = Utils.findRequiredView(source, R.id.more_comment_layout, "field 'mParentLayout'");
        target.commentsList = Utils.findRequiredViewAsType(source, R.id.more_comments_list, "field 'commentsList'", RecyclerView.class);
        target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", MentionEditText.class);
        // The send view is looked up once and used both as the commentSend field and as the click
        // source.
        View view = Utils.findRequiredView(source, R.id.comment_send, "field 'commentSend' and method 'sendComment'");
        target.commentSend = Utils.castView(view, R.id.comment_send, "field 'commentSend'", TextView.class);
        this.commentSendView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a quick double tap does not send twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.sendComment();
            }
        });
        target.mForbidComment = Utils.findRequiredViewAsType(source, R.id.tv_disallow_comment, "field 'mForbidComment'", TextView.class);
        target.mBottomEdit = Utils.findRequiredView(source, R.id.edit_layout, "field 'mBottomEdit'");
        target.mBottomParent = Utils.findRequiredView(source, R.id.comment_bottom_ly, "field 'mBottomParent'");
        target.mReportView = Utils.findRequiredView(source, R.id.report, "field 'mReportView'");
        target.dragContainer = Utils.findRequiredViewAsType(source, R.id.drag_container, "field 'dragContainer'", DraggableRelativeLayout.class);
        // The close button has no field; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.close_more_comment, "method 'dissmissDialog'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.dissmissDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_at_btn, "method 'clickAt'");
        this.atButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickAt();
            }
        });
    }

    public void unbind() {
        CommentMoreFragment target = this.target;
        // unbind can run only once; a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mParentLayout = null;
            target.commentsList = null;
            target.commentEdit = null;
            target.commentSend = null;
            target.mForbidComment = null;
            target.mBottomEdit = null;
            target.mBottomParent = null;
            target.mReportView = null;
            target.dragContainer = null;
            // Listeners are removed so the views stop holding references back to the fragment.
            this.commentSendView.setOnClickListener((View.OnClickListener) null);
            this.commentSendView = null;
            this.closeView.setOnClickListener((View.OnClickListener) null);
            this.closeView = null;
            this.atButtonView.setOnClickListener((View.OnClickListener) null);
            this.atButtonView = null;
            // Clearing target marks this binding as unbound for the check above.
            this.target = null;
        }
    }
}
