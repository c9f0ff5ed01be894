/*
 * A settings row showing the feedback label. When its desc view is clicked, it opens the
 * //feedback route with fixed parameters plus the block's source value. The views are bound in
 * onViewCreated before the label is set.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.RouteBuilder;
import com.bytedance.router.Router;
import com.ss.android.lightblock.Block;
import com.ss.android.ugc.core.depend.feedback.FeedbackConfig;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.R;

public class SetFeedBackBlock extends Block {
    private FeedbackConfig config;
    @BindView(R.id.text_desc) FrameLayout desc;
    @BindView(R.id.text_one) TextView textView;

    public SetFeedBackBlock(FeedbackConfig config) {
        this.config = config;
    }

    @OnClick({2131755600})
    protected void onClickDesc() {
        // source is read by key from the block's string data and may be null. It is still passed
        // as the source param.
        String source = this.getString("source");
        RouteBuilder route = Router.buildRoute(this.mContext, "//feedback").withParam("key_appkey", "live_stream_lite")
                .withParam("bundle_user_webview_title", true).withParam("source", source).withParam("title", ResUtil
                        .getString(R.string.title_feedback)).withParam("is_find_friend", true);
        // utm_source is added only for a non-null source, so a missing source leaves that key out
        // of the route.
        if (source != null) {
            route.withParam("utm_source", source);
        }

        this.startActivity(route.buildIntent());
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.setting_layout_text_arrow_block, container, false);
    }

    @Override
    protected void onViewCreated() {
        // Binding has to come first, or textView is still null when its text is set.
        ButterKnife.bind(this, this.mView);
        this.textView.setText(R.string.feedback);
    }
}
