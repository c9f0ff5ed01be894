/*
 * Builds one full-size image page per banner. A tap on a page first logs the click under the
 * adapter's log name. It then opens the banner's link, but only when the link is set and one of
 * the app's own activities can handle it.
 */
package com.ss.android.ugc.live.feed.banner.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ss.android.ugc.core.helper.EventHelper;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.V3Utils;

/**
 * Banner pages that show the banner's picture and open its link when tapped.
 */
public class FeedBannerAdapter extends BannerAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final EventHelper eventHelper;

    public FeedBannerAdapter(Context context, LayoutInflater inflater, String umengType, EventHelper eventHelper) {
        super(umengType);
        this.context = context;
        this.inflater = inflater;
        this.eventHelper = eventHelper;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager asks only for positions below getCount, which is the list size.
        FeedBanner banner = banners.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.bindImage(imageView, banner.cover(), null);
        // The lambda captures this page's banner, so the tap opens the banner that was shown even
        // if setList later replaces the list.
        imageView.setOnClickListener(v -> openBanner(banner));
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    private void openBanner(FeedBanner banner) {
        // The click is logged before the link is checked, so a banner without a link still counts
        // as clicked.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_VIEW, getUMengType())
                .put("banner_id", banner.getId()).submit("banner_click");
        if (TextUtils.isEmpty(banner.getSchemaUrl())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getSchemaUrl()));
        // Limits the view intent to this app's package, so the link cannot open another app.
        intent.setPackage(context.getPackageName());
        // Starts the activity only if something resolves, which avoids an
        // ActivityNotFoundException for links the app cannot handle.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the very view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, so this identity check matches them.
        return view == object;
    }
}
