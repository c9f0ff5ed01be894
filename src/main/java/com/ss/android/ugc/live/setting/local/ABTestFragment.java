/*
 * Builds one tab of the AB test panel as a plain RecyclerView. On each view creation it empties
 * the key list, loads every class named in the SETTING_KEY_CLASS string-array argument, and
 * gathers their static SettingKey fields by reflection. KeyAdapter then shows one two-line row per
 * gathered key, reading straight from the shared keys list.
 */
package com.ss.android.ugc.live.setting.local;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.core.setting.SettingKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the AB test panel: every SettingKey declared by the settings classes named in the
 * "SETTING_KEY_CLASS" argument, with its current and its default value.
 */
public class ABTestFragment extends Fragment {
    private final List<SettingKey<?>> keys = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView runs again whenever the view is rebuilt, so without clearing, the keys
        // would be listed twice.
        keys.clear();
        // Missing arguments or a missing array leave the list empty, which gives an empty tab.
        String[] classNames = getArguments() != null ? getArguments().getStringArray("SETTING_KEY_CLASS") : null;
        if (classNames != null) {
            for (String className : classNames) {
                collectKeys(className);
            }
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new KeyAdapter());
        return list;
    }

    private void collectKeys(String className) {
        try {
            // getDeclaredFields sees only the class's own fields, not inherited ones; interface
            // constants count because they are static.
            for (Field field : Class.forName(className).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && SettingKey.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    Object key = field.get(null);
                    if (key != null) {
                        keys.add((SettingKey<?>) key);
                    }
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException e) {
            // A class missing from this build has no keys to show.
        }
    }

    private class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The row order is the order collectKeys added the keys, class by class in argument
            // order.
            SettingKey<?> key = keys.get(position);
            // The top line reads "name (description)", or the name alone when the description is
            // null; the second line reads, e.g., "1  /  default 1", and a null value prints as
            // "null".
            String description = key.getDescription();
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(
                    description == null ? key.getName() : key.getName() + " (" + description + ")");
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                    key.getValue() + "  /  default " + key.getDefaultValue());
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }
    }
}
