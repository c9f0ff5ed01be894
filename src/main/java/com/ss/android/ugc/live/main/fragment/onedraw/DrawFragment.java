package com.ss.android.ugc.live.main.fragment.onedraw;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.detail.DetailActivityCallback;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.detail.DetailRefreshCallback;
import com.ss.android.ugc.live.main.fragment.PrimaryFragment;
import com.ss.android.ugc.livelite.R;

/**
 * A feed tab shown one video per screen: it hosts the DetailFragments pager over the tab's feed
 * (made once the tab shows) and passes its visibility, the primary-page calls, the activity's events
 * and a tap on the shown tab on to it.
 */
public class DrawFragment extends Fragment implements DetailFragmentsProvider, PrimaryFragment, DetailActivityCallback,
        DetailRefreshCallback {
    static final String ARG_FEED_DATA_KEY = "feed_data_key";
    static final String ARG_MIX_ID = "extra_mix_id";
    static final String ARG_ENTER_FROM = "enter_from";
    static final String TAG_DETAIL = "draw_detail";
    /**
     * Without an item to open, the pager enters the feed's stream automatically (as MainTabFragment
     * opens its draw tab): item id 2 of DetailListViewModel.
     */
    static final String AUTO_ENTER_MIX_ID = "2_0";

    public static DrawFragment newInst(FeedDataKey feedDataKey, String mixId, String enterFrom) {
        DrawFragment fragment = new DrawFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FEED_DATA_KEY, feedDataKey);
        args.putString(ARG_MIX_ID, mixId);
        args.putString(ARG_ENTER_FROM, enterFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // One id for every view this page makes: a new list of tabs re-attaches the page, and the detail pager
        // it holds comes back into the container id it was added to.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.container);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page that the main pager does not show makes its detail pager once it shows.
        if (getUserVisibleHint()) {
            addDetail(view);
        }
    }

    /** The main pager shows this page or another: the detail pager's current page plays or pauses on it. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        DetailFragments detail = getDetailFragments();
        if (detail != null) {
            detail.setUserVisibleHint(isVisibleToUser);
        } else if (isVisibleToUser && getView() != null) {
            addDetail(getView());
        }
    }

    private void addDetail(View view) {
        if (getChildFragmentManager().findFragmentByTag(TAG_DETAIL) == null) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            FeedDataKey key = args.getParcelable(ARG_FEED_DATA_KEY);
            String enterFrom = args.getString(ARG_ENTER_FROM, "video");
            DetailFragments detail = DetailFragments.newInstance(key, args.getString(ARG_MIX_ID, AUTO_ENTER_MIX_ID), true,
                    enterFrom, enterFrom, enterFrom);
            getChildFragmentManager().beginTransaction().replace(view.getId(), detail, TAG_DETAIL).commitNowAllowingStateLoss();
        }
    }

    @Override
    public DetailFragments getDetailFragments() {
        if (!isAdded()) {
            return null;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG_DETAIL);
        return fragment instanceof DetailFragments ? (DetailFragments) fragment : null;
    }

    @Override
    public void onSetAsPrimaryFragment() {
        DetailFragments detail = getDetailFragments();
        if (detail != null) {
            detail.onSetAsPrimaryFragment();
        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        DetailFragments detail = getDetailFragments();
        if (detail != null) {
            detail.onUnsetAsPrimaryFragment();
        }
    }

    @Override
    public void onTopClick() {
        DetailFragments detail = getDetailFragments();
        if (detail != null) {
            detail.onTopClick();
        }
    }

    @Override
    public void finish() {
        DetailFragments detail = getDetailFragments();
        if (detail != null) {
            detail.finish();
        }
    }

    @Override
    public void onBackPressed() {
        DetailFragments detail = getDetailFragments();
        if (detail != null) {
            detail.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetailFragments detail = getDetailFragments();
        return detail != null && detail.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DetailFragments detail = getDetailFragments();
        return detail != null && detail.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        DetailFragments detail = getDetailFragments();
        if (detail != null) {
            detail.onWindowFocusChanged(hasFocus);
        }
    }
}
