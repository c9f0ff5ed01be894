/*
 * Shows a full-screen dialog that lists the replies under one comment and lets the user reply,
 * mention friends, like, report and delete. showDialog packs the origin comment id, an optional
 * current reply id, the media and the logging context into arguments, and onCreate reads them
 * back. onViewCreated binds the views, gets the CommentViewModel, starts it with those ids and
 * observes its LiveData for publish, like, report, delete and reply-target events. Opening the
 * mention picker and sending both require login, and each calls itself again after a successful
 * login. The panel slides up from the bottom when shown and slides down before it is dismissed,
 * and viewing time, show, click and like events are reported through V3Utils and MobEventUtils.
 */
package com.ss.android.ugc.live.comment.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.collection.Lists;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.common.AppConstants;
import com.ss.android.ugc.core.common.exception.ExceptionUtils;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.account.LoginInfo;
import com.ss.android.ugc.core.utils.KeyboardUtils;
import com.ss.android.ugc.core.utils.MobEventUtils;
import com.ss.android.ugc.core.utils.ResUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.comment.at.AtFriendActivity;
import com.ss.android.ugc.live.comment.list.adapter.MoreCommentAdapter;
import com.ss.android.ugc.live.comment.list.model.ItemComment;
import com.ss.android.ugc.live.comment.list.vm.CommentPermissions;
import com.ss.android.ugc.live.comment.list.vm.CommentViewModel;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.widget.CommentLengthFilter;
import com.ss.android.ugc.live.widget.CommentTextWatcher;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;
import com.ss.android.ugc.live.widget.MentionEditText;

public class CommentMoreFragment extends DialogFragment implements Injectable {
    /**
     * Page name used as the event page for the show and reply-click events.
     */
    public static final String EVENT_PAGE = "comment";
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    IUserCenter userCenter;
    @BindView(R.id.more_comment_layout)
    View mParentLayout;
    @BindView(R.id.more_comments_list)
    RecyclerView commentsList;
    @BindView(R.id.comment_edit)
    MentionEditText commentEdit;
    @BindView(R.id.comment_send)
    TextView commentSend;
    @BindView(R.id.tv_disallow_comment)
    TextView mForbidComment;
    @BindView(R.id.edit_layout)
    View mBottomEdit;
    @BindView(R.id.comment_bottom_ly)
    View mBottomParent;

    @BindView(R.id.report)
    View mReportView;

    @BindView(R.id.drag_container)
    DraggableRelativeLayout dragContainer;
    private CommentViewModel viewModel;
    private MoreCommentAdapter adapter;
    /**
     * Id of the comment whose replies are listed; passed to viewModel.start and reported as
     * reply_id in comment_show events.
     */
    private long originCommentId;
    /**
     * Defaults to -1; only a value above zero reaches the view model, so -1 or 0 means no
     * particular reply is targeted.
     */
    private long currentCommentId = -1;
    private long mediaId;
    private long mediaAuthorId;
    private boolean allowComment;
    private String commentPrompts;
    /**
     * request id reported with the comment events
     */
    private String requestId;
    private String source;
    private String enterFrom;
    /**
     * Stays false until the first reply target arrives; the reply-target observer uses it to skip
     * opening the keyboard that first time.
     */
    private boolean replyEditShown = false;
    /**
     * Set in onStart and subtracted in onStop to get the visible time; -1 until onStart runs.
     */
    private long startTime = -1;

    @OnClick({2131755348})
    public void clickAt() {
        openAtFriend();
    }

    /**
     * When the user is not logged in, asks for login and calls itself again on success, so the
     * picker opens only once login succeeds; a failed login does nothing. Request code 199 must
     * match the check in onActivityResult.
     */
    private void openAtFriend() {
        if (!userCenter.isLogin()) {
            userCenter.login(getActivity(), new ILogin.Callback() {
                public void onSuccess(LoginInfo user) {
                    openAtFriend();
                }

                public void onFailed() {
                }
            });
        } else {
            Intent intentAtFriend = new Intent(this.getContext(), AtFriendActivity.class);
            intentAtFriend.putExtra("enter_from", "comment");
            this.startActivityForResult(intentAtFriend, 199);
        }
    }

    /**
     * Any exception thrown while building the arguments or showing the dialog, for example from a
     * null media or author, is caught and ignored, so the caller gets no signal that nothing was
     * shown.
     */
    public static void showDialog(FragmentManager fm, long commentId, long currentCommentId, Media media, String commentPrompts, String requestId, String source, String enterFrom) {
        try {
            CommentMoreFragment dialog = new CommentMoreFragment();
            Bundle args = new Bundle();
            args.putLong("extra_origin_comment_id", commentId);
            args.putLong("extra_current_comment_id", currentCommentId);
            args.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", media.getId());
            args.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", media.getAuthor().getId());
            args.putBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ALLOW_COMMENT", media.isAllowComment());
            args.putString("extra_comment_prompts", commentPrompts);
            args.putString("request_id", requestId);
            args.putString("source", source);
            args.putString("enter_from", enterFrom);
            dialog.setArguments(args);
            // The tag lets the fragment manager find this dialog again.
            dialog.show(fm, "COMMENT_MORE_DIALOG");
        } catch (Exception e) {
        }
    }

    @OnClick({2131755370})
    public void dissmissDialog() {
        // Hides the keyboard first so it does not stay open over the screen below while the panel
        // slides away.
        KeyboardUtils.hideImm(this.commentEdit);
        // Slides the panel down to the screen height over 300 ms and dismisses only when the
        // animation ends; dismissAllowingStateLoss avoids a crash if state was already saved.
        this.mParentLayout.animate().y(ResUtils.getScreenHeight()).setDuration(300).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                CommentMoreFragment.this.dismissAllowingStateLoss();
                // A view's animator keeps its listener, so this clears it; otherwise the next
                // animation on mParentLayout would run this dismiss callback again.
                CommentMoreFragment.this.mParentLayout.animate().setListener((Animator.AnimatorListener) null);
                // Puts the layout back in place after the slide-out moved it off screen.
                CommentMoreFragment.this.mParentLayout.setTranslationY(0.0F);
            }
        }).start();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the mention picker's request with RESULT_OK (-1); cancelled picks are
        // ignored.
        if (requestCode == 199 && resultCode == -1) {
            KeyboardUtils.showImm(this.commentEdit);
            if (data != null) {
                // A missing user id falls back to 0, while a missing or empty nickname skips the
                // insert entirely.
                long atUserId = data.getLongExtra("extra_at_user_id", 0L);
                String atUserName = data.getStringExtra("extra_at_user_nickname");
                Editable editeText = this.commentEdit.getText();
                if (!TextUtils.isEmpty(atUserName) && editeText != null) {
                    // The mention plus one trailing space must stay strictly under
                    // MAX_COMMENT_LENGTH. With a limit of 100, text of 90 and a name of 9 gives 90
                    // + 9 + 1 = 100, which is not below 100, so the mention is rejected.
                    if (editeText.length() + atUserName.length() + " ".length() < CommentLengthFilter.MAX_COMMENT_LENGTH) {
                        this.commentEdit.addMentionText(atUserName, atUserId);
                    } else if (editeText.length() < CommentLengthFilter.MAX_COMMENT_LENGTH && !AppConstants.IS_I18N) {
                        ToastUtils.displayToast(this.getContext(), R.string.comment_limit);
                    }
                }
            }
        }
    }

    /**
     * Style 0 is STYLE_NORMAL with a full-screen, title-less theme. Each argument falls back to
     * the field's current value, so a missing current comment id stays -1.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Bundle args = this.getArguments();
        if (args != null) {
            this.originCommentId = args.getLong("extra_origin_comment_id", this.originCommentId);
            this.currentCommentId = args.getLong("extra_current_comment_id", this.currentCommentId);
            this.mediaId = args.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ID", this.mediaId);
            this.mediaAuthorId = args.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", this.mediaAuthorId);
            this.allowComment = args.getBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_ALLOW_COMMENT", this.allowComment);
            this.commentPrompts = args.getString("extra_comment_prompts", this.commentPrompts);
            this.requestId = args.getString("request_id", this.requestId);
            this.source = args.getString("source", this.source);
            this.enterFrom = args.getString("enter_from", this.enterFrom);
        }

    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets dragContainer's own color act as the dimmed
        // backdrop that the drag handlers fade.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(R.layout.detail_more_comment, container, false);
    }

    public void onStart() {
        super.onStart();
        this.startTime = System.currentTimeMillis();
        // adapter is created in onViewCreated, which runs before onStart, so it is already set
        // here.
        this.adapter.markStartTime(this.commentsList);
    }

    public void onStop() {
        this.adapter.uploadDuration(this.commentsList);
        // Reports milliseconds since onStart as "time" under comment_duration, with the media,
        // author and request id.
        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_INTERACT, "comment").putVideoId(this.mediaId).putUserId(this.mediaAuthorId).put("time", System.currentTimeMillis() - this.startTime).putRequestId(this.requestId).putLogPB("").submit("comment_duration");
        super.onStop();
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Not cancelable, so back and outside touches do not dismiss right away; back is handled
        // by the key listener so the slide-out animation still runs.
        this.setCancelable(false);
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Action 1 is ACTION_UP, so one back press triggers one dismissal rather than one
                // for each down and up event.
                if (KeyEvent.KEYCODE_BACK == keyCode && 1 == event.getAction()) {
                    dissmissDialog();
                }
                // Returning false leaves the event unconsumed, but since the dialog is not
                // cancelable it does not close the dialog by itself.
                return false;
            }
        });
        this.dragContainer.setOnDragEndListener(new DraggableRelativeLayout.OnDragEndListener() {
            // After a drag past the dismiss point, starts the slide-out and runs a 0-to-1 animator
            // whose frames recompute the backdrop alpha from the layout's current top.
            public void onDragDismiss() {
                dissmissDialog();
                ValueAnimator drawableAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
                drawableAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // alpha = (1 - top / height) * 255; for example a top of 300 in a height
                        // of 1200 gives 0.75 * 255, which is about 191, so the backdrop lightens
                        // as the panel moves down.
                        int alpha = (int) ((1.0F - mParentLayout.getTop() * 1.0F / mParentLayout.getHeight()) * 255.0F);
                        dragContainer.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                    }
                });
                drawableAnim.start();
            }

            // Uses the same alpha formula as the dismiss animation, applied while the finger is
            // still dragging.
            public void onDragging() {
                int alpha = (int) ((1.0F - (float) (mParentLayout.getTop() * 1.0 / mParentLayout.getHeight())) * 255.0F);
                dragContainer.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            }
        });
        // The view model is scoped to this fragment, and the adapter gets the same instance so row
        // actions reach the observers below.
        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(CommentViewModel.class);
        this.adapter = new MoreCommentAdapter(this.getActivity(), this.userCenter, this.viewModel);
        this.adapter.setViewModel(this.viewModel);
        this.commentsList.setAdapter(this.adapter);
        // A non-positive current comment id is passed as null, meaning there is no specific reply
        // to target.
        this.viewModel.start(this.originCommentId, this.currentCommentId > 0L ? this.currentCommentId : null, this.mediaId, this.mediaAuthorId, this.allowComment);
        // Shows either the input bar or the no-comment notice, never both. The commentPrompts text
        // replaces the notice's default text only when it is non-empty.
        if (CommentPermissions.canComment(this.mediaAuthorId, this.allowComment)) {
            this.mBottomEdit.setVisibility(View.VISIBLE);
            this.mForbidComment.setVisibility(View.GONE);
        } else {
            this.mBottomEdit.setVisibility(View.GONE);
            this.mForbidComment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.commentPrompts)) {
                this.mForbidComment.setText(this.commentPrompts);
            }
        }

        this.commentEdit.setMentionTextColor(ResUtils.getColor(R.color.comment_edit_mention));
        // The watcher gets both the edit box and the send button so it can react to text changes
        // on both.
        this.commentEdit.addTextChangedListener(new CommentTextWatcher(this.commentEdit, this.commentSend));
        // Replaces any filters set in the layout with the single length filter.
        this.commentEdit.setFilters(new InputFilter[]{new CommentLengthFilter(this.getActivity())});
        // These observers are tied to this fragment's lifecycle.
        this.viewModel.getPublishFail().observe(this, new android.arch.lifecycle.Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                ExceptionUtils.handleException(getActivity(), throwable);
            }
        });
        // A successful reply shows a toast and closes the dialog.
        this.viewModel.getReplayItem().observe(this, new android.arch.lifecycle.Observer<ItemComment>() {
            @Override
            public void onChanged(@Nullable ItemComment itemComment) {
                ToastUtils.displayToast(getActivity(), R.string.reply_success);
                dissmissDialog();
            }
        });
        this.viewModel.getDigFail().observe(this, new android.arch.lifecycle.Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                ExceptionUtils.handleException(CommentMoreFragment.this.getContext(), throwable);
            }
        });
        // Fires after a reply is liked. The like events need the origin comment as context, so
        // both events are skipped if it has not loaded yet.
        this.viewModel.getPerDigItem().observe(this, new android.arch.lifecycle.Observer<ItemComment>() {
            @Override
            public void onChanged(@Nullable ItemComment itemComment) {
                ItemComment originComment = (ItemComment) viewModel.getOriginComment().getValue();
                if (itemComment != null && originComment != null) {
                    // User ids are added with putif only when the user is known, while the
                    // MobEventUtils event below sends 0 for an unknown user.
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "comment").putModule("comment").putEnterFrom(enterFrom).putSource(source).putVideoId(mediaId).putUserId(mediaAuthorId).putif(originComment.getUser() != null, eb -> eb.put("reply_uid", originComment.getUser().getId())).put("reply_id", originComment.getId()).putif(itemComment.getUser() != null, eb -> eb.put("reply_uid_2", itemComment.getUser().getId())).put("reply_id_2", itemComment.getId()).putRequestId(requestId).putLogPB("").submit("comment_like");
                    MobEventUtils.newEvent("like_comment", "second_reply", itemComment.getUser() != null ? itemComment.getUser().getId() : 0L).vid(mediaId).put("author_id", mediaAuthorId).put("reply_id", originComment.getId()).source(source).put("reply_uid_2", itemComment.getUser() != null ? itemComment.getUser().getId() : 0L).put("reply_id_2", itemComment.getId()).requestId(requestId).submit();
                }
            }
        });
        this.viewModel.getReport().observe(this, new android.arch.lifecycle.Observer<ItemComment>() {
            @Override
            public void onChanged(@Nullable ItemComment comment) {
                // Reporting needs the comment's author id, so a comment without a user is ignored.
                if (comment != null && comment.getUser() != null) {
                    ReportActivity.reportComment(getContext(), mediaAuthorId, comment.getId(), comment.getUser().getId(), "video_detail", "comment");
                }
            }
        });
        this.viewModel.getDeleteSuccess().observe(this, new android.arch.lifecycle.Observer<ItemComment>() {
            @Override
            public void onChanged(@Nullable ItemComment itemComment) {
                ToastUtils.displayToast(getActivity(), R.string.delete_comment_success);
            }
        });
        this.viewModel.getDeleteException().observe(this, new android.arch.lifecycle.Observer<Throwable>() {
            @Override
            public void onChanged(@Nullable Throwable throwable) {
                ExceptionUtils.handleException(getActivity(), throwable);
            }
        });
        // When a new reply target is set, the hint becomes the reply prefix plus the nickname and
        // ": ", or the generic hint when there is no nickname.
        this.viewModel.getReadyToReplayComment().observe(this, new android.arch.lifecycle.Observer<ItemComment>() {
            @Override
            public void onChanged(@Nullable ItemComment itemComment) {
                if (itemComment != null) {
                    User userName = itemComment.getUser();
                    if (userName != null && !TextUtils.isEmpty(userName.getNickName())) {
                        commentEdit.setHint(ResUtils.getString(R.string.comment_reply_hint) + " " + userName.getNickName() + ": ");
                    } else {
                        commentEdit.setHint(R.string.comment_hint);
                    }

                    // the keyboard is not opened for the first reply target set on start
                    if (replyEditShown) {
                        // Opens the keyboard on later reply targets, such as after the user taps
                        // another reply.
                        KeyboardUtils.showImm(commentEdit);
                    } else {
                        replyEditShown = true;
                    }
                }
            }
        });
        // Starts the panel just below the screen and slides it to y = 0 over 300 ms, then removes
        // the listener so it cannot fire for the later slide-out.
        this.mParentLayout.setY(ResUtils.getScreenHeight());
        this.mParentLayout.animate().y(0.0F).setDuration(300).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                mParentLayout.animate().setListener((Animator.AnimatorListener) null);
            }
        }).start();
        this.viewModel.getOriginComment().observe(this, new android.arch.lifecycle.Observer<ItemComment>() {
            @Override
            public void onChanged(@Nullable ItemComment itemComment) {
                // When the origin comment loads, it becomes the reply target through
                // readyReplyComment.
                if (itemComment != null) {
                    viewModel.readyReplyComment(itemComment);
                }
            }
        });
        this.viewModel.getCommentShowItem().observe(this, showItem -> {
            if (showItem != null && showItem.getItemComment() != null) {
                ItemComment itemComment = showItem.getItemComment();
                // The type is "nesting" when the shown comment has no reply list and "general"
                // when it has one; the time comes from the show item.
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, EVENT_PAGE).putModule("comment").put("reply_id", originCommentId).put("reply_id_1", itemComment.getId()).put("reply_cnt", itemComment.getReplyCount()).put("time", showItem.getShowtime()).putUserId(mediaAuthorId).put("type", Lists.isEmpty(itemComment.getReplyComments()) ? "nesting" : "general").putVideoId(mediaId).submit("comment_show");
            }
        });
    }

    /**
     * Checks run in order: login (the keyboard is hidden and the send is retried after login),
     * network, empty text, then length. Only after all of them pass is the comment published.
     */
    @OnClick({2131755349})
    public void sendComment() {
        if (!this.userCenter.isLogin()) {
            KeyboardUtils.hideImm(this.commentEdit);
            this.userCenter.login(this.getActivity(), new ILogin.Callback() {
                public void onSuccess(LoginInfo user) {
                    sendComment();
                }

                public void onFailed() {
                }
            });
        } else if (!NetworkUtils.isNetworkAvailable(this.getContext())) {
            ToastUtils.displayToast(this.getContext(), R.string.network_unavailable);
        } else {
            // A null Editable counts as empty text.
            String comment = this.commentEdit.getText() == null ? null : this.commentEdit.getText().toString();
            if (TextUtils.isEmpty(comment)) {
                ToastUtils.displayToast(this.getContext(), R.string.comment_empty);
            } else if (comment.length() <= CommentLengthFilter.MAX_COMMENT_LENGTH || AppConstants.IS_I18N) {
                ItemComment replyItem = (ItemComment) this.viewModel.getReadyToReplayComment().getValue();
                final ItemComment originComment = (ItemComment) this.viewModel.getOriginComment().getValue();
                // Reply events are logged only when both the reply target and the origin comment
                // are known; the publish below still runs without them.
                if (replyItem != null && originComment != null) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, EVENT_PAGE).putModule("comment").putEnterFrom(this.enterFrom).putSource(this.source).putUserId(this.mediaAuthorId).putVideoId(this.mediaId).put("reply_id", originComment.getId()).putif(originComment.getUser() != null, eb -> eb.put("reply_uid", originComment.getUser().getId())).put("reply_id_2", replyItem.getId()).putif(replyItem.getUser() != null, eb -> eb.put("reply_uid_2", replyItem.getUser().getId())).putRequestId(this.requestId).putLogPB("").submit("comment_reply");
                    MobEventUtils.newEvent("reply_video", "second_reply", replyItem.getUser() != null ? replyItem.getUser().getId() : 0L).put("author_id", this.mediaAuthorId).put("reply_id", originComment.getId()).source(this.source).put("reply_uid_2", replyItem.getUser() != null ? replyItem.getUser().getId() : 0L).requestId(this.requestId).submit();
                }

                // Sends the text along with the mention structures that the edit box keeps for
                // inserted mentions.
                this.viewModel.publishComment(comment, this.commentEdit.getTextExtraStructList());
            } else {
                ToastUtils.displayToast(this.getContext(), R.string.comment_limit);
            }

        }
    }
}
