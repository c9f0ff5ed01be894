/*
 * Provides a title bar block. onCreateView inflates the block's layout, and onViewCreated then
 * binds the back and title views through ButterKnife. When ActivityPageUtils.isNewOneDraw() holds,
 * onViewCreated also hides the back view and one layout and shows another view. On KitKat and
 * above it also gives a background view a fixed color and the status bar's height. Each method
 * first asks PatchProxy about its own index on changeQuickRedirect and, if a redirect is
 * supported, uses accessDispatch in place of its body.
 */
package com.ss.android.ugc.live.redpacket.block

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lightblock.BlockContext
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.StatusBarUtil
import com.ss.android.ugc.live.setting.util.ActivityPageUtils
import com.ss.android.ugc.livelite.R

class TitlebarBlock : BlockContext() {
    /**
     * Stays unset until bind runs in onViewCreated, so reading it through getBack earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.xq)
    internal lateinit var back: TextView
        /**
         * Runs when the view bound as back is clicked and ends the host through finish(). JvmName
         * fixes the method's JVM-visible name.
         */
        @OnClick(R.id.xq)
        @JvmName("finishActivity\$applib_cnFlashRelease")
        internal fun finishActivity(){
            if(PatchProxy.isSupport(emptyArray<Any>(), this, changeQuickRedirect, false, 13554, emptyArray<Class<*>>(), Void.TYPE)){
                PatchProxy.accessDispatch(emptyArray<Any>(), this, changeQuickRedirect, false, 13554, emptyArray<Class<*>>(), Void.TYPE)
            }else{
                finish()
            }
        }


    fun getBack(): TextView{
        if(PatchProxy.isSupport(emptyArray<Any>(), this, changeQuickRedirect, false, 13548, emptyArray<Class<*>>(), TextView::class.java)){
            return PatchProxy.accessDispatch(emptyArray<Any>(), this, changeQuickRedirect, false, 13548, emptyArray<Class<*>>(), TextView::class.java) as TextView
        }else{
            return back
        }
    }
    fun setBack(back: TextView){
        if(PatchProxy.isSupport(arrayOf<Any>(back), this, changeQuickRedirect, false, 13549, arrayOf<Class<*>>(TextView::class.java), Void.TYPE)){
            PatchProxy.accessDispatch(arrayOf<Any>(back), this, changeQuickRedirect, false, 13549, arrayOf<Class<*>>(TextView::class.java), Void.TYPE)
        }else{
            this.back = back
        }
    }

    /**
     * Like back, this field is only assigned by bind or setTitle, so getTitle before onViewCreated
     * throws.
     */
    @BindView(R.id.diq)
    internal lateinit var title: TextView
    fun getTitle(): TextView{
        if(PatchProxy.isSupport(emptyArray<Any>(), this, changeQuickRedirect, false, 13550, emptyArray<Class<*>>(), TextView::class.java)){
            return PatchProxy.accessDispatch(emptyArray<Any>(), this, changeQuickRedirect, false, 13550, emptyArray<Class<*>>(), TextView::class.java) as TextView
        }else{
            return title
        }
    }
    fun setTitle(title: TextView){
        if(PatchProxy.isSupport(arrayOf<Any>(title), this, changeQuickRedirect, false, 13551, arrayOf<Class<*>>(TextView::class.java), Void.TYPE)){
            PatchProxy.accessDispatch(arrayOf<Any>(title), this, changeQuickRedirect, false, 13551, arrayOf<Class<*>>(TextView::class.java), Void.TYPE)
        }else{
            this.title = title
        }
    }

    public override fun onViewCreated() {
        if(PatchProxy.isSupport(emptyArray<Any>(), this, changeQuickRedirect, false, 13553, emptyArray<Class<*>>(), Void.TYPE)){
            PatchProxy.accessDispatch(emptyArray<Any>(), this, changeQuickRedirect, false, 13553, emptyArray<Class<*>>(), Void.TYPE)
        }else{
            ButterKnife.bind(this, mView)
            if (ActivityPageUtils.isNewOneDraw()) {
                // Needs API 19 or newer. A missing background view or missing layout params makes
                // each following step skip rather than fail.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    val statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
                    val mBackgroundView = getView().findViewById<View>(R.id.n9)
                    mBackgroundView?.setBackgroundColor(ResUtil.getColor(R.color.p0))
                    val mBackgroundViewParam = if(mBackgroundView == null ) null else mBackgroundView.layoutParams
                    // Changing height on the params object alone is not enough. Reassigning
                    // layoutParams on the next line makes the view apply the new height.
                    if(mBackgroundViewParam != null){ mBackgroundViewParam.height = statusBarHeight }
                    if(mBackgroundView != null ){ mBackgroundView.layoutParams = mBackgroundViewParam}
                }

                back.visibility = View.GONE
                getView().findViewById<RelativeLayout>(R.id.fv)?.setVisibility(View.GONE)
                getView().findViewById<View>(R.id.a_6)?.setVisibility(View.VISIBLE)

            }
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
       if(PatchProxy.isSupport(arrayOf<Any?>(inflater, parent), this, changeQuickRedirect, false, 13552, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)){
           return PatchProxy.accessDispatch(arrayOf<Any?>(inflater, parent), this, changeQuickRedirect, false, 13552, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), View::class.java) as View
       }else{
           // Passing false returns the layout's own root unattached, with parent only supplying
           // layout params.
           return inflater.inflate(R.layout.m_, parent, false)
       }
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field on TitlebarBlock. It starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
