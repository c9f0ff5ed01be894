/*
 * Runs the comment list on a detail screen. It inflates a RecyclerView backed by a CommentAdapter
 * and wires both to a CommentViewModel. It passes traffic between that view model and sibling
 * blocks through keyed events and data (getObservable, putData, notifyData). Incoming events such
 * as start, publish, scroll, show and hide become view-model calls. View-model LiveData for load
 * state, publish, like, delete, report and the reply target become toasts, input-hint updates,
 * title text and stat logging. onViewCreated must run before any handler, because it binds the
 * views and creates the view model and adapter that every handler uses. An ad-derived item of type
 * 9 is kept at index 0 only while the comment count reaches the COMMENT_MIN_COUNT_SHOW_CONVERT
 * setting.
 */
package com.ss.android.ugc.live.detail.comment;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.LifeCycleBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.qualitystat.QualityStatHelper;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.detail.comment.adapter.CommentAdapter;
import com.ss.android.ugc.live.detail.comment.event.PublishEvent;
import com.ss.android.ugc.live.detail.comment.vm.CommentPrefetchMonitorVM;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.util.NoticeStatHelper;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.GuestMocHelper;
import com.ss.android.ugc.live.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.tt.android.qualitystat.constants.Scene;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnReplyRefreshListener so the more-comment dialog opened in showCommentMore can
 * report reply deletions and like changes back through setReplyRefreshListener(this).
 */
public class CommentListBlock extends LifeCycleBlock implements OnReplyRefreshListener {

    /**
     * Passed to every PatchProxy.isSupport check below; whenever that check succeeds,
     * PatchProxy.accessDispatch runs in place of the method body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommentViewModel commentViewModel;
    private CommentPrefetchMonitorVM prefetchMonitorVM;

    private CommentAdapter commentAdapter;
    @BindView(2131493582)
    RecyclerView recyclerView;
    IUserCenter userCenter;
    GuestMocHelper guestMocRecorder;
    @BindView(2131493135)
    View loading;
    /**
     * Keeps showCommentMore from opening a second more-comment dialog; it is set true when one
     * opens and reset to false in onCommentStarted, the callback handed to that dialog.
     */
    private boolean commentMoreShowing;
    /**
     * Recomputed on every scroll event; onLoadMoreStat logs load-more results only while this is
     * true.
     */
    public boolean isLoadMoreFooterVisible;
    private CommentAdManager adManager;
    CommentMocRecorder mocRecorder;
    /**
     * Holds -1 until onCommentStarted records the wall-clock time in milliseconds.
     */
    private long startTime = -1;
    /**
     * Stays -1 unless onStartViewModel handles a message-originated request; onReplyRequested acts
     * only while this is positive.
     */
    private long currentCommentId = -1;

    /**
     * Payload of the VIEW_MODEL_START event. fromMsg selects the start overload that takes a
     * target comment id, and reqFrom is forwarded to the view model unchanged.
     */
    public static class RequestArgs {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String getReqFrom() {
            return reqFrom;
        }

        public boolean isFromMsg() {
            return fromMsg;
        }

        public void setFromMsg(boolean fromMsg) {
            this.fromMsg = fromMsg;
        }

        public void setReqFrom(String reqFrom) {
            this.reqFrom = reqFrom;
        }

        public RequestArgs(boolean fromMsg, String reqFrom) {
            this.fromMsg = fromMsg;
            this.reqFrom = reqFrom;
        }

        String reqFrom = "normal";
        boolean fromMsg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // When a redirect handles this call, the inflated view comes from PatchProxy and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 7054, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 7054, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        } else {
            super.onCreateView(inflater, container);
            // attachToRoot is false, so the layout is inflated with the container's layout params
            // but is not added to it here.
            return inflater.inflate(R.layout.b7, container, false);
        }
    }

    public CommentListBlock(CommentMocRecorder mocRecorder, CommentAdManager adManager) {
        this.adManager = adManager;
        this.mocRecorder = mocRecorder;
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7055, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7055, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        // Binding needs mView, so it must come before any use of recyclerView or loading; both
        // fields are null until this line.
        ButterKnife.bind(this, mView);
        commentViewModel = getViewModel(CommentViewModel.class);
        prefetchMonitorVM = getViewModel(CommentPrefetchMonitorVM.class);
        // The adapter receives the same view model and this block as its reply listener, so
        // adapter-side actions reach the handlers below.
        commentAdapter = new CommentAdapter(getActivity(), userCenter, commentViewModel, adManager, lifeCycleEvent, mocRecorder, this);
        commentAdapter.setViewModel(commentViewModel);
        recyclerView.setAdapter(commentAdapter);

        // Each commentable that arrives updates the title count and may trigger START_REQUEST; see
        // onCommentableLoaded.
        getObservableNotNull(ICommentable.class)
                .subscribe(this::onCommentableLoaded, throwable -> { });

        register(getObservable("FRAGMENT_PRIMARY", Boolean.class).subscribe(this::onFragmentPrimaryChanged, throwable -> { }));
        getObservable("SCROLL_LIST_TO_POSITION", Integer.class).subscribe(this::onScrollRequested);
        getObservable("GO_COMMENT_MORE_FRAGMENT").subscribe(this::onOriginCommentRequested);
        getObservableNotNull("publish_comment", PublishEvent.class).subscribe(this::onPublishComment);
        getObservable("CLEAR_READY_REPLY_COMMENT").subscribe(this::onReplyReady);
        getObservable("CLEAR_CURRENT_ITEM").subscribe(this::onClearItem);
        // Null arguments are dropped here because onStartViewModel reads data.fromMsg without a
        // null check.
        getObservable("VIEW_MODEL_START", RequestArgs.class).filter(CommentListBlock::isStartParamsNonNull)
                .subscribe(this::onStartViewModel);

        getObservable("UPDATE_MEDIA_INFO").subscribe(this::onMediaInfoChanged);

        getObservable("ON_COMMENT_SHOW").subscribe(this::onRecyclerReady);
        getObservable("ON_COMMENT_HIDE").subscribe(this::onUploadDuration);

        // Publishes the LiveData object itself, not its current value, so other blocks can read
        // the reply target as it changes.
        putData("READY_TO_REPLY_COMMENT", commentViewModel.getReadyToReplayComment());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 7096, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 7096, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE);
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Refreshes the title on every scroll, because the title depends on the view type
                // of the first visible row.
                updateCommentLayoutTitle();

                isLoadMoreFooterVisible = NoticeStatHelper.isLoadMoreFooterVisible(recyclerView);
                if (isLoadMoreFooterVisible) {
                    // Starts a LoadMore user-stat event; trackNetworkStat ends it when networkStat
                    // reports the load-more result.
                    UserStatHelper.INSTANCE.onEventStart(getLifeCyclerOwner(), HotsoonUserScene.Detail.LoadMore, "Comment");
                }
            }
        });
        // refreshStat drives the full-list loading spinner, while networkStat only feeds load-more
        // stat logging.
        commentViewModel.refreshStat().observe(getFragment(), this::onNetworkStat);
        commentViewModel.networkStat().observe(getFragment(), this::onLoadMoreStat);
        // These observers follow the fragment lifecycle, the same way the two observe calls above
        // do.
        commentViewModel.getPublishSuccess().observe(getFragment(), this::onCommentPublished);
        // A published reply goes through onPublishSuccess, which clears the input and hides the
        // panel; top-level comments go through onCommentPublished instead.
        commentViewModel.getReplayItem().observe(getFragment(), this::onPublishSuccess);
        commentViewModel.getPublishFail().observe(getFragment(), this::onErrorOccurred);
        commentViewModel.getDigFail().observe(getFragment(), this::onMoreError);
        commentViewModel.getPerDigItem().observe(getFragment(), this::onLikeResult);
        commentViewModel.getPerDigItemGuestMode().observe(getFragment(), this::onDigClicked);
        commentViewModel.getReport().observe(getFragment(), this::onReportClicked);
        commentViewModel.getDeleteSuccess().observe(getFragment(), this::onDeleteSuccess);
        commentViewModel.getDeleteException().observe(getFragment(), this::onLoadError);
        commentViewModel.getCommentItemCount().observe(getFragment(), this::onCommentCountChanged);
        commentViewModel.getActDigOrUnDigSuccess().observe(getFragment(), this::onDigStatusUpdate);
        commentViewModel.getCurrentComment().observe(getFragment(), this::onReplyRequested);
        commentViewModel.getReadyToReplayComment().observe(getFragment(), this::updateInputHint);
        commentViewModel.getClickMoreComment().observe(getFragment(), this::scrollToComment);
        commentViewModel.getCommentShowItem().observe(getFragment(), this::onCommentShown);
    }

    /**
     * Filter for the VIEW_MODEL_START stream; only non-null arguments reach onStartViewModel.
     */
    static final boolean isStartParamsNonNull(RequestArgs data) throws Exception {
        return data != null;
    }

    final void onFragmentPrimaryChanged(Boolean primary) throws Exception {
        // Only when this fragment becomes primary, and only for a feed ad that allows comment
        // conversion and has comment info, is the ad comment pushed to the view model.
        if (primary) {
            SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));
            if (ad != null && ad.isAllowCommentConvert() && ad.getCommentInfo() != null) {
                commentViewModel.updateConvertComment(buildConvertComment(ad));
            }
        }
    }

    final void onOriginCommentRequested(Object data) throws Exception {
        showCommentMore(getLong("key_detail_origin_comment_id"));
    }

    final void onScrollRequested(Integer position) throws Exception {
        recyclerView.scrollToPosition(position);
    }

    final void onReplyRequested(ItemComment itemComment) {
        // Acts only in message-originated sessions. A null comment shows an error toast; otherwise
        // the comment becomes the reply target when key_detail_reply_current is set.
        if (currentCommentId > 0) {
            if (itemComment == null) {
                ToastUtils2.displayToast(getContext(), R.string.cb);
            } else if (getBoolean("key_detail_reply_current")) {
                commentViewModel.readyReplyComment(itemComment);
            }
        }
    }

    final void onCommentPublished(ItemComment comment) {
        // Runs before startPosition is computed because it may insert or remove the type-9 item at
        // index 0.
        refreshConvertComment();
        // skip the convert card (type 9) if it sits at the top
        int startPosition = (commentViewModel.listing() != null && commentViewModel.listing().size() > 0
                && commentViewModel.get(0) != null && commentViewModel.get(0).getType() == 9) ? 1 : 0;

        // Captures the first visible row before the insert, so the post below can scroll back to
        // it. For example, with the type-9 item at index 0 the new comment goes to index 1 and the
        // list returns to the row that was first visible.
        final int tempPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        commentViewModel.add(startPosition, new DetailCommentItem(4, comment));
        ToastUtils2.displayToast(getActivity(), R.string.cn);
        // The 100 ms delay lets the adapter apply the insertion before the scroll position is
        // restored.
        getHandler().postDelayed(() -> scrollToPosition(tempPosition), 100);
        notifyData("PUBLISH_SUCCESS");
        Media media = getData(Media.class);
        trackCommentAdShow();
    }

    final void onReplyReady(Object data) throws Exception {
        // Sets the reply target to null, the value updateInputHint treats as "not replying".
        commentViewModel.readyReplyComment(null);
    }

    final void onPublishSuccess(ItemComment data) {
        notifyData("CLEAR_COMMENT_INPUT");
        ToastUtils2.displayToast(getActivity(), R.string.l6);
        putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
        trackCommentAdShow();
    }

    /**
     * Logs a draw_ad comment event for the current Item after each successful comment or reply
     * publish.
     */
    private void trackCommentAdShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7062, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7062, new Class[0], Void.TYPE);
        } else {
            AdButtonFormatter.mocAdCommonEvent(getContext(), getData(Item.class), "draw_ad", "comment", 6, false, true);
        }
    }

    /**
     * Called back from the more-comment dialog so the origin comment's revealed reply matches the
     * deletion.
     */
    @Override
    public void onInsideReplyDeleted(long commentId, long replyId) {
        if (PatchProxy.isSupport(new Object[]{commentId, replyId}, this, changeQuickRedirect, false, 7060, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentId, replyId}, this, changeQuickRedirect, false, 7060, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            commentViewModel.updateOriginRevealReply(commentId, replyId);
        }
    }

    final void onErrorOccurred(Throwable data) {
        ExceptionUtils.handleException(getActivity(), data);
    }

    final void onLoadError(Throwable data) {
        ExceptionUtils.handleException(getActivity(), data);

    }

    final void onLikeResult(Pair data) {
        boolean like = true;
        // data.first is the comment and data.second a Boolean guest flag; a null flag counts as a
        // normal login.
        boolean isGuest = data.second != null && ((Boolean) data.second).booleanValue();
        // Traces as follows: a comment whose getUserDigg() is 1 gives like = false, any other
        // value gives true, and a null comment also gives false.
        if (data.first == null || ((ItemComment) data.first).getUserDigg() == 1) {
            like = false;
        }
        guestMocRecorder.mocLikeCommentForItem(like, isGuest ? BaseGuestMocService.UserStatus.GUEST_LOGIN : BaseGuestMocService.UserStatus.LOGIN, this.getData(ICommentable.class), (ItemComment) data.first, mocRecorder, this.getBoolean("is_auto_play"));
        trackLikeAd(like);
    }

    final void onDigClicked(ItemComment data) {
        // Same rule as onLikeResult for guest mode: true only for a non-null comment whose
        // getUserDigg() is not 1, always reported with GUEST status.
        boolean slide = data != null && data.getUserDigg() != 1;
        guestMocRecorder.mocLikeCommentForItem(slide, BaseGuestMocService.UserStatus.GUEST, this.getData(ICommentable.class), data, mocRecorder, this.getBoolean("is_auto_play"));
        trackLikeAd(slide);
    }

    /**
     * Callback passed to CommentMoreFragment.showDialog. It clears commentMoreShowing so the
     * dialog can be opened again and marks the adapter's start time.
     */
    final void onCommentStarted(ItemComment data) throws Exception {
        commentMoreShowing = false;
        startTime = System.currentTimeMillis();
        commentAdapter.markStartTime(recyclerView);
        commentViewModel.updateOriginReplyCount(data);
        putData("action_comment_show", getData("LAST_PANEL"));
    }

    final void onNetworkStat(NetworkStat data) {
        if (data != null) {
            // LOADING shows the spinner; every other non-null state hides it and logs the prefetch
            // monitor event.
            if (data == NetworkStat.LOADING) {
                loading.setVisibility(View.VISIBLE);
            } else {
                loading.setVisibility(View.GONE);
                prefetchMonitorVM.mocOnCommentListShow();
            }
            // Stats are logged only while COMMENT_DIALOG_STATUS is true.
            if (getBoolean("COMMENT_DIALOG_STATUS")) {
                trackNetworkStat(data, HotsoonUserScene.Detail.API);
            }
        }
    }

    final void onLoadMoreStat(NetworkStat data) {
        // Ends the LoadMore event only if the footer was visible at the last scroll and the
        // current quality-stat scene is the detail API scene.
        if (isLoadMoreFooterVisible && HotsoonUserScene.Detail.API == QualityStatHelper.getUserScene(getContext())) {
            trackNetworkStat(data, HotsoonUserScene.Detail.LoadMore);
        }
    }

    final void onDeleteSuccess(ItemComment data) {
        ToastUtils2.displayToast(getActivity(), R.string.d9);
        // A delete can drop the count below the threshold, so the type-9 item is rechecked.
        refreshConvertComment();
    }

    final void onMoreError(Throwable data) {
        ExceptionUtils.handleException(mContext, data);
    }

    final void onMediaInfoChanged(Object data) throws Exception {
        commentViewModel.updateMediaInfo(getData(ICommentable.class));
    }

    final void scrollToComment(ItemComment data) {
        // Opens the more-comment dialog for the clicked comment's id rather than scrolling the
        // list.
        showCommentMore(data.getId());
    }

    final void onCommentCountChanged(Integer data) {
        putData("COMMENT_COUNT", data);
        updateCommentLayoutTitle();
    }

    final void onReportClicked(ItemComment data) {
        // A report needs a comment with a user. Logged-out users get a login prompt carrying
        // report context; logged-in users open ReportActivity.
        if (data != null && data.getUser() != null) {
            if (!userCenter.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("enter_from", "video_detail");
                bundle.putString("source", "comment");
                bundle.putString("action_type", "comments_report");
                bundle.putString("v1_source", "video_comment");
                userCenter.login(getActivity(), null, R.string.ho, -1, bundle);
            } else {
                ICommentable commentable = this.getData(ICommentable.class);
                Bundle param = new Bundle();
                param.putString("enter_from", "video_detail");
                param.putString("source", "comment");
                param.putString("log_pb", this.getString("log_pb"));
                param.putString("request_id", this.getString("request_id"));
                ReportActivity.reportComment(
                        mContext,
                        commentable.getId(),
                        commentable.author().getId(),
                        data.getId(),
                        data.getUser().getId(),
                        data.getStatus() == 5 ? "hot" : "normal",
                        param);
            }
        }
    }

    final void onDigStatusUpdate(ItemComment itemComment) {
        putData("UPDATE_DIG_STATUS", itemComment);
    }

    final void onCommentShown(DetailCommentItem data) {
        guestMocRecorder.mocShowCommentForItem(data, getData(ICommentable.class), mocRecorder, getBoolean("is_auto_play"));
    }

    final void onClearItem(Object data) throws Exception {
        commentViewModel.clearCurrentItem();
    }

    final void onUploadDuration(Object data) throws Exception {
        // Pairs with markStartTime in onRecyclerReady and onCommentStarted; the adapter uploads
        // the duration measured since that mark.
        commentAdapter.uploadDuration(recyclerView);
    }

    /**
     * Keeps the type-9 item at index 0 in step with the comment count. For example, with a
     * threshold of 3 and 5 comments it is inserted if missing, and with 2 comments an existing one
     * is removed. Nothing changes for a non-ad feed or an empty list.
     */
    private void refreshConvertComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7056, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7056, new Class[0], Void.TYPE);
            return;
        }
        SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));
        if (ad != null && ad.isAllowCommentConvert() && ad.getCommentInfo() != null
                && commentViewModel != null && commentViewModel.listing() != null
                && commentViewModel.listing().size() > 0
                && commentViewModel.get(0) != null) {
            if (commentViewModel.getCommentItemCount().getValue().intValue() >= SettingKeys2.COMMENT_MIN_COUNT_SHOW_CONVERT.getValue().intValue()) {
                if (commentViewModel.get(0).getType() != 9) {
                    ItemComment comment = buildConvertComment(ad);
                    commentViewModel.add(0, new DetailCommentItem(9, comment));
                }
            } else {
                if (commentViewModel.get(0).getType() == 9) {
                    commentViewModel.remove(0);
                }
            }
        }
    }

    /**
     * Builds a synthetic ItemComment of commentType 6 that carries the ad; a null ad yields null.
     */
    private ItemComment buildConvertComment(SSAd ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, 7057, new Class[]{SSAd.class}, ItemComment.class)) {
            return (ItemComment) PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, 7057, new Class[]{SSAd.class}, ItemComment.class);
        } else if (ad == null) {
            return null;
        } else {
            ItemComment comment = new ItemComment();
            comment.setCommentType(6);
            comment.setAdInfo(ad);
            return comment;
        }
    }

    final void onPublishComment(PublishEvent data) throws Exception {
        // The scene from mocRecorder is sent with the content, extra structures and the local
        // flag.
        commentViewModel.publishComment(data.getContent(), data.getExtraStructList(), data.isLocal(), mocRecorder.getScene());
    }

    final void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    final void onRecyclerReady(Object data) throws Exception {
        commentAdapter.markStartTime(recyclerView);
    }

    final void onCommentableLoaded(ICommentable data) throws Exception {
        // A count of 0 or less leaves the title and COMMENT_COUNT untouched.
        int commentCount = commentViewModel.getCommentCount(data);
        if (commentCount > 0) {
            putData("COMMENT_COUNT", commentCount);
            updateCommentLayoutTitle();
        }
        // START_REQUEST is sent only when the fragment is primary, so non-primary pages don't
        // request comments yet.
        if (getBoolean("FRAGMENT_PRIMARY")) {
            notifyData("START_REQUEST");
        }
    }


    final void onStartViewModel(RequestArgs data) throws Exception {
        // For message-originated starts, the comment id is read from extra_current_comment_id and
        // stored in currentCommentId. The key is then removed, so the id is used only once.
        if (data.fromMsg) {
            currentCommentId = getLong("extra_current_comment_id");
            commentViewModel.start(getData(ICommentable.class), currentCommentId, this.mocRecorder.getRequestId(), this.mocRecorder.getLogPb(), data.reqFrom);
            putData("CHANGE_TITLE_VISIBLE", 0);
            removeData("extra_current_comment_id");
        } else {
            this.commentViewModel.start(getData(ICommentable.class), this.mocRecorder.getRequestId(), this.mocRecorder.getLogPb(), data.reqFrom);
        }
    }

    /**
     * Always clears the input first. Null restores the default hint and hides the panel. A comment
     * whose user has a nickname gives the reply prefix, a space, the nickname and ": ". Without a
     * nickname the default hint is kept, but the keyboard is still forced open.
     */
    final void updateInputHint(ItemComment itemComment) {
        notifyData("CLEAR_COMMENT_INPUT");
        if (itemComment == null) {
            putData("UPDATE_INPUT_HINT", ResUtil.getString(R.string.cr));
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE);
        } else {
            User user = itemComment.getUser();
            if (user != null && !TextUtils.isEmpty(user.getNickName())) {
                putData("UPDATE_INPUT_HINT",
                    ResUtil.getString(R.string.cq) + " " + user.getNickName() + ": ");
            } else {
                putData("UPDATE_INPUT_HINT", ResUtil.getString(R.string.cr));
            }
            putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW_FORCE);
        }
    }

    @Override
    public void onActDigOrUndigSuccess(ItemComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 7061, new Class[]{ItemComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 7061, new Class[]{ItemComment.class}, Void.TYPE);
            return;
        }
        putData("UPDATE_DIG_STATUS", comment);
    }

    /**
     * Logs like or like_cancel only when the current feed item is a native ad.
     */
    private void trackLikeAd(boolean isLike) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isLike ? (byte) 1: (byte) 0)}, this, changeQuickRedirect, false, 7063, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isLike ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7063, new Class[]{boolean.class}, Void.TYPE);
        } else {
            FeedItem feedItem = getData(FeedItem.class);
            SSAd ad = FeedAdConverter.fromFeed(feedItem);
            if (ad != null && FeedAdConverter.isNativeAd(feedItem)) {
                AdEventLogger.onEvent(getContext(), "comment_ad",
                        isLike ? "like" : "like_cancel", ad.getId(), 0, ad.buildEventCommonParams(6));
            }
        }
    }

    public void updateCommentLayoutTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7058, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7058, new Class[0], Void.TYPE);
            return;
        }
        // findFirstVisibleItemPosition returns a negative value when nothing is shown; that case,
        // like a stale position beyond the item count, falls back to the default title.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem < 0 || commentAdapter.getItemCount() <= firstVisibleItem) {
            putData("UPDATE_COMMENT_TITLE", ResUtil.getString(R.string.ir));
            return;
        }

        // View types not listed below leave the title unchanged. Listed comment-type rows show the
        // count: with COMMENT_COUNT 12 the title is R.string.ch formatted with 12, and with 0 it
        // is the default title.
        switch (commentAdapter.getItemViewType(firstVisibleItem)) {
            case 1:
            case 4:
            case 5:
            case DetailCommentItem.TYPE_REPLY_TITLE:
            case DetailCommentItem.TYPE_LOAD_MORE:
                int commentCount = getInt("COMMENT_COUNT");
                if (commentCount <= 0) {
                    putData("UPDATE_COMMENT_TITLE", ResUtil.getString(R.string.ir));
                } else {
                    putData("UPDATE_COMMENT_TITLE", ResUtil.getString(R.string.ch, commentCount));
                }
                break;
            case 2:
            case 1004:
                putData("UPDATE_COMMENT_TITLE", ResUtil.getString(R.string.d4));
                break;
        }
    }

    private void showCommentMore(long commentId) {
        if (PatchProxy.isSupport(new Object[]{commentId}, this, changeQuickRedirect, false, 7059, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentId}, this, changeQuickRedirect, false, 7059, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        ICommentable commentable = getData(ICommentable.class);
        // Needs a loaded commentable and no open dialog; commentMoreShowing is set right after the
        // notification so repeated taps don't stack dialogs.
        if (commentable != null && !commentMoreShowing) {
            notifyData("START_COMMENT_MORE_FRAGMENT");
            commentMoreShowing = true;
            // This local shadows the field of the same name and is read fresh from the data store:
            // a positive id marks the source as "video", otherwise "comment".
            long currentCommentId = getLong("extra_current_comment_id");
            String source = currentCommentId > 0 ? "video" : "comment";
            FeedItem feedItem = getData(FeedItem.class);
            SSAd ssAd = FeedAdConverter.fromFeed(feedItem);
            // Ad id and log extra are sent only for native ads; otherwise they are 0 and an empty
            // string.
            boolean isAd = FeedAdConverter.isNativeAd(feedItem) && ssAd != null;
            long ssadId = isAd ? ssAd.getId() : 0;
            String ssadLogExtra = isAd ? ssAd.getLogExtraByShowPosition(6) : "";
            boolean replyCurrent = getBoolean("key_detail_reply_current");
            // The current comment id is passed as the reply target only when
            // key_detail_reply_current is set, and 0 otherwise.
            CommentMoreFragment.showDialog(getFragmentManager(), commentId, replyCurrent ? currentCommentId : 0, commentable, commentable.getCommentPrompts(), this::onCommentStarted, this.mocRecorder.getRequestId(), source, this.mocRecorder.getV1source(), this.mocRecorder.getPage(), this.mocRecorder.getLogPb(), this.mocRecorder.getEnterFrom(), mocRecorder, ssadId, ssadLogExtra, replyCurrent, getBoolean("is_auto_play")).setReplyRefreshListener(this);
            // Removing the key means a later opening reports "comment" as its source and passes no
            // current comment.
            removeData("extra_current_comment_id");
        }
    }

    private void trackNetworkStat(NetworkStat data, Scene scene) {
        if (PatchProxy.isSupport(new Object[]{data, scene}, this, changeQuickRedirect, false, 7064, new Class[]{NetworkStat.class, Scene.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, scene}, this, changeQuickRedirect, false, 7064, new Class[]{NetworkStat.class, Scene.class}, Void.TYPE);
        } else if (data != null) {
            if (data.isSuccess()) {
                Map<String, String> extraJson = new HashMap<>();
                Media media = this.getData(Media.class);
                if (media != null) {
                    // from_cache is 1 when the media's comments were prefetched and 0 otherwise.
                    extraJson.put("from_cache", "" + (media.prefetchComment() ? 1: 0));
                }
                UserStatHelper.INSTANCE.onEventEnd(scene, "Comment");
            } else if (data.isFailed()) {
                boolean netError = QualityStatHelper.isNetWorkError(data.throwable);
                // The error tip is the throwable's message, or an empty string when there is no
                // throwable or no message.
                String errorTip = data.throwable != null && !TextUtils.isEmpty(data.throwable.getMessage()) ? data.throwable.getMessage() : "";
                UserStatHelper.INSTANCE.onEventEndWithErrorKey(scene, "Reaction", netError, errorTip, "Comment");
            }
        }
    }
}
