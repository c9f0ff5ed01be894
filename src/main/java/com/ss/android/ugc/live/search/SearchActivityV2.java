/*
 * Shows a search discovery screen: a collapsing app bar with a banner carousel above a view pager
 * that holds one SearchTagListFragment per tag, plus a search entry and a back button. onCreate
 * binds the views, reads enter_from and source from the intent, builds the pager and banner
 * adapters in initViews, and then in initViewModel asks SearchViewModelV2 to load page data and
 * subscribes to its tags, banners, error and success streams. onTagsChanged and onBannersChanged
 * take the loaded lists, store them and refresh the adapters; the pager adapter reads mTags on
 * every call. Banner playback follows both the lifecycle and the app bar offset, which is cached
 * in verticalOffset for onResume. Methods that call PatchProxy.isSupport skip their own body when
 * it returns true and return the dispatched result instead.
 */
package com.ss.android.ugc.live.search;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.bytedance.ies.uikit.viewpager.BaseFragmentPagerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.activity.InjectableActivity;
import com.ss.android.ugc.core.helper.EventHelper;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;
import com.ss.android.ugc.live.feed.banner.adapter.FeedBannerAdapter;
import com.ss.android.ugc.live.search.banner.BannerView;
import com.ss.android.ugc.live.search.model.SearchTag;
import com.ss.android.ugc.live.search.viewmodel.SearchViewModelV2;
import com.ss.android.ugc.livelite.R;

import java.util.List;

public class SearchActivityV2 extends InjectableActivity {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call, together with a per-method
     * integer id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by ButterKnife.bind(this) in onCreate through SearchActivityV2_ViewBinding, so none
     * of these view fields may be used before that call.
     */
    @BindView(2131494177)
    RtlViewPager mViewPager;
    @BindView(2131493971)
    SSPagerSlidingTabStrip mTabStrip;
    @BindView(2131493954)
    LoadingStatusView mStatusView;
    @BindView(2131493021)
    BannerView mBannerView;
    @BindView(2131492973)
    AppBarLayout mAppBarLayout;
    @BindView(2131493903)
    View mSingleTagView;
    @BindView(2131493902)
    TextView mSingleTagText;
    /**
     * Current tag list, null until onTagsChanged runs; the pager adapter, viewPagerPageShow and
     * onTagClicked all index it by position, so any position they get must be below its size.
     */
    public List<SearchTag> mTags;
    IUserCenter userCenter;
    EventHelper eventHelper;
    /**
     * Set by the pager adapter's setPrimaryItem to the page the ViewPager currently shows; it
     * stays null until a first page is made primary.
     */
    public SearchTagListFragment currentFragment;
    /**
     * Read from the intent by handleIntent and copied into each page fragment's arguments, so it
     * may be null.
     */
    public String enterFrom;
    public String source;
    /**
     * Used by initViewModel to obtain SearchViewModelV2, so it must be set before onCreate reaches
     * that call.
     */
    ViewModelProvider.Factory viewModelFactory;
    private FeedBannerAdapter bannerAdapter;
    private SearchViewModelV2 viewModel;
    private BaseFragmentPagerAdapter pagerAdapter;
    ILogin loginService;
    /**
     * Last offset seen by onAppBarOffsetChanged, kept so onResume can restore banner playback for
     * the current scroll position; it starts at 0, the fully expanded state.
     */
    private int verticalOffset;

    /**
     * Launches the screen with enter_from and source extras, then logs a search_enter event under
     * the caller's enterFrom and a search/enter event.
     */
    public static void start(Context context, String enterFrom, String source) {
        if (PatchProxy.isSupport(new Object[]{context, enterFrom, source}, null, changeQuickRedirect, true, 13364, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, enterFrom, source}, null, changeQuickRedirect, true, 13364, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, SearchActivityV2.class);
        intent.putExtra("enter_from", enterFrom);
        intent.putExtra("source", source);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as an application context or a
            // service, needs the new-task flag or the framework throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, enterFrom).putModule("top_tab").submit("search_enter");
        MobClickCombinerHs.onEvent(context, "search", "enter");
    }

    /**
     * A null intent leaves enterFrom and source untouched, and a missing extra yields null; in
     * both cases null later reaches each fragment's arguments.
     */
    private void handleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 13366, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 13366, new Class[]{Intent.class}, Void.TYPE);
        } else if (intent != null) {
            this.enterFrom = intent.getStringExtra("enter_from");
            this.source = intent.getStringExtra("source");
        }
    }

    // Stops the banner once the app bar is fully collapsed, plays it otherwise.
    private void updateBannerPlayback(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.isSupport(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 13377, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 13377, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // AppBarLayout offsets are zero or negative, so the absolute value is compared: with a
        // range of 300, an offset of -300 stops the banner and -120 plays it, and a range of 0
        // makes every offset count as collapsed.
        int scrollRange = appBarLayout.getTotalScrollRange();
        if (Math.abs(verticalOffset) >= scrollRange) {
            this.mBannerView.stop();
        } else {
            this.mBannerView.play();
        }
    }

    /**
     * Creates pagerAdapter and bannerAdapter, which onTagsChanged and onBannersChanged use, so
     * onCreate runs this before initViewModel.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13370, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13370, new Class[0], Void.TYPE);
            return;
        }
        this.mTabStrip.setTypeface(null, Typeface.NORMAL);
        this.pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getCount() {
                // A null tag list gives zero pages, so the pager is empty until onTagsChanged
                // supplies tags.
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13387, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13387, new Class[0], Integer.TYPE)).intValue() : SearchActivityV2.this.mTags != null ? SearchActivityV2.this.mTags.size() : 0;
            }

            @Override
            public Fragment getItem(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13386, new Class[]{Integer.TYPE}, Fragment.class)) {
                    return (Fragment) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13386, new Class[]{Integer.TYPE}, Fragment.class);
                }
                // Each page gets a new fragment whose arguments carry the activity's enterFrom and
                // source plus the tag's id and name; for example, a tag with id 5 named Food
                // yields tag_id 5 and tag_content Food.
                SearchTagListFragment fragment = new SearchTagListFragment();
                int id = SearchActivityV2.this.mTags.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("enter_from", SearchActivityV2.this.enterFrom);
                bundle.putString("source", SearchActivityV2.this.source);
                bundle.putInt("tag_id", id);
                bundle.putString("tag_content", SearchActivityV2.this.mTags.get(position).getName());
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13388, new Class[]{Integer.TYPE}, CharSequence.class)) {
                    return (CharSequence) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13388, new Class[]{Integer.TYPE}, CharSequence.class);
                }
                return SearchActivityV2.this.mTags.get(position).getName();
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 13389, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 13389, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
                    return;
                }
                super.setPrimaryItem(container, position, object);
                // The cast is unchecked, but getItem only ever creates SearchTagListFragment
                // instances, so it holds for every page this adapter makes.
                SearchActivityV2.this.currentFragment = (SearchTagListFragment) object;
            }
        };
        this.mViewPager.setAdapter(this.pagerAdapter);
        // When AppConstants.IS_I18N is set, the tab strip is hidden and a single tag label is used
        // instead; otherwise the single-tag view is hidden and onTagsChanged decides whether the
        // strip shows.
        if (AppConstants.IS_I18N) {
            this.mTabStrip.setVisibility(View.GONE);
        } else {
            this.mSingleTagView.setVisibility(View.GONE);
        }
        this.bannerAdapter = new FeedBannerAdapter(this, LayoutInflater.from(this), "search_discover", this.eventHelper);
        this.mBannerView.setAdapter(this.bannerAdapter);
        this.mTabStrip.setOnTabClickListener(new TabClickListener(this));
        // Each page selection logs a show event for that tag through viewPagerPageShow.
        this.mTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13390, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13390, new Class[]{Integer.TYPE}, Void.TYPE);
                } else {
                    SearchActivityV2.this.viewPagerPageShow(position);
                }
            }
        });
        // The error view is inflated without a parent and given to the status view's builder, and
        // its clicks go to RetryClickListener.
        View errorView = LayoutInflater.from(this).inflate(R.layout.g8, null);
        errorView.setOnClickListener(new RetryClickListener(this));
        this.mStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this).setErrorView(errorView));
        this.mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    private void initViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13371, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13371, new Class[0], Void.TYPE);
            return;
        }
        // fetchPageData starts before the observers are attached, but LiveData hands its latest
        // value to a new observer once the activity is active, so loaded tags and banners still
        // arrive.
        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(SearchViewModelV2.class);
        this.viewModel.fetchPageData();
        this.viewModel.tags().observe(this, new TagsObserver(this));
        this.viewModel.banners().observe(this, new BannersObserver(this));
        register(this.viewModel.getError().subscribe(new LoadErrorConsumer(this)));
        register(this.viewModel.getSuccessSubject().subscribe(new LoadingResetConsumer(this)));
    }

    /**
     * Reapplies the cached offset so that on resume the banner plays or stops to match the app bar
     * as it was last seen.
     */
    private void syncBannerWithOffset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13376, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13376, new Class[0], Void.TYPE);
        } else {
            updateBannerPlayback(this.mAppBarLayout, this.verticalOffset);
        }
    }

    /**
     * The offset is cached even when isActive() is false, but playback changes only while it is
     * true; a change made in the meantime takes effect at the next onResume.
     */
    final void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.verticalOffset = verticalOffset;
        if (isActive()) {
            updateBannerPlayback(appBarLayout, verticalOffset);
        }
    }

    /**
     * Calls the same fetchPageData load that initViewModel starts.
     */
    final void onRetryClick(View view) {
        this.viewModel.fetchPageData();
    }

    /**
     * Resets the status view, clearing any error shown by onLoadError; the Integer value is
     * ignored.
     */
    final void onLoadingReset(Integer integer) throws Exception {
        this.mStatusView.reset();
    }

    /**
     * The status view is made visible before showError, so the error view with its retry listener
     * can be seen and clicked.
     */
    final void onLoadError(Throwable throwable) throws Exception {
        ToastUtils2.displayToast(this, R.string.jg);
        this.mStatusView.setVisibility(View.VISIBLE);
        this.mStatusView.showError();
    }

    /**
     * A null list is treated as empty: the banner is hidden, but the null is still
     * passed to setList and resize.
     */
    final void onBannersChanged(List banners) {
        int size = 0;
        this.bannerAdapter.setList(banners);
        if (banners != null) {
            size = banners.size();
        }
        this.mBannerView.resize(banners);
        // For example, two banners give size 2 and VISIBLE, while an empty or null list gives
        // GONE.
        this.mBannerView.setVisibility(size <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Only logs a click event for the tag at pos; pos must be within mTags or get throws.
     */
    final void onTagClicked(int pos) {
        SearchTag tag = this.mTags.get(pos);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_discover").putModule("tag").put("category_id", tag.getId()).put("category_content", tag.getName()).submit("category_discover_click");
    }

    final void onTagsChanged(List<SearchTag> tags) {
        // mTags is assigned before notifyDataSetChanged because getCount, getItem and getPageTitle
        // read it during the refresh.
        this.mTags = tags;
        this.pagerAdapter.notifyDataSetChanged();
        // The strip is attached to the pager again after each change, so it picks up the new page
        // titles.
        this.mTabStrip.setViewPager(this.mViewPager);
        int count = tags != null ? tags.size() : 0;
        // With one tag, IS_I18N builds show its name in the single-tag view and other builds hide
        // the strip, which needs count > 1; with no tags, the single-tag view or the strip is
        // hidden.
        if (AppConstants.IS_I18N) {
            if (count > 0) {
                this.mSingleTagText.setText(this.mTags.get(0).getName());
            }
            this.mSingleTagView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        } else {
            this.mTabStrip.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        }
        // Logs page 0 directly when there is at least one tag, since viewPagerPageShow indexes
        // mTags and would throw on an empty list.
        if (count > 0) {
            viewPagerPageShow(0);
        }
    }

    @OnClick({2131493016})
    public void back() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13373, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13373, new Class[0], Void.TYPE);
            return;
        }
        // finish only schedules the activity's end, so the back event below is still logged.
        finish();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "search_discover").putModule("top_tab").submit("search_discover_back");
    }

    @OnClick({2131493828})
    public void search() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13372, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13372, new Class[0], Void.TYPE);
            return;
        }
        // Logs the click first, then opens SearchResultActivity on top of this screen.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_discover").putModule("top_tab").submit("search_click");
        startActivity(new Intent(this, SearchResultActivity.class));
    }

    /**
     * Always uses enter_from search and source share, not the activity's own enterFrom and source;
     * only action_type varies with the argument.
     */
    public Bundle getLoginBundle(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, 13374, new Class[]{String.class}, Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, 13374, new Class[]{String.class}, Bundle.class);
        }
        Bundle extra = new Bundle();
        extra.putString("enter_from", "search");
        extra.putString("source", "share");
        extra.putString("action_type", action);
        return extra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13365, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13365, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // setContentView must come before ButterKnife.bind, and handleIntent before initViews and
        // initViewModel, so the views and extras are ready when the adapters and observers are set
        // up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_discover);
        ButterKnife.bind(this);
        handleIntent(getIntent());
        initViews();
        initViewModel();
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "").putModule("top_tab").submit("search_discover");
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13369, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13369, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13368, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13368, new Class[0], Void.TYPE);
            return;
        }
        // The banner is stopped on every pause, whatever the app bar offset is.
        super.onPause();
        this.mBannerView.stop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13367, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13367, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Restores playback from the cached offset, since onPause stopped the banner without
        // regard to scroll position.
        syncBannerWithOffset();
    }

    @Override
    public int titleToastMargin() {
        // Returns the R.dimen.ik dimension converted to whole pixels for the current screen
        // density.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13375, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13375, new Class[0], Integer.TYPE)).intValue() : getResources().getDimensionPixelSize(R.dimen.ik);
    }

    @Override
    public int showToastType() {
        return 0;
    }

    /**
     * Logs a category_discover_show event with the tag's id and name; position must index mTags,
     * and it is reached from page selection and from onTagsChanged for page 0.
     */
    public void viewPagerPageShow(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13378, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13378, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        SearchTag tag = this.mTags.get(position);
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_discover").putModule("recommend").put("category_id", tag.getId()).put("category_content", tag.getName()).submit("category_discover_show");
    }
}
