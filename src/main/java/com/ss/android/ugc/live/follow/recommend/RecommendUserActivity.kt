/*
 * Opens a single-fragment screen that shows a RecommendUserFragment under the recommend_user
 * string as its title. Callers launch it through start, which puts a request id and a log payload
 * into the intent. Each method first asks PatchProxy whether changeQuickRedirect routes the call
 * elsewhere; if so, it returns the dispatched value instead of running its own body.
 */
package com.ss.android.ugc.live.follow.recommend

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.livelite.R

class RecommendUserActivity : SingleFragmentActivity() {
    override fun createFragmentInstance(): Fragment {
        // isSupport and accessDispatch receive identical arguments, the same constant and the same
        // Fragment return type, so the dispatched value can be cast back to Fragment.
        return if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9551, arrayOfNulls<Class<*>>(0), Fragment::class.java)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9551, arrayOfNulls<Class<*>>(0), Fragment::class.java) as Fragment
        } else RecommendUserFragment()
    }

    override fun getTitleForFragment(): String {
        return if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9552, arrayOfNulls<Class<*>>(0), String::class.java)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9552, arrayOfNulls<Class<*>>(0), String::class.java) as String
        } else ResUtil.getString(R.string.recommend_user)
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field that every PatchProxy check in this class
         * passes along.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context, requestId: String, logPb: String) {
            if (PatchProxy.isSupport(arrayOf<Any>(context, requestId, logPb), this, changeQuickRedirect, false, 9556, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf<Any>(context, requestId, logPb), this, changeQuickRedirect, false, 9556, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), Void.TYPE)
            } else {
                val intent = Intent(context, RecommendUserActivity::class.java)
                // The extras are stored under the keys request_id and log_pb, and any code reading
                // them must use these exact keys.
                intent.putExtra("request_id", requestId)
                intent.putExtra("log_pb", logPb)
                context.startActivity(intent)
            }
        }
    }
}
