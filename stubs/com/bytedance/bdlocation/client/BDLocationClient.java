// Stand-in for the location SDK (com.bytedance.bdlocation), which no registry serves. It is a device: the fix
// is the last one Android's LocationManager knows (which a test can set), or none.
package com.bytedance.bdlocation.client;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdlocation.BDLocation;

/**
 * Answers getLocation with the newest fix the device has, when it is younger than the cache time,
 * else with an error. Answers arrive on the main thread.
 */
public class BDLocationClient {
  public interface Callback {
    void onLocationChanged(BDLocation location);

    void onError(BDLocationException error);
  }

  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private long mMaxCacheTime;
  private BDLocation mCache;

  public BDLocationClient(String tag) {
  }

  public BDLocationClient setLocationMode(int mode) {
    return this;
  }

  public BDLocationClient setLocationTimeOut(long timeOut) {
    return this;
  }

  /** How old, in ms, a fix may be to be handed out; 0 asks for a fix newer than any cached one. */
  public BDLocationClient setMaxCacheTime(long maxCacheTime) {
    mMaxCacheTime = maxCacheTime;
    return this;
  }

  public BDLocation getCache() {
    return mCache;
  }

  public void getLocation(final Callback callback) {
    final BDLocation location;
    final BDLocationException error;
    BDLocation found = null;
    BDLocationException failure = null;
    try {
      found = lastKnown();
    } catch (SecurityException e) {
      failure = new BDLocationException("no location permission", e);
    }
    if (failure == null && found != null) {
      long age = System.currentTimeMillis() - found.getTime();
      boolean cachedIsSame = mCache != null && mCache.getTime() == found.getTime();
      if (age > mMaxCacheTime && (mMaxCacheTime > 0 || cachedIsSame)) {
        found = null;
      }
    }
    if (failure == null && found == null) {
      failure = new BDLocationException("no location fix");
    }
    location = found;
    error = failure;
    if (location != null) {
      mCache = location;
    }
    mHandler.post(() -> {
      if (location != null) {
        callback.onLocationChanged(location);
      } else {
        callback.onError(error);
      }
    });
  }

  private BDLocation lastKnown() {
    Context context = BDLocationConfig.getContext();
    if (context == null) {
      return null;
    }
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    if (manager == null) {
      return null;
    }
    Location best = null;
    for (String provider : manager.getProviders(true)) {
      Location l = manager.getLastKnownLocation(provider);
      if (l != null && (best == null || l.getTime() > best.getTime())) {
        best = l;
      }
    }
    return best == null ? null : new BDLocation(best);
  }
}
