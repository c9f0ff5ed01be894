/*
 * Delays building a block's view and running its setup until a trigger chosen by its BlockType
 * fires. In lazy mode onCreateView returns a ViewStub placeholder, onViewCreated builds an Rx
 * chain that ends in initializeBlock, and initView then swaps the inflated layout in for the stub
 * and runs doOnViewCreated. In eager mode both steps run at once. onCreateView must run before
 * initView so the stub exists for inflate.
 */
package com.ss.android.ugc.core.lightblock

import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.os.Trace
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.core.setting.InvariantSettingKey
import com.ss.android.ugc.core.setting.SettingKey
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.mainThread
import com.ss.android.ugc.core.utils.TimeUtils
import com.ss.android.ugc.core.vm.ViewStoreModel
import com.ss.android.ugc.core.vm.Viewer
import com.ss.android.ugc.live.detail.ui.block.EagerViewBlock

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Global switch read by isLazy; turning it off makes every block inflate and run its setup
 * eagerly.
 */
val ENABLE_LAZY_BLOCK: SettingKey<Boolean> = InvariantSettingKey("enable_lazy_block", true)
    .panel("是否允许LazyBlock", true)

abstract class LazyBlock : ViewModelBlock() {

    // Set by the eager path in onCreateView or by initView, and checked first in both
    // initializeBlock and initView so setup is not repeated.
    private var initialized = false
    // Placeholder from onCreateView in lazy mode; inflate puts the real view at its child index.
    private var viewStub: ViewStub? = null
    // Set only for a Viewer with view reuse enabled; inflateView asks it for a stored view first.
    private var viewStoreVM: ViewStoreModel? = null

    abstract val layoutResource: Int
    open val layout: View?
        get() = null
    abstract val blockType: BlockType
    abstract val blockName: String

    abstract val normalObservable: Observable<Boolean>

    open fun registerInitializeEvent() {

    }

    open val enableObservable: Observable<Boolean>
        get() = BehaviorSubject.just(true)

    /**
     * Fragment#userVisibleHint
     */
    val visibleObservable: Observable<Boolean>
        get() = getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java)

    val isInitialized: Boolean
        get() = initialized

    abstract fun doOnViewCreated()

    // Primary is never lazy here, so the Primary branch of onViewCreated runs only if a subclass
    // overrides this method.
    open fun isLazy(): Boolean {
        val inDetail = ENABLE_LAZY_BLOCK.value && blockType != BlockType.Primary
        return inDetail
    }

    final override fun onViewCreated() {
        val start: Long
        val cost: Long

        if (isLazy()) {
            when (blockType) {
                BlockType.Primary -> initializeBlock()
                // Starts on whichever comes first: a true visibility value or a two-second timer.
                // A false enable value does not stop setup but may add up to 299 ms of random
                // delay. Example: visible at 0.5 s with enable false initializes at about 0.5 to
                // 0.8 s.
                BlockType.Visible -> {
                    val visible = visibleObservable.filter { it }
                    val wait = Observable.just(true)
                            .delay(2, TimeUnit.SECONDS)
                    val visibleBlock = Observable.merge(visible, wait)
                            .flatMap {
                                enableObservable.flatMap {
                                    if (it) Observable.just(it) else Observable.just(it).randomDelay(300)
                                }
                            }
                            .firstElement()
                    visibleBlock.mainThread().exec { initializeBlock() }.autoDispose()
                }
                // Waits for normalObservable, then enable, then an optional random delay of up to
                // 599 ms, then enable again, then visibility, and initializes once on the main
                // thread.
                BlockType.Normal -> {
                    val normalBlock = normalObservable
                            .untilEnable()
                            .randomDelay(600)
                            .untilEnable()
                            .waitForVisible()
                            .firstElement()
                    normalBlock.mainThread().exec { initializeBlock() }.autoDispose()
                }
                BlockType.Delay -> {
                    // no automatic initialization
                }
            }
        } else {
            start = SystemClock.elapsedRealtime()
            execAndTrace({ doOnViewCreated() }, "created")
            cost = SystemClock.elapsedRealtime() - start
            ALog.i("ALog_Detail", "$blockName.onViewCreated: $cost")
        }

        registerInitializeEvent()

    }

    // When the setting is on, delays each item by nextInt(max) ms, which is 0 to max - 1, from a
    // time-seeded Random, and delivers on the main thread.
    fun <T : Any> Observable<T>.randomDelay(max: Int): Observable<T> {
        return if (SettingKeys.ENABLE_BLOCK_INIT_RANDOM_DELAY.value) {
            delay(Random(TimeUtils.currentTimeMillis()).nextInt(max).toLong(), TimeUnit.MILLISECONDS).mainThread()
        } else this
    }

    // When the setting is on, holds each item until enableObservable emits true; flatMap lets
    // several held items wait at once.
    fun <T> Observable<T>.untilEnable(): Observable<T> {
        return if (SettingKeys.STOP_CREATE_BLOCK_UNTIL_SCROLL_END.value) {
            this.flatMap { data ->
                enableObservable.filter { it }
                        .firstElement()
                        .toObservable()
                        .map { data }
            }
        } else this
    }

    // This stream is subscribed only after normalObservable emits once, so if it never emits,
    // nothing passes. The cast restores T after the concatenation.
    fun <T> Observable<T>.waitForNormal(): Observable<T> {
        // completes after the first normal element without emitting it
        val wait = normalObservable
                .firstElement()
                .filter { false }
                .toObservable()
        @Suppress("UNCHECKED_CAST")
        return Observable.concat<Any>(wait, this)
                .map { it as T }
                .untilEnable()
    }

    // Same pattern as waitForNormal, but gated on the first true visibility value.
    fun <T> Observable<T>.waitForVisible(): Observable<T> {
        // completes once visible without emitting anything
        val wait = visibleObservable.filter { it }
                .firstElement()
                .filter { false }
                .toObservable()
        @Suppress("UNCHECKED_CAST")
        return Observable.concat<Any>(wait, this)
                .map { it as T }
                .untilEnable()
    }

    // On the main thread this calls initView directly; on any other thread it posts initView to
    // the main thread and waits on the latch.
    @Synchronized
    fun initializeBlock() {
        if (initialized) return
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initView()
        } else {
            val latch = CountDownLatch(1)
            register(Single.just(0)
                    .mainThread()
                    .exec {
                        initView()
                        latch.countDown()
                    })
            latch.await()
        }
    }

    // The flag is set before doOnViewCreated, so a nested initializeBlock call from inside it
    // returns early. EagerViewBlock skips inflation because it has no stub to replace.
    @Synchronized
    fun initView() {
        if (initialized) return
        if (this !is EagerViewBlock) mView = execAndTrace({ inflate() }, "inflate")
        initialized = true
        val start = SystemClock.elapsedRealtime()
        execAndTrace({ doOnViewCreated() }, "created")
        val cost = SystemClock.elapsedRealtime() - start
        ALog.i("ALog_Detail", "$blockName.onViewCreated: $cost")
    }

    final override fun register(disposable: Disposable?) {
        super.register(disposable)
    }

    fun Disposable.autoDispose(): Disposable {
        register(this)
        return this
    }

    // A Viewer with reuse enabled fetches the activity-scoped ViewStoreModel first. Lazy mode
    // returns a new ViewStub, or null for EagerViewBlock; eager mode marks the block initialized
    // and inflates now.
    final override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        val view: View?
        if (this is Viewer && enableReuseView()) {
            viewStoreVM = getViewModelActivity(ViewStoreModel::class.java)
        }
        if (isLazy()) {
            view = if (this is EagerViewBlock) {
                null
            } else {
                viewStub = ViewStub(context)
                viewStub
            }
        } else {
            initialized = true
            view = if (this is EagerViewBlock) null else execAndTrace({ inflateView(container) }, "inflate")
        }
        return view
    }

    // Throws IllegalStateException unless the stub is attached to a ViewGroup. The new view takes
    // the stub's index so sibling order is kept; if inflateView returns null, the stub stays.
    fun inflate(): View? {
        val viewParent = viewStub?.parent
        if (viewParent == null || viewParent !is ViewGroup) {
            throw IllegalStateException("ViewStub must have a non-null ViewGroup viewParent")
        } else {
            val view = inflateView(viewParent)
            if (view != null) {
                val index = viewParent.indexOfChild(viewStub)
                viewParent.removeViewInLayout(viewStub)
                viewParent.addView(view, index)
            }
            return view
        }
    }

    // Tries a reused view from viewStoreVM, then the layout property, then inflates layoutResource
    // without attaching it; a null layout with layoutResource -1 gives no view.
    fun inflateView(container: ViewGroup?): View? {
        val start = SystemClock.elapsedRealtime()
        var view: View? = if (this is Viewer) {
            viewStoreVM?.getView(this)
        } else null

        if (view == null) {
            view = if (this.layout == null && this.layoutResource == -1) {
                null
            } else {
                this.layout ?: LayoutInflater.from(context).inflate(this.layoutResource, container, false)
            }
        }
        val cost = SystemClock.elapsedRealtime() - start
        ALog.i("ALog_Detail", "$blockName.onCreateView: $cost")
        return view
    }

    // With tracing on and API 18 or higher, wraps block in a trace section named
    // blockName_section, such as Foo_inflate; otherwise it just runs block.
    fun <T> execAndTrace(block: () -> T, section: String): T {
        return if (SettingKeys.ENABLE_SYSTEM_TRACE.value) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Trace.beginSection("${blockName}_${section}")
            }
            val result = block()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Trace.endSection()
            }
            result
        } else {
            block()
        }

    }
}
