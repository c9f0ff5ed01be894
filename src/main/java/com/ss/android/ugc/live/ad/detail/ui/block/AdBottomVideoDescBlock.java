/*
 * Shows an ad's description text under a video and turns taps on the block into ad click handling.
 * onCreateView picks a layout by pure mode. onViewCreated binds the annotated fields through
 * ButterKnife, posts a task, and subscribes either to a visibility-hint stream or to the FeedItem
 * stream, depending on the ad's label delay. initView fills and styles the text from the
 * FeedItem's ad. Most methods first ask PatchProxy whether a replacement is registered under
 * changeQuickRedirect; if one is, they dispatch to it and skip their own body.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.app.mode.PureModeHelper;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.detail.comment.MentionTextView;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.widget.HintColorSpan;
import com.ss.android.ugc.livelite.R;

public class AdBottomVideoDescBlock extends ViewModelBlock {
    /**
     * Converts 8dp to pixels once, at class load, so ResUtil's context must already be available
     * then; this is the description's bottom margin in pure mode.
     */
    public static final int AD_DESC_PURE_BOTTOM_PX = (int) UIUtils2.dip2Px(
            ResUtil.getContext(), 8);
    /**
     * Pixel text size of the appended ad label: 12dp, converted once at class load.
     */
    public static final int AD_HINT_SIZE = ResUtil.dp2Px(12F);
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131494514)
    View mContainerView;
    @BindDimen(2131231172)
    int margin;
    @BindDimen(2131231169)
    int tailBgRaidus;
    @BindDimen(2131231170)
    int tailTextSize;
    @BindView(2131494513)
    MentionTextView mVideoDescView;

    /**
     * Does nothing until mContainerView is bound. After that, the bottom margin is 0 in pure mode
     * and the bound margin dimension otherwise, and setLayoutParams applies the change.
     */
    final void updateContainerBottomMargin() {
        if (mContainerView != null) {
            ViewGroup.MarginLayoutParams
                    layoutParams = (ViewGroup.MarginLayoutParams) mContainerView.getLayoutParams();
            if (PureModeHelper.isPureMode()) {
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.bottomMargin = margin;
            }
            mContainerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5184,
                new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5184,
                    new Class[0], Void.TYPE);
        } else {
            super.onViewCreated();
            // Fields annotated with BindView or BindDimen stay null or zero until this call, so it
            // runs before the posted task and the subscriptions.
            ButterKnife.bind(this, mView);
            mView.post(new DescPostTask(this));
            FeedItem item = getData(FeedItem.class);
            final SSAd ssAd = FeedAdConverter.fromFeed(item);
            // A positive label delay listens to the visible-hint flag; if there is no ad or no
            // delay, the FeedItem stream is used and its errors go to ErrorLogConsumer.
            if ((ssAd != null) && (ssAd.getLabelShowTime() > 0L)) {
                getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT",
                        Boolean.class).subscribe(new VisibleHintConsumer(this));
            } else {
                getObservableNotNull(FeedItem.class).subscribe(new FeedItemConsumer(this),
                        ErrorLogConsumer.ERROR_LOG);
            }
        }
    }

    final void setDescText(SpannableString desc) {
        mVideoDescView.setText(desc);
    }

    final void onDescClick(View view) {
        FeedItem item = getData(FeedItem.class);
        handleAdClick(item);
    }

    /**
     * The flag value is never inspected; each emission rebuilds the text from the current
     * FeedItem.
     */
    final void onVisibleHintChanged(Boolean flag) throws Exception {
        FeedItem item = getData(FeedItem.class);
        initView(item);
    }

    public void reportDescClick(SSAd ssAd) {
        if (PatchProxy.isSupport(new Object[]{ssAd}, this, changeQuickRedirect,
                false, 5187, new Class[]{SSAd.class}, Void.TYPE)) {
            PatchProxy.
                    accessDispatch(new Object[]{ssAd}, this, changeQuickRedirect, false, 5187,
                            new Class[]{SSAd.class}, Void.TYPE);
            return;
        }
        AdButtonFormatter.reportAuthorClick(getActivity(), ssAd, 6, "click_title");

    }

    private void handleAdClick(FeedItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 5186, new Class[] {FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 5186, new Class[] {FeedItem.class}, Void.TYPE);
            return;
        }
        // Returns without reporting if there is no ad or if its symphony type is anything other
        // than 0 or 1.
        SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));
        if (ad == null) {
            return;
        }
        String requestId = getString("request_id");
        if ((ad.getSymphonyType() != 0) && (ad.getSymphonyType() != 1)) {
            return;
        }
        reportDescClick(ad);
        // Type web goes to handleWebItem; any other type goes to handleWebAppItem. Both receive
        // the request_id string from block data.
        if (TextUtils.equals("web", ad.getType())) {
            AdActionTracker.handleWebItem(getActivity(), ad, 6, requestId);
        }else {
            AdActionTracker.handleWebAppItem(getActivity(), ad, 6, requestId);
        }
    }

    public void initView(FeedItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 5185, new Class[] {FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 5185, new Class[] {FeedItem.class}, Void.TYPE);
            return;
        }
        SSAd ad = FeedAdConverter.fromFeed(item);
        // If the ad is missing or its description is null or empty, the text view is hidden and
        // this call sets no click listener.
        if ((ad != null) && (!TextUtils.isEmpty(ad.getDescription()))) {
            mVideoDescView.setVisibility(View.VISIBLE);
            mVideoDescView.setShadowLayer(3.0F, 0.0F, 1.0F, ResUtil.getColor(R.color.kj));

            // Pure mode shows a string resource followed by the description, with no label or
            // spans, plus the fixed pure-mode bottom margin.
            if (PureModeHelper.isPureMode()) {
                mVideoDescView.setText(ResUtil.getString(R.string.ab2) + ad.getDescription());
                ViewGroup.MarginLayoutParams _layoutParams = (ViewGroup.MarginLayoutParams) mVideoDescView.getLayoutParams();
                _layoutParams.bottomMargin = AD_DESC_PURE_BOTTOM_PX;
                mVideoDescView.setLayoutParams(_layoutParams);
            } else {
                String _desc = ad.getDescription();
                CharSequence sequence = TextUtils.concat(_desc, " 广告");
                CharSequence sequenceWithoutHint = TextUtils.concat(_desc, "   ");
                // The spans start one character after the description, which skips the space. For
                // example, a 7-character description gives a sequence of length 10, so both spans
                // cover indices 8 to 10, the two label characters.
                int span = ad.getDescription().length() + 1;
                int spanEnd = sequence.length();
                HintColorSpan colorSpan = new HintColorSpan(getContext());
                colorSpan.setTextcolor(ResUtil.getColor(R.color.l));
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(AD_HINT_SIZE);
                SpannableString sp = new SpannableString(sequence);
                sp.setSpan(colorSpan, span, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(sizeSpan, span, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The ad label is appended only after the configured delay.
                if ((ad.getLabelShowTime() > 0L) && ((TextUtils.equals("app", ad.getType())) || (TextUtils
                        .equals("web", ad.getType())))) {
                    // While the label is delayed, the text is the description plus three spaces;
                    // postDelayed hands over the styled version after getLabelShowTime
                    // milliseconds.
                    mVideoDescView.setText(sequenceWithoutHint);
                    mVideoDescView.postDelayed(new DelayedLabelTask(this, sp), ad.getLabelShowTime());
                } else {
                    // With no delay, or with a type other than app or web, the styled label shows
                    // at once.
                    mVideoDescView.setText(sp);
                }
            }
            // The whole block view becomes the click target, not just the text.
            mView.setOnClickListener(new DescClickListener(this));
        } else {
            mVideoDescView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this,
                changeQuickRedirect, false, 5183, new Class[]{LayoutInflater.class, ViewGroup.class},
                View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater,
                    parent}, this, changeQuickRedirect, false, 5183, new Class[]{LayoutInflater.class,
                    ViewGroup.class}, View.class);
        }

        // Pure and normal mode use different layouts; the view is returned without being attached
        // to the parent.
        if (PureModeHelper.isPureMode()) {
            return inflater.inflate(R.layout.d9, parent, false);
        }
        return inflater.inflate(R.layout.d7, parent, false);
    }
}
