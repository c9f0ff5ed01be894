/*
 * Represents a feed Item whose only content is a URL, an id and a popup name, read from the JSON
 * fields url, id and popup_name. The title and subtitle return empty strings, the cover, author
 * and dislike reasons return null, and the video URL is empty, so no media-specific content is
 * exposed. getMixId returns the id as text. The companion's convert builds one of these items from
 * a LotteryModel and wraps it in a FeedItem for the feed.
 */
package com.ss.android.ugc.core.web

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.feed.DislikeReason
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.model.LotteryModel
import com.ss.android.ugc.core.model.user.api.IUser

data class WebViewItem(@SerializedName("url")
                       val url: String = "",
                       @SerializedName("id")
                       val idktl: Long = 0,
                       @SerializedName("popup_name")
                       val popupName: String = "") : Item {
    /**
     * Returns the value read from the JSON "id" field.
     */
    override fun getId(): Long = idktl

    override fun title(): String? {
        return ""
    }

    override fun subtitle(): String? {
        return ""
    }

    override fun cover(): ImageModel? {
        return null
    }

    override fun getVideoUrl(): String? = ""

    // Fixed scale; assignments are ignored
    override fun getNormalCoverScale(): Float = 0F

    override fun setNormalCoverScale(normalCoverScale: Float) {}

    override fun author(): IUser? {
        return null
    }

    override fun getDislikeReason(): List<DislikeReason>? {
        return null
    }

    /**
     * Returns the id as decimal text, so id 42 gives "42".
     */
    override fun getMixId(): String? {
        return if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 4350, arrayOf<Class<*>>(), String::class.java)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 4350, arrayOf<Class<*>>(), String::class.java) as String
        } else id.toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The lottery's createTime fills the id slot, so two lotteries with the same createTime
         * give equal ids and equal getMixId values.
         */
        fun convert(model: LotteryModel): FeedItem {
            if (PatchProxy.isSupport(arrayOf(model), this, changeQuickRedirect, false, 4355, arrayOf(LotteryModel::class.java), FeedItem::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(model), this, changeQuickRedirect, false, 4355, arrayOf(LotteryModel::class.java), FeedItem::class.java) as FeedItem
            }
            val url = model.url
            val createTime = model.createTime
            val name = model.name
            // The arguments are positional: url, then createTime as the id, then name as
            // popupName.
            val item = WebViewItem(url, createTime, name)
            val feedItem = FeedItem()
            feedItem.item = item
            // Every FeedItem built here gets type 2003 and carries the new WebViewItem as its
            // item.
            feedItem.type = 2003
            return feedItem
        }
    }

}
