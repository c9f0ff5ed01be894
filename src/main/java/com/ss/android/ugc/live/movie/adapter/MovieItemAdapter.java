/*
 * Shows a circle's movies through PagingAdapter, with one row type inflated from item_movie. Each
 * row gets the members injector and the fragment when it is created. Rows created before
 * setFragment keep the fragment as it was then, which is null until it is first set.
 * setMovieCircle only forwards to the shared MovieCircle center, and the adapter stores no circle
 * of its own.
 */
package com.ss.android.ugc.live.movie.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.live.movie.model.MovieCenter;
import com.ss.android.ugc.live.movie.model.MovieCircle;
import com.ss.android.ugc.livelite.R;

import javax.inject.Inject;

import dagger.MembersInjector;

/**
 * The movies of the circle shown; opening a circle makes it the movie center's current one.
 */
public class MovieItemAdapter extends PagingAdapter<Media> {
    private final MembersInjector<MovieItemViewHolder> injector;
    private final MovieCenter movieCenter;
    private Fragment fragment;

    @Inject
    @SuppressWarnings("unchecked")
    public MovieItemAdapter(MembersInjector<MovieItemViewHolder> injector, MovieCenter movieCenter) {
        super(new SimplePagingAdapter.ItemComparator());
        this.injector = injector;
        this.movieCenter = movieCenter;
    }

    /**
     * The fragment the rows start the full-screen player from.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * MovieCenter is a singleton, so the circle set here becomes the current circle for every
     * holder of the center.
     */
    public void setMovieCircle(MovieCircle circle) {
        movieCenter.setCurrentMovieCircle(circle);
    }

    @Override
    public int getNormalViewType(int position, Media data) {
        // Every movie row uses view type 0, so onCreateNormalViewHolder never has to branch on
        // viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new MovieItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false),
                injector, fragment);
    }

    /**
     * The cast holds because onCreateNormalViewHolder only ever builds MovieItemViewHolder.
     */
    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MovieItemViewHolder) holder).bind(getData(position), position);
    }
}
