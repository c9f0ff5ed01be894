/*
 * Built only through its Builder, since the constructor is private. The Builder writes straight
 * into a single model instance, so build returns that same object every time and setter calls made
 * after build still change it. Fields not set stay null, except the request count and the two
 * collections, which have defaults.
 */
package com.ss.android.excitingvideo.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the app asks the ad server for: where the ad shows and for what, and how many ads. */
public class ExcitingAdParamsModel {
    private String adFrom;
    private String creatorId;
    private String groupId;
    private String adInspire;
    /**
     * One ad unless setRequestDataCount says otherwise; the value is not checked, so 0 or a
     * negative number is kept.
     */
    private int requestDataCount = 1;
    private Map<String, Object> mpParamsDataMap = new HashMap<>();
    private List<FeedAdRequestModel> feedAdRequestModelList = new ArrayList<>();

    private ExcitingAdParamsModel() {
    }

    public String getAdFrom() {
        return adFrom;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getAdInspire() {
        return adInspire;
    }

    public int getRequestDataCount() {
        return requestDataCount;
    }

    /** Extra parameters of a mini program host, sent as one JSON object. */
    public Map<String, Object> getMpParamsDataMap() {
        return mpParamsDataMap;
    }

    /** The kinds of feed ad (banner) asked for. */
    public List<FeedAdRequestModel> getFeedAdRequestModelList() {
        return feedAdRequestModelList;
    }

    public static class Builder {
        private final ExcitingAdParamsModel model = new ExcitingAdParamsModel();

        public Builder setAdFrom(String adFrom) {
            model.adFrom = adFrom;
            return this;
        }

        public Builder setCreatorId(String creatorId) {
            model.creatorId = creatorId;
            return this;
        }

        public Builder setGroupId(String groupId) {
            model.groupId = groupId;
            return this;
        }

        public Builder setAdInspire(String adInspire) {
            model.adInspire = adInspire;
            return this;
        }

        public Builder setRequestDataCount(int count) {
            model.requestDataCount = count;
            return this;
        }

        public Builder setMpParamsDataMap(Map<String, Object> map) {
            // Null becomes an empty map, so the getter never returns null; a non-null map is kept
            // as passed, so later changes by the caller show here.
            model.mpParamsDataMap = map == null ? new HashMap<String, Object>() : map;
            return this;
        }

        public Builder setFeedAdRequestModelList(List<FeedAdRequestModel> list) {
            // Same rule as the map: null gives an empty list, otherwise the caller's list is
            // shared.
            model.feedAdRequestModelList = list == null ? new ArrayList<FeedAdRequestModel>() : list;
            return this;
        }

        public ExcitingAdParamsModel build() {
            return model;
        }
    }
}
