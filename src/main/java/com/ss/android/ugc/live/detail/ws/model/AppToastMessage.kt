/*
 * A websocket message model whose type is always MessageType.APP_TOAST, carrying a description
 * string and an extra_info string map. Both fields are named for Gson and fastjson binding. Each
 * setter first lets a Robust patch take over and assigns the backing field only when no patch is
 * installed.
 */
package com.ss.android.ugc.live.detail.ws.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.depend.websocket.IWSMessage
import com.ss.android.ugc.core.model.websocket.MessageType

class AppToastMessage : IWSMessage {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("description")
    @JSONField(name = "description")
    var des: String = ""
        set(value) {
            // When a patch handles the call, this setter does not assign the backing field.
            if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, 8588, arrayOf<Class<*>>(String::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, 8588, arrayOf<Class<*>>(String::class.java), Void.TYPE)
            } else {
                field = value
            }
        }

    @SerializedName("extra_info")
    @JSONField(name = "extra_info")
    var extra: Map<String, String> = HashMap()
        set(value) {
            // MutableMap is listed because Kotlin's Map and MutableMap both compile to
            // java.util.Map.
            if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, 8589, arrayOf<Class<*>>(MutableMap::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, false, 8589, arrayOf<Class<*>>(MutableMap::class.java), Void.TYPE)
            } else {
                field = value
            }
        }

    override fun getMessageType(): MessageType {
        return MessageType.APP_TOAST
    }
}
