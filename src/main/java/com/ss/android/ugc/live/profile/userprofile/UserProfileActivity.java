/*
 * Hosts UserProfileFragment and offers static helpers that pack a profile's user id and tracking
 * fields into Intent extras or a Bundle. The startActivity overloads differ in which extras they
 * set: the six-argument and eight-argument versions funnel into the nine-argument one, the
 * six-argument one passing -1 for room and media ids, while the two autoFollow versions build
 * their intents directly. Every launcher adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity. Each method first offers its call to PatchProxy and runs its own body only when no
 * match is reported.
 */
package com.ss.android.ugc.live.profile.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;

public class UserProfileActivity extends SingleFragmentActivity {
   /**
    * Static hook passed to PatchProxy by every method below; while PatchProxy.isSupport reports a
    * match, the method's own body does not run.
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   @Override
   public Object getQualityScene() {
      // Reports the profile scene from HotsoonUserScene to whatever collects this activity's
      // quality statistics.
      return HotsoonUserScene.Profile.API;
   }

   @Override
   public Fragment createFragmentInstance() {
      // A fresh UserProfileFragment is made on each call; it reads its arguments from the extras
      // set by the launchers below.
      return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12992, new Class[0], Fragment.class)?(Fragment)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12992, new Class[0], Fragment.class):new UserProfileFragment();
   }

   @Override
   public void onResume() {
      if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12993, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12993, new Class[0], Void.TYPE);
      } else {
         super.onResume();
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12991, new Class[]{Bundle.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12991, new Class[]{Bundle.class}, Void.TYPE);
      } else {
         super.onCreate((Bundle)null);
      }
   }

   /**
    * Launcher for callers that may request auto-follow; it sets no media, room, request or log
    * fields.
    */
   public static void startActivity(Context context, long userId, String source, boolean autoFollow, boolean newEventV3) {
      if(PatchProxy.isSupport(new Object[]{context, Long.valueOf(userId), source, Byte.valueOf((byte)(autoFollow?1:0)), Byte.valueOf((byte)(newEventV3?1:0))}, (Object)null, changeQuickRedirect, true, 12988, new Class[]{Context.class, Long.TYPE, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{context, Long.valueOf(userId), source, Byte.valueOf((byte)(autoFollow?1:0)), Byte.valueOf((byte)(newEventV3?1:0))}, (Object)null, changeQuickRedirect, true, 12988, new Class[]{Context.class, Long.TYPE, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
      } else {
         Intent intent = new Intent(context, UserProfileActivity.class);
         intent.putExtra("user_id", userId);
         intent.putExtra("source", source);
         intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_AUTO_FOLLOW", autoFollow);
         // Only with newEventV3 does source double as enter_from: source "feed" gives both
         // source=feed and enter_from=feed, and without the flag enter_from is absent.
         if(newEventV3) {
            intent.putExtra("new_event_v3_flag", true);
            intent.putExtra("enter_from", source);
         }

         // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
         // non-Activity context such as an application context or service.
         if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         context.startActivity(intent);
      }
   }

   /**
    * Builds the same keys the nine-argument launcher puts in its Intent, but as a Bundle; room_id
    * is fixed at -1 and new_event_v3_flag is not set.
    */
   public static Bundle getBundle(long userId, long mediaId, String source, String enterFrom, String requestId, String logPb) {
      Bundle bundle;
      if(PatchProxy.isSupport(new Object[]{Long.valueOf(userId), Long.valueOf(mediaId), source, enterFrom, requestId, logPb}, (Object)null, changeQuickRedirect, true, 12990, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class, String.class, String.class}, Bundle.class)) {
         bundle = (Bundle)PatchProxy.accessDispatch(new Object[]{Long.valueOf(userId), Long.valueOf(mediaId), source, enterFrom, requestId, logPb}, (Object)null, changeQuickRedirect, true, 12990, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class, String.class, String.class}, Bundle.class);
      } else {
         bundle = new Bundle();
         bundle.putLong("user_id", userId);
         bundle.putString("source", source);
         bundle.putLong("media_id", mediaId);
         bundle.putString("request_id", requestId);
         bundle.putString("log_pb", logPb);
         // -1 is the same value the six-argument launcher passes when no room is known.
         bundle.putLong("room_id", -1L);
         bundle.putString("enter_from", enterFrom);
      }
      return bundle;
   }

   public static void startActivity(Context context, long userId, String source, String enterFrom, String requestId, String logPb) {
      if(PatchProxy.isSupport(new Object[]{context, Long.valueOf(userId), source, enterFrom, requestId, logPb}, (Object)null, changeQuickRedirect, true, 12985, new Class[]{Context.class, Long.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{context, Long.valueOf(userId), source, enterFrom, requestId, logPb}, (Object)null, changeQuickRedirect, true, 12985, new Class[]{Context.class, Long.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE);
      } else {
         // Room and media ids both become -1, then the call goes through the eight-argument
         // overload to the nine-argument one with null extras.
         startActivity(context, userId, -1L, -1L, source, enterFrom, requestId, logPb);
      }
   }

   /**
    * Unlike the five-argument launcher, this one always sets new_event_v3_flag and copies source
    * into enter_from, and it also carries type, page_source and page_source_from.
    */
   public static void startActivity(Context context, long userId, String source, String type, String pageSource, String pageSourceFrom, boolean autoFollow) {
      if(PatchProxy.isSupport(new Object[]{context, Long.valueOf(userId), source, type, pageSource, pageSourceFrom, Byte.valueOf((byte)(autoFollow?1:0))}, (Object)null, changeQuickRedirect, true, 12989, new Class[]{Context.class, Long.TYPE, String.class, String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{context, Long.valueOf(userId), source, type, pageSource, pageSourceFrom, Byte.valueOf((byte)(autoFollow?1:0))}, (Object)null, changeQuickRedirect, true, 12989, new Class[]{Context.class, Long.TYPE, String.class, String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE);
      } else {
         Intent intent = new Intent(context, UserProfileActivity.class);
         intent.putExtra("user_id", userId);
         intent.putExtra("source", source);
         intent.putExtra("com.ss.android.ugc.live.intent.extra.DETAIL_AUTO_FOLLOW", autoFollow);
         intent.putExtra("type", type);
         intent.putExtra("page_source", pageSource);
         intent.putExtra("page_source_from", pageSourceFrom);
         // Set unconditionally, so this entry point always produces the newer event format.
         intent.putExtra("new_event_v3_flag", true);
         intent.putExtra("enter_from", source);
         if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         context.startActivity(intent);
      }
   }

   public static void startActivity(Context context, long userId, long roomId, long mediaId, String source, String enterFrom, String requestId, String logPb) {
      if(PatchProxy.isSupport(new Object[]{context, Long.valueOf(userId), Long.valueOf(roomId), Long.valueOf(mediaId), source, enterFrom, requestId, logPb}, (Object)null, changeQuickRedirect, true, 12986, new Class[]{Context.class, Long.TYPE, Long.TYPE, Long.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{context, Long.valueOf(userId), Long.valueOf(roomId), Long.valueOf(mediaId), source, enterFrom, requestId, logPb}, (Object)null, changeQuickRedirect, true, 12986, new Class[]{Context.class, Long.TYPE, Long.TYPE, Long.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE);
      } else {
         // Null extras means the nine-argument method writes no new_event_v3_flag at all.
         startActivity(context, userId, roomId, mediaId, source, enterFrom, requestId, logPb, (Bundle)null);
      }
   }

   public static void startActivity(Context context, long userId, long roomId, long mediaId, String source, String enterFrom, String requestId, String logPb, Bundle extras) {
      if(PatchProxy.isSupport(new Object[]{context, Long.valueOf(userId), Long.valueOf(roomId), Long.valueOf(mediaId), source, enterFrom, requestId, logPb, extras}, (Object)null, changeQuickRedirect, true, 12987, new Class[]{Context.class, Long.TYPE, Long.TYPE, Long.TYPE, String.class, String.class, String.class, String.class, Bundle.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{context, Long.valueOf(userId), Long.valueOf(roomId), Long.valueOf(mediaId), source, enterFrom, requestId, logPb, extras}, (Object)null, changeQuickRedirect, true, 12987, new Class[]{Context.class, Long.TYPE, Long.TYPE, Long.TYPE, String.class, String.class, String.class, String.class, Bundle.class}, Void.TYPE);
      } else {
         // Builds the intent with the standard keys first, so extras added afterwards can override
         // them.
         Intent intent = new Intent(context, UserProfileActivity.class);
         intent.putExtra("user_id", userId);
         intent.putExtra("source", source);
         intent.putExtra("media_id", mediaId);
         intent.putExtra("request_id", requestId);
         intent.putExtra("room_id", roomId);
         intent.putExtra("enter_from", enterFrom);
         intent.putExtra("log_pb", logPb);
         // Intent.putExtras overwrites matching keys, so extras carrying user_id or source replace
         // the values set above. new_event_v3_flag is written first so it is present, false when
         // extras lack it.
         if(extras != null) {
            intent.putExtra("new_event_v3_flag", extras.getBoolean("new_event_v3_flag", false));
            intent.putExtras(extras);
         }

         // Same rule as the other launchers: a non-Activity context needs NEW_TASK to start an
         // activity.
         if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         context.startActivity(intent);
      }
   }
}
