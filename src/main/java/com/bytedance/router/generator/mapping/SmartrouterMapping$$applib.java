/*
 * Fills a map supplied by the caller with route strings, each starting with "//", paired with the
 * fully qualified name of an activity class. Targets are stored only as strings, so no class is
 * loaded or checked here, and a misspelled name would pass unnoticed at this point.
 */
package com.bytedance.router.generator.mapping;

import com.bytedance.router.IMappingInitializer;

import java.util.Map;

public final class SmartrouterMapping$$applib implements IMappingInitializer {
  /**
   * Map.put replaces any existing value, so a route already in the map is reassigned to the class
   * given here. When several initializers share one map, the later call wins for any duplicate
   * key.
   */
  @Override
  public void init(final Map<String, String> map) {
    // Several routes share one target: //profile_manager, //profileedit and //account_manager all
    // name EditProfileActivity; //item and //go_detail both name DetailActivity; and //main and
    // //failed both name MainActivity.
    map.put("//profile_manager","com.ss.android.ugc.live.profile.edit.EditProfileActivity");
    map.put("//main","com.ss.android.ugc.live.main.MainActivity");
    map.put("//minor_control_password","com.ss.android.ugc.live.minor.MinorControlPasswordActivity");
    map.put("//exciting_video_ad","com.ss.android.ugc.live.commerce.ExcitingVideoAdActivity");
    map.put("//item","com.ss.android.ugc.live.detail.DetailActivity");
    map.put("//ad/landing_detail","com.ss.android.ugc.live.ad.detail.ui.landing.LandingPageAdDetailActivity");
    map.put("//qrcode_scan","com.ss.android.ugc.live.qrcode.MyCaptureActivity");
    map.put("//notification","com.ss.android.ugc.live.redpacket.NotificationFeedActivity");
    map.put("//settings","com.ss.android.ugc.live.manager.SettingActivity");
    map.put("//at_friend","com.ss.android.ugc.live.comment.at.AtFriendActivity");
    map.put("//failed","com.ss.android.ugc.live.main.MainActivity");
    map.put("//film_circle_list","com.ss.android.ugc.live.movie.view.MovieCircleActivity");
    map.put("//movie_item","com.ss.android.ugc.live.movie.view.MovieItemActivity");
    map.put("//schema/activity","com.ss.android.ugc.live.schema.SchemaActivity");
    map.put("//go_detail","com.ss.android.ugc.live.detail.DetailActivity");
    map.put("//qrcode/display","com.ss.android.ugc.live.qrcode.MyQrcodeActivity");
    map.put("//profileedit","com.ss.android.ugc.live.profile.edit.EditProfileActivity");
    map.put("//open_url_back_flow","com.ss.android.ugc.live.schema.router.OpenUrlBackActivity");
    map.put("//account_manager","com.ss.android.ugc.live.profile.edit.EditProfileActivity");
    map.put("//open_adx","com.ss.android.ugc.live.schema.router.AdxRouterActivity");
    map.put("//report","com.ss.android.ugc.live.report.ReportActivity");
    map.put("//profile","com.ss.android.ugc.live.profile.userprofile.UserProfileActivity");
    map.put("//set_minor_control","com.ss.android.ugc.live.minor.MinorControlActivity");
    map.put("//watch_full_screen_movie","com.ss.android.ugc.live.movie.view.MovieWatchWholeActivity");
  }
}
