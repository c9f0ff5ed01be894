/*
 * Puts three route keys of the contacts module into the shared route map, each with the activity
 * class name Router starts for it.
 */
package com.bytedance.router.generator.mapping;

import com.bytedance.router.IMappingInitializer;

import java.util.Map;

/**
 * Adds the find-friend routes ("contasts" is the key the callers open).
 */
public final class SmartrouterMapping$$contacts implements IMappingInitializer {
  @Override
  public void init(final Map<String, String> map) {
    // Keys must match Router.routeKey output exactly, so they carry no trailing slash.
    map.put("//find_friend","com.ss.android.ugc.live.contacts.ui.FindFriendActivity");
    map.put("//findfriend/contasts","com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity");
    map.put("//invite/friend","com.ss.android.ugc.live.contacts.ui.InviteFriendActivity");
  }
}
