/*
 * A blank spacer row whose height is given in dp at construction. SettingActivity uses it to
 * separate groups of rows. Once bound, it converts the height to pixels and writes it onto the
 * inflated frame's layout params.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.R;

public class EmptyBlock extends BlockContext {
	@BindView(R.id.empty_block) FrameLayout layout;
	private int height;

	public EmptyBlock(int height) {
		this.height = height;
	}

	@Override protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.setting_layout_empty_block, parent, false);
	}

	@Override protected void onViewCreated() {
		ButterKnife.bind(this, mView);
		// For example, EmptyBlock(20) asks for 20 dp, which ResUtil.dp2Px converts to the pixel
		// count for the device's screen density.
		layout.getLayoutParams().height = ResUtil.dp2Px(height);
	}
}
