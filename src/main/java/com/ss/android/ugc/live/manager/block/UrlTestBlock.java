/*
 * Opens a typed URL in the app's web service after checking it. onViewCreated binds the URL field
 * and go button, and the binding class routes taps to enterUrlTest. enterUrlTest trims the text,
 * shows a toast when it is empty or does not start with an http or https scheme, and otherwise
 * calls goWeb on the web service taken from Graph. PatchProxy is consulted first in each method.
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

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.livelite.R;

public class UrlTestBlock extends ViewModelBlock {
    /**
     * Passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.a8p)
    View mUrlTestView;
    @BindView(R.id.a8r)
    EditText mUrlTestEditText;
    @BindView(R.id.a8s)
    View mUrlTestGoBtn;

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10370, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10370, new Class[0], void.class);
            return;
        }
        // Required before any tap, since enterUrlTest reads mUrlTestEditText.
        ButterKnife.bind(this, mView);
    }

    @OnClick({R.id.a8s})
    public void enterUrlTest(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10369, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10369, new Class[]{View.class}, void.class);
            return;
        }
        String url = mUrlTestEditText.getText().toString().trim();
        // The toast says the URL is empty, and nothing is opened.
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.displayToast(mContext, "输入的URL不能为空");
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            ToastUtils2.displayToast(mContext, "URL不合法");
        } else {
            // The third argument is a fixed Chinese label for local web page testing.
            Graph.combinationGraph().provideIWebService().goWeb(getActivity(), url, "网页本地测试");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10368, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10368, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return inflater.inflate(R.layout.le, container, false);

    }
}
