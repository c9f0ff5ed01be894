/*
 * Renders one comment row in a comment list and sends its gestures to a shared CommentViewModel.
 * bind copies the CommentListItem's comment and type into fields, then fills the avatar, name,
 * text, time and like state. It then calls bindReplies, which for types 2 to 4 builds reply rows
 * inside mReplyContainer and for type 5 shows the replied-to comment in mOriginCommentLy. Click
 * handlers, the long-press dialog and the CommentActionDialog.Listener callbacks all read
 * itemComment when they fire, so they act on whichever row is bound at that moment. The like
 * observer is registered in bind and has to be removed in unbind.
 */
package com.ss.android.ugc.live.comment.list.adapter;

import android.arch.lifecycle.Observer;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.app.j;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.toast.ToastHelper;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.log.EventLogger;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.login.LoginUser;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.TimeUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.comment.list.CommentActionDialog;
import com.ss.android.ugc.live.comment.list.model.ItemComment;
import com.ss.android.ugc.live.comment.list.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.model.CommentListItem;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.DrawableImageSpan;
import com.ss.android.ugc.live.widget.MentionMovementMethod;
import com.ss.android.ugc.live.widget.MentionTextView;
import com.ss.android.ugc.live.widget.UserNameClickSpan;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements CommentActionDialog.Listener so the long-press dialog can call onCopyComment,
 * onDelete, onReply and onReport back on this holder.
 */
public class CommentItemViewHolder extends BaseViewHolder<CommentListItem> implements CommentActionDialog.Listener {
    /**
     * Serves as the Context for the action dialog, login, the clipboard, the network check, toasts
     * and the like animation.
     */
    private j activity;
    @BindDimen(R.dimen.feed_user_head_size)
    int size;
    @BindView(R.id.user_avatar)
    VHeadView avatar;
    @BindView(R.id.user_name)
    TextView userNameText;
    @BindView(R.id.comment_content)
    MentionTextView commentContentText;
    @BindView(R.id.comment_time)
    TextView commentTime;
    @BindView(R.id.digg_count)
    TextView diggView;
    @BindView(R.id.img_thumb_up_iv)
    ImageView thumbUpView;
    @BindView(R.id.thumb_up_container)
    LinearLayout thumbUpContainer;
    @BindView(R.id.ll_author_dig)
    LinearLayout authorDigLayout;
    @BindView(R.id.item_comment_divider)
    View divider;
    @BindView(R.id.reply_container)
    LinearLayout mReplyContainer;
    @BindView(R.id.origin_comment_ly)
    LinearLayout mOriginCommentLy;
    @BindView(R.id.origin_comment)
    MentionTextView mOriginComment;
    /**
     * Every bound holder observes the same like-success stream, so the identity check limits the
     * update to the holder whose current comment is the one that was liked. The count is read
     * again from itemComment when the event arrives.
     */
    private Observer digSuccessObserver = itemComment2 -> {
        if (itemComment2 == this.itemComment) {
            this.diggView.setText(formatDiggCount(this.itemComment.getDiggCount()));
            this.thumbUpView.setImageResource(R.drawable.icon_like_selected);
            this.diggView.setTextColor(ResUtil.getColor(R.color.digg));
            this.thumbUpView.startAnimation(
                    AnimationUtils.loadAnimation(this.activity, R.anim.comment_like_thumb_up));
        }

    };
    private IUserCenter userCenter;
    private ItemComment itemComment;
    /**
     * Holds the whole item from the last bind; getEventSource reads its type and
     * getDetailCommentItem returns it.
     */
    private CommentListItem detailCommentItem;
    /**
     * Copied from the item type in bind. It selects the background, the text size, whether a long
     * press opens the dialog, and which reply layout bindReplies builds.
     */
    private int commentType;
    private CommentViewModel commentViewModel;

    public CommentItemViewHolder(final j activity, ViewGroup parent,
                                 CommentViewModel commentViewModel, IUserCenter userCenter) {
        // The view is inflated with attachToRoot false because the list attaches holder views
        // itself.
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detail_comment_item, parent, false));
        this.commentViewModel = commentViewModel;
        this.userCenter = userCenter;
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handlers through
        // CommentItemViewHolder_ViewBinding. It has to run before the listeners below touch
        // commentContentText.
        ButterKnife.bind(this, this.itemView);
        this.activity = activity;
        // Tapping anywhere on the row starts a reply to the bound comment.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentItemViewHolder.this.readyReply();
            }
        });
        this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog opens only when the comment has a user and the type is not 1. The
                // third constructor argument tells the dialog whether the commenter is the
                // signed-in user.
                if (CommentItemViewHolder.this.itemComment != null && CommentItemViewHolder.this.itemComment
                        .getUser() != null && CommentItemViewHolder.this.commentType != 1) {
                    (new CommentActionDialog(activity, CommentItemViewHolder.this.itemComment, CommentItemViewHolder.this
                            .itemComment.getUser() != null &&
                            CommentItemViewHolder.this.itemComment
                                    .getUser().getId() == userCenter
                            .currentUserId(), CommentItemViewHolder.this)).show();
                    return true;
                }

                // When no dialog is shown, returning false leaves the long press unconsumed, so the
                // same gesture can still reach other handlers.
                return false;
            }
        });
        // Tapping a mention in the main text opens that user's profile, with the source taken from
        // getEventSource.
        this.commentContentText
                .setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {
                    @Override
                    public void onClick(View view, TextExtraStruct textExtraStruct) {
                        CommentItemViewHolder.this.openUserProfile(CommentItemViewHolder.this
                                        .itemView.getContext(), textExtraStruct.getUserId(),

                                CommentItemViewHolder.this.getEventSource());
                    }
                });
        // Taps on the text itself also start a reply, the same as a tap on the row.
        this.commentContentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentItemViewHolder.this.readyReply();
            }
        });
    }

    /**
     * Puts a clickable UserNameClickSpan and the mention colour over [start, end).
     * EXCLUSIVE_EXCLUSIVE keeps either span from covering text inserted at its edges. Callers pass
     * 0 and the nickname length, so only the name is styled and the ": " after it is not.
     */
    private SpannableString createMentionSpan(CharSequence text, int start, int end, long userId,
                                              long replyId) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(this.itemView.getContext().getResources()
                        .getColor(R.color.comment_edit_mention));
        UserNameClickSpan userSpan = new UserNameClickSpan(this.itemView.getContext(), userId, replyId,
                this.getEventSource(), this.commentViewModel.getEventPage());
        spannableString.setSpan(userSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Opens the profile for userId with the given source and the view model's event page, then
     * logs an other_profile event. The logged event always records source "reply", and reply_id is
     * the bound comment's id whatever source the caller passed.
     */
    private void openUserProfile(Context context, long userId, String source) {
        UserProfileActivity
                .startActivity(context, userId, source, this.commentViewModel.getEventPage());
        Map<String, String> sendData = new HashMap();
        sendData.put("event_type", "click");
        sendData.put("event_belong", "video");
        sendData.put("event_page", "comment");
        sendData.put("event_module", "comment_list");
        sendData.put("source", "reply");
        sendData.put("user_id", String.valueOf(userId));
        sendData.put("reply_id", String.valueOf(this.itemComment.getId()));
        EventLogger.onEventV3("other_profile", sendData);
    }

    /**
     * Every call first clears the reply container and hides both reply areas, because holders are
     * reused and the previous row's child views and visibility would otherwise remain. Types other
     * than 2 to 5 end with both areas hidden.
     */
    private void bindReplies(ItemComment comment) {
        this.mReplyContainer.removeAllViews();
        this.mReplyContainer.setVisibility(View.GONE);
        this.mOriginCommentLy.setVisibility(View.GONE);
        String text;
        LinearLayout.LayoutParams params;
        switch (this.commentType) {
            case 2:
            case 3:
            case 4:
                // isOnlyOne and hasReplies decide below whether a "view all" row is added and how
                // its margins are set.
                boolean isOnlyOne = false;
                boolean hasReplies = false;
                List<ItemComment> replyComments = comment.getReplyComments();
                Resources resources;
                if (replyComments != null && !replyComments.isEmpty()) {
                    hasReplies = true;
                    isOnlyOne = replyComments.size() == 1;

                    for (int i = 0; i < replyComments.size(); ++i) {
                        ItemComment replyComment = replyComments.get(i);
                        // Entries that are null or have no user are skipped, so fewer rows can
                        // appear than the list holds.
                        if (replyComment != null && replyComment.getUser() != null) {
                            User replyUserEntity = replyComment.getUser();
                            String replyUser = replyUserEntity.getNickName();
                            // A null name becomes "", so the replyUser.length() calls below cannot
                            // throw and the name span is then empty.
                            if (TextUtils.isEmpty(replyUser)) {
                                replyUser = "";
                            }

                            // the media author gets extra room after the name for the writer badge
                            String colon;
                            if (this.commentViewModel.getMediaAuthorId() == replyUserEntity
                                    .getId()) {
                                colon = replyUser + "   : ";
                            } else {
                                colon = replyUser + ": ";
                            }
                            text = TextUtils.isEmpty(replyComment.getText()) ? "" :
                                    replyComment.getText();
                            // The row text is the name, the separator, then the body; "Bob" and
                            // "hi" give "Bob: hi", and the name span covers indexes 0 to 3.
                            CharSequence replyText = colon + text;
                            SpannableString textAndUser = this.createMentionSpan(replyText, 0,
                                    replyUser.length(), replyUserEntity.getId(),
                                    replyComment.getId());
                            if (this.commentViewModel.getMediaAuthorId() == replyUserEntity
                                    .getId()) {
                                resources = this.itemView.getResources();
                                Drawable d = resources.getDrawable(R.drawable.img_writer_regular);
                                // The bounds are set to the intrinsic size because the image span
                                // draws inside the drawable's bounds, and a freshly loaded
                                // drawable has empty bounds.
                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                DrawableImageSpan imageSpan = new DrawableImageSpan(d);
                                // The badge replaces the middle character of the three-space gap.
                                // For "Ann" the text is "Ann   : hi", and the span over [4, 5)
                                // draws the drawable in place of index 4, leaving one space on
                                // each side.
                                textAndUser
                                        .setSpan(imageSpan, replyUser.length() + 1,
                                                replyUser.length() + 2,
                                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }

                            MentionTextView replyTextView =
                                    new MentionTextView(this.itemView.getContext());
                            replyTextView.setText(textAndUser);
                            replyTextView.setMovementMethod(MentionMovementMethod.getInstance());
                            if (null != replyComment.getAtUserList()) {
                                replyTextView
                                        .setSpanColor(ResUtil.getColor(R.color.comment_edit_mention));
                                // Mention ranges in atUserList count from the start of the reply
                                // body, so they are moved past the prefix; "Bob: " moves them by
                                // 5.
                                this.shiftTextExtras(replyComment.getAtUserList(),
                                        colon.length());
                                replyTextView.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {
                                    @Override
                                    public void onClick(View view,
                                                        TextExtraStruct textExtraStruct) {
                                        // Mentions inside reply rows always pass "reply" as the
                                        // profile source rather than getEventSource.
                                        CommentItemViewHolder.this.openUserProfile(
                                                CommentItemViewHolder.this.itemView.getContext(),
                                                textExtraStruct.getUserId(), "reply");
                                    }
                                });
                                replyTextView.setTextExtraList(replyComment.getAtUserList());
                            }
                            // -2 is WRAP_CONTENT for both width and height.
                            params = new LinearLayout.LayoutParams(-2, -2);
                            // Only the first row gets a top margin, because each row's 8dp bottom
                            // margin separates it from the next.
                            if (i == 0) {
                                params.topMargin = ResUtil.dp2Px(8.0F);
                            }

                            params.bottomMargin = ResUtil.dp2Px(8.0F);
                            this.mReplyContainer.addView(replyTextView, params);
                        }
                    }

                    this.mReplyContainer.setVisibility(View.VISIBLE);
                }

                // Adds a "view all" row unless replyCount is exactly 1 and exactly one reply was
                // listed. For example, replyCount 3 with one listed reply adds the row, and
                // replyCount 1 with an empty or null list also adds it.
                int replyCount = comment.getReplyCount();
                if (replyCount > 0 && (replyCount != 1 || !isOnlyOne)) {
                    MentionTextView viewAllComment = new MentionTextView(this.itemView.getContext());
                    // The count is formatted into the view_all_reply string.
                    viewAllComment.setText(String
                            .format(this.itemView.getResources().getString(R.string.view_all_reply),
                                    comment.getReplyCount()));
                    viewAllComment.setTextSize(12.0F);
                    viewAllComment
                            .setTextColor(this.itemView.getResources().getColor(R.color
                                    .comment_edit_mention));
                    LinearLayout.LayoutParams paramsx =
                            new LinearLayout.LayoutParams(-2, -2);
                    // When reply rows sit above this one, the last of them already supplies 8dp of
                    // space above it, so only a bottom margin is added. Alone, the row gets 8dp
                    // above and below.
                    if (hasReplies) {
                        paramsx.bottomMargin = ResUtil.dp2Px(8.0F);
                    } else {
                        paramsx.topMargin = paramsx.bottomMargin = ResUtil.dp2Px(8.0F);
                    }

                    // The arrow is tinted to the mention colour with SRC_IN, which keeps the
                    // arrow's shape and replaces its colour.
                    Drawable arrowDrawable = this.itemView.getResources()
                            .getDrawable(R.drawable.img_arrow_inline);
                    arrowDrawable.setColorFilter(this.itemView.getResources()
                            .getColor(R.color.comment_edit_mention), PorterDuff.Mode.SRC_IN);
                    // The arrow is drawn at the end of the text, using the drawable's intrinsic
                    // size.
                    viewAllComment
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable,
                                    null);
                    this.mReplyContainer.addView(viewAllComment, paramsx);
                    this.mReplyContainer.setVisibility(View.VISIBLE);
                }

                // Type 2 gets the current-comment background and types 3 and 4 the normal one. It
                // is set even when the container stays hidden.
                if (this.commentType == 2) {
                    this.mReplyContainer.setBackgroundDrawable(this.itemView.getResources()
                            .getDrawable(R.drawable.bg_origin_comment_current));
                } else {
                    this.mReplyContainer.setBackgroundDrawable(this.itemView.getResources()
                            .getDrawable(R.drawable.bg_origin_comment_normal));
                }
                break;
            // Type 5 shows the comment this one replies to, taken from the first entry of
            // replyComments. It is shown only when replyId is positive and that entry has a user.
            case 5:
                if (comment.getReplyId() > 0L) {
                    if (comment.getReplyComments() != null && !comment.getReplyComments()
                            .isEmpty()) {
                        ItemComment replyCommentEntity = comment.getReplyComments().get(0);
                        if (replyCommentEntity != null && replyCommentEntity
                                .getUser() != null) {
                            User replyUserEntity = replyCommentEntity.getUser();
                            String replyUser = replyUserEntity.getNickName();
                            if (TextUtils.isEmpty(replyUser)) {
                                replyUser = "";
                            }

                            text = TextUtils.isEmpty(this.itemComment.getText()) ? "" :
                                    this.itemComment.getText();
                            // Overwrites the main text set in bind with the comment's plain text,
                            // or "" when it has none.
                            this.commentContentText.setText(text);
                            int replyStatus = replyCommentEntity.getStatus();
                            String replyText =replyCommentEntity.getText();
                            this.mOriginCommentLy.setVisibility(View.VISIBLE);
                            // Status 0 shows only the replied-to text, with no name prefix, spans
                            // or mentions. Any other status adds the name span and the mentions.
                            if (0 != replyStatus) {
                                String replyToUser = replyUser + ": ";
                                CharSequence replyTextContent = replyToUser + replyText;
                                SpannableString createMentionSpanx =
                                        this.createMentionSpan(replyTextContent, 0,
                                                replyUser.length(), replyUserEntity.getId(), this
                                                        .itemComment.getId());
                                this.mOriginComment.setText(createMentionSpanx);
                                this.mOriginComment.setMovementMethod(MentionMovementMethod.getInstance());
                                if (null != replyCommentEntity.getAtUserList()) {
                                    this.mOriginComment
                                            .setSpanColor(this.itemView.getResources()
                                                    .getColor(R.color.comment_edit_mention));
                                    this.shiftTextExtras(replyCommentEntity.getAtUserList(),
                                            replyToUser.length());
                                    this.mOriginComment
                                            .setTextExtraList(replyCommentEntity.getAtUserList());
                                }
                            } else {
                                this.mOriginComment.setText(replyText);
                            }
                        }
                    }
                }
        }

    }

    // Moves mention ranges past the prepended prefix, only once per struct.
    private void shiftTextExtras(List<TextExtraStruct> textExtras, int shiftPosition) {
        // The isAddPosition flag is stored on the model objects, so it persists when the same
        // comment is bound again after recycling. For example, a shift of 5 with start 3 and end 7
        // gives start 8 and end 13, because end also gains one.
        if (null != textExtras && !textExtras.isEmpty()) {
            Iterator iterator = textExtras.iterator();

            while (iterator.hasNext()) {
                TextExtraStruct textExtra = (TextExtraStruct) iterator.next();
                if (!textExtra.isAddPosition()) {
                    textExtra.setStart(shiftPosition + textExtra.getStart());
                    textExtra.setEnd(shiftPosition + textExtra.getEnd() + 1);
                    textExtra.setAddPosition(true);
                }
            }
        }

    }

    /**
     * Zero or a negative count shows the comment_like label instead of a number, and counts below
     * 1000 show exactly. From 1000 up, integer division drops the remainder, so 1999 shows "1K"
     * and 25400 shows "25K".
     */
    private String formatDiggCount(int diggCount) {
        if (diggCount <= 0) {
            return ResUtil.getString(R.string.comment_like);
        } else {
            return diggCount < 1000 ? String.valueOf(diggCount) :
                    String.valueOf(diggCount / 1000 + "K");
        }
    }

    /**
     * Type 5 rows report "comment_lists"; every other type, and a holder with no item yet, reports
     * "comment".
     */
    private String getEventSource() {
        return this.detailCommentItem != null && this.detailCommentItem
                .getType() == 5 ? "comment_lists" : "comment";
    }

    /**
     * itemComment is passed as is, so it is null if the last bind received no comment.
     */
    private void readyReply() {
        this.commentViewModel.readyReplyComment(this.itemComment);
    }

    @Override
    public void bind(CommentListItem item, int position) {
        this.itemComment = item.getItemComment();
        this.commentType = item.getType();
        this.detailCommentItem = item;
        if (this.itemComment != null) {
            // Types 1 and 2 get the current-comment background and divider colour; all others get
            // the normal pair.
            if (this.commentType == 2 || this.commentType == 1) {
                this.itemView.setBackgroundDrawable(this.itemView.getResources()
                        .getDrawable(R.drawable.bg_current_comment_selector));
                this.divider.setBackgroundColor(this.itemView.getResources()
                        .getColor(R.color.detail_item_current_divider));
            } else {
                this.itemView.setBackgroundDrawable(this.itemView.getResources()
                        .getDrawable(R.drawable.bg_comment_selector));
                this.divider.setBackgroundColor(
                        this.itemView.getResources().getColor(R.color.detail_item_divider));
            }

            // setTextSize takes scaled pixels here, so type 1 shows 14sp and every other type
            // 13sp.
            if (this.commentType == 1) {
                this.commentContentText.setTextSize(14.0F);
            } else {
                this.commentContentText.setTextSize(13.0F);
            }

            User userEntity = this.itemComment.getUser();
            if (null != userEntity) {
                ImageUtil.loadAvatar(this.avatar, userEntity.getAvatarThumb());
                // The verified mark is set only for commenters who are not the owner; for the
                // owner the author flag below becomes true instead.
                if (userEntity.getId() != this.itemComment.getOwnerId()) {
                    this.avatar.setVAble(userEntity.isVerified());
                }

                this.avatar
                        .setAuthor(userEntity.getId() == this.itemComment.getOwnerId());
                String userName = userEntity.getNickName();
                this.userNameText.setText(userName);
            }

            this.commentContentText.setMovementMethod(MentionMovementMethod.getInstance());
            this.commentContentText.setText(this.itemComment.getText());
            if (null != this.itemComment.getAtUserList()) {
                this.commentContentText
                        .setSpanColor(this.itemView.getResources()
                                .getColor(R.color.comment_edit_mention));
                // Even with a shift of 0, each struct is marked and has its end raised by one, the
                // same as reply mentions.
                this.shiftTextExtras(this.itemComment.getAtUserList(), 0);
                this.commentContentText.setTextExtraList(this.itemComment.getAtUserList());
            }

            // This runs after the main text is set because type 5 writes commentContentText again.
            this.bindReplies(this.itemComment);
            // The stored time is multiplied by 1000 before formatting, and the L suffix keeps the
            // product in long arithmetic.
            this.commentTime.setText(
                    TimeUtils.getTimeDescription(this.itemView.getContext(), this.itemComment.getCreateTime() * 1000L));
            this.diggView.setText(this.formatDiggCount(this.itemComment.getDiggCount()));
            // userDigg 0 means not liked, which gives the s7 colour and the normal icon. Any other
            // value gives the digg colour and the selected icon.
            this.diggView.setTextColor(
                    ResUtil.getColor(this.itemComment.getUserDigg() == 0 ? R.color.s7 : R.color.digg));
            this.thumbUpView.setImageResource(this.itemComment.getUserDigg() == 0 ?
                    R.drawable.icon_like_normal : R.drawable.icon_like_selected);
            if (this.itemComment.getAuthorDigg() == 1) {
                this.authorDigLayout.setVisibility(View.VISIBLE);
            } else {
                this.authorDigLayout.setVisibility(View.GONE);
            }

            // observeForever is not tied to a lifecycle, so the registration lasts until unbind
            // removes it. Each bind passes the same observer instance.
            this.commentViewModel.getDigSuccess().observeForever(this.digSuccessObserver);
        }
    }

    /**
     * Tapping the reply area, including the "view all" row, asks the view model for more replies
     * to the bound comment.
     */
    @OnClick({R.id.reply_container})
    public void clickMoreComment() {
        this.commentViewModel.clickMoreComment(this.itemComment);
    }

    /**
     * Returns the item from the last bind, or null before the first one.
     */
    public CommentListItem getDetailCommentItem() {
        return this.detailCommentItem;
    }

    @OnClick({R.id.thumb_up_container})
    public void onCommentDiggClick() {
        if (!this.userCenter.isLogin()) {
            // On a successful login the method runs again, so every check below is applied for the
            // new user. A failed login does nothing.
            this.userCenter.login(this.activity, new ILogin.Callback() {
                @Override
                public void onSuccess(LoginUser user) {
                    CommentItemViewHolder.this.onCommentDiggClick();
                }

                @Override
                public void onFailed() {
                }
            });
        } else if (this.commentViewModel != null && this.itemComment != null && this.itemComment
                .getUser() != null && this.itemComment.getUserDigg() == 0) {
            // Users cannot like their own comments; they get a toast instead.
            if (this.itemComment.getUser().getId() == this.userCenter.currentUserId()) {
                ToastHelper.displayToast(this.itemView.getContext(), R.string.no_digging_myself);
            } else if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                ToastHelper.displayToast(this.activity, R.string.network_unavailable);
            } else {
                // The view model does the request, and digSuccessObserver updates the count, icon
                // and animation when it succeeds.
                this.commentViewModel.diggComment(this.itemComment);
            }
        }

    }

    @Override
    public void onCopyComment() {
        if (this.itemComment != null && this.activity != null) {
            // "clipboard" is the Context.CLIPBOARD_SERVICE key, and setText replaces whatever the
            // clipboard held.
            ClipboardManager cmb = (ClipboardManager) this.activity.getSystemService("clipboard");
            cmb.setText(this.itemComment.getText());
            ToastHelper.displayToast(this.activity, R.string.copy_text_sucess);
        }

    }

    @Override
    public void onDelete() {
        // Asks for confirmation first. deleteComment receives itemComment as it is when OK is
        // tapped, and a comment without a user opens no dialog.
        if (this.itemComment != null && this.itemComment.getUser() != null) {
            (new AlertDialog.Builder(this.itemView.getContext())).setTitle(
                    R.string
                                .delete_comment_hint).setTitle(R.string.title_hint)
                    .setMessage(R.string.delete_comment_reply_hint).setPositiveButton(
                    R.string.button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CommentItemViewHolder.this.commentViewModel.deleteComment(
                                    CommentItemViewHolder.this.itemComment);
                        }
                    }).setNegativeButton(R.string.button_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog.
                            dialog.dismiss();
                        }
                    }).create().show();
        }

    }

    @Override
    public void onReply() {
        // Replying from the dialog follows the same path as tapping the row.
        this.readyReply();
    }

    @Override
    public void onReport() {
        // Reports only when the activity, the comment and its user are all present.
        if (this.activity != null && this.itemComment != null && this.itemComment
                .getUser() != null) {
            this.commentViewModel.report(this.itemComment);
        }

    }

    /**
     * Tapping the avatar or the name opens the commenter's profile.
     */
    @OnClick({R.id.user_avatar, R.id.user_name})
    public void onUserInfoClick() {
        if (this.itemComment != null && this.itemComment.getUser() != null) {
            this.openUserProfile(this.itemView.getContext(),
                    this.itemComment.getUser().getId(), this.getEventSource());
        }

    }

    @Override
    public void unbind() {
        // observeForever keeps the observer, and this holder with it, referenced by the view
        // model's stream until it is removed. Without this line, a holder that has been detached
        // would go on reacting to likes.
        super.unbind();
        this.commentViewModel.getDigSuccess().removeObserver(this.digSuccessObserver);
    }
}
