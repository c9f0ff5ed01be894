/*
 * Draws a spacer of a given height in dp with a background color, then recolors it each time the
 * block context publishes a TITLE_NORMAL_STATUS boolean.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.ss.android.lightblock.BlockContext
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.livelite.R

import io.reactivex.functions.Consumer

class EmptyBlock(var height: Int) : BlockContext() {
    /**
     * Stays 0, which Android treats as fully transparent, when only the height constructor is
     * used.
     */
    var color: Int = 0

    @BindView(R.id.layout)
    lateinit var layout: FrameLayout

    constructor(height: Int, color: Int) : this(height) {
        this.color = color
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        return inflater!!.inflate(R.layout.li, parent, false)
    }

    override fun onViewCreated() {
        ButterKnife.bind(this, mView)
        // Height is converted from dp to pixels here, so the same value gives the same visual gap
        // on any screen density.
        layout.layoutParams.height = ResUtil.dp2Px(height.toFloat())
        layout.setBackgroundColor(color)

        // Each published value replaces the constructor color: true picks one resource color and
        // false the other.
        getObservableNotNull("TITLE_NORMAL_STATUS", Boolean::class.javaObjectType).subscribe(Consumer { normalStatus ->
            if (normalStatus) {
                layout.setBackgroundColor(ResUtil.getColor(R.color.p0))
            } else {
                layout.setBackgroundColor(ResUtil.getColor(R.color.nl))
            }
        })
    }
}
