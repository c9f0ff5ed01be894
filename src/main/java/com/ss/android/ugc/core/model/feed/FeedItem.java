package com.ss.android.ugc.core.model.feed;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.banner.FeedBanner;

import java.util.List;

/**
 * One row of a feed as the API sends it. type says what item holds (3 a video, 2003 a web page,
 * 0 a banner row built locally, ...); item is filled per type
 * (live.serialization.FeedItemDeserializer).
 */
@Keep
public class FeedItem {
  @SerializedName("tags") public List<String> tags;
  @SerializedName("rid") public String resId;
  @SerializedName("order_type") public int order_type;
  public Item item;
  @SerializedName("type") public int type;
  public String logPb;
  /**
   * Set on rows built locally that must not be dropped as repeats of rows already shown.
   */
  public boolean repeatDisable;
  /**
   * The banners of a banner row (type 0), taken from the page's extra.
   */
  public List<FeedBanner> banners;
}
