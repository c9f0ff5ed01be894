// Stand-in for the location SDK (com.bytedance.bdlocation), which no registry serves. It is a device: the fix
// is the last one Android's LocationManager knows (which a test can set), or none.
package com.bytedance.bdlocation;

import android.location.Location;

/** A fix with the place names a reverse lookup gave (none in this build, so they stay null). */
public class BDLocation extends Location {
  private String mCountry;
  private String mAdministrativeArea;
  private String mCity;

  public BDLocation(Location location) {
    super(location);
  }

  public String getCountry() {
    return mCountry;
  }

  public String getAdministrativeArea() {
    return mAdministrativeArea;
  }

  public String getCity() {
    return mCity;
  }

  /** A fix at 0,0 with no accuracy is what the SDK hands out when it has nothing. */
  public boolean isEmpty() {
    return getLatitude() == 0 && getLongitude() == 0 && !hasAccuracy();
  }
}
