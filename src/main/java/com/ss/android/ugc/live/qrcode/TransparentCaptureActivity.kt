/*
 * Runs a scan flow without any UI of its own. onCreate builds a QrcodeScanHandler and opens
 * MyCaptureActivity; onActivityResult parses the scan with ZXing's IntentIntegrator, passes the
 * contents to that handler, then finishes. As a QrcodeNotFoundListener, it reports each outcome (a
 * found code or no code) to the callback stored in HostLauncher. Each report clears that callback,
 * so one scan answers it at most once and later reports find nothing to call.
 */
package com.ss.android.ugc.live.qrcode

import android.content.Intent
import android.os.Bundle

import com.google.zxing.integration.android.IntentIntegrator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.live.polaris.depend.HostLauncher
import com.ss.android.ugc.live.qrcode.presenter.QrcodeScanHandler
import com.ss.android.ugc.live.qrcode.view.QrcodeNotFoundListener

/**
 * 透明扫码页：打开扫码页面，并把扫码结果回传给 Polaris 的扫码回调
 */
class TransparentCaptureActivity : BaseActivity(), QrcodeNotFoundListener {
    /**
     * Set in onCreate and used in onActivityResult, which relies on onCreate having run first.
     */
    private lateinit var qrcodeTabPresenter: QrcodeScanHandler

    override fun onBackPressed() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13164, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13164, arrayOfNulls<Class<*>>(0), Void.TYPE)
            return
        }
        super.onBackPressed()
        // Finishes explicitly after the default back handling so that back closes this activity.
        finish()
    }

    override fun qrcodeNotFound() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13161, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13161, arrayOfNulls<Class<*>>(0), Void.TYPE)
            return
        }

        // Reports to the stored callback with both flags false and empty strings, unlike the true
        // first flag passed by onScanReuslt; if no callback is set, nothing happens.
        HostLauncher.getScanCallback()?.let {
            it.result(false, false, "", "")
            // Clearing the callback after one call keeps it from firing again for a later result.
            HostLauncher.setScanCallback(null)
        }
    }

    /**
     * Left empty: here the only reactions to a scan are the callback reports.
     */
    override fun jumpByUrlOrScheme(urlOrScheme: String) {}

    override fun notValidQrcode(isValid: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13160, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13160, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)
            return
        }
        super.onCreate(savedInstanceState)
        // Created before the capture page opens, so it exists when onActivityResult arrives.
        qrcodeTabPresenter = QrcodeScanHandler(this, false)
        MyCaptureActivity.enterCaptureActivity(this)
    }

    override fun onScanReuslt(scanResult: String) {
        if (PatchProxy.isSupport(arrayOf(scanResult), this, changeQuickRedirect, false, 13162, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(scanResult), this, changeQuickRedirect, false, 13162, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            return
        }

        HostLauncher.getScanCallback()?.let {
            it.result(true, scanResult.isNotBlank() && (scanResult.startsWith("http://") || scanResult.startsWith("https://")), scanResult, scanResult)
            HostLauncher.setScanCallback(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (PatchProxy.isSupport(arrayOf(requestCode, resultCode, intent), this, changeQuickRedirect, false, 13163, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(requestCode, resultCode, intent), this, changeQuickRedirect, false, 13163, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java), Void.TYPE)
            return
        }

        super.onActivityResult(requestCode, resultCode, intent)
        // ZXing decodes the capture result extras; the contents field holds the scanned text.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)
        qrcodeTabPresenter.handleScanResult(result.contents, intent, this@TransparentCaptureActivity)
        // Finishes after every result so this transparent page does not remain over the caller.
        finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

}
