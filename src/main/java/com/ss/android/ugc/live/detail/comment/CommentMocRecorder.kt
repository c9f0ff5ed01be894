/*
 * Holds the logging context for comment events: ownership, page, sources, request id, log payload
 * and scene. It is Serializable so it can be passed between screens. The scene defaults to empty.
 */
package com.ss.android.ugc.live.detail.comment

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.core.utils.V3Utils
import java.io.Serializable

data class CommentMocRecorder(
    val belong: V3Utils.BELONG,
    val page: String,
    val enterFrom: String?,
    val source: String,
    val v1source: String?,
    val requestId: String?,
    val logPb: String?,
    val scene: String = ""
) : Serializable {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
