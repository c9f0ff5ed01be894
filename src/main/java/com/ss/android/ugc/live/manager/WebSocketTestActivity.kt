/*
 * Debug screen that sends one hand-built message through the injected IWSMessageManager and logs
 * the reply. Three EditText fields hold a service number, a method number and payload text. Each
 * tap on the R.id.n2 button reads all three fields again, turns the two numbers through toInt,
 * packs the text as bytes into a WSMsg and sends it with the activity as callback. The result
 * comes back through onSendMsg, which only writes it to the log. wsManager has to be injected
 * before the button is tapped.
 */
package com.ss.android.ugc.live.manager

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity
import com.ss.android.ugc.login.util.ClearButtonWatcher
import com.ss.android.ugc.livelite.R
import javax.inject.Inject

/**
 * Implements SendMsgCallback itself so that it can hand itself to sendMsgWithWeakCallback and
 * receive the results in onSendMsg.
 */
class WebSocketTestActivity : DiAppCompatActivity(),
                              IWSMessageManager.SendMsgCallback {

    /**
     * Set by dependency injection; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var wsManager: IWSMessageManager

    /**
     * Parses decimal text and falls back to 0 on any failure. For example "12" gives 12, while "",
     * "abc", " 12" (no trimming) and "99999999999" (overflow) all give 0.
     */
    fun toInt(text: String): Int {
        // Every method opens with this patch check: when PatchProxy.isSupport accepts the method's
        // fixed number, accessDispatch handles the call and the body below is skipped.
        return if (PatchProxy.isSupport(arrayOf(text), this, changeQuickRedirect, false, 10199, arrayOf<Class<*>>(
                        String::class.java), Integer.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(text), this, changeQuickRedirect, false, 10199, arrayOf<Class<*>>(
                    String::class.java), Integer.TYPE) as Int
        } else try {
            Integer.parseInt(text)
        } catch (t: Throwable) {
            0
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 10198, arrayOf<Class<*>>(
                        Bundle::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 10198, arrayOf<Class<*>>(
                    Bundle::class.java), Void.TYPE)
        } else {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.bl)
            // Each row pairs an EditText (mw, my, n0) with a second view (mx, mz, n1) through
            // ClearButtonWatcher; the !! makes a view missing from R.layout.bl fail here with a
            // NullPointerException.
            findViewById<EditText>(R.id.mw)!!.addTextChangedListener(ClearButtonWatcher(findViewById(R.id.mw)!!, findViewById(R.id.mx)!!))
            findViewById<EditText>(R.id.my)!!.addTextChangedListener(ClearButtonWatcher(findViewById(R.id.my)!!, findViewById(R.id.mz)!!))
            findViewById<EditText>(R.id.n0)!!.addTextChangedListener(ClearButtonWatcher(findViewById(R.id.n0)!!, findViewById(R.id.n1)!!))

            // The safe call means a layout without R.id.n2 simply gets no click handler; when the
            // button is there, every click reads the fields afresh.
            findViewById<Button>(R.id.n2)?.setOnClickListener({ v ->
                                                                  if (PatchProxy.isSupport(arrayOf(v), this@WebSocketTestActivity, changeQuickRedirect, false, 10202, arrayOf<Class<*>>(
                                                                                  View::class.java), Void.TYPE)) {
                                                                      PatchProxy.accessDispatch(arrayOf(v), this@WebSocketTestActivity, changeQuickRedirect, false, 10202, arrayOf<Class<*>>(
                                                                              View::class.java), Void.TYPE)
                                                                  } else {
                                                                      // Empty or non-numeric service and method text is
                                                                      // sent as 0 rather than failing; the payload is the
                                                                      // field text in Kotlin's default UTF-8, so "hi"
                                                                      // becomes two bytes.
                                                                      val msg = IWSMessageManager.WSMsg.Builder()
                                                                              .service(toInt(findViewById<EditText>(R.id.mw)!!.text.toString()))
                                                                              .method(toInt(findViewById<EditText>(R.id.my)!!.text.toString()))
                                                                              .payload(findViewById<EditText>(R.id.n0)!!.text.toString().toByteArray())
                                                                              .build()
                                                                      wsManager.sendMsgWithWeakCallback(msg, this@WebSocketTestActivity)
                                                                  }
                                                              })
        }
    }

    /**
     * Each part of the message is read through a safe call, so a null msg logs "null" for service,
     * method and payload.
     */
    override fun onSendMsg(id: Int, msg: IWSMessageManager.WSMsg?) {
        if (PatchProxy.isSupport(arrayOf(id, msg), this, changeQuickRedirect, false, 10195, arrayOf<Class<*>>(
                        Integer.TYPE, IWSMessageManager.WSMsg::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(id, msg), this, changeQuickRedirect, false, 10195, arrayOf<Class<*>>(
                    Integer.TYPE, IWSMessageManager.WSMsg::class.java), Void.TYPE)
        } else {
            // Example: id 3, service 5, method 7 and the bytes of "hi" log as "3 -> 5 -> 7 -> hi";
            // the payload is decoded as UTF-8, matching how onCreate encoded it.
            Logger.i(TAG, "$id -> ${msg?.service} -> ${msg?.method} -> ${msg?.payload?.let { String(it) }}")
        }
    }

    companion object {

        private val TAG = "WebSocketTestActivity"
        /**
         * Patch hook shared by all instances and read by the opening check of every method.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
