/*
 * Opens a non-cancelable privacy dialog as soon as the activity is created; its close listener
 * either shows a non-cancelable retain dialog or finishes the activity.
 */
package com.ss.android.ugc.live.manager.privacy

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.livelite.R

class PrivacyPolicyActivity : BaseActivity() {
  companion object {

    fun showPrivacyDialog(context: Context) {
      context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    mActivityAnimType = 1
    super.onCreate(savedInstanceState)
    setContentView(R.layout.ef)
    showDialog()
  }

  fun showDialog() {
    val fragment = PrivacyDialog()
    // Back press or an outside touch cannot dismiss it, so the activity only reacts through the
    // close listener.
    fragment.isCancelable = false
    fragment.setDialogCloseListener(object : PrivacyDialog.CloseClickListener {
      override fun handleDialogClose(isClosed: Boolean, dialog: DialogInterface?) {
        // When isClosed is true the activity stays open behind the retain dialog instead of
        // finishing.
        if (isClosed) {
          val dialog = RetainDialog()
          dialog.isCancelable = false
          dialog.show(supportFragmentManager, "PrivacyPolicyRetain")
        } else {
          finish()
        }
      }
    })
    fragment.show(supportFragmentManager, "privacy")
  }
}
