/*
 * Hosts the live-record fragment for one user. onCreate sets the layout, title and back button,
 * then initData reads user_id and need_remind_type from the launching intent and adds the fragment
 * to the R.id.gy container. If no fragment is returned, the activity finishes instead. onStart
 * then marks the fragment in that container as visible to the user.
 */
package com.ss.android.ugc.live.profile.userprofilev2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.activity.InjectableActivity;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.profile.liverecord.LiveRecordFragment;
import com.ss.android.ugc.livelite.R;

public class LiveRecordActivity extends InjectableActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    final void onBackClick(View view) {
        finish();
    }

    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12592, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12592, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // getExtras() is used without a null check, so the intent must carry extras. Missing keys
        // yield 0 from getLong and getInt.
        LiveRecordFragment inst = LiveRecordFragment.inst(intent.getExtras().getLong("user_id"), false, intent.getExtras().getInt("need_remind_type"));
        if (inst != null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(R.id.gy, inst);
            beginTransaction.commit();
            return;
        }
        // With no fragment there is nothing to show, so the screen closes.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12591, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12591, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ag);
        TextView titleView = (TextView) findViewById(R.id.ao);
        TextView backView = (TextView) findViewById(R.id.h0);
        titleView.setText(ResUtil.getString(R.string.ku));
        backView.setOnClickListener(new BackClickListener(this));
        // Runs after setContentView so that the R.id.gy container exists when the fragment is
        // added.
        initData();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12593, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12593, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Runs after super.onStart(), which executes pending fragment transactions, so the
        // fragment committed in initData can be found here.
        getSupportFragmentManager().findFragmentById(R.id.gy).setUserVisibleHint(true);
    }
}
