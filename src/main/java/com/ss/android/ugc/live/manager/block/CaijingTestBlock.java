/*
 * A test row that starts an Alipay authorization through TTCJPayUtils when tapped. onViewCreated
 * binds the row and sets a fixed label. onClickDesc passes the host activity, an empty string and
 * true to authAlipay. SettingActivity shows this row only on the local test channel.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.livelite.R;

public class CaijingTestBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131494134)
    TextView textView;

    /**
     * The SDK receives getActivity(), so the tap depends on the block being attached to an
     * activity.
     */
    @OnClick({2131494130})
    public void onClickDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10217, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10217, new Class[0], Void.TYPE);
        } else {
            // The authorization result is ignored
            TTCJPayUtils.getInstance().authAlipay(getActivity(), "", true, map -> {
            });
        }
    }

    @Override
    public void onViewCreated() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10216, new Class[0], Void.TYPE)) {
            ButterKnife.bind(this, this.mView);
            // Unlike the other rows here, the label is a literal string rather than a string
            // resource.
            this.textView.setText("支付宝授权测试");
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10216, new Class[0], Void.TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Shares the row layout used by AccountManageBlock and BridgeTestBlock.
        return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10215, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10215, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.lq, viewGroup, false);
    }
}
