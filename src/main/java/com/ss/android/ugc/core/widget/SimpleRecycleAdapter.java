/*
 * Binds a list of items to RecyclerView rows: onCreateViewHolder inflates the layout a subclass
 * names for each view type and wraps it in a SimpleViewHolder, and onBindViewHolder hands the
 * row's item to the subclass's convert and sets a row click listener that reports through
 * onItemClick. The list is shared by binding, tapping and counting, and setData replaces it and
 * redraws every row.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.widget.simple.SimpleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter for simple lists: subclasses name the row layout and fill a row; a tap
 * on a row goes to onItemClick.
 */
public abstract class SimpleRecycleAdapter<T> extends RecyclerView.Adapter<SimpleViewHolder> {
    protected final Context context;
    protected List<T> data;

    public SimpleRecycleAdapter(Context context, List<T> data) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount, getItem and binding never meet null.
        this.data = data != null ? data : new ArrayList<T>();
    }

    public abstract int getLayoutResId(int viewType);

    public abstract void convert(SimpleViewHolder holder, T item, int position);

    public void onItemClick(SimpleViewHolder holder, T item, int position) {
    }

    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return this.data;
    }

    public T getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(getLayoutResId(viewType), parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
        final T item = this.data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // The position is read again at tap time, since rows may have moved or the list
                // may have shrunk since binding; a holder no longer in the adapter (NO_POSITION)
                // or an index past the list's end is ignored.
                if (pos != RecyclerView.NO_POSITION && pos < SimpleRecycleAdapter.this.data.size()) {
                    onItemClick(holder, SimpleRecycleAdapter.this.data.get(pos), pos);
                }
            }
        });
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }
}
