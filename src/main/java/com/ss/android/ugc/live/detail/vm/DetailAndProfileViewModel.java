/*
 * Holds shared state for the detail and profile pages as LiveData fields plus two plain flags. The
 * constructor creates every LiveData and seeds defaults. Simple accessors expose them, and a few
 * setters skip writes when the value is unchanged to avoid extra notifications. Most LiveData
 * fields are package-private, so code in the same package can also set them directly.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.rxutils.RxViewModel;

public class DetailAndProfileViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created here rather than in the constructor, which then sets it to 1.
     */
    MutableLiveData<Integer> fragmentSize = new MutableLiveData<Integer>();
    /**
     * Only ever set to true through setHasDrawn; this class never clears it.
     */
    boolean drawn;
    MutableLiveData<FeedItem> feedItem;
    MutableLiveData<Item> userProfile;
    boolean seeking;
    /**
     * Has no accessor here; it is reachable only through the package-private field.
     */
    MutableLiveData<Boolean> pageReady;
    MutableLiveData<Long> videoBufferCount;
    private MutableLiveData<FeedItem> slideEvent;
    private MutableLiveData<Long> releaseEvent;
    private MutableLiveData<Long> gotoProfileEvent;
    MutableLiveData<Boolean> slideToFinish;
    MutableLiveData<Boolean> isAdItem;
    /**
     * Unlike most fields, it gets no initial value, so getValue returns null until something is
     * set.
     */
    MutableLiveData<Item> organizationProfile;

    public MutableLiveData<FeedItem> feedItem() {
        return feedItem;
    }

    public MutableLiveData<Integer> fragmentSize() {
        return fragmentSize;
    }

    public MutableLiveData<Long> gotoProfileEvent() {
        return gotoProfileEvent;
    }

    public MutableLiveData<Boolean> isAdItem() {
        return isAdItem;
    }

    public boolean isDraw() {
        return drawn;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public MutableLiveData<Item> organizationProfile() {
        return organizationProfile;
    }

    public MutableLiveData<Long> releaseEvent() {
        return releaseEvent;
    }

    public void setHasDrawn() {
        drawn = true;
    }

    public MutableLiveData<FeedItem> slideEvent() {
        return slideEvent;
    }

    public MutableLiveData<Boolean> slideToFinish() {
        return slideToFinish;
    }

    public MutableLiveData<Item> userProfile() {
        return userProfile;
    }

    public MutableLiveData<Long> videoBufferCount() {
        return videoBufferCount;
    }

    /**
     * Clamps the result: a null value gives 0, and a negative one such as -3 also gives 0, so
     * callers always get a count of 0 or more.
     */
    public long getVideoBufferCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8370, new Class[0], Long.TYPE)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8370, new Class[0], Long.TYPE);
        }
        Long value = videoBufferCount().getValue();
        if (value == null) {
            return 0;
        }

        return value < 0 ? 0 : value;
    }


    /**
     * Defaults are fragmentSize 1, pageReady false, videoBufferCount 0, releaseEvent 0,
     * gotoProfileEvent 0, slideToFinish true and isAdItem false. feedItem, userProfile, slideEvent
     * and organizationProfile start with no value.
     */
    public DetailAndProfileViewModel() {
        fragmentSize.setValue(1);
        feedItem = new MutableLiveData<FeedItem>();
        userProfile = new MutableLiveData<Item>();
        pageReady = new MutableLiveData<Boolean>();
        pageReady.setValue(false);
        videoBufferCount = new MutableLiveData<Long>();
        videoBufferCount.setValue(0L);
        slideEvent = new MutableLiveData<FeedItem>();
        releaseEvent = new MutableLiveData<Long>();
        releaseEvent.setValue(0L);
        gotoProfileEvent = new MutableLiveData<Long>();
        gotoProfileEvent.setValue(0L);
        slideToFinish = new MutableLiveData<Boolean>();
        slideToFinish.setValue(true);
        isAdItem = new MutableLiveData<Boolean>();
        isAdItem.setValue(false);

        organizationProfile = new MutableLiveData<Item>();
    }

    /**
     * Returns this so calls can be chained.
     */
    public DetailAndProfileViewModel setSeeking(final boolean auto) {
        this.seeking = auto;
        return this;
    }

    public void setFeedItem(FeedItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 8369, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 8369, new Class[]{FeedItem.class}, Void.TYPE);
            return;
        }
        // Uses reference comparison. postValue lets this run off the main thread but delivers
        // later, so getValue still returns the old item until then, and if two posts come before
        // delivery, only the last is delivered.
        if (feedItem.getValue() != item) {
            feedItem.postValue(item);
        }
    }

    public void setIsAdItem(Boolean aBoolean) {
        if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, 8371, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, 8371, new Class[]{Boolean.class}, Void.TYPE);
            return;
        }
        // A reference comparison on Boolean objects: autoboxed values and Boolean.valueOf share
        // the TRUE and FALSE instances, but a separately constructed Boolean of equal value still
        // counts as a change. setValue must be called on the main thread.
        if (isAdItem.getValue() != aBoolean) {
            isAdItem.setValue(aBoolean);
        }
    }

    public void setFragmentSize(int size) {
        if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 8368, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 8368, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Unboxing cannot fail here, because the constructor seeds 1 and this setter only stores
        // ints; an equal size sends no notification.
        if (fragmentSize.getValue().intValue() != size) {
            fragmentSize.setValue(size);
        }
    }
}
