package com.ss.android.ugc.live.setting.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.livelite.R;

/**
 * A thin line between two rows of the settings list.
 */
public class DividerBlock extends BlockContext {
	@Override protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.setting_layout_divider_block, parent, false);
	}
}
