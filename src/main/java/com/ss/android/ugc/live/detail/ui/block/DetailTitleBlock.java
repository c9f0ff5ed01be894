/*
 * Runs the top bar of a video detail page. One control leaves the screen. The other opens a share
 * sheet whose actions log events, copy a link, save the video, report it or dislike it.
 * onViewCreated must run first: it binds the views, fetches both view models and registers every
 * observer the other methods rely on. Dislike requests go out through DetailFragmentViewModel, and
 * their results come back to delete the current item from the feed caches. Several methods first
 * offer the call to PatchProxy and return early when it dispatches the call.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.ShareableMedia;
import com.ss.android.ugc.core.share.IShareDialogHelper;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.utils.ClipPrimaryUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.StatusBarUtil;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.model.DetailAction;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.core.commerce.DislikeEvent;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.livelite.R;

public class DetailTitleBlock extends ViewModelBlock {

    /**
     * Checked by the PatchProxy.isSupport guards; while it does not route a call, each guarded
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    IUserCenter userCenter;
    IShareDialogHelper shareDialogHelper;
    IVideoActionMocService videoActionService;
    IAppUpgradeGuidance appUpgradeGuidance;
    /**
     * Despite the name, this is the cache helper that deleteCurrentItem removes disliked items
     * from.
     */
    FeedCacheHelper feedController;

    @BindView(2131493110) View backView;
    @BindView(2131493891) View reportView;

    private ShareToCopyLinkViewModel copyLinkViewModel;
    private DetailFragmentViewModel detailViewModel;
    /**
     * Read once in onViewCreated from the "extra_key_support_dislike" flag; the share sheet offers
     * DISLIKE only when it is true.
     */
    private boolean supportDislike;

    /**
     * Returns 0 when the block has no FeedItem or the FeedItem has no inner item, so id checks
     * against it fail for real ids.
     */
    private long getCurrentItemId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8243, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8243, new Class[0], Long.TYPE)).longValue();
        }

        FeedItem item = getData(FeedItem.class);
        return (item == null || item.item == null ? 0 : item.item.getId());
    }

    /**
     * Bound to backView, which onViewCreated hides, so in practice this runs through
     * onVisibleCloseHint.
     */
    @OnClick({2131493110})
    public void onCloseClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8244, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8244, new Class[0], Void.TYPE);
            return;
        }

        // The activity can be null once the block is detached; the click is then ignored.
        if(getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void bindTopEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8242, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8242, new Class[0], Void.TYPE);
            return;
        }

        // The view model is scoped to the activity, so every detail page's block sees the same top
        // events; each block filters them by item id in onVisibleShareHint and onVisibleCloseHint.
        DetailBottomCommentEventViewModel event = ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class);
        event
                .getTopMoreEvent()
                .observe(getFragment(), itemId -> onVisibleShareHint(itemId));

        event
                .getTopBackEvent()
                .observe(getFragment(), itemId -> onVisibleCloseHint(itemId));
    }

    private void deleteCurrentItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8247, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8247, new Class[0], Void.TYPE);
            return;
        }

        // The block's own key and the list's raw key can be different objects.
        FeedDataKey feedDataKey = getData(FeedDataKey.class);
        FeedDataKey key = getViewModelActivity(DetailListViewModel.class).rawFeedDataKey();
        feedController.deleteItem(key, getData(Media.class).getMixId());
        // This is a reference comparison: when the two keys are distinct objects, the item is also
        // deleted under the block's own key, so it leaves both cached lists.
        if (key != feedDataKey) {
            feedController.deleteItem(feedDataKey, getData(Media.class).getMixId());
        }
        ToastUtils2.displayToast(mContext, R.string.ds);
    }

    /**
     * Bound to reportView, which onViewCreated hides; it is also reached through
     * onVisibleShareHint.
     */
    @OnClick({2131493891})
    public void onShareClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8245, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8245, new Class[0], Void.TYPE);
            return;
        }

        // Nothing is built or logged when the network is down; the user only sees a toast.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils2.displayToast(getActivity(), R.string.in);
            return;
        }

        IUserCenter userCenter = this.userCenter;
        Media media = getData(Media.class);
        // The author is needed below to compare with the current user, so a media without an
        // author opens no sheet.
        if (media == null || media.getAuthor() == null || userCenter == null || shareDialogHelper == null) {
            return;
        }

        // Notifies the view model of the share before the sheet appears.
        detailViewModel.share(this);
        // COPY_LINK and SAVE are always added. DISLIKE needs supportDislike, and both DISLIKE and
        // REPORT need a viewer who is not the author. For example, with current user id 5 and
        // author id 5, only COPY_LINK and SAVE appear.
        shareDialogHelper.build(getActivity(), new ShareableMedia(media, "item")).setRequestId(getData(FeedItem.class).resId).setSource(getString("source")).setEnterFrom(getString("enter_from"))
                .setShareDialogEventListener(item -> onShareItemSelected(item))
                .addIf(supportDislike && userCenter.currentUserId() != media.getAuthor().getId(), ShareAction.DISLIKE, () -> trackDislike(media))
                .addAction(ShareAction.COPY_LINK, () -> queryShareLink(media))
                .addAction(ShareAction.SAVE, () -> saveVideo(media))
                .addIf(userCenter.currentUserId() != media.getAuthor().getId(), ShareAction.REPORT, () -> reportMedia(media))
                .show();
    }

    /**
     * Events arrive on the ad-dislike subject subscribed in onViewCreated; only an event whose id
     * equals the current media's id goes on to dislikeAdMedia.
     */
    private void onAdDislikeEvent(AdDislikeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 8248, new Class[]{AdDislikeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 8248, new Class[]{AdDislikeEvent.class}, Void.TYPE);
            return;
        }

        Media media = getData(Media.class);
        if (event == null || media == null || event.getId() != media.getId()) {
            return;
        }

        dislikeAdMedia(media);
    }

    private void dislikeAdMedia(Media media) {
        if (PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 8249, new Class[]{Media.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 8249, new Class[]{Media.class}, Void.TYPE);
            return;
        }

        // Media that do not allow dislike are ignored before any request is made.
        if (media == null || !media.isAllowDislike()) {
            return;
        }

        // A native ad is sent with type 4 and a promotion ad with type 5, each with its own ad
        // info. Media that is neither sends nothing.
        if (media.isNativeAd()) {
            SSAd ad = media.getNativeAdInfo();
            detailViewModel.dislikeAd(getContext(), ad.getId(), 4, "", ad.buildEventCommonParams(6).toString());
        } else if (media.isPromotionMediaAd()) {
            SSAd ad = media.getAdPackInfo();
            detailViewModel.dislikeAd(getContext(), ad.getId(), 5, "", ad.buildEventCommonParams(6).toString());
        }
    }

    final void onAdDislike(AdDislikeEvent event) {
        onAdDislikeEvent(event);
    }

    /**
     * Types 4 and 5 are the ones dislikeAdMedia passes. For example, a native ad's result of type
     * 4 deletes the item, while a result of any other type is ignored here.
     */
    final void onAdDislikeResult(DislikeEvent event) {
        if (event != null && (event.getType() == 4 || event.getType() == 5) && getData(Media.class) != null) {
            deleteCurrentItem();
        }
    }

    /**
     * Copies the bury state from the view model's result onto the shown media and shows the toast
     * the action carries.
     */
    final void onDetailAction(DetailAction action) {
        final Media media = getData(Media.class);
        if (action != null && media != null) {
            media.setUserBury(action.getUserBury());
            ToastUtils2.displayToast(getContext(), action.getUserBuryToast());
        }
    }

    /**
     * Any non-null result removes the item, regardless of its type. A block left on the view model
     * by a view made before the page had its video (its observer stays) has none to remove: it
     * leaves the result to the page's current block instead of failing before that block hears it.
     */
    final void onDislikeResult(DislikeEvent event) {
        if (event != null && getData(Media.class) != null) {
            deleteCurrentItem();
        }
    }

    final void onShareItemSelected(IShareItem item) throws Exception {
        // COPY_LINK is compared by identity and is logged even though it may not report canShare.
        if (item.canShare() || item == ShareAction.COPY_LINK) {
            trackShareEvent(item);
        }
    }

    /**
     * The link does not come back from this call. It arrives through copyLinkViewModel's link
     * command, which onViewCreated routes to copyToClipboard.
     */
    final void queryShareLink(Media media) throws Exception {
        copyLinkViewModel.queryLinkCommand(ResUtil.getString(R.string.i7, media.author().getNickName(), "%s"), new ShareableMedia(media, "item"));
    }

    final void copyToClipboard(String link) {
        // Any exception from the clipboard call is swallowed, so a failed copy shows no toast.
        try {
            ClipPrimaryUtil.setPrimaryText(link);
            ToastUtils2.displayToast(getActivity(),R.string.b4);
        } catch (Exception e) {
        }
    }

    final void reportMedia(Media media) throws Exception {
        // enter_from and source are fixed for the report page, while this page's own enter_from
        // moves to superior_page_from.
        Bundle bundle = new Bundle();
        bundle.putString("enter_from", "video_detail");
        bundle.putString("source", "top_tab");
        bundle.putString("log_pb", getString("log_pb"));
        bundle.putString("request_id", getString("request_id"));
        bundle.putString("superior_page_from", getString("enter_from"));
        ReportActivity.reportVideo(getActivity(), media.getId(), media.author().getId(), bundle, getBoolean("is_auto_play"));
    }

    final void saveVideo(Media media) throws Exception {
        // Logs the save as a share event in both V3 and V1 formats before the save starts, so a
        // save that later fails is still counted.
        V3Utils
                .newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION
                        , "video_detail")
                .putModule("share")
                .put("platform", "download_video")
                .putEnterFrom(getString("enter_from"))
                .putSource(getString("source"))
                .put("position", "top_tab")
                .putif(media.getAuthor() != null, (submitter) -> submitter.putUserId(media.getAuthor().getId()))
                .putRequestId(getString("request_id"))
                .putLogPB(getString("log_pb"))
                .putVideoId(media.getId())
                .putif(media.getMusic() != null, (submitter) -> {
                    submitter.put("music", media.getMusic().getMusicName());
                    submitter.put("music_id", media.getMusic().getId());
                })
                .putif(media.getHashTag() != null, (submitter) -> {
                    submitter.put("hashtag_content", media.getHashTag().getTitle());
                    submitter.put("hashtag_id", media.getHashTag().getId());
                })
                .compatibleWithV1()
                .put("is_auto", getBoolean("is_auto_play") ? "1" : "0")
                .submit("video_share");
        V1Utils
                .newEvent("share_video", "download_video", media.getId())
                .put("position", "top_tab")
                .source(getString("source"))
                .requestId(getString("request_id"))
                .logPB(getString("log_pb"))
                .put("is_auto", getBoolean("is_auto_play") ? "1" : "0")
                .submit();
        // The callback's result string is passed to showMessage, which shows the same toast
        // whatever it holds.
        Graph.combinationGraph().provideISaveVideo().save(getActivity(), media, false, null, result -> showMessage(result), null);
    }

    final void showMessage(String result) {
        ToastUtils2.displayToast(mContext, R.string.oq);
    }

    /**
     * Runs only when the page sets FRAGMENT_USE_VISIBLE_HINT and the event's id equals the current
     * item's id. A null id or a page without an item (id 0) never matches a real id.
     */
    final void onVisibleShareHint(Long mediaId) {
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")
                && mediaId != null
                && mediaId == getCurrentItemId()) {
            onShareClick();
        }
    }

    final void onVisibleCloseHint(Long mediaId) {
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")
                && mediaId != null
                && mediaId == getCurrentItemId()) {
            onCloseClick();
        }
    }

    /**
     * Logs first, then asks the view model to dislike. The result comes back through
     * getDislikeResult to onDislikeResult, which deletes the item.
     */
    final void trackDislike(Media media) throws Exception {
        V3Utils
                .newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT
                        , "video_detail")
                .putModule("share")
                .putEnterFrom(getString("enter_from"))
                .putSource(getString("source"))
                .putVideoId(media.getId())
                .putif(media.getAuthor() != null, (submitter) -> {
                    submitter.putUserId(media.getAuthor().getId());
                })
                .compatibleWithV1()
                .putRequestId(getString("request_id"))
                .putLogPB("")
                .put("is_auto", getBoolean("is_auto_play") ? "1" : "0")
                .submit("video_dislike");
        V1Utils
                .newEvent("dislike_video", "video_play", media.getId())
                .requestId(getString("request_id"))
                .put("is_auto", getBoolean("is_auto_play") ? "1" : "0")
                .submit();
        detailViewModel.dislikeMedia(this);
    }

    private void trackShareEvent(IShareItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 8246, new Class[]{IShareItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 8246, new Class[]{IShareItem.class}, Void.TYPE);
            return;
        }

        // Media may be null here, so every field read is guarded and the video id falls back to
        // -1.
        Media media = getData(Media.class);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_interact"
                , "video_detail")
                .putEnterFrom(getString("enter_from"))
                .putSource(getString("source"))
                .put("platform", item.getDotName())
                .putModule("share")
                .put("position", "top_tab")
                .putif(media != null && media.getAuthor() != null, (submitter) -> {
                    submitter.putUserId(media.getAuthor().getId());
                })
                .put("request_id", getString("request_id"))
                .putLogPB(getString("log_pb"))
                .put("video_id", media == null ? -1L : media.getId())
                .putif(media != null && media.getMusic() != null, (submitter) -> {
                    submitter.put("music", media.getMusic().getMusicName());
                    submitter.put("music_id", media.getMusic().getId());
                })
                .putif(media != null && media.getHashTag() != null, (submitter) -> {
                    submitter.put("hashtag_content", media.getHashTag().getTitle());
                    submitter.put("hashtag_id", media.getHashTag().getId());
                })
                .put("video_type", "")
                .put("is_auto", getBoolean("is_auto_play") ? "1" : "0")
                .submit("video_share");
        // Unlike the V3 event, the V1 source comes from the "v1_source" argument.
        V1Utils.newEvent("share_video", item.getDotName(), media != null ? media.getId() : -1L)
                .put("position", "top_tab")
                .requestId(getString("request_id"))
                .logPB(getString("log_pb"))
                .source(getString("v1_source"))
                .put("is_auto", getBoolean("is_auto_play") ? "1" : "0")
                .submit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 8240, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 8240, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }

        // Not attached to the container here; the block framework places the returned view.
        return inflater.inflate(R.layout.dh, container, false);
    }

    @Override
    public void onViewCreated() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8241, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8241, new Class[0], Void.TYPE);
            return;
        }

        // Must run before backView or reportView is touched below, because they stay null until
        // bound.
        ButterKnife.bind(this, mView);
        // On KitKat and later, unless "is_one_draw" is set, the placeholder view is sized to the
        // status bar's height so the bar's content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !this.getBoolean("is_one_draw")) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
            View statusViewReplace = getView().findViewById(R.id.n9);
            ViewGroup.LayoutParams layoutParams = statusViewReplace.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusViewReplace.setLayoutParams(layoutParams);
        }
        detailViewModel = getViewModel(DetailFragmentViewModel.class);

        copyLinkViewModel = getViewModel(ShareToCopyLinkViewModel.class);
        copyLinkViewModel.getLinkCommand().observe(getLifeCyclerOwner(), url -> copyToClipboard(url));
        // Must be set before the share sheet is first built, since onShareClick reads it.
        supportDislike = this.getBoolean("extra_key_support_dislike");

        // These observers are tied to this block's lifecycle owner, so they are removed when it
        // is destroyed.
        detailViewModel.getDislikeResult().observe(getLifeCyclerOwner(), event -> onDislikeResult(event));
        detailViewModel.getAdDislikeResult().observe(getLifeCyclerOwner(), event -> onAdDislikeResult(event));

        detailViewModel.getBuryResult().observe(getLifeCyclerOwner(), action -> onDetailAction(action));

        // The error handler is empty, so an error on the subject is dropped without reaching this
        // block.
        register(Graph.combinationGraph().provideIAdDislikeSubject()
                .adDislikeSubject(6)
                .subscribe(event -> onAdDislike(event), throwable -> {
                }));
        // Both controls are hidden, leaving the top events bound next as the way to trigger close
        // and share.
        backView.setVisibility(View.GONE);
        reportView.setVisibility(View.GONE);
        bindTopEvents();
    }
}
