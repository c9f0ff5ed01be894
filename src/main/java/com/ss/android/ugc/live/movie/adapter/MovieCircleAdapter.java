/*
 * Keeps its own list of circles for the RecyclerView. setData replaces that list and redraws every
 * row, and each row is inflated from item_movie_circle and bound to its circle and position.
 */
package com.ss.android.ugc.live.movie.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ss.android.ugc.live.movie.model.MovieCircle;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The list of movie circles.
 */
public class MovieCircleAdapter extends RecyclerView.Adapter<MovieCircleViewHolder> {
    private final List<MovieCircle> circles = new ArrayList<>();

    @Inject
    public MovieCircleAdapter() {
    }

    /**
     * The list is cleared before anything is added, so a null argument empties the adapter instead
     * of keeping the old rows. The caller's list is copied into this one, so later changes to it
     * show only after another setData.
     */
    public void setData(List<MovieCircle> data) {
        circles.clear();
        if (data != null) {
            circles.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public MovieCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieCircleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieCircleViewHolder holder, int position) {
        holder.bind(circles.get(position), position);
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }
}
