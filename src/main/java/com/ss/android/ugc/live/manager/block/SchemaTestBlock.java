/*
 * A test panel that passes the text of an edit field to SchemeOpener when the go button is
 * clicked. The views are bound in onViewCreated, which must run before any click.
 */
package com.ss.android.ugc.live.manager.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.livelite.R;

public class SchemaTestBlock extends ViewModelBlock {

    @BindView(R.id.a8l)
    View mSchemaTestView;
    @BindView(R.id.a8n)
    EditText mSchemaTestEditText;
    @BindView(R.id.a8o)
    View mSchemaTestGoBtn;

    @Override
    public void onViewCreated() {
        ButterKnife.bind(this, mView);
    }

    @OnClick({R.id.a8o})
    public void testSchema() {
        // An empty field does nothing. Otherwise the exact text is opened with the block's context
        // and null as the third argument.
        if (!TextUtils.isEmpty(mSchemaTestEditText.getText())) {
            SchemeOpener.openScheme(mContext, String.valueOf(mSchemaTestEditText.getText()), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lc, container, false);
    }
}
