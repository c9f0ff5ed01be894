/*
 * Shows a single "account manager" row; a tap on its frame opens AccountActivity. The layout is
 * inflated in onCreateView, and onViewCreated binds the views and sets the label.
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
import com.ss.android.ugc.live.account.ui.AccountActivity;

public class AccountManageBlock extends BlockContext {

	@BindView(R.id.text_desc) FrameLayout desc;
	@BindView(R.id.text_one) TextView textView;

	@OnClick(R.id.text_desc)
	protected void onClickDesc() {
		AccountActivity.startActivity(getContext());
	}


	@Override protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.setting_layout_text_arrow_block, parent, false);
	}

	@Override protected void onViewCreated() {
		// Binding has to come before the setText call, because textView is null until ButterKnife
		// fills it.
		ButterKnife.bind(this, mView);
		textView.setText(R.string.account_manager);
	}
}
