/*
 * Holds the feed screen's tab list and selected tab position, and reloads the list from
 * TabRepository whenever the user logs in or out or minor mode changes. Each load drops null,
 * hidden and conditionally excluded tabs. When minor mode is on, it swaps in the client tab config
 * instead. It emits on tabListSubject on the main thread only when tabDiffer reports a change.
 * Tab-switch requests go through selectTab, which turns a tab id into an index and emits it on
 * tabPosSubject. A request that comes before any list has loaded is parked in pendingTabId and
 * replayed by getLastShowPos.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.main.fragment.TabFragments;
import com.ss.android.ugc.live.main.tab.event.TabEventProvider;
import com.ss.android.ugc.live.main.tab.model.ListComparator;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;
import com.ss.android.ugc.live.main.tab.strategy.PositionStrategy;
import com.ss.android.ugc.live.main.tab.strategy.PositionStrategyProvider;
import com.ss.android.ugc.live.minor.config.MinorTabConfig;
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils;
import com.ss.android.ugc.live.setting.util.GameTabSettings;
import com.ss.android.ugc.live.tools.utils.GameUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class FeedTabViewModel extends RxViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TabRepository tabRepository;
    private ListComparator<TabItem> tabDiffer;
    private PositionStrategy positionStrategy;
    private IMinorControlService minorControlService;

    /**
     * A BehaviorSubject, so a new subscriber gets the last list at once; its current value is also
     * what queryTab compares each new list against.
     */
    private BehaviorSubject<List<TabItem>> tabListSubject = BehaviorSubject.create();
    /**
     * A PublishSubject, so positions emitted before a subscriber attaches are lost to it; showPos
     * keeps the last one for getLastShowPos.
     */
    private PublishSubject<Integer> tabPosSubject = PublishSubject.create();

    /**
     * Last list delivered to subscribers; it is null until the first load succeeds, which is how
     * selectTab knows to defer a selection.
     */
    private List<TabItem> tabItems;
    /**
     * Index into tabItems of the last selected tab, or -1 while nothing has been selected.
     */
    private int showPos = -1;
    /**
     * Tab id waiting for the list to load, or -1 when none is waiting.
     */
    private long pendingTabId = -1;
    // number of tabs dropped by the minor-mode tab config
    private int filteredCount = 0;

    /**
     * Seeded with -1 in the constructor, so getCurrentTabId has a value to unbox before any tab is
     * set.
     */
    private MutableLiveData<Long> tabId = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshWhenBack = new MutableLiveData<>();

    public FeedTabViewModel(TabRepository tabRepository, ListComparator<TabItem> tabDiffer,
                            IUserCenter iUserCenter, PositionStrategyProvider positionStrategy, TabEventProvider tabEventProvider, IMinorControlService minorControlService) {
        this.tabRepository = tabRepository;
        this.tabDiffer = tabDiffer;
        this.positionStrategy = positionStrategy.getPositionStrategy();
        this.minorControlService = minorControlService;

        tabId.setValue(-1L);
        // Only Login and Logout trigger a reload, so other status changes leave the tab list
        // alone; errors on all three streams are dropped by empty handlers.
        register(iUserCenter.currentUserStateChange().map(event -> event.status)
                .filter(status -> status == IUserCenter.Status.Login || status == IUserCenter.Status.Logout)
                .subscribe(status -> queryTab(), throwable -> {
                }));
        register(minorControlService.minorStatusChanged().subscribe(status -> queryTab(), throwable -> {
        }));
        // A switch request that comes before any list has loaded is stored by selectTab rather
        // than lost.
        register(tabEventProvider.switchTabTop().subscribe(id -> selectTab(id), throwable -> {
        }));
    }

    public BehaviorSubject<List<TabItem>> tabList() {
        return tabListSubject;
    }

    public Observable<Integer> tabPos() {
        return tabPosSubject;
    }

    public boolean isFirstShowVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10154, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10154, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            return !isShowFollow() && this.positionStrategy.getFirstShowTabId() == 5;
        }
    }

    public boolean isShowFollow() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10153, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10153, new Class[0], Boolean.TYPE)).booleanValue() : this.positionStrategy.showFollow();
    }

    public int getLastShowPos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10151, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10151, new Class[0], Integer.TYPE)).intValue();
        } else {
            // Replays a selection that arrived before the tab list loaded. pendingTabId is reset
            // by selectTab once a list has loaded, so the id is selected only once.
            if (this.pendingTabId != -1) {
                this.selectTab(this.pendingTabId);
            }

            // With no selection, showPos is -1, so the result is 0 when the follow tab is shown
            // and otherwise the strategy's first position; after selectTab sets showPos to 3, it
            // returns 3.
            return this.showPos != -1 ? this.showPos : (this.isShowFollow() ? 0 : this.positionStrategy.getFirstShowPos());
        }
    }

    public int getLastRealShowPos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10155, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10155, new Class[0], Integer.TYPE)).intValue();
        } else {
            int lastShowPos = this.getLastShowPos();
            // Shifts the position back by the tabs minor mode dropped and clamps at 0: lastShowPos
            // 4 with filteredCount 2 gives 2, and lastShowPos 1 with filteredCount 2 gives 0.
            return lastShowPos - this.filteredCount >= 0 ? lastShowPos - this.filteredCount : 0;
        }
    }

    public void setCurrentTabId(long id) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(id)}, this, changeQuickRedirect, false, 10150, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(id)}, this, changeQuickRedirect, false, 10150, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // Uses setValue, so LiveData requires this to be called on the main thread.
            this.tabId.setValue(Long.valueOf(id));
        }
    }

    public long getCurrentTabId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10149, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10149, new Class[0], Long.TYPE)).longValue() : tabId.getValue().longValue();
    }

    public LiveData<Long> getTabId() {
        return tabId;
    }

    public void setTabList(List<TabItem> tabItems) {
        if (PatchProxy.isSupport(new Object[]{tabItems}, this, changeQuickRedirect, false, 10152, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tabItems}, this, changeQuickRedirect, false, 10152, new Class[]{List.class}, Void.TYPE);
        } else {
            // Only passes the list to the position strategy; tabItems and the tabList stream are
            // not touched.
            this.positionStrategy.setList(tabItems);
        }
    }

    public void storeLastShowTab(long tabId) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(tabId)}, this, changeQuickRedirect, false, 10148, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(tabId)}, this, changeQuickRedirect, false, 10148, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.positionStrategy.storeLastTabId(tabId);
        }
    }

    /**
     * Each item whose id matches emits its index, so if ids repeat, the last match wins for
     * showPos. An id that is not in the list still clears pendingTabId, but changes nothing else.
     */
    private void selectTab(long id) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(id)}, this, changeQuickRedirect, false, 10147, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(id)}, this, changeQuickRedirect, false, 10147, new Class[]{Long.TYPE}, Void.TYPE);
        } else if (tabItems == null) {
            pendingTabId = id;
        } else {
            pendingTabId = -1;
            for (int i = 0; i < tabItems.size(); i++) {
                TabItem item = tabItems.get(i);
                if (item != null && item.getId() == id) {
                    showPos = i;
                    tabPosSubject.onNext(showPos);
                }
            }
        }
    }

    // in minor mode the client-side tab config replaces the server list
    @SuppressWarnings("unchecked")
    private List<TabItem> applyMinorTabConfig(List<TabItem> list) {
        // The minor-mode list is taken from MinorTabConfig and ignores the server list.
        // filteredCount is therefore kept at 0 when the config has more tabs than the server
        // list.
        return PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 10156, new Class[]{List.class}, List.class)
                ? (List<TabItem>) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 10156, new Class[]{List.class}, List.class)
                : minorControlService.currentStatusOpen() ? MinorTabConfig.getClientTabConfig() : list;
    }

    public void queryTab(Observable<List<TabItem>> observable) {
        if (PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false, 10146, new Class[]{Observable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false, 10146, new Class[]{Observable.class}, Void.TYPE);
        } else {
            // Lists that Lists.isEmpty reports as empty are dropped before any filtering, so an
            // empty response never clears the tabs already shown.
            register(observable.filter(list -> !Lists.isEmpty(list))
                    .map(FeedTabViewModel::filterTabList)
                    .map(list -> {
                        List<TabItem> shownList = applyMinorTabConfig(list);
                        // Example: 6 tabs after filtering with a minor config of 4 gives
                        // filteredCount 2; a config of 8 gives 0, and outside minor mode the two
                        // lists match, which also gives 0.
                        filteredCount = Math.max(0, list.size() - shownList.size());
                        return shownList;
                    })
                    .filter(list -> !tabDiffer.isSame(list, tabListSubject.getValue()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        // tabItems is set before the emission, so subscribers that call selectTab
                        // or getLastShowPos in response already see the new list.
                        tabItems = list;
                        tabListSubject.onNext(tabItems);
                    }, throwable -> {
                    }));
        }
    }

    public void queryTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10144, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10144, new Class[0], Void.TYPE);
        } else {
            // Refreshes through getAndUpdateTabList; queryLocalTab feeds getFeeTabList into the
            // same pipeline.
            queryTab(tabRepository.getAndUpdateTabList());
        }
    }

    public void queryLocalTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10145, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10145, new Class[0], Void.TYPE);
        } else {
            queryTab(tabRepository.getFeeTabList());
        }
    }


    //过滤游戏tab。去除隐藏item
    private static List<TabItem> filterTabList(List<TabItem> list) throws Exception {
        final List<TabItem> showList = new ArrayList<>();
        for (TabItem item : list) {
            if (item == null || item.isHide()) {
                continue;
            }
            // Id 23 is dropped only when GameUtils.isGame() is true and
            // GameTabSettings.isShowGameTab() is false; in every other case it is kept.
            if (item.getId() == 23) {
                boolean isGame = GameUtils.isGame();
                if (!isGame || GameTabSettings.isShowGameTab()) {
                    showList.add(item);
                }
            } else {
                showList.add(item);
            }
        }
        // When the TASK_CENTER property is false, a second pass copies every item except
        // TabFragments.TAB_RED_PACKET into a new list; an empty showList is returned as it is.
        if (!(boolean) PolarisPropertyUtils.INSTANCE.getTASK_CENTER().getValue()
        && showList != null && showList.size() > 0) {
            final List<TabItem> listWithoutTaskTab = new ArrayList<>();
            for (TabItem item : showList) {
                //7为个人任务tab
                if (item.getId() != TabFragments.TAB_RED_PACKET) {
                    listWithoutTaskTab.add(item);
                }
            }
            return listWithoutTaskTab;
        }
        return showList;
    }

    public void refreshWhenBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10157, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10157, new Class[0], Void.TYPE);
        } else {
            // Nothing in this class sets the flag back to false, so observers keep seeing true
            // after the first call.
            refreshWhenBack.setValue(true);
        }
    }

    public LiveData<Boolean> getRefreshWhenBack() {
        return refreshWhenBack;
    }

}
