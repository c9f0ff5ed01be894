/*
 * Settings row with a switch that keeps a calendar entry in step with the stored flag
 * Properties.IS_CALENDAR_OPEN. onCreateView inflates R.layout.lh, and onViewCreated binds the
 * switch and copies the flag into it; onResume copies the flag again. A tap is routed to
 * onCheckBoxClick. Turning on asks for calendar read and write permissions, and only a granted
 * request with a successful insertCalendar sets the switch, the flag and the award. Turning off
 * clears the flag, deletes the calendar and unchecks the switch at once. Each outcome submits an
 * analytics event.
 */
package com.ss.android.ugc.live.manager.block

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bytedance.ies.uikit.toast.ToastUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.permission.PermissionsRequest
import com.ss.android.permission.listener.PermissionListener
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.lightblock.ViewModelBlock
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.polaris.calendar.CalendarHelper
import com.ss.android.ugc.live.polaris.depend.HostLauncher
import com.ss.android.ugc.live.properties.Properties
import com.ss.android.ugc.livelite.R

class CalendarSwitchBlock : ViewModelBlock() {

    /**
     * Bound by ButterKnife in onViewCreated, so any use of it before then throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.act)
    lateinit var switcher: CheckedTextView

    @OnClick(R.id.act)
    fun onSwitcherClick() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 10226, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 10226, arrayOfNulls<Class<*>>(0), Void.TYPE)
        } else {
            onCheckBoxClick()
        }
    }

    /**
     * Copies the stored flag into the switch again each time the block resumes, so a change made
     * elsewhere in the meantime shows up.
     */
    override fun onResume() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 10221, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 10221, arrayOfNulls<Class<*>>(0), Void.TYPE)
        } else {
            super.onResume()
            switcher.isChecked = Properties.IS_CALENDAR_OPEN.value
        }
    }

    override fun onViewCreated() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 10225, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 10225, arrayOfNulls<Class<*>>(0), Void.TYPE)
        } else {
            // Binding has to come first: the next two lines touch switcher, which is only set by
            // this call.
            ButterKnife.bind(this, mView)
            switcher.isChecked = Properties.IS_CALENDAR_OPEN.value
            switcher.text = ResUtil.getString(R.string.a2n)
        }
    }

    fun onCheckBoxClick() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 10220, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 10220, arrayOfNulls<Class<*>>(0), Void.TYPE)
        } else {
            // CheckedTextView does not flip itself on a tap, so isChecked still holds the state
            // from before the tap, and this branch is the request to turn the switch on.
            if (!switcher.isChecked) {
                // If there is no current activity, nothing happens at all and the switch stays
                // off.
                val activity = Graph.combinationGraph().provideActivityMonitor().currentActivity()
                if (activity != null) {
                    // Both calendar permissions are requested together, and the two event tasks
                    // are attached to the request's earlier steps.
                    PermissionsRequest.with(activity)
                            .noPermissionBefore(CalendarPermissionShowTask)//展示权限弹窗时埋点上报
                            .grantPermissionNow(CalendarPermissionGoTask)//去授权时埋点上报
                            .request(object : PermissionListener {
                                override fun onPermissionsGrant(vararg strings: String) {
                                    // Inside the listener, this is the anonymous object, while
                                    // changeQuickRedirect resolves to the block's companion field.
                                    if (PatchProxy.isSupport(arrayOf(strings), this, changeQuickRedirect, false, 10227, arrayOf<Class<*>>(Array<String>::class.java), Void.TYPE)) {
                                        PatchProxy.accessDispatch(arrayOf(strings), this, changeQuickRedirect, false, 10227, arrayOf<Class<*>>(Array<String>::class.java), Void.TYPE)
                                    } else if (CalendarHelper.insertCalendar()) {
                                        switcher.isChecked = true
                                        HostLauncher.getCalendarAward(null, R.string.a7v)
                                        Properties.IS_CALENDAR_OPEN.value = true
                                        V3Utils.newEvent().put("status", 1).put("type","setting").submit("pm_qiandaocalendar_switch_click")
                                    } else {
                                        // If the insert fails, a toast is shown, and the switch
                                        // and the stored flag stay off.
                                        ToastUtils2.displayToast(this@CalendarSwitchBlock.getActivity(), ResUtil.getString(R.string.a3g))
                                    }
                                }

                                override fun onPermissionDenied(vararg strings: String) {
                                    if (PatchProxy.isSupport(arrayOf(strings), this, changeQuickRedirect, false, 10228, arrayOf<Class<*>>(Array<String>::class.java), Void.TYPE)) {
                                        PatchProxy.accessDispatch(arrayOf(strings), this, changeQuickRedirect, false, 10228, arrayOf<Class<*>>(Array<String>::class.java), Void.TYPE)
                                    } else {
                                        // A refusal only submits an event; the switch stays
                                        // unchecked.
                                        V3Utils.newEvent().submit("pm_qiandaocalendar_permissionrefuse_click")
                                    }
                                }
                            }, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                }
            } else {
                // Turning off needs no permission. The flag is cleared, the calendar entry is
                // removed and the switch is unchecked, whatever deleteCalendar does.
                Properties.IS_CALENDAR_OPEN.value = false
                CalendarHelper.deleteCalendar()
                switcher.isChecked = false
                V3Utils.newEvent().put("status", 0).put("type","setting").submit("pm_qiandaocalendar_switch_click")
            }
        }
    }

    /**
     * inflater!! throws if the host passes null; the view is inflated against container without
     * being attached to it.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        return if (PatchProxy.isSupport(arrayOf(inflater, container), this, changeQuickRedirect, false, 10224, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)) {
            PatchProxy.accessDispatch(arrayOf(inflater, container), this, changeQuickRedirect, false, 10224, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), View::class.java) as View
        } else inflater!!.inflate(R.layout.lh, container, false)
    }

    companion object {

        /**
         * Patch hook read by the opening check of every method here, including those of the
         * anonymous listener.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
