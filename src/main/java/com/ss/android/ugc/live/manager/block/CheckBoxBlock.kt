/*
 * Shows a titled checkable row bound to a boolean Property: the view's check state is copied from
 * the property when the view is created, and each click flips it and writes it back.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ss.android.ugc.core.lightblock.ViewModelBlock
import com.ss.android.ugc.core.properties.Property
import com.ss.android.ugc.livelite.R

open class CheckBoxBlock(val title: String, val property: Property<Boolean>) : ViewModelBlock() {

    @BindView(R.id.switcher)
    lateinit var switcher: CheckedTextView

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        return inflater!!.inflate(R.layout.lh, parent, false)
    }

    override fun onViewCreated() {
        ButterKnife.bind(this, mView)
        switcher.isChecked = property.value
        switcher.text = title
    }

    @OnClick(R.id.switcher)
    fun onSwitcherClick() {
        onCheckBoxClick()
    }

    /**
     * Open so subclasses can replace the toggle; the view is flipped first and the property is
     * then set from it, so both end up equal.
     */
    open fun onCheckBoxClick() {
        switcher.isChecked = !switcher.isChecked
        property.value = switcher.isChecked
    }
}
