/*
 * Hosts a PersonalFragment and turns QR code scan results into navigation or toasts.
 * onActivityResult lets the ZXing IntentIntegrator parse the returned intent, then posts the
 * parsed contents to QrcodeScanHandler, which was built in onCreate with this activity as its
 * listener and is handed the activity again with each result so it can call back through the
 * QrcodeNotFoundListener methods below. Every method first asks the Robust PatchProxy whether a
 * patch replaces it; if so, it dispatches to the patch and skips its own body.
 */
package com.ss.android.ugc.live.redpacket

import android.content.Intent
import android.os.Bundle
import com.bytedance.ies.uikit.toast.ToastUtils2
import com.google.zxing.integration.android.IntentIntegrator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.live.qrcode.presenter.QrcodeScanHandler
import com.ss.android.ugc.live.qrcode.view.QrcodeNotFoundListener
import com.ss.android.ugc.live.schema.SchemeOpener
import com.ss.android.ugc.livelite.R

/**
 * Hosts the personal page and handles the results of QR code scans.
 * */
class PersonalActivity : SingleFragmentActivity(), QrcodeNotFoundListener {

    /**
     * Created in onCreate and read only inside the runnable posted from onActivityResult, which
     * the system calls after onCreate, so the lateinit value is set before it is used.
     */
    private lateinit var mQrcodeTabPresenter: QrcodeScanHandler

    /**
     * Supplies the single fragment that SingleFragmentActivity hosts; a patch may return a
     * different instance instead.
     */
    override fun createFragmentInstance(): PersonalFragment {
        return if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13349, arrayOf<Class<*>>(), PersonalFragment::class.java)) PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13349, arrayOf<Class<*>>(), PersonalFragment::class.java) as PersonalFragment else PersonalFragment()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 13350, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 13350, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)
        } else {
            super.onCreate(savedInstanceState)
            mQrcodeTabPresenter = QrcodeScanHandler(this, true)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 13351, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Intent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 13351, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Intent::class.java), Void.TYPE)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
            // Returns null when the request code is not the one IntentIntegrator uses for scans,
            // so results of other started activities pass through untouched.
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (result != null) {
                // The handling is posted to the root view rather than run inline, so it runs on
                // the main thread after onActivityResult has returned; result and data are
                // captured by the runnable.
                getRootView(this).post(object : Runnable {
                    override fun run() {
                        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13358, arrayOf<Class<*>>(), Void.TYPE)) {
                            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13358, arrayOf<Class<*>>(), Void.TYPE)
                        } else {
                            // result.contents is null when the scan was cancelled, and it goes to
                            // the handler unchanged together with the raw intent.
                            mQrcodeTabPresenter.handleScanResult(result.contents, data, this@PersonalActivity)
                        }
                    }
                })
            }
        }
    }

    override fun jumpByUrlOrScheme(schemeOrUrl: String?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(schemeOrUrl), this, changeQuickRedirect, false, 13352, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(schemeOrUrl), this, changeQuickRedirect, false, 13352, arrayOf<Class<*>>(String::class.java), Void.TYPE)
        } else {
            // Hands the scanned text to SchemeOpener with no extra argument, leaving it to that
            // call to treat the text as a URL or an app scheme.
            SchemeOpener.openScheme(this, schemeOrUrl, null)
        }
    }

    override fun qrcodeNotFound() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13353, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13353, arrayOf<Class<*>>(), Void.TYPE)
        } else {
            // Shows a fixed message string as a toast.
            ToastUtils2.displayToast(this, this.getString(R.string.ab8))
        }
    }

    override fun notValidQrcode(noRectFound: Boolean) {
        if (PatchProxy.isSupport(arrayOf<Any>(noRectFound), this, changeQuickRedirect, false, 13354, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(noRectFound), this, changeQuickRedirect, false, 13354, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE)
        } else {
            // noRectFound picks between two message strings, and the chosen one is shown as a
            // toast.
            ToastUtils2.displayToast(this, this.getString(if (noRectFound) R.string.a8y else R.string.xr))
        }
    }

    /**
     * Apart from the patch dispatch this callback has no body, so a scan result reported here
     * causes no action.
     */
    override fun onScanReuslt(scanResult: String) {
        if (PatchProxy.isSupport(arrayOf<Any>(scanResult), this, changeQuickRedirect, false, 13355, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(scanResult), this, changeQuickRedirect, false, 13355, arrayOf<Class<*>>(String::class.java), Void.TYPE)
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
