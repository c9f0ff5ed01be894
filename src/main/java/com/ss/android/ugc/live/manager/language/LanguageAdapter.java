/*
 * Shows LanguageItem rows from the adapter's own copy of the items and reports taps to one
 * optional listener. setData replaces the copy and redraws every row. Binding shows each item's
 * name and marks the chosen one through the select view's selected state.
 */
package com.ss.android.ugc.live.manager.language;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

/** The rows of the language screen: the language's name and a mark on the chosen one. */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    public interface ItemClickListener {
        void onItemClick(LanguageItem languageItem);
    }

    /**
     * The adapter's own copy, so changes made to the list passed to setData after the call do not
     * reach the rows.
     */
    private final List<LanguageItem> data = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<LanguageItem> list) {
        data.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_setting_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LanguageItem item = data.get(position);
        holder.name.setText(item.getName());
        holder.select.setSelected(item.isSelected());
        // The listener is read at tap time, so one set after binding still receives taps; with
        // none set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View select;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.language_item_name);
            select = itemView.findViewById(R.id.language_is_select);
        }
    }
}
