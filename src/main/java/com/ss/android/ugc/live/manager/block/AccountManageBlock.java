/*
 * Shows the account-management row, which opens the account screen when tapped. The row can carry
 * a red dot that prompts third-party users to bind a phone. The dot follows a boolean in the
 * "myprofile" preferences that defaults to true and is written false on the first tap. As long as
 * the bind-phone config stays on, later builds of the row keep the dot hidden. onCreateView
 * inflates the row, onViewCreated binds views and sets the dot, and taps reach onClickDesc through
 * AccountManageBlock_ViewBinding.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.prefs.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.live.account.config.AccountBindConfig;
import com.ss.android.ugc.live.account.ui.AccountActivity;
import com.ss.android.ugc.live.widget.RedDotTextView;
import com.ss.android.ugc.livelite.R;

public class AccountManageBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131494134)
    RedDotTextView textView;

    /**
     * Reads the flag from the private "myprofile" preferences. A missing key counts as true, so a
     * fresh install shows the dot until the row is tapped.
     */
    public boolean getIsNeedRpToBindPhone() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10207, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10207, new Class[0], Boolean.TYPE)).booleanValue() : getContext().getSharedPreferences("myprofile", 0).getBoolean("isNeedRp_bindPhone_second", true);
    }

    /**
     * The dot is hidden at once, and the flag is persisted as false so that the next onViewCreated
     * also hides it.
     */
    @OnClick({2131494130})
    public void onClickDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10205, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10205, new Class[0], Void.TYPE);
            return;
        }
        AccountActivity.startActivity(getContext());
        this.textView.setRedDotVisibility(8);
        saveNeedRpToBindPhone(false);
    }

    @Override
    public void onViewCreated() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10204, new Class[0], Void.TYPE)) {
            ButterKnife.bind(this, this.mView);
            this.textView.setText(R.string.ao);
            // When the bind-phone config is off, the flag is never read and the dot is left as the
            // layout defines it.
            if (!AccountBindConfig.isNeedBindPhoneForThirdPlatUser) {
                return;
            }
            if (getIsNeedRpToBindPhone()) {
                this.textView.setRedDotVisibility(0);
            } else {
                this.textView.setRedDotVisibility(8);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10204, new Class[0], Void.TYPE);
        }
    }

    /**
     * Writes the flag to the same preferences file and key that getIsNeedRpToBindPhone reads. For
     * the redirect path, the boolean is passed as a Byte of 1 or 0.
     */
    private void saveNeedRpToBindPhone(boolean flag) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10206, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10206, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor edit = getActivity().getSharedPreferences("myprofile", 0).edit();
        edit.putBoolean("isNeedRp_bindPhone_second", flag);
        PreferenceUtils.apply(edit);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates the row without attaching it to viewGroup. BridgeTestBlock and CaijingTestBlock
        // use this same layout.
        return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10203, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10203, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.lq, viewGroup, false);
    }
}
