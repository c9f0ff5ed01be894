/*
 * Shows the bottom description of a detail-page feed item in a mention-aware text view and handles
 * taps on its container. onCreateView inflates one of two layouts depending on pure mode, then
 * onViewCreated binds views, picks when initView runs and starts watching the shared
 * ImmersionModeViewModel. initView builds the text in one of three forms: the plain description, a
 * pure-mode prefixed form, or, for fake native ads, a span-styled trailing label that may appear
 * only after the ad's label show time. Container taps route native-ad clicks to event logging and
 * ad landing handling, and @-mention spans open user profiles.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IAtableDescItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.app.mode.PureModeHelper;
import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomVideoDescBlock;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.ad.utils.AdDescriptionUtil;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.ad.utils.AdV3EventSender;
import com.ss.android.ugc.live.detail.comment.MentionMovementMethod;
import com.ss.android.ugc.live.detail.comment.MentionTextView;
import com.ss.android.ugc.live.detail.vm.ImmersionModeViewModel;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.HintColorSpan;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

public class DetailBottomVideoDescBlock extends ViewModelBlock {
    /**
     * Patch redirect slot checked by the PatchProxy guards at the top of several methods; when a
     * redirect is supported, the call is forwarded and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bottom margin for fake native ad descriptions in pure mode; 8dp is converted to pixels once
     * at class load and truncated, e.g. 16 px at density 2.0.
     */
    public static final int AD_DESC_PURE_BOTTOM_PX = (int) UIUtils2.dip2Px(ResUtil.getContext(), 8.0f);

    private ImmersionModeViewModel immersionModeViewModel;
    /**
     * Kept in a field so onDestroyView can remove the same instance it registered.
     */
    private Observer<Boolean> immersionObserver;
    /**
     * Filled by the generated binding when ButterKnife.bind runs in onViewCreated, and set back to
     * null by unbind.
     */
    @BindView(R.id.py)

    MentionTextView mVideoDescView;
    @BindView(R.id.px)

    LinearLayout mVideoDescLayout;
    /**
     * Pixel sizes read from dimension resources by the binding's constructor.
     */
    @BindDimen(R.dimen.ky)
    int tailBgRadius;
    @BindDimen(R.dimen.kz)
    int tailTextSize;

    private int getSpanColorRes() {
        return R.color.h3;
    }

    private int getLayoutRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7906, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7906, new Class[0], Integer.TYPE)).intValue();
        }
        // Pure mode is read at inflate time, so a later mode switch does not change the layout of
        // an existing view.
        return !PureModeHelper.isPureMode() ? R.layout.d8 : R.layout.d9;
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7903, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7903, new Class[0], Void.TYPE);
            return;
        }
        // Binding must come first, because every later step, including initView, dereferences the
        // bound views.
        ButterKnife.bind(this, this.mView);
        final FeedItem feedItem = getData(FeedItem.class);
        // Fake native ads with a positive label show time wait for the fragment visibility hint
        // before building text, so the delayed label countdown in initView starts only then; all
        // other items render on each IAtableDescItem emission.
        if (FeedAdConverter.isFakeNativeAd(feedItem) && FeedAdConverter.fromFeed(feedItem) != null) {
            SSAd ssAd = FeedAdConverter.fromFeed(feedItem);
            if (ssAd == null || ssAd.getLabelShowTime() <= 0) {
                getObservableNotNull(IAtableDescItem.class).subscribe(this::initView, Throwable::printStackTrace);
            } else {
                getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(this::onFragmentVisibleHint);
            }
        } else {
            getObservableNotNull(IAtableDescItem.class).subscribe(this::initView, Throwable::printStackTrace);
        }
        this.mView.setOnClickListener(this::onContainerClick);
        this.immersionModeViewModel = ViewModelProviders.of(getActivity()).get(ImmersionModeViewModel.class);
        // observeForever keeps observing regardless of lifecycle state, until onDestroyView removes
        // the observer.
        this.immersionObserver = isImmersion -> onImmersionModeChanged(feedItem, isImmersion);
        this.immersionModeViewModel.isImmersionMode().observeForever(this.immersionObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with observeForever; without it the view model keeps a reference to this block and
        // its view after destruction. Assumes onViewCreated ran, since the view model field is set
        // there.
        this.immersionModeViewModel.isImmersionMode().removeObserver(this.immersionObserver);
    }

    /**
     * Ignores the Boolean value: each emission, true or false, rebuilds the text from the current
     * IAtableDescItem data.
     */
    final void onFragmentVisibleHint(Boolean isVisibleToUser) throws Exception {
        initView(getData(IAtableDescItem.class));
    }

    final void onContainerClick(View view) {
        onDescContainerClick(getData(FeedItem.class));
    }

    /**
     * Called by the delayed runnable in initView to swap in the labelled text.
     */
    final void setDescText(SpannableString spannableString) {
        this.mVideoDescView.setText(spannableString);
    }

    final void onImmersionModeChanged(FeedItem feedItem, Boolean isImmersion) {
        // A null value leaves visibility unchanged. Fake native ads stay visible even in immersion
        // mode; other items are set to GONE only when immersion is true.
        if (isImmersion != null) {
            if (!isImmersion.booleanValue() || FeedAdConverter.isFakeNativeAd(feedItem)) {
                this.mView.setVisibility(View.VISIBLE);
            } else {
                this.mView.setVisibility(View.GONE);
            }
        }
    }

    public void onDescContainerClick(FeedItem feedItem) {
        if (PatchProxy.isSupport(new Object[]{feedItem}, this, changeQuickRedirect, false, 7905, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedItem}, this, changeQuickRedirect, false, 7905, new Class[]{FeedItem.class}, Void.TYPE);
        } else if (feedItem != null && feedItem.type == 3 && feedItem.item != null) {
            Media media = (Media) feedItem.item;
            if (media.isNativeAd()) {
                SSAd nativeAdInfo = media.getNativeAdInfo();
                JSONObject buildEventCommonParams = nativeAdInfo.buildEventCommonParams(6);
                // App ads report the click through the v3 sender and other ads through
                // AdEventLogger; both kinds then log click_title with the same common params.
                if (!nativeAdInfo.isAppAd()) {
                    AdEventLogger.onEvent(this.mContext, "draw_ad", "click", nativeAdInfo.getId(), 0, buildEventCommonParams);
                } else {
                    AdV3EventSender.sendV3ClickEvent("umeng", "draw_ad", nativeAdInfo.getId(), 0, buildEventCommonParams);
                }
                AdEventLogger.onEvent(this.mContext, "draw_ad", "click_title", nativeAdInfo.getId(), 0, buildEventCommonParams);
                // Type exactly "web" goes to the web handler; any other type, including null, goes
                // to the web-app handler.
                if (TextUtils.equals("web", nativeAdInfo.getType())) {
                    AdActionTracker.handleWebItem(this.mContext, nativeAdInfo, 6, feedItem.resId);
                } else {
                    AdActionTracker.handleWebAppItem(this.mContext, nativeAdInfo, 6, feedItem.resId);
                }
            }
        }
    }

    public void initView(IAtableDescItem iAtableDescItem) {
        if (PatchProxy.isSupport(new Object[]{iAtableDescItem}, this, changeQuickRedirect, false, 7904, new Class[]{IAtableDescItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iAtableDescItem}, this, changeQuickRedirect, false, 7904, new Class[]{IAtableDescItem.class}, Void.TYPE);
            return;
        }
        // The shadow is set before the empty check, so it applies even when the layout is then
        // hidden.
        this.mVideoDescView.setShadowLayer(3.0f, 0.0f, 1.0f, ResUtil.getColor(R.color.kj));
        final String description = AdDescriptionUtil.getDescription(iAtableDescItem);
        // A null or empty description hides the whole layout and skips the mention setup below.
        if (TextUtils.isEmpty(description)) {
            this.mVideoDescLayout.setVisibility(View.GONE);
            return;
        }
        this.mVideoDescLayout.setVisibility(View.VISIBLE);
        // Both views are made visible again, because an earlier call with an empty description may
        // have hidden the layout.
        this.mVideoDescView.setVisibility(View.VISIBLE);
        FeedItem feedItem = getData(FeedItem.class);
        if (!PureModeHelper.isPureMode()) {
            if (FeedAdConverter.isFakeNativeAd(feedItem) && FeedAdConverter.fromFeed(feedItem) != null) {
                SSAd fromFeed = FeedAdConverter.fromFeed(feedItem);
                // The labelled text is the description, a space and the label; the plain variant
                // pads with three spaces instead, keeping room while the label is hidden.
                CharSequence text = description + " 广告";
                CharSequence plainText = description + "   ";
                // Example: if both descriptions are "Hello" (5 chars), text has 8 chars, so both
                // spans cover indices 6 to 8, the two label characters after the space.
                int labelStart = iAtableDescItem.getDescription().length() + 1;
                int labelEnd = text.length();
                HintColorSpan hintColorSpan = new HintColorSpan(getContext());
                hintColorSpan.setTextcolor(ResUtil.getColor(R.color.l));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(AdBottomVideoDescBlock.AD_HINT_SIZE);
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(hintColorSpan, labelStart, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(absoluteSizeSpan, labelStart, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The label shows at once unless the ad has a positive show time and type "app" or
                // "web". In that case the plain text shows first, and the styled text replaces it
                // after getLabelShowTime milliseconds.
                if (fromFeed == null || fromFeed.getLabelShowTime() <= 0 || (!TextUtils.equals("app", fromFeed.getType()) && !TextUtils.equals("web", fromFeed.getType()))) {
                    this.mVideoDescView.setText(spannableString);
                } else {
                    this.mVideoDescView.setText(plainText);
                    this.mVideoDescView.postDelayed(new Runnable() {

                        public void run() {
                            // Checks the field, so nothing is set once the binding has cleared it.
                            if (DetailBottomVideoDescBlock.this.mVideoDescView != null) {
                                DetailBottomVideoDescBlock.this.setDescText(spannableString);
                            }
                        }
                    }, fromFeed.getLabelShowTime());
                }
            } else {
                this.mVideoDescView.setText(description);
            }
        } else if (FeedAdConverter.isFakeNativeAd(feedItem) && FeedAdConverter.fromFeed(feedItem) != null) {
            // Pure mode: fake native ads get a string-resource prefix and the fixed bottom margin.
            // The cast assumes the parent supplies margin layout params.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.mVideoDescView.getLayoutParams();
            marginLayoutParams.bottomMargin = AD_DESC_PURE_BOTTOM_PX;
            this.mVideoDescView.setLayoutParams(marginLayoutParams);
            this.mVideoDescView.setText(ResUtil.getString(R.string.ab2) + description);
        } else {
            this.mVideoDescView.setText(description);
        }
        // Mention handling runs only when the item has at least one @-user entry; otherwise the
        // span listener and extra list set by any earlier call stay in place.
        if (iAtableDescItem.getAiteUserItems() != null && iAtableDescItem.getAiteUserItems().size() > 0) {
            this.mVideoDescView.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {

                @Override
                public void onClick(View view, TextExtraStruct textExtraStruct) {
                    if (PatchProxy.isSupport(new Object[]{view, textExtraStruct}, this, changeQuickRedirect, false, 7915, new Class[]{View.class, TextExtraStruct.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view, textExtraStruct}, this, changeQuickRedirect, false, 7915, new Class[]{View.class, TextExtraStruct.class}, Void.TYPE);
                        return;
                    }
                    // Opens the tapped user's profile and passes along this block's request_id and
                    // log_pb strings.
                    UserProfileActivity.startActivity(DetailBottomVideoDescBlock.this.mContext, textExtraStruct.getUserId(), "video_detail_des", "video_detail", DetailBottomVideoDescBlock.this.getString("request_id"), DetailBottomVideoDescBlock.this.getString("log_pb"));
                }
            });
            for (TextExtraStruct textExtraStruct : iAtableDescItem.getAiteUserItems()) {
                // Each entry's end index grows by one exactly once; the isAddPosition flag stops
                // repeated initView calls on the same item from extending it again.
                if (!textExtraStruct.isAddPosition()) {
                    textExtraStruct.setAddPosition(true);
                    textExtraStruct.setEnd(textExtraStruct.getEnd() + 1);
                }
            }
            this.mVideoDescView.setSpanColor(this.mContext.getResources().getColor(getSpanColorRes()));
            this.mVideoDescView.setSpanStyle(1);
            this.mVideoDescView.setTextExtraList(iAtableDescItem.getAiteUserItems());
            this.mVideoDescView.setMovementMethod(MentionMovementMethod.getInstance());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 7902, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 7902, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Passing false leaves attaching to the caller, while viewGroup still supplies the layout
        // params.
        return layoutInflater.inflate(getLayoutRes(), viewGroup, false);
    }
}
