/*
 * Screen that shows a titled follow-related list. The static starter copies selected entries of a
 * string map into the launch intent, and onCreate reads them back. onCreate inflates the layout,
 * binds the title and back views, shows the title, and then places one fragment in the container.
 * That fragment is a block hint when either block flag equals "blocked", and otherwise a
 * FollowListFragment that receives every extra. Most methods first ask PatchProxy whether a patch
 * is registered and, if so, hand the call to it and skip their own body.
 */
package com.ss.android.ugc.live.notice.di;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.live.notice.ui.FollowListFragment;
import com.ss.android.ugc.live.profile.ProfileHintFragment;
import com.ss.android.ugc.live.redpacket.OpenChecker;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;

public class FollowListActivity extends DiAppCompatActivity {
    /**
     * Shared patch hook handed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131494156)
    TextView titleText;

    @BindView(2131493026)
    AutoRTLImageView backBtn;

    private String extraKey;
    private String extraTitle;

    private void readIntentExtras() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11126, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11126, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // Both values stay null when the extra is absent, but the starter writes "" rather than
        // null for empty map entries.
        extraKey = intent.getStringExtra("key");
        extraTitle = intent.getStringExtra("title");
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11127, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11127, new Class[0], Void.TYPE);
        } else {
            // titleText and backBtn are non-null only after ButterKnife.bind in onCreate, so this
            // must run after that call.
            titleText.setText(extraTitle);
            backBtn.setOnClickListener(this::onBackClick);
        }
    }

    private void initFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11128, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11128, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // If the intent were null, no fragment would be added and the container would stay empty.
        if (intent != null) {
            Fragment fragment = null;
            // Blocking takes precedence: when both "block_user" and "blocked_by_user" are
            // "blocked", only the block hint is shown. Any other value, including the "" that
            // getBlockStatus gives for false, means not blocked.
            if (TextUtils.equals(intent.getStringExtra("block_user"), "blocked")) {
                fragment = ProfileHintFragment.instBlock();
            } else if (TextUtils.equals(intent.getStringExtra("blocked_by_user"), "blocked")) {
                fragment = ProfileHintFragment.instBlockByUser();
            } else {
                fragment = new FollowListFragment();
                // The fragment gets the whole extras bundle, so key, userId, noticeId, source and
                // event_page written by the starter all reach it.
                fragment.setArguments(intent.getExtras());
            }
            if (fragment != null) {
                FragmentTransaction bt = getSupportFragmentManager().beginTransaction();
                // replace rather than add keeps a single fragment in the container.
                bt.replace(R.id.i2, fragment);
                bt.commit();
            }
        }
    }

    final void onBackClick(View v) {
        finish();
    }

    /**
     * Produces the flag value that initFragment compares against: true gives "blocked", and false
     * gives "", which fails that check.
     */
    public static String getBlockStatus(boolean isBlocked) {
        return isBlocked ? "blocked" : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11125, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11125, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which throws for any required view
        // it cannot find. Extras are read before initViews because the title comes from them.
        setContentView(R.layout.activity_follow_list);
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        initFragment();
    }

    private static void putSafeExtra(Intent intent, HashMap<String, String> params, String key) {
        if (PatchProxy.isSupport(new Object[]{intent, params, key}, null, changeQuickRedirect, true, 11124, new Class[]{Intent.class, HashMap.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent, params, key}, null, changeQuickRedirect, true, 11124, new Class[]{Intent.class, HashMap.class, String.class}, Void.TYPE);
        } else {
            // TextUtils.isEmpty covers both null and "", so every listed key is present in the
            // intent even when the caller left it out of the map.
            intent.putExtra(key, TextUtils.isEmpty(params.get(key)) ? "" : params.get(key));
        }
    }

    private static void putEventPage(Intent intent, HashMap<String, String> params, boolean isMySelf) {
        if (PatchProxy.isSupport(new Object[]{intent, params, new Byte(isMySelf ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11129, new Class[]{Intent.class, HashMap.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent, params, new Byte(isMySelf ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11129, new Class[]{Intent.class, HashMap.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Derives the page from the list type and owner. For example, "followers" with isMySelf
        // false gives "other_fans", "following" with true gives "my_follow", and any other key,
        // such as "notice", gives "notice". The value is also written back into the caller's map.
        params.put("event_page", TextUtils.equals(params.get("key"), "followers") ? isMySelf ? "my_fans" : "other_fans" : TextUtils.equals(params.get("key"), "following") ? isMySelf ? "my_follow" : "other_follow" : "notice");
        putSafeExtra(intent, params, "event_page");
    }

    public static void startFollowListActivity(Context context, HashMap<String, String> params, boolean isMySelf) {
        if (PatchProxy.isSupport(new Object[]{context, params, new Byte(isMySelf ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11123, new Class[]{Context.class, HashMap.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, params, new Byte(isMySelf ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11123, new Class[]{Context.class, HashMap.class, Boolean.TYPE}, Void.TYPE);
        } else if (OpenChecker.INSTANCE.canOpen(context)) {
            Intent intent = new Intent(context, FollowListActivity.class);
            putSafeExtra(intent, params, "key");
            putSafeExtra(intent, params, "title");
            putSafeExtra(intent, params, "userId");
            putSafeExtra(intent, params, "noticeId");
            putSafeExtra(intent, params, "enter_from");
            putSafeExtra(intent, params, "source");
            putSafeExtra(intent, params, "block_user");
            putSafeExtra(intent, params, "blocked_by_user");
            putEventPage(intent, params, isMySelf);
            // NEW_TASK lets a non-Activity Context, such as an application context, start the
            // screen. setFlags replaces any flags set earlier on this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
