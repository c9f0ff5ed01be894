/*
 * Abstract base for a discovery screen that shows sub-tabs in a ViewPager driven by a tab strip,
 * and shows web-view popups delivered by PopupCenter. setItemTabs builds a new adapter when the
 * tab list changes and opens on the sub-tab index the locate view model remembers. It also wires
 * page selection to event logging, that view model and a parent fragment. Popup subscriptions are
 * held in popupSubscriptions: registerPopup creates them once, unRegisterPopup disposes and drops
 * them, and enterDetail with onResume drops and restores them around the detail page.
 * onViewCreated must run before setItemTabs, since setItemTabs reads locateViewModel.
 */
package com.ss.android.ugc.live.discovery;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bytedance.common.utility.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.model.popup.PopupModel;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;
import com.ss.android.ugc.live.discovery.adapter.DiscoverTabAdapter;
import com.ss.android.ugc.live.discovery.tabviewmodel.DisSubTabLocateViewModel;
import com.ss.android.ugc.live.main.fragment.TabScrollListener;
import com.ss.android.ugc.live.main.tab.model.TabDataSource;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.popup.model.PopupCenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseDiscoverFragment extends DiFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493743)
    protected SSPagerSlidingTabStrip mPagerTabStrip;
    @BindView(2131493244)
    protected ViewPager mViewPager;
    protected DiscoverTabAdapter tabAdapter;
    TabDataSource<TabItem> tabDataSource;
    /**
     * Read only in onPageSelected, where a null value skips the parent-fragment notification.
     */
    protected TabItem selectedTab;
    private DisSubTabLocateViewModel locateViewModel;
    /**
     * True from enterDetail until the next onResume, which clears it after re-registering so later
     * resumes don't register again.
     */
    private boolean pendingPopupRegister;
    /**
     * Null or empty means no popups are registered; registerPopup checks this to avoid subscribing
     * twice, and unRegisterPopup sets it back to null.
     */
    private List<Disposable> popupSubscriptions;

    // Popups are dropped while the detail page is open and registered again on the next resume.
    public void enterDetail() {
        // As in each patched method here, a PatchProxy replacement runs instead of the else branch
        // when one is reported.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8613, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8613, new Class[0], Void.TYPE);
        } else {
            this.unRegisterPopup();
            this.pendingPopupRegister = true;
        }
    }

    public abstract DisSubTabLocateViewModel getLocalViewModel();

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8615, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8615, new Class[0], Void.TYPE);
        } else {
            // Subscriptions are disposed before the view is destroyed, so handlers built with this
            // fragment stop receiving popups first.
            this.unRegisterPopup();
            super.onDestroyView();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8614, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8614, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            if (this.pendingPopupRegister) {
                this.registerPopup();
                this.pendingPopupRegister = false;
            }
        }
    }

    public void registerPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8616, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8616, new Class[0], Void.TYPE);
        } else if (CollectionUtils.isEmpty(this.popupSubscriptions)) {
            this.popupSubscriptions = new ArrayList();
            // First stream: popups for the DISCOVER scene, passed through one filter built with
            // this fragment; ContentClickDelegate.INSTANCE receives the stream's errors as the
            // RxJava onError consumer.
            this.popupSubscriptions.add(PopupCenter.inst().getPopupModel(PopupScene.DISCOVER).filter(new OriginSpanClickListener(this)).subscribe(new ItemClickDelegate(this), ContentClickDelegate.INSTANCE));
            // Second stream: popups from the scene-less getPopupModel(), passed through two
            // filters built with this fragment; AdAnimationSubscriber.INSTANCE receives its
            // errors.
            this.popupSubscriptions.add(PopupCenter.inst().getPopupModel().filter(new adaptFullScreenViewModel(this)).filter(new TaskCountDownObserver(this)).subscribe(new TaskStatusObserver(this), AdAnimationSubscriber.INSTANCE));
        }
    }

    public void unRegisterPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8617, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8617, new Class[0], Void.TYPE);
        } else {
            if (this.popupSubscriptions != null && this.popupSubscriptions.size() > 0) {
                Iterator iterator = this.popupSubscriptions.iterator();

                while(iterator.hasNext()) {
                    Disposable po = (Disposable)iterator.next();
                    if (!po.isDisposed()) {
                        po.dispose();
                    }
                }
            }

            // Nulled even when the list was already null or empty, so registerPopup always sees
            // the unregistered state afterwards.
            this.popupSubscriptions = null;
        }
    }

    final void slideTabStrip(int position) {
        this.mPagerTabStrip.initialTabSlide(position);
    }

    final void showPopupModel(PopupModel model) throws Exception {
        // Shows the popup as a web view through this fragment's FragmentManager.
        PopupCenter.inst().showWebviewPopup(this.getFragmentManager(), model);
    }

    final void selectPage(Integer position) {
        this.mViewPager.setCurrentItem(position);
    }

    final void showPopupForScene(PopupModel model) throws Exception {
        PopupCenter.inst().showWebviewPopup(this.getFragmentManager(), model);
    }

    final void scrollToPage(Integer dest) {
        // Positions outside the adapter's range, e.g. -1 or a value equal to getCount(), are
        // ignored; valid ones are applied later through a runnable posted to the ViewPager.
        // tabAdapter must already be set.
        if (dest>=0 && dest<this.tabAdapter.getCount()) {
            this.mViewPager.post(new feedItemRemover(this, dest));
        }

    }

    final boolean isActivityActive(PopupModel model) throws Exception {
        // True only when the activity monitor's current activity is this fragment's host activity.
        return Graph.combinationGraph().activityMonitor().currentActivity() == this.getActivity();
    }

    final boolean isActivityCurrent(PopupModel model) throws Exception {
        return Graph.combinationGraph().activityMonitor().currentActivity() == this.getActivity();
    }

    // A click on the already selected tab is forwarded to the shown fragment as a "back to top" click.
    final void onTabClicked(int position) {
        if (this.tabAdapter != null) {
            this.tabAdapter.setInitPos(position);
            if (this.tabAdapter.getLastMainPos() == position) {
                Fragment fragment = this.tabAdapter.getCurrentFragment();
                if (fragment instanceof TabScrollListener) {
                    ((TabScrollListener)fragment).onTabTopClick();
                }
            }
        }

    }

    final boolean isSubTabScene(PopupModel model) throws Exception {
        // Builds the expected scene by appending the current page's tab id to the DISCOVER_SUBTAB
        // key, e.g. key "k" and a tab id of 5 give "k5", then compares it with the popup's show
        // scene.
        return TextUtils.equals(PopupScene.DISCOVER_SUBTAB.getKey() + this.tabAdapter.getTab(this.mViewPager.getCurrentItem()).getId(), model.getShowScene());
    }

    /**
     * screenLimit becomes the offscreen page limit; setItemTabs passes the tab count, so every
     * page of the current list stays retained once created.
     */
    private void setupViewPager(int screenLimit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(screenLimit)}, this, changeQuickRedirect, false, 8612, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screenLimit)}, this, changeQuickRedirect, false, 8612, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mViewPager.setAdapter(this.tabAdapter);
            this.mViewPager.setOffscreenPageLimit(screenLimit);
            this.mPagerTabStrip.setViewPager(this.mViewPager);
            this.mPagerTabStrip.setOnTabClickListener(new DiscoverTabClickListener(this));
            // Taken from the activity's ViewModel store rather than from the locateViewModel
            // field, so selections are stored in the activity-scoped instance. The two are the
            // same object only if getLocalViewModel returns that instance.
            final DisSubTabLocateViewModel locateViewModel = ViewModelProviders.of(this.getActivity()).get(DisSubTabLocateViewModel.class);
            this.mPagerTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8627, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8627, new Class[]{Integer.TYPE}, Void.TYPE);
                    } else {
                        // Each selection logs the tab name under "channel" and stores the selected
                        // tab in the activity-scoped view model, in that order.
                        V3Utils.newEvent().put("channel", BaseDiscoverFragment.this.tabAdapter.getTab(position).getName()).submit("pm_selecting_subchannelshow");
                        locateViewModel.storeCurrentSelecteDisItemId(BaseDiscoverFragment.this.tabAdapter.getTab(position));
                        Fragment fragment = BaseDiscoverFragment.this.getParentFragment();
                        // The parent is told only when it exists and is a RedpacketAnimations, and
                        // only when selectedTab is set. It receives selectedTab's id and the newly
                        // selected tab.
                        if (fragment != null && BaseDiscoverFragment.this.selectedTab != null && fragment instanceof RedpacketAnimations) {
                            ((RedpacketAnimations)fragment).onClickSubTab(BaseDiscoverFragment.this.selectedTab.getId(), BaseDiscoverFragment.this.tabAdapter.getTab(position));
                        }

                    }
                }
            });
        }
    }

    public void setItemTabs(List<TabItem> tabs) {
        if (PatchProxy.isSupport(new Object[]{tabs}, this, changeQuickRedirect, false, 8611, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tabs}, this, changeQuickRedirect, false, 8611, new Class[]{List.class}, Void.TYPE);
        } else if (!CollectionUtils.isEmpty(tabs) && (this.tabAdapter == null || !this.tabAdapter.isDataSame(this.tabDataSource, tabs))) {
            // The start index comes from the locate view model for this new list. The same index
            // is set on the adapter and the ViewPager and passed to a runnable posted on the
            // strip.
            int lastDisSubTabIndex = this.locateViewModel.getLastDisSubTabIndex(tabs);
            // A new adapter on the child FragmentManager replaces any previous one instead of
            // updating it in place.
            this.tabAdapter = new DiscoverTabAdapter(this.getChildFragmentManager());
            this.tabAdapter.setInitPos(lastDisSubTabIndex);
            this.tabAdapter.setList(tabs);
            this.setupViewPager(tabs.size());
            this.mViewPager.setCurrentItem(lastDisSubTabIndex);
            this.mPagerTabStrip.post(new DialogLayoutRunnable(this, lastDisSubTabIndex));
            // Observers are removed before observing again, so repeated tab changes leave a single
            // TabPosObserver for this fragment.
            this.locateViewModel.tabPos().removeObservers(this);
            this.locateViewModel.tabPos().observe(this, new TabPosObserver(this));
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 8610, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 8610, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);
            this.locateViewModel = this.getLocalViewModel();
        }
    }
}
