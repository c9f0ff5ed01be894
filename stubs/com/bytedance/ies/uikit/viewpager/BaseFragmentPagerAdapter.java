// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.viewpager): a FragmentPagerAdapter
// whose pages are reloaded on notifyDataSetChanged.
package com.bytedance.ies.uikit.viewpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
