/*
 * Shows a paged list of search discovery cards for one category in a RecyclerView and reports how
 * long each card stays on screen as analytics events. initData reads the category from the
 * arguments and starts the view model, and onCreateView binds the views once and wires the
 * adapter, scroll, refresh and network-status listeners. Attach callbacks and startRecord write
 * start stamps into userShowStartTimes and videoShowStartTimes. Detach callbacks fold the elapsed
 * time into mUserShowTime and mVideoShowTime, which are submitted and cleared when scrolling
 * stops. On pause, or when the page is hidden, the running start maps are submitted directly, with
 * elapsed time measured against the current clock.
 */
package com.ss.android.ugc.live.search;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.di.fragment.InjectableFragment;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.search.model.SearchItem;
import com.ss.android.ugc.live.search.viewmodel.SearchTagFragmentViewModel;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchTagListFragment extends InjectableFragment implements RecyclerView.OnChildAttachStateChangeListener {
  /**
   * Passed to each PatchProxy check below; when a check reports support, the call is handed to
   * PatchProxy.accessDispatch and the method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Both views are filled by ButterKnife in onCreateView and set back to null by unbind;
   * onLowMemory also drops mRecyclerView when the fragment is not added.
   */
  @BindView(2131493748) RecyclerView mRecyclerView;
  @BindView(2131493763) SwipeRefreshLayout mRefreshLayout;
  /**
   * This class never assigns adapter or viewModelFactory, so both must be set before onCreate:
   * initData uses the factory and onCreateView uses the adapter.
   */
  SimplePagingAdapter<SearchItem> adapter;
  ViewModelProvider.Factory viewModelFactory;
  DetailNavigator detailRouter;

  private SearchTagFragmentViewModel viewModel;
  private LinearLayoutManager layoutManager;
  private View rootView;
  /**
   * Set in onPause and cleared in onResume; while it is true, attach callbacks start no timers.
   */
  private boolean paused;

  /**
   * These defaults stand only when there are no arguments; eventModule is never reassigned, so it
   * stays "recommend".
   */
  private String enterFrom = "enter_from";
  private String eventModule = "recommend";
  private String source = "source";
  private int categoryId = -1;
  private String categoryContent = "";
  //维护推荐用户卡片ID以及出现的时间
  private LongSparseArray<Long> userShowStartTimes = new LongSparseArray<>();
  //维护推荐用户卡片ID以及其展现的总时间
  public LongSparseArray<Long> mUserShowTime = new LongSparseArray<>();

  //维护视频展示开始时间,
  private HashMap<Long, Pair<Long, SearchItem>> videoShowStartTimes = new HashMap<>();

  //维护视频展示的总时长,key是卡片的ID（userId、hashTagId 或 musicId）
  public HashMap<Long, Pair<Long, SearchItem>> mVideoShowTime = new HashMap<>();

  /**
   * Picks the key for the video timing maps: the content's user id if there is a user, else the
   * hashtag id, else the music id. A null item, null content or none of the three gives 0. For
   * example, content with no user and hashtag id 42 gives 42, even when music is also set.
   */
  private long resolveItemId(SearchItem item) {
    if (PatchProxy.isSupport(new Object[] { item }, this, changeQuickRedirect, false, 13451, new Class[] { SearchItem.class },
        Long.TYPE)) {
      return (long) PatchProxy.accessDispatch(new Object[] { item }, this, changeQuickRedirect, false, 13451,
          new Class[] { SearchItem.class }, Long.TYPE);
    }
    long itemId = 0;
    if (item != null && item.getContent() != null) {

      User user = item.getContent().getUser();
      if (user != null) {
        //用户
        itemId = user.getId();
      } else {

        HashTag hashTag = item.getContent().getHashtag();
        if (hashTag != null) {

          //hashTag
          itemId = hashTag.getId();
        } else {
          //music
          Music music = item.getContent().getMusic();
          itemId = music != null ? music.getId() : 0;
        }
      }
    }

    return itemId;
  }

  /**
   * 计算用户展示时间
   */
  private void endUserShow(int position) {
    if (PatchProxy.isSupport(new Object[] { position }, this, changeQuickRedirect, false, 13460, new Class[] { int.class },
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { position }, this, changeQuickRedirect, false, 13460,
          new Class[] { int.class }, Void.TYPE);
      return;
    }
    // Closes the user timer for the card at this position. It adds now minus the start stamp to
    // any running total in mUserShowTime, then removes the start entry, so a second detach without
    // a new attach adds nothing. Example: start 1000, end 4000 and a prior total of 2000 store
    // 5000. Hashtag cards, cards without a user and cards with no start entry are left alone.
    if (position >= 0 && position < adapter.getDataItemCount()) {

      SearchItem searchItem = adapter.getData(position);
      //非话题卡片
      if (searchItem.getType() != SearchItem.TYPE_HASHTAG) {
        User user = searchItem.getUser();
        if (user != null && userShowStartTimes.get(user.getId()) != null) {
          long startTime = userShowStartTimes.get(user.getId());

          Long totalTime = mUserShowTime.get(user.getId());
          if (totalTime == null) {
            totalTime = 0L;
          }
          long endTime = System.currentTimeMillis();
          mUserShowTime.put(user.getId(), (endTime - startTime) + totalTime);
          userShowStartTimes.remove(user.getId());
        }
      }
    }
  }

  /**
   * 用户卡片展示事件埋点
   */
  private void submitRecommendCardShow(long userId, long showTime) {
    if (PatchProxy.isSupport(new Object[] { new Long(userId), new Long(showTime) }, this, changeQuickRedirect, false, 13458,
        new Class[] { long.class, long.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { new Long(userId), new Long(showTime) }, this, changeQuickRedirect, false,
          13458, new Class[] { long.class, long.class }, Void.TYPE);
      return;
    }
    // Sends one recommend_card_show event carrying the user id and show time as strings, plus the
    // category id and content.
    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_discover")
        .putModule(eventModule)
        .put("user_id", String.valueOf(userId))
        .put("category_id", categoryId)
        .put("category_content", categoryContent)
        .put("show_time", String.valueOf(showTime))
        .submit("recommend_card_show");
  }

  /**
   * 视频展示事件埋点
   */
  private void submitVideoShow(SearchItem searchItem, long showTime) {
    if (PatchProxy.isSupport(new Object[] { searchItem, new Long(showTime) }, this, changeQuickRedirect, false, 13459,
        new Class[] { SearchItem.class, long.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { searchItem, new Long(showTime) }, this, changeQuickRedirect, false, 13459,
          new Class[] { SearchItem.class, long.class }, Void.TYPE);
      return;
    }
    // Nothing is sent for a null item, missing content or an empty media list.
    if (searchItem == null
        || searchItem.getContent() == null
        || com.bytedance.common.utility.Lists.isEmpty(searchItem.getContent().getMedias())) {
      return;
    }

    final List<Media> mediaItems = searchItem.getContent().getMedias();
    // Only the first three media of a card are reported. Each non-null one sends both a V1 and a
    // V3 video_show event with the same show time.
    for (int i = 0; i < mediaItems.size() && i < 3; i++) {
      final Media mediaItem = mediaItems.get(i);
      if (mediaItem != null) {
        // load_success is 1 only when the cover model reports its image as loaded; a missing video
        // model or cover model counts as 0.
        boolean firstFrameLoaded =
            mediaItem.getVideoModel() != null && mediaItem.getVideoModel().getCoverModel() != null
                && mediaItem.getVideoModel().getCoverModel().isImageLoaded();
        V1Utils.newEvent("video_show", "search_recommend", mediaItem.getId())
            .put("load_success", firstFrameLoaded ? 1 : 0)
            .extraValue(showTime)
            .submit();

        V3Utils.Submitter eventBuilder = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", "search_discover")
            .put("event_module", "recommend")
            .put("time", showTime)
            .compatibleWithV1()
            .put("load_success", firstFrameLoaded ? 1 : 0)
            .compatibleWithV1();

        // Music, hashtag and author fields are added only when the media carries them.
        if (mediaItem.getMusic() != null) {
          eventBuilder.put("music", mediaItem.getMusic().getMusicName());
          eventBuilder.put("music_id", mediaItem.getMusic().getId());
        }
        if (mediaItem.getHashTag() != null) {
          eventBuilder.put("hashtag_content", mediaItem.getHashTag().getTitle());
          eventBuilder.put("hashtag_id", mediaItem.getHashTag().getId());
        }
        if (mediaItem.getAuthor() != null) {
          eventBuilder.put("user_id", mediaItem.getAuthor().getId());
        }
        eventBuilder.putVideoId(mediaItem.getId());
        eventBuilder.put("category_id", String.valueOf(categoryId));
        eventBuilder.put("category_content", categoryContent);
        eventBuilder.submit("video_show");
      }
    }
  }

  private void initData() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13445, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13445, new Class[0], Void.TYPE);
      return;
    }
    final Bundle arguments = getArguments();
    // When arguments exist, a missing tag_id reads as 0 and a missing enter_from or source reads
    // as null, while tag_content keeps its empty default.
    if (arguments != null) {
      categoryId = arguments.getInt("tag_id");
      categoryContent = arguments.getString("tag_content", categoryContent);
      enterFrom = arguments.getString("enter_from");
      source = arguments.getString("source");
    }
    // onCreate runs this before onCreateView, which needs viewModel to hand it to the adapter and
    // to observe its network state.
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchTagFragmentViewModel.class);
    // Starts loading with false as the second argument; refreshData passes true and then calls
    // refresh.
    viewModel.start(categoryId, false);
  }

  /**
   * 计算视频展示时间
   */
  private void endVideoShow(int position) {
    if (PatchProxy.isSupport(new Object[] { position }, this, changeQuickRedirect, false, 13461, new Class[] { int.class },
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { position }, this, changeQuickRedirect, false, 13461,
          new Class[] { int.class }, Void.TYPE);
      return;
    }
    // Does the same bookkeeping as endUserShow, but keys the entry by resolveItemId and stores the
    // item beside the summed time. Example: start 1000, detach 2500 and no prior total store
    // (1500, item). Every card whose id resolves to 0 shares a single key.
    if (position >= 0 && position < adapter.getDataItemCount()) {
      SearchItem searchItem = adapter.getData(position);
      long itemId = resolveItemId(searchItem);

      if (videoShowStartTimes.get(itemId) != null) {
        long startTime = videoShowStartTimes.get(itemId).first;

        Pair<Long, SearchItem> pair = mVideoShowTime.get(itemId);
        long totalTime = pair == null ? 0 : pair.first;
        long endTime = System.currentTimeMillis();
        mVideoShowTime.put(itemId, new Pair<>(totalTime + (endTime - startTime), searchItem));
        videoShowStartTimes.remove(itemId);
      }
    }
  }

  /**
   * 话题展示埋点
   */
  private void submitHashtagShow(SearchItem searchItem) {
    if (PatchProxy.isSupport(new Object[] { searchItem }, this, changeQuickRedirect, false, 13453,
        new Class[] { SearchItem.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { searchItem }, this, changeQuickRedirect, false, 13453,
          new Class[] { SearchItem.class }, Void.TYPE);
      return;
    }
    // Reads the content and hashtag with no null checks, so the item must carry both.
    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_discover")
        .putModule(this.eventModule)
        .put("hashtag_id", searchItem.getContent().getHashtag().getId())
        .put("hashtag_content", searchItem.getContent().getHashtag().getTitle())
        .submit("hashtag_discover_show");
  }

  /**
   * 展示音乐时埋点
   */
  private void submitMusicShow(SearchItem searchItem) {
    if (PatchProxy.isSupport(new Object[] { searchItem }, this, changeQuickRedirect, false, 13454,
        new Class[] { SearchItem.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { searchItem }, this, changeQuickRedirect, false, 13454,
          new Class[] { SearchItem.class }, Void.TYPE);
      return;
    }
    // Reads the content and music with no null checks, so the item must carry both.
    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search_discover")
        .putModule(this.eventModule)
        .put("music_id", searchItem.getContent().getMusic().getId())
        .put("music", searchItem.getContent().getMusic().getMusicName())
        .submit("music_discover_show");
  }

  final void refreshData() {
    // With no network, this shows a toast and stops the refresh spinner at once. Otherwise the
    // spinner keeps running until handleNetworkStat sees success or failure.
    if (!NetworkUtils.isNetworkAvailable(getContext())) {
      ToastUtils.centerToast(getContext(), R.string.eh);
      mRefreshLayout.setRefreshing(false);
    } else {
      viewModel.start(categoryId, true);
      viewModel.refresh();
    }
  }

  final void handleNetworkStat(NetworkStat networkStat) {
    // Any other state leaves the spinner as it is.
    if (networkStat.isSuccess() || networkStat.isFailed()) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * 打点推荐用户卡片展示时长
   *
   * @param isUpdateTime 为 true 时值已是展示总时长；为 false 时值为开始时间，需要用当前时间计算浏览时长（用于Fragment执行onPause等生命周期函数时）
   */
  public void mobClickUserShow(LongSparseArray<Long> data, boolean isUpdateTime) {
    if (PatchProxy.isSupport(new Object[] { data, new Byte(isUpdateTime ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect,
        false, 13456, new Class[] { LongSparseArray.class, boolean.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { data, new Byte(isUpdateTime ? (byte) 1 : (byte) 0) }, this,
          changeQuickRedirect, false, 13456, new Class[] { LongSparseArray.class, boolean.class }, Void.TYPE);
      return;
    }

    // This is called with two maps. mUserShowTime holds totals and comes from the scroll listener
    // with true; userShowStartTimes holds start stamps and comes from onPause and
    // setUserVisibleHint with false.
    if (data == null || data.size() == 0) {
      return;
    }

    for (int i = 0; i < data.size(); i++) {
      long userId = data.keyAt(i);
      long showTime = data.valueAt(i);
      // Example: a start stamp of 10000 read at 13000 reports 3000. A value of 0 or less is sent
      // unchanged.
      if (!isUpdateTime && showTime > 0L) {
        long currentTime = System.currentTimeMillis();
        showTime = currentTime - showTime;
      }

      submitRecommendCardShow(userId, showTime);
    }
    // Clearing the map reports each entry only once. For the start map this also ends the timers,
    // so startRecord has to restart them on resume or when the page is shown again.
    data.clear();
  }

  /**
   * 打点视频展示时长
   *
   * @param isUpdateTime 为 true 时值已是展示总时长；为 false 时值为开始时间，需要用当前时间计算浏览时长（用于Fragment执行onPause等生命周期函数时）
   */
  public void mobVideoShow(HashMap<Long, Pair<Long, SearchItem>> data, boolean isUpdateTime) {
    if (PatchProxy.isSupport(new Object[] { data, new Byte(isUpdateTime ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect,
        false, 13457, new Class[] { HashMap.class, boolean.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { data, new Byte(isUpdateTime ? (byte) 1 : (byte) 0) }, this,
          changeQuickRedirect, false, 13457, new Class[] { HashMap.class, boolean.class }, Void.TYPE);
      return;
    }

    if (data == null || data.isEmpty()) {
      return;
    }
    // Only the values are reported. The keys from resolveItemId are not sent, and submitVideoShow
    // takes the media from the stored item.
    Iterator<Pair<Long, SearchItem>> iterator = data.values().iterator();
    while (iterator.hasNext()) {

      Pair<Long, SearchItem> itemPair = iterator.next();

      if (itemPair != null) {
        long showTime = itemPair.first;
        SearchItem searchItem = itemPair.second;
        if (!isUpdateTime && showTime > 0L) {
          long currentTime = System.currentTimeMillis();
          showTime = currentTime - showTime;
        }
        submitVideoShow(searchItem, showTime);
      }
    }
    data.clear();
  }

  @Override public void onChildViewAttachedToWindow(View view) {
    if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 13450, new Class[] { View.class },
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 13450, new Class[] { View.class },
          Void.TYPE);
      return;
    }
    // No timer starts while the page is hidden, paused or has no layout manager yet; startRecord
    // covers the cards already on screen once it becomes visible.
    if (!getUserVisibleHint() || this.layoutManager == null || this.paused) {
      return;
    }

    final int position = this.layoutManager.getPosition(view);
    // Positions outside the data items, including NO_POSITION (-1), are ignored.
    if (position >= adapter.getDataItemCount() || position < 0) {
      return;
    }

    SearchItem searchItem = adapter.getData(position);
    long itemId = resolveItemId(searchItem);

    // Every data card of any type starts a video timer keyed by resolveItemId. A later attach with
    // the same key overwrites the earlier start.
    videoShowStartTimes.put(itemId, new Pair<>(System.currentTimeMillis(), searchItem));

    // Hashtag cards send their show event and return here. Music cards send theirs and then, like
    // user cards, reach the user-timer step below. Any other type returns.
    switch (searchItem.getType()) {
      case SearchItem.TYPE_HASHTAG:
        submitHashtagShow(searchItem);
        return;
      case SearchItem.TYPE_USER:
        break;
      case SearchItem.TYPE_MUSIC:
        submitMusicShow(searchItem);
        break;
      default:
        return;
    }
    // The user timer starts only when the content carries a user.
    if (searchItem.getContent() != null && searchItem.getContent().getUser() != null) {
      userShowStartTimes.put(searchItem.getContent().getUser().getId(), System.currentTimeMillis());
    }
  }

  @Override public void onChildViewDetachedFromWindow(View view) {
    if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 13452, new Class[] { View.class },
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 13452, new Class[] { View.class },
          Void.TYPE);
      return;
    }
    // Unlike attach, detach ignores visibility and paused, so an open timer for the card is closed
    // even after the page is hidden or paused.
    if (this.layoutManager == null) {
      return;
    }
    final int position = this.layoutManager.getPosition(view);
    if (position >= adapter.getDataItemCount() || position < 0) {
      return;
    }

    //用户卡片需要同时结束用户展示计时
    if (adapter.getData(position).getType() == SearchItem.TYPE_USER) {
      //用户埋点
      endUserShow(position);

      //结束视频展示时间的埋点
      endVideoShow(position);
    } else {
      //视频结束埋点
      endVideoShow(position);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 13443,
        new Class[] { Bundle.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 13443,
          new Class[] { Bundle.class }, Void.TYPE);
      return;
    }
    super.onCreate(savedInstanceState);
    initData();
  }

  @Override public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[] { inflater, container, savedInstanceState }, this, changeQuickRedirect, false, 13444,
        new Class[] { LayoutInflater.class, ViewGroup.class, Bundle.class }, View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[] { inflater, container, savedInstanceState }, this,
          changeQuickRedirect, false, 13444, new Class[] { LayoutInflater.class, ViewGroup.class, Bundle.class },
          View.class);
    }
    // The view is inflated and wired only once; later calls return the kept rootView, so listeners
    // and the observer are not added twice. onLowMemory clears rootView when the fragment is not
    // added, and the next call then builds it again.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.gs, container, false);
      ButterKnife.bind(this, rootView);
      mRecyclerView.setAdapter(adapter);
      adapter.setViewModel(viewModel);
      Map<String, String> extras = new HashMap<>();
      extras.put("event_page", "search_discover");
      extras.put("enter_from", enterFrom);
      // source in the payload is fixed to "recommend"; the source argument is not used here.
      extras.put("source", "recommend");
      extras.put("event_module", eventModule);
      extras.put("category_id", String.valueOf(categoryId));
      extras.put("category_content", categoryContent);
      adapter.setPayload(extras);
      mRecyclerView.addOnChildAttachStateChangeListener(this);
      // The cast requires the layout to give the RecyclerView a LinearLayoutManager. Until this
      // line layoutManager is null, which keeps the attach callback and setUserVisibleHint from
      // timing anything.
      this.layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
      mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          if (PatchProxy.isSupport(new Object[] { recyclerView, new Integer(newState) }, this, changeQuickRedirect, false,
              13464, new Class[] { RecyclerView.class, int.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { recyclerView, new Integer(newState) }, this, changeQuickRedirect, false,
                13464, new Class[] { RecyclerView.class, int.class }, Void.TYPE);
            return;
          }
          super.onScrollStateChanged(recyclerView, newState);
          // When scrolling settles, the totals gathered from detached cards are reported and
          // cleared.
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            mobClickUserShow(mUserShowTime, true);
            mobVideoShow(mVideoShowTime, true);
          }
        }
      });
      mRefreshLayout.setOnRefreshListener(this::refreshData);
      // Observed with the fragment as lifecycle owner, so the spinner is updated only while the
      // fragment's lifecycle is active.
      viewModel.networkStat().observe(this, this::handleNetworkStat);
    }
    return rootView;
  }

  @Override public void onLowMemory() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13449, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13449, new Class[0], Void.TYPE);
      return;
    }
    super.onLowMemory();
    // Views are dropped only when the fragment is not added; an added fragment keeps its view.
    if (!isAdded()) {
      this.rootView = null;
      this.mRecyclerView = null;
    }
  }

  @Override public void onPause() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13447, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13447, new Class[0], Void.TYPE);
      return;
    }
    super.onPause();
    // paused is set before reporting, so attach callbacks stay inactive during the pause.
    // Reporting the start maps with false turns each stamp into the time elapsed up to now and
    // empties the maps.
    paused = true;
    mobClickUserShow(userShowStartTimes, false);
    mobVideoShow(videoShowStartTimes, false);
  }

  @Override public void onResume() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13446, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13446, new Class[0], Void.TYPE);
      return;
    }
    super.onResume();
    paused = false;
    // startRecord uses layoutManager without a check, so this path relies on onCreateView having
    // already run.
    if (getUserVisibleHint()) {
      startRecord();
    }
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    if (PatchProxy.isSupport(new Object[] { new Byte(isVisibleToUser ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect,
        false, 13448, new Class[] { boolean.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { new Byte(isVisibleToUser ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect,
          false, 13448, new Class[] { boolean.class }, Void.TYPE);
      return;
    }
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming visible restarts the timers once the list exists. Becoming hidden reports and
    // clears the running start maps, as onPause does.
    if (isVisibleToUser) {
      if (layoutManager != null) {
        startRecord();
      }
    } else {
      mobClickUserShow(userShowStartTimes, false);
      mobVideoShow(videoShowStartTimes, false);
    }
  }

  public void startRecord() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13455, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13455, new Class[0], Void.TYPE);
      return;
    }
    // All visible data cards share one start stamp, because no attach callback fires for views
    // that are already on screen. Example: first visible -1, last visible 4 and 3 data items give
    // indices 0 to 2.
    final long currentTime = System.currentTimeMillis();
    int firstPos = Math.max(0, layoutManager.findFirstVisibleItemPosition());
    int lastPos = Math.min(layoutManager.findLastVisibleItemPosition() + 1, adapter.getDataItemCount());

    for (int i = firstPos; i < lastPos; ++i) {
      SearchItem searchItem = adapter.getData(i);
      long itemId = resolveItemId(searchItem);
      videoShowStartTimes.put(itemId, new Pair<>(currentTime, searchItem));

      // Hashtag and music cards send their show events here as well, so each call sends those
      // events again for cards still on screen.
      switch (searchItem.getType()) {
        case SearchItem.TYPE_HASHTAG:
          submitHashtagShow(searchItem);
          break;
        case SearchItem.TYPE_USER:
          // Unlike the attach path, this reads the user without a null check, so a user item
          // must carry content and a user.
          userShowStartTimes.put(searchItem.getContent().getUser().getId(), currentTime);
          break;
        case SearchItem.TYPE_MUSIC:
          submitMusicShow(searchItem);
          break;
        default:
          break;
      }
    }
  }
}
