/*
 * Drives the comment list for one media item: a start overload loads either the top-level comments
 * or one comment's reply thread through CommentRepository. Public methods then publish, reply,
 * like, delete and report, and each outcome is exposed on its own LiveData. The package-private
 * on… methods take the outcomes of those requests: they patch list rows in place and refresh them
 * with updateAdapterItem. State shared across calls is mediaId, which is set once and must be
 * positive before publishing; originCommentId, which is null for the top-level list and set inside
 * a reply thread; readyToReplyComment, which picks between comment and reply; and the publishing
 * flag. Most public methods first ask PatchProxy whether a patch replaces them, and if so they
 * dispatch to it and return.
 */
package com.ss.android.ugc.live.detail.comment.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.core.depend.safeverifycode.ISafeVerifyCodeService;
import com.ss.android.ugc.core.depend.safeverifycode.SafeVerifyCodeListener;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.detail.comment.cache.CommentCountCache;
import com.ss.android.ugc.live.detail.comment.model.CommentLikeResult;
import com.ss.android.ugc.live.detail.comment.repository.CommentRepository;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;

import java.util.ArrayList;
import java.util.List;

import dagger.MembersInjector;

/**
 * The paged rows are DetailCommentItem objects whose getItemComment may be null for non-comment
 * rows, so every lookup below checks it before reading an id.
 */
public class CommentViewModel extends PagingViewModel<DetailCommentItem> {
    /**
     * Left at its default here; each PatchProxy guard passes it together with the arguments, their
     * classes and a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This and the next five streams are filled from the repository through register in the
     * constructor, not written directly by this class.
     */
    private MutableLiveData<Integer> commentItemCount = new MutableLiveData<>();
    private MutableLiveData<Integer> replyCount = new MutableLiveData<>();
    private MutableLiveData<List<ItemComment>> danMuKuItems = new MutableLiveData<>();
    private MutableLiveData<ItemComment> currentComment = new MutableLiveData<>();
    private MutableLiveData<ItemComment> originComment = new MutableLiveData<>();
    private MutableLiveData<ItemComment> currentReply = new MutableLiveData<>();
    /**
     * Written only by updateFakeDigItem, with setValue.
     */
    private MutableLiveData<ItemComment> fakeDigItem = new MutableLiveData<>();
    /**
     * Becomes true only in the six-argument start, which opens a reply thread.
     */
    private boolean fromMoreComment = false;
    /**
     * Stays -1 until a start overload or updateMediaInfo runs, and becomes 0 when the media has no
     * author; onDiggResult compares it with the current user id.
     */
    private long mediaAuthorId = -1L;
    private boolean allowComment = true;
    /**
     * The -1 sentinel matters: both loading start overloads run only while this is <= 0, so the
     * first positive id wins, and publishComment refuses to send until it is positive.
     */
    private long mediaId = -1L;
    /**
     * Empty until start writes "video_detail" or the six-argument start writes "comment".
     */
    @IgnoreStyleCheck
    public String eventPage = "";
    @IgnoreStyleCheck
    public String requestId = "";
    @IgnoreStyleCheck
    public String logPB = "";
    /**
     * Null means the top-level list; non-null means a reply thread, and the value is passed with
     * every reply, delete and like request.
     */
    private Long originCommentId = null;
    /**
     * Filled by the MembersInjector at the end of the constructor, so it is null during
     * construction; onDiggResult reads it.
     */
    IUserCenter userCenter;
    private MutableLiveData<ItemComment> publishSuccess = new MutableLiveData<>();
    private MutableLiveData<ItemComment> replyItem = new MutableLiveData<>();
    private MutableLiveData<Throwable> publishFail = new MutableLiveData<>();
    /**
     * Set when a publish request is sent and cleared by both success handlers and both publish
     * error handlers, so a second tap while one is in flight is dropped.
     */
    private boolean publishing = false;
    private MutableLiveData<ItemComment> actDigOrUnDigSuccess = new MutableLiveData<>();
    /**
     * Carries the comment and the requested like flag and is posted before the request goes out.
     */
    private MutableLiveData<Pair<ItemComment, Boolean>> perDigItem = new MutableLiveData<>();
    private MutableLiveData<Throwable> digFail = new MutableLiveData<>();
    private MutableLiveData<ItemComment> perDigItemGuestMode = new MutableLiveData<>();
    private MutableLiveData<Boolean> digError = new MutableLiveData<>();
    private MutableLiveData<ItemComment> report = new MutableLiveData<>();
    private MutableLiveData<ItemComment> deleteSuccess = new MutableLiveData<>();
    private MutableLiveData<Throwable> deleteException = new MutableLiveData<>();
    /**
     * The comment the next publish replies to; while it is null, publishComment sends a top-level
     * comment instead.
     */
    private MutableLiveData<ItemComment> readyToReplyComment = new MutableLiveData<>();
    private MutableLiveData<ItemComment> clickMoreComment = new MutableLiveData<>();
    private MutableLiveData<DetailCommentItem> commentShowItem = new MutableLiveData<>();
    private CommentRepository repository;
    private ISafeVerifyCodeService safeVerifyCodeService;

    /**
     * Some getters return MutableLiveData, so callers can also write those streams, not only
     * observe them.
     */
    public LiveData<Integer> getCommentItemCount() {
        return this.commentItemCount;
    }

    public LiveData<List<ItemComment>> getDanMuKuItem() {
        return this.danMuKuItems;
    }

    public MutableLiveData<ItemComment> getCurrentComment() {
        return this.currentComment;
    }

    public LiveData<Integer> getReplyCount() {
        return this.replyCount;
    }

    public MutableLiveData<ItemComment> getFakeDig() {
        return this.fakeDigItem;
    }

    public MutableLiveData<ItemComment> getCurrentReply() {
        return this.currentReply;
    }

    public MutableLiveData<ItemComment> getOriginComment() {
        return this.originComment;
    }

    public boolean isFromMoreComment() {
        return this.fromMoreComment;
    }

    public long getMediaAuthorId() {
        return this.mediaAuthorId;
    }

    public String getEventPage() {
        return this.eventPage;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getLogPB() {
        return this.logPB;
    }

    public MutableLiveData<Throwable> getPublishFail() {
        return this.publishFail;
    }

    public MutableLiveData<ItemComment> getPublishSuccess() {
        return this.publishSuccess;
    }

    public MutableLiveData<ItemComment> getReplayItem() {
        return this.replyItem;
    }

    public MutableLiveData<ItemComment> getReadyToReplayComment() {
        return this.readyToReplyComment;
    }

    public MutableLiveData<ItemComment> getReport() {
        return this.report;
    }

    public MutableLiveData<Throwable> getDigFail() {
        return this.digFail;
    }

    public MutableLiveData<Boolean> getDigError() {
        return this.digError;
    }

    public LiveData<ItemComment> getActDigOrUnDigSuccess() {
        return this.actDigOrUnDigSuccess;
    }

    public LiveData<Pair<ItemComment, Boolean>> getPerDigItem() {
        return this.perDigItem;
    }

    public LiveData<ItemComment> getPerDigItemGuestMode() {
        return this.perDigItemGuestMode;
    }

    public LiveData<ItemComment> getDeleteSuccess() {
        return this.deleteSuccess;
    }

    public LiveData<Throwable> getDeleteException() {
        return this.deleteException;
    }

    /**
     * Removes at most one row found by CommentItemPredicate and one row found by
     * LoadMoreItemPredicate; when a lookup finds nothing, that removal is skipped.
     */
    public void clearCurrentItem() {
        // If PatchProxy reports a patch for this method, the patch runs instead and the body below
        // is skipped; the same guard opens most methods here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7359, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7359, new Class[0], Void.TYPE);
            return;
        }

        DetailCommentItem commentItem = this.find(CommentItemPredicate.predicate);
        if (commentItem != null) {
            this.remove(commentItem);
        }

        DetailCommentItem loadMoreItem = this.find(LoadMoreItemPredicate.predicate);
        if (loadMoreItem != null) {
            this.remove(loadMoreItem);
        }

    }

    /**
     * Setting a positive id here also makes later start calls skip their load, since they check
     * mediaId <= 0, and it lets publishComment proceed.
     */
    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Changes the mode read by readyReplyComment, onReplyPublished and the publish, delete and
     * like requests.
     */
    public void setOriginCommentId(Long originCommentId) {
        this.originCommentId = originCommentId;
    }

    /**
     * The repository and verification service must be assigned before the register calls use them,
     * and injection runs last.
     */
    public CommentViewModel(CommentRepository repository, ISafeVerifyCodeService safeVerifyCodeService, MembersInjector<CommentViewModel> injector) {
        this.repository = repository;
        this.safeVerifyCodeService = safeVerifyCodeService;
        // Each repository stream is registered against the field that the matching getter exposes,
        // so observers of this view model see repository updates.
        this.register(repository.getDanMuKuItem(), this.danMuKuItems);
        this.register(repository.getCommentItemCount(), this.commentItemCount);
        this.register(repository.getCurrentComment(), this.currentComment);
        this.register(repository.getOriginComment(), this.originComment);
        this.register(repository.getReplyCount(), this.replyCount);
        this.register(repository.getCurrentReply(), this.currentReply);
        // observeForever keeps ReplyCountObserver active without any lifecycle owner.
        this.replyCount.observeForever(new ReplyCountObserver(this));
        // Members such as userCenter are injected only here, after everything above, so nothing in
        // the constructor may use them.
        injector.injectMembers(this);
    }

    /**
     * Compares the row type against the literal 2, while the two helpers below compare against
     * named DetailCommentItem constants; all three declare Exception to fit the Predicate
     * signature.
     */
    static final boolean isCommentItem(DetailCommentItem it) throws Exception {
        return it.getType() == 2;
    }

    static final boolean isReplyItem(DetailCommentItem it) throws Exception {
        return it.getType() == DetailCommentItem.TYPE_REPLY_TITLE;
    }

    static final boolean isLoadMoreItem(DetailCommentItem it) throws Exception {
        return it.getType() == DetailCommentItem.TYPE_LOAD_MORE;
    }

    /**
     * When the server result has no user, the current user from the graph and the media author id
     * are filled in, so the new comment can be drawn at once.
     */
    final void onCommentPublished(final ItemComment comment) throws Exception {
        if (comment.getUser() == null) {
            comment.setUser((User)Graph.combinationGraph().provideIUserCenter().currentUser());
            comment.setOwnerId(this.mediaAuthorId);
        }

        // postValue delivers later on the main thread, while the publishing flag is cleared right
        // away on the calling thread.
        this.publishSuccess.postValue(comment);
        this.publishing = false;
    }

    /**
     * A null comment is ignored, so observers never receive null from this stream.
     */
    public void clickMoreComment(ItemComment itemComment) {
        if (PatchProxy.isSupport(new Object[]{itemComment}, this, changeQuickRedirect, false, 7367, new Class[]{ItemComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemComment}, this, changeQuickRedirect, false, 7367, new Class[]{ItemComment.class}, Void.TYPE);
        } else if (itemComment != null) {
            this.clickMoreComment.postValue(itemComment);
        }

    }

    public MutableLiveData<ItemComment> getClickMoreComment() {
        return this.clickMoreComment;
    }

    /**
     * Posts the comment only; no repository request is sent on this path, unlike
     * diggOrUnDigComment.
     */
    public void diggOrUnDiggCommentInGuestMode(ItemComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 7362, new Class[]{ItemComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 7362, new Class[]{ItemComment.class}, Void.TYPE);
        } else {
            this.perDigItemGuestMode.postValue(comment);
        }
    }

    /**
     * Uses setValue, which delivers at once and must run on the main thread.
     */
    public void mocShow(DetailCommentItem commentItem) {
        if (PatchProxy.isSupport(new Object[]{commentItem}, this, changeQuickRedirect, false, 7368, new Class[]{DetailCommentItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentItem}, this, changeQuickRedirect, false, 7368, new Class[]{DetailCommentItem.class}, Void.TYPE);
        } else {
            this.commentShowItem.setValue(commentItem);
        }
    }

    public MutableLiveData<DetailCommentItem> getCommentShowItem() {
        return this.commentShowItem;
    }

    /**
     * Only forwards the comment to observers; the report itself is not sent from this class.
     */
    public void report(ItemComment itemComment) {
        if (PatchProxy.isSupport(new Object[]{itemComment}, this, changeQuickRedirect, false, 7364, new Class[]{ItemComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemComment}, this, changeQuickRedirect, false, 7364, new Class[]{ItemComment.class}, Void.TYPE);
        } else {
            this.report.postValue(itemComment);
        }
    }

    /**
     * Does nothing when no repository is present.
     */
    public void updateConvertComment(ItemComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 7370, new Class[]{ItemComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 7370, new Class[]{ItemComment.class}, Void.TYPE);
        } else if (this.repository != null) {
            this.repository.updateConvertComment(comment);
        }

    }

    /**
     * setValue here must run on the main thread.
     */
    public void updateFakeDigItem(ItemComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 7355, new Class[]{ItemComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 7355, new Class[]{ItemComment.class}, Void.TYPE);
        } else {
            this.fakeDigItem.setValue(comment);
        }
    }

    /**
     * Copies reply count, user like, like count and author like from the given comment onto each
     * list row with the same id, then refreshes those rows; a null comment does nothing.
     */
    public void updateOriginReplyCount(ItemComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 7356, new Class[]{ItemComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 7356, new Class[]{ItemComment.class}, Void.TYPE);
        } else if (comment != null) {
            this.find(new Predicate<DetailCommentItem>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean test(@NonNull DetailCommentItem it) throws Exception {
                    if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false, 7384, new Class[]{DetailCommentItem.class}, Boolean.TYPE)) {
                        return (Boolean)PatchProxy.accessDispatch(new Object[]{it}, this, changeQuickRedirect, false, 7384, new Class[]{DetailCommentItem.class}, Boolean.TYPE);
                    } else if (it.getItemComment() != null && it.getItemComment().getId() == comment.getId()) {
                        it.getItemComment().setReplyCount(comment.getReplyCount());
                        it.getItemComment().setUserDigg(comment.getUserDigg());
                        it.getItemComment().setDiggCount(comment.getDiggCount());
                        it.getItemComment().setAuthorDigg(comment.getAuthorDigg());
                        CommentViewModel.this.updateAdapterItem(CommentViewModel.this.indexOf(it));
                        // never matches, so every item with this id gets updated
                        return false;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Sends the delete with originCommentId, which is null on the top-level list, and the local
     * flag; nothing happens for a null comment.
     */
    public void deleteComment(ItemComment itemComment) {
        if (PatchProxy.isSupport(new Object[]{itemComment}, this, changeQuickRedirect, false, 7365, new Class[]{ItemComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemComment}, this, changeQuickRedirect, false, 7365, new Class[]{ItemComment.class}, Void.TYPE);
        } else if (itemComment != null) {
            this.register(this.repository.deleteReplyComment(itemComment.getId(), this.originCommentId, itemComment.isLocal()).subscribe(new CommentDeletedConsumer(this, itemComment), new DeleteErrorConsumer(this)));
        }
    }

    /**
     * Example: a Media whose item stats report 12 returns 12, and one with no stats returns 0; an
     * SSAd is looked up by id in CommentCountCache; any other type, including null, returns 0.
     */
    public int getCommentCount(ICommentable commentable) {
        if (PatchProxy.isSupport(new Object[]{commentable}, this, changeQuickRedirect, false, 7369, new Class[]{ICommentable.class}, Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{commentable}, this, changeQuickRedirect, false, 7369, new Class[]{ICommentable.class}, Integer.TYPE);
        } else {
            int commentCount = 0;
            if (commentable instanceof Media) {
                commentCount = ((Media)commentable).getItemStats() == null ? 0 : ((Media)commentable).getItemStats().getCommentCount();
            } else if (commentable instanceof SSAd) {
                commentCount = CommentCountCache.getInstance(Graph.combinationGraph().application()).getCommentCount(commentable.getId());
            }

            return commentCount;
        }
    }

    /**
     * Acts as a toggle on the top-level list: when a target is already set, the call clears it,
     * and whatever argument is passed is ignored.
     */
    public void readyReplyComment(ItemComment itemComment) {
        if (PatchProxy.isSupport(new Object[]{itemComment}, this, changeQuickRedirect, false, 7366, new Class[]{ItemComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemComment}, this, changeQuickRedirect, false, 7366, new Class[]{ItemComment.class}, Void.TYPE);
        } else if (this.readyToReplyComment.getValue() != null && this.originCommentId == null) {
            this.readyToReplyComment.postValue(null);
        } else {
            // A target is set only when CommentPermission.canReplyComment accepts the author id,
            // the allowComment flag and the comment; otherwise the old value stays.
            if (CommentPermission.canReplyComment(this.mediaAuthorId, this.allowComment, itemComment)) {
                this.readyToReplyComment.postValue(itemComment);
            }

        }
    }

    /**
     * Null-safe id match for rows that have no comment.
     */
    static final boolean matchesCommentId(long commentId, DetailCommentItem it) throws Exception {
        return it.getItemComment() != null && it.getItemComment().getId() == commentId;
    }

    /**
     * Ignores null and ids <= 0; a missing author gives an author id of 0.
     */
    public void updateMediaInfo(ICommentable commentable) {
        if (PatchProxy.isSupport(new Object[]{commentable}, this, changeQuickRedirect, false, 7352, new Class[]{ICommentable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentable}, this, changeQuickRedirect, false, 7352, new Class[]{ICommentable.class}, Void.TYPE);
        } else if (commentable != null && commentable.getId() > 0L) {
            this.allowComment = commentable.isAllowComment();
            this.mediaAuthorId = commentable.author() == null ? 0L : commentable.author().getId();
        }
    }

    /**
     * Writes the count onto the row that ReplyItemPredicate finds and refreshes only that row;
     * when there is no such row, nothing changes.
     */
    public void updateReplyCount(int count) {
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, 7358, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, 7358, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            DetailCommentItem item = this.find(ReplyItemPredicate.predicate);
            if (item != null) {
                item.setNum(count);
                this.updateAdapterItem(this.indexOf(item));
            }

        }
    }

    /**
     * Handles a successful reply: it fills in the user, posts the reply, grows the target's local
     * reply data, refreshes its row, then clears the target.
     */
    final void onReplyPublished(final ItemComment reply) throws Exception {
        if (reply.getUser() == null) {
            reply.setUser((User)Graph.combinationGraph().provideIUserCenter().currentUser());
        }

        this.replyItem.postValue(reply);
        final ItemComment comment = this.readyToReplyComment.getValue();
        if (comment != null) {
            // Example: the target has reply count 4 and replies [a, b]; after this block the list
            // is [reply, a, b] and the count is 5. This applies on the top-level list or when the
            // target is the thread's origin comment.
            if (this.originCommentId == null || comment.getId() == this.originCommentId) {
                List<ItemComment> replyComments = comment.getReplyComments();
                // A comment with no reply list gets a fresh one, so the prepend below cannot hit
                // null.
                if (replyComments == null) {
                    replyComments = new ArrayList<>();
                }

                replyComments.add(0, reply);
                comment.setReplyComments(replyComments);
                comment.setReplyCount(comment.getReplyCount() + 1);
            }

            // When the reply went to another reply inside a thread, the origin comment's count
            // grows instead, and updateOriginReplyCount copies it to every row with the origin's
            // id.
            if (this.originCommentId != null && comment.getId() != this.originCommentId && this.originComment.getValue() != null) {
                ItemComment origin = this.originComment.getValue();
                if (origin != null) {
                    origin.setReplyCount(origin.getReplyCount() + 1);
                    this.updateOriginReplyCount(origin);
                }
            }

            // Looks up the row by object identity, so only the row holding this exact target
            // instance is refreshed.
            DetailCommentItem item = this.find(new Predicate<DetailCommentItem>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean test(@NonNull DetailCommentItem it) throws Exception {
                    if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false, 7386, new Class[]{DetailCommentItem.class}, Boolean.TYPE)) {
                        return (Boolean)PatchProxy.accessDispatch(new Object[]{it}, this, changeQuickRedirect, false, 7386, new Class[]{DetailCommentItem.class}, Boolean.TYPE);
                    } else {
                        return it.getItemComment() == comment;
                    }
                }
            });
            if (item != null) {
                this.updateAdapterItem(this.indexOf(item));
            }
        }

        // Clears the reply target through the same toggle path, so the next publish becomes a
        // top-level comment again on the top-level list.
        this.readyReplyComment(null);
        this.publishing = false;
    }

    final void onError(Throwable throwable) throws Exception {
        // A failed delete goes to the delete failure stream only.
        this.deleteException.postValue(throwable);
    }

    /**
     * digError is set first on each failure, before it is known whether verification is needed.
     */
    final void onDiggError(final ItemComment comment, final boolean digg, Throwable e) throws Exception {
        this.digError.setValue(true);
        int errorCode = ExceptionUtils.shouldShowSafeVerifyCode(e);
        // A positive code from ExceptionUtils means verification applies; after it succeeds, the
        // same like or unlike is retried with the original arguments, and digFail is not posted on
        // that path.
        if (errorCode > 0) {
            this.safeVerifyCodeService.check(errorCode, new SafeVerifyCodeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVerifySuccess(String token) {
                    if (PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, 7389, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, 7389, new Class[]{String.class}, Void.TYPE);
                    } else {
                        CommentViewModel.this.diggOrUnDigComment(comment, digg);
                    }

                }
            });
        } else {
            this.digFail.postValue(e);
        }

    }

    /**
     * Applies the server's like result: the passed comment gets the new user like state, and each
     * row whose comment id matches the result gets the state and like count.
     */
    final void onDiggResult(final ItemComment itemComment, final CommentLikeResult commentLikeResult) throws Exception {
        itemComment.setUserDigg(commentLikeResult.getUserDigg());
        this.find(new Predicate<DetailCommentItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean test(@NonNull DetailCommentItem it) throws Exception {
                if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false, 7388, new Class[]{DetailCommentItem.class}, Boolean.TYPE)) {
                    return (Boolean)PatchProxy.accessDispatch(new Object[]{it}, this, changeQuickRedirect, false, 7388, new Class[]{DetailCommentItem.class}, Boolean.TYPE);
                } else if (it.getItemComment() != null && it.getItemComment().getId() == commentLikeResult.getCommentId()) {
                    it.getItemComment().setUserDigg(commentLikeResult.getUserDigg());
                    it.getItemComment().setDiggCount(commentLikeResult.getDiggCount());
                    // The author-like mark changes only when the current user is the media author;
                    // for example, an author whose result has user like 1 gets author like 1, and
                    // any other value clears it to 0.
                    if (CommentViewModel.this.userCenter.currentUserId() == CommentViewModel.this.getMediaAuthorId()) {
                        if (commentLikeResult.getUserDigg() == 1) {
                            it.getItemComment().setAuthorDigg(1);
                        } else {
                            it.getItemComment().setAuthorDigg(0);
                        }
                    }

                    CommentViewModel.this.updateAdapterItem(CommentViewModel.this.indexOf(it));
                    // never matches, so every item with this id gets updated
                    return false;
                } else {
                    return false;
                }
            }
        });
        // Posted after the rows are patched, so observers see the updated counts.
        this.actDigOrUnDigSuccess.postValue(itemComment);
    }

    /**
     * Removes the row holding this exact comment instance; deleteSuccess is posted even when no
     * row matched.
     */
    final void onCommentDeleted(final ItemComment itemComment, Object object) throws Exception {
        DetailCommentItem item = this.find(new Predicate<DetailCommentItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean test(@NonNull DetailCommentItem it) throws Exception {
                if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false, 7390, new Class[]{DetailCommentItem.class}, Boolean.TYPE)) {
                    return (Boolean)PatchProxy.accessDispatch(new Object[]{it}, this, changeQuickRedirect, false, 7390, new Class[]{DetailCommentItem.class}, Boolean.TYPE);
                } else {
                    return it.getItemComment() == itemComment;
                }
            }
        });
        if (item != null) {
            this.remove(item);
        }

        this.deleteSuccess.postValue(itemComment);
    }

    /**
     * Does nothing for null; otherwise the pair is posted first, so observers see the tap before
     * any server answer.
     */
    public void diggOrUnDigComment(ItemComment comment, boolean onLike) {
        if (PatchProxy.isSupport(new Object[]{comment, onLike ? (byte)1 : 0}, this, changeQuickRedirect, false, 7363, new Class[]{ItemComment.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment, onLike ? (byte)1 : 0}, this, changeQuickRedirect, false, 7363, new Class[]{ItemComment.class, Boolean.TYPE}, Void.TYPE);
        } else if (comment != null) {
            this.perDigItem.postValue(Pair.create(comment, onLike));
            // digg states 0 and 3 become 1, state 1 becomes 3, anything else 0
            int status = 0;
            if (comment.getUserDigg() != 0 && comment.getUserDigg() != 3) {
                if (comment.getUserDigg() == 1) {
                    status = 3;
                }
            } else {
                status = 1;
            }
            // The repository receives the computed status, not onLike; onLike is kept only for the
            // error handler's retry.
            this.register(this.repository.likeOrUnlikeReplyComment(comment.getId(), this.originCommentId, comment.isLocal(), status).subscribe(new DiggResultConsumer(this, comment), new DiggErrorHandler(this, comment, onLike)));
        }
    }

    /**
     * Removes the first reply with replyId from the reply list of the row CommentIdPredicate finds
     * for commentId, then refreshes that row.
     */
    public void updateOriginRevealReply(final long commentId, final long replyId) {
        if (PatchProxy.isSupport(new Object[]{commentId, replyId}, this, changeQuickRedirect, false, 7357, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentId, replyId}, this, changeQuickRedirect, false, 7357, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            DetailCommentItem item = this.find(new CommentIdPredicate(commentId));
            if (item != null && item.getItemComment() != null) {
                List<ItemComment> replyList = item.getItemComment().getReplyComments();
                if (replyList != null && !replyList.isEmpty()) {
                    for(int i = 0; i < replyList.size(); ++i) {
                        ItemComment reply = replyList.get(i);
                        if (reply != null && reply.getId() == replyId) {
                            // Breaking right after the removal avoids skipping an element as the
                            // later indexes shift down.
                            replyList.remove(i);
                            this.updateAdapterItem(this.indexOf(item));
                            break;
                        }
                    }

                }
            }
        }
    }

    /**
     * Passes a comment id of 0, so no specific comment is requested and the repository receives
     * null for it.
     */
    public void start(ICommentable commentable, String requestId, String logPB, String enterFrom) {
        if (PatchProxy.isSupport(new Object[]{commentable, requestId, logPB, enterFrom}, this, changeQuickRedirect, false, 7353, new Class[]{ICommentable.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentable, requestId, logPB, enterFrom}, this, changeQuickRedirect, false, 7353, new Class[]{ICommentable.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            this.start(commentable, 0L, requestId, logPB, enterFrom);
        }

    }

    /**
     * Sends a top-level comment or a reply, depending on readyToReplyComment; the call is dropped
     * while another publish is in flight or before a positive mediaId is known.
     */
    public void publishComment(final String content, final List<TextExtraStruct> textExtraStruct, final boolean isAsync, final String source) {
        if (PatchProxy.isSupport(new Object[]{content, textExtraStruct, isAsync ? (byte)1 : 0, source}, this, changeQuickRedirect, false, 7361, new Class[]{String.class, List.class, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, textExtraStruct, isAsync ? (byte)1 : 0, source}, this, changeQuickRedirect, false, 7361, new Class[]{String.class, List.class, Boolean.TYPE, String.class}, Void.TYPE);
        } else if (!this.publishing && this.mediaId > 0L) {
            // Set before subscribing, so a repeated call during the request is dropped by the
            // guard above.
            this.publishing = true;
            if (this.readyToReplyComment.getValue() == null) {
                this.register(this.repository.publishComment(this.mediaId, content, textExtraStruct, isAsync, source).subscribe(new CommentPublishedConsumer(this), new PublishErrorConsumer(this, content, textExtraStruct, isAsync, source)));
            } else {
                // The reply carries the target's id and originCommentId, so the repository can
                // place it inside the right thread.
                this.register(this.repository.replyReplayComment(this.mediaId, this.readyToReplyComment.getValue().getId(), this.originCommentId, content, textExtraStruct, isAsync, source).subscribe(new ReplyPublishedConsumer(this), new ReplyPublishErrorConsumer(this, content, textExtraStruct, isAsync, source)));
            }

        }
    }

    /**
     * Mirrors onPublishError: a verification code leads to a retry through publishComment after
     * success, and any other failure goes to publishFail.
     */
    final void onReplyPublishError(final String content, final List textExtraStruct, final boolean isAsync, final String source, Throwable e) throws Exception {
        int errorCode = ExceptionUtils.shouldShowSafeVerifyCode(e);
        if (errorCode > 0) {
            this.safeVerifyCodeService.check(errorCode, new SafeVerifyCodeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVerifySuccess(String token) {
                    if (PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, 7385, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, 7385, new Class[]{String.class}, Void.TYPE);
                    } else {
                        CommentViewModel.this.publishComment(content, textExtraStruct, isAsync, source);
                    }

                }
            });
        } else {
            // setValue delivers at once and must run on the main thread, unlike the postValue used
            // on success.
            this.publishFail.setValue(e);
        }

        // Cleared in both branches, so the next publishComment call can pass its guard.
        this.publishing = false;
    }

    /**
     * Ignores null and non-positive ids; the repository receives null rather than a comment id
     * that is <= 0.
     */
    public void start(ICommentable commentable, long commentId, String requestId, String logPB, String source) {
        if (PatchProxy.isSupport(new Object[]{commentable, commentId, requestId, logPB, source}, this, changeQuickRedirect, false, 7354, new Class[]{ICommentable.class, Long.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentable, commentId, requestId, logPB, source}, this, changeQuickRedirect, false, 7354, new Class[]{ICommentable.class, Long.TYPE, String.class, String.class, String.class}, Void.TYPE);
        } else if (commentable != null && commentable.getId() > 0L) {
            // The query is sent only on the first start with a non-positive media id. A later start
            // updates only logging fields and author info, and never loads again.
            if (this.mediaId <= 0L) {
                this.mediaId = commentable.getId();
                this.register(this.repository.queryComment(this.mediaId, commentId > 0L ? Long.valueOf(commentId) : null, commentable.isLocal(), source));
            }

            // Logging fields are overwritten on each valid call, even when no new query is sent.
            this.eventPage = "video_detail";
            this.requestId = requestId;
            this.logPB = logPB;
            // With no author, the author id becomes 0 and allowComment keeps its earlier value.
            if (commentable.author() != null) {
                this.mediaAuthorId = commentable.author().getId();
                this.allowComment = commentable.isAllowComment();
            } else {
                this.mediaAuthorId = 0L;
            }

        }
    }

    /**
     * When a verification code is returned, the same content, extras, async flag and source are
     * resent after verification succeeds; otherwise the error goes to publishFail.
     */
    final void onPublishError(final String content, final List textExtraStruct, final boolean isAsync, final String source, Throwable e) throws Exception {
        int errorCode = ExceptionUtils.shouldShowSafeVerifyCode(e);
        if (errorCode > 0) {
            this.safeVerifyCodeService.check(errorCode, new SafeVerifyCodeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVerifySuccess(String token) {
                    if (PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, 7387, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, 7387, new Class[]{String.class}, Void.TYPE);
                    } else {
                        CommentViewModel.this.publishComment(content, textExtraStruct, isAsync, source);
                    }

                }
            });
        } else {
            this.publishFail.setValue(e);
        }

        this.publishing = false;
    }

    /**
     * Opens a reply thread; it runs only when no media id has been set yet and the given one is
     * positive, otherwise the call does nothing.
     */
    public void start(long categoryId, long commentId, long mediaId, long mediaAuthorId, boolean isAllowCommentFromVideo, boolean isLocal) {
        if (PatchProxy.isSupport(new Object[]{categoryId, commentId, mediaId, mediaAuthorId, isAllowCommentFromVideo ? (byte)1 : 0, isLocal ? (byte)1 : 0}, this, changeQuickRedirect, false, 7360, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categoryId, commentId, mediaId, mediaAuthorId, isAllowCommentFromVideo ? (byte)1 : 0, isLocal ? (byte)1 : 0}, this, changeQuickRedirect, false, 7360, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (this.mediaId <= 0L && mediaId > 0L) {
            this.fromMoreComment = true;
            this.eventPage = "comment";
            // The categoryId argument becomes originCommentId, which switches the reply, delete
            // and like calls into thread mode.
            this.originCommentId = categoryId;
            this.mediaId = mediaId;
            this.allowComment = isAllowCommentFromVideo;
            this.mediaAuthorId = mediaAuthorId;
            // The thread is loaded by categoryId, and a commentId that is not positive is sent as
            // null.
            this.register(this.repository.queryReplayComment(categoryId, commentId > 0L ? Long.valueOf(commentId) : null, isLocal));
        }

    }
}
