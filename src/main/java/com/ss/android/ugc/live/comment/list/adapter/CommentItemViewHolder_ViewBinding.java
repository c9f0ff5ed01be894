/*
 * Connects CommentItemViewHolder to its layout, and ButterKnife.bind in the holder's constructor
 * creates it. The constructor looks up each required view by id, casts it and stores it in the
 * holder's field. It also attaches click listeners that forward to the holder's handler methods
 * and reads the head-size dimension. unbind reverses this, and the views that carry listeners are
 * also kept in fields of their own so the listeners can be detached after the holder's fields are
 * cleared.
 */
package com.ss.android.ugc.live.comment.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.widget.MentionTextView;

/**
 * T is bounded by the holder type so the same binding works for subclasses of the holder.
 */
public class CommentItemViewHolder_ViewBinding<T extends CommentItemViewHolder> implements Unbinder {
    protected T target;
    private View viewUserAvatar;
    private View viewUserName;
    private View viewThumbUpContainer;
    private View viewReplyContainer;

    public CommentItemViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and the method in that error.
        View view = Utils.findRequiredView(source, R.id.user_avatar, "field \'avatar\' and method \'onUserInfoClick\'");
        target.avatar = Utils.castView(view, R.id.user_avatar, "field \'avatar\'", VHeadView.class);
        this.viewUserAvatar = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // open the profile twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserInfoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_name, "field \'userNameText\' and method \'onUserInfoClick\'");
        target.userNameText = Utils.castView(view, R.id.user_name, "field \'userNameText\'", TextView.class);
        this.viewUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserInfoClick();
            }
        });
        // Views without a handler are found and cast in a single call.
        target.commentContentText = Utils.findRequiredViewAsType(source, R.id.comment_content, "field \'commentContentText\'", MentionTextView.class);
        target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field \'commentTime\'", TextView.class);
        target.diggView = Utils.findRequiredViewAsType(source, R.id.digg_count, "field \'diggView\'", TextView.class);
        target.thumbUpView = Utils.findRequiredViewAsType(source, R.id.img_thumb_up_iv, "field \'thumbUpView\'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.thumb_up_container, "field \'thumbUpContainer\' and method \'onCommentDiggClick\'");
        target.thumbUpContainer = Utils.castView(view, R.id.thumb_up_container, "field \'thumbUpContainer\'", LinearLayout.class);
        this.viewThumbUpContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentDiggClick();
            }
        });
        target.authorDigLayout = Utils.findRequiredViewAsType(source, R.id.ll_author_dig, "field \'authorDigLayout\'", LinearLayout.class);
        // The divider is kept as a plain View because the holder only changes its background
        // colour.
        target.divider = Utils.findRequiredView(source, R.id.item_comment_divider, "field \'divider\'");
        // The reply container gets a click handler too, which forwards to clickMoreComment.
        view = Utils.findRequiredView(source, R.id.reply_container, "field \'mReplyContainer\' and method \'clickMoreComment\'");
        target.mReplyContainer = Utils.castView(view, R.id.reply_container, "field \'mReplyContainer\'", LinearLayout.class);
        this.viewReplyContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMoreComment();
            }
        });
        target.mOriginCommentLy = Utils.findRequiredViewAsType(source, R.id.origin_comment_ly, "field \'mOriginCommentLy\'", LinearLayout.class);
        target.mOriginComment = Utils.findRequiredViewAsType(source, R.id.origin_comment, "field \'mOriginComment\'", MentionTextView.class);
        // The dimension is read in pixels from the layout's resources.
        target.size = source.getResources().getDimensionPixelSize(R.dimen.feed_user_head_size);
    }

    @Override
    public void unbind() {
        // target is cleared at the end, so a second call to unbind throws instead of touching
        // views that have already been released.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.avatar = null;
            target.userNameText = null;
            target.commentContentText = null;
            target.commentTime = null;
            target.diggView = null;
            target.thumbUpView = null;
            target.thumbUpContainer = null;
            target.authorDigLayout = null;
            target.divider = null;
            target.mReplyContainer = null;
            target.mOriginCommentLy = null;
            target.mOriginComment = null;
            // Clearing each listener stops the views from keeping the holder referenced through
            // the anonymous classes.
            this.viewUserAvatar.setOnClickListener(null);
            this.viewUserAvatar = null;
            this.viewUserName.setOnClickListener(null);
            this.viewUserName = null;
            this.viewThumbUpContainer.setOnClickListener(null);
            this.viewThumbUpContainer = null;
            this.viewReplyContainer.setOnClickListener(null);
            this.viewReplyContainer = null;
            this.target = null;
        }
    }
}
