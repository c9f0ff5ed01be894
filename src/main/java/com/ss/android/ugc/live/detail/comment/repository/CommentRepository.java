package com.ss.android.ugc.live.detail.comment.repository;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.google.gson.Gson;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.cache.CommentCountCache;
import com.ss.android.ugc.live.detail.comment.model.CommentLikeResult;
import com.ss.android.ugc.live.detail.comment.model.CommentList;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Comments of a video and replies of a comment, paged from the comment api, plus publishing,
 * liking and deleting them. Rows as CommentItemViewHolder shows them: 4 a comment (its replies
 * open from it), 2 the comment the list was opened on, 1 the comment a reply list answers, 5 a
 * reply, 6 the reply the list was opened on, 9 an ad's convert row (first in the ad's own comments, once they reach
 * the setting's count, as CommentListBlock keeps it after a publish or delete), 1001 the reply count title.
 */
public class CommentRepository {
    public static final int ROW_ORIGIN_COMMENT = 1;
    public static final int ROW_CURRENT_COMMENT = 2;
    public static final int ROW_COMMENT = 4;
    public static final int ROW_REPLY = 5;
    public static final int ROW_CURRENT_REPLY = 6;
    public static final int ROW_CONVERT = 9;
    private static final int PAGE_SIZE = 20;

    private final CommentApi api;
    private final Application context;
    private final Gson gson = new Gson();

    private final MutableLiveData<List<ItemComment>> danMuKuItems = new MutableLiveData<>();
    private final MutableLiveData<Integer> commentItemCount = new MutableLiveData<>();
    private final MutableLiveData<ItemComment> currentComment = new MutableLiveData<>();
    private final MutableLiveData<ItemComment> originComment = new MutableLiveData<>();
    private final MutableLiveData<Integer> replyCount = new MutableLiveData<>();
    private final MutableLiveData<ItemComment> currentReply = new MutableLiveData<>();

    private long mediaId;
    private ItemComment convertComment;

    @Inject
    public CommentRepository(CommentApi api, Application context) {
        this.api = api;
        this.context = context;
    }

    public LiveData<List<ItemComment>> getDanMuKuItem() {
        return danMuKuItems;
    }

    public LiveData<Integer> getCommentItemCount() {
        return commentItemCount;
    }

    public LiveData<ItemComment> getCurrentComment() {
        return currentComment;
    }

    public LiveData<ItemComment> getOriginComment() {
        return originComment;
    }

    public LiveData<Integer> getReplyCount() {
        return replyCount;
    }

    public LiveData<ItemComment> getCurrentReply() {
        return currentReply;
    }

    /**
     * The comments of a video; when topCommentId is set that comment is asked to come first and
     * is marked as the current one. A video still only on this device has none.
     */
    public Listing<DetailCommentItem> queryComment(long mediaId, Long topCommentId, boolean isLocal, String reqFrom) {
        this.mediaId = mediaId;
        PagingLoadCallback<DetailCommentItem> callback = new PagingLoadCallback<DetailCommentItem>() {
            @NonNull
            @Override
            public Observable<Pair<List<DetailCommentItem>, Extra>> createObservable(boolean isRefresh, Long offset, int count) {
                if (isLocal) {
                    return Observable.just(Pair.create(Collections.<DetailCommentItem>emptyList(), noMore()));
                }
                int start = isRefresh || offset == null ? 0 : offset.intValue();
                return api.queryComment(mediaId, start, count, isRefresh ? topCommentId : null, reqFrom)
                        .map(response -> {
                            CommentList list = response.data;
                            List<DetailCommentItem> rows = new ArrayList<>();
                            List<ItemComment> comments = list == null || list.comments == null
                                    ? Collections.<ItemComment>emptyList() : list.comments;
                            for (ItemComment comment : comments) {
                                boolean current = isRefresh && topCommentId != null && comment.getId() == topCommentId;
                                if (current) {
                                    currentComment.postValue(comment);
                                }
                                rows.add(new DetailCommentItem(current ? ROW_CURRENT_COMMENT : ROW_COMMENT, comment));
                            }
                            if (isRefresh && list != null) {
                                if (convertComment != null && convertComment.getAdInfo().getId() == mediaId && list.total >= SettingKeys2.COMMENT_MIN_COUNT_SHOW_CONVERT.getValue()) {
                                    rows.add(0, new DetailCommentItem(ROW_CONVERT, convertComment));
                                }
                                commentItemCount.postValue(list.total);
                                CommentCountCache.getInstance(context).putCommentCount(mediaId, list.total);
                                danMuKuItems.postValue(comments);
                            }
                            return Pair.create(rows, page(list, start + comments.size()));
                        });
            }
        };
        return new LiveDataBuilder<DetailCommentItem>().loadMoreCallback(callback).pageConfig(PAGE_SIZE).build();
    }

    /**
     * The replies of a comment, after a title row with their count; when currentReplyId is set
     * that reply is asked to come first.
     */
    public Listing<DetailCommentItem> queryReplayComment(long originCommentId, Long currentReplyId, boolean isLocal) {
        PagingLoadCallback<DetailCommentItem> callback = new PagingLoadCallback<DetailCommentItem>() {
            @NonNull
            @Override
            public Observable<Pair<List<DetailCommentItem>, Extra>> createObservable(boolean isRefresh, Long offset, int count) {
                if (isLocal) {
                    return Observable.just(Pair.create(Collections.<DetailCommentItem>emptyList(), noMore()));
                }
                int start = isRefresh || offset == null ? 0 : offset.intValue();
                return api.queryMoreComment(originCommentId, start, count, isRefresh ? currentReplyId : null)
                        .map(response -> {
                            CommentList list = response.data;
                            List<DetailCommentItem> rows = new ArrayList<>();
                            List<ItemComment> replies = list == null || list.comments == null
                                    ? Collections.<ItemComment>emptyList() : list.comments;
                            if (isRefresh && list != null) {
                                if (list.originComment != null) {
                                    // A reply deleted here goes to the video of the comment it answers.
                                    mediaId = list.originComment.getItemId();
                                    originComment.postValue(list.originComment);
                                    rows.add(new DetailCommentItem(ROW_ORIGIN_COMMENT, list.originComment));
                                }
                                rows.add(new DetailCommentItem(DetailCommentItem.TYPE_REPLY_TITLE, list.total));
                                replyCount.postValue(list.total);
                            }
                            for (ItemComment reply : replies) {
                                boolean current = isRefresh && currentReplyId != null && reply.getId() == currentReplyId;
                                if (current) {
                                    currentReply.postValue(reply);
                                }
                                rows.add(new DetailCommentItem(current ? ROW_CURRENT_REPLY : ROW_REPLY, reply));
                            }
                            return Pair.create(rows, page(list, start + replies.size()));
                        });
            }
        };
        return new LiveDataBuilder<DetailCommentItem>().loadMoreCallback(callback).pageConfig(PAGE_SIZE).build();
    }

    private static Extra page(CommentList list, int nextOffset) {
        Extra extra = new Extra();
        extra.hasMore = list != null && list.hasMore;
        extra.maxTime = nextOffset;
        extra.total = list == null ? 0 : list.total;
        return extra;
    }

    private static Extra noMore() {
        Extra extra = new Extra();
        extra.hasMore = false;
        return extra;
    }

    private String atUsers(List<TextExtraStruct> extras) {
        return extras == null || extras.isEmpty() ? null : gson.toJson(extras);
    }

    /**
     * Comments posted as "async" are accepted at once and reviewed later; the scene says so.
     */
    public Observable<ItemComment> publishComment(long mediaId, String content, List<TextExtraStruct> extras, boolean isAsync, String source) {
        return api.publishComment(mediaId, content, atUsers(extras), isAsync ? "async" : source)
                .map(response -> response.data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(comment -> moveCount(1));
    }

    /**
     * A reply to a comment, or (with originCommentId) to one of its replies.
     */
    public Observable<ItemComment> replyReplayComment(long mediaId, long replyToId, Long originCommentId, String content,
                                                      List<TextExtraStruct> extras, boolean isAsync, String source) {
        long commentId = originCommentId != null ? originCommentId : replyToId;
        Long replyId = originCommentId != null && originCommentId != replyToId ? replyToId : null;
        return api.replyComment(commentId, replyId, content, atUsers(extras), isAsync ? "async" : source)
                .map(response -> response.data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param action 1 like, 3 take the like back
     */
    public Observable<CommentLikeResult> likeOrUnlikeReplyComment(long commentId, Long originCommentId, boolean isLocal, int action) {
        if (isLocal) {
            return Observable.error(new IllegalStateException("comment not published yet"));
        }
        long cid = originCommentId != null ? originCommentId : commentId;
        Long replyId = originCommentId != null && originCommentId != commentId ? commentId : null;
        return api.likeReply(cid, action, replyId).map(response -> response.data)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A comment still only on this device is just dropped.
     */
    public Observable<Object> deleteReplyComment(long commentId, Long originCommentId, boolean isLocal) {
        if (isLocal) {
            return Observable.just(new Object());
        }
        long cid = originCommentId != null ? originCommentId : commentId;
        Long replyId = originCommentId != null && originCommentId != commentId ? commentId : null;
        return api.deleteComment(mediaId, cid, replyId).map(response -> response.data == null ? new Object() : response.data)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(result -> moveCount(-1));
    }

    /**
     * A sent or deleted comment moves the video's count as the server's total moves, before the view model
     * tells of it (CommentListBlock then reads the count). A reply list has no count to move.
     */
    private void moveCount(int by) {
        Integer count = commentItemCount.getValue();
        if (count != null) {
            commentItemCount.setValue(count + by);
            CommentCountCache.getInstance(context).putCommentCount(mediaId, count + by);
        }
    }

    /**
     * The ad's convert comment, which the first page of that ad's own comments shows first.
     */
    public void updateConvertComment(ItemComment comment) {
        convertComment = comment;
    }
}
