/*
 * Caches the row's child views by id in a SparseArray so each findViewById runs once per holder,
 * and offers chainable setters that look views up through that cache.
 */
package com.ss.android.ugc.core.widget.simple;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row holder for SimpleRecycleAdapter: finds the row's views by id once and keeps them.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = this.views.get(id);
        // A missing id is stored as null, which reads as absent, so the lookup simply runs again
        // next time.
        if (view == null) {
            view = this.itemView.findViewById(id);
            this.views.put(id, view);
        }
        return view;
    }

    /**
     * The cast throws ClassCastException when the id names a view of another type; the same holds
     * for setImageResource.
     */
    public SimpleViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public SimpleViewHolder setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    public SimpleViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public SimpleViewHolder show(int id) {
        getView(id).setVisibility(View.VISIBLE);
        return this;
    }

    public SimpleViewHolder hide(int id) {
        getView(id).setVisibility(View.GONE);
        return this;
    }
}
