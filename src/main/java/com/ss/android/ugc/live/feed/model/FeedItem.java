package com.ss.android.ugc.live.feed.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.item.Item;

import java.util.List;

@Keep
public class FeedItem {
  @SerializedName("tags") public List<String> tags;
  @SerializedName("rid") public String resId;
  @SerializedName("order_type") public int order_type;
  public Item item;
  @SerializedName("type") public int type;
  public String logPb;
}
