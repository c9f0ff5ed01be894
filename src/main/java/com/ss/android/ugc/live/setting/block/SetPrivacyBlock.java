/*
 * A settings row that reuses the text-and-arrow row layout, shows the privacy-management label and
 * starts PrivacyManagerActivity when its container is tapped. The fields are usable only after
 * onViewCreated has bound them against mView.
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
import com.ss.android.ugc.live.manager.privacy.PrivacyManagerActivity;

public class SetPrivacyBlock extends BlockContext {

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
        // The fields are null until this bind call, so the label is set after it.
        ButterKnife.bind(this, mView);
        textView.setText(R.string.privacy_manage);
    }

    @OnClick({2131755600})
    protected void onClickDesc() {
        startActivity(new Intent(mContext, PrivacyManagerActivity.class));
    }
}
