/*
 * Contract for the login component: starting login flows from an activity, logout, binding a
 * platform account, session and error-tip access, and a stream of account refresh events.
 * LoginInfo is a Parcelable value holding a prompt message and image, a source position, a login
 * type and a Bundle of tracking fields. It is assembled through its Builder, which seeds source,
 * action_type and enter_from with "other" before any caller values. The login calls report back
 * through Callback, which, like them, is annotated for the main thread.
 */
package com.ss.android.ugc.core.depend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.login.LoginType;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Observable;

public interface ILogin {

  void init();

  String getSessionKey();

  /**
   * Variant that takes every option as one LoginInfo, such as one made by LoginInfo.builder(type)
   * followed by build().
   */
  @MainThread void login(FragmentActivity activity, @Nullable Callback callback,
      LoginInfo loginInfo);

  /**
   * Options for one login request. Instances can be written to a Parcel and rebuilt from one, with
   * the fields written and read in the same fixed order.
   */
  class LoginInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private fields, read through the getters below; only loginType also has a setter.
     */
    String promptMsg;
    String promptImg;
    int fromType;
    Bundle extraInfo;

    @LoginType int loginType;

    /**
     * Copies the builder's fields. The Bundle reference itself is shared, not copied, so a later
     * extraInfo(key, value) call on the same builder also shows up in this LoginInfo.
     */
    private LoginInfo(Builder builder) {
      promptMsg = builder.promptMsg;
      promptImg = builder.promptImg;
      fromType = builder.fromType;
      extraInfo = builder.extraInfo;
      setLoginType(builder.loginType);
    }

    public String getPromptMsg() {
      return promptMsg;
    }

    public String getPromptImg() {
      return promptImg;
    }

    public int getFromType() {
      return fromType;
    }

    public Bundle getExtraInfo() {
      return extraInfo;
    }

    @LoginType public int getLoginType() {
      return loginType;
    }

    public void setLoginType(@LoginType int loginType) {
      this.loginType = loginType;
    }

    /**
     * Default instance: login type 0, no prompt message or image, fromType 0, and extraInfo
     * holding source, action_type and enter_from, all set to "other".
     */
    public static final LoginInfo EMPTY = builder(0).build();

    /**
     * The only way to get a Builder, because its constructor is private. The type given here can
     * still be replaced later through loginType.
     */
    public static Builder builder(@LoginType int loginType) {
      // Same patch hook as the other methods: if PatchProxy dispatches, that result is returned
      // instead.
      if (PatchProxy.isSupport(new Object[]{new Integer(loginType)}, null, changeQuickRedirect, true, 1950, new Class[]{Integer.TYPE}, Builder.class)) {
        return (Builder)PatchProxy.accessDispatch(new Object[]{new Integer(loginType)}, null, changeQuickRedirect, true, 1950, new Class[]{Integer.TYPE}, Builder.class);
      }
      return (new Builder()).loginType(loginType);
    }

    @Override public int describeContents() {
      return 0;
    }

    /**
     * Write order must match the Parcel constructor exactly: two strings, fromType, the Bundle,
     * then loginType. Adding a field means changing both in step, or every later value is read
     * from the wrong position.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
      if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1949, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1949, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        return;
      }
      dest.writeString(this.promptMsg);
      dest.writeString(this.promptImg);
      dest.writeInt(this.fromType);
      dest.writeBundle(this.extraInfo);
      dest.writeInt(this.loginType);
    }

    /**
     * Bypasses the Builder, so none of the default "other" tracking fields are added; extraInfo is
     * stored as given, including null.
     */
    public LoginInfo(String promptMsg, String promptImg, int fromType, Bundle extraInfo,
        int loginType) {
      this.promptMsg = promptMsg;
      this.promptImg = promptImg;
      this.fromType = fromType;
      this.extraInfo = extraInfo;
      this.loginType = loginType;
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; a Bundle written as null reads
     * back as null.
     */
    public LoginInfo(Parcel in) {
      this.promptMsg = in.readString();
      this.promptImg = in.readString();
      this.fromType = in.readInt();
      this.extraInfo = in.readBundle();
      this.loginType = in.readInt();
    }

    /**
     * Creator the Parcelable framework uses to rebuild a LoginInfo from a Parcel; newArray only
     * allocates an array of the requested size.
     */
    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
      @Override public LoginInfo createFromParcel(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 1951, new Class[]{Parcel.class}, LoginInfo.class)) {
          return (LoginInfo)PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 1951, new Class[]{Parcel.class}, LoginInfo.class);
        }
        return new LoginInfo(source);
      }

      @Override public LoginInfo[] newArray(int size) {
        return new LoginInfo[size];
      }
    };


    /**
     * Fields are public and can also be set directly. Each setter returns this for chaining, and
     * build can be called repeatedly.
     */
    public static final class Builder {
      public static ChangeQuickRedirect changeQuickRedirect;

      public String promptMsg;
      public String promptImg;
      public int fromType;
      public Bundle extraInfo;

      @LoginType public int loginType;

      /**
       * Seeds the three tracking keys with "other". Every built LoginInfo carries them unless a
       * caller overwrites a key or clears the Bundle with extraInfo(null).
       */
      private Builder() {
        extraInfoSource("other");
        extraInfoActionType("other");
        extraInfoEnterFrom("other");
      }

      public Builder promptMsg(String promptMsg) {
        this.promptMsg = promptMsg;
        return this;
      }

      public Builder promptImg(String promptImg) {
        this.promptImg = promptImg;
        return this;
      }

      public Builder fromType(int fromType) {
        this.fromType = fromType;
        return this;
      }

      /**
       * 请使用extraInfoXXXX填充登录所携带的埋点信息
       */
      public Builder extraInfo(Bundle extraInfo) {
        if (PatchProxy.isSupport(new Object[]{extraInfo}, this, changeQuickRedirect, false, 1952, new Class[]{Bundle.class}, Builder.class)) {
          return (Builder)PatchProxy.accessDispatch(new Object[]{extraInfo}, this, changeQuickRedirect, false, 1952, new Class[]{Bundle.class}, Builder.class);
        }
        // Passing null drops the whole Bundle, including the "other" defaults. A non-null Bundle
        // is merged with putAll: its keys overwrite same-named entries, and the other entries
        // stay. For example, builder(1).extraInfoSource("feed") followed by a Bundle holding only
        // enter_from=x gives source=feed, action_type=other and enter_from=x.
        if (extraInfo == null) {
          this.extraInfo = extraInfo;
        } else {
          if (this.extraInfo == null) {
            this.extraInfo = new Bundle();
          }
          this.extraInfo.putAll(extraInfo);
        }
        return this;
      }

      /**
       * 登录埋点要求。用于填充source参数.
       */
      public Builder extraInfoSource(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 1953, new Class[]{String.class}, Builder.class)) {
          return (Builder)PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 1953, new Class[]{String.class}, Builder.class);
        }
        return extraInfo("source", source);
      }

      /**
       * 登录埋点要求。用于填充v1_source参数.
       */
      public Builder extraInfoV1Source(String v1Source) {
        if (PatchProxy.isSupport(new Object[]{v1Source}, this, changeQuickRedirect, false, 1954, new Class[]{String.class}, Builder.class)) {
          return (Builder)PatchProxy.accessDispatch(new Object[]{v1Source}, this, changeQuickRedirect, false, 1954, new Class[]{String.class}, Builder.class);
        }
        return extraInfo("v1_source", v1Source);
      }

      /**
       * 登录埋点要求。用于填充enter_from参数.
       */
      public Builder extraInfoEnterFrom(String enterFrom) {
        if (PatchProxy.isSupport(new Object[]{enterFrom}, this, changeQuickRedirect, false, 1955, new Class[]{String.class}, Builder.class)) {
          return (Builder)PatchProxy.accessDispatch(new Object[]{enterFrom}, this, changeQuickRedirect, false, 1955, new Class[]{String.class}, Builder.class);
        }
        return extraInfo("enter_from", enterFrom);
      }

      /**
       * 登录埋点要求。用于填充action_type参数.
       */
      public Builder extraInfoActionType(String actionType) {
        if (PatchProxy.isSupport(new Object[]{actionType}, this, changeQuickRedirect, false, 1956, new Class[]{String.class}, Builder.class)) {
          return (Builder)PatchProxy.accessDispatch(new Object[]{actionType}, this, changeQuickRedirect, false, 1956, new Class[]{String.class}, Builder.class);
        }
        return extraInfo("action_type", actionType);
      }

      /**
       * Shared path of the extraInfoXxx setters. It recreates the Bundle if an earlier
       * extraInfo(null) cleared it, then stores the string, replacing any earlier value for that
       * key. A null value is stored as a null entry, not removed.
       */
      public Builder extraInfo(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 1957, new Class[]{String.class, String.class}, Builder.class)) {
          return (Builder)PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 1957, new Class[]{String.class, String.class}, Builder.class);
        }
        if (extraInfo == null) {
          extraInfo = new Bundle();
        }
        extraInfo.putString(key, value);
        return this;
      }

      public Builder loginType(int loginType) {
        this.loginType = loginType;
        return this;
      }

      /**
       * Creates a new LoginInfo from the current field values each time it is called.
       */
      public LoginInfo build() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1958, new Class[0], LoginInfo.class)) {
          return (LoginInfo)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1958, new Class[0], LoginInfo.class);
        }
        return new LoginInfo(this);
      }
    }
  }


  /**
   * finish login action callback
   */
  interface Callback {
    /**
     * login suc
     */
    @MainThread void onSuccess(IUser user);

    /**
     * user canceled
     */
    @MainThread void onCancel();
  }

  /**
   * login
   */
  @Deprecated @MainThread void login(FragmentActivity activity, @Nullable Callback callback);

  /**
   * login from pos
   */
  @MainThread void login(FragmentActivity activity, @Nullable Callback callback, int fromType);

  /**
   * refresh user
   */
  void refreshUserInfo(Context context);

  /**
   * login with prompt message and image
   */
  @MainThread void login(FragmentActivity activity, @Nullable Callback callback,
      String promptMsg, String promptImg, int fromType, Bundle extraInfo);

  /**
   * login from pos with login type and extra params
   */
  @MainThread void login(FragmentActivity activity, @Nullable Callback callback,
      int fromType, int loginType, Bundle extraInfo);

  void logout(String type);


  void callBind(Activity activity, String platform, int fromPos);

  void callBind(Fragment fragment, String platform, int fromPos);

  String getErrorConnectSwitchTip();

  void clearErrorConnectSwitchTip();

  /**
   * 账号信息刷新的事件流。
   */
  Observable<Pair<Boolean, Integer>> onAccountRefresh();
}
