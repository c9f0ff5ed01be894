/*
 * A settings row with the language label. Clicking its desc view starts LanguageSettingActivity
 * from the block's activity.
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

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.setting.language.LanguageSettingActivity;

public class SetLanguageBlock extends BlockContext {
    @BindView(R.id.text_desc) FrameLayout desc;
    @BindView(R.id.text_one) TextView textView;

    @OnClick({2131755600})
    protected void onClickDesc() {
        LanguageSettingActivity.start(this.getActivity());
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.setting_layout_text_arrow_block, container, false);
    }

    @Override
    protected void onViewCreated() {
        // The views must be bound before the label is set, or textView is still null.
        ButterKnife.bind(this, this.mView);
        this.textView.setText(R.string.language_setting_text);
    }
}
