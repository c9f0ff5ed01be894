/*
 * Holds the state of a hashtag screen. PagingViewModel supplies the paged Item list, and three
 * LiveData streams carry the hashtag itself, its first media and any query error. queryHashTag and
 * queryFirstMedia each subscribe to a HashTagRepository call and register the subscription. Each
 * result goes to its own LiveData, but failures from both queries go to the one error stream, so
 * an observer cannot tell which query failed.
 */
package com.ss.android.ugc.live.hashtag.union.adapter;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;

public class HashTagUnionViewModel extends PagingViewModel<Item> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MutableLiveData<HashTag> hashTagData = new MutableLiveData();
    private MutableLiveData<Throwable> errorData = new MutableLiveData();
    private MutableLiveData<Media> firstMediaData = new MutableLiveData<>();
    private HashTagRepository repository;

    public HashTagUnionViewModel(HashTagRepository repository) {
        this.repository = repository;
    }

    /**
     * The signature matches an RxJava Consumer so it can be passed as a method reference.
     * MutableLiveData.setValue must run on the main thread, so the repository stream has to
     * deliver there.
     */
    final void onHashTagLoaded(HashTag hashTag) throws Exception {
        this.hashTagData.setValue(hashTag);
    }

    final void onQueryError(Throwable throwable) throws Exception {
        this.errorData.setValue(throwable);
    }

    public LiveData<Throwable> error() {
        return this.errorData;
    }

    public LiveData<HashTag> hashTag() {
        return this.hashTagData;
    }

    /**
     * The hashtag's first video, which its share shows.
     */
    public LiveData<Media> firstMedia() {
        return this.firstMediaData;
    }

    /**
     * Each call starts a new subscription. A later result replaces the earlier value in
     * firstMediaData, and errors land in the shared errorData.
     */
    public void queryFirstMedia(long hashTagId) {
        this.register(this.repository.firstMedia(hashTagId).subscribe(this.firstMediaData::setValue, this::onQueryError));
    }

    public void queryHashTag(long hashTagId) {
        if (PatchProxy.isSupport(new Object[]{new Long(hashTagId)}, this, changeQuickRedirect, false, 9544, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(hashTagId)}, this, changeQuickRedirect, false, 9544, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.register(this.repository.query(hashTagId).subscribe(this::onHashTagLoaded, this::onQueryError));
        }

    }
}
