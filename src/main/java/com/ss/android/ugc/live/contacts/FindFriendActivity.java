/*
 * Shows a list of recommended users in one of two modes, chosen by the is_find_friend extra: a
 * friends page with a search button, or an interest page without one. onCreate binds the views
 * with ButterKnife, then init reads the intent, creates and starts the view model, and sets the
 * title, in that order. The view model's refresh state shows and hides a loading dialog.
 * startActivity is the entry point and packs the extras that readIntent later reads.
 */
package com.ss.android.ugc.live.contacts;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.core.di.activity.InjectableActivity;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.contacts.adapter.FindFriendAdapter;
import com.ss.android.ugc.live.contacts.viewmodel.FindFriendViewModel;
import com.ss.android.ugc.live.search.SearchActivityV2;

public class FindFriendActivity extends InjectableActivity {
    /**
     * The same literals are used directly in readIntent and startActivity.
     */
    public static final String IS_FIND_FRIEND = "is_find_friend";
    /**
     * startActivity never sets this extra, so readIntent falls back to 0 unless a caller adds it.
     */
    public static final String NEW_RECOMMEND_NUM = "new_recommend_num";
    public static final String INTEREST_PAGE = "interest_page";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.status_view)
    LoadingStatusView loadingStatusView;
    @BindView(R.id.search)
    ImageView searchIv;
    @BindView(R.id.empty_layout)
    ViewGroup emptyLayout;
    @Inject
    FindFriendAdapter adapter;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private String source;
    private String enterFrom;

    private boolean isFindFriend;
    private String pageName;
    private FindFriendViewModel viewModel;

    public FindFriendActivity() {
    }

    private void init() {
        // readIntent must run first because initViewModel hands pageName, enterFrom and source to
        // the adapter. initTitle must come after initViewModel because it calls the view model.
        readIntent();
        initViewModel();
        initTitle();
    }

    private void readIntent() {
        int newRecommendNum = 0;
        Intent intent = this.getIntent();
        // Without an intent, the fields stay null and false, and the page opens as interest_page.
        if(intent != null) {
            this.source = intent.getStringExtra("source");
            this.enterFrom = intent.getStringExtra("enter_from");
            this.isFindFriend = intent.getBooleanExtra("is_find_friend", false);
            newRecommendNum = intent.getIntExtra("new_recommend_num", 0);
        }

        this.pageName = this.isFindFriend?"friends_page":"interest_page";
        // Only the friends page logs a show event. enter_from is fixed to my_profile, whatever the
        // enterFrom extra holds.
        if(this.isFindFriend) {
            V3Utils.newEvent(V3Utils.TYPE.PV, "video", this.pageName).putEnterFrom("my_profile").put(
                    "new_recommend_num", newRecommendNum).compatibleWithV1().submit("friends_page_show");
            MobClickCombinerHs.onEvent(this, this.source, "show");
        }

    }

    private void initTitle() {
        // The empty layout is hidden in both modes, and nothing in this class makes it visible
        // again.
        emptyLayout.setVisibility(View.GONE);
        if(this.isFindFriend) {
            this.title.setText(R.string.find_friend);
            this.searchIv.setVisibility(View.VISIBLE);
            // The friends page asks the view model for new recommendations; the interest page
            // turns them off.
            this.viewModel.setNeedNewRecommend(true);
        } else {
            this.title.setText(R.string.interested_user);
            this.searchIv.setVisibility(View.GONE);
            this.viewModel.setNeedNewRecommend(false);
        }

    }

    private void initViewModel() {
        // The payload is set before the view model exists; its values come from readIntent.
        this.adapter.setPayload(this.pageName, this.enterFrom, this.source, "recommend");
        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(FindFriendViewModel.class);
        this.viewModel.findFriendRepository().observe(this);
        this.viewModel.start();
        this.adapter.setViewModel(this.viewModel);
        this.recyclerView.setAdapter(this.adapter);
        // A null state is ignored. Any state that is not loading dismisses the dialog.
        this.viewModel.refreshStat().observe(this, (v) -> {
            if(v != null) {
                if(v.isLoading()) {
                    LoadingDialogUtil.show(this);
                } else {
                    LoadingDialogUtil.dismiss(this);
                }
            }

        });
    }

    public static void startActivity(Context context, String enterFrom, String source, boolean isFindFriend) {
        Intent intent = new Intent(context, FindFriendActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("enter_from", enterFrom);
        intent.putExtra("is_find_friend", isFindFriend);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * The binding class attaches this handler to the R.id.back view.
     */
    @OnClick({2131755268})
    public void onBack() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_recommend);
        ButterKnife.bind(this);
        this.init();
    }

    /**
     * Passes pageName and top_tab on to the search screen.
     */
    @OnClick({2131755265})
    public void onSearchClick() {
        SearchActivityV2.start(this, this.pageName, "top_tab");
    }
}
