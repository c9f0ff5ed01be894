/*
 * Works like the mini-app block, but for mini games. The id is kept under its own preference key
 * and launched through openMiniAPPGame, and no process is preloaded when the view is created. The
 * input's text watcher shows the clear button only while there is text.
 */
package com.ss.android.ugc.live.manager.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.TextWatcherAdapter;
import com.ss.android.ugc.livelite.R;

public class MiniAppGameBlock extends ViewModelBlock {
    @BindView(R.id.a8v)
    EditText inputAppId;
    @BindView(R.id.a8w)
    ImageView clearAppId;

    @OnClick(R.id.a8w)
    public void clearInputText() {
        inputAppId.setText("");
    }

    @Override
    public void onViewCreated() {
        // The views must be bound before setupInput touches inputAppId.
        ButterKnife.bind(this, mView);
        setupInput();
    }

    private void setupInput() {
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(getContext());
        // Using a separate key means a game id and a mini-app id are remembered independently.
        String appId = sharedPrefHelper.getString("miniapp_game_id", "");
        if (!TextUtils.isEmpty(appId)) {
            inputAppId.setText(appId);
        } else {
            inputAppId.setHint(ResUtil.getString(R.string.a68));
        }
        // Added after the prefill, so a restored id does not change the clear button; only later
        // edits do.
        inputAppId.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    clearAppId.setVisibility(View.GONE);
                } else {
                    clearAppId.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @OnClick(R.id.a8x)
    public void open() {
        String id = inputAppId.getText().toString();
        // Empty input does nothing. Otherwise the id is stored first, so it survives even if the
        // launch fails.
        if (!TextUtils.isEmpty(id)) {
            SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(getContext());
            sharedPrefHelper.putEnd("miniapp_game_id", id);
            Graph.combinationGraph().provideIMiniApp().openMiniAPPGame(getActivity(), id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lr, container, false);
    }
}
