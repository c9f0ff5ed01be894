/*
 * A settings row that shows the current app version and starts a manual update check when tapped.
 * It holds the hosting activity and passes it to UpdateManager. It also wraps the activity in an
 * ActivityHost so the update flow can ask whether the screen is still active and can start
 * activities for results through it. The labels are filled once the views are bound.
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

import com.ss.android.lightblock.Block;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.R;

public class CheckUpdateBlock extends Block {
	/**
	 * This block keeps a strong reference to the activity for its own lifetime.
	 */
	private com.bytedance.ies.uikit.base.UiKitActivity activity;
	private com.ss.android.ugc.core.app.AppInfo versionHelper;
	private com.ss.android.ugc.core.depend.update.UpdateManager updateManager;

	public CheckUpdateBlock(com.bytedance.ies.uikit.base.UiKitActivity activity,
							com.ss.android.ugc.core.app.AppInfo versionHelper,
							com.ss.android.ugc.core.depend.update.UpdateManager updateManager) {
		this.activity = activity;
		this.versionHelper = versionHelper;
		this.updateManager = updateManager;
	}

	@BindView(R.id.text_desc) FrameLayout desc;
	@BindView(R.id.text_one) TextView leftTextView;
	@BindView(R.id.text_two) TextView rightTextView;


	@OnClick(R.id.text_desc)
	protected void onClickDesc() {
		// The anonymous ActivityHost only forwards each call to the activity, letting the update
		// flow check isActive and isViewValid before it touches the UI.
		updateManager.checkManualUpdate(activity, new com.bytedance.ies.uikit.base.ActivityHost() {
			@Override
			public boolean isActive() {
				return activity.isActive();
			}

			@Override
			public boolean isViewValid() {
				return activity.isViewValid();
			}

			@Override
			public void startActivityForResult(Intent intent, int requestCode) {
				activity.startActivityForResult(intent, requestCode);
			}
		});
	}

	@Override protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.setting_layout_text_arrow_block, parent, false);
	}

	@Override protected void onViewCreated() {
		ButterKnife.bind(this, mView);
		leftTextView.setText(R.string.check_update);
		// The current_version string is formatted with the version from AppInfo, so its resource
		// text must accept one format argument.
		rightTextView.setText(ResUtil.getString(R.string.current_version, versionHelper.getVersion()));
	}
}
