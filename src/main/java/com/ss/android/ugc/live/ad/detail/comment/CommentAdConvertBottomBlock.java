/*
 * Shows an ad call-to-action bar at the bottom of a video's comment list when the current FeedItem
 * carries a native ad with comment info and comment conversion is allowed. onViewCreated hides the
 * bar, loads the ad fields from the FeedItem, fills the views once, and subscribes to show, hide,
 * input-panel, action-status and dislike streams. Every visibility change goes through
 * setBottomVisibility, which checks for a loaded ad comment, the conversion flag and a minimum
 * comment count, then animates the change. The closed and hiddenByEvent flags record the user's
 * close tap and the latest show or hide event, so an input-panel change does not bring back a bar
 * that should stay hidden. Clicks either open the ad link or the author's profile, or hand off a
 * conversion, and log ad events.
 */
package com.ss.android.ugc.live.ad.detail.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.LifeCycleBlock;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdComment;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter.AdBtnParams;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.widget.AnimationEndAdapter;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

public class CommentAdConvertBottomBlock extends LifeCycleBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131492911)
    VHeadView avatar;
    @BindView(2131494368)
    TextView adNameText;
    @BindView(2131494364)
    TextView adContentText;
    @BindView(2131492916)
    TextView adButton;
    /**
     * Id of the feed item the ad belongs to; set only by loadAdComment and compared with incoming
     * action-status events.
     */
    private long adItemId;
    private DetailFragmentViewModel detailViewModel;
    private SSAd ad;
    private CommentViewModel commentViewModel;
    private SSAdComment adComment;

    /**
     * Copied from the ad in loadAdComment; while false, setBottomVisibility does nothing, so the
     * bar stays hidden.
     */
    private boolean allowCommentConvert;
    /**
     * Set by the close button and never cleared in this class, so it blocks later show events and
     * panel-close reappearance for the block's lifetime.
     */
    private boolean closed;
    /**
     * True after a hide event and false after a show event; lets a panel close keep the bar hidden
     * while a hide is in effect.
     */
    private boolean hiddenByEvent;
    private AdBtnParams actionStatus = new AdBtnParams();

    @OnClick({2131493437})
    public void onCloseClick() {
        // When PatchProxy reports a redirect for method index 5059, the call is forwarded and this
        // body is skipped; the same guard opens the other methods here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5059, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5059, new Class[0], Void.TYPE);
            return;
        }
        // Recorded before hiding so that shouldShowAd and onPanelStatusChanged keep the bar hidden
        // afterwards.
        closed = true;
        setBottomVisibility(View.GONE);
    }

    /**
     * Returns the ad's comment info only for a FeedItem of type 3 whose media has native ad info,
     * otherwise null; as a side effect it fills adItemId, ad and allowCommentConvert, so a
     * non-null result means ad is set.
     */
    private SSAdComment loadAdComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5058, new Class[0], SSAdComment.class)) {
            return (SSAdComment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5058, new Class[0], SSAdComment.class);
        }
        SSAdComment ssAdComment = null;
        FeedItem item = getData(FeedItem.class);
        if (item == null || item.item == null) {
            return null;
        }
        // The cast to Media assumes that an item of type 3 holds a Media.
        if (item.type == 3 && ((Media) item.item).getNativeAdInfo() != null) {
            this.adItemId = item.item.getId();
            this.ad = ((Media) item.item).getNativeAdInfo();
            if (this.ad != null) {
                this.allowCommentConvert = this.ad.isAllowCommentConvert();
                ssAdComment = this.ad.getCommentInfo();
            }
        }
        return ssAdComment;
    }

    private void openAdLink() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5062, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5062, new Class[0], Void.TYPE);
        } else if (TextUtils.equals("app", this.ad.getType())) {
            AdActionTracker.handleWebAppItem(mContext, this.ad, 12, "");
        } else {
            AdActionTracker.handleWebItem(mContext, this.ad, 12, "");
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5055, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5055, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        // Views must be bound before bindAdViews writes to them.
        ButterKnife.bind(this, this.mView);
        // Starts hidden; only setBottomVisibility makes the view visible again.
        this.mView.setVisibility(View.GONE);
        this.commentViewModel = getViewModel(CommentViewModel.class);
        this.detailViewModel = getViewModel(DetailFragmentViewModel.class);
        // Without comment info the views stay unfilled, and setBottomVisibility ignores every
        // request because adComment is null.
        this.adComment = loadAdComment();
        if (this.adComment != null) {
            bindAdViews();
        }
        // Each stream subscription is handed to register together with its own error handler; the
        // show stream passes through a filter before its consumer runs.
        register(getObservableNotNull("event_update_action_status", Pair.class).subscribe(new CommentActionHandler(this), ActionErrorHandlers.ERROR_HANDLER));
        register(getObservable("AD_CONVERT_BOTTOM_SHOW", Long.class).filter(new ShowConditionFilter(this)).subscribe(new ShowAdConsumer(this), ShowErrorHandler.ERROR_HANDLER));
        register(getObservable("AD_CONVERT_BOTTOM_HIDE", Long.class).subscribe(new HideAdConsumer(this), HideErrorHandler.ERROR_HANDLER));
        register(getObservable("CHANGE_INPUT_PANEL_STATUS", Boolean.class).subscribe(new PanelStatusConsumer(this), PanelStatusErrorHandler.ERROR_HANDLER));
        // Dislike events come from the shared ad-dislike subject for the value 12, the same value
        // this block uses elsewhere.
        register(Graph.combinationGraph().provideIAdDislikeSubject().adDislikeSubject(12).subscribe(new DislikeConsumer(this), DislikeErrorHandlers.ERROR_HANDLER));
    }

    /**
     * Called only when adComment is non-null, which also means ad is set, so neither is
     * null-checked here.
     */
    private void bindAdViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5057, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5057, new Class[0], Void.TYPE);
            return;
        }
        // Avatar source order: the comment's own avatar if it has URLs, else the ad author's image
        // if it has URLs, else a bundled drawable.
        if (this.adComment.getAvatar() == null || com.bytedance.common.utility.Lists.isEmpty(this.adComment.getAvatar().getUrls())) {
            if (this.ad.getAdAuthor() == null || this.ad.getAdAuthor().getImageModel() == null || com.bytedance.common.utility.Lists.isEmpty(this.ad.getAdAuthor().getImageModel().getUrls())) {
                this.avatar.setImageResource(R.drawable.ub);
            } else {
                ImageLoader.bindImage(this.avatar, this.ad.getAdAuthor().getImageModel());
            }
        } else {
            ImageLoader.bindImage(this.avatar, this.adComment.getAvatar());
        }
        // The first non-empty of comment source, app name and nickname wins, then a string
        // resource; for example, an empty source with an app name set shows the app name.
        if (!TextUtils.isEmpty(this.adComment.getSource())) {
            this.adNameText.setText(this.adComment.getSource());
        } else if (!TextUtils.isEmpty(this.ad.getAppName())) {
            this.adNameText.setText(this.ad.getAppName());
        } else if (!TextUtils.isEmpty(this.ad.getNickName())) {
            this.adNameText.setText(this.ad.getNickName());
        } else {
            this.adNameText.setText(R.string.ti);
        }
        this.adContentText.setText(TextUtils.isEmpty(this.adComment.getTitle()) ? "" : this.adComment.getTitle());
        // An empty button text falls back to a string resource, while an empty title just becomes
        // an empty string.
        this.adButton.setText(TextUtils.isEmpty(this.adComment.getButtonText()) ? ResUtil.getString(R.string.ta) : this.adComment.getButtonText());
    }

    /**
     * Clears hiddenByEvent even when setBottomVisibility declines to show, so a later panel close
     * may try again.
     */
    final void onShowEvent(Long event) throws Exception {
        setBottomVisibility(View.VISIBLE);
        this.hiddenByEvent = false;
    }

    /**
     * Every show event is rejected once the user has closed the bar.
     */
    final boolean shouldShowAd(Long event) throws Exception {
        return !this.closed;
    }

    /**
     * Remembered so that closing the input panel does not undo the hide.
     */
    final void onHideEvent(Long event) throws Exception {
        setBottomVisibility(View.GONE);
        this.hiddenByEvent = true;
    }

    /**
     * true means the input panel is open, and then the bar is always hidden. When the panel
     * closes, the bar reappears only if no hide event is pending and the user has not closed it.
     */
    final void onPanelStatusChanged(Boolean event) throws Exception {
        // For example, a panel-close event (false) arriving after a hide event still yields GONE.
        int visibility;
        if (event.booleanValue() || this.hiddenByEvent || this.closed) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        setBottomVisibility(visibility);
    }

    /**
     * Applies a visibility only when comment info exists, conversion is allowed and the requested
     * value differs from the view's current one, so repeated requests for the same state are
     * ignored.
     */
    private void setBottomVisibility(final int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 5056, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 5056, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.adComment != null && this.allowCommentConvert && this.mView.getVisibility() != visibility) {
            // Only show once the comment list has reached the configured minimum size
            if (visibility != View.VISIBLE || this.commentViewModel == null || this.commentViewModel.getCommentItemCount() == null || this.commentViewModel.getCommentItemCount().getValue().intValue() >= SettingKeys2.COMMENT_MIN_COUNT_SHOW_CONVERT.getValue().intValue()) {
                // The animation resource is chosen by direction: one for showing, another for
                // hiding.
                Animation animation = AnimationUtils.loadAnimation(this.mContext, visibility == View.VISIBLE ? R.anim.az : R.anim.b5);
                animation.setAnimationListener(new AnimationEndAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 5072, new Class[]{Animation.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 5072, new Class[]{Animation.class}, Void.TYPE);
                            return;
                        }
                        super.onAnimationEnd(animation);
                        // The show is logged only after the enter animation completes, not when it
                        // starts.
                        if (visibility == View.VISIBLE) {
                            CommentAdConvertBottomBlock.this.mocAdEvent("comment_end_show", false);
                        }
                        // For a hide, the view stays visible until the exit animation ends and
                        // only then becomes GONE.
                        CommentAdConvertBottomBlock.this.mView.setVisibility(visibility);
                    }
                });
                this.mView.startAnimation(animation);
                // A show makes the view visible at once, otherwise the enter animation would run
                // on a hidden view.
                if (visibility == View.VISIBLE) {
                    this.mView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Takes a pair of feed item id and button params and is ignored unless ad is loaded and the id
     * equals adItemId; for example, (42, params) changes the button only when adItemId is 42.
     */
    private void updateActionStatus(Pair<Long, AdBtnParams> status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, 5064, new Class[]{Pair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, 5064, new Class[]{Pair.class}, Void.TYPE);
        } else if (status != null && this.ad != null && status.first.longValue() == this.adItemId && status.second != null) {
            // The ad is re-read from the current FeedItem, and only app ads get the new button
            // text.
            SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));
            if (ad != null && ad.isAppAd()) {
                this.adButton.setText(status.second.content);
            }
        }
    }

    @OnClick({2131492911, 2131494368, 2131494364, 2131492916})
    public void onAdClick(View v) {
        boolean avatarAndTitleClick = false;
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5060, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5060, new Class[]{View.class}, Void.TYPE);
        } else {
            getString("request_id");
            // R.id.la is the view bound to adButton; its click publishes action_convert_click with
            // the item id and a map tagged comment_end_ad at position 12, and skips the link
            // opening and logging below.
            if (v.getId() == R.id.la) {
                Map<String, String> item = new HashMap();
                item.put("tag", "comment_end_ad");
                item.put("control", "comment_ad");
                item.put("position", String.valueOf(12));
                putData("action_convert_click", new Pair(Long.valueOf(this.adItemId), item));
                return;
            }
            FeedItem feedItem = getData(FeedItem.class);
            // R.id.l9 and R.id.lb are the views bound to avatar and adNameText.
            if (v.getId() == R.id.l9 || v.getId() == R.id.lb) {
                avatarAndTitleClick = true;
            }
            // For a real native ad with a known author, avatar and name clicks open the author's
            // profile instead of the ad link and log click_source without the extra click event.
            if (avatarAndTitleClick && FeedAdConverter.isRealNativeAd(feedItem)
                    && feedItem != null && feedItem.item != null && feedItem.item.author() != null) {
                openAuthorProfile(getContext(), feedItem.item.author().getId(), "comment_list");
                mocAdEvent("click_source", false);
                return;
            }
            // Remaining clicks open the ad link first; avatar and name clicks then log
            // click_source, and R.id.lc, bound to adContentText, logs click_title, each followed
            // by a click event.
            openAdLink();
            switch (v.getId()) {
                case R.id.l9:
                case R.id.lb:
                    mocAdEvent("click_source", true);
                    return;
                case R.id.lc:
                    mocAdEvent("click_title", true);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Dislikes the ad only when the event's id matches the current feed item's id, passing the
     * ad's log extra for the value 12.
     */
    private void handleDislike(AdDislikeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 5065, new Class[]{AdDislikeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 5065, new Class[]{AdDislikeEvent.class}, Void.TYPE);
        } else if (event != null && this.detailViewModel != null) {
            FeedItem item = getData(FeedItem.class);
            SSAd ad = FeedAdConverter.fromFeed(item);
            if (ad != null && item.item != null && event.getId() == item.item.getId()) {
                this.detailViewModel.dislikeAd(getContext(), ad.getId(), event.getType(), null, ad.getLogExtraByShowPosition(12));
            }
        }
    }

    /**
     * Logs eventTag under comment_end_ad with the ad id and common params built for 12, then a
     * second click event when click is true; ad is read unchecked, and the bar whose clicks and
     * animation call this can only become visible after ad is loaded.
     */
    public void mocAdEvent(String eventTag, boolean click) {
        if (PatchProxy.isSupport(new Object[]{eventTag, new Byte(click ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5063, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventTag, new Byte(click ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5063, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        AdEventLogger.onEvent(this.mContext, "comment_end_ad", eventTag, this.ad.getId(), 0L, this.ad.buildEventCommonParams(12));
        if (click) {
            AdEventLogger.onEvent(this.mContext, "comment_end_ad", "click", this.ad.getId(), 0L, this.ad.buildEventCommonParams(12));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5054, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5054, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        super.onCreateView(inflater, container);
        // Inflates the bar layout without attaching it to container.
        return inflater.inflate(R.layout.b5, container, false);
    }

    private void openAuthorProfile(Context context, long authorId, String extra) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(authorId), extra}, this, changeQuickRedirect, false, 5061, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(authorId), extra}, this, changeQuickRedirect, false, 5061, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        // A missing comment view model means empty strings for the event page, request id and
        // getLogPB value.
        UserProfileActivity.startActivity(context, authorId, extra, this.commentViewModel != null ? this.commentViewModel.getEventPage() : "", this.commentViewModel != null ? this.commentViewModel.getRequestId() : "", this.commentViewModel != null ? this.commentViewModel.getLogPB() : "");
        // Logs an other_profile event with fixed comment-list params; reply_id is always "0" here
        // and user_id is the author id.
        Map<String, String> params = new HashMap();
        params.put("event_type", "click");
        params.put("event_belong", "video");
        params.put("event_page", "comment");
        params.put("event_module", "comment_list");
        params.put("source", "reply");
        params.put("user_id", String.valueOf(authorId));
        params.put("reply_id", "0");
        MobClickCombinerHs.onEventV3("other_profile", params);
    }

    /**
     * Forwards an action-status pair to updateActionStatus without checking its element types.
     */
    final void onActionStatusEvent(Pair item) {
        updateActionStatus(item);
    }

    /**
     * Forwards a dislike event to handleDislike.
     */
    final void onDislikeEvent(AdDislikeEvent adDislikeEvent) {
        handleDislike(adDislikeEvent);
    }
}
