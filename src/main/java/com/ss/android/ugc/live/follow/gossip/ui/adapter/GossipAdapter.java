/*
 * Turns a paged list of news cells into rows. getNormalViewType reads which parts of a cell's
 * content are set and picks one of four view types. onCreateNormalViewHolder then inflates the
 * matching layout and gives each holder the shared DetailNavigator, so its taps can open videos.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.follow.gossip.model.entity.GossipCell;
import com.ss.android.ugc.livelite.R;

/**
 * Rows of the followings' news. An entry with users is a "followed" row, one with several videos a
 * "liked videos" row, one with a comment a comment row, or a liked-comment row for the server's
 * liked-comment type.
 */
public class GossipAdapter extends PagingAdapter<GossipCell> {
    /**
     * The server's type of a liked comment.
     */
    public static final int GOSSIP_DIGG_COMMENT = 3;

    /**
     * These row types belong to this adapter alone; VIEW_COMMENT shares the value 3 with the
     * server's GOSSIP_DIGG_COMMENT, but the two are unrelated.
     */
    static final int VIEW_VIDEO = 1;
    static final int VIEW_FOLLOW = 2;
    static final int VIEW_COMMENT = 3;
    static final int VIEW_DIGG_COMMENT = 4;

    private final DetailNavigator detailNavigator;

    @SuppressWarnings("unchecked")
    public GossipAdapter(DetailNavigator detailNavigator) {
        super(new SimplePagingAdapter.ItemComparator());
        this.detailNavigator = detailNavigator;
    }

    @Override
    public int getNormalViewType(int position, GossipCell cell) {
        // A null cell or null content yields the superclass's invalid type instead of one of the
        // four rows.
        if (cell == null || cell.getContent() == null) {
            return invalidateType();
        }
        // The checks run in a fixed order: users, then a comment, then videos. For example, a cell
        // with both a comment and videos is a comment row, and one of type 3 with no comment but
        // with videos is a video row.
        if (cell.getContent().getUserList() != null && !cell.getContent().getUserList().isEmpty()) {
            return VIEW_FOLLOW;
        }
        if (cell.getContent().getComment() != null) {
            // The server type matters only here: a comment of type 3 gets the liked-comment
            // layout, and any other type gets the plain comment layout.
            return cell.getType() == GOSSIP_DIGG_COMMENT ? VIEW_DIGG_COMMENT : VIEW_COMMENT;
        }
        if (cell.getContent().getMediaList() != null && !cell.getContent().getMediaList().isEmpty()) {
            return VIEW_VIDEO;
        }
        return invalidateType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_FOLLOW:
                return new GossipFollowViewHolder(inflate(inflater, R.layout.gossip_item_follow, parent), detailNavigator);
            case VIEW_COMMENT:
                return new GossipCommentViewHolder(inflate(inflater, R.layout.gossip_item_comment, parent), detailNavigator);
            case VIEW_DIGG_COMMENT:
                return new GossipDiggCommentViewHolder(inflate(inflater, R.layout.gossip_item_digg_comment, parent), detailNavigator);
            // VIEW_VIDEO and any other value reach this branch, so every type not named above gets
            // the video layout.
            default:
                return new GossipVideoViewHolder(inflate(inflater, R.layout.gossip_item_video, parent), detailNavigator);
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself; the parent is still
     * passed so the layout's root params are kept.
     */
    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }
}
