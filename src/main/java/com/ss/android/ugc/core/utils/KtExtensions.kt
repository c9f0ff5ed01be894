/*
 * Extension helpers for Android views, RxJava 2 streams, nullable booleans, lists, maps and
 * iterables. The view helpers toggle visibility and attach click or long-click listeners, and each
 * one does nothing when the receiver is null. The Rx helpers do four jobs: subscribe with a
 * callback and silent error handling, relay one stream into a newly created one through its
 * emitter while remapping errors, move observation to the Android main thread, or flat-map only
 * the values that pass a condition. Every function and every callback object first asks the Robust
 * PatchProxy whether a patched body applies; if one does, its result is returned instead of
 * running the code below.
 */
package com.ss.android.ugc.core.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.log.OperationContextLogger
import io.reactivex.BackpressureStrategy
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun View?.visible() {
    // The same guard opens every function here. If PatchProxy reports a patch for this call, the
    // arguments go to accessDispatch and its result replaces the body (Unit functions just
    // return). Otherwise control drops through. The argument array and the class array must match
    // the parameter list, so change them together with any signature change.
    if (PatchProxy.isSupport(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4094, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4094, arrayOf<Class<*>>(View::class.java), Void.TYPE);
        return;
    }
    // A null receiver makes this a no-op. VISIBLE draws the view and gives it layout space.
    this?.visibility = View.VISIBLE
}

fun View?.invisible() {
    if (PatchProxy.isSupport(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4095, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4095, arrayOf<Class<*>>(View::class.java), Void.TYPE);
        return;
    }
    // INVISIBLE hides the view but keeps its space in the layout, unlike gone().
    this?.visibility = View.INVISIBLE
}

fun View?.gone() {
    if (PatchProxy.isSupport(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4096, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4096, arrayOf<Class<*>>(View::class.java), Void.TYPE);
        return;
    }
    // GONE hides the view and removes it from layout, so siblings may shift into its place. A null
    // receiver does nothing.
    this?.visibility = View.GONE
}

val View?.isVisible: Boolean
    get() {
        // Checks only this view's own flag, not its parents, so a VISIBLE child inside a GONE
        // parent still reports true. A null receiver gives false because null never equals
        // View.VISIBLE.
        return if (PatchProxy.isSupport(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4097, arrayOf<Class<*>>(View::class.java), Boolean::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4097, arrayOf<Class<*>>(View::class.java), Boolean::class.java) as Boolean) else this?.visibility == View.VISIBLE
    }

fun TextView?.goneOrVisibleByContent(content: String?) {
    if (PatchProxy.isSupport(arrayOf<Any?>(this, content), null, changeQuickRedirect, true, 4098, arrayOf<Class<*>>(TextView::class.java, String::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf<Any?>(this, content), null, changeQuickRedirect, true, 4098, arrayOf<Class<*>>(TextView::class.java, String::class.java), Void.TYPE);
        return;
    }

    // The text is assigned before the visibility decision, so a hidden view still holds the latest
    // content.
    this?.text = content

    // TextUtils.isEmpty is true only for null and "". Content " " therefore leaves the view
    // visible, while null or "" hides it with GONE.
    if (TextUtils.isEmpty(content)) {
        gone()
    } else {
        visible()
    }

}

fun View?.onClick(block: (View) -> Unit) {
    if (PatchProxy.isSupport(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4099, arrayOf<Class<*>>(View::class.java, Function1::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4099, arrayOf<Class<*>>(View::class.java, Function1::class.java), Void.TYPE);
        return;
    }

    // setOnClickListener replaces any listener already on the view, so calling onClick twice keeps
    // only the second block.
    this?.apply {
        setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                if (PatchProxy.isSupport(arrayOf<Any?>(this, v), null, changeQuickRedirect, true, 4139, arrayOf<Class<*>>(javaClass, View::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatch(arrayOf<Any?>(this, v), null, changeQuickRedirect, true, 4139, arrayOf<Class<*>>(javaClass, View::class.java), Void.TYPE);
                    return;
                }

                // The caller's block runs before the click is reported to OperationContextLogger,
                // so if block throws, the report is skipped.
                block.invoke(v)
                OperationContextLogger.onViewClick(v, false)
            }
        })

    }

}

fun View?.onLongClick(block: (View) -> Unit) {
    if (PatchProxy.isSupport(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4100, arrayOf<Class<*>>(View::class.java, Function1::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4100, arrayOf<Class<*>>(View::class.java, Function1::class.java), Void.TYPE);
        return;
    }

    this?.apply {
        setOnLongClickListener(object : View.OnLongClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onLongClick(view: View): Boolean {
                if (PatchProxy.isSupport(arrayOf<Any?>(view), this, changeQuickRedirect, false, 4137, arrayOf<Class<*>>(View::class.java), Boolean::class.java)) {
                    return (PatchProxy.accessDispatch(arrayOf<Any?>(view), this, changeQuickRedirect, false, 4137, arrayOf<Class<*>>(View::class.java), Boolean::class.java) as Boolean);
                }

                block.invoke(view)
                // Returning true marks the long press as consumed, so Android fires no ordinary
                // click afterward. Unlike onClick, nothing is reported to OperationContextLogger
                // here.
                return true
            }
        })

    }

}

fun <T> T.toObservable(): Observable<T> {
    // Wraps the receiver in a one-item Observable that emits it and then completes.
    // Observable.just rejects null, so the receiver must be non-null even though T has no bound.
    return if (PatchProxy.isSupport(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4113, arrayOf<Class<*>>(Any::class.java), Observable::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4113, arrayOf<Class<*>>(Any::class.java), Observable::class.java) as Observable<T>) else Observable.just(this)
}

@SuppressLint("CheckResult")
fun <T : Any> Single<T>.exec(block: (T) -> Unit = {}): Disposable {
    // subscribe gets an empty error handler, so an error ends the Single quietly instead of
    // reaching RxJava's global error handler. The default block does nothing. The returned
    // Disposable is the only way to cancel early.
    return if (PatchProxy.isSupport(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4106, arrayOf<Class<*>>(Single::class.java, Function1::class.java), Disposable::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4106, arrayOf<Class<*>>(Single::class.java, Function1::class.java), Disposable::class.java) as Disposable) else subscribe({
        block.invoke(it)
    }, {})
}

@SuppressLint("CheckResult")
fun <T : Any> Flowable<T>.exec(block: (T) -> Unit = {}): Disposable {
    // The lambda subscriber requests items without bound and hands each one to block. Errors are
    // swallowed and completion triggers nothing.
    return if (PatchProxy.isSupport(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4105, arrayOf<Class<*>>(Flowable::class.java, Function1::class.java), Disposable::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4105, arrayOf<Class<*>>(Flowable::class.java, Function1::class.java), Disposable::class.java) as Disposable) else subscribe({
        block.invoke(it)
    }, {})
}

@SuppressLint("CheckResult")
fun <T : Any> Observable<T>.exec(block: (T) -> Unit = {}): Disposable {
    // Each emitted item calls block. An error stops the stream silently, and completion triggers
    // nothing.
    return if (PatchProxy.isSupport(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4104, arrayOf<Class<*>>(Observable::class.java, Function1::class.java), Disposable::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4104, arrayOf<Class<*>>(Observable::class.java, Function1::class.java), Disposable::class.java) as Disposable) else subscribe({
        block.invoke(it)
    }, {})
}

@SuppressLint("CheckResult")
fun <T : Any> Maybe<T>.exec(block: (T) -> Unit): Disposable {
    // Unlike the other exec overloads, block has no default here. A Maybe that completes empty
    // never calls block, and errors are dropped.
    return if (PatchProxy.isSupport(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4107, arrayOf<Class<*>>(Maybe::class.java, Function1::class.java), Disposable::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4107, arrayOf<Class<*>>(Maybe::class.java, Function1::class.java), Disposable::class.java) as Disposable) else subscribe({
        block.invoke(it)
    }, {})
}

fun <T : Any> Single<T>.execAndEmit(errorMap: (Throwable) -> Throwable = { it }): Single<T> {
    if (PatchProxy.isSupport(arrayOf<Any?>(this, errorMap), null, changeQuickRedirect, true, 4109, arrayOf<Class<*>>(Single::class.java, Function1::class.java), Single::class.java)) {
        return PatchProxy.accessDispatch(arrayOf<Any?>(this, errorMap), null, changeQuickRedirect, true, 4109, arrayOf<Class<*>>(Single::class.java, Function1::class.java), Single::class.java) as Single<T>
    }
    // Builds a new Single whose subscribe callback subscribes to the receiver. Nothing runs until
    // the returned Single is subscribed, and each subscriber causes its own upstream subscription.
    return Single.create(object : SingleOnSubscribe<T> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun subscribe(emitter: SingleEmitter<T>) {
            if (PatchProxy.isSupport(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 4126, arrayOf<Class<*>>(SingleEmitter::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 4126, arrayOf<Class<*>>(SingleEmitter::class.java), Void.TYPE);
                return;
            }

            // Registering the upstream Disposable on the emitter ties the two together: disposing
            // the downstream subscriber also disposes the subscription to the receiver.
            emitter.setDisposable(this@execAndEmit.subscribe(object : Consumer<T> {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun accept(t: T) {

                    if (PatchProxy.isSupport(arrayOf<Any?>(t), this, changeQuickRedirect, false, 4127, arrayOf<Class<*>>(Any::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf<Any?>(t), this, changeQuickRedirect, false, 4127, arrayOf<Class<*>>(Any::class.java), Void.TYPE);
                        return;
                    }
                    emitter.onSuccess(t)
                }
            }, object : Consumer<Throwable> {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun accept(e: Throwable) {

                    if (PatchProxy.isSupport(arrayOf<Any?>(e), this, changeQuickRedirect, false, 4128, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf<Any?>(e), this, changeQuickRedirect, false, 4128, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE);
                        return;
                    }
                    // Only errors pass through errorMap. The default returns the same Throwable,
                    // while a mapper that turns, say, an IOException into another exception
                    // changes what downstream onError receives.
                    emitter.onError(errorMap.invoke(e))
                }
            }))

        }
    })
}

/**
 * Same relay as the Single version, but success decides what reaches the emitter for each upstream
 * value. The default sends the value and then completes. After completion the emitter drops
 * further onNext calls and disposes the upstream subscription, so upstream items 1, 2, 3 reach
 * downstream as just 1 followed by completion. A custom success can call onNext alone to pass
 * every value through.
 */
fun <T : Any> Observable<T>.execAndEmit(success: (Emitter<T>, T) -> Unit = { data, value -> data.onNext(value); data.onComplete() }, errorMap: (Throwable) -> Throwable = { it }): Observable<T> {
    if (PatchProxy.isSupport(arrayOf<Any?>(this, success, errorMap), null, changeQuickRedirect, true, 4108, arrayOf<Class<*>>(Observable::class.java, Function2::class.java, Function1::class.java), Observable::class.java)) {
        return PatchProxy.accessDispatch(arrayOf<Any?>(this, success, errorMap), null, changeQuickRedirect, true, 4108, arrayOf<Class<*>>(Observable::class.java, Function2::class.java, Function1::class.java), Observable::class.java) as Observable<T>
    }
    return Observable.create(object : ObservableOnSubscribe<T> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun subscribe(emitter: ObservableEmitter<T>) {

            if (PatchProxy.isSupport(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 4122, arrayOf<Class<*>>(ObservableEmitter::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 4122, arrayOf<Class<*>>(ObservableEmitter::class.java), Void.TYPE);
                return;
            }

            emitter.setDisposable(this@execAndEmit.subscribe(object : Consumer<T> {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun accept(value: T) {
                    if (PatchProxy.isSupport(arrayOf<Any?>(value), this, changeQuickRedirect, false, 4123, arrayOf<Class<*>>(Any::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf<Any?>(value), this, changeQuickRedirect, false, 4123, arrayOf<Class<*>>(Any::class.java), Void.TYPE);
                        return;
                    }
                    // success receives the emitter itself, so for each value it may emit,
                    // complete, or signal an error as it chooses.
                    success.invoke(emitter, value)
                }
            }, object : Consumer<Throwable> {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun accept(e: Throwable) {
                    if (PatchProxy.isSupport(arrayOf<Any?>(e), this, changeQuickRedirect, false, 4124, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf<Any?>(e), this, changeQuickRedirect, false, 4124, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE);
                        return;
                    }
                    // Upstream errors are mapped once and end the created Observable. Any later
                    // call on the emitter is then ignored.
                    emitter.onError(errorMap.invoke(e))
                }
            }))

        }
    })
}

fun <T : Any> Flowable<T>.execAndEmit(success: (Emitter<T>, T) -> Unit = { data, value -> data.onNext(value); data.onComplete() }, errorMap: (Throwable) -> Throwable = { it }): Flowable<T> {
    if (PatchProxy.isSupport(arrayOf<Any?>(this, success, errorMap), null, changeQuickRedirect, true, 4110, arrayOf<Class<*>>(Flowable::class.java, Function2::class.java, Function1::class.java), Flowable::class.java)) {
        return PatchProxy.accessDispatch(arrayOf<Any?>(this, success, errorMap), null, changeQuickRedirect, true, 4110, arrayOf<Class<*>>(Flowable::class.java, Function2::class.java, Function1::class.java), Flowable::class.java) as Flowable<T>
    }
    // BackpressureStrategy.BUFFER queues every value emitted while downstream has not requested
    // more. A slow consumer therefore grows the buffer instead of receiving
    // MissingBackpressureException.
    return Flowable.create(object : FlowableOnSubscribe<T> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun subscribe(emitter: FlowableEmitter<T>) {

            if (PatchProxy.isSupport(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 4131, arrayOf<Class<*>>(FlowableEmitter::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 4131, arrayOf<Class<*>>(FlowableEmitter::class.java), Void.TYPE);
                return;
            }

            // As in the Observable variant, cancelling the downstream subscriber disposes the
            // upstream Flowable subscription registered here.
            emitter.setDisposable(this@execAndEmit.subscribe(object : Consumer<T> {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun accept(value: T) {
                    if (PatchProxy.isSupport(arrayOf<Any?>(value), this, changeQuickRedirect, false, 4132, arrayOf<Class<*>>(Any::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf<Any?>(value), this, changeQuickRedirect, false, 4132, arrayOf<Class<*>>(Any::class.java), Void.TYPE);
                        return;
                    }
                    success.invoke(emitter, value)
                }
            }, object : Consumer<Throwable> {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun accept(e: Throwable) {
                    if (PatchProxy.isSupport(arrayOf<Any?>(e), this, changeQuickRedirect, false, 4133, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf<Any?>(e), this, changeQuickRedirect, false, 4133, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE);
                        return;
                    }
                    emitter.onError(errorMap.invoke(e))
                }
            }))

        }
    }, BackpressureStrategy.BUFFER)
}

/**
 * observeOn Main
 */
fun <T : Any> Single<T>.mainThread(): Single<T> {
    // observeOn moves only the downstream callbacks to the main thread. Where the upstream work
    // runs is still decided by subscribeOn or by the source itself.
    return if (PatchProxy.isSupport(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4103, arrayOf<Class<*>>(Single::class.java), Single::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4103, arrayOf<Class<*>>(Single::class.java), Single::class.java) as Single<T>) else observeOn(AndroidSchedulers.mainThread())
}

/**
 * observeOn Main
 */
fun <T : Any> Maybe<T>.mainThread(): Maybe<T> {
    // Success, empty completion and error are all delivered on the main thread.
    return if (PatchProxy.isSupport(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4102, arrayOf<Class<*>>(Maybe::class.java), Maybe::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4102, arrayOf<Class<*>>(Maybe::class.java), Maybe::class.java) as Maybe<T>) else observeOn(AndroidSchedulers.mainThread())
}

/**
 * observeOn Main
 */
fun <T : Any> Observable<T>.mainThread(): Observable<T> {
    // Items keep their order but are delivered asynchronously on the main thread, even when the
    // stream already runs there.
    return if (PatchProxy.isSupport(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4101, arrayOf<Class<*>>(Observable::class.java), Observable::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4101, arrayOf<Class<*>>(Observable::class.java), Observable::class.java) as Observable<T>) else observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Observable<T>.flatMapIf(condition: (T) -> Boolean, mapper: (T) -> Observable<T>): Observable<T> {
    if (PatchProxy.isSupport(arrayOf<Any?>(this, condition, mapper), null, changeQuickRedirect, true, 4111, arrayOf<Class<*>>(Observable::class.java, Function1::class.java, Function1::class.java), Observable::class.java)) {
        return PatchProxy.accessDispatch(arrayOf<Any?>(this, condition, mapper), null, changeQuickRedirect, true, 4111, arrayOf<Class<*>>(Observable::class.java, Function1::class.java, Function1::class.java), Observable::class.java) as Observable<T>
    }
    return flatMap(object : Function<T, Observable<T>> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun apply(value: T): Observable<T> {
            if (PatchProxy.isSupport(arrayOf<Any?>(value), this, changeQuickRedirect, false, 4134, arrayOf<Class<*>>(Any::class.java), Observable::class.java)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(value), this, changeQuickRedirect, false, 4134, arrayOf<Class<*>>(Any::class.java), Observable::class.java) as Observable<T>
            }
            // Values that fail condition pass through unchanged as a one-item Observable; the rest
            // are replaced by whatever mapper returns. flatMap merges the inner streams, so order
            // can change. For example, with condition { it > 1 } and inputs 2 then 1, if mapper(2)
            // emits later, 1 comes out before mapper(2)'s items.
            return if (!condition.invoke(value)) Observable.just(value) else mapper.invoke(value)
        }
    })
}

fun <T : Any> Single<T>.flatMapIf(condition: (T) -> Boolean, mapper: (T) -> Single<T>): Single<T> {
    if (PatchProxy.isSupport(arrayOf<Any?>(this, condition, mapper), null, changeQuickRedirect, true, 4112, arrayOf<Class<*>>(Single::class.java, Function1::class.java, Function1::class.java), Single::class.java)) {
        return PatchProxy.accessDispatch(arrayOf<Any?>(this, condition, mapper), null, changeQuickRedirect, true, 4112, arrayOf<Class<*>>(Single::class.java, Function1::class.java, Function1::class.java), Single::class.java) as Single<T>
    }
    return flatMap(object : Function<T, Single<T>> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun apply(value: T): Single<T> {

            if (PatchProxy.isSupport(arrayOf<Any?>(value), this, changeQuickRedirect, false, 4135, arrayOf<Class<*>>(Any::class.java), Single::class.java)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(value), this, changeQuickRedirect, false, 4135, arrayOf<Class<*>>(Any::class.java), Single::class.java) as Single<T>
            }
            // The single value either stays as Single.just(value) or is swapped for mapper's
            // Single. With condition { it < 0 }, the value 5 comes out as 5, while -3 becomes
            // whatever mapper(-3) emits.
            return if (!condition.invoke(value)) Single.just(value) else mapper.invoke(value)
        }
    })
}

inline val Boolean?.isTrue: Boolean
    get() {
        // Only a non-null true gives true; null and false both give false.
        return if (PatchProxy.isSupport(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4118, arrayOf<Class<*>>(Boolean::class.javaObjectType), Boolean::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4118, arrayOf<Class<*>>(Boolean::class.javaObjectType), Boolean::class.java) as Boolean) else this == true
    }

inline val Boolean?.isFalse: Boolean
    get() {
        // Treats null as false, so this is always the opposite of isTrue: null gives true, false
        // gives true, true gives false.
        return if (PatchProxy.isSupport(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4119, arrayOf<Class<*>>(Boolean::class.javaObjectType), Boolean::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4119, arrayOf<Class<*>>(Boolean::class.javaObjectType), Boolean::class.java) as Boolean) else this == null || this == false
    }


fun <T> MutableList<T>.addOrReplace(block: T) {
    if (PatchProxy.isSupport(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4116, arrayOf<Class<*>>(List::class.java, Any::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf<Any?>(this, block), null, changeQuickRedirect, true, 4116, arrayOf<Class<*>>(List::class.java, Any::class.java), Void.TYPE);
        return;
    }
    // indexOf compares with equals, so an equal element that is a different instance counts as a
    // match.
    val index = indexOf(block)
    // A missing element is appended at the end. A present one is overwritten at its first position
    // only, so later duplicates stay: [a, b, b] given b2 equal to b becomes [a, b2, b].
    if (index == -1) {
        add(block)
    } else {
        set(index, block)
    }
}

val <K, V> Map<K, V>?.isNullOrEmpty: Boolean
    get() {
        // Written as a property, not a function. Null and an empty map both give true.
        return if (PatchProxy.isSupport(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4117, arrayOf<Class<*>>(Map::class.java), Boolean::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4117, arrayOf<Class<*>>(Map::class.java), Boolean::class.java) as Boolean) else this == null || this.isEmpty()
    }

fun Boolean?.toInt(): Int {
    // Null maps to 0 like false; only true gives 1.
    return if (PatchProxy.isSupport(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4115, arrayOf<Class<*>>(Boolean::class.javaObjectType), Int::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this), null, changeQuickRedirect, true, 4115, arrayOf<Class<*>>(Boolean::class.javaObjectType), Int::class.java) as Int) else if (this == true) 1 else 0
}

/**
 * Joins each element's toString. Null elements appear as "null", and an empty iterable gives just
 * prefix plus postfix. For example, 3, 7, 9 give "3,7,9" with the defaults and "[3,7,9]" with
 * prefix "[" and postfix "]".
 */
fun <T> Iterable<T>.idsToString(separator: String = ",", prefix: String = "", postfix: String = "") = if (PatchProxy.isSupport(arrayOf<Any?>(this, separator, prefix, postfix), null, changeQuickRedirect, true, 4114, arrayOf<Class<*>>(Iterable::class.java, String::class.java, String::class.java, String::class.java), String::class.java)) (PatchProxy.accessDispatch(arrayOf<Any?>(this, separator, prefix, postfix), null, changeQuickRedirect, true, 4114, arrayOf<Class<*>>(Iterable::class.java, String::class.java, String::class.java, String::class.java), String::class.java) as String) else joinToString(separator = separator, prefix = prefix, postfix = postfix, transform = { it.toString() })
