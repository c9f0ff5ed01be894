/*
 * Shows friends found through one platform, picked by the friend_type extra, and offers an invite
 * button. onCreate binds the views, then runs readIntent, initViewModel, initRecyclerView and
 * observeUploadResult in that order, because each step reads fields that the earlier ones set. For
 * type 1 the activity may first upload contacts through ContactsUploader behind a loading dialog
 * the user cannot cancel, and it asks the view model for friends only after the upload result
 * arrives. Other types query at once. The view model's refresh state drives the same loading
 * dialog, so one dialog serves both the upload and the query.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.live.contacts.ContactsUploader;
import com.ss.android.ugc.live.contacts.viewmodel.ContactsFriendViewModel;
import com.ss.android.ugc.live.setting.FollowRedPointSettings;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ContactsFriendActivity extends com.ss.android.ugc.core.di.activity.InjectableActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts at 1, the same fallback readIntent uses when the friend_type extra is missing.
     */
    private int friendType = 1;
    /**
     * A value of zero, with no earlier upload, makes loadFriends upload contacts before querying.
     */
    private int friendCount;
    private String enterFrom = "";
    private String eventPage = "";
    private String source = "";

    @BindView(R.id.ao)
    TextView title;

    @BindView(R.id.h0)
    View back;

    @BindView(R.id.g9)
    RecyclerView recyclerView;

    @BindView(R.id.g_)
    View bottomLayout;

    @BindView(R.id.ga)
    TextView buttonTv;

    ContactsFriendViewModel viewModel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    ContactsUploader contactUploader;

    @Inject
    com.ss.android.ugc.core.depend.common.CommonDependency dependency;

    @Inject
    com.ss.android.ugc.live.contacts.adapter.ContactsFriendAdapter adapter;

    private com.ss.android.ugc.live.contacts.model.FriendPlatform platform;

    /**
     * Order matters. readIntent fills eventPage, source, enterFrom and platform. initViewModel
     * copies the first three into the adapter payload. initRecyclerView needs the view model and
     * platform. loadFriends, reached through observeUploadResult, needs the view model.
     */
    private void initAll() {
        // When PatchProxy reports a redirect for this method, the call is dispatched there and the
        // body below is skipped; every guarded method in these files opens the same way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6062, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6062, new Class[0], Void.TYPE);
            return;
        }

        readIntent();
        initViewModel();
        initRecyclerView();
        observeUploadResult();
    }

    /**
     * Touches bottomLayout and buttonTv, so it must run after ButterKnife.bind in onCreate.
     */
    private void readIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6063, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6063, new Class[0], Void.TYPE);
            return;
        }

        Intent intent = getIntent();
        friendType = intent.getIntExtra("friend_type", 1);
        friendCount = intent.getIntExtra("friend_count", 0);
        enterFrom = intent.getStringExtra("enter_from");
        platform = com.ss.android.ugc.live.contacts.model.FriendPlatform.getFriendPlatform(friendType);
        // Types 1, 2 and 3 each set their own event page and source; any other type leaves both at
        // their initial values.
        if (friendType == 1) {
            eventPage = "contact";
            source = "contact";
        } else if (friendType == 2) {
            eventPage = "weibo_friends_page";
            source = "weibo";
        } else if (friendType == 3) {
            eventPage = "facebook";
            source = "facebook";
        }
        String buttonText = intent.getStringExtra("invite_button_text");
        // The invite bar appears only when the caller passes non-empty button text; a null or
        // empty extra hides it.
        if (TextUtils.isEmpty(buttonText)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            buttonTv.setText(buttonText);
        }
    }

    private void initViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6064, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6064, new Class[0], Void.TYPE);
            return;
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContactsFriendViewModel.class);
        adapter.setViewModel(viewModel);

        Map<String, String> payloads = new HashMap<>();
        payloads.put("event_page", eventPage);
        payloads.put("enter_from", enterFrom);
        payloads.put("source", source);
        payloads.put("event_module", "recommend");
        payloads.put("label", "contacts");
        // show_contact_icon is added only for type 1, so other types send the adapter one key
        // fewer.
        if (friendType == 1) {
            payloads.put("show_contact_icon", "show");
        }
        adapter.setPayload(payloads);
    }

    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6065, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6065, new Class[0], Void.TYPE);
            return;
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        title.setText(platform.getTitle());

        // Every change in refresh state toggles the shared loading dialog through
        // showLoadingState.
        viewModel.refreshStat().observe(this, stat -> showLoadingState(stat));
    }

    private void observeUploadResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6066, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6066, new Class[0], Void.TYPE);
            return;
        }

        eventPage = platform.getUmengPage();
        loadFriends();
        // Each upload result reaches onUploadFinished, which decides when the friend query runs.
        register(contactUploader.uploadContactResult().subscribe(success -> onUploadFinished(success), throwable -> {
        }));
    }

    private void loadFriends() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6067, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6067, new Class[0], Void.TYPE);
            return;
        }

        if (friendType == 1) {
            // Uploads when contacts were never uploaded and the caller reported no friends, or
            // when the uploader asks for a new upload. Example: never uploaded, friendCount 3, no
            // new upload asked gives (true && false) || false, so friends are queried directly.
            if ((!contactUploader.hasUploadContacts() && friendCount == 0) || contactUploader.shouldUploadContacts()) {
                LoadingDialogUtil.show(this);
                // The dialog cannot be cancelled, so it stays until onUploadFinished or
                // queryFriendsAfterDelay dismisses it.
                LoadingDialogUtil.setCanceled(this, false);
                contactUploader.uploadContacts();
            } else {
                viewModel.queryFriends(friendType, platform.getUrlPath());
            }
        } else {
            viewModel.queryFriends(friendType, platform.getUrlPath());
        }
    }

    /**
     * A null state is ignored; LOADING shows the dialog and every other state dismisses it.
     */
    final void showLoadingState(NetworkStat refreshStat) {
        if (refreshStat != null) {
            if (refreshStat == NetworkStat.LOADING) {
                LoadingDialogUtil.show(this);
            } else {
                LoadingDialogUtil.dismiss(this);
            }
        }
    }

    /**
     * Does nothing once isViewValid() is false. On success the dialog stays up through the delay
     * from FollowRedPointSettings, posted on the RecyclerView. On failure it closes and friends
     * are queried at once.
     */
    final void onUploadFinished(Boolean uploadContactSuccess) throws Exception {
        if (isViewValid()) {
            if (uploadContactSuccess) {
                // Query friends after the configured delay
                recyclerView.postDelayed(() -> queryFriendsAfterDelay(),
                        FollowRedPointSettings.QUERY_CONTACT_DELAY_MILLISECOND.getValue().intValue());
            } else {
                LoadingDialogUtil.dismiss(this);
                viewModel.queryFriends(friendType, platform.getUrlPath());
            }
        }
    }

    /**
     * isViewValid() is checked again because the delayed post can run after the view is gone.
     */
    final void queryFriendsAfterDelay() {
        if (isViewValid()) {
            LoadingDialogUtil.dismiss(this);
            viewModel.queryFriends(friendType, platform.getUrlPath());
        }
    }

    @OnClick({R.id.h0})
    public void onBackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6068, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6068, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6061, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6061, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.a6);
        ButterKnife.bind(this);
        initAll();
    }

    @OnClick({R.id.ga})
    public void onInviteClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6069, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6069, new Class[0], Void.TYPE);
        } else {
            // Reaches the invite screen through the router path, not a class reference, so that
            // path must be registered with the router.
            startActivity(com.bytedance.router.Router.buildRoute(this, "//invite/friend").buildIntent());
        }
    }

    @Override
    public int showToastType() {
        return 0;
    }
}
