/*
 * Fills a bottom title bar (text and avatar) on an ad landing page from each FeedItem published to
 * the block. bindTitle converts the item to an SSAd. It hides the bar for ads that are not landing
 * style 1 or that disable the title. Otherwise it writes a one-line title chosen from the ad's
 * description, author nickname or label.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.livelite.R;

public class AdLandingBottomTitleBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.oo)
    HSImageView mBottomAvatar;
    @BindView(R.id.op)
    TextView mBottomTitleView;

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5489, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5489, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        ButterKnife.bind(this, this.mView);
        // Each FeedItem update rebinds the title; the empty error consumer swallows stream errors.
        register(getObservable(FeedItem.class).subscribe(this::bindTitle, throwable -> {
        }));
    }

    // Shows the title only for landing style 1 ads that don't disable it.
    final void bindTitle(FeedItem item) throws Exception {
        SSAd ad = FeedAdConverter.fromFeed(item);
        // When the item does not convert to an ad, nothing changes.
        if (ad != null) {
            if (ad.getLandingStyle() != 1 || ad.getDisableLandingTitle()) {
                this.mView.setVisibility(View.GONE);
                return;
            }
            // Fallback order: a non-empty description, then the author's nickname if the author
            // exists and the nickname is non-empty, then the label.
            String descriptionStr = !TextUtils.isEmpty(ad.getDescription()) ? ad.getDescription() : ad.getAdAuthor() != null && !TextUtils.isEmpty(ad.getAdAuthor().getNickName()) ? ad.getAdAuthor().getNickName() : ad.getLabel();
            // Visibility depends on the description alone; the fallback text chosen above is still
            // written to the title view.
            if (TextUtils.isEmpty(ad.getDescription())) {
                this.mView.setVisibility(View.GONE);
            }
            // The title is limited to one line.
            this.mBottomTitleView.setSingleLine(true);
            this.mBottomTitleView.setText(descriptionStr);
            // With no author or no image model, the avatar is not rebound and keeps whatever it
            // showed before.
            if (ad.getAdAuthor() != null && ad.getAdAuthor().getImageModel() != null) {
                ImageLoader.bindImage(this.mBottomAvatar, ad.getAdAuthor().getImageModel());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 5488, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 5488, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Inflates without attaching (false); parent only supplies layout params.
        return inflater.inflate(R.layout.ck, parent, false);
    }
}
