package com.ss.android.ugc.livemobile.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.livelite.R;

/**
 * The mobile screen's scene verification page (flow 14): the server's risk check named a scene
 * ("scene_type", the send_code type) and a ticket ("shark_ticket"). A code goes to the account's
 * own number (no number is sent) and the code answers the ticket; a passed check ends the screen
 * with RESULT_OK. A scene that is no code type, or that comes without a ticket, cannot be checked
 * here: the page reports failure and the flow ends with RESULT_CANCELED.
 */
public class SceneFragment extends MobileFlowFragment {
    int scene = -1;
    String sharkTicket;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        if (!allFilled(code)) {
            return;
        }
        submit(accountApi.verifySceneCode(code, scene, sharkTicket), () -> finishFlow(true));
    }

    void finishFlow(boolean passed) {
        finishFlow(passed, R.string.mobile_scene_failed, "shark_ticket", sharkTicket);
    }

    /** The code is sent on its own here, so the code field is not focused. */
    @Override
    public void onSendCodeSuccess(String mobile) {
        if (isViewValid()) {
            ToastUtils2.displayToast(getContext(), R.string.mobile_code_sent);
        }
    }
}
