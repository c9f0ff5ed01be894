/*
 * Shows a record button only while UpdateChecker.canShowUpdate() holds; a tap reports the click
 * and opens the upgrade guidance. onViewCreated sets the button's visibility once, and recordBtn
 * checks the same condition again before calling upgradeManager.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.live.hashtag.union.HashTagReporter;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.livelite.R;

public class HashTagRecordBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    IAppUpgradeGuidance upgradeManager;
    @BindView(2131493743)
    View recordButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 9602, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 9602, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.eh, container, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9603, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9603, new Class[0], Void.TYPE);
            return;
        }
        ButterKnife.bind(this, mView);
        // Visibility is set once here and is not updated if the update state changes later.
        recordButton.setVisibility(UpdateChecker.canShowUpdate() ? View.VISIBLE : View.GONE);
    }

    @OnClick({2131493743})
    public void recordBtn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9604, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9604, new Class[0], Void.TYPE);
            return;
        }
        // Returns before anything is reported when ClickUtils.isDoubleClick, keyed by the button
        // id with a 2000 ms window, returns true.
        if (ClickUtils.isDoubleClick(R.id.ue, 2000L)) {
            return;
        }
        // The click is reported even when no guidance follows.
        HashTagReporter.clickRecord(this);
        // Checked again at tap time, so guidance opens only if an update can still be shown when
        // the button is pressed.
        if (UpdateChecker.canShowUpdate()) {
            upgradeManager.showGuidance(mContext, "hashTag", false, UpgradeSource.create);
        }
    }
}
