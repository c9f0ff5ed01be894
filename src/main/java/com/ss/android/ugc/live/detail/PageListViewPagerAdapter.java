/*
 * Feeds a ViewPager of fragments from a paged list, showing only the items that the predicate does
 * not exclude. setList(PagedList) registers a change callback on the list, and each change reruns
 * the filter. The filter rebuilds two shared maps between filtered and raw positions, then setData
 * swaps in the new items and notifies the pager. getItem maps a page's filtered position back to a
 * raw one so the paged list can load around it before the subclass builds the fragment.
 * setPrimaryItem records the current page, and destroyItem spares that page once after an insert.
 */
package com.ss.android.ugc.live.detail;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.paging.PagedList;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PageListViewPagerAdapter<T> extends FragmentStatePagerAdapter implements LifecycleObserver {
    /**
     * Each method first asks PatchProxy.isSupport with this field; when that reports support, the
     * call goes to PatchProxy.accessDispatch and its result is returned instead of running the
     * body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The filtered items currently shown; getCount and getData read only this list, so pager
     * positions are filtered positions.
     */
    private List<T> data = new ArrayList();
    /**
     * Source paged list set by setList(PagedList); it stays null when only setList(List) has been
     * used.
     */
    public PagedList<T> lists;
    // filtered position -> raw position in the paged list
    private Map<Integer, Integer> filteredToRaw = new HashMap();
    // raw position in the paged list -> filtered position
    private Map<Integer, Integer> rawToFiltered = new HashMap();
    /**
     * Holds the same two map instances as the adapter, so each filter run is seen at once by
     * rawPos and desPos.
     */
    public DataFilter<T> dataFilter = new ListDataFilter(this.filteredToRaw, this.rawToFiltered);
    /**
     * An item for which test returns true is left out of the shown data; a null predicate keeps
     * every loaded item.
     */
    public ItemPredicate<T> predicate;
    /**
     * Set by setData on an insert and cleared by destroyItem after it has spared the current page
     * once.
     */
    private boolean pendingInsert;
    /**
     * Stays -1 until the pager first calls setPrimaryItem.
     */
    private int currentPos = -1;
    private ItemsLoadedListener itemsLoadedListener;
    private DataSetChangeCallBack dataSetChangeCallback;

    public PageListViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public PageListViewPagerAdapter(FragmentManager fm, ItemPredicate<T> predicate) {
        super(fm);
        this.predicate = predicate;
    }

    public void setItemsLoadedListener(ItemsLoadedListener itemsLoadedListener) {
        this.itemsLoadedListener = itemsLoadedListener;
    }

    /**
     * Raw position to filtered position. A raw index with no entry, such as a skipped item, is
     * returned unchanged: with raw 2 mapped to 1, desPos(2) is 1 and desPos(1) is 1.
     */
    public int desPos(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 6955, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 6955, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        Integer destPos = this.rawToFiltered.get(Integer.valueOf(position));
        if (destPos != null) {
            position = destPos.intValue();
        }
        return position;
    }

    /**
     * Filtered position to raw position, falling back to the input when no entry exists, for
     * example before any filter run or after setList(List).
     */
    public int rawPos(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 6954, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 6954, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        Integer destPos = this.filteredToRaw.get(Integer.valueOf(position));
        if (destPos != null) {
            position = destPos.intValue();
        }
        return position;
    }

    public int getCurrentPos() {
        return this.currentPos;
    }

    @Override
    public Fragment getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 6942, new Class[]{Integer.TYPE}, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 6942, new Class[]{Integer.TYPE}, Fragment.class);
        }
        // Asks the paged list to load pages near the item the pager is about to show. rawPos turns
        // the filtered index into a list index, and safePos keeps it in range. The bounds check
        // then confirms it before loadAround.
        if (this.lists != null) {
            int rawPosition = safePos(rawPos(position));
            if (rawPosition >= 0 && rawPosition < this.lists.size()) {
                this.lists.loadAround(rawPosition);
            }
        }
        // The subclass receives the filtered position, which matches indexes into data and
        // getData.
        return getRealItem(position);
    }

    public abstract Fragment getRealItem(int position);

    /**
     * Clamps an index into the paged list's range. With a null list, a negative index or an empty
     * list it gives 0. With size 5, position 7 gives 4 and position 3 stays 3.
     */
    public int safePos(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 6945, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 6945, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (this.lists == null || position < 0 || this.lists.isEmpty()) {
            return 0;
        } else {
            return position >= this.lists.size() ? this.lists.size() - 1 : position;
        }
    }

    @Override
    public int getCount() {
        // Counts filtered items, not raw ones, and gives 0 when data is null.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6951, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6951, new Class[0], Integer.TYPE)).intValue() : this.data == null ? 0 : this.data.size();
    }

    public T getData(int index) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 6952, new Class[]{Integer.TYPE}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 6952, new Class[]{Integer.TYPE}, Object.class);
        }
        // Out-of-range or negative indexes give null rather than throwing.
        return (this.data == null || index < 0 || index >= this.data.size()) ? null : this.data.get(index);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged makes the pager drop and
        // rebuild all live pages instead of keeping existing fragments.
        return -2;
    }

    public void setList(PagedList<T> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 6947, new Class[]{PagedList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 6947, new Class[]{PagedList.class}, Void.TYPE);
        } else if (list != null) {
            // Detaches the callback from the old list first, so the old list can no longer push
            // data into this adapter after the swap.
            unregisterCallback();
            this.lists = list;
            // Kept in a field because addWeakCallback holds the callback only weakly; without this
            // reference it could be collected and updates would stop.
            this.dataSetChangeCallback = new DataSetChangeCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(ChangeType type) {
                    if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 6956, new Class[]{ChangeType.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 6956, new Class[]{ChangeType.class}, Void.TYPE);
                        return;
                    }
                    // Refilters the whole captured list on every change, whatever its position and
                    // count. An empty result leaves the previous data on screen.
                    List<T> newData = PageListViewPagerAdapter.this.dataFilter.filter(list, PageListViewPagerAdapter.this.predicate);
                    if (!newData.isEmpty()) {
                        PageListViewPagerAdapter.this.setData(newData, type);
                    }
                }
            };
            list.addWeakCallback(null, this.dataSetChangeCallback);
            // Runs the filter once right away, so items already loaded are shown without waiting
            // for the first change event.
            List<T> newData = this.dataFilter.filter(list, this.predicate);
            if (!newData.isEmpty()) {
                setData(newData, DataSetChangeCallBack.ChangeType.CHANGE);
            }
        }
    }

    /**
     * Shows a plain list directly, with no filtering, no paging and no update of the position
     * maps.
     */
    public void setList(List<T> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 6948, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 6948, new Class[]{List.class}, Void.TYPE);
            return;
        }
        ALogger.e("GOLD-LOTTERY", "setList:" + list.size());
        setData(list, DataSetChangeCallBack.ChangeType.CHANGE);
    }

    private void unregisterCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6946, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6946, new Class[0], Void.TYPE);
            return;
        }
        // The field is cleared even when there was no list to remove it from, so a later setList
        // starts with no callback.
        if (!(this.lists == null || this.dataSetChangeCallback == null)) {
            this.lists.removeWeakCallback(this.dataSetChangeCallback);
        }
        this.dataSetChangeCallback = null;
    }

    public void setData(List<T> data, DataSetChangeCallBack.ChangeType changeType) {
        if (PatchProxy.isSupport(new Object[]{data, changeType}, this, changeQuickRedirect, false, 6949, new Class[]{List.class, DataSetChangeCallBack.ChangeType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, changeType}, this, changeQuickRedirect, false, 6949, new Class[]{List.class, DataSetChangeCallBack.ChangeType.class}, Void.TYPE);
            return;
        }
        ALogger.e("GOLD-LOTTERY", "setData");
        // This is read before data is replaced, so it describes the data shown before
        // this update, not the new data.
        boolean multi = isMultiItem();
        this.data = data;
        // The flag is set only when the pager already held more than one item, or a single item
        // that isValidItem rejects.
        if (changeType == DataSetChangeCallBack.ChangeType.INSERT && multi) {
            this.pendingInsert = true;
        }
        // Listeners are told only after notifyDataSetChanged, so they see the new count.
        notifyDataSetChanged();
        if (this.itemsLoadedListener != null) {
            this.itemsLoadedListener.onItemsLoaded();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, 6944, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, 6944, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
        } else if (this.pendingInsert && position == this.currentPos) {
            // after an insert the current page is kept alive once instead of being destroyed
            this.lists.loadAround(safePos(rawPos(position)));
            this.pendingInsert = false;
        } else {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    @CallSuper
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, 6943, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, 6943, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // The base call runs first, and only then is the page recorded as current for destroyItem
        // to compare against.
        super.setPrimaryItem(container, position, object);
        this.currentPos = position;
    }

    /**
     * Runs on ON_DESTROY of whatever lifecycle this adapter is added to as an observer. Unlike
     * unregisterCallback, it leaves the callback field set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unRegisterFeedRepository() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6953, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6953, new Class[0], Void.TYPE);
        } else if (this.lists != null) {
            this.lists.removeWeakCallback(this.dataSetChangeCallback);
        }
    }

    private boolean isMultiItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6950, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6950, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Returns false for empty data, or for exactly one item that isValidItem accepts. It
        // returns true for two or more items, or for one item that isValidItem rejects.
        return (Lists.isEmpty(this.data) || (this.data.size() <= 1 && isValidItem(this.data.get(0)))) ? false : true;
    }

    abstract boolean isValidItem(T t);

    public interface ItemsLoadedListener {
        void onItemsLoaded();
    }

    /**
     * Maps the paged list's three range callbacks onto a single onChanged(ChangeType), dropping
     * position and count. Only INSERT changes behaviour, through pendingInsert in setData.
     */
    private abstract static class DataSetChangeCallBack extends PagedList.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(int position, int count) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), Integer.valueOf(count)}, this, changeQuickRedirect, false, 6958, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), Integer.valueOf(count)}, this, changeQuickRedirect, false, 6958, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            onChanged(ChangeType.CHANGE);
        }

        @Override
        public void onInserted(int position, int count) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), Integer.valueOf(count)}, this, changeQuickRedirect, false, 6959, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), Integer.valueOf(count)}, this, changeQuickRedirect, false, 6959, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            onChanged(ChangeType.INSERT);
        }

        @Override
        public void onRemoved(int position, int count) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), Integer.valueOf(count)}, this, changeQuickRedirect, false, 6960, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), Integer.valueOf(count)}, this, changeQuickRedirect, false, 6960, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            onChanged(ChangeType.REMOVE);
        }

        public abstract void onChanged(ChangeType type);

        enum ChangeType {
            CHANGE,
            INSERT,
            REMOVE;

            public static ChangeQuickRedirect changeQuickRedirect;
        }
    }

    /**
     * Builds the shown list from the loaded prefix of a paged list, writing both position maps as
     * it goes.
     */
    class ListDataFilter<T> implements DataFilter<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Map<Integer, Integer> filteredToRaw;
        private Map<Integer, Integer> rawToFiltered;

        ListDataFilter(Map<Integer, Integer> filteredToRaw, Map<Integer, Integer> rawToFiltered) {
            this.filteredToRaw = filteredToRaw;
            this.rawToFiltered = rawToFiltered;
        }

        @Override
        public List<T> filter(PagedList<T> pagedList, ItemPredicate predicate) {
            if (PatchProxy.isSupport(new Object[]{pagedList, predicate}, this, changeQuickRedirect, false, 6957, new Class[]{PagedList.class, ItemPredicate.class}, List.class)) {
                return (List<T>) PatchProxy.accessDispatch(new Object[]{pagedList, predicate}, this, changeQuickRedirect, false, 6957, new Class[]{PagedList.class, ItemPredicate.class}, List.class);
            }
            // A null list returns an empty list before the maps are touched, so the previous
            // mapping survives.
            if (pagedList == null) {
                return Collections.emptyList();
            }
            // Both maps are cleared before the scan, so a mapping never mixes entries from two
            // runs.
            if (this.filteredToRaw != null) {
                this.filteredToRaw.clear();
            }
            if (this.rawToFiltered != null) {
                this.rawToFiltered.clear();
            }
            List<T> result = new ArrayList<>();
            int i = 0;
            int skipped = 0;
            // stops at the first item that is not loaded yet or whose test fails
            while (i < pagedList.size()) {
                T item = pagedList.get(i);
                // A null from get means that index is not loaded yet, so nothing after it is shown
                // until a later change refilters.
                if (item == null) {
                    break;
                }
                try {
                    // A true test drops the item, and skipped shifts every later filtered index
                    // down by one.
                    if (predicate != null && predicate.test(item)) {
                        skipped++;
                    } else {
                        result.add(item);
                        if (this.filteredToRaw != null) {
                            this.filteredToRaw.put(i - skipped, i);
                        }
                        if (this.rawToFiltered != null) {
                            this.rawToFiltered.put(i, i - skipped);
                        }
                    }
                    i++;
                } catch (Exception e) {
                    break;
                }
            }
            return result;
        }
    }

    interface ItemPredicate<T> {
        /**
         * May throw. The filter then treats the throw as the end of the usable items.
         */
        boolean test(T item) throws Exception;
    }

    interface DataFilter<T> {
        List<T> filter(PagedList<T> pagedList, ItemPredicate predicate);
    }
}
