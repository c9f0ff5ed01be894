/*
 * A title bar block that inflates the back-button title layout, sets the title to the settings
 * string and finishes the hosting screen when back is tapped. The title is written only after
 * ButterKnife.bind has filled the fields in onViewCreated.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.live.R;

public class TitlebarBlock extends BlockContext {

    @BindView(R.id.back)
    TextView back;

    @BindView(R.id.title)
    TextView title;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.title_back_layout, container, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        title.setText(R.string.setting);
    }

    @OnClick({2131755268})
    void finishActivity() {
        // Closes the host through the block context's finish, which the back view's click handler
        // calls.
        finish();
    }

}
