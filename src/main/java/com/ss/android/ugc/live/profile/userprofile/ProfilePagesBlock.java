/*
 * Shows the profile's pages in a full-size ViewPager and keeps the shown page in step with the
 * "EVENT_SELECT_PAGE" data both ways. A new "EVENT_PAGES" array replaces the adapter unless the
 * header block finds it alike. A selected class moves the pager to that page, and a swipe writes
 * the shown page's class back. Each side acts only on a change, so the two directions don't feed
 * each other in a loop.
 */
package com.ss.android.ugc.live.profile.userprofile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.live.profile.block.UserProfileViewpagerHeaderBlock;

/**
 * The pages of a profile (videos, likes, or a hint page), given by the header block under
 * "EVENT_PAGES". The shown page and "EVENT_SELECT_PAGE" follow each other both ways.
 */
public class ProfilePagesBlock extends BlockContext {
    private ViewPager pager;
    private Fragment[] pages = new Fragment[0];

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        pager = new ViewPager(inflater.getContext());
        // FragmentStatePagerAdapter adds its pages into the container by view id and throws when
        // the pager has none, so one is generated here.
        pager.setId(View.generateViewId());
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return pager;
    }

    @Override
    protected void onViewCreated() {
        register(getObservableNotNull("EVENT_PAGES", Fragment[].class).subscribe(this::showPages, throwable -> { }));
        register(getObservableNotNull("EVENT_SELECT_PAGE", Class.class).subscribe(this::selectPage, throwable -> { }));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions past the current array are skipped, and a class equal to the stored
                // one is not written again.
                if (position < pages.length && pages[position].getClass() != getData("EVENT_SELECT_PAGE")) {
                    putData("EVENT_SELECT_PAGE", pages[position].getClass());
                }
            }
        });
    }

    private void showPages(Fragment[] newPages) {
        if (UserProfileViewpagerHeaderBlock.isFragmentClassSame(pages, newPages)) {
            return;
        }
        pages = newPages;
        pager.setAdapter(new FragmentStatePagerAdapter(getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    private void selectPage(Class page) {
        for (int i = 0; i < pages.length; i++) {
            // Only the first page of that class counts, and nothing moves when it is already
            // shown.
            if (pages[i].getClass() == page && pager.getCurrentItem() != i) {
                pager.setCurrentItem(i);
                return;
            }
        }
    }
}
