/*
 * Carries one comment as parsed by Gson: each field takes the JSON key named in its
 * @SerializedName, and replies nest as further ItemComment objects in replyComments. The local
 * flag is set only through setLocal. Every accessor is a plain read or write without validation,
 * so callers must keep related fields consistent, such as replyCount and the size of
 * replyComments. The class is Serializable and Cloneable, and clone gives a shallow copy.
 */
package com.ss.android.ugc.core.model.media;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.user.User;

import java.io.Serializable;
import java.util.List;

public class ItemComment implements Serializable, Cloneable {
    /**
     * When a patch is installed into this static hook, PatchProxy can send clone to patched code
     * before the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("id")
    private long id;
    @SerializedName("item_id")
    private long itemId;
    @SerializedName("text")
    private String text;
    @SerializedName("reply_id")
    private long replyId;
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("user")
    private User user;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("digg_count")
    private int diggCount;
    @SerializedName("user_digg")
    private int userDigg;
    @SerializedName("author_digg")
    private int authorDigg;
    /**
     * The Java name differs from its JSON key, type. Renaming the field leaves parsing unchanged,
     * but editing the annotation does not.
     */
    @SerializedName("type")
    private int commentType;
    @SerializedName("reply_count")
    private int replyCount;
    /**
     * This list is recursive: each reply is itself an ItemComment and may carry its own
     * replyComments. It is null, not an empty list, when the key is absent.
     */
    @SerializedName("reply_comments")
    private List<ItemComment> replyComments;
    @SerializedName("reply_to_comment_id")
    private long replyToCommentId;
    @SerializedName("status")
    private int status;
    @SerializedName("ad_info")
    private SSAd adInfo;
    @SerializedName("at_users")
    private List<TextExtraStruct> atUserList;
    @SerializedName("commerce_goods_highlight")
    private List<CommentCommodityLink> commentCommodityLinks;
    /**
     * Not transient, so Java serialization keeps it. It defaults to false until setLocal is
     * called.
     */
    private boolean local;

    public ItemComment() {
    }

    public boolean isLocal() {
        return this.local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public SSAd getAdInfo() {
        return this.adInfo;
    }

    public List<TextExtraStruct> getAtUserList() {
        return this.atUserList;
    }

    public int getAuthorDigg() {
        return this.authorDigg;
    }

    public List<CommentCommodityLink> getCommentCommodityLinks() {
        return this.commentCommodityLinks;
    }

    public int getCommentType() {
        return this.commentType;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getDiggCount() {
        return this.diggCount;
    }

    public long getId() {
        return this.id;
    }

    public long getItemId() {
        return this.itemId;
    }

    public long getOwnerId() {
        return this.ownerId;
    }

    public List<ItemComment> getReplyComments() {
        return this.replyComments;
    }

    public int getReplyCount() {
        return this.replyCount;
    }

    public long getReplyId() {
        return this.replyId;
    }

    public long getReplyToCommentId() {
        return this.replyToCommentId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getText() {
        return this.text;
    }

    public User getUser() {
        return this.user;
    }

    public int getUserDigg() {
        return this.userDigg;
    }

    /**
     * Returns a shallow copy: primitive fields are duplicated, but user, adInfo and every list are
     * shared with the original, so changing a list through the copy also changes the original.
     */
    @Override
    public ItemComment clone() {
        // If PatchProxy reports that the hook supports this call, the copy comes from
        // accessDispatch and the body below is skipped.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2995, new Class[0], ItemComment.class)) {
            return (ItemComment)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2995, new Class[0], ItemComment.class);
        } else {
            ItemComment itemComment = null;

            // Object.clone copies the fields. Because the class implements Cloneable it does not
            // throw here, so the catch and the null starting value are not reached.
            try {
                itemComment = (ItemComment)super.clone();
            } catch (CloneNotSupportedException e) {
                ;
            }

            return itemComment;
        }
    }

    public void setAdInfo(SSAd adInfo) {
        this.adInfo = adInfo;
    }

    public void setAtUserList(List<TextExtraStruct> atUserList) {
        this.atUserList = atUserList;
    }

    public void setAuthorDigg(int authorDigg) {
        this.authorDigg = authorDigg;
    }

    public void setCommentCommodityLinks(List<CommentCommodityLink> commentCommodityLinks) {
        this.commentCommodityLinks = commentCommodityLinks;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getReplyComments.
     */
    public void setReplyComments(List<ItemComment> replyComments) {
        this.replyComments = replyComments;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public void setReplyToCommentId(long replyToCommentId) {
        this.replyToCommentId = replyToCommentId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }
}
