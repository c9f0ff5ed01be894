/*
 * Shows a screen whose only content is a text view holding the current time, set when the view is
 * created. onCreateView inflates the layout, binds textView through ButterKnife and then calls
 * showNowTime, which relies on that binding having run first. Each public or private method first
 * asks PatchProxy whether to dispatch the call elsewhere, and runs its own body only when it does
 * not.
 */
package com.ss.android.ugc.live.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.live.app.inject.InjectHelper;
import com.ss.android.ugc.livelite.R;

import java.util.Date;

public class EmptyFragment extends Fragment implements Injectable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until ButterKnife.bind runs in onCreateView, and is set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.aj)
    TextView textView;
    InjectHelper injector;

    private void showNowTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9730, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9730, new Class[0], Void.TYPE);
        } else {
            // Date.toString gives the default Java date format in the device's time zone, so the
            // text changes each time the view is recreated.
            this.textView.setText("NowTime: " + (new Date()).toString());
            // The toast appears only when injector has been given a value.
            if (this.injector != null) {
                Toast toast = Toast.makeText(this.getActivity(), "inject success", Toast.LENGTH_SHORT);
                ToastHelper.show(toast);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{inflater, group, bundle}, this, changeQuickRedirect, false, 9729, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, group, bundle}, this, changeQuickRedirect, false, 9729, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            View view = LayoutInflater.from(this.getContext()).inflate(R.layout.eb, null);
            // Must come before showNowTime, which writes to textView and would hit a null field
            // without the binding.
            ButterKnife.bind(this, view);
            this.showNowTime();
            return view;
        }
    }
}
