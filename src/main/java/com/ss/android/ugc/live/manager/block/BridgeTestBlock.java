/*
 * A test row that opens the in-app browser on a fixed bridge test page. onViewCreated binds the
 * row and sets its label from a string resource. A tap builds a "//browser" route intent with
 * title and orientation parameters, attaches the page address as the intent's data, and starts it.
 * SettingActivity adds this row only on the local test channel.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.live.schema.SchemaIntentHelper;
import com.ss.android.ugc.livelite.R;

public class BridgeTestBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131494134)
    TextView textView;

    @Override
    public void onViewCreated() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10211, new Class[0], Void.TYPE)) {
            ButterKnife.bind(this, this.mView);
            this.textView.setText(R.string.xg);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10211, new Class[0], Void.TYPE);
    }

    @OnClick({2131494130})
    public void onClickDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10212, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10212, new Class[0], Void.TYPE);
            return;
        }
        // Title and an orientation of 0 go in as route parameters. The page address is not a route
        // parameter; it is set on the built intent in the next step.
        Intent buildIntent = Router.buildRoute(getContext(), "//browser").withParam("title", "bridge测试").withParam("orientation", 0).buildIntent();
        SchemaIntentHelper.setData(buildIntent, Uri.parse("http://static.example/jsb/index.html#/call"));
        startActivity(buildIntent);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Uses the same row layout as AccountManageBlock, so the text view and click ids bound
        // below match that row.
        return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10210, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10210, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.lq, viewGroup, false);
    }
}
