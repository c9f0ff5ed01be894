package com.ss.android.ugc.live.polaris.message

import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.model.LotteryModel
import io.reactivex.subjects.PublishSubject

/**
 * Lottery messages that arrive while no video page can take them are held here and handed out
 * when one asks (flushHoldMessage); the web items put into the feed for them are remembered.
 */
object HoldMessageManager {
    val messageSubject: PublishSubject<LotteryModel> = PublishSubject.create()

    private val holdMessages = ArrayList<LotteryModel>()
    val insertedItemList = ArrayList<FeedItem>()

    /** A lottery message came: held until a video page takes it. */
    @Synchronized
    fun onMessage(model: LotteryModel) {
        holdMessages.add(model)
        if (messageSubject.hasObservers()) {
            flushHoldMessage()
        }
    }

    /** Hands the held messages to the page listening now. */
    @Synchronized
    fun flushHoldMessage() {
        val messages = ArrayList(holdMessages)
        holdMessages.clear()
        messages.forEach { messageSubject.onNext(it) }
    }

    @Synchronized
    fun clearHoldMessage() {
        holdMessages.clear()
    }

    fun addInsertedItem(item: FeedItem) {
        insertedItemList.add(item)
    }
}
