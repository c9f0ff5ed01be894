/*
 * Settings row that opens the language screen when tapped. onCreateView inflates the row layout,
 * and onViewCreated binds it with ButterKnife and sets the label text. The generated binding
 * routes clicks on the row to onClickDesc. The label field is only usable after onViewCreated has
 * run.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewBlock;
import com.ss.android.ugc.live.manager.language.LanguageSettingActivity;
import com.ss.android.ugc.livelite.R;

//语言选择
public class SetLanguageBlock extends ViewBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Label inside the row; the binding class assigns it, so it stays null until ButterKnife.bind
     * runs.
     */
    @BindView(R.id.l1)
    TextView textView;

    /**
     * Hands the block's activity to LanguageSettingActivity.start unless PatchProxy redirects the
     * call.
     */
    @OnClick({R.id.l0})
    public void onClickDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10300, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10300, new Class[0], Void.TYPE);
        } else {
            LanguageSettingActivity.start(getActivity());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup) {
        // Inflated without attaching to the parent; ShareVigoLiteBlock uses the same layout and
        // ids.
        return PatchProxy.isSupport(new Object[]{inflater, viewgroup}, this, changeQuickRedirect, false, 10298, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, viewgroup}, this, changeQuickRedirect, false, 10298, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.jx, viewgroup, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10299, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10299, new Class[0], Void.TYPE);
        } else {
            // Binding comes before setText because the bind is what assigns textView.
            ButterKnife.bind(this, mView);
            textView.setText(R.string.gv);
        }
    }
}
