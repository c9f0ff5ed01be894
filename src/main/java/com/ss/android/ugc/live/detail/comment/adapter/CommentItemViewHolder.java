/*
 * Renders one comment row in a comment list: the author's avatar and name, the comment text with
 * mention and product-link spans, a digg counter with a Lottie thumb animation, and, depending on
 * the row type, either inline replies or the quoted comment this one answers. bind() copies the
 * comment and its type from a DetailCommentItem, lays out the views, then subscribes three
 * observers to the CommentViewModel's digg streams, which unbind() must remove again. A digg tap
 * sends the request through the view model and publishes a cloned, toggled copy as the fake digg
 * item; the fake observer adopts that copy as this row's comment, and the success observer redraws
 * the counter. Clicks, long clicks and the options dialog callbacks lead to replying, copying,
 * reporting or deleting through the view model, and each logs an analytics event. Most methods
 * first ask PatchProxy whether a replacement is registered and, if so, hand the call to
 * accessDispatch instead of running their own body.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.framwork.core.utils.CollectionUtils;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.RtlUtils;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.media.CommentCommodityLink;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ClipPrimaryUtil;
import com.ss.android.ugc.core.utils.FormatUtils;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.TimeUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder;
import com.ss.android.ugc.live.detail.comment.CommentOptionsDialog;
import com.ss.android.ugc.live.detail.comment.MentionMovementMethod;
import com.ss.android.ugc.live.detail.comment.MentionTextView;
import com.ss.android.ugc.live.detail.comment.vm.CommentPermission;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;
import com.ss.android.ugc.live.detail.widget.CommodityLinkSpan;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.live.widget.CenterImageSpan;
import com.ss.android.ugc.live.widget.MentionClickSpan;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentItemViewHolder extends BaseViewHolder<DetailCommentItem> implements CommentOptionsDialog.CommentOptionsListener {
    /**
     * Passed to PatchProxy.isSupport and accessDispatch by each guarded method of this class; each
     * anonymous listener below carries its own field of the same name for its own guarded methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Avatar size in pixels, injected by ButterKnife; bind passes it as both the width and the
     * height to ImageLoader.bindAvatar.
     */
    @BindDimen(R.dimen.hj)
    int size;
    /**
     * The comment this row shows. bind sets it, and onFakeDigUpdated may later swap in the
     * optimistic copy, so digg, report, delete, copy, reply and profile logging all act on
     * whichever copy is current.
     */
    public ItemComment mItemComment;
    /**
     * Row type copied from DetailCommentItem.getType in bind; it picks the page name, text sizes,
     * backgrounds, which reply layout bindReplies builds, and whether the options popup can open,
     * which type 1 rows never allow.
     */
    public int mCommentType;
    /**
     * Its digg LiveData streams are not bound to a single comment, so the observers below compare
     * comment ids before they touch this row.
     */
    public CommentViewModel commentViewModel;
    @BindView(R.id.ky)
    VHeadView avatar;
    @BindView(R.id.kz)
    TextView userNameText;
    @BindView(R.id.l0)
    MentionTextView commentContentText;
    @BindView(R.id.ff)
    LottieAnimationView thumbUpAnim;
    @BindView(R.id.g2)
    TextView diggView;
    @BindView(R.id.l2)
    TextView commentTime;
    @BindView(R.id.nr)
    LinearLayout mReplyContainer;
    @BindView(R.id.a74)
    View divider;
    @BindView(R.id.t1)
    LinearLayout thumbUpContainer;
    @BindView(R.id.hx)
    TextView mAuthorDigDes;
    @BindView(R.id.n_)
    LinearLayout mOriginCommentLy;
    @BindView(R.id.nb)
    MentionTextView mOriginComment;
    @BindView(R.id.t0)
    LinearLayout authorDigLayout;
    @BindView(R.id.t3)
    TextView mOriginReport;
    /**
     * Kept as fields so that unbind can remove the exact observer instances that bind registered;
     * a new lambda would not match and would stay subscribed.
     */
    private Observer<Boolean> digErrorObserver = this::onDigError;
    private Observer<ItemComment> fakeDigObserver = this::onFakeDigUpdated;
    private Observer<ItemComment> actDigObserver = this::onDigSuccess;
    private IUserCenter userCenter;
    private FragmentActivity activity;
    /**
     * Kept only so getSource can read the item's type.
     */
    private DetailCommentItem detailCommentItem;
    private CommentMocRecorder mocRecorder;

    /**
     * Layout inflated by the constructor for every row.
     */
    private static int getLayoutId() {
        return R.layout.db;
    }

    public DetailCommentItem getDetailCommentItem() {
        return this.detailCommentItem;
    }

    /**
     * Maps the row type to the page name used in popup events: types 1 and 5 give "comment", 2 and
     * 4 give "video_detail", and any other type, 8 included, gives an empty string.
     */
    public String getPage() {
        switch(this.mCommentType) {
            case 1:
            case 5:
                return "comment";
            case 2:
            case 4:
                return "video_detail";
            default:
                return "";
        }
    }

    /**
     * Logs a show event for the options popup under the current page with module "comment";
     * showOptionsDialog calls it right after the dialog is shown.
     */
    private void recordSelectPopupShow() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7234, new Class[0], Void.TYPE)) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, this.getPage()).putModule("comment").submit("comment_select_popup");
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7234, new Class[0], Void.TYPE);
        }
    }

    /**
     * Bound to the reply container, so a tap on the inline replies area or the reply-count line
     * asks the view model to open more replies for the current comment.
     */
    @OnClick({R.id.nr})
    public void clickMoreComment() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7218, new Class[0], Void.TYPE)) {
            this.commentViewModel.clickMoreComment(this.mItemComment);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7218, new Class[0], Void.TYPE);
        }
    }

    /**
     * Type 5 rows report "comment_lists"; every other row, and a holder that has not been bound
     * yet, reports "comment". Used as the profile source and passed into mention spans.
     */
    public String getSource() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7213, new Class[0], String.class)?(String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7213, new Class[0], String.class):(this.detailCommentItem != null && this.detailCommentItem.getType() == 5?"comment_lists":"comment");
    }

    /**
     * Options dialog callback for dismissing without a choice; it only logs "cancel".
     */
    @Override
    public void onCancel() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7233, new Class[0], Void.TYPE)) {
            this.mobOptionsClick("cancel");
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7233, new Class[0], Void.TYPE);
        }
    }

    /**
     * A plain tap never forces the digg; only the retry after a successful login passes true.
     */
    @OnClick({R.id.t1})
    public void onCommentDiggClick() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7227, new Class[0], Void.TYPE)) {
            this.onCommentDiggClick(false);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7227, new Class[0], Void.TYPE);
        }
    }

    /**
     * Copies only when a comment is bound and an activity is present; the event is logged before
     * the copy is tried.
     */
    @Override
    public void onCopyComment() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7229, new Class[0], Void.TYPE)) {
            if(this.mItemComment != null && this.activity != null) {
                this.mobOptionsClick("copy");

                // Any exception from the clipboard or the toast is swallowed, so a failed copy
                // shows no toast and does not crash the list.
                try {
                    ClipPrimaryUtil.setPrimaryText(this.mItemComment.getText());
                    ToastUtils2.displayToast(this.activity, R.string.d3);
                } catch (Exception ignored) {
                    ;
                }

            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7229, new Class[0], Void.TYPE);
        }
    }

    /**
     * Logs "reply" even when replyComment only shows the disallow toast.
     */
    @Override
    public void onReply() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7232, new Class[0], Void.TYPE)) {
            this.replyComment();
            this.mobOptionsClick("reply");
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7232, new Class[0], Void.TYPE);
        }
    }

    @Override
    @OnClick({R.id.t3})
    public void onReport() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7230, new Class[0], Void.TYPE)) {
            // The comment's author must be present, as for delete and the options popup, although
            // only the comment itself is passed to the view model.
            if(this.activity != null && this.mItemComment != null && this.mItemComment.getUser() != null) {
                this.commentViewModel.report(this.mItemComment);
                this.mobOptionsClick("report");
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7230, new Class[0], Void.TYPE);
        }
    }

    /**
     * When CommentPermission reports a timed ban, the user only sees a toast; otherwise the view
     * model prepares a reply to the current comment.
     */
    public void replyComment() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7223, new Class[0], Void.TYPE)) {
            if(CommentPermission.isDisallowWithTime()) {
                CommentPermission.showDisallowCommentToast(this.activity);
            } else {
                this.commentViewModel.readyReplyComment(this.mItemComment);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7223, new Class[0], Void.TYPE);
        }
    }

    /**
     * Asks for confirmation first: the positive button deletes through the view model and logs
     * "delete", the negative one just dismisses the dialog.
     */
    @Override
    public void onDelete() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7231, new Class[0], Void.TYPE)) {
            if(this.mItemComment != null && this.mItemComment.getUser() != null) {
                (new AlertDialog.Builder(this.itemView.getContext())).setTitle(R.string.d7).setTitle(R.string.nv).setMessage(R.string.d8).setPositiveButton(R.string.bn, new DialogInterface.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(!PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, this.changeQuickRedirect, false, 7251, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            // mItemComment is read when the button is pressed, not when the dialog
                            // was opened.
                            CommentItemViewHolder.this.commentViewModel.deleteComment(CommentItemViewHolder.this.mItemComment);
                            CommentItemViewHolder.this.mobOptionsClick("delete");
                        } else {
                            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, this.changeQuickRedirect, false, 7251, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        }
                    }
                }).setNegativeButton(R.string.bm, new DialogInterface.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(!PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, this.changeQuickRedirect, false, 7250, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            dialog.dismiss();
                        } else {
                            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, this.changeQuickRedirect, false, 7250, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        }
                    }
                }).create().show();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7231, new Class[0], Void.TYPE);
        }
    }

    /**
     * Bound to both the avatar and the name. They share one 500 ms double-click guard keyed by a
     * fixed id, so a second tap on either view within that window is ignored.
     */
    @OnClick({R.id.ky, R.id.kz})
    public void onUserInfoClick() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7225, new Class[0], Void.TYPE)) {
            if(!ClickUtils.isDoubleClick(R.id.il, 500L)) {
                if(this.mItemComment != null && this.mItemComment.getUser() != null) {
                    this.visitProfile(this.itemView.getContext(), this.mItemComment.getUser().getId(), this.getSource());
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7225, new Class[0], Void.TYPE);
        }
    }

    /**
     * Must pair with bind: two of the observers were registered with observeForever, which is not
     * tied to any lifecycle, so without this they would keep calling this holder after it is
     * recycled.
     */
    @Override
    public void unbind() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7219, new Class[0], Void.TYPE)) {
            super.unbind();
            this.commentViewModel.getActDigOrUnDigSuccess().removeObserver(this.actDigObserver);
            this.commentViewModel.getDigError().removeObserver(this.digErrorObserver);
            this.commentViewModel.getFakeDig().removeObserver(this.fakeDigObserver);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7219, new Class[0], Void.TYPE);
        }
    }

    /**
     * Does nothing for type 1 rows or a comment without an author. The dialog gets three flags:
     * whether the viewer wrote the comment, whether the viewer's id equals the comment's owner id,
     * and whether the comment's status is 5; it reports choices back through the listener methods
     * of this class.
     */
    public void showOptionsDialog() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7212, new Class[0], Void.TYPE)) {
            if(this.mItemComment != null && this.mItemComment.getUser() != null && this.mCommentType != 1) {
                (new CommentOptionsDialog(this.activity, this.mItemComment, this.mItemComment.getUser() != null && this.mItemComment.getUser().getId() == this.userCenter.currentUserId(), this.mItemComment != null && this.mItemComment.getOwnerId() == this.userCenter.currentUserId(), this, this.userCenter, this.mItemComment.getStatus() == 5)).show();
                this.recordSelectPopupShow();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7212, new Class[0], Void.TYPE);
        }
    }

    /**
     * On a failed digg request, republishes this row's current comment as the fake digg item; the
     * Boolean argument is not read.
     */
    final void onDigError(Boolean isFake) {
        this.commentViewModel.updateFakeDigItem(this.mItemComment);
    }

    /**
     * userDigg 1 means digged; any other value, including the 3 that applyFakeDig sets after an
     * undigg, gets the idle colour.
     */
    @ColorRes
    private int getDiggColorRes(int digState) {
        return digState == 1?R.color.dn:R.color.lg;
    }

    /**
     * Reacts only when the id matches this row, and passes firstBind false so bindDigState plays
     * the transition frames. mItemComment is not null here because bind registers this observer
     * only after checking it.
     */
    final void onDigSuccess(ItemComment itemComment) {
        if(itemComment != null && itemComment.getId() == this.mItemComment.getId()) {
            this.bindDigState(itemComment, false);
        }

    }

    final void onFakeDigUpdated(ItemComment itemComment) {
        // Adopts the optimistic copy only when it matches this row, so the next tap toggles from
        // the new state. Binding clears the fake item (null) before observing, and the observer
        // hears that null first.
        if(itemComment != null && itemComment.getId() == this.mItemComment.getId()) {
            this.mItemComment = itemComment;
        }

    }

    /**
     * Zero or negative counts show a placeholder string, counts below 1000 show the exact number,
     * and larger ones show whole thousands with "K": 999 gives "999", 1000 gives "1K", and 1999
     * also gives "1K" because the integer division truncates.
     */
    private String formatDiggCount(int diggCount) {
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(diggCount)}, this, changeQuickRedirect, false, 7228, new Class[]{Integer.TYPE}, String.class)?(String)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(diggCount)}, this, changeQuickRedirect, false, 7228, new Class[]{Integer.TYPE}, String.class):(diggCount <= 0?ResUtil.getString(R.string.cd):(diggCount < 1000?String.valueOf(diggCount):String.valueOf(diggCount / 1000 + "K")));
    }

    // Toggles the digg state on a copy of the comment and publishes it as the fake digg item.
    private void applyFakeDig(ItemComment item) {
        if(!PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 7216, new Class[]{ItemComment.class}, Void.TYPE)) {
            // The clone keeps the bound comment untouched until the fake observer adopts the copy;
            // when clone returns null nothing is published.
            ItemComment fakeDigItem = item.clone();
            if(fakeDigItem != null) {
                int nextUserDigg;
                // userDigg 1 flips to 3, and any other value flips to 1, so every non-1 value
                // counts as not digged.
                if(item.getUserDigg() == 1) {
                    nextUserDigg = 3;
                } else {
                    nextUserDigg = 1;
                }

                fakeDigItem.setUserDigg(nextUserDigg);
                // When the viewer is the media author, their digg also sets or clears the
                // author-digg flag, so the author label shown by bindDigState follows the tap.
                if(this.commentViewModel.getMediaAuthorId() == this.userCenter.currentUserId()) {
                    if(nextUserDigg == 1) {
                        fakeDigItem.setAuthorDigg(1);
                    } else {
                        fakeDigItem.setAuthorDigg(0);
                    }
                }

                // Example: count 41 with userDigg 0 becomes userDigg 1 and count 42; the next tap
                // clones that copy and gives userDigg 3 and count 41.
                fakeDigItem.setDiggCount(nextUserDigg == 1?fakeDigItem.getDiggCount() + 1:fakeDigItem.getDiggCount() - 1);
                // No view changes here: the fake observer only swaps mItemComment, and the counter
                // and animation change when the success stream fires.
                this.commentViewModel.updateFakeDigItem(fakeDigItem);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 7216, new Class[]{ItemComment.class}, Void.TYPE);
        }
    }

    /**
     * Logs which popup button was chosen as the action type of a click event, under the same page
     * and module as the popup's show event.
     */
    public void mobOptionsClick(String clickButton) {
        if(!PatchProxy.isSupport(new Object[]{clickButton}, this, changeQuickRedirect, false, 7235, new Class[]{String.class}, Void.TYPE)) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, this.getPage()).putModule("comment").putActionType(clickButton).submit("comment_select_popup");
        } else {
            PatchProxy.accessDispatch(new Object[]{clickButton}, this, changeQuickRedirect, false, 7235, new Class[]{String.class}, Void.TYPE);
        }
    }

    /**
     * Guarded by a 500 ms double-click check and skipped when no view model is set. Guests are
     * sent to login with a bundle describing where the like came from; logged-in users cannot digg
     * their own comment, and without network they only get a toast.
     */
    public void onCommentDiggClick(boolean forcedDig) {
        if(!PatchProxy.isSupport(new Object[]{Byte.valueOf((byte)(forcedDig?1:0))}, this, changeQuickRedirect, false, 7226, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            if(!ClickUtils.isDoubleClick(R.id.qt, 500L)) {
                if(this.commentViewModel != null) {
                    if(!this.userCenter.isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("enter_from", "video_detail");
                        bundle.putString("source", "comment");
                        bundle.putString("action_type", "comment_like");
                        bundle.putString("v1_source", "like_comment");
                        // A successful login calls this method again with forcedDig true;
                        // cancelling login does nothing.
                        this.userCenter.login(this.activity, new ILogin.Callback() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(IUser user) {
                                if(!PatchProxy.isSupport(new Object[]{user}, this, this.changeQuickRedirect, false, 7249, new Class[]{IUser.class}, Void.TYPE)) {
                                    CommentItemViewHolder.this.onCommentDiggClick(true);
                                } else {
                                    PatchProxy.accessDispatch(new Object[]{user}, this, this.changeQuickRedirect, false, 7249, new Class[]{IUser.class}, Void.TYPE);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        }, CoreSettingKeys.getLoginPromptForLike(), CoreSettingKeys.getLoginImageForLike(), -1, bundle);
                        // Called in the same pass that starts login, without waiting for the login
                        // callback.
                        this.commentViewModel.diggOrUnDiggCommentInGuestMode(this.mItemComment);
                    } else {
                        if(this.mItemComment != null && this.mItemComment.getUser() != null) {
                            if(this.mItemComment.getUser().getId() == this.userCenter.currentUserId()) {
                                ToastUtils2.displayToast(this.itemView.getContext(), R.string.ix);
                            } else if(!NetworkUtils.isNetworkAvailable(this.activity)) {
                                ToastUtils2.displayToast(this.activity, R.string.in);
                            } else {
                                // The request is sent first, then the optimistic copy is built
                                // from the same comment, so both start from the state before the
                                // tap.
                                this.commentViewModel.diggOrUnDigComment(this.mItemComment, forcedDig);
                                this.applyFakeDig(this.mItemComment);
                            }
                        }

                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte)(forcedDig?1:0))}, this, changeQuickRedirect, false, 7226, new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }

    /**
     * Clears and hides both reply areas, then types 2, 4 and 8 list inline replies with a
     * reply-count line, types 5 and 6 show the quoted comment this one answers, and every other
     * type leaves both areas hidden.
     */
    private void bindReplies(ItemComment itemComment) {
        if(!PatchProxy.isSupport(new Object[]{itemComment}, this, changeQuickRedirect, false, 7217, new Class[]{ItemComment.class}, Void.TYPE)) {
            // The holder is reused for other comments, so views added for the previous comment
            // must be removed before new ones are added.
            this.mReplyContainer.removeAllViews();
            this.mReplyContainer.setVisibility(View.GONE);
            this.mOriginCommentLy.setVisibility(View.GONE);
            TextView replyTitleIcon;
            LinearLayout.LayoutParams lp;
            Drawable iconDrawable;
            switch(this.mCommentType) {
                case 2:
                case 4:
                case 8:
                    List<ItemComment> replyComments = itemComment.getReplyComments();
                    boolean hasReplies = false;
                    boolean singleReply = false;
                    if(replyComments != null && !replyComments.isEmpty()) {
                        // Counts list entries, not the rows actually added, so a one-entry list
                        // still counts as single even if its entry is skipped below.
                        singleReply = replyComments.size() == 1;

                        for(int index = 0; index < replyComments.size(); ++index) {
                            ItemComment replyItemComment = replyComments.get(index);
                            // Entries without an author are skipped, but the container is still
                            // made visible once the list is non-empty.
                            if(replyItemComment != null && replyItemComment.getUser() != null) {
                                User replyUser = replyItemComment.getUser();
                                String nickName = replyUser.getNickName();
                                if(TextUtils.isEmpty(nickName)) {
                                    nickName = "";
                                }

                                String prefix;
                                // The media author's nickname is followed by three spaces so the
                                // icon added below can sit between the name and the colon.
                                if(this.commentViewModel.getMediaAuthorId() == replyUser.getId()) {
                                    prefix = nickName + "   : ";
                                } else {
                                    prefix = nickName + ": ";
                                }

                                String replyText = prefix + (TextUtils.isEmpty(replyItemComment.getText())?"":replyItemComment.getText());
                                // Only the nickname is clickable: for "Ann: hi" the mention span
                                // covers indices 0 to 3, and with an empty nickname it covers
                                // nothing.
                                int clickableEndIndex = nickName.length();
                                SpannableString builder = this.buildMentionSpan(replyText, 0, clickableEndIndex, replyUser.getId(), replyItemComment.getId());
                                if(this.commentViewModel.getMediaAuthorId() == replyUser.getId()) {
                                    Drawable nextRank = ResUtil.getDrawable(R.drawable.a0q);
                                    nextRank.setBounds(0, 0, nextRank.getIntrinsicWidth(), nextRank.getIntrinsicHeight());
                                    CenterImageSpan replyTv1 = new CenterImageSpan(nextRank);
                                    // With "Ann   : " the icon covers index 4..5, the second
                                    // space.
                                    builder.setSpan(replyTv1, clickableEndIndex + 1, clickableEndIndex + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }

                                MentionTextView replyTv = new MentionTextView(this.itemView.getContext());
                                replyTv.setTextSize(14.0F);
                                // In an RTL app each reply view is forced to left-to-right;
                                // setLayoutDirection exists only from API 17, hence the version
                                // check.
                                if(RtlUtils.isAppRTL(this.activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    replyTv.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                                }

                                replyTv.setText(builder);
                                replyTv.setMovementMethod(MentionMovementMethod.getInstance());
                                // Mention ranges in the reply are relative to its own text, so
                                // they are moved past the prefix: with prefix "Ann: " of 5
                                // characters, a mention at 0..4 becomes 5..10.
                                if(replyItemComment.getAtUserList() != null) {
                                    replyTv.setSpanColor(ResUtil.getColor(R.color.ck));
                                    this.shiftTextExtras(replyItemComment.getAtUserList(), prefix.length());
                                    replyTv.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {
                                        public ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onClick(View v, TextExtraStruct textExtraStruct) {
                                            if(!PatchProxy.isSupport(new Object[]{v, textExtraStruct}, this, this.changeQuickRedirect, false, 7248, new Class[]{View.class, TextExtraStruct.class}, Void.TYPE)) {
                                                CommentItemViewHolder.this.visitProfile(CommentItemViewHolder.this.itemView.getContext(), textExtraStruct.getUserId(), "reply");
                                            } else {
                                                PatchProxy.accessDispatch(new Object[]{v, textExtraStruct}, this, this.changeQuickRedirect, false, 7248, new Class[]{View.class, TextExtraStruct.class}, Void.TYPE);
                                            }
                                        }
                                    });
                                    replyTv.setTextExtraList(replyItemComment.getAtUserList());
                                }

                                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Every reply gets 4 dp below it, and only the first one also gets
                                // 4 dp above.
                                if(index == 0) {
                                    lp.topMargin = ResUtil.dp2Px(4.0F);
                                }

                                lp.bottomMargin = ResUtil.dp2Px(4.0F);
                                this.mReplyContainer.addView(replyTv, lp);
                            }
                        }

                        this.mReplyContainer.setVisibility(View.VISIBLE);
                        hasReplies = true;
                    }

                    // The count line is shown whenever replies exist, except when the count is 1
                    // and the list held exactly that one reply: count 3 with one shown reply adds
                    // the line, count 1 with one listed reply does not.
                    int replyCount = itemComment.getReplyCount();
                    if(replyCount > 0 && (replyCount != 1 || !singleReply)) {
                        replyTitleIcon = new MentionTextView(this.itemView.getContext());
                        String replyCountText = FormatUtils.format(ResUtil.getString(R.string.os), new Object[]{Integer.valueOf(itemComment.getReplyCount())});
                        replyTitleIcon.setText(replyCountText);
                        replyTitleIcon.setTextSize(12.0F);
                        replyTitleIcon.setTextColor(ResUtil.getColor(R.color.ck));
                        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Following inline replies it needs only bottom spacing; on its own it
                        // gets 4 dp above and below.
                        if(hasReplies) {
                            lp.bottomMargin = ResUtil.dp2Px(4.0F);
                        } else {
                            lp.topMargin = ResUtil.dp2Px(4.0F);
                            lp.bottomMargin = ResUtil.dp2Px(4.0F);
                        }

                        // The arrow icon is tinted with the same colour as the label text.
                        iconDrawable = ResUtil.getDrawable(R.drawable.zy);
                        iconDrawable.setColorFilter(ResUtil.getColor(R.color.ck), PorterDuff.Mode.SRC_IN);
                        // In an RTL app the icon goes on the left and is auto-mirrored where API
                        // 19 allows; otherwise it sits to the right of the text.
                        if(RtlUtils.isAppRTL(this.activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                iconDrawable.setAutoMirrored(true);
                            }

                            replyTitleIcon.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                            replyTitleIcon.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
                        } else {
                            replyTitleIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);
                        }

                        this.mReplyContainer.addView(replyTitleIcon, lp);
                        this.mReplyContainer.setVisibility(View.VISIBLE);
                    }

                    // Type 2 rows use a different container background from types 4 and 8.
                    if(this.mCommentType == 2) {
                        this.mReplyContainer.setBackgroundDrawable(ResUtil.getDrawable(R.drawable.e0));
                    } else {
                        this.mReplyContainer.setBackgroundDrawable(ResUtil.getDrawable(R.drawable.e1));
                    }
                    break;
                case 5:
                case 6:
                    // Needs a positive reply id and at least one entry; only the first entry is
                    // shown as the quoted comment.
                    if(itemComment.getReplyId() > 0L && itemComment.getReplyComments() != null && !itemComment.getReplyComments().isEmpty()) {
                        ItemComment replyItemComment1 = itemComment.getReplyComments().get(0);
                        if(replyItemComment1 != null && replyItemComment1.getUser() != null) {
                            User replyUser = replyItemComment1.getUser();
                            String replyUserName = replyUser.getNickName();
                            if(TextUtils.isEmpty(replyUserName)) {
                                replyUserName = "";
                            }

                            int status = replyItemComment1.getStatus();
                            String replyCommentContent = replyItemComment1.getText();
                            this.mOriginCommentLy.setVisibility(View.VISIBLE);
                            // Status 0 shows the bare text with no name prefix or mention span;
                            // any other status shows "name: text" with the name clickable.
                            if(status == 0) {
                                this.mOriginComment.setText(replyCommentContent);
                            } else {
                                String replyTitleText = replyUserName + ": ";
                                // The span carries this row's comment id, not the id of the quoted
                                // comment.
                                SpannableString replyTitle = this.buildMentionSpan(replyTitleText + replyCommentContent, 0, replyUserName.length(), replyUser.getId(), this.mItemComment.getId());
                                this.mOriginComment.setText(replyTitle);
                                this.mOriginComment.setMovementMethod(MentionMovementMethod.getInstance());
                                if(replyItemComment1.getAtUserList() != null) {
                                    this.mOriginComment.setSpanColor(ResUtil.getColor(R.color.ck));
                                    this.mOriginComment.setOnSpanClickListener(this::onMentionClick);
                                    // Mentions inside the quoted text are moved past the "name: "
                                    // prefix, as for inline replies.
                                    this.shiftTextExtras(replyItemComment1.getAtUserList(), replyTitleText.length());
                                    this.mOriginComment.setTextExtraList(replyItemComment1.getAtUserList());
                                }
                            }
                        }
                    }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{itemComment}, this, changeQuickRedirect, false, 7217, new Class[]{ItemComment.class}, Void.TYPE);
        }
    }

    /**
     * Opens the mentioned user's profile with source "reply"; used for mentions inside the quoted
     * comment.
     */
    final void onMentionClick(View view, TextExtraStruct textExtraStruct) {
        this.visitProfile(this.itemView.getContext(), textExtraStruct.getUserId(), "reply");
    }

    // Moves mention ranges past the given prefix; each struct is shifted only once.
    private void shiftTextExtras(List<TextExtraStruct> atUserList, int shift) {
        if(!PatchProxy.isSupport(new Object[]{atUserList, Integer.valueOf(shift)}, this, changeQuickRedirect, false, 7222, new Class[]{List.class, Integer.TYPE}, Void.TYPE)) {
            if(atUserList != null && !atUserList.isEmpty()) {
                Iterator<TextExtraStruct> iterator = atUserList.iterator();

                while(true) {
                    TextExtraStruct struct;
                    // Skips structs already marked as shifted and returns once the iterator is
                    // exhausted.
                    do {
                        if(!iterator.hasNext()) {
                            return;
                        }

                        struct = iterator.next();
                    } while(struct.isAddPosition());

                    // Example: with shift 5 a range 2..6 becomes 7..12; the end always moves one
                    // more than the start, also with the shift 0 used for the main comment text.
                    struct.setStart(struct.getStart() + shift);
                    struct.setEnd(struct.getEnd() + shift + 1);
                    struct.setAddPosition(true);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{atUserList, Integer.valueOf(shift)}, this, changeQuickRedirect, false, 7222, new Class[]{List.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Without links it returns the comment text, or a single space when the text is empty. With
     * links the result is built only from the link texts, in list order, and the comment text
     * itself is not added.
     */
    private SpannableStringBuilder buildCommentText(String text, List<CommentCommodityLink> links) {
        SpannableStringBuilder builder;
        if(PatchProxy.isSupport(new Object[]{text, links}, this, changeQuickRedirect, false, 7224, new Class[]{String.class, List.class}, SpannableStringBuilder.class)) {
            builder = (SpannableStringBuilder)PatchProxy.accessDispatch(new Object[]{text, links}, this, changeQuickRedirect, false, 7224, new Class[]{String.class, List.class}, SpannableStringBuilder.class);
        } else if(CollectionUtils.isEmpty(links)) {
            if(StringUtils.isEmpty(text)) {
                text = " ";
            }

            builder = new SpannableStringBuilder(text);
        } else {
            builder = new SpannableStringBuilder();
            int insertCount = 0;
            Iterator<CommentCommodityLink> iterator = links.iterator();

            // Null links are skipped; insertCount tracks where the next link text goes and is
            // always the current builder length.
            label34:
            while(true) {
                while(true) {
                    while(true) {
                        CommentCommodityLink link;
                        do {
                            if(!iterator.hasNext()) {
                                break label34;
                            }

                            link = iterator.next();
                        } while(link == null);

                        builder.insert(insertCount, link.getText());
                        switch(link.getType()) {
                            // Type 3 example: link "Shoes" at offset 0 is inserted, then "i" in
                            // front gives "iShoes"; the image replaces the "i" at 0..1, the link
                            // span covers 1..6, and insertCount ends at 6 for the next link.
                            case 3:
                                builder.insert(insertCount, "i");
                                // The icon is drawn at 13 by 13 dp regardless of the drawable's
                                // own size.
                                Drawable drawable = this.activity.getResources().getDrawable(R.drawable.tr);
                                drawable.setBounds(0, 0, ResUtil.dp2Px(13.0F), ResUtil.dp2Px(13.0F));
                                // Alignment 1 is ImageSpan's baseline alignment.
                                ImageSpan imageSpan = new ImageSpan(drawable, 1);
                                builder.setSpan(imageSpan, insertCount, insertCount + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                insertCount += 1;
                                // The post id passed to the link span is the comment author's user
                                // id, or 0 when the author is missing.
                                long postId = this.mItemComment.getUser() != null?this.mItemComment.getUser().getId():0L;
                                builder.setSpan(new CommodityLinkSpan(this.activity, link.getUrl(), link.getCommodityType(), postId), insertCount, insertCount + link.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        insertCount += link.getText().length();
                    }
                }
            }
        }

        return builder;
    }

    /**
     * On first bind it jumps to a still pose with no visible transition: frames 12 to 13 when
     * digged, 0 to 1 when not. Later calls play the change: frames 2 to 13 for a digg and 13 to 17
     * for an undigg.
     */
    private void bindDigState(ItemComment item, boolean firstBind) {
        if(!PatchProxy.isSupport(new Object[]{item, Byte.valueOf((byte)(firstBind?1:0))}, this, changeQuickRedirect, false, 7215, new Class[]{ItemComment.class, Boolean.TYPE}, Void.TYPE)) {
            if(item.getUserDigg() == 1) {
                if(firstBind) {
                    this.thumbUpAnim.setMinAndMaxFrame(12, 13);
                } else {
                    this.thumbUpAnim.setMinAndMaxFrame(2, 13);
                }
            } else if(firstBind) {
                this.thumbUpAnim.setMinAndMaxFrame(0, 1);
            } else {
                this.thumbUpAnim.setMinAndMaxFrame(13, 17);
            }

            this.thumbUpAnim.playAnimation();
            int diggCount = item.getDiggCount();
            // The counter and its colour follow the item passed in, which may be the fake copy or
            // the server's result.
            this.diggView.setText(this.formatDiggCount(diggCount));
            this.diggView.setTextColor(ResUtil.getColor(this.getDiggColorRes(item.getUserDigg())));
            // The author-digg label shows only when authorDigg is 1.
            this.mAuthorDigDes.setVisibility(item.getAuthorDigg() == 1?View.VISIBLE:View.GONE);
        } else {
            PatchProxy.accessDispatch(new Object[]{item, Byte.valueOf((byte)(firstBind?1:0))}, this, changeQuickRedirect, false, 7215, new Class[]{ItemComment.class, Boolean.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void bind(DetailCommentItem item, int position) {
        if(!PatchProxy.isSupport(new Object[]{item, Integer.valueOf(position)}, this, changeQuickRedirect, false, 7214, new Class[]{DetailCommentItem.class, Integer.TYPE}, Void.TYPE)) {
            // All fields are reset from the new item first, since every later step reads them.
            this.mItemComment = item.getItemComment();
            this.mCommentType = item.getType();
            this.detailCommentItem = item;
            if(this.mItemComment != null) {
                int digStateDrawableRes;
                // Types 1, 2 and 6 use one pair of backgrounds and divider colour, all other types
                // the other pair; within each pair status 5 selects its own background.
                if(this.mCommentType != 2 && this.mCommentType != 1 && this.mCommentType != 6) {
                    digStateDrawableRes = this.mItemComment.getStatus() == 5?R.drawable.bj:R.drawable.bl;
                    this.itemView.setBackgroundDrawable(ResUtil.getDrawable(digStateDrawableRes));
                    this.divider.setBackgroundColor(ResUtil.getColor(R.color.dj));
                } else {
                    digStateDrawableRes = this.mItemComment.getStatus() == 5?R.drawable.br:R.drawable.bs;
                    this.itemView.setBackgroundDrawable(ResUtil.getDrawable(digStateDrawableRes));
                    this.divider.setBackgroundColor(ResUtil.getColor(R.color.di));
                }

                ViewGroup.MarginLayoutParams avatarParams = (ViewGroup.MarginLayoutParams)this.avatar.getLayoutParams();
                // Type 1 rows whose comment type is not 3 show the report link with 13 and 15 sp
                // text and a 12 dp avatar margin; types 2, 4 and 8 use the same sizes without the
                // link; every other row, including type 1 with comment type 3, uses 12 and 14 sp
                // and 20 dp.
                if(this.mCommentType == 1 && this.mItemComment.getCommentType() != 3) {
                    this.mOriginReport.setVisibility(View.VISIBLE);
                    this.userNameText.setTextSize(13.0F);
                    this.commentContentText.setTextSize(15.0F);
                    avatarParams.leftMargin = ResUtil.dp2Px(12.0F);
                    // setMarginStart exists only from API 17; the left margin covers older
                    // versions.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        avatarParams.setMarginStart(ResUtil.dp2Px(12.0F));
                    }

                    this.avatar.setLayoutParams(avatarParams);
                } else if(this.mCommentType != 4 && this.mCommentType != 2 && this.mCommentType != 8) {
                    this.mOriginReport.setVisibility(View.GONE);
                    this.userNameText.setTextSize(12.0F);
                    this.commentContentText.setTextSize(14.0F);
                    avatarParams.leftMargin = ResUtil.dp2Px(20.0F);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        avatarParams.setMarginStart(ResUtil.dp2Px(20.0F));
                    }

                    this.avatar.setLayoutParams(avatarParams);
                } else {
                    this.mOriginReport.setVisibility(View.GONE);
                    this.userNameText.setTextSize(13.0F);
                    this.commentContentText.setTextSize(15.0F);
                    avatarParams.leftMargin = ResUtil.dp2Px(12.0F);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        avatarParams.setMarginStart(ResUtil.dp2Px(12.0F));
                    }

                    this.avatar.setLayoutParams(avatarParams);
                }

                User user = this.mItemComment.getUser();
                if(user != null) {
                    ImageLoader.bindAvatar(this.avatar, user.getAvatarThumb(), this.size, this.size);
                    this.avatar.setVAble(false);
                    // The avatar shows the author badge when the comment's author is the media
                    // author.
                    this.avatar.setAuthor(user.getId() == this.commentViewModel.getMediaAuthorId());
                    String nickName = user.getNickName();
                    this.userNameText.setText(nickName);
                }

                SpannableStringBuilder commentText = this.buildCommentText(this.mItemComment.getText(), this.mItemComment.getCommentCommodityLinks());
                this.commentContentText.setMovementMethod(MentionMovementMethod.getInstance());
                this.commentContentText.setText(commentText);
                // Shift 0 keeps mention starts in place for the main text, since it has no prefix.
                if(this.mItemComment.getAtUserList() != null) {
                    this.commentContentText.setSpanColor(ResUtil.getColor(R.color.ck));
                    this.shiftTextExtras(this.mItemComment.getAtUserList(), 0);
                    this.commentContentText.setTextExtraList(this.mItemComment.getAtUserList());
                }

                this.bindReplies(this.mItemComment);
                // createTime is in seconds; multiplying by 1000 gives the milliseconds TimeUtils
                // expects.
                this.commentTime.setText(TimeUtils.getTimeDescription(this.itemView.getContext(), this.mItemComment.getCreateTime() * 1000L));
                // The animation has to be loaded before bindDigState selects frame ranges and
                // plays it.
                this.thumbUpAnim.setAnimation("thumb_up.json");
                this.bindDigState(this.mItemComment, true);
                this.authorDigLayout.setVisibility(View.VISIBLE);
                this.commentViewModel.getFakeDig().setValue(null);
                // Registered on every bind and removed only in unbind.
                this.commentViewModel.getActDigOrUnDigSuccess().observeForever(this.actDigObserver);
                this.commentViewModel.getDigError().observeForever(this.digErrorObserver);
                // Only the fake stream is bound to the activity's lifecycle; the other two stay
                // subscribed until unbind removes them.
                this.commentViewModel.getFakeDig().observe(this.activity, this.fakeDigObserver);
            }

        } else {
            PatchProxy.accessDispatch(new Object[]{item, Integer.valueOf(position)}, this, changeQuickRedirect, false, 7214, new Class[]{DetailCommentItem.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Opens the profile with the view model's page, request id and log data, then logs an
     * "other_profile" click event whose fields are fixed except the user id and the reply id.
     */
    public void visitProfile(Context context, long userId, String fromType) {
        if(!PatchProxy.isSupport(new Object[]{context, Long.valueOf(userId), fromType}, this, changeQuickRedirect, false, 7221, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE)) {
            UserProfileActivity.startActivity(context, userId, fromType, this.commentViewModel.getEventPage(), this.commentViewModel.getRequestId(), this.commentViewModel.getLogPB());
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("event_type", "click");
            eventMap.put("event_belong", "video");
            eventMap.put("event_page", "comment");
            eventMap.put("event_module", "comment_list");
            eventMap.put("source", "reply");
            eventMap.put("user_id", String.valueOf(userId));
            // The reply id is always this row's comment id, whichever mention or avatar was
            // tapped.
            eventMap.put("reply_id", String.valueOf(this.mItemComment.getId()));
            MobClickCombinerHs.onEventV3("other_profile", eventMap);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, Long.valueOf(userId), fromType}, this, changeQuickRedirect, false, 7221, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE);
        }
    }

    /**
     * The layout is inflated without attaching it to the parent. ButterKnife must bind before the
     * listeners below are set, because commentContentText stays null until then.
     */
    public CommentItemViewHolder(FragmentActivity activity, ViewGroup parent, CommentViewModel commentViewModel, IUserCenter userCenter, CommentMocRecorder mocRecorder) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
        this.commentViewModel = commentViewModel;
        this.userCenter = userCenter;
        this.mocRecorder = mocRecorder;
        ButterKnife.bind(this, this.itemView);
        this.activity = activity;
        // A tap on the row opens the options popup when the setting enables it and the row is not
        // type 1; otherwise it starts a reply.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            // Shows the options popup when enabled by the setting, otherwise starts a reply.
            final void onItemClick(View v) {
                if(!PatchProxy.isSupport(new Object[]{v}, this, this.changeQuickRedirect, false, 7241, new Class[]{View.class}, Void.TYPE)) {
                    if(SettingKeys2.COMMENT_CLICK_SHOW_POPUP.getValue().booleanValue() && CommentItemViewHolder.this.mCommentType != 1) {
                        CommentItemViewHolder.this.showOptionsDialog();
                    } else {
                        CommentItemViewHolder.this.replyComment();
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{v}, this, this.changeQuickRedirect, false, 7241, new Class[]{View.class}, Void.TYPE);
                }
            }

            @Override
            public void onClick(View v) {
                if(!PatchProxy.isSupport(new Object[]{v}, this, this.changeQuickRedirect, false, 7240, new Class[]{View.class}, Void.TYPE)) {
                    this.onItemClick(v);
                } else {
                    PatchProxy.accessDispatch(new Object[]{v}, this, this.changeQuickRedirect, false, 7240, new Class[]{View.class}, Void.TYPE);
                }
            }
        });
        // A long press always tries the options popup, with showOptionsDialog's own checks, and
        // returns true so the press is consumed and no click follows.
        this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                boolean handled = false;
                if(!PatchProxy.isSupport(new Object[]{v}, this, this.changeQuickRedirect, false, 7243, new Class[]{View.class}, Boolean.TYPE)) {
                    CommentItemViewHolder.this.showOptionsDialog();
                    handled = true;
                } else {
                    handled = ((Boolean)PatchProxy.accessDispatch(new Object[]{v}, this, this.changeQuickRedirect, false, 7243, new Class[]{View.class}, Boolean.TYPE)).booleanValue();
                }

                return handled;
            }
        });
        // Mentions in the main comment text open the profile with this row's source, unlike reply
        // mentions, which use "reply".
        this.commentContentText.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view, TextExtraStruct struct) {
                if(!PatchProxy.isSupport(new Object[]{view, struct}, this, this.changeQuickRedirect, false, 7244, new Class[]{View.class, TextExtraStruct.class}, Void.TYPE)) {
                    CommentItemViewHolder.this.visitProfile(CommentItemViewHolder.this.itemView.getContext(), struct.getUserId(), CommentItemViewHolder.this.getSource());
                } else {
                    PatchProxy.accessDispatch(new Object[]{view, struct}, this, this.changeQuickRedirect, false, 7244, new Class[]{View.class, TextExtraStruct.class}, Void.TYPE);
                }

            }
        });
        // The comment text has its own click listener because a clickable TextView would otherwise
        // take the tap away from the row.
        this.commentContentText.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            // Shows the options popup when enabled by the setting, otherwise starts a reply.
            final void onContentClick(View v) {
                if(!PatchProxy.isSupport(new Object[]{v}, this, this.changeQuickRedirect, false, 7246, new Class[]{View.class}, Void.TYPE)) {
                    if(SettingKeys2.COMMENT_CLICK_SHOW_POPUP.getValue().booleanValue() && CommentItemViewHolder.this.mCommentType != 1) {
                        CommentItemViewHolder.this.showOptionsDialog();
                    } else {
                        CommentItemViewHolder.this.replyComment();
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{v}, this, this.changeQuickRedirect, false, 7246, new Class[]{View.class}, Void.TYPE);
                }

            }

            @Override
            public void onClick(View v) {
                if(!PatchProxy.isSupport(new Object[]{v}, this, this.changeQuickRedirect, false, 7245, new Class[]{View.class}, Void.TYPE)) {
                    this.onContentClick(v);
                } else {
                    PatchProxy.accessDispatch(new Object[]{v}, this, this.changeQuickRedirect, false, 7245, new Class[]{View.class}, Void.TYPE);
                }
            }
        });
        // In an RTL app the main comment text is forced to left-to-right, on API 17 and later
        // only.
        if(RtlUtils.isAppRTL(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.commentContentText.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

    }

    /**
     * Wraps the content in a new SpannableString and marks start..end as a MentionClickSpan that
     * carries the user id, the comment id, this row's source and the view model's event page.
     */
    private SpannableString buildMentionSpan(CharSequence content, int start, int end, long userId, long commentId) {
        SpannableString replyTitle;
        if(PatchProxy.isSupport(new Object[]{content, Integer.valueOf(start), Integer.valueOf(end), Long.valueOf(userId), Long.valueOf(commentId)}, this, changeQuickRedirect, false, 7220, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE}, SpannableString.class)) {
            replyTitle = (SpannableString)PatchProxy.accessDispatch(new Object[]{content, Integer.valueOf(start), Integer.valueOf(end), Long.valueOf(userId), Long.valueOf(commentId)}, this, changeQuickRedirect, false, 7220, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE}, SpannableString.class);
        } else {
            replyTitle = new SpannableString(content);
            ForegroundColorSpan builder = new ForegroundColorSpan(ResUtil.getColor(R.color.ck));
            // The span is exclusive at both ends, so text typed at either edge of the range does
            // not join the mention.
            replyTitle.setSpan(new MentionClickSpan(this.itemView.getContext(), userId, commentId, this.getSource(), this.commentViewModel.getEventPage()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return replyTitle;
    }
}
