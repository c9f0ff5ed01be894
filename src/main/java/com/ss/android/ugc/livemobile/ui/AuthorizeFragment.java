package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.livelite.R;

/**
 * The mobile screen's platform authorization page (flow 4): asks the platform named by
 * "auth_platform" to authorize the account. The platforms' sign-in services are outside this
 * build, so no platform authorizes: the page says so and the flow ends with RESULT_CANCELED and
 * the platform.
 */
public class AuthorizeFragment extends BaseFragment {
    /** The graph's mobile manager, whose pending MobileResult ends with this flow. */
    IMobileManager mobileManager;
    TextView statusView;
    String platform;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileManager = Graph.combinationGraph().provideIMobileManager();
        platform = getArguments() == null ? null : getArguments().getString("auth_platform");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_authorize_fragment, container, false);
        statusView = view.findViewById(R.id.mobile_authorize_status);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> onAuthorized(authorize(platform)));
    }

    /**
     * The platform's answer. No platform sign-in service is reachable here, so it is always "not
     * authorized".
     */
    boolean authorize(String platform) {
        return false;
    }

    void onAuthorized(boolean authorized) {
        Activity activity = getActivity();
        if (!isViewValid() || activity == null) {
            return;
        }
        IMobileManager.MobileResult pending = mobileManager == null ? null : mobileManager.getAndSetNull();
        if (authorized && pending != null) {
            pending.onSuccess(null);
        }
        if (!authorized) {
            statusView.setText(R.string.mobile_authorize_failed);
            ToastUtils2.displayToast(activity, R.string.mobile_authorize_failed);
            if (pending != null) {
                pending.onFail();
            }
        }
        activity.setResult(authorized ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().putExtra("auth_platform", platform));
        activity.finish();
    }
}
