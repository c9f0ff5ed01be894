/*
 * Holds a list of friend strings and a total that Gson maps from the keys friends and total. The
 * static from method makes an independent copy of any ICommonFriends: null gives null, a
 * CommonFriends is cloned through a Gson round trip, and any other implementation is copied field
 * by field through initWith. equals and hashCode both use total and the list, with null handling,
 * and each method first lets PatchProxy return a result when PatchProxy.isSupport reports one.
 */
package com.ss.android.ugc.core.model.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.user.api.ICommonFriends;

import java.util.ArrayList;
import java.util.List;

public class CommonFriends implements ICommonFriends {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("friends") private List<String> friendsList;
    @SerializedName("total")private int total;

    public List<String> getFriendsList() {
     return friendsList;
   }

   public int getTotal() {
     return total;
   }

  @Override
  public int hashCode() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3101, new Class[0], Integer.TYPE)) {
      return ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3101, new Class[0], Integer.TYPE)).intValue();
    }
    // Starts from total; with total 3 and a null list the result is 31 * 3 + 0 = 93.
    int result = total;
    result = 31 * result + (friendsList != null ? friendsList.hashCode() : 0);
    return result;
  }

  public void setFriendsList(List<String> friendsList) {
    this.friendsList = friendsList;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public static CommonFriends from(@Nullable ICommonFriends other) {
    if (PatchProxy.isSupport(new Object[]{other}, null, changeQuickRedirect, true, 3099, new Class[] { ICommonFriends.class }, CommonFriends.class))
    {
      return (CommonFriends)PatchProxy.accessDispatch(new Object[]{other}, null, changeQuickRedirect, true, 3099, new Class[]{ICommonFriends.class}, CommonFriends.class);
    }
    // Null input gives null rather than an empty instance, so callers must null-check the result.
    if (other == null) {
      return null;
    }
    // Serializing to JSON and parsing back builds a new instance with its own list, so later
    // changes to the source list do not reach the copy.
    if ((other instanceof CommonFriends)) {
      Gson gson = new Gson();
      return gson.fromJson(gson.toJson(other), CommonFriends.class);
    }
    // Other implementations are copied through their interface getters instead, since Gson would
    // only see their own fields.
    CommonFriends user = new CommonFriends();
    user.initWith(other);
    return user;
  }

  private void initWith(@NonNull ICommonFriends other) {
    if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, 3098, new Class[] { ICommonFriends.class }, Void.TYPE))
    {
      PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, 3098, new Class[]{ICommonFriends.class}, Void.TYPE);
      return;
    }
    this.total = other.getTotal();
    // Copies the list into a fresh ArrayList so the new object does not share storage with the
    // source; a null list stays null.
    this.friendsList = (other.getFriendsList() != null ? new ArrayList<>(other.getFriendsList()) : null);
  }

  @Override
  public boolean equals(Object o) {
    if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3100, new Class[] { Object.class }, Boolean.TYPE))
      return ((Boolean)PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3100, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
    if (this == o) {
      return true;
    }
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }

    CommonFriends that = (CommonFriends)o;

    if (total != that.total) {
      return false;
    }
    // Two null lists count as equal, which matches hashCode using 0 for a null list.
    if (friendsList != null) return friendsList.equals(that.friendsList);
    else return that.friendsList == null;

  }
}
