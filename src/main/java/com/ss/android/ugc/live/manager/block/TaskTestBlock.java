/*
 * Sends the typed text to Polaris.getReadAward when the go button is tapped. It uses the same
 * three bound fields and the same inflate, bind and click path as the duration-setting block, but
 * with its own layout. Each method checks PatchProxy first and returns early when the call is
 * dispatched there.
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

import com.bytedance.polaris.depend.Polaris;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.livelite.R;

public class TaskTestBlock extends ViewModelBlock {
    /**
     * Shared by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(2131493937)
    View mSchemaTestView;
    @BindView(2131493936)
    EditText mSchemaTestEditText;
    @BindView(2131493934)
    View mSchemaTestGoBtn;

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10362, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10362, new Class[0], void.class);
            return;
        }
        // Must run before any tap, because testSchema reads mSchemaTestEditText, which stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this, mView);
    }

    @OnClick({R.id.a8o})
    public void testSchema() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10361, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10361, new Class[0], void.class);
            return;
        }
        // Only a non-empty field triggers the call. The text is passed as typed, with no trimming
        // or parsing, so " 12" is sent with its leading space.
        if (!TextUtils.isEmpty(mSchemaTestEditText.getText())) {
            // Arguments are the raw text, the current wall-clock time in milliseconds, false and
            // null.
            Polaris.getReadAward(
                    mSchemaTestEditText.getText().toString(),
                    System.currentTimeMillis(),
                    false,
                    null
            );
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10360, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10360, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return inflater.inflate(R.layout.ld, container, false);

    }


}
