/*
 * Builds the settings screen as a vertical stack of blocks and closes it when the user logs out.
 * newInstance starts the activity. onCreate assembles the block list once, then sets the built
 * view as the activity content. The list picks developer test rows by build channel, update rows
 * by region and updater state, and the auto-play row by a setting. The service fields are handed
 * to the blocks that need them. A subscription to user state changes sends each event to
 * onUserChange, which finishes the screen on logout.
 */
package com.ss.android.ugc.live.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.AppContext;
import com.ss.android.lightblock.BlockManager;
import com.ss.android.lightblock.group.BlockList;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.app.IHostApp;
import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.redpacket.IRedPacketService;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.live.manager.block.AccountManageBlock;
import com.ss.android.ugc.live.manager.block.ApkShareBlock;
import com.ss.android.ugc.live.manager.block.AutoPlayBlock;
import com.ss.android.ugc.live.manager.block.BridgeTestBlock;
import com.ss.android.ugc.live.manager.block.CaijingTestBlock;
import com.ss.android.ugc.live.manager.block.CalendarSwitchBlock;
import com.ss.android.ugc.live.manager.block.ChangeSettingBlock;
import com.ss.android.ugc.live.manager.block.CheckUpdateBlock;
import com.ss.android.ugc.live.setting.block.DividerBlock;
import com.ss.android.ugc.live.manager.block.EmptyBlock;
import com.ss.android.ugc.live.manager.block.EventSendHostBlock;
import com.ss.android.ugc.live.manager.block.MiniAppBlock;
import com.ss.android.ugc.live.manager.block.MiniAppGameBlock;
import com.ss.android.ugc.live.manager.block.PluginTestBlock;
import com.ss.android.ugc.live.manager.block.RedPacketBlock;
import com.ss.android.ugc.live.manager.block.SchemaTestBlock;
import com.ss.android.ugc.live.manager.block.SetAboutBlock;
import com.ss.android.ugc.live.manager.block.SetClearCacheBlock;
import com.ss.android.ugc.live.manager.block.SetDebugInfoBlock;
import com.ss.android.ugc.live.manager.block.SetFeedBackBlock;
import com.ss.android.ugc.live.manager.block.SetIdBlock;
import com.ss.android.ugc.live.manager.block.SetLogoutBlock;
import com.ss.android.ugc.live.manager.block.SetNoticeBlock;
import com.ss.android.ugc.live.manager.block.SetPrivacyBlock;
import com.ss.android.ugc.live.manager.block.SetVideoDurationBlock;
import com.ss.android.ugc.live.manager.block.TaskTestBlock;
import com.ss.android.ugc.live.manager.block.TitlebarBlock;
import com.ss.android.ugc.live.manager.block.UrlTestBlock;
import com.ss.android.ugc.live.manager.block.WebSocketTestBlock;
import com.ss.android.ugc.live.manager.block.WebTestBlock;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

/**
 * Each method first asks PatchProxy whether a redirect is registered for its method code. If one
 * is, the call is dispatched there and the method's own body is skipped. changeQuickRedirect is
 * the static hook that this check reads.
 */
public class SettingActivity extends DiAppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are read in onCreate and must be set before it runs. appContext supplies the
     * channel and userCenter supplies the user-state stream, so a null in either throws a
     * NullPointerException during setup.
     */
    AppContext appContext;
    BlockManager blockPage;
    IUserCenter userCenter;
    IUserSession userSession;
    IFeedBackService feedBackService;
    IHostApp hostApp;
    IAppUpdater appUpdater;
    Share share;
    IRedPacketService redPacketService;

    /**
     * Starts the settings screen from any context. A non-activity context has no task of its own,
     * so FLAG_ACTIVITY_NEW_TASK is added; Android refuses to start an activity from such a context
     * without that flag.
     */
    public static void newInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 10191, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 10191, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, SettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Runs for every user state event from the subscription made in onCreate. Only a Logout status
     * finishes the screen; any other status leaves it open.
     */
    public void onUserChange(IUserCenter.UserEvent userEvent) {
        if (!PatchProxy.isSupport(new Object[]{userEvent}, this, changeQuickRedirect, false, 10193, new Class[]{IUserCenter.UserEvent.class}, Void.TYPE)) {
            if (userEvent.status == IUserCenter.Status.Logout) {
                finish();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{userEvent}, this, changeQuickRedirect, false, 10193, new Class[]{IUserCenter.UserEvent.class}, Void.TYPE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 10192, new Class[]{Bundle.class}, Void.TYPE)) {
            super.onCreate(bundle);
            // The manager receives the title bar first and then a single BlockList that holds
            // every other row, so the whole list is built before build is called below.
            this.blockPage = new BlockManager(this);
            this.blockPage.addBlock(new TitlebarBlock());
            // Test entries are only shown on the local test channel
            boolean equals = TextUtils.equals(this.appContext.getChannel(), "local_test");
            // Each conditional row is added together with its divider under the same condition, so
            // a hidden row leaves no stray divider. For example, on channel "local_test" the rows
            // ChangeSettingBlock through UrlTestBlock and TaskTestBlock through CaijingTestBlock
            // are included. On any other channel the list keeps the id, notice, privacy, account,
            // cache, about, red packet, feedback, share, calendar and logout rows. EmptyBlock(20)
            // separates the groups. UpdateChecker.canShowUpdate() and LITE_ENABLE_AUTO_PLAY are
            // each evaluated twice, once for the row and once for its divider.
            this.blockPage.addBlock(new BlockList().addBlock(new DividerBlock()).addBlock(new SetIdBlock(this.userCenter)).addBlockIf(equals, new DividerBlock()).addBlockIf(equals, new ChangeSettingBlock()).addBlockIf(equals, new DividerBlock()).addBlockIf(equals, new EventSendHostBlock()).addBlockIf(equals, new DividerBlock()).addBlockIf(equals, new WebTestBlock()).addBlockIf(equals, new DividerBlock()).addBlockIf(equals, new BridgeTestBlock()).addBlockIf(equals, new DividerBlock()).addBlockIf(equals, new WebSocketTestBlock()).addBlockIf(equals, new DividerBlock()).addBlockIf(equals, new SchemaTestBlock()).addBlockIf(equals, new MiniAppBlock()).addBlockIf(equals, new DividerBlock()).addBlockIf(equals, new MiniAppGameBlock()).addBlockIf(equals, new DividerBlock()).addBlockIf(equals, new UrlTestBlock()).addBlock(new EmptyBlock(20)).addBlock(new SetNoticeBlock()).addBlock(new DividerBlock()).addBlock(new SetPrivacyBlock()).addBlock(new DividerBlock()).addBlock(new AccountManageBlock()).addBlock(new DividerBlock()).addBlock(new SetClearCacheBlock()).addBlock(new EmptyBlock(20)).addBlock(new SetAboutBlock()).addBlock(new DividerBlock()).addBlockIf(ApkShareBlock.apkShareLet().isApkShareAvailable(), new DividerBlock()).addBlockIf(!AppConstants.IS_I18N && UpdateChecker.canShowUpdate(), new CheckUpdateBlock(this, this.hostApp, this.appUpdater)).addBlockIf(!AppConstants.IS_I18N && UpdateChecker.canShowUpdate(), new DividerBlock()).addBlock(new EmptyBlock(20)).addBlock(new RedPacketBlock(this.redPacketService)).addBlock(new DividerBlock()).addBlock(new SetFeedBackBlock()).addBlock(new DividerBlock()).addBlock(new ApkShareBlock()).addBlock(new DividerBlock()).addBlock(new CalendarSwitchBlock()).addBlockIf(SettingKeys2.LITE_ENABLE_AUTO_PLAY.getValue().booleanValue(), new DividerBlock()).addBlockIf(SettingKeys2.LITE_ENABLE_AUTO_PLAY.getValue().booleanValue(), new AutoPlayBlock()).addBlockIf(equals, new EmptyBlock(20)).addBlockIf(equals, new TaskTestBlock()).addBlockIf(equals, new DividerBlock()).addBlockIf(equals, new SetVideoDurationBlock()).addBlockIf(equals, new DividerBlock()).addBlockIf(equals, new PluginTestBlock()).addBlockIf(equals, new DividerBlock()).addBlockIf(equals, new CaijingTestBlock()).addBlock(new EmptyBlock(20)).addBlock(new SetLogoutBlock(this.userSession)).addBlock(new DividerBlock()).addBlock(new SetDebugInfoBlock(this.appContext, this.userCenter)));
            setContentView(this.blockPage.build(-2));
            this.blockPage.setBackgroundColor(ResUtil.getColor(R.color.g4));
            // Subscribes to user state changes and hands the subscription to register. Errors from
            // the stream go to ErrorHandler.INSTANCE rather than reaching the subscriber.
            register(this.userCenter.currentUserStateChange().subscribe(this::onUserChange, ErrorHandler.INSTANCE));
            return;
        }
        // When a redirect is present, it replaces the whole setup, including the super.onCreate
        // call above.
        PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 10192, new Class[]{Bundle.class}, Void.TYPE);
    }
}
