package com.ss.android.ugc.live.commerce

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.excitingvideo.sdk.IExcitingFragmentOperation
import com.ss.android.excitingvideo.sdk.InnerVideoAd
import com.ss.android.ugc.livelite.R

/**
 * Shown over an exciting video ad whose app is not installed yet, when the viewer closes the ad or it
 * plays to the end: "install" moves the ad's app download on (start, resume, install) and leaves the ad
 * open; "close" closes the ad through the operation the ad handed over.
 */
class ExcitingAdInstallDialogFragment : DialogFragment() {
    private var operation: IExcitingFragmentOperation? = null

    fun bindClickCloseListener(operation: IExcitingFragmentOperation?) {
        this.operation = operation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.commerce_exciting_ad_install_dialog, container, false)
        view.findViewById<View>(R.id.exciting_ad_install)!!.setOnClickListener {
            val videoAd = InnerVideoAd.inst().videoAd
            val download = InnerVideoAd.inst().download
            if (videoAd != null && download != null) {
                download.download(context, videoAd.downloadUrl, videoAd)
            }
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.exciting_ad_close)!!.setOnClickListener {
            dismissAllowingStateLoss()
            operation?.closeCurrentAd()
        }
        return view
    }
}
