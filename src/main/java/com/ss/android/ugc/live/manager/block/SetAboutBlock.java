/*
 * Settings row that shows an about label and opens an in-app web page when tapped. onCreateView
 * inflates the row, and onViewCreated binds the views through ButterKnife and fills the label. The
 * ViewBinding class routes row clicks to onClickDesc. The label and the web page title come from
 * the same string resource with the same word replaced, so the two always match.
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
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

public class SetAboutBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131494134)
    TextView textView;

    public SetAboutBlock() {
    }

    public void onViewCreated() {
        // Every method first asks PatchProxy whether a patch handles it. If one does, the call is
        // dispatched there and the body in the else branch is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10303, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10303, new Class[0], Void.TYPE);
        } else {
            // Binding has to happen before textView is used, because the field stays null until
            // then.
            ButterKnife.bind(this, this.mView);
            this.textView.setText(ResUtil.getString(R.string.am).replace("Vigo", "Vigo Lite"));
        }
    }

    @OnClick({2131494130})
    public void onClickDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10304, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10304, new Class[0], Void.TYPE);
        } else {
            // The title is read through the context's resources rather than ResUtil, but it goes
            // through the same replace, so the opened page's title equals the row label.
            Graph.combinationGraph().provideIWebService().goWeb(this.getContext(), "https://www.vendor.example/inapp/about/", this.getContext().getResources().getString(R.string.am).replace("Vigo", "Vigo Lite"));
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10302, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10302, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.lq, container, false);
    }
}
