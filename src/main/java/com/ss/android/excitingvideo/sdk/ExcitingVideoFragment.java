/*
 * Builds two stacked containers, the playable one added second so it draws over the video, and
 * fills the video container with one child page on first creation only. The close listener is kept
 * in a field so that each child shown later receives it, and a listener set after a child is
 * already showing is pushed to that child at once. After a restore, the child manager brings back
 * the child page itself, so only the fallback callback is attached again. The back key is offered
 * to the current video page before the host handles it.
 */
package com.ss.android.excitingvideo.sdk;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.excitingvideo.dynamicad.DynamicAdManager;
import com.ss.android.excitingvideo.dynamicad.ExcitingVideoDynamicAdFragment;
import com.ss.android.excitingvideo.model.VideoAd;
import com.ss.android.ugc.livelite.R;

/**
 * The exciting video SDK's screen for the host: shows the current ad (InnerVideoAd) in the video
 * container, as a Lynx template when dynamic ads are on and the ad has a style, else natively; a
 * dynamic page that cannot render falls back to the native one. A playable page, if the ad opens
 * one, goes into the playable container above it.
 */
public class ExcitingVideoFragment extends Fragment implements IFragmentBack {

    /**
     * Handed to each child page as it is shown; while unset, children receive null.
     */
    private IFragmentCloseListener mFragmentCloseListener;

    public void setFragmentCloseListener(IFragmentCloseListener listener) {
        mFragmentCloseListener = listener;
        // The child manager is asked only while attached; before that, showFragment passes the
        // listener when the first child is added.
        Fragment child = isAdded() ? getChildFragmentManager().findFragmentById(R.id.video_fragment_container) : null;
        if (child != null) {
            passCloseListener(child);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Both containers fill the root, and the later one is on top; each takes an id so the
        // child manager can find its fragment.
        FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout videoContainer = new FrameLayout(inflater.getContext());
        videoContainer.setId(R.id.video_fragment_container);
        root.addView(videoContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout playableContainer = new FrameLayout(inflater.getContext());
        playableContainer.setId(R.id.playable_fragment_container);
        root.addView(playableContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recreated dynamic child has no fallback callback, so a new one is set; adding a new
        // child here as well would replace the restored one.
        if (savedInstanceState != null) {
            Fragment child = getChildFragmentManager().findFragmentById(R.id.video_fragment_container);
            if (child instanceof ExcitingVideoDynamicAdFragment) {
                ((ExcitingVideoDynamicAdFragment) child).setFallbackCallBack(newFallbackCallBack());
            }
            return;
        }
        // The dynamic page needs all four conditions; a null ad, a null meta or a null style info
        // each leads to the native page.
        VideoAd videoAd = InnerVideoAd.inst().getVideoAd();
        if (DynamicAdManager.getInstance().isDynamicAdEnable() && videoAd != null
                && videoAd.getAdMeta() != null && videoAd.getAdMeta().getStyleInfo() != null) {
            ExcitingVideoDynamicAdFragment dynamicFragment = new ExcitingVideoDynamicAdFragment();
            dynamicFragment.setFallbackCallBack(newFallbackCallBack());
            showFragment(dynamicFragment);
        } else {
            showFragment(new ExcitingVideoNativeFragment());
        }
    }

    /**
     * Each call makes a new callback that captures this fragment, so the swap goes through its own
     * child manager.
     */
    private ExcitingVideoDynamicAdFragment.IFallbackCallBack newFallbackCallBack() {
        return new ExcitingVideoDynamicAdFragment.IFallbackCallBack() {
            @Override
            public void onFallback() {
                // Once the fragment is detached or its children's state is saved, the swap is
                // skipped and the dynamic page stays in place.
                if (isAdded() && !getChildFragmentManager().isStateSaved()) {
                    showFragment(new ExcitingVideoNativeFragment());
                }
            }
        };
    }

    /**
     * The listener is set before the transaction so the child already has it when it starts;
     * replace removes whatever page the video container held.
     */
    private void showFragment(Fragment fragment) {
        passCloseListener(fragment);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.video_fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Only these two page types take the listener; any other fragment is left as it is.
     */
    private void passCloseListener(Fragment fragment) {
        if (fragment instanceof ExcitingVideoNativeFragment) {
            ((ExcitingVideoNativeFragment) fragment).setFragmentCloseListener(mFragmentCloseListener);
        } else if (fragment instanceof ExcitingVideoDynamicAdFragment) {
            ((ExcitingVideoDynamicAdFragment) fragment).setFragmentCloseListener(mFragmentCloseListener);
        }
    }

    /** The video page handles back first (the Lynx page, for example, sends it to its script). */
    @Override
    public boolean onBackPressed() {
        // A detached fragment has no child page to ask, so back is not consumed.
        if (!isAdded()) {
            return false;
        }
        Fragment child = getChildFragmentManager().findFragmentById(R.id.video_fragment_container);
        // False when the container is empty or its page does not implement IFragmentBack, so the
        // host handles back itself.
        return child instanceof IFragmentBack && ((IFragmentBack) child).onBackPressed();
    }
}
