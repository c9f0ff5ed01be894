/*
 * Drives a comment list screen. It pages rows through PagingViewModel, sends publish, reply, like
 * and delete requests through CommentRepository, and reports each outcome in its own field, which
 * the view reads through a getter. One of the two start overloads must run first: it records the
 * item, author and permission settings, and any later start call returns early because itemId is
 * then positive. readyToReplayComment decides whether publishComment posts a new comment or a
 * reply, and publishing blocks a second send until the first one finishes.
 */
package com.ss.android.ugc.live.comment.list.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.m;

import com.ss.android.ugc.core.di.Graphs;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.comment.list.repository.CommentRepository;
import com.ss.android.ugc.live.comment.list.model.ItemComment;
import com.ss.android.ugc.live.detail.model.CommentListItem;

import java.util.ArrayList;
import java.util.List;

public class CommentViewModel extends PagingViewModel<CommentListItem> {

    private m<Integer> commentItemCount = new m<>();
    private m<List<ItemComment>> danMuKuItem = new m<>();
    private m<ItemComment> currentComment = new m<>();
    private m<ItemComment> originComment = new m<>();

    /**
     * Stays -1 until start runs. start(Media) stores 0 when the media has no author.
     */
    private long mediaAuthorId = -1;
    private boolean allowComment = true;
    /**
     * Stays -1 until a start succeeds. publishComment refuses to send while this is not positive,
     * and both start overloads refuse to run once it is positive.
     */
    private long itemId = -1;
    public String eventPage = "";
    /**
     * Only start(long, Long, long, long, boolean) sets this, so it stays null on the video page.
     * It goes out with likes, deletes and replies, and readyReplyComment checks it to decide
     * whether a call clears the reply target.
     */
    private Long topCommentId = null;
    private m<ItemComment> publishSuccess = new m<>();
    private m<ItemComment> replayItem = new m<>();
    private m<Throwable> publishFail = new m<>();
    /**
     * Set on entry to publishComment and cleared in each success and failure callback.
     */
    private boolean publishing = false;
    private m<ItemComment> digSuccess = new m<>();
    /**
     * Posted before the like request is sent, so observers hear of the tap before the server
     * answers.
     */
    private m<ItemComment> perDigItem = new m<>();
    private m<Throwable> digFail = new m<>();
    private m<ItemComment> report = new m<>();
    private m<ItemComment> deleteSuccess = new m<>();
    private m<Throwable> deleteException = new m<>();
    private m<ItemComment> readyToReplayComment = new m<>();
    private m<ItemComment> clickMoreComment = new m<>();

    private m<CommentListItem> commentShowItem = new m<>();

    private CommentRepository repository;
    public CommentViewModel(CommentRepository repository) {
        this.repository = repository;
        // forward the repository's live data into this view model's own holders
        bindLiveData(repository.getDanMuKuItem(), danMuKuItem);
        bindLiveData(repository.getCommentItemCount(), commentItemCount);
        bindLiveData(repository.getCurrentComment(), currentComment);
        bindLiveData(repository.getOriginComment(), originComment);
    }

    /**
     * Null is ignored, so observers never receive a null click.
     */
    public void clickMoreComment(ItemComment comment) {
        if (comment != null) {
            clickMoreComment.postValue(comment);
        }
    }

    public void deleteComment(ItemComment currentComment) {
        if (currentComment != null) {
            // On success, the row is looked up by object reference, not by id. Only the exact
            // ItemComment instance held in the list can match.
            register(repository.deleteReplyComment(currentComment.getId(), topCommentId).subscribe(itemComment -> {
                final ItemComment comment = currentComment;
                CommentListItem commentListItem = find(new com.ss.android.ugc.core.cache.Predicate<CommentListItem>() {
                    @Override
                    public boolean test(CommentListItem item) {
                        return item.getItemComment() == comment;
                    }
                });
                // When the list no longer holds this exact object, nothing is removed, but
                // deleteSuccess is still posted.
                if (commentListItem != null) {
                    remove(commentListItem);
                }
                deleteSuccess.postValue(currentComment);
            }, throwable -> {
                // Delete errors are posted to deleteException.
                deleteException.postValue(throwable);
            }));
        }
    }

    public void diggComment(ItemComment itemComment) {
        if (itemComment != null) {
            perDigItem.postValue(itemComment);
            register(repository.likeReplyComment(itemComment.getId(), topCommentId)
                    .subscribe(likeReplyResult -> {
                        // Counts are copied from the server's result rather than changed locally,
                        // so the row shows what the server reports.
                        itemComment.setDiggCount(likeReplyResult.getDiggCount());
                        itemComment.setUserDigg(likeReplyResult.getUserDigg());
                        digSuccess.postValue(itemComment);
                    }, throwable -> {
                        digFail.postValue(throwable);
                    }));
        }
    }

    public m<ItemComment> getClickMoreComment() {
        return clickMoreComment;
    }

    public LiveData<Integer> getCommentItemCount() {
        return commentItemCount;
    }

    public m<CommentListItem> getCommentShowItem() {
        return commentShowItem;
    }

    public LiveData<ItemComment> getCurrentComment() {
        return currentComment;
    }

    public LiveData<List<ItemComment>> getDanMuKuItem() {
        return danMuKuItem;
    }

    public LiveData<Throwable> getDeleteException() {
        return deleteException;
    }

    public LiveData<ItemComment> getDeleteSuccess() {
        return deleteSuccess;
    }

    public m<Throwable> getDigFail() {
        return digFail;
    }

    public LiveData<ItemComment> getDigSuccess() {
        return digSuccess;
    }

    public String getEventPage() {
        return eventPage;
    }

    public long getMediaAuthorId() {
        return mediaAuthorId;
    }

    public LiveData<ItemComment> getOriginComment() {
        return originComment;
    }

    public LiveData<ItemComment> getPerDigItem() {
        return perDigItem;
    }

    public m<Throwable> getPublishFail() {
        return publishFail;
    }

    public m<ItemComment> getPublishSuccess() {
        return publishSuccess;
    }

    public m<ItemComment> getReadyToReplayComment() {
        return readyToReplayComment;
    }

    public LiveData<ItemComment> getReplayItem() {
        return replayItem;
    }

    public m<ItemComment> getReport() {
        return report;
    }

    /**
     * Uses setValue rather than postValue. Under LiveData rules this must run on the main thread,
     * and observers are notified at once.
     */
    public void mocShow(CommentListItem commentListItem) {
        commentShowItem.setValue(commentListItem);
    }

    public void publishComment(String content, List<TextExtraStruct> atUserList) {
        // Returns early while a send is in flight, or before start has stored a positive itemId.
        if (publishing || itemId <= 0) return;
        publishing = true;
        // With no reply target the text becomes a new top-level comment on the item. Otherwise it
        // is sent as a reply to the target's id, together with topCommentId.
        if (readyToReplayComment.getValue() == null) {
            register(repository.publishComment(itemId, content, atUserList).subscribe(itemComment -> {
                // A response without a user is given the current user from the user center, so the
                // new row can show an author.
                if (itemComment.getUser() == null) {
                    itemComment.setUser((User) Graphs.combinationGraph().provideIUserCenter()
                            .currentUser());
                }
                publishSuccess.postValue(itemComment);
                publishing = false;
            }, throwable -> {
                publishFail.setValue(throwable);
                publishing = false;
            }));
        } else {
            register(repository.replyReplayComment(readyToReplayComment.getValue().getId(), topCommentId, content, atUserList).subscribe(itemComment -> {
                if (itemComment.getUser() == null) {
                    itemComment.setUser((User) Graphs.combinationGraph().provideIUserCenter()
                            .currentUser());
                }
                replayItem.postValue(itemComment);
                // The target is read again after the request completes. If it has been cleared in
                // the meantime, only replayItem is posted.
                final ItemComment current = readyToReplayComment.getValue();
                if (current != null) {
                    List<ItemComment> replyComments = current.getReplyComments();
                    replyComments = replyComments == null ? new ArrayList<>() : replyComments;
                    // The new reply goes first and replyCount follows the list size. For example,
                    // a target holding 2 embedded replies ends with 3 and a replyCount of 3.
                    replyComments.add(0, itemComment);
                    current.setReplyComments(replyComments);
                    current.setReplyCount(replyComments.size());
                    // Finds the target's row by reference and asks the adapter to redraw only that
                    // position.
                    CommentListItem listItem = find(new com.ss.android.ugc.core.cache.Predicate<CommentListItem>() {
                        @Override
                        public boolean test(CommentListItem item) {
                            return item.getItemComment() == current;
                        }
                    });
                    if (listItem != null) {
                        updateAdapterItem(indexOf(listItem));
                    }
                }
                // On the video page, where topCommentId is null and a target is set, this posts
                // null and ends reply mode. Otherwise the outcome depends on what
                // CommentReplyChecker returns for a null comment.
                readyReplyComment(null);
                publishing = false;
            }, throwable -> {
                publishFail.setValue(throwable);
                publishing = false;
            }));
        }
    }

    public void readyReplyComment(ItemComment itemComment) {
        // Acts as a toggle on the video page: if a target is already set and topCommentId is null,
        // any call clears it, whatever comment is passed. Otherwise the comment becomes the target
        // only if CommentReplyChecker accepts it, given mediaAuthorId and allowComment. If the
        // checker refuses, the old target stays.
        if (readyToReplayComment.getValue() != null && topCommentId == null) {
            readyToReplayComment.postValue(null);
        } else if (CommentReplyChecker.canReplyComment(mediaAuthorId, allowComment, itemComment)) {
            readyToReplayComment.postValue(itemComment);
        }
    }

    public void report(ItemComment comment) {
        report.postValue(comment);
    }

    /**
     * Entry point for the reply page. It stores topCommentId and passes replayID, which may be
     * null, to queryReplayComment. It does nothing if start already ran or itemId is not positive.
     */
    public void start(long topCommentId, Long replayID, long itemId, long mediaAuthorId, boolean allowComment) {
        if (this.itemId > 0 || itemId <= 0) return;
        eventPage = "comment";
        this.topCommentId = topCommentId;
        this.itemId = itemId;
        this.allowComment = allowComment;
        this.mediaAuthorId = mediaAuthorId;
        loadListing(repository.queryReplayComment(topCommentId, replayID));
    }
    /**
     * Same as start(media, 0), so the query is sent without a top comment id.
     */
    public void start(Media media) {
        start(media, 0);
    }
    /**
     * Entry point for the video page. A topCommentId of 0 or less is sent as null. The value goes
     * to the query but is not stored, so the field stays null, and later likes, deletes and
     * replies are sent without it.
     */
    public void start(Media media, long topCommentId) {
        if (this.itemId > 0 || media == null || media.getId() <= 0) return;
        eventPage = "video_detail";
        this.itemId = media.getId();
        this.allowComment = media.isAllowComment();
        this.mediaAuthorId = media.getAuthor() == null ? 0 : media.getAuthor().getId();
        loadListing(repository.queryComment(this.itemId, topCommentId > 0 ? topCommentId : null));
    }
}
