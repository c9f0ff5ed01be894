/*
 * Shows a list of contact friends and lets the user invite the selected ones. onCreate inflates
 * the layout and binds the views, then initAll builds the view model and attaches the list. The
 * screen is driven by what the view model emits: intents to start, the selected-friend count shown
 * on the invite button, toast messages, and a refresh status that shows or hides a loading dialog.
 * Back closes the activity, and the invite button calls the view model's sendSms.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.activity.InjectableActivity;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.live.contacts.adapter.ContactsFriendAdapter;
import com.ss.android.ugc.live.contacts.viewmodel.InviteFriendViewModel;
import com.ss.android.ugc.livelite.R;

public class InviteFriendActivity extends InjectableActivity {
    /**
     * PatchProxy checks this static slot at the top of most methods. When isSupport reports a
     * replacement for the given method id, accessDispatch runs that replacement and the local body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493748)
    RecyclerView recyclerView;
    @BindView(2131494015)
    TextView title;
    /**
     * Neither the adapter nor viewModelFactory is assigned in this class, so both must already be
     * non-null when onCreate reaches initAll. Otherwise initViewModel or initViews throws a
     * NullPointerException.
     */
    ContactsFriendAdapter adapter;
    @BindView(2131493431)
    TextView invite;
    @BindView(2131493123)
    View contactTitleLayout;
    ViewModelProvider.Factory viewModelFactory;
    private InviteFriendViewModel viewModel;

    /**
     * The order matters. initViewModel must run before initViews, because initViews hands
     * this.viewModel to the adapter and would pass null otherwise.
     */
    private void initAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6098, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6098, new Class[0], Void.TYPE);
            return;
        }
        this.initExtras();
        this.initViewModel();
        this.initViews();
        this.initListeners();
    }

    private void initExtras() {
    }

    private void initViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6099, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6099, new Class[0], Void.TYPE);
            return;
        }
        // ViewModelProviders.of scopes the instance to this activity, so the same view model
        // survives configuration changes and is only built by the factory the first time.
        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(InviteFriendViewModel.class);
        // Each observer is bound to this activity's lifecycle. Callbacks arrive only while the
        // activity is active and stop once it is destroyed.
        this.viewModel.startActivityIntent().observe(this, this::startActivity);
        this.viewModel.selectedFriendCount().observe(this, this::showInviteCount);
        this.viewModel.toastLiveData().observe(this, this::showToast);
        this.viewModel.init();

        // The refresh status drives the loading dialog and the visibility of the contact title
        // block through handleRefreshStat.
        this.viewModel.refreshStat().observe(this, this::handleRefreshStat);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6100, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6100, new Class[0],
                    Void.TYPE);
            return;
        }
        this.title.setText(ResUtil.getString(R.string.g9));
        // The adapter gets the view model created just above; this is the dependency that fixes
        // the initViewModel-then-initViews order.
        this.adapter.setViewModel(this.viewModel);
        this.adapter.setSupportFooter(false);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListeners() {
    }

    /**
     * A null status is ignored. Loading shows the dialog, and success or failure dismisses it.
     * After a success with zero listed items, the contact title block is hidden. A failure always
     * hides that block and shows an error toast.
     */
    final void handleRefreshStat(NetworkStat stat) {
        if (stat != null) {
            if (stat.isLoading()) {
                LoadingDialogUtil.show(this);
            } else if (stat.isSuccess()) {
                LoadingDialogUtil.dismiss(this);
                // The list size is read after the success status arrives, so an empty result hides
                // the header row above the list.
                if (this.viewModel.listing().size() == 0) {
                    this.contactTitleLayout.setVisibility(View.GONE);
                }
            } else if (stat.isFailed()) {
                this.contactTitleLayout.setVisibility(View.GONE);
                LoadingDialogUtil.dismiss(this);
                ToastUtils2.displayToast(this, R.string.hg);
            }
        }

    }

    final void showInviteCount(Integer count) {
        // The count is substituted into a format string resource. For example, 3 selected friends
        // gives the resource text filled in with 3, and each change in the count rewrites the
        // button label.
        this.invite.setText(ResUtil.getString(R.string.m9, count));
    }

    final void showToast(String message) {
        ToastUtils2.displayToast(this, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6097, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6097, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // setContentView has to come before ButterKnife.bind, because bind looks the views up in
        // the inflated layout. bind in turn has to come before initAll, which uses title and
        // recyclerView.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_invite_friend);
        ButterKnife.bind(this);
        this.initAll();
    }

    @OnClick({2131493016})
    public void onBackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6102, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6102, new Class[0],
                    Void.TYPE);
            return;
        }
        this.finish();
    }

    /**
     * The invite view is both a bound field and a click target, so tapping the label itself
     * triggers sendSms.
     */
    @OnClick({2131493431})
    public void onInviteClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6101, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6101, new Class[0],
                    Void.TYPE);
            return;
        }
        this.viewModel.sendSms();
    }
}
