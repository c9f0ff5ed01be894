/*
 * Row with a text label that, when tapped, opens a fixed HTTPS page through the web service taken
 * from Graph. It inflates the same layout and binds the same label and click ids as the WebSocket
 * test row, but sets the label from a string resource. PatchProxy is consulted at the start of
 * each method.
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
import com.ss.android.ugc.livelite.R;

public class WebTestBlock extends ViewModelBlock {
    /**
     * Passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.n4)
    TextView textView;

    @OnClick(R.id.n3)
    public void onClickDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10378, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10378, new Class[0], void.class);
            return;
        }
        // The page address is a constant, and the title argument is null, unlike the URL test
        // block, which passes a label.
        Graph.combinationGraph().provideIWebService().goWeb(getActivity(), "https://tools.example/files/live_jssdk/page/live_jssdk_demo.html", null);
    }


    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10377, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10377, new Class[0], void.class);
            return;
        }
        ButterKnife.bind(this, mView);
        // Runs after bind, because textView is null until ButterKnife fills it.
        textView.setText(R.string.p2);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10376, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10376, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Same layout as the WebSocket test row, so the bound ids n3 and n4 must exist in it.
        return inflater.inflate(R.layout.lq, container, false);
    }
}
