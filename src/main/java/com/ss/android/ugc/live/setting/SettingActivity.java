/*
 * Builds the settings screen as a vertical stack of blocks inside a BlockManager. onCreate adds a
 * title bar and then one group of rows, some of them conditional. Rows that only appear on the
 * "local_test" channel are the setting switch, event host and web test rows. Language appears only
 * when AppConstants.IS_I18N is set. Account management appears only when it is not set, and
 * check-update appears only when it is not set and UpdateUtils.canShowUpdate() holds. The screen
 * closes itself when the user logs out.
 */
package com.ss.android.ugc.live.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ss.android.lightblock.BlockManager;
import com.ss.android.lightblock.group.BlockGroup;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.app.AppInfo;
import com.ss.android.ugc.core.depend.logout.LogoutHelper;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.setting.block.AccountManageBlock;
import com.ss.android.ugc.live.setting.block.ChangeSettingBlock;
import com.ss.android.ugc.live.setting.block.CheckUpdateBlock;
import com.ss.android.ugc.live.setting.block.DividerBlock;
import com.ss.android.ugc.live.setting.block.EmptyBlock;
import com.ss.android.ugc.live.setting.block.EventSendHostBlock;
import com.ss.android.ugc.live.setting.block.SetAboutBlock;
import com.ss.android.ugc.live.setting.block.SetClearCacheBlock;
import com.ss.android.ugc.live.setting.block.SetDebugInfoBlock;
import com.ss.android.ugc.live.setting.block.SetFeedBackBlock;
import com.ss.android.ugc.live.setting.block.SetIdBlock;
import com.ss.android.ugc.live.setting.block.SetLanguageBlock;
import com.ss.android.ugc.live.setting.block.SetLogoutBlock;
import com.ss.android.ugc.live.setting.block.SetNoticeBlock;
import com.ss.android.ugc.live.setting.block.SetPrivacyBlock;
import com.ss.android.ugc.live.setting.block.TitlebarBlock;
import com.ss.android.ugc.live.setting.block.WebTestBlock;

public class SettingActivity extends com.ss.android.ugc.core.ui.base.BaseActivity {

	BlockManager blockLayout;

	/**
	 * The dependency fields below are not assigned in this class, but onCreate reads them, so they
	 * must be set before super.onCreate returns.
	 */
	com.ss.android.common.ChannelProvider channelProvider;
	IUserCenter userCenter;
	LogoutHelper logoutHelper;
	com.ss.android.ugc.core.depend.feedback.FeedbackHelper feedBackHelper;
	AppInfo versionHelper;
	com.ss.android.ugc.core.depend.update.UpdateManager updateManager;

	public static void newInstance(Context context) {
		Intent intent = new Intent(context, SettingActivity.class);
		// A start from a non-Activity context, such as an application or service context, needs
		// FLAG_ACTIVITY_NEW_TASK, because there is no existing task to add the activity to.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onUserStatusChanged(IUserCenter.UserEvent event) {
		// After a logout the settings screen, with its user id and account rows, would show stale
		// data, so it is closed. Other status events are ignored.
		if (event.status == IUserCenter.Status.Logout) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		blockLayout = new BlockManager(this);

		blockLayout.addBlock(new TitlebarBlock());
		// This single flag controls three pairs of rows, a divider before each row, so on any
		// other channel all six blocks are left out together.
		boolean isLocalServer = TextUtils.equals(channelProvider.getChannel(), "local_test");
		// The order of the addBlock calls is the on-screen order. Each addBlockIf pairs a row with
		// its divider under the same condition, so a hidden row leaves no stray divider behind.
		blockLayout.addBlock(new BlockGroup()

			// user id
			.addBlock(new DividerBlock())
			.addBlock(new SetIdBlock(userCenter))

			// 切换设置
			.addBlockIf(isLocalServer, new DividerBlock())
			.addBlockIf(isLocalServer, new ChangeSettingBlock())

			// 语言设置
			.addBlockIf(AppConstants.IS_I18N, new DividerBlock())
			.addBlockIf(AppConstants.IS_I18N, new SetLanguageBlock())

			// 日志发送配置
			.addBlockIf(isLocalServer, new DividerBlock())
			.addBlockIf(isLocalServer, new EventSendHostBlock())

			// web test
			.addBlockIf(isLocalServer, new DividerBlock())
			.addBlockIf(isLocalServer, new WebTestBlock())

			// 通知设置/ 隐私设置
			.addBlock(new EmptyBlock(20))
			.addBlock(new SetNoticeBlock())
			.addBlock(new DividerBlock())
			.addBlock(new SetPrivacyBlock())
			.addBlock(new DividerBlock())

			// account manage
			.addBlockIf(!AppConstants.IS_I18N, new AccountManageBlock())
			.addBlockIf(!AppConstants.IS_I18N, new DividerBlock())

			// 清除缓存
			.addBlock(new SetClearCacheBlock())

			// 关于
			.addBlock(new EmptyBlock(20))
			.addBlock(new SetAboutBlock())
			.addBlock(new DividerBlock())

			// 版本更新
			.addBlockIf(!AppConstants.IS_I18N && com.ss.android.ugc.live.update.UpdateUtils.canShowUpdate(),
			new CheckUpdateBlock(this, versionHelper, updateManager))
			.addBlockIf(!AppConstants.IS_I18N && com.ss.android.ugc.live.update.UpdateUtils.canShowUpdate(), new DividerBlock())

			// 意见反馈
			.addBlock(new SetFeedBackBlock(feedBackHelper))

			.addBlock(new EmptyBlock(20))
			.addBlock(new SetLogoutBlock(logoutHelper))
			.addBlock(new DividerBlock())

			// debug 信息
			.addBlock(new SetDebugInfoBlock(channelProvider, userCenter)));
		blockLayout.setBackgroundColor(getResources().getColor(R.color.hs_s20));
		// WRAP_CONTENT sizes the built block tree to its rows, and the background colour set above
		// shows behind the spacer blocks.
		setContentView(blockLayout.build(ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
