/*
 * Shows a mobile number handed in by the caller and lets the user either confirm it or go change
 * it. Confirming asks the view model to bind the number for the current user and finishes once the
 * confirm result arrives. Changing tells the view model not to bind, opens the change-mobile flow
 * and finishes when that flow returns here. The view model is created in onCreate after the click
 * listeners are set, which works because the listeners only read it when tapped. Every method
 * first lets PatchProxy route the call through changeQuickRedirect by its own number and returns
 * if it does.
 */
package com.ss.android.ugc.live.notice.safenotice

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.depend.mobile.IMobileManager
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity
import com.ss.android.ugc.core.viewmodel.factory.ViewModelFactory
import com.ss.android.ugc.live.notice.safenotice.vm.CheckMobileSafeNoticeViewModel
import com.ss.android.ugc.live.tools.utils.ClickUtils
import com.ss.android.ugc.livelite.R
import javax.inject.Inject

class CheckMobileNumberActivity : DiAppCompatActivity() {

    /**
     * These are nullable because they are only found in initView, after the layout is set, and
     * every use goes through a safe call.
     */
    private var titleView: TextView? = null
    private var mobileView: TextView? = null
    private var confirmView: TextView? = null
    private var changeView: TextView? = null

    lateinit var mCheckMobileViewModel: CheckMobileSafeNoticeViewModel
    @Inject
    lateinit var mFactory: ViewModelFactory
    @Inject
    lateinit var mobileManager: IMobileManager
    @Inject
    lateinit var userCenter: IUserCenter

    private fun initView() {
        // When changeQuickRedirect takes this call, with method number 11222 and no arguments, the
        // body below is skipped entirely.
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 11222, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 11222, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        titleView = findViewById(R.id.gb)
        mobileView = findViewById(R.id.gc)
        confirmView = findViewById(R.id.gd)
        changeView = findViewById(R.id.ge)
        // Shows the extra written by startActivity; a null mobile leaves the field blank.
        mobileView?.text = intent.getStringExtra(KEY_MOBILE)
        confirmView?.setOnClickListener {
            // Taps that ClickUtils reports as a repeat on the same view id are dropped, so the
            // request is not sent twice.
            if (!ClickUtils.isDoubleClick(it?.id!!)) {
                confirmMnoMobile(true)
                // Confirming binds the shown number and closes the screen once the server has
                // answered: closing earlier clears the view model, which cancels the request.
                mCheckMobileViewModel.getConfirmMobileResult().observe(this, Observer { finish() })
            }
        }
        changeView?.setOnClickListener {
            if (!ClickUtils.isDoubleClick(it?.id!!)) {
                // The shown number is declined before leaving for the change flow, whose return is
                // handled in onActivityResult.
                confirmMnoMobile(false)
                mobileManager.startChangeMobile(this, REQUEST_CODE_NOTICE)
            }
        }
    }

    fun confirmMnoMobile(shouldBind: Boolean) {
        // The Boolean goes into the argument array as a byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(arrayOf<Any>((if (shouldBind) 1 else 0).toByte()), this, changeQuickRedirect, false, 11223, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>((if (shouldBind) 1 else 0).toByte()), this, changeQuickRedirect, false, 11223, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE)
            return
        }
        // Uses the id of whoever is signed in at the moment of the tap.
        mCheckMobileViewModel.confirmMnoMobile(userCenter.currentUserId(), shouldBind)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 11221, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 11221, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)
            return
        }
        super.onCreate(savedInstanceState)
        // The layout must be in place before initView, or its findViewById calls return null.
        setContentView(R.layout.activity_check_mobile_number)
        initView()
        // Scoped to this activity through the injected factory, so it survives configuration
        // changes and is cleared when the activity finishes.
        mCheckMobileViewModel = ViewModelProviders.of(this, mFactory).get(CheckMobileSafeNoticeViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 11224, arrayOf<Class<*>>(Int::class.java, Int::class.java, Intent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 11224, arrayOf<Class<*>>(Int::class.java, Int::class.java, Intent::class.java), Void.TYPE)
            return
        }
        // The result code is ignored, so returning from the change flow closes this screen whether
        // or not the number was changed.
        when (requestCode) {
            REQUEST_CODE_NOTICE -> finish()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Exposed as a plain static field for the PatchProxy checks made in every method.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Shared by startActivity, which writes the extra, and initView, which reads it.
         */
        private const val KEY_MOBILE = "KEY_MOBILE"

        // Request code used when starting the change-mobile flow
        private const val REQUEST_CODE_NOTICE = 10006

        fun startActivity(context: Context, mobile: String?) {
            if (PatchProxy.isSupport(arrayOf<Any?>(context, mobile), this, changeQuickRedirect, false, 11227, arrayOf<Class<*>>(Context::class.java, String::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(context, mobile), this, changeQuickRedirect, false, 11227, arrayOf<Class<*>>(Context::class.java, String::class.java), Void.TYPE)
                return
            }
            val intent = Intent(context, CheckMobileNumberActivity::class.java)
            intent.putExtra(KEY_MOBILE, mobile)
            context.startActivity(intent)
        }
    }
}
