package com.ss.android.ugc.live.search;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.helper.EventHelper;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.search.adapter.SearchItemAdapter;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.repository.SearchRepository;
import com.ss.android.ugc.live.search.repository.SearchTagFragmentRepository;
import com.ss.android.ugc.live.search.repository.SearchTagFragmentRepository_MembersInjector;
import com.ss.android.ugc.live.search.viewmodel.SearchTagFragmentViewModel;
import com.ss.android.ugc.live.search.viewmodel.SearchTagFragmentViewModel_MembersInjector;
import com.ss.android.ugc.live.search.viewmodel.SearchViewModelV2;

import java.util.Map;
import java.util.WeakHashMap;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

/**
 * Fills the search discover screen and its tag lists: the view model factories over the search
 * API on the app's retrofit, the list adapter, the user center and login. A screen's discover
 * tags are kept in its repository, which the screen's tag lists read as their tag cache. The tag
 * lists' user rows get their members from the graph's members injector.
 * Registered for SearchActivityV2 and SearchTagListFragment in the app's injector maps.
 */
public class SearchInjector implements AndroidInjector<Object> {
    private static final Map<Activity, SearchRepository> SCREEN_REPOSITORIES = new WeakHashMap<>();

    private final MembersInjector<Object> membersInjector;

    public SearchInjector(MembersInjector<Object> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public void inject(Object instance) {
        if (instance instanceof SearchActivityV2) {
            inject((SearchActivityV2) instance);
        } else if (instance instanceof SearchTagListFragment) {
            inject((SearchTagListFragment) instance);
        }
    }

    static void inject(SearchActivityV2 activity) {
        activity.userCenter = userCenter();
        activity.loginService = Graph.combinationGraph().provideILogin();
        activity.eventHelper = new EventHelper();
        final SearchRepository repository = new SearchRepository(searchApi());
        synchronized (SCREEN_REPOSITORIES) {
            SCREEN_REPOSITORIES.put(activity, repository);
        }
        activity.viewModelFactory = factory(() -> new SearchViewModelV2(repository));
    }

    void inject(SearchTagListFragment fragment) {
        final SearchRepository tagCache = screenRepository(fragment.getActivity());
        fragment.detailRouter = new DetailNavigator();
        fragment.adapter = new SearchItemAdapter(fragment.detailRouter, membersInjector);
        fragment.viewModelFactory = factory(() -> new SearchTagFragmentViewModel(SearchTagFragmentViewModel_MembersInjector.create(
                () -> new SearchTagFragmentRepository(SearchTagFragmentRepository_MembersInjector.create(
                        SearchInjector::searchApi, SearchInjector::userCenter, () -> tagCache)),
                SearchInjector::userCenter)));
    }

    private static ViewModelProvider.Factory factory(final javax.inject.Provider<? extends ViewModel> viewModel) {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) viewModel.get();
            }
        };
    }

    /** The repository of the screen that holds the tag list (a new, empty one elsewhere). */
    private static SearchRepository screenRepository(Activity activity) {
        synchronized (SCREEN_REPOSITORIES) {
            SearchRepository repository = SCREEN_REPOSITORIES.get(activity);
            return repository != null ? repository : new SearchRepository(searchApi());
        }
    }

    private static SearchApi searchApi() {
        return Graph.depends().retrofit().create(SearchApi.class);
    }

    private static IUserCenter userCenter() {
        return Graph.combinationGraph().provideIUserCenter();
    }
}
