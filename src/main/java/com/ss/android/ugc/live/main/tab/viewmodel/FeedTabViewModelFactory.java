/*
 * Builds the main screen's three tab view models from dependencies handed to the factory once, so
 * every view model from one factory shares the same repository, user center and services. create
 * checks the requested class against FeedTabViewModel, FollowTabViewModel and MainUserViewModel in
 * that order and returns a fresh instance each time. FeedTabViewModel also gets a new
 * ListComparator of TabItem on every call.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.live.main.tab.event.TabEventProvider;
import com.ss.android.ugc.live.main.tab.model.ListComparator;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;
import com.ss.android.ugc.live.main.tab.strategy.PositionStrategyProvider;

/**
 * Makes the main screen's tab view models (the tab list, the follow tab, the user state) from the
 * app's tab repository and services.
 */
public class FeedTabViewModelFactory implements ViewModelProvider.Factory {
    private final TabRepository tabRepository;
    private final IUserCenter userCenter;
    private final PositionStrategyProvider positionStrategyProvider;
    private final TabEventProvider tabEventProvider;
    private final IMinorControlService minorControlService;

    public FeedTabViewModelFactory(TabRepository tabRepository, IUserCenter userCenter,
                                   PositionStrategyProvider positionStrategyProvider, TabEventProvider tabEventProvider,
                                   IMinorControlService minorControlService) {
        this.tabRepository = tabRepository;
        this.userCenter = userCenter;
        this.positionStrategyProvider = positionStrategyProvider;
        this.tabEventProvider = tabEventProvider;
        this.minorControlService = minorControlService;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also matches a requested supertype of FeedTabViewModel, so such a
        // request is served by this first branch, and the order of the checks matters.
        if (modelClass.isAssignableFrom(FeedTabViewModel.class)) {
            return (T) new FeedTabViewModel(tabRepository, new ListComparator<TabItem>(), userCenter,
                    positionStrategyProvider, tabEventProvider, minorControlService);
        }
        if (modelClass.isAssignableFrom(FollowTabViewModel.class)) {
            return (T) new FollowTabViewModel(tabRepository);
        }
        if (modelClass.isAssignableFrom(MainUserViewModel.class)) {
            return (T) new MainUserViewModel(userCenter);
        }
        // Any other class fails immediately instead of returning null, which the @NonNull return
        // forbids.
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
