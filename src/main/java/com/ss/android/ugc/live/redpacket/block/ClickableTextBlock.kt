/*
 * The block inflates its row layout, sets the text from the resource id titleRes once the view
 * exists, and calls onClick on each tap anywhere on the row.
 */
package com.ss.android.ugc.live.redpacket.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.core.lightblock.ViewModelBlock
import com.ss.android.ugc.livelite.R

/**
 * A settings row showing a text; a tap runs the given action.
 */
class ClickableTextBlock(private val titleRes: Int, private val onClick: () -> Unit) : ViewModelBlock() {

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        return inflater!!.inflate(R.layout.polaris_block_clickable_text, parent, false)
    }

    override fun onViewCreated() {
        // Because of ?. a layout without that TextView just shows no title instead of failing; the
        // click listener sits on the whole row view.
        mView.findViewById<TextView>(R.id.polaris_clickable_text)?.setText(titleRes)
        mView.setOnClickListener { onClick() }
    }
}
