/*
 * A settings row that shows a label and the current app version, and starts a manual update check
 * when its clickable area is tapped. The constructor receives the activity, the host app and the
 * updater. onCreateView inflates the layout, onViewCreated binds the fields and writes both texts,
 * and onClickDesc passes the activity to the updater wrapped in a UiContext. That wrapper forwards
 * each of its three calls to the activity field at the moment of the call. Each method first
 * checks PatchProxy for an installed replacement and defers to it when one is present.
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

import com.bytedance.ies.uikit.base.UiContext;
import com.bytedance.ies.uikit.base.AbsActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.IHostApp;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

public class CheckUpdateBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is passed to checkManualUpdate and is the object every UiContext call forwards
     * to, so it must be set before a click arrives.
     */
    public AbsActivity activity;
    private IAppUpdater appUpdater;
    @BindView(2131494134)
    TextView leftTextView;
    /**
     * This is read in onViewCreated to get the version string, so it must be non-null by then.
     */
    private IHostApp hostApp;
    @BindView(2131494135)
    TextView rightTextView;

    /**
     * The binding also attaches this method to its clickable view, which has no field on the
     * block.
     */
    @OnClick({2131494130})
    public void onClickDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10245, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10245, new Class[0], Void.TYPE);
            return;
        }
        // The anonymous UiContext reads CheckUpdateBlock.this.activity on each call rather than
        // capturing it now, so a later change to the public activity field is seen by the updater.
        this.appUpdater.checkManualUpdate(this.activity, new UiContext() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isViewValid() {
                // Each forwarding method follows the same pattern: an installed patch answers
                // instead of the activity.
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10247, new Class[0], Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10247, new Class[0], Boolean.TYPE)).booleanValue();
                }
                return CheckUpdateBlock.this.activity.isViewValid();
            }

            @Override
            public boolean isActive() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10248, new Class[0], Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10248, new Class[0], Boolean.TYPE)).booleanValue();
                }
                return CheckUpdateBlock.this.activity.isActive();
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                // The int request code is boxed into an Integer so it fits the Object array that
                // PatchProxy takes, and Integer.TYPE describes the primitive parameter.
                if (PatchProxy.isSupport(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, 10246, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, 10246, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE);
                } else {
                    CheckUpdateBlock.this.activity.startActivityForResult(intent, requestCode);
                }
            }
        });
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10244, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10244, new Class[0], Void.TYPE);
            return;
        }
        // Both text views are null until this bind runs, so the setText calls below depend on it.
        ButterKnife.bind(this, this.mView);
        this.leftTextView.setText(R.string.bx);
        // ResUtil.getString fills the version returned by hostApp into the string resource as its
        // format argument.
        this.rightTextView.setText(ResUtil.getString(R.string.d5, this.hostApp.getVersion()));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10243, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10243, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return layoutInflater.inflate(R.layout.lq, viewGroup, false);
    }

    /**
     * No view work is done here. The view is built only when the host later calls onCreateView.
     */
    public CheckUpdateBlock(AbsActivity uikitActivity, IHostApp iHostApp, IAppUpdater iAppUpdater) {
        this.activity = uikitActivity;
        this.hostApp = iHostApp;
        this.appUpdater = iAppUpdater;
    }
}
