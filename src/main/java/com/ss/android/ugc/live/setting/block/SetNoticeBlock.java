/*
 * A settings row that inflates the shared text-and-arrow layout, labels it with the
 * push-management string and opens PushManageActivity when the row's container is tapped. The
 * bound fields stay null until onViewCreated has run ButterKnife.bind.
 */
package com.ss.android.ugc.live.setting.block;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.manager.ui.PushManageActivity;

public class SetNoticeBlock extends BlockContext {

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
        // Binding has to come before the setText call below, because textView is only assigned
        // during this call.
        ButterKnife.bind(this, mView);
        textView.setText(R.string.push_manage);
    }

    @OnClick({2131755600})
    protected void onClickDesc() {
        startActivity(new Intent(mContext, PushManageActivity.class));
    }
}
