/*
 * Runs the title bar shown above an ad landing page. After the layout is inflated and bound,
 * several controls are hidden. The block then subscribes to its feed item, a title-visibility
 * flag, the view model's dislike result and an ad-dislike stream keyed by ad position. A feed item
 * restyles the bar when its ad uses landing style 1. A matching dislike event goes to the view
 * model, and its result removes the item from the cached feeds, shows a toast and closes the page
 * after a one-second delay.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdDislikeReason;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.detail.vm.VideoAdFragmentViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.core.commerce.DislikeEvent;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AdLandingTitleBlock extends ViewModelBlock {
  /**
   * Method bodies below are skipped in favour of PatchProxy.accessDispatch whenever this holds a
   * redirect that supports the method's id.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(R.id.rn)
  CheckedTextView mBuryView;
  @BindView(R.id.rs)
  View mFireIconView;
  @BindView(R.id.rt)
  TextView mTipsTextView;
  @BindView(R.id.rb)
  View mReportView;
  @BindView(R.id.rp)
  View mMusicInfoView;
  @BindView(R.id.rj)
  ImageView mCloseView;
  @BindView(R.id.ro)
  View infoContainer;

  /**
   * Cache whose deleteItem removes the disliked item from each feed list in onItemDeleted.
   */
  FeedCacheHelper feedDataRepository;
  /**
   * Set in onViewCreated; dislikeAd returns early while it is still null.
   */
  private VideoAdFragmentViewModel adViewModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
    if (PatchProxy.isSupport(
        new Object[]{inflater, parent}, this, changeQuickRedirect, false, 5587, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
      return (View) PatchProxy.accessDispatch(
          new Object[]{inflater, parent}, this, changeQuickRedirect, false, 5587, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
    } else {
      return inflater.inflate(R.layout.di, parent, false);
    }
  }

  @Override
  public void onViewCreated() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5588, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5588, new Class[0], Void.TYPE);
    } else {
      super.onViewCreated();
      // Binding must come before the visibility calls, because the @BindView fields are null until
      // ButterKnife.bind fills them.
      ButterKnife.bind(this, mView);
      mBuryView.setVisibility(View.GONE);
      mFireIconView.setVisibility(View.GONE);
      mMusicInfoView.setVisibility(View.GONE);
      mReportView.setVisibility(View.GONE);

      adViewModel = getViewModel(VideoAdFragmentViewModel.class);

      // Each subscription is passed to register. Every error handler here is empty, so a stream
      // error is dropped silently.
      register(getObservable(FeedItem.class).subscribe(this::bindFeedItem, throwable -> { }));
      register(getObservableNotNull("event_ad_title_visible", Boolean.class).subscribe(this::updateVisibility, throwable -> { }));
      // The dislike result arrives through a lifecycle-bound observer rather than a registered
      // subscription.
      adViewModel.getDislikeResult().observe(getLifeCyclerOwner(), this::onItemDeleted);
      // Only dislike events published for this block's ad_position value reach onAdDislike.
      register(
          Graph.combinationGraph()
              .provideIAdDislikeSubject()
              .adDislikeSubject(getInt("ad_position"))
              .subscribe(this::onAdDislike, throwable -> { })
      );
    }
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5589, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5589, new Class[0], Void.TYPE);
    } else {
      super.onDestroyView();
    }
  }

  /**
   * Timer callback; the tick value is ignored.
   */
  final void finishAfterDelay(Long tick) throws Exception {
    finish();
  }

  @OnClick(R.id.rj)
  public void onCloseClick() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5590, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5590, new Class[0], Void.TYPE);
    } else if (getActivity() != null) {
      getActivity().onBackPressed();
    }
  }

  final void updateVisibility(Boolean visible) throws Exception {
    // The bar counts as shown only when VISIBLE, so INVISIBLE and GONE both read as hidden. For
    // example, a true flag on a GONE bar makes it VISIBLE, and a repeated true returns early.
    boolean show = mView.getVisibility() == View.VISIBLE;
    if (visible == show) return;
    if (visible) {
      mView.setVisibility(View.VISIBLE);
    } else {
      mView.setVisibility(View.GONE);
    }
  }

  private String joinReasonIds(Set<SSAdDislikeReason> reasons) {
    if (PatchProxy.isSupport(new Object[]{reasons}, this, changeQuickRedirect, false, 5591, new Class[]{Set.class}, String.class)) {
      return (String) PatchProxy.accessDispatch(
          new Object[]{reasons}, this, changeQuickRedirect, false, 5591, new Class[]{Set.class}, String.class);
    } else {
      // Builds a comma-separated id list; null or empty input gives an empty string.
      if (reasons == null || reasons.isEmpty()) return "";
      StringBuilder sb = new StringBuilder();
      boolean isFirst = true;
      for (SSAdDislikeReason reason : reasons) {
        // Null reasons and empty ids are skipped before isFirst changes, so no stray commas
        // appear. Ids 5, empty and 9 give "5,9", in the set's iteration order.
        if (reason == null || TextUtils.isEmpty(reason.getId())) continue;
        if (isFirst) {
          isFirst = false;
        } else {
          sb.append(",");
        }
        sb.append(reason.getId());
      }
      return sb.toString();
    }
  }

  final void onAdDislike(AdDislikeEvent event) {
    dislikeAd(event);
  }

  private void dislikeAd(AdDislikeEvent event) {
    if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 5592, new Class[]{AdDislikeEvent.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 5592, new Class[]{AdDislikeEvent.class}, Void.TYPE);
    } else {
      // The event is ignored unless its id equals the current ad's id, so an event for another ad
      // has no effect here.
      FeedItem feedItem = getData(FeedItem.class);
      SSAd ad = FeedAdConverter.fromFeed(feedItem);
      if (event == null || ad == null || event.getId() != ad.getId() || adViewModel == null) return;
      adViewModel.dislikeAd(getContext(), event.getId(), joinReasonIds(event.getReasons()), event.getLogExtra());
    }
  }

  final void bindFeedItem(FeedItem feedItem) throws Exception {
    SSAd ad = FeedAdConverter.fromFeed(feedItem);

    // Landing style 1 shows a single-line tip, ellipsized at the end. The tip is the description,
    // else the author's nickname when both exist, else the label. For example, an ad with an empty
    // description and no author shows its label.
    if (ad.getLandingStyle() == 1) {
      String tips = !TextUtils.isEmpty(ad.getDescription()) ? ad.getDescription() : (ad.getAdAuthor() != null && !TextUtils.isEmpty(ad.getAdAuthor().getNickName())) ? ad.getAdAuthor().getNickName() : ad.getLabel();
      mTipsTextView.setText(tips);
      mTipsTextView.setVisibility(View.VISIBLE);
      mTipsTextView.setSingleLine(true);
      mTipsTextView.setEllipsize(TextUtils.TruncateAt.END);
      // The info container is placed between the report view and the close view, with a 48dp right
      // margin converted to pixels.
      RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) infoContainer.getLayoutParams();
      rp.addRule(RelativeLayout.LEFT_OF, R.id.rb);
      rp.addRule(RelativeLayout.RIGHT_OF, R.id.rj);
      rp.rightMargin = (int) UIUtils2.dip2Px(getContext(), 48F);
      infoContainer.setLayoutParams(rp);
    } else {
      mTipsTextView.setVisibility(View.GONE);
    }

    // Style 1 also recolours the background and the tip text, sets the tip to 18sp and swaps the
    // close icon. Other styles keep the layout's defaults.
    if (ad.getLandingStyle() == 1) {
      mView.setBackgroundColor(getContext().getResources().getColor(R.color.h3));
      mTipsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
      mTipsTextView.setTextColor(getContext().getResources().getColor(R.color.er));
      mCloseView.setImageResource(R.drawable.u1);
    }
  }

  final void onItemDeleted(DislikeEvent event) {
    // A null result is ignored. Otherwise the item is deleted by its mix id, or by an empty id
    // when the feed item or its item is missing.
    if (event == null) return;
    FeedItem feedItem = getData(FeedItem.class);
    String itemId = feedItem == null || feedItem.item == null ? "" : feedItem.item.getMixId();
    FeedDataKey dataKey = getData(FeedDataKey.class);
    feedDataRepository.deleteItem(dataKey, itemId);

    // The item is also removed under the detail list's raw feed key, when that view model and key
    // both exist.
    DetailListViewModel detailListViewModel = getViewModel(DetailListViewModel.class);
    if (detailListViewModel != null) {
      FeedDataKey feedDataKey = detailListViewModel.rawFeedDataKey();
      if (feedDataKey != null) feedDataRepository.deleteItem(feedDataKey, itemId);
    }

    ToastUtils2.displayToast(getActivity(), R.string.zr);
    // Close the landing page shortly after the ad was removed.
    if ((feedItem == null ? null : FeedAdConverter.fromFeed(feedItem)) != null) {
      // The 1000 ms timer is observed on the main thread before finish runs, and its subscription
      // is registered like the others.
      register(
          io.reactivex.Observable.timer(1000, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::finishAfterDelay, throwable -> { })
      );
    }
  }
}
