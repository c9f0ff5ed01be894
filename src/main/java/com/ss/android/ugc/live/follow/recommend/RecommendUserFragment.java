/*
 * Sets up the recommended users list once its view exists. It builds the repository from the
 * shared retrofit, gets the view model through a factory, attaches the adapter and starts the
 * first load. The adapter is handed the view model before that load is asked for.
 */
package com.ss.android.ugc.live.follow.recommend;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.upgrade.UpgradeGuidance;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserAdapter;
import com.ss.android.ugc.live.follow.recommend.model.RecommendUserRepository;
import com.ss.android.ugc.live.follow.recommend.vm.RecommendUserViewModel;
import com.ss.android.ugc.livelite.R;

/**
 * The recommended users page that RecommendUserActivity hosts: the users recommended to the
 * viewer, each with a follow button; follow changes made elsewhere show in the list.
 */
public class RecommendUserFragment extends Fragment {
    RecyclerView recyclerView;
    RecommendUserAdapter adapter;
    RecommendUserViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.follow_fragment_recommend_user, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final IUserCenter userCenter = Graph.combinationGraph().provideIUserCenter();
        final RecommendUserRepository repository = new RecommendUserRepository(Graph.depends().retrofit().create(FindFriendApi.class));
        // ViewModelProviders keeps one view model per fragment across configuration changes. The
        // factory runs only when none is stored yet; an existing view model keeps the repository
        // it was built with.
        viewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The unchecked cast holds because get is only ever called with
                // RecommendUserViewModel.class.
                return (T) new RecommendUserViewModel(repository, userCenter);
            }
        }).get(RecommendUserViewModel.class);
        adapter = new RecommendUserAdapter(userCenter, new UpgradeGuidance(view.getContext()));
        recyclerView = view.findViewById(R.id.recommend_user_list);
        // A RecyclerView lays out nothing without a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setViewModel(viewModel);
        // Runs on every view creation, including when the view is rebuilt for a fragment whose
        // view model survived.
        viewModel.getRecommendUserList();
    }
}
