/*
 * Lets the user type a mini-app id, remembers the last id that was opened, and launches it through
 * the mini-app service taken from the dependency graph. After onCreateView inflates the layout,
 * onViewCreated binds the views, preloads an empty mini-app process and prefills the input. A text
 * watcher shows or hides the clear button as the text changes. open saves the id and then launches
 * it.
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

public class MiniAppBlock extends ViewModelBlock {

    @BindView(R.id.a8z)
    EditText inputAppId;
    @BindView(R.id.a90)
    ImageView clearAppId;

    @OnClick(R.id.a90)
    public void clearInputText() {
        inputAppId.setText("");
    }

    @Override
    public void onViewCreated() {
        // Binding has to come before setupInput, because inputAppId and clearAppId stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, mView);
        Graph.combinationGraph()
            .provideIMiniApp()
            .preloadEmptyProcess(getContext());
        setupInput();
    }

    private void setupInput() {
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(getContext());
        // An empty default means that on a first visit the field shows the hint instead of text.
        String appId = sharedPrefHelper.getString("miniapp_id", "");
        if (!TextUtils.isEmpty(appId)) {
            inputAppId.setText(appId);
        } else {
            inputAppId.setHint(ResUtil.getString(R.string.a68));
        }
        // The watcher is added after the prefill, so restoring a saved id does not fire it, and
        // the clear button keeps its starting visibility until the first edit.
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

    @OnClick(R.id.a91)
    public void open() {
        String id = inputAppId.getText().toString();
        // An empty id is ignored, so nothing is saved or opened; a non-empty id is saved before
        // the launch so the next visit prefills it.
        if (!TextUtils.isEmpty(id)) {
            SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(getContext());
            sharedPrefHelper.putEnd("miniapp_id", id);
            Graph.combinationGraph()
                .provideIMiniApp()
                .openMiniAPP(getActivity(), id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ls, container, false);
    }
}
