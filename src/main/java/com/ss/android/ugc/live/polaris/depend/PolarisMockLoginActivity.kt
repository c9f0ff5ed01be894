/*
 * Runs the shared login screen on top of an empty activity and turns its outcome into a boolean
 * account refresh: true after a successful login, false after a cancel, with the activity
 * finishing in both cases. callback is read only when the login flow reports back, so it has to be
 * assigned before then; if it is still null, the result is dropped.
 */
package com.ss.android.ugc.live.polaris.depend

import android.os.Bundle
import com.bytedance.polaris.depend.IPolarisAccountRefreshCallback
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.livelite.R

/**
 * Hosts the login flow and reports the result to [callback] before finishing.
 */
class PolarisMockLoginActivity : BaseActivity() {
   /**
    * Nothing in this class assigns it, so whoever starts the activity has to set it.
    */
   var callback:IPolarisAccountRefreshCallback? = null
   companion object {
      /**
       * Passed to every PatchProxy guard in this class; when isSupport is true for a method,
       * accessDispatch takes the call and the method body below the guard is skipped.
       */
      @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect?=null
   }
   
   override fun onCreate(savedInstanceState: Bundle?) {
      if (PatchProxy.isSupport(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 12324, arrayOf(android.os.Bundle::class.java), Void.TYPE)) {PatchProxy.accessDispatch(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 12324, arrayOf(android.os.Bundle::class.java), Void.TYPE);return}
      mActivityAnimType = 1
      super.onCreate(savedInstanceState)
      setContentView(R.layout.ef)
      // The activity itself is the context for login, and intent.extras forwards whatever the
      // starter put in the launching intent, next to R.string.a4k and -1.
      Graph.combinationGraph().provideILogin().login(this, object : ILogin.Callback {
         override fun onSuccess(user: IUser) {
            if (PatchProxy.isSupport(arrayOf(user), this, changeQuickRedirect, false, 12327, arrayOf(com.ss.android.ugc.core.model.user.api.IUser::class.java), Void.TYPE)) {PatchProxy.accessDispatch(arrayOf(user), this, changeQuickRedirect, false, 12327, arrayOf(com.ss.android.ugc.core.model.user.api.IUser::class.java), Void.TYPE);return}
            callback?.onAccountRefresh(true)
            // Finishing right after the callback means each login attempt produces exactly one
            // result for this activity.
            finish()
         }
   
         override fun onCancel() {
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 12328, arrayOf(), Void.TYPE)) {PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 12328, arrayOf(), Void.TYPE);return}
            callback?.onAccountRefresh(false)
            finish()
         }
      }, R.string.a4k, -1, intent.extras)
   }
}
