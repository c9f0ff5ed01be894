/*
 * Loads the search page's banners and tag list and exposes them to the UI. fetchPageData
 * subscribes to the repository. handleTagsResponse splits a response into the banners and tags
 * LiveData, caches the tag list in the repository and then emits 1 on the success subject, while
 * failures go to the error subject. Both subjects are PublishSubjects, so only observers
 * subscribed before the response arrives receive its event.
 */
package com.ss.android.ugc.live.search.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.search.model.SearchData;
import com.ss.android.ugc.live.search.model.SearchTag;
import com.ss.android.ugc.live.search.repository.SearchRepository;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SearchViewModelV2 extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();
    private final SearchRepository repository;
    private final PublishSubject<Integer> successSubject = PublishSubject.create();
    private final MutableLiveData<List<FeedBanner>> bannersData = new MutableLiveData<>();
    private final MutableLiveData<List<SearchTag>> tagsData = new MutableLiveData<>();

    public SearchViewModelV2(SearchRepository repository) {
        this.repository = repository;
    }

    public void fetchPageData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13629, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13629, new Class[0], Void.TYPE);
        } else {
            register(this.repository.fetchPageData().subscribe(this::handleTagsResponse, this::handleError));
        }
    }

    final void handleTagsResponse(Response<SearchData> response) throws Exception {
        // A response with null data updates nothing and emits neither success nor error.
        if (response.data != null) {
            this.bannersData.setValue(response.data.getBanners());
            List<SearchTag> tagList = response.data.getTags();
            // International builds show only the first tag.
            if (AppConstants.IS_I18N && tagList != null && tagList.size() > 1) {
                // subList gives a view of the first element, so three tags become one; a list of
                // zero or one tag passes through unchanged.
                tagList = tagList.subList(0, 1);
            }
            // Caching before setValue means the repository already holds the trimmed list when the
            // tags observers run, since setValue notifies active observers at once.
            this.repository.cacheTagList(tagList);
            this.tagsData.setValue(tagList);
            this.successSubject.onNext(1);
        }
    }

    final void handleError(Throwable throwable) throws Exception {
        this.errorSubject.onNext(throwable);
    }

    public Observable<Throwable> getError() {
        return this.errorSubject;
    }

    public PublishSubject<Integer> getSuccessSubject() {
        return this.successSubject;
    }

    public LiveData<List<FeedBanner>> banners() {
        return this.bannersData;
    }

    public LiveData<List<SearchTag>> tags() {
        return this.tagsData;
    }
}
