/*
 * Shows the find-friends page or the interest page, chosen by the is_find_friend extra. A
 * contact-authorisation card sits above a recommendation list. onCreate binds the views and calls
 * start, which runs readIntent, initViewModel and initViews and then starts the view model. The
 * eventParams map built in readIntent is shared by the adapter and the card. View model streams
 * drive the loading view, the card and error handling, while onActivityResult and a
 * contacts-permission stream refresh the card.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.contacts.adapter.ContactAuthViewHolder;
import com.ss.android.ugc.live.contacts.model.FriendAuthInfo;
import com.ss.android.ugc.live.contacts.viewmodel.FindFriendViewModel;
import com.ss.android.ugc.live.search.SearchActivityV2;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class FindFriendActivity extends com.ss.android.ugc.core.di.activity.InjectableActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.ao)
    TextView title;

    @BindView(R.id.g7)
    RecyclerView recyclerView;

    @BindView(R.id.fi)
    LoadingStatusView loadingStatusView;

    @BindView(R.id.j6)
    ImageView searchIv;

    @BindView(R.id.j7)
    LinearLayout contentLayout;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    Map<Integer, Provider<com.ss.android.ugc.core.viewholder.IViewHolderFactory>> viewHolderProviders;

    @Inject
    com.ss.android.ugc.live.contacts.adapter.FindFriendAdapter adapter;

    @Inject
    ILogin login;

    private FindFriendViewModel viewModel;

    private String source;
    private String enterFrom;
    /**
     * Chooses the page name, the title, whether the search icon shows, and whether the view model
     * asks for new recommendations.
     */
    private boolean isFindFriend;
    /**
     * The same map instance goes to the adapter and to the auth card, so both read these values.
     */
    Map<String, String> eventParams = new HashMap<>();
    private ContactAuthViewHolder authViewHolder;
    /**
     * Either friends_page or interest_page; it is also the origin passed to search.
     */
    private String pageName;

    /**
     * initViewModel must come before initViews, which calls setNeedNewRecommend on the view model;
     * viewModel.start() runs only after both.
     */
    private void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6080, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6080, new Class[0], Void.TYPE);
            return;
        }
        readIntent();
        initViewModel();
        initViews();
        viewModel.start();
    }

    private void readIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6081, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6081, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        int recommendNum = 0;
        // Without an intent every value keeps its default: null strings, false and zero.
        if (intent != null) {
            source = intent.getStringExtra("source");
            enterFrom = intent.getStringExtra("enter_from");
            isFindFriend = intent.getBooleanExtra("is_find_friend", false);
            recommendNum = intent.getIntExtra("new_recommend_num", 0);
        }
        pageName = isFindFriend ? "friends_page" : "interest_page";
        // Page-view events are logged only in find-friend mode. new_recommend_num is never set by
        // startActivity, so it is zero when the page is opened that way.
        if (isFindFriend) {
            V3Utils.newEvent(V3Utils.TYPE.PV, "video", pageName).putEnterFrom("my_profile")
                    .put("new_recommend_num", recommendNum)
                    .compatibleWithV1().submit("friends_page_show");

            MobClickCombinerHs.onEvent(this, source, "show");
        }

        eventParams.put("event_page", pageName);
        eventParams.put("enter_from", enterFrom);
        eventParams.put("source", source);
        eventParams.put("event_module", "recommend");
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6082, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6082, new Class[0], Void.TYPE);
            return;
        }

        // The card's holder comes from the injected provider map under a fixed key, and its view
        // is appended to contentLayout.
        authViewHolder = (ContactAuthViewHolder) viewHolderProviders.get(2131689688).get().create(contentLayout, eventParams);
        contentLayout.addView(authViewHolder.getView());

        if (isFindFriend) {
            title.setText(R.string.ew);
            searchIv.setVisibility(View.VISIBLE);
            viewModel.setNeedNewRecommend(true);
        } else {
            title.setText(R.string.g8);
            searchIv.setVisibility(View.GONE);
            viewModel.setNeedNewRecommend(false);
        }

        // With null empty and error views, reset after a success or a failure only hides the
        // progress bar.
        loadingStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this)
                .setEmptyView(null)
                .setErrorView(null)
                .setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.cx)));
    }

    private void initViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6083, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6083, new Class[0], Void.TYPE);
            return;
        }

        // eventParams is already filled at this point, because readIntent runs first.
        adapter.setPayload(eventParams);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FindFriendViewModel.class);
        adapter.setViewModel(viewModel);
        recyclerView.setAdapter(adapter);

        viewModel.refreshStat().observe(this, networkStat -> showLoadingState(networkStat));

        // LiveData delivers only once the activity is started, so authViewHolder, created later in
        // initViews, exists before bindAuthInfo first runs.
        viewModel.friendAuthInfo().observe(this, friendAuthInfo -> bindAuthInfo(friendAuthInfo));

        // Auth info is requested up front only in find-friend mode.
        if (isFindFriend) {
            viewModel.queryFriendAuthInfo(0);
        }

        viewModel.networkThrowable().observe(this, throwable -> handleError(throwable));

        // This subscription is registered, so it is disposed with the activity.
        register(viewModel.onReadContactsChanged().subscribe(ok -> onReadContactsChanged(ok)));
    }

    public static void startActivity(Context context, String enterFrom, String source, boolean isFindFriend) {
        if (PatchProxy.isSupport(new Object[]{context, enterFrom, source, new Byte(isFindFriend ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6078, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, enterFrom, source, new Byte(isFindFriend ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6078, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, FindFriendActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("enter_from", enterFrom);
        intent.putExtra("is_find_friend", isFindFriend);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A null state, or one that is not loading, success or failed, leaves the view unchanged;
     * success and failure both reset it.
     */
    final void showLoadingState(NetworkStat stat) {
        if (stat != null) {
            if (stat.isLoading()) {
                loadingStatusView.showLoading();
            } else if (stat.isSuccess()) {
                loadingStatusView.reset();
            } else if (stat.isFailed()) {
                loadingStatusView.reset();
            }
        }
    }

    final void bindAuthInfo(FriendAuthInfo authInfo) {
        authViewHolder.bind(authInfo);
    }

    final void handleError(Throwable throwable) {
        com.ss.android.ugc.core.app.error.ExceptionUtils.handleException(this, throwable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 6085, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 6085, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // The result code is not checked. A null intent or an absent repeat_bind_error flag leads
        // to a new auth-info query instead of the failure dialog.
        if (requestCode == 1001) {
            if (data != null && data.getBooleanExtra("repeat_bind_error", false)) {
                com.ss.android.ugc.live.contacts.util.ContactsDialogUtils.showFailBindAccountDlg(login, this, false, false, null);
            } else {
                viewModel.queryFriendAuthInfo(2);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.h0})
    public void onBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6087, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6087, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6079, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6079, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friend);
        ButterKnife.bind(this);
        start();

    }

    public void onReadContactsChanged(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6084, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6084, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        // The flag is set on the info the card returns, and that info is rebound whether or not
        // the flag changed.
        FriendAuthInfo authInfo = authViewHolder.getFriendAuthInfo();
        if (authInfo.isNativeContactAuth() != enable) {
            authInfo.setNativeContactAuth(enable);
        }
        authViewHolder.bind(authInfo);
    }

    @OnClick({R.id.j6})
    public void onSearchClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6086, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6086, new Class[0], Void.TYPE);
        } else {
            // searchIv is visible only in find-friend mode, so the interest page shows no icon for
            // this handler.
            SearchActivityV2.start(this, pageName, "top_tab");
        }
    }
}
