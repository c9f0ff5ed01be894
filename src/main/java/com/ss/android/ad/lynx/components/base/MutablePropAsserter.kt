/*
 * Counts, for each property name, how often that property is set while it is not editable. The
 * first such set passes, and every later one is logged as an error and rejected. Editable sets
 * always pass and are never counted.
 */
package com.ss.android.ad.lynx.components.base

import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.ss.android.ad.lynx.common.log.LoggerHelper
import java.util.HashMap

/**
 * @desc 通过标记法校验属性是否可修改
 */
class MutablePropAsserter(private val mLynxUI: LynxBaseUI) {

    private val mMutationRecord = HashMap<String, Int>()

    fun mutable(prop: String, editable: Boolean): Boolean {
        if (editable) {
            return true
        } else {
            val record = mMutationRecord.getOrElse(prop) { 0 }
            mMutationRecord[prop] = record + 1
            // record is the count before this call, so a count of 0 passes and a count of 1 or
            // more fails.
            if (record >= 1) {
                LoggerHelper.getLogger().e("MutablePropAsserter", "${mLynxUI.tagName}#$prop is immutable, please check your code.")
                return false
            }
        }
        return true
    }

    companion object
}
