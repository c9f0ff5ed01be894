/*
 * Builds a three-column grid over a user's published videos and lets a detail page page through
 * the same list. The user id comes from the arguments that inst writes. From it, onCreateView
 * derives the feed url and a FeedDataKey and keeps a single paged listing in a PagingViewModel
 * across view recreations. That listing is registered as the key's feed repository for this
 * fragment's lifecycle. Each view holder gets the key, the shared click subject and the preload
 * service.
 */
package com.ss.android.ugc.live.profile.publish;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.profile.publish.adapter.PublishVideoViewHolder;
import com.ss.android.ugc.livelite.R;

import javax.inject.Inject;

import io.reactivex.subjects.PublishSubject;

/**
 * The videos a user published, three to a row, on the user's profile. A cover opens the detail
 * page over the same list (the "other_profile" feed of that user).
 */
public class PublishFragment extends DiFragment {
    @Inject
    public FeedApi feedApi;
    @Inject
    public IPreloadService preloadService;

    /**
     * Every view holder the adapter creates gets this same subject.
     */
    final PublishSubject<FeedItem> clickSubject = PublishSubject.create();

    /** The feed url of a user's published videos. */
    public static String getProfileUrl(long userId) {
        // Example: user 7 gives /hotsoon/user/7/items/; the same url goes into the feed key.
        return "/hotsoon/user/" + userId + "/items/";
    }

    /**
     * The arguments Bundle survives fragment recreation, so both values go there and not into
     * fields.
     */
    public static PublishFragment inst(long userId, String enterFrom) {
        PublishFragment fragment = new PublishFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        bundle.putString("enter_from", enterFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    long userId() {
        // Without arguments, or without the key, this falls back to 0, and the url and key are
        // then built with 0.
        return getArguments() == null ? 0 : getArguments().getLong("user_id", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        // The key combines the "other_profile" type, the url and the id.
        final FeedDataKey key = FeedDataKey.buildKey("other_profile", getProfileUrl(userId()), userId());
        PagingAdapter<FeedItem> adapter = new PagingAdapter<FeedItem>(ProfileVideoListing.SAME_VIDEO) {
            @Override
            public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_publish_video_item, parent, false);
                return new PublishVideoViewHolder(item, key, clickSubject, preloadService);
            }

            @Override
            public int getNormalViewType(int position, FeedItem data) {
                // All rows share one view type.
                return 1;
            }
        };
        // ViewModelProviders.of(this) returns the same ViewModel across configuration changes, so
        // a listing built once is found again.
        PagingViewModel<FeedItem> viewModel = ViewModelProviders.of(this).get(PagingViewModel.class);
        // Only the first view builds a listing, asking for pages at key.getUrl(); later views keep
        // its loaded pages and offset counter.
        if (viewModel.listing() == null) {
            viewModel.register(ProfileVideoListing.build(feedApi, key.getUrl(), "enter_profile"));
        }
        // Registered again for each new view, with this fragment as the lifecycle owner.
        ProfileVideoListing.register(this, key, viewModel.listing());
        adapter.setViewModel(viewModel);
        list.setAdapter(adapter);
        return list;
    }
}
