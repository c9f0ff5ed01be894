/*
 * Shows one labelled row that opens ABTestActivity when tapped. SettingActivity adds it only on
 * the local test channel. It uses its own layout, setting_layout_change_setting, and binds its
 * views before setting the label.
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
import com.ss.android.ugc.live.setting.local.ABTestActivity;

public class ChangeSettingBlock extends BlockContext {

	@BindView(R.id.text_desc) FrameLayout desc;
	@BindView(R.id.text_one) TextView textView;

	@OnClick(R.id.text_desc)
	protected void onClickDesc() {
		// Uses the block's mContext field, where the sibling blocks call getContext().
		ABTestActivity.newInstance(mContext);
	}


	@Override protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.setting_layout_change_setting, parent, false);
	}

	@Override protected void onViewCreated() {
		ButterKnife.bind(this, mView);
		textView.setText(R.string.setting_entrance_title);
	}
}
