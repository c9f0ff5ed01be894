/*
 * Builds a three-column grid of liked videos whose pages come from the feed api, and shares that
 * list with the detail page through a feed key. onCreateView derives the key from the user id in
 * the arguments and keeps one paged listing per fragment in a PagingViewModel. It then registers
 * that listing as the key's feed repository for this fragment's lifecycle. Each view holder gets
 * the key, the shared click subject and the preload service.
 */
package com.ss.android.ugc.live.profile.like;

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
import com.ss.android.ugc.live.profile.like.adapter.LikeVideoViewHolder;
import com.ss.android.ugc.live.profile.publish.ProfileVideoListing;
import com.ss.android.ugc.livelite.R;

import javax.inject.Inject;

import io.reactivex.subjects.PublishSubject;

/**
 * The videos a user liked, three to a row, on the user's profile; a cover opens the detail page
 * over the "like_list" feed.
 */
public class LikeFragment extends DiFragment {
    @Inject
    public FeedApi feedApi;
    @Inject
    public IPreloadService preloadService;

    /**
     * Every view holder the adapter creates gets this same subject.
     */
    final PublishSubject<FeedItem> clickSubject = PublishSubject.create();

    /** The feed url of the videos a user liked. */
    public static String getLikeUrl(long userId) {
        // Example: user 42 gives /hotsoon/user/42/favorite/; the same url goes into the feed key.
        return "/hotsoon/user/" + userId + "/favorite/";
    }

    /**
     * The id goes in the arguments Bundle, which Android restores when it recreates the fragment.
     */
    public static LikeFragment inst(long userId) {
        LikeFragment fragment = new LikeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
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
        // The key combines the "like_list" type, the url and the id.
        final FeedDataKey key = FeedDataKey.buildKey("like_list", getLikeUrl(userId()), userId());
        PagingAdapter<FeedItem> adapter = new PagingAdapter<FeedItem>(ProfileVideoListing.SAME_VIDEO) {
            @Override
            public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_like_video_item, parent, false);
                return new LikeVideoViewHolder(item, key, clickSubject, preloadService);
            }

            @Override
            public int getNormalViewType(int position, FeedItem data) {
                // All rows share one view type.
                return 1;
            }
        };
        // ViewModelProviders.of(this) returns the same ViewModel across configuration changes, so
        // a view created again finds the listing already there.
        PagingViewModel<FeedItem> viewModel = ViewModelProviders.of(this).get(PagingViewModel.class);
        // Only the first view builds a listing; later ones reuse it with its loaded pages and
        // offset counter intact.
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
