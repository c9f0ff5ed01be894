/*
 * A clickable span for a goods link in a comment. A tap logs a click event with the goods type and
 * the post id, then asks the system to open the url with a view intent.
 */
package com.ss.android.ugc.live.detail.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.android.ugc.core.utils.V3Utils;

/**
 * A goods link in a comment: drawn as a link, opening the goods page when tapped.
 */
public class CommodityLinkSpan extends ClickableSpan {
    private final Activity activity;
    private final String url;
    private final int commodityType;
    private final long postId;

    public CommodityLinkSpan(Activity activity, String url, int commodityType, long postId) {
        this.activity = activity;
        this.url = url;
        this.commodityType = commodityType;
        this.postId = postId;
    }

    @Override
    public void onClick(View widget) {
        // Without an activity to start from or a url to parse, a tap neither logs nor opens
        // anything.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "comment")
                .put("commodity_type", commodityType)
                .putUserId(postId)
                .submit("comment_commodity_click");
        // The event has already been submitted, so a click is counted even when no app can handle
        // the link.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // nothing on the device opens this link
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the theme's link colour but turns off the underline that ClickableSpan draws by
        // default.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
