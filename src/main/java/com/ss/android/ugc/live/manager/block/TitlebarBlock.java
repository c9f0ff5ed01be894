/*
 * Title bar with a back control and a title text. After inflation, onViewCreated binds both views
 * and sets the title from a string resource. A tap on the back view reaches finishActivity through
 * the binding class, which calls the block's inherited finish(). PatchProxy is checked at the top
 * of each method.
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
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.livelite.R;

public class TitlebarBlock extends ViewModelBlock {
    /**
     * Shared by each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both bound to the back id and used as its click target, so one view serves as field and
     * button.
     */
    @BindView(R.id.hx)
    TextView back;

    @BindView(com.ss.android.ugc.live.R.id.title)
    TextView title;

    @OnClick(R.id.hx)
    void finishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10366, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10366, new Class[0], void.class);
            return;
        }
        // Delegates to the inherited finish() once PatchProxy has declined the call.
        finish();
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10365, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10365, new Class[0], void.class);
            return;
        }
        ButterKnife.bind(this, mView);
        // Must follow bind, because title is null until ButterKnife fills it.
        this.title.setText(R.string.lz);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10364, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10364, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return inflater.inflate(R.layout.el, container, false);
    }
}
