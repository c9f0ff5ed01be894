/*
 * Collects top-level Kotlin helpers used across the app. They cover Rx transformers that subscribe
 * on the IO scheduler and deliver on the main thread, unwrapping a Context to find an Activity or
 * LifecycleOwner, view visibility and padding setters, dp and sp to pixel conversions, Uri and
 * File conversions, null filtering and JSON array extraction, and a character comparator. Every
 * function except the two Rx transformers and isAlpha first asks PatchProxy.isSupport, passing the
 * shared changeQuickRedirect field. When that returns true, accessDispatch supplies the result and
 * the local body is skipped. The unit conversions read display metrics from ResUtil.getContext(),
 * so that context must be set up before they are called.
 */
package com.ss.android.ugc.core.kotlin

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import com.bytedance.common.utility.UIUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.utils.ResUtil
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONException

/**
 * Apply with compose(). subscribeOn moves the upstream subscription onto the IO pool, and
 * observeOn delivers emissions on the main thread, so downstream subscribers can touch views.
 */
fun <T> observableIOSwitch(): ObservableTransformer<T, T> = ObservableTransformer {
    it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Same thread switch as observableIOSwitch, for Single streams.
 */
fun <T> singleIOSwitch(): SingleTransformer<T, T> = SingleTransformer {
    it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Delegates to findInstance. If the context itself or any baseContext in its wrapper chain
 * implements LifecycleOwner, that object is returned. A null context, or a chain that ends without
 * one, gives null.
 */
fun findLifecycleOwner(context: Context?): LifecycleOwner? {
    if (PatchProxy.isSupport(arrayOf(context), null, changeQuickRedirect, true, 2488, arrayOf(Context::class.java), LifecycleOwner::class.java)) {
        return (PatchProxy.accessDispatch(arrayOf(context), null, changeQuickRedirect, true, 2488, arrayOf(Context::class.java), LifecycleOwner::class.java) as LifecycleOwner?)
    }
    return findInstance(context, LifecycleOwner::class.java)
}

/**
 * True only when asActivity can unwrap the context to an Activity. A null context gives false
 * without calling asActivity.
 */
fun isActivity(context: Context?): Boolean {
    if (PatchProxy.isSupport(arrayOf(context), null, changeQuickRedirect, true, 2489, arrayOf(Context::class.java), Boolean::class.java)) {
        return PatchProxy.accessDispatch(arrayOf(context), null, changeQuickRedirect, true, 2489, arrayOf(Context::class.java), Boolean::class.java) as Boolean
    }
    return (if (context != null) asActivity(context) else null) != null
}

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Null and empty both give true, so callers need no separate null check.
 */
fun isNullOrEmpty(collection: Collection<*>?): Boolean {
    if (PatchProxy.isSupport(arrayOf(collection), null, changeQuickRedirect, true, 2467, arrayOf(Collection::class.java), Boolean::class.java))
        return PatchProxy.accessDispatch(arrayOf(collection), null, changeQuickRedirect, true, 2467, arrayOf(Collection::class.java), Boolean::class.java) as Boolean
    else return collection == null || collection.isEmpty()
}

//view.visibility
fun View.setVisibilityGone() {//隐藏当前view，且不占位
    // If isSupport returns true, accessDispatch runs instead and the return skips the UIUtils2
    // call. The same pattern guards the other Unit-returning helpers.
    if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2480, arrayOf(View::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2480, arrayOf(View::class.java), Void.TYPE)
        return
    }
    // GONE removes the view from layout, so its siblings can take up its space.
    UIUtils2.setViewVisibility(this, View.GONE)
}

fun View.setVisibilityInVisible() {//隐藏当前view，但不删除
    if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2481, arrayOf(View::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2481, arrayOf(View::class.java), Void.TYPE)
        return
    }
    // INVISIBLE hides the view but keeps its measured space in the layout.
    UIUtils2.setViewVisibility(this, View.INVISIBLE)
}

fun View.setVisibilityVisible() {//显示view。
    if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2482, arrayOf(View::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2482, arrayOf(View::class.java), Void.TYPE)
        return
    }
    UIUtils2.setViewVisibility(this, View.VISIBLE)
}

fun Uri.toFile(): File {
    if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2495, arrayOf(Uri::class.java), File::class.java)) {
        return PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2495, arrayOf(Uri::class.java), File::class.java) as File
    }
    return File(path)
}

fun String.toUri(): Uri {
    if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2493, arrayOf(String::class.java), Uri::class.java)) {
        return PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2493, arrayOf(String::class.java), Uri::class.java) as Uri
    }
    return Uri.parse(this)
}

fun <T> weakRef(obj: T): WeakReference<T> {
    if (PatchProxy.isSupport(arrayOf<Any?>(obj), null, changeQuickRedirect, true, 2468, arrayOf(Any::class.java), WeakReference::class.java)) {
        return PatchProxy.accessDispatch(arrayOf<Any?>(obj), null, changeQuickRedirect, true, 2468, arrayOf(Any::class.java), WeakReference::class.java) as WeakReference<T>
    }
    // The returned reference does not keep obj alive, so callers must null-check get() before each
    // use.
    return WeakReference(obj)
}

/**
 * Resolves by recursion. An Activity returns itself, and a ContextWrapper recurses into its
 * baseContext. Any other Context ends with null. For example, a ContextThemeWrapper around an
 * Activity unwraps one level and returns that Activity.
 */
fun asActivity(context: Context?): Activity?
        = if (PatchProxy.isSupport(arrayOf(context), null, changeQuickRedirect, true, 2490, arrayOf(Context::class.java), Activity::class.java)) {
    PatchProxy.accessDispatch(arrayOf(context), null, changeQuickRedirect, true, 2490, arrayOf(Context::class.java), Activity::class.java) as Activity?
} else if (context == null) {
    null
} else if (context is Activity) {
    context
} else if (context is ContextWrapper) {
    val wrapped = context.baseContext
    // A wrapper with no base context stops the recursion with null instead of recursing on null.
    if (wrapped != null) asActivity(wrapped) else null
} else {
    null
}

/**
 * Uses the view's own context and hands it to the Context overload. A null view gives null.
 */
fun findLifecycleOwner(view: View?): LifecycleOwner? {
    if (PatchProxy.isSupport(arrayOf(view), null, changeQuickRedirect, true, 2487, arrayOf(View::class.java), LifecycleOwner::class.java)) {
        return PatchProxy.accessDispatch(arrayOf(view), null, changeQuickRedirect, true, 2487, arrayOf(View::class.java), LifecycleOwner::class.java) as LifecycleOwner?
    } else return if (view == null) null
    else view.context?.let { findLifecycleOwner(it) }
}

/**
 * Converts dp to px by multiplying by the display density, with no rounding. For example, 16f.dip
 * at density 2.75 gives 44.0.
 */
val Float.dip: Float
    get() =  // 按逻辑密度换算为像素
        if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2474, arrayOf(Float::class.java), Float::class.java)) {
            PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2474, arrayOf(Float::class.java), Float::class.java) as Float
        } else (this * ResUtil.getContext().getResources().displayMetrics.density)

/**
 * Adding 0.5 before toInt() rounds positive results to the nearest pixel. For example, 10f at
 * density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28. For negatives, the truncation toward
 * zero still applies: -10f gives -27.5 + 0.5 = -27.0, which becomes -27.
 */
val Float.dipInt: Int
    get() =  // 按逻辑密度换算为像素
        if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2472, arrayOf(Float::class.java), Int::class.java)) {
            PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2472, arrayOf(Float::class.java), Int::class.java) as Int
        } else (this * ResUtil.getContext().getResources().displayMetrics.density + 0.5f).toInt()

/**
 * scaledDensity includes the user's font-size setting, so the result grows when the system text
 * size is raised. For example, 14f.sp with scaledDensity 3.0 gives 42.0.
 */
val Float.sp: Float
    get() = if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2476, arrayOf(Float::class.java), Float::class.java)) {
        PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2476, arrayOf(Float::class.java), Float::class.java) as Float
    } else (this * ResUtil.getContext().getResources().displayMetrics.scaledDensity)

/**
 * Unlike Float.dipInt, this delegates to UIUtils2.sp2px and truncates that result with toInt(). No
 * +0.5 is added here.
 */
val Float.spInt: Int
    get() = if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2478, arrayOf(Float::class.java), Int::class.java)) {
        PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2478, arrayOf(Float::class.java), Int::class.java) as Int
    } else UIUtils2.sp2px(ResUtil.getContext(), this).toInt()

/**
 * A null path is replaced by an empty string before it reaches File's constructor, so this
 * overload never passes null through.
 */
fun toFile(path: String?): File = if (PatchProxy.isSupport(arrayOf(path), null, changeQuickRedirect, true, 2496, arrayOf(String::class.java), File::class.java)) {
    PatchProxy.accessDispatch(arrayOf(path), null, changeQuickRedirect, true, 2496, arrayOf(String::class.java), File::class.java) as File
} else File(path ?: "")

/**
 * Keeps the original order, drops nulls and returns a new mutable list. For example, [a, null, b]
 * gives [a, b]. An empty or all-null list gives an empty list.
 */
fun <T : Any> List<T?>.toNonNullList(): MutableList<T> {
    if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2465, arrayOf(List::class.java), MutableList::class.java)) {
        return PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2465, arrayOf(List::class.java), MutableList::class.java) as MutableList<T>
    }
    val ret = mutableListOf<T>()
    forEach {
        if (it != null) ret.add(it)
    }
    return ret
}

fun File.toUri(): Uri = if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2494, arrayOf(File::class.java), Uri::class.java)) {
    PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2494, arrayOf(File::class.java), Uri::class.java) as Uri
} else if (exists()) Uri.fromFile(this) else Uri.parse("")

/**
 * The Int variant returns a Float without rounding. For example, 3.dip at density 1.5 gives 4.5.
 */
val Int.dip: Float
    get() =  // 按逻辑密度换算为像素
        if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2473, arrayOf(Int::class.java), Float::class.java)) {
            PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2473, arrayOf(Int::class.java), Float::class.java) as Float
        } else (this * ResUtil.getContext().getResources().displayMetrics.density)

/**
 * Uses the same rounding as Float.dipInt. For example, 3 at density 1.5 gives 4.5 + 0.5 = 5.0,
 * which becomes 5.
 */
val Int.dipInt: Int
    get() =  // 按逻辑密度换算为像素
        if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2471, arrayOf(Int::class.java), Int::class.java)) {
            PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2471, arrayOf(Int::class.java), Int::class.java) as Int
        } else (this * ResUtil.getContext().getResources().displayMetrics.density + 0.5f).toInt()

/**
 * Same font-scaled multiply as Float.sp, with the Int receiver widened to Float by the
 * multiplication.
 */
val Int.sp: Float
    get() = if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2475, arrayOf(Int::class.java), Float::class.java)) {
        PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2475, arrayOf(Int::class.java), Float::class.java) as Float
    } else (this * ResUtil.getContext().getResources().displayMetrics.scaledDensity)

/**
 * The Int is converted to Float before calling sp2px, and the result is then truncated to Int.
 */
val Int.spInt: Int
    get() = if (PatchProxy.isSupport(arrayOf(this), null, changeQuickRedirect, true, 2477, arrayOf(Int::class.java), Int::class.java)) {
        PatchProxy.accessDispatch(arrayOf(this), null, changeQuickRedirect, true, 2477, arrayOf(Int::class.java), Int::class.java) as Int
    } else UIUtils2.sp2px(ResUtil.getContext(), this.toFloat()).toInt()

// 字母排在非字母之前，同类之间按字符值比较
fun compareAlphaChar(a: Char, b: Char): Int {
    // Letters are ASCII A–Z and a–z only (see isAlpha). For example, ('b', '1') gives -1 because
    // only 'b' is a letter. ('B', 'a') compares char values, so uppercase sorts before lowercase
    // ('B' is 66, 'a' is 97). Two non-letters, such as ('1', '#'), also compare by char value.
    return if (PatchProxy.isSupport(arrayOf(a, b), null, changeQuickRedirect, true, 2497, arrayOf(Character.TYPE, Character.TYPE), Int::class.java)) {
        PatchProxy.accessDispatch(arrayOf(a, b), null, changeQuickRedirect, true, 2497, arrayOf(Character.TYPE, Character.TYPE), Int::class.java) as Int
    } else if (isAlpha(a) && isAlpha(b)) {
        a.compareTo(b)
    } else if (isAlpha(a)) {
        -1
    } else if (isAlpha(b)) {
        1
    } else {
        a.compareTo(b)
    }
}

/**
 * Plain ASCII range checks, so accented letters and letters from other scripts count as
 * non-letters and sort after A–Z and a–z.
 */
private fun isAlpha(ch: Char): Boolean {
    return ch in 'A'..'Z' || ch in 'a'..'z'
}

/**
 * Runs action once, just before the view's next draw, then unregisters its listener. Returning
 * true lets that draw go ahead. action is noinline because the listener object stores it. If the
 * observer captured at registration is no longer alive, the listener is removed through the view's
 * current observer instead.
 */
inline infix fun View.doOnPreDraw(noinline action: (view: View) -> Unit) {
    if (PatchProxy.isSupport(arrayOf(this, action), null, changeQuickRedirect, true, 2479, arrayOf(View::class.java, Function1::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf(this, action), null, changeQuickRedirect, true, 2479, arrayOf(View::class.java, Function1::class.java), Void.TYPE)
        return
    }
    val vto = viewTreeObserver
    vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener's own redirect check passes the listener as the receiver and false for
            // the static flag, unlike the top-level functions.
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 2498, arrayOf(), Boolean::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 2498, arrayOf(), Boolean::class.java) as Boolean
            }
            action(this@doOnPreDraw)
            // A ViewTreeObserver that is no longer alive throws if it is used. That is why isAlive
            // is checked before calling removeOnPreDrawListener on the captured vto.
            if (vto.isAlive) {
                vto.removeOnPreDrawListener(this)
            } else {
                this@doOnPreDraw.viewTreeObserver.removeOnPreDrawListener(this)
            }
            return true
        }
    })
}

/**
 * Checks the context itself first, then each successive baseContext. It stops at the first
 * instance of clazz, or returns null at the first context that is not a ContextWrapper. The cast
 * is sound because isInstance has just passed. For example, a wrapper around an Activity, searched
 * with Activity::class.java, matches on the second step.
 */
inline fun <T> findInstance(context: Context?, clazz: Class<T>): T? {//沿 baseContext 逐层向上查找。
    if (PatchProxy.isSupport(arrayOf(context, clazz), null, changeQuickRedirect, true, 2491, arrayOf(Context::class.java, Class::class.java), Any::class.java))
        return PatchProxy.accessDispatch(arrayOf(context, clazz), null, changeQuickRedirect, true, 2491, arrayOf(Context::class.java, Class::class.java), Any::class.java) as T?
    var ctx = context
    while (ctx != null) {
        if (clazz.isInstance(ctx)) {
            return ctx as T;
        }
        ctx = if (ctx is ContextWrapper) {
            ctx.baseContext
        } else null
    }
    return null
}

inline fun View.setPaddingBottom(bottom: Int) {
    if (PatchProxy.isSupport(arrayOf(this, bottom), null, changeQuickRedirect, true, 2486, arrayOf(View::class.java, Int::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf(this, bottom), null, changeQuickRedirect, true, 2486, arrayOf(View::class.java, Int::class.java), Void.TYPE)
        return
    }
    // The three other sides are reread from the view and passed back unchanged, so only the bottom
    // changes. Like the other side setters, this sets absolute left and right padding, not
    // relative start and end padding.
    setPadding(paddingLeft, paddingTop, paddingRight, bottom)
}

inline fun View.setPaddingLeft(left: Int) {
    if (PatchProxy.isSupport(arrayOf(this, left), null, changeQuickRedirect, true, 2483, arrayOf(View::class.java, Int::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf(this, left), null, changeQuickRedirect, true, 2483, arrayOf(View::class.java, Int::class.java), Void.TYPE)
        return
    }
    // Only the left side changes. The existing top, right and bottom padding are passed back as
    // they were.
    setPadding(left, paddingTop, paddingRight, paddingBottom)
}

inline fun View.setPaddingRight(right: Int) {
    if (PatchProxy.isSupport(arrayOf(this, right), null, changeQuickRedirect, true, 2485, arrayOf(View::class.java, Int::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf(this, right), null, changeQuickRedirect, true, 2485, arrayOf(View::class.java, Int::class.java), Void.TYPE)
        return
    }
    setPadding(paddingLeft, paddingTop, right, paddingBottom)
}

inline fun View.setPaddingTop(top: Int) {
    if (PatchProxy.isSupport(arrayOf(this, top), null, changeQuickRedirect, true, 2484, arrayOf(View::class.java, Int::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf(this, top), null, changeQuickRedirect, true, 2484, arrayOf(View::class.java, Int::class.java), Void.TYPE)
        return
    }
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

@Throws(JSONException::class)
fun <T> JSONArray.toList(elementClass: Class<T>): MutableList<T> {
    if (PatchProxy.isSupport(arrayOf(this, elementClass), null, changeQuickRedirect, true, 2466, arrayOf(JSONArray::class.java, Class::class.java), MutableList::class.java)) {
        return PatchProxy.accessDispatch(arrayOf(this, elementClass), null, changeQuickRedirect, true, 2466, arrayOf(JSONArray::class.java, Class::class.java), MutableList::class.java) as MutableList<T>
    }
    val ret = mutableListOf<T>()
    // Keeps, in array order, only the elements for which elementClass.isInstance is true. Other
    // elements are skipped silently. For example, [1, "a", 2] read with String::class.java gives
    // ["a"].
    for (i in 0 until this.length()) {
        val ele = this.get(i)
        if (elementClass.isInstance(ele)) {
            ret.add(ele as T)
        }
    }
    return ret
}

fun tryCatch(onError: ((Throwable) -> Unit)? = null, normalLogic: () -> Unit) {
    if (PatchProxy.isSupport(arrayOf(onError, normalLogic), null, changeQuickRedirect, true, 2492, arrayOf(Function1::class.java, Function0::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf(onError, normalLogic), null, changeQuickRedirect, true, 2492, arrayOf(Function1::class.java, Function0::class.java), Void.TYPE)
        return
    }
    // Any Throwable from normalLogic is caught here, including Errors. With onError left null, the
    // failure is swallowed. onError runs on the calling thread before tryCatch returns.
    try {
        normalLogic()
    } catch (error: Throwable) {
        onError?.invoke(error)
    }
}

/**
 * Apart from the redirect check, the body is empty, so calling this produces no output.
 */
fun Throwable.log(tag: String = "RocketError") {
    if (PatchProxy.isSupport(arrayOf(this, tag), null, changeQuickRedirect, true, 2470, arrayOf(Throwable::class.java, String::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf(this, tag), null, changeQuickRedirect, true, 2470, arrayOf(Throwable::class.java, String::class.java), Void.TYPE)
        return
    }
    // 不输出任何日志
}

/**
 * Like Throwable.log, the body is empty apart from the redirect check. The receiver, tag and label
 * are accepted but not used.
 */
fun Any.log(tag: String = "RocketDebug", label: String = "") {
    if (PatchProxy.isSupport(arrayOf(this, tag, label), null, changeQuickRedirect, true, 2469, arrayOf(Any::class.java, String::class.java, String::class.java), Void.TYPE)) {
        PatchProxy.accessDispatch(arrayOf(this, tag, label), null, changeQuickRedirect, true, 2469, arrayOf(Any::class.java, String::class.java, String::class.java), Void.TYPE)
        return
    }
    // 不输出任何日志
}
