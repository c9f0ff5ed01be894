/*
 * A debug settings row labelled with the web-test string. Tapping the container opens the router's
 * browser page on a fixed demo address.
 */
package com.ss.android.ugc.live.setting.block;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.Router;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.live.R;

public class WebTestBlock extends BlockContext {

    @BindView(R.id.text_desc)
    FrameLayout desc;

    @BindView(R.id.text_one)
    TextView textView;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.setting_layout_text_arrow_block, container, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        textView.setText(R.string.web_test);
    }

    @OnClick({2131755600})
    protected void onClickDesc() {
        // The route carries a fixed title and orientation 0 as parameters. The page to load is
        // supplied separately as the intent's data URI just below.
        Intent intent = Router.buildRoute(getContext(), "//browser")
                .withParam("title", "分享测试")
                .withParam("orientation", 0)
                .buildIntent();
        intent.setData(Uri.parse("https://web-tools.example/ies/tools/files/live_jssdk/page/live_jssdk_demo.html"));
        // Starting the activity happens only after the data is set, so the browser receives the
        // URI together with the route parameters.
        startActivity(intent);
    }
}
