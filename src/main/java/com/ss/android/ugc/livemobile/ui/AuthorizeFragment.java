package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.livelite.R;

/**
 * The mobile screen's platform authorization page (flow 4): asks the platform named by
 * "auth_platform" to authorize the account. The platforms' sign-in services are outside this
 * build, so no platform authorizes: the page says so and the flow ends with RESULT_CANCELED and
 * the platform.
 */
public class AuthorizeFragment extends MobileFlowFragment {
    TextView statusView;
    String platform;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    /** No codes are sent here. */
    @Override
    boolean sendsCodes() {
        return false;
    }

    void onAuthorized(boolean authorized) {
        finishFlow(authorized, R.string.mobile_authorize_failed, "auth_platform", platform);
    }

    @Override
    void showFailure(Activity activity, int failedText) {
        statusView.setText(failedText);
        super.showFailure(activity, failedText);
    }
}
