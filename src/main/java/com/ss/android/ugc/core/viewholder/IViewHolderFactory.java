/*
 * Creates a BaseViewHolder inside the given parent view, passing through extra creation arguments.
 */
package com.ss.android.ugc.core.viewholder;

import android.view.ViewGroup;

public interface IViewHolderFactory {
    BaseViewHolder create(ViewGroup viewGroup, Object... params);
}
