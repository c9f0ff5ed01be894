/*
 * Lists the known lottery popup styles, each with a string key, a resource id and a metric label,
 * and maps a key string back to its style.
 */
package com.ss.android.ugc.live.polaris.popup

import com.meituan.robust.PatchProxy

enum class PopupStyle(val key: String, val resId: Int, val metric: String) {
    LOTTERY_STYLE1("hs_lottery_style1", 0, "first"),
    LOTTERY_STYLE2("hs_lottery_style2", 0, "overtask");

    companion object {
         @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        val styleSet = HashSet<PopupStyle>(listOf(LOTTERY_STYLE1, LOTTERY_STYLE2))
        fun findPopupStyle(key: String): PopupStyle? {
            if (PatchProxy.isSupport(arrayOf(key), this, changeQuickRedirect, false, 12461, arrayOf(String::class.java), PopupStyle::class.java)) {return PatchProxy.accessDispatch(arrayOf(key), this, changeQuickRedirect, false, 12461, arrayOf(String::class.java), PopupStyle::class.java) as PopupStyle?}
            // A linear search by exact key over styleSet; for example, "hs_lottery_style2" gives
            // LOTTERY_STYLE2, and an unknown key gives null.
            return styleSet.firstOrNull {
                it.key == key
            }
        }
    }
}
