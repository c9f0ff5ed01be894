/*
 * Returns the MD5 hex digest of the text with a fixed key appended directly after it, so equal
 * inputs always give equal digests.
 */
package com.ss.android.ugc.core.utils

import com.bytedance.common.utility.DigestUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EncryptUtils {


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun encrypt(text: String): String {
            // When changeQuickRedirect reports support for method id 3960, the patch computes the
            // result through accessDispatch and the digest below is skipped.
            return if (PatchProxy.isSupport(arrayOf(text), this, changeQuickRedirect, false, 3960, arrayOf(String::class.java), String::class.java)) {
                PatchProxy.accessDispatch(arrayOf(text), this, changeQuickRedirect, false, 3960, arrayOf(String::class.java), String::class.java) as String
            } else {
                val cryptKey = "qwmd23mx9"
                DigestUtils.md5Hex("$text$cryptKey")
            }

        }
    }
}
