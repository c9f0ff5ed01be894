/*
 * Shows a title bar: it inflates its layout, binds a back text view and a title text view, sets
 * the title to the privacy_manage string, and calls finish() when back is tapped.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.livelite.R;

public class TitlebarBlock extends ViewModelBlock {
    /**
     * When a patch is set here, PatchProxy.isSupport can return true; each method below then hands
     * its arguments to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both views are null until ButterKnife.bind runs in onViewCreated.
     */
    @BindView(2131493025)
    TextView back;
    @BindView(2131494156)
    TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10525, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10525, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.el, container, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10526, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10526, new Class[0], Void.TYPE);
            return;
        }
        // Binding must come first, because title is null until ButterKnife fills it.
        ButterKnife.bind(this, this.mView);
        this.title.setText(R.string.privacy_manage);
    }

    /**
     * Runs on a click of the back view, whose id matches the one bound to back above.
     */
    @OnClick({2131493025})
    void finishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10527, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10527, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }
}
