/*
 * A settings row that inflates its own layout, sets a fixed label and opens the A/B test panel
 * when its description area is clicked. The host calls onCreateView to build the view and then
 * onViewCreated, which binds the annotated fields against mView before it writes to textView.
 * Clicks reach onClickDesc through the binding. Each method first asks PatchProxy whether a
 * replacement is installed, and if so it hands the call over and skips its own body.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.dataplatform.ABTestPanel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.livelite.R;

public class ChangeSettingBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131494130)
    FrameLayout desc;
    @BindView(2131494134)
    TextView textView;

    @OnClick({2131494130})
    public void onClickDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10234, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10234, new Class[0], Void.TYPE);
            return;
        }
        // The panel is initialised with a null argument before it is shown with the block's
        // context.
        SettingUtil.initABPanel(null);
        ABTestPanel.show(mContext);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10233, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10233, new Class[0], Void.TYPE);
            return;
        }
        // Binding must come before setText, because textView stays null until ButterKnife fills it
        // from mView.
        ButterKnife.bind(this, this.mView);
        this.textView.setText(R.string.m5);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10232, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10232, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // With attachToRoot set to false, the parent only supplies layout parameters, and the
        // caller attaches the returned view itself.
        return layoutInflater.inflate(R.layout.lg, viewGroup, false);
    }
}
