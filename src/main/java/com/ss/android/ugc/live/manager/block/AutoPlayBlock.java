/*
 * Binds a checked text view to the stored auto play flag, reading it once when the view is created
 * and writing it back on every tap.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.live.properties.Properties;
import com.ss.android.ugc.livelite.R;

/** Settings switch for auto play of the next video (Properties.ENABLE_AUTO_PLAY). */
public class AutoPlayBlock extends BlockContext {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.setting_layout_auto_play_block, parent, false);
    }

    @Override
    public void onViewCreated() {
        final CheckedTextView switchView = mView.findViewById(R.id.auto_play_switch);
        Boolean enabled = Properties.ENABLE_AUTO_PLAY.getValue();
        // A missing value counts as on, so auto play starts out enabled.
        switchView.setChecked(enabled == null || enabled);
        switchView.setOnClickListener(v -> {
            // CheckedTextView does not toggle itself on click, so the handler flips the check
            // first and then stores the new state.
            switchView.setChecked(!switchView.isChecked());
            Properties.ENABLE_AUTO_PLAY.setValue(switchView.isChecked());
        });
    }
}
