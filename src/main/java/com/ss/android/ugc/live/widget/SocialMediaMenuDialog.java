/*
 * Shows a list of MenuItems as a full-width dialog at the bottom of the screen, one centered text
 * row per item. setMenus copies the list, and fill rebuilds the rows once onCreate has made the
 * container. A tap on a row sends its position and item to the click listener.
 */
package com.ss.android.ugc.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.live.widget.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom menu listing a user's social media accounts (and a cancel entry); a tap goes to the
 * item click listener with the entry's position.
 */
public class SocialMediaMenuDialog extends Dialog {
    public interface OnItemClickListener {
        void onItemClick(int position, MenuItem item);
    }

    private final List<MenuItem> menus = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private LinearLayout container;

    public SocialMediaMenuDialog(Context context) {
        super(context);
    }

    /**
     * A null list clears the menu. Before onCreate there is no container yet, so the items are
     * only stored and onCreate's fill shows them.
     */
    public void setMenus(List<MenuItem> menus) {
        this.menus.clear();
        if (menus != null) {
            this.menus.addAll(menus);
        }
        if (container != null) {
            fill();
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xFFFFFFFF);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Makes the dialog span the full width and only as tall as its rows, anchored by the
            // gravity above.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        fill();
    }

    private void fill() {
        // Clears the old rows first, so a second setMenus call does not append duplicates.
        container.removeAllViews();
        // A fixed row height of 52dp in pixels; for example, a display density of 3 gives 156px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                getContext().getResources().getDisplayMetrics());
        for (int i = 0; i < menus.size(); i++) {
            final int position = i;
            final MenuItem item = menus.get(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER);
            row.setTextColor(0xFF161823);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setOnClickListener(v -> {
                // The listener is read at click time, so one set after the rows were built still
                // receives taps.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            });
            container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
