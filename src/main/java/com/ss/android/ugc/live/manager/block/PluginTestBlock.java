/*
 * Gives a single test entry. A click asks the plugin service to check the test plugin, and when
 * the check succeeds it loads an external plugin and starts one of its activities by class name. A
 * cancelled check shows a toast instead. onViewCreated binds the label and sets its text.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.plugin.PluginManager;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.livelite.R;

public class PluginTestBlock extends ViewModelBlock {
    @BindView(R.id.n4)
    TextView textView;

    @OnClick(R.id.n3)
    public void onClickDesc() {
        String failedDesc = "plugin";

        Graph.combinationGraph().provideIPlugin()
            .check(getActivity(), PluginType.PluginTest, failedDesc, new IPlugin.Callback() {
                @Override
                public void onSuccess(String from) {
                    // The plugin is loaded first, so the activity below, which is named only by a
                    // class-name string, can be resolved when it starts.
                    PluginManager.loadPlugin("com.bytedance.mira.demo.plugin.external");
                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), "com.bytedance.mira.demo.plugin.external.MainActivity");
                    PluginTestBlock.this.startActivity(intent);
                }

                @Override
                public void onCancel(String from) {
                    ToastUtils2.displayToast(getActivity(), "user cancel");
                }
            });
    }

    @Override
    public void onViewCreated() {
        ButterKnife.bind(this, mView);
        // This replaces whatever text the layout gives the label.
        textView.setText("插件测试");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.lq, container, false);
    }
}
