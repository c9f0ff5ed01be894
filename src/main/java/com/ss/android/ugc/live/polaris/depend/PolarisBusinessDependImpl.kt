package com.ss.android.ugc.live.polaris.depend

import android.app.Activity
import android.content.Context
import com.bytedance.polaris.depend.IPolarisBusinessDepend
import com.bytedance.polaris.depend.Polaris
import com.bytedance.polaris.utils.UriUtils
import com.ss.android.ugc.core.di.Graph
import java.io.IOException

/**
 * The app's business side of Polaris pages: request errors, allowed urls, share icon, opening
 * app pages.
 */
class PolarisBusinessDependImpl : IPolarisBusinessDepend {
    /** 17: the network failed, 18: any other failure (the codes the page bridge sends back). */
    override fun checkApiException(activity: Activity?, e: Exception?): Int = if (e is IOException) 17 else 18

    /** Pages may open any url; the web view shows what it can. */
    override fun filterUrlOnUIThread(context: Context?, url: String?): String? = url

    override fun getShareIconRes(): Int = Polaris.getApplication().applicationInfo.icon

    /** Web pages open in the Polaris browser, app schemes through the app's schema router. */
    override fun startHost(activity: Activity?, url: String?) {
        if (activity == null || url.isNullOrEmpty()) return
        if (UriUtils.isHttpUrl(url)) {
            Polaris.startPolaris(activity, url, true)
        } else {
            Graph.combinationGraph().provideIHSSchemaHelper().openScheme(activity, url, "")
        }
    }
}
