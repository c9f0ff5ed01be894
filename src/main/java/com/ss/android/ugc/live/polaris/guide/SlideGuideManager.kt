package com.ss.android.ugc.live.polaris.guide

import io.reactivex.subjects.PublishSubject

/**
 * The slide-up guide of the red packet feed: emits when the guide must go (the user slid or
 * left the page).
 */
object SlideGuideManager {
    val slideGuideDismissSubject: PublishSubject<Boolean> = PublishSubject.create()
}
