/*
 * Shows a debug screen of local settings in tabs and lets the user reset them. onCreate inflates
 * the layout, binds views through ButterKnife and builds a pager. Each page of the pager is an
 * ABTestFragment given one row of class names from clazz, and the tab strip takes its titles from
 * tabs. The reset text clears local settings and then walks the pager's view tree so each
 * RecyclerView found there rebinds its rows. The back control closes the screen.
 */
package com.ss.android.ugc.live.setting.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.settings.LocalSettings;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.live.setting.FollowRedPointSettings;
import com.ss.android.ugc.livelite.R;
import com.ss.android.websocket.settings.WebSocketSettings;

public class ABTestActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are assigned by ABTestActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null until then.
     */
    @BindView(2131493794)
    TextView reset;
    @BindView(2131493972)
    TabLayout tablayout;
    @BindView(2131494015)
    TextView title;
    @BindView(2131494179)
    ViewPager viewpager;

    private void initPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13714, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13714, new Class[0], Void.TYPE);
            return;
        }
        this.title.setText(R.string.ma);
        // The reset text is made visible and labelled here; its clicks are routed to
        // onRightTextClick.
        this.reset.setVisibility(View.VISIBLE);
        this.reset.setText(R.string.mc);
        this.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getCount() {
                // Page count comes from tabs, so clazz must have a row for every tab index or
                // getItem fails with an index error.
                return ABTestActivity.this.tabs.length;
            }

            @Override
            public Fragment getItem(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13718, new Class[]{Integer.TYPE}, Fragment.class)) {
                    return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13718, new Class[]{Integer.TYPE}, Fragment.class);
                }
                // Each page gets a new fragment carrying the class-name row for its position under
                // the SETTING_KEY_CLASS key; with the current arrays, position 0 receives the two
                // settings classes.
                ABTestFragment fragment = new ABTestFragment();
                Bundle bundle = new Bundle();
                bundle.putStringArray("SETTING_KEY_CLASS", ABTestActivity.this.clazz[position]);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return ABTestActivity.this.tabs[position];
            }
        });
        // Called after setAdapter so the tabs are created from the adapter's page titles.
        this.tablayout.setupWithViewPager(this.viewpager);
    }

    public static void newInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 13712, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 13712, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent launcher = new Intent(context, ABTestActivity.class);
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context
            // that is not an activity.
            launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(launcher);
    }

    @OnClick({2131493016})
    public void onBackClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13715, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13715, new Class[]{View.class}, Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13713, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13713, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);
        // Binding must follow setContentView so the views exist, and must precede initPager, which
        // dereferences them.
        ButterKnife.bind(this);
        initPager();
    }

    @OnClick({2131493794})
    public void onRightTextClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13716, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13716, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Settings are cleared first so the lists refreshed next show the reset state.
        LocalSettings.clearLocalSettings();
        refreshRecyclerViews(this.viewpager);
    }

    private void refreshRecyclerViews(ViewGroup vg) {
        if (PatchProxy.isSupport(new Object[]{vg}, this, changeQuickRedirect, false, 13717, new Class[]{ViewGroup.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{vg}, this, changeQuickRedirect, false, 13717, new Class[]{ViewGroup.class}, Void.TYPE);
            return;
        }
        // Depth-first walk: a RecyclerView is refreshed and not descended into, any other
        // ViewGroup is searched recursively, and plain views are skipped. Only views currently
        // attached under the pager are reached, so a page whose view has not been created is not
        // refreshed.
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            if (v instanceof RecyclerView) {
                ((RecyclerView) v).getAdapter().notifyDataSetChanged();
            } else if (v instanceof ViewGroup) {
                refreshRecyclerViews((ViewGroup) v);
            }
        }
    }

    /**
     * Tab titles, parallel to clazz by index; currently there is one tab.
     */
    public String[] tabs = {"主业务"};

    /**
     * One row of canonical class names per tab; the fragment receives its row as a string array.
     */
    public String[][] clazz = {new String[]{FollowRedPointSettings.class.getCanonicalName(), WebSocketSettings.class.getCanonicalName()}};
}
