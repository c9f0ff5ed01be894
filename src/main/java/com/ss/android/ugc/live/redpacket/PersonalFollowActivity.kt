/*
 * Shows the follow feed full-screen under a back button that closes the activity. All setup
 * happens once in onCreate: the layout, the button listener, then FeedFollowFragment is placed
 * into fragment_container.
 */
package com.ss.android.ugc.live.redpacket

import android.os.Bundle
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity
import com.ss.android.ugc.live.feed.FeedFollowFragment
import com.ss.android.ugc.livelite.R

class PersonalFollowActivity : DiAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports a redirect for this method, the call goes through accessDispatch
        // and none of the setup below runs, not even super.onCreate.
        if (PatchProxy.isSupport(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 12973, arrayOf(Bundle::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 12973, arrayOf(Bundle::class.java), Void.TYPE)
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_follow)
        // The ?. call skips the listener when the layout has no view with id back.
        findViewById<View>(R.id.back)?.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                if (PatchProxy.isSupport(arrayOf(v), this, changeQuickRedirect, false, 12976, arrayOf(View::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatch(arrayOf(v), this, changeQuickRedirect, false, 12976, arrayOf(View::class.java), Void.TYPE)
                    return
                }
                finish()
            }
        })
        // replace drops any fragment already in fragment_container. commitAllowingStateLoss lets
        // the commit run even after state was saved, but that change may then be lost on restore.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val followFeedFragment = FeedFollowFragment.newInst()
        fragmentTransaction.replace(R.id.fragment_container, followFeedFragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
