package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.login.presenter.mobile.MobileCaptchaPresenter;
import com.ss.android.ugc.login.view.LoginMenuView;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The mobile screen's scene verification page (flow 14): the server's risk check named a scene
 * ("scene_type", the send_code type) and a ticket ("shark_ticket"). A code goes to the account's
 * own number (no number is sent) and the code answers the ticket; a passed check ends the screen
 * with RESULT_OK. A scene that is no code type, or that comes without a ticket, cannot be checked
 * here: the page reports failure and the flow ends with RESULT_CANCELED.
 */
public class SceneFragment extends BaseFragment implements LoginMenuView {
    /** The graph's mobile manager, whose pending MobileResult ends with this flow. */
    IMobileManager mobileManager;
    EditText codeEdit;
    MobileCaptchaPresenter presenter;
    private AccountApi2 accountApi;
    int scene = -1;
    String sharkTicket;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileManager = Graph.combinationGraph().provideIMobileManager();
        accountApi = new AccountApi2(Graph.depends().retrofit());
        presenter = new MobileCaptchaPresenter(getContext(), this, accountApi);
        Bundle args = getArguments();
        if (args != null) {
            sharkTicket = args.getString("shark_ticket");
            try {
                scene = Integer.parseInt(args.getString("scene_type"));
            } catch (NumberFormatException e) {
                scene = -1;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_scene_fragment, container, false);
        codeEdit = view.findViewById(R.id.mobile_scene_code);
        view.findViewById(R.id.mobile_scene_send_code).setOnClickListener(v -> sendCode());
        view.findViewById(R.id.mobile_scene_verify).setOnClickListener(v -> verify());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (scene < 0 || TextUtils.isEmpty(sharkTicket)) {
            view.post(() -> finishFlow(false));
        } else {
            sendCode();
        }
    }

    void sendCode() {
        presenter.sendCode("", null, scene);
    }

    void verify() {
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.displayToast(getContext(), R.string.mobile_fill_all);
            return;
        }
        register(accountApi.verifySceneCode(code, scene, sharkTicket).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (!isViewValid()) {
                return;
            }
            if (result.isSuccess()) {
                finishFlow(true);
            } else if (!TextUtils.isEmpty(result.getErrorMsg())) {
                ToastUtils2.displayToast(getContext(), result.getErrorMsg());
            } else {
                ToastUtils2.displayToast(getContext(), R.string.login_error_default);
            }
        }, throwable -> {
            if (isViewValid()) {
                ToastUtils2.displayToast(getContext(), R.string.login_error_network);
            }
        }));
    }

    void finishFlow(boolean passed) {
        Activity activity = getActivity();
        if (!isViewValid() || activity == null) {
            return;
        }
        IMobileManager.MobileResult pending = mobileManager == null ? null : mobileManager.getAndSetNull();
        if (passed && pending != null) {
            pending.onSuccess(null);
        }
        if (!passed) {
            ToastUtils2.displayToast(activity, R.string.mobile_scene_failed);
            if (pending != null) {
                pending.onFail();
            }
        }
        activity.setResult(passed ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().putExtra("shark_ticket", sharkTicket));
        activity.finish();
    }

    @Override
    public void onSendCodeSuccess(String mobile) {
        if (isViewValid()) {
            ToastUtils2.displayToast(getContext(), R.string.mobile_code_sent);
        }
    }

    @Override
    public boolean onSendCodeFailed(int errorCode, Object rawResponse) {
        return false;
    }

    @Override
    public void refreshCaptcha(int scene) {
        presenter.refreshCaptcha(scene);
    }

    @Override
    public void onCompleteCaptcha(String captcha, int scene) {
        presenter.onCompleteCaptcha(captcha, scene);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
