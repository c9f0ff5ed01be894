/*
 * A logout row. A click on its text view opens a confirm dialog, and both buttons log a
 * log_out_popup event. Only the positive button calls logout. logout sends a logout through the
 * graph-provided login and then through the injected loginService. That service's async result
 * either starts MainActivity and finishes, or shows a failure toast.
 */
package com.ss.android.ugc.live.setting.block;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.lightblock.Block;
import com.ss.android.ugc.core.depend.login.LoginService;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.event.EventHelper;
import com.ss.android.ugc.core.utils.ToastUtil;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.main.MainActivity;

public class SetLogoutBlock extends Block {
    @BindView(R.id.text_one) TextView textView;
    LoginService loginService;

    public SetLogoutBlock(LoginService loginService) {
        this.loginService = loginService;
    }

    private void showLogoutConfirm() {
        (new AlertDialog.Builder(this.getActivity())).setMessage(R.string.confirm_logout)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventHelper.onEvent(SetLogoutBlock.this.getActivity(), "log_out_popup", "cancel");
                    }
                })
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventHelper.onEvent(SetLogoutBlock.this.getActivity(), "log_out_popup", "confirm");
                        SetLogoutBlock.this.logout();
                    }
                }).create().show();
    }

    public void logout() {
        Graph.combinationGraph().provideILogin().logout("setting");
        // On success a centred toast appears, MainActivity is started with an added flag, and
        // finish is called after the start. On error the stack trace is printed and a failed toast
        // is shown, and the user stays on this screen.
        this.loginService.logout("setting").subscribe((result) -> {
            ToastUtil.centerToast(this.mContext, "success");
            Intent intent = new Intent(this.mContext, MainActivity.class);
            intent.addFlags(67108864);
            this.mContext.startActivity(intent);
            this.finish();
        }, (throwable) -> {
            throwable.printStackTrace();
            ToastUtil.centerToast(this.mContext, "failed");
        });
    }

    /**
     * The binding class routes clicks on the text_one view to this method, because this row has no
     * separate desc view.
     */
    @OnClick({2131755601})
    protected void onClickDesc() {
        this.showLogoutConfirm();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_one_textview, container, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        // Background and text colours are read from resources after binding, replacing any colours
        // the layout sets.
        this.textView.setBackgroundColor(this.mContext.getResources().getColor(R.color.hs_s13));
        this.textView.setText(R.string.logout);
        this.textView.setTextColor(this.mContext.getResources().getColor(R.color.digg));
    }
}
