package com.ss.android.ugc.login.ui.base;

import android.text.TextUtils;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.login.listener.LoginFragmentListener;
import com.ss.android.ugc.login.util.ProtocolLinks;

/**
 * A page of the full-screen login dialog. The dialog binds itself to the page before showing it:
 * loginHost is its frame (menu, close), loginMob its events and itemClickDelegate its navigation.
 */
public abstract class AbstractLoginFragment extends BaseFragment implements LoginFragmentListener.LoginChildFragment {
    protected LoginFragmentListener.LoginMenuListener loginHost;
    protected LoginFragmentListener.LoginMobClickListener loginMob;
    protected LoginFragmentListener.LoginSwitchListener itemClickDelegate;

    public void bind(LoginFragmentListener.LoginMenuListener menuListener, LoginFragmentListener.LoginMobClickListener mobListener, LoginFragmentListener.LoginSwitchListener switchListener) {
        this.loginHost = menuListener;
        this.loginMob = mobListener;
        this.itemClickDelegate = switchListener;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onMenuClick() {
    }

    public void showProgressDialog() {
        if (getActivity() != null) {
            LoadingDialogUtil.show(getActivity(), R.string.ic);
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() != null) {
            LoadingDialogUtil.dismiss(getActivity());
        }
    }

    /**
     * Opens the login help page.
     */
    public void gotoHelper() {
        openPage(ProtocolLinks.HELP_URL);
    }

    /**
     * Opens the user service protocol the login is agreed under.
     */
    public void gotoAppProtocol() {
        openPage(ProtocolLinks.SERVICE_PROTOCOL_URL);
    }

    private void openPage(String url) {
        if (getActivity() == null || TextUtils.isEmpty(url)) {
            return;
        }
        Graph.combinationGraph().provideIHSSchemaHelper().openScheme(getActivity(), url, "");
    }
}
