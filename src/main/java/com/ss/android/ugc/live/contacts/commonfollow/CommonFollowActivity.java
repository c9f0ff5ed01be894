/*
 * Shows the common-follow list for one user in a swipe-to-refresh RecyclerView. Callers launch it
 * through startActivity, which packs the user id and two tracking strings into the intent.
 * onCreate binds the views and reads the strings, then initView reads the id, gets the view model,
 * gives the adapter a tracking payload and starts loading. Pulling to refresh reloads the same
 * user, and the spinner follows the view model's refresh state.
 */
package com.ss.android.ugc.live.contacts.commonfollow;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.activity.InjectableActivity;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.live.contacts.commonfollow.adapter.CommonFollowAdapter;
import com.ss.android.ugc.live.contacts.commonfollow.vm.CommonFollowViewModel;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

public class CommonFollowActivity extends InjectableActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    CommonFollowAdapter adapter;
    @BindView(2131493748) RecyclerView recyclerView;
    @BindView(2131494015) TextView titleView;
    @BindView(2131493968) SwipeRefreshLayout swipeRefresh;

    CommonFollowViewModel viewModel;
    ViewModelProvider.Factory viewModelFactory;

    private String enterFrom;
    private String source;

    private long userId;

    /**
     * Leaves enterFrom and source null when the intent is null or lacks the extras, and those
     * nulls are then put into the adapter payload.
     */
    private void parseIntent(Intent intent) {
        // When a patch is registered for this method, PatchProxy runs it instead and the body
        // below is skipped; the same guard opens the other guarded methods here.
        if (PatchProxy.isSupport(new Object[] { intent }, this, changeQuickRedirect, false, 5917,
                new Class[] { Intent.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { intent }, this, changeQuickRedirect, false, 5917,
                    new Class[] { Intent.class }, Void.TYPE);
            return;
        }

        if (intent != null) {
            enterFrom = intent.getStringExtra("enter_from");
            source = intent.getStringExtra("source");
        }
    }

    public static void startActivity(Context context, long userId, String enterFrom, String source) {
        if (PatchProxy.isSupport(new Object[] { context, userId, enterFrom, source }, null,
                changeQuickRedirect, true, 5915,
                new Class[] { Context.class, Long.TYPE, String.class, String.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { context, userId, enterFrom, source }, null,
                    changeQuickRedirect, true, 5915,
                    new Class[] { Context.class, Long.TYPE, String.class, String.class },
                    Void.TYPE);
            return;
        }

        // The extra keys written here are the ones parseIntent and initView read back.
        Intent intent = new Intent(context, CommonFollowActivity.class);
        intent.putExtra("enter_from", enterFrom);
        intent.putExtra("source", source);
        intent.putExtra("user_id", userId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context
        // such as an Application starts an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * A null stat counts as not loading, so the spinner stops.
     */
    final void renderRefreshing(NetworkStat stat) {
        swipeRefresh.setRefreshing(stat != null && stat.isLoading());
    }

    /**
     * Bound as the pull-to-refresh listener; it restarts loading with the userId that initView
     * read from the intent.
     */
    final void refreshData() {
        viewModel.start(userId);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5918,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5918,
                    new Class[0], Void.TYPE);
            return;
        }

        // A missing user_id extra yields 0, and that 0 is still passed to the view model.
        userId = getIntent().getLongExtra("user_id", 0L);

        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(CommonFollowViewModel.class);

        Map<String, String> payload = new HashMap<>();
        payload.put("event_page", "common_follow");
        payload.put("enter_from", enterFrom);
        payload.put("source", source);
        payload.put("event_module", "");
        // adapter is not assigned in this class, so it must already be set when onCreate reaches
        // this point.
        this.adapter.setPayload(payload);
        recyclerView.setAdapter(adapter);
        adapter.setViewModel(this.viewModel);

        viewModel.start(userId);

        // The observer is tied to this activity's lifecycle, so refresh state reaches
        // renderRefreshing only while the activity is active.
        this.viewModel.refreshStat().observe(this, this::renderRefreshing);
        swipeRefresh.setOnRefreshListener(this::refreshData);
        titleView.setText(R.string.f5);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[] { bundle }, this, changeQuickRedirect, false, 5916,
                new Class[] { Bundle.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { bundle }, this, changeQuickRedirect, false, 5916,
                    new Class[] { Bundle.class }, Void.TYPE);
        } else {
            super.onCreate(bundle);
            this.setContentView(R.layout.a5);
            // Order matters here: views must be bound before initView touches them, and
            // parseIntent must fill enterFrom and source before initView builds the payload from
            // them.
            ButterKnife.bind(this);
            parseIntent(this.getIntent());
            initView();
        }
    }
}
