/*
 * Runs the title bar of an ad detail page. After the view is created, onViewCreated binds the
 * views and hides several of them. It subscribes to the current FeedItem, to ad-dislike events for
 * this block's "ad_position", and to the view model's dislike result. It also observes back and
 * more events from a DetailBottomCommentEventViewModel scoped to the activity. The report button
 * opens a share dialog with dislike, report and ad-cooperation actions, and the
 * "REPORT_DIALOG_STATUS" data flag is true while that dialog is shown. A dislike event for the
 * displayed ad is sent to VideoAdFragmentViewModel with its reason ids joined by commas, and a
 * finished dislike removes the item from the feed cache.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdDislikeReason;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.share.IShareDialogHelper;
import com.ss.android.ugc.core.utils.StatusBarUtil;
import com.ss.android.ugc.live.ad.detail.vm.VideoAdFragmentViewModel;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.core.commerce.DislikeEvent;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.livelite.R;

import java.util.Set;

public class AdTitleBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493066)
    CheckedTextView mBuryView;
    @BindView(2131493331)
    View mFireIconView;
    @BindView(2131494154)
    TextView mTipsTextView;
    @BindView(2131493891)
    View mReportView;
    @BindView(2131493597)
    View mMusicInfoView;
    @BindView(2131493110)
    ImageView mCloseView;
    /**
     * onReportClick shows no dialog while this helper is null.
     */
    IShareDialogHelper shareDialogHelper;
    /**
     * Set in onViewCreated; handleAdDislike does nothing while it is still null.
     */
    private VideoAdFragmentViewModel adViewModel;
    FeedCacheHelper feedListPresenter;
    IUserCenter userCenter;

    /**
     * Also called by onDeletedItemId. It does nothing when the block has no activity.
     */
    @OnClick({2131493110})
    public void onCloseClick() {
        // As in every method here guarded this way, a PatchProxy redirect replaces the whole body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5320, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5320, new Class[0], Void.TYPE);
        } else {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }

        }
    }

    /**
     * Offline, it only shows a toast. Online, it builds the dialog only when the current FeedItem
     * converts to an ad and a dialog helper exists.
     */
    @OnClick({2131493891})
    public void onReportClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5321, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5321, new Class[0], Void.TYPE);
        } else {
            if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
                ToastUtils2.displayToast(this.getActivity(), R.string.in);
            } else {
                final SSAd ssAd = FeedAdConverter.fromFeed(this.getData(FeedItem.class));
                if (ssAd != null && this.shareDialogHelper != null) {
                    // Set before the dialog is built; it is reset to false only through the
                    // dismiss listener that calls onReportDialogDismiss.
                    this.putData("REPORT_DIALOG_STATUS", true);
                    // The dislike action is added only when the ad allows dislike, and ad
                    // cooperation only when AppConstants.IS_I18N is false; report is always added.
                    this.shareDialogHelper.build(this.getActivity(), null).setRequestId(this.getString("request_id")).setDisMissListener(new ReportDismissListener(this)).setSource(this.getString("source")).setEnterFrom(this.getString("enter_from")).addIf(ssAd.isAllowDislike(), ShareAction.DISLIKE, new DislikeAction(this)).addAction(ShareAction.REPORT, new ReportAction(this, ssAd)).addIf(!AppConstants.IS_I18N, ShareAction.AD_COOPERATION, new AdCooperationAction(this, ssAd)).showOnlyAction();
                    // Tracked each time the dialog opens, whatever action the user then picks or
                    // none.
                    AdActionTracker.mobAdCooperation(this.getContext(), "page_ad", ssAd, "otherclick", "page_tool");
                }
            }

        }
    }

    /**
     * The dialog argument is not used; only the data flag changes.
     */
    final void onReportDialogDismiss(DialogInterface dialog) {
        this.putData("REPORT_DIALOG_STATUS", false);
    }

    final void openAdCooperation(SSAd ad) throws Exception {
        AdActionTracker.gotoAdCooperation(this.getContext(), ad);
    }

    final void reportAd(SSAd ad) throws Exception {
        ReportActivity.startAdReportActivity(this.getContext(), ad.getId(), 0L, "creative", ad.getLogExtraByShowPosition(6));
    }

    /**
     * Passes this block itself to the view model, unlike handleAdDislike, which passes the ad id,
     * reasons and log extra.
     */
    final void dislikeCurrentAd() throws Exception {
        this.adViewModel.dislikeAd(this);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5319, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5319, new Class[0], Void.TYPE);
        } else {
            super.onViewCreated();
            // Must run before the field accesses below: it fills the @BindView fields from mView
            // through AdTitleBlock_ViewBinding and wires the @OnClick handlers.
            ButterKnife.bind(this, this.mView);
            this.adViewModel = this.getViewModel(VideoAdFragmentViewModel.class);
            // The bury, fire-icon and music views are hidden for every ad and are never shown
            // again in this class.
            this.mBuryView.setVisibility(View.GONE);
            this.mFireIconView.setVisibility(View.GONE);
            this.mMusicInfoView.setVisibility(View.GONE);
            // Each FeedItem emission goes to FeedItemObserver; errors go to FeedItemErrorHandler
            // instead of RxJava's default error path.
            this.register(this.getObservable(FeedItem.class).subscribe(new FeedItemObserver(this), FeedItemErrorHandler.INSTANCE));
            this.adViewModel.getDislikeResult().observe(this.getLifeCyclerOwner(), new DislikeResultObserver(this));
            // The dislike subject is looked up by this block's "ad_position" integer.
            this.register(Graph.combinationGraph().provideIAdDislikeSubject().adDislikeSubject(this.getInt("ad_position")).subscribe(new AdDislikeEventObserver(this), AdDislikeErrorHandler.INSTANCE));
            // Scoped to the activity, so any code that gets this view model from the same activity
            // shares its back and more events; getActivity must be non-null here.
            DetailBottomCommentEventViewModel detailBottomCommentEventViewModel = ViewModelProviders.of(this.getActivity()).get(DetailBottomCommentEventViewModel.class);
            detailBottomCommentEventViewModel.getTopBackEvent().observe(this.getLifeCyclerOwner(), new BackEventObserver(this));
            detailBottomCommentEventViewModel.getTopMoreEvent().observe(this.getLifeCyclerOwner(), new MoreEventObserver(this));
            // Report starts hidden; onFeedItemChanged shows it again for an ad unless
            // "hide_report" is set.
            this.mCloseView.setVisibility(View.GONE);
            this.mReportView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated view is returned unattached to container.
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5318, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5318, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.di, container, false);
    }

    /**
     * Empty hook, run last in onFeedItemChanged and only when the item is an ad.
     */
    public void onPostInitView() {
    }

    final void onAdDislikeEvent(AdDislikeEvent event) {
        this.handleAdDislike(event);
    }

    /**
     * A null event is ignored. Otherwise it deletes the item under the current FeedDataKey, using
     * the item's mix id as scene, or "" when the FeedItem or its item is missing, and then shows a
     * toast.
     */
    final void onDislikeDone(DislikeEvent event) {
        if (event != null) {
            Item item = this.getData(FeedItem.class) == null ? null : this.getData(FeedItem.class).item;
            String scene = item == null ? "" : item.getMixId();
            this.feedListPresenter.deleteItem(this.getData(FeedDataKey.class), scene);
            ToastUtils2.displayToast(this.getActivity(), R.string.zr);
        }
    }

    /**
     * Closes the page only when the deleted id equals the displayed item's id; a null id or a
     * missing item is ignored.
     */
    final void onDeletedItemId(Long itemId) {
        if (itemId != null) {
            FeedItem feedItem = this.getData(FeedItem.class);
            if (feedItem != null && feedItem.item != null && feedItem.item.getId() == itemId) {
                this.onCloseClick();
            }

        }
    }

    private void handleAdDislike(AdDislikeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 5323, new Class[]{AdDislikeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 5323, new Class[]{AdDislikeEvent.class}, Void.TYPE);
        } else {
            SSAd ad = FeedAdConverter.fromFeed(this.getData(FeedItem.class));
            // Ignored silently unless the event, the current ad and the view model all exist and
            // the event's id matches the displayed ad.
            if (event != null && ad != null && event.getId() == ad.getId() && this.adViewModel != null) {
                this.adViewModel.dislikeAd(this.getContext(), event.getId(), this.joinDislikeReasons(event.getReasons()), event.getLogExtra());
            }

        }
    }

    /**
     * Null or empty input gives "". Null reasons and reasons with empty ids are skipped, so a set
     * with only such reasons also gives "". The order follows the set's iteration order: ids "3",
     * "" and "7" give "3,7".
     */
    private String joinDislikeReasons(Set<SSAdDislikeReason> reasons) {
        if (PatchProxy.isSupport(new Object[]{reasons}, this, changeQuickRedirect, false, 5322, new Class[]{Set.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{reasons}, this, changeQuickRedirect, false, 5322, new Class[]{Set.class}, String.class);
        } else if (reasons != null && !reasons.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // A comma is written before each id except the first one appended, so skipped leading
            // reasons leave no stray comma.
            boolean notFirst = false;

            for (SSAdDislikeReason reason : reasons) {
                if (reason != null && !TextUtils.isEmpty(reason.getId())) {
                    if (!notFirst) {
                        notFirst = true;
                    } else {
                        sb.append(",");
                    }
                    sb.append(reason.getId());
                }
            }

            return sb.toString();
        } else {
            return "";
        }
    }

    final void onFeedItemChanged(FeedItem feedItem) throws Exception {
        SSAd ssAd = FeedAdConverter.fromFeed(feedItem);
        if (ssAd == null) {
            // A non-ad item hides the whole title bar, not just its buttons.
            this.mView.setVisibility(View.GONE);
        } else {
            this.mTipsTextView.setVisibility(View.GONE);
            if (this.getBoolean("hide_report")) {
                this.mReportView.setVisibility(View.GONE);
            } else {
                this.mReportView.setVisibility(View.VISIBLE);
            }

            // Stretch the top mask to the status bar height so the title sits below it
            boolean doNotHideStatusBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !this.getBoolean("hide_status_bar");
            // For example, if StatusBarUtil returns 72, the mask becomes exactly 72 px tall,
            // whatever height its layout declared.
            if (doNotHideStatusBar) {
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(this.getContext());
                View topMask = this.getView().findViewById(R.id.n9);
                ViewGroup.LayoutParams params = topMask.getLayoutParams();
                params.height = statusBarHeight;
                topMask.setLayoutParams(params);
            }

            this.onPostInitView();
        }
    }

    /**
     * Opens the report dialog when the id matches the displayed item; this runs the full
     * onReportClick path, including the network check.
     */
    final void onReportItemIdChanged(Long itemId) {
        if (itemId != null) {
            FeedItem feedItem = this.getData(FeedItem.class);
            if (feedItem != null && feedItem.item != null && feedItem.item.getId() == itemId) {
                this.onReportClick();
            }

        }
    }
}
