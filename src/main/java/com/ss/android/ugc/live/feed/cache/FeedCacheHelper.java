package com.ss.android.ugc.live.feed.cache;

import android.text.TextUtils;

import com.ss.android.ugc.core.depend.data.IFeedDataProvideService;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.repository.ItemRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Where a feed's items are found by key: each feed repository is registered here once by each
 * screen that pages it and stays until the last of them ends, and items handed to a detail page
 * without a repository (a single item, or a list a search result passes on) are stored here under
 * their key until the page takes them over.
 */
@Singleton
public class FeedCacheHelper implements IFeedDataProvideService {
    private static volatile FeedCacheHelper sInstance;

    private final Map<FeedDataKey, ItemRepository> repositories = new ConcurrentHashMap<>();
    private final Map<FeedDataKey, Integer> registrations = new ConcurrentHashMap<>();
    private final Map<FeedDataKey, List<FeedItem>> storedItems = new ConcurrentHashMap<>();
    private final PublishSubject<FeedDataKey> repositoryCreated = PublishSubject.create();
    private final BehaviorSubject<Boolean> feedEndState = BehaviorSubject.create();

    /**
     * Keys of feeds that have no repository of their own.
     */
    public interface DataKeys {
        FeedDataKey SINGLE_WITH_ID = FeedDataKey.buildKey("single_with_id");
    }

    @Inject
    public FeedCacheHelper() {
        if (sInstance == null) {
            sInstance = this;
        }
    }

    /**
     * The one helper of the app: the injected one once the graph made it, else one made here.
     */
    public static FeedCacheHelper inst() {
        if (sInstance == null) {
            synchronized (FeedCacheHelper.class) {
                if (sInstance == null) {
                    new FeedCacheHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers the repository under the key once more: each owner (the feed's screen, a detail
     * page paging that feed) registers it once. Another repository under the key is replaced.
     */
    public void registerRepository(FeedDataKey key, ItemRepository repository) {
        if (key == null || repository == null) {
            return;
        }
        if (repositories.put(key, repository) == repository) {
            registrations.put(key, registrations.get(key) + 1);
        } else {
            registrations.put(key, 1);
        }
        repositoryCreated.onNext(key);
    }

    /**
     * Puts the repository under the key with no registration yet: found there before its owner
     * registers it (a detail page's handed-over list, read by key as the page starts), and removed
     * at the end of that owner's registration. The items stored under the key, now its list, are
     * dropped, so a list's next detail page holds only what it is handed.
     */
    public void putRepository(FeedDataKey key, ItemRepository repository) {
        repositories.put(key, repository);
        registrations.put(key, 0);
        storedItems.remove(key);
    }

    /**
     * Ends one registration of the repository under the key; returns true, and removes it, only
     * when that was the last one. A newer repository under the same key stays registered.
     */
    public boolean unregisterRepository(FeedDataKey key, ItemRepository repository) {
        if (key == null || repository == null || repositories.get(key) != repository) {
            return false;
        }
        int count = registrations.get(key) - 1;
        if (count > 0) {
            registrations.put(key, count);
            return false;
        }
        registrations.remove(key);
        return repositories.remove(key, repository);
    }

    public ItemRepository getFeedRepository(FeedDataKey key) {
        return key == null ? null : repositories.get(key);
    }

    /**
     * Emits the key of each repository as it registers.
     */
    public Observable<FeedDataKey> onRepositoryCreate() {
        return repositoryCreated;
    }

    /**
     * Emits once the first feed screen has finished loading.
     */
    public Observable<Boolean> feedEndState() {
        return feedEndState;
    }

    public void onFeedEnd() {
        feedEndState.onNext(true);
    }

    @Override
    public FeedItem getFeedItem(FeedDataKey key, String mixId) {
        if (key == null) {
            return null;
        }
        ItemRepository repository = repositories.get(key);
        if (repository != null) {
            FeedItem item = repository.getFeedItem(mixId);
            if (item != null) {
                return item;
            }
        }
        List<FeedItem> items = storedItems.get(key);
        if (items != null) {
            for (FeedItem item : items) {
                if (item != null && item.item != null && TextUtils.equals(item.item.getMixId(), mixId)) {
                    return item;
                }
            }
        }
        return null;
    }

    public List<FeedItem> getStoredItems(FeedDataKey key) {
        List<FeedItem> items = key == null ? null : storedItems.get(key);
        return items == null ? new ArrayList<FeedItem>() : new ArrayList<>(items);
    }

    @Override
    public void storeItem(FeedDataKey key, FeedItem item) {
        if (key == null || item == null || item.item == null) {
            return;
        }
        List<FeedItem> items = new ArrayList<>();
        List<FeedItem> old = storedItems.get(key);
        if (old != null) {
            for (FeedItem it : old) {
                if (it.item != null && !TextUtils.equals(it.item.getMixId(), item.item.getMixId())) {
                    items.add(it);
                }
            }
        }
        items.add(item);
        storedItems.put(key, items);
    }

    /**
     * Replaces what is stored under the key with this list, in its order.
     */
    public void storeItems(FeedDataKey key, List<FeedItem> items) {
        if (key != null && items != null) {
            storedItems.put(key, new ArrayList<>(items));
        }
    }

    @Override
    public FeedDataKey getSingleWithIdKey() {
        return DataKeys.SINGLE_WITH_ID;
    }

    /**
     * Removes the item from the feed it is shown in (after a dislike or delete).
     */
    public void deleteItem(FeedDataKey key, String mixId) {
        if (key == null) {
            return;
        }
        ItemRepository repository = repositories.get(key);
        if (repository != null) {
            repository.deleteItem(mixId);
        }
        List<FeedItem> items = storedItems.get(key);
        if (items != null) {
            List<FeedItem> kept = new ArrayList<>();
            for (FeedItem it : items) {
                if (it.item == null || !TextUtils.equals(it.item.getMixId(), mixId)) {
                    kept.add(it);
                }
            }
            storedItems.put(key, kept);
        }
    }

    /**
     * Asks the feed under the key to refresh the item with this mix id.
     */
    public void update(FeedDataKey key, String mixId) {
        ItemRepository repository = getFeedRepository(key);
        if (repository != null) {
            repository.update(mixId);
        }
    }
}
