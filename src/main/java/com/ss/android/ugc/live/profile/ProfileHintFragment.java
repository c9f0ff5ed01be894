/*
 * Builds the hint page in code, with no layout file. The static factories store a title and a hint
 * text in the arguments bundle, and onCreateView reads them back into two stacked text views.
 * instBlock and instBlockByUser take their texts from string resources and pass them through inst.
 */
package com.ss.android.ugc.live.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

/**
 * The page shown on a profile instead of its videos: a private account, a user the viewer
 * blocked, or one that blocked the viewer.
 */
public class ProfileHintFragment extends Fragment {
    /**
     * These bundle keys are shared by inst, which writes them, and onCreateView, which reads them.
     * Both sides must use the same key.
     */
    private static final String KEY_TITLE = "hint_title";
    private static final String KEY_HINT = "hint_text";

    /**
     * The texts go into the arguments rather than fields because the system restores arguments,
     * but not fields, when it re-creates the fragment.
     */
    public static ProfileHintFragment inst(String title, String hint) {
        ProfileHintFragment fragment = new ProfileHintFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_HINT, hint);
        fragment.setArguments(args);
        return fragment;
    }

    /** The viewer blocked this user. */
    public static ProfileHintFragment instBlock() {
        return inst(ResUtil.getString(R.string.profile_hint_block_title), ResUtil.getString(R.string.profile_hint_block_text));
    }

    /** This user blocked the viewer. */
    public static ProfileHintFragment instBlockByUser() {
        return inst(ResUtil.getString(R.string.profile_hint_blocked_title), ResUtil.getString(R.string.profile_hint_blocked_text));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment built without inst has no arguments. The empty bundle then makes both
        // getString calls return null, so both text views show nothing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // The same 40 dp padding is applied on every side, converted to pixels because setPadding
        // takes pixels.
        int padding = ResUtil.dp2Px(40);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        title.setTextSize(16);
        // Colors are ARGB ints with a full alpha byte: a dark gray title and a lighter gray hint.
        title.setTextColor(0xFF333333);
        title.setText(args.getString(KEY_TITLE));
        TextView hint = new TextView(inflater.getContext());
        hint.setTextSize(13);
        hint.setTextColor(0xFF999999);
        // Only the hint centers its own lines. The title is centered as a whole by the parent's
        // horizontal gravity.
        hint.setGravity(Gravity.CENTER);
        hint.setText(args.getString(KEY_HINT));
        root.addView(title);
        root.addView(hint);
        return root;
    }
}
