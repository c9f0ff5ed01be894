/*
 * Builds the settings screen shown in minor mode as a vertical stack of UI blocks: a title bar,
 * then one list with entries for leaving minor mode, feedback, clearing the cache, about, logout
 * and debug info. The injected services are handed to the blocks that need them. A subscription to
 * the minor-status stream closes the screen when the status becomes 0.
 */
package com.ss.android.ugc.live.minor

import android.os.Bundle
import android.view.ViewGroup
import com.bytedance.ies.utility.SharedPrefHelper
import com.bytedance.router.Router
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.AppContext
import com.ss.android.lightblock.BlockManager
import com.ss.android.lightblock.group.BlockList
import com.ss.android.ugc.core.depend.host.IUserSession
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity
import com.ss.android.ugc.core.minor.IMinorControlService
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.live.setting.block.DividerBlock
import com.ss.android.ugc.live.manager.block.EmptyBlock
import com.ss.android.ugc.live.manager.block.SetAboutBlock
import com.ss.android.ugc.live.manager.block.SetClearCacheBlock
import com.ss.android.ugc.live.manager.block.SetDebugInfoBlock
import com.ss.android.ugc.live.manager.block.SetLogoutBlock
import com.ss.android.ugc.live.manager.block.TitlebarBlock
import com.ss.android.ugc.live.redpacket.block.ClickableTextBlock
import com.ss.android.ugc.livelite.R
import javax.inject.Inject

class MinorSettingActivity : DiAppCompatActivity() {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Inject
    lateinit var minorControlService: IMinorControlService
    @Inject lateinit var userSession: IUserSession
    @Inject lateinit var userCenter: IUserCenter
    @Inject lateinit var appContext: AppContext
    /**
     * Created lazily, so the first access in onCreate, after super.onCreate, constructs it with
     * this activity.
     */
    val blockManager: BlockManager by lazy { BlockManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports a dispatch for this method and its Bundle signature, the call
        // goes through accessDispatch and the normal body below is skipped entirely.
        if (PatchProxy.isSupport(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 10760, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 10760, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)
            return
        }

        super.onCreate(savedInstanceState)

        blockManager.addBlock(TitlebarBlock())
        blockManager.addBlock(BlockList()
            //关闭未成年人模式
            .addBlock(ClickableTextBlock(R.string.yh) {
                // The handler passes this activity to MinorControlActivity.closeMinor.
                MinorControlActivity.closeMinor(this)
            })
            .addBlock(DividerBlock())

            //意见反馈
            .addBlock(ClickableTextBlock(R.string.a1i) {
                val sp = SharedPrefHelper.from(this)
                //如果有未读反馈红点，清除红点并跳转到反馈会话页面
                if (sp.getBoolean("default_feedback_reddot_is_show", false)) {
                    sp.putEnd("default_feedback_reddot_is_show", false)
                    Router.buildRoute(this, "//feedback/conversation").open()
                    // Returning here means a tap with the red dot shown opens only the
                    // conversation page, never the general feedback page built below.
                    return@ClickableTextBlock
                }

                // Reached only when no red dot is recorded; the route is turned into an Intent so
                // it can be started with startActivity.
                val intent = Router.buildRoute(this, "//feedback")
                    .withParam("key_appkey", "YOUR_FEEDBACK_APP_KEY")
                    .withParam("bundle_user_webview_title", true)
                    .withParam("title", ResUtil.getString(R.string.nu))
                    .buildIntent()
                startActivity(intent)
            })
            .addBlock(DividerBlock())

            //清除缓存
            .addBlock(SetClearCacheBlock())
            .addBlock(DividerBlock())

            //关于我们
            .addBlock(SetAboutBlock())

            .addBlock(EmptyBlock(20))

            //退出登录
            .addBlock(SetLogoutBlock(userSession))
            .addBlock(DividerBlock())

            //DeBug模式信息
            .addBlock(SetDebugInfoBlock(appContext, userCenter))
        )

        // The block tree is built only after every block has been added, with WRAP_CONTENT passed
        // to build.
        setContentView(blockManager.build(ViewGroup.LayoutParams.WRAP_CONTENT))

        blockManager.setBackgroundColor(ResUtil.getColor(R.color.g4))

        // Values other than 0 are dropped by the filter, so only an emission of 0 finishes the
        // activity.
        register(minorControlService.minorStatusChanged()
            .filter { it == 0 }
            .subscribe {
                finish()
            }
        )
    }
}
