package com.android.ttcjpaysdk.paymanager.mybankcard.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ss.android.ugc.live.TestServer;
import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.paymanager.mybankcard.fragment.BankCardFragment;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {

    @Test
    public void cardListRequestGoesOutAndItsFailureIsShown() throws Exception {
        CashierManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        final BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        final BankCardFragment fragment = (BankCardFragment) activity.onGetFragment();
        TestServer.waitFor(() -> !fragment.getIsQueryConnecting());
        assertTrue(shadowOf(activity.getWindow().getDecorView()).innerText().contains(activity.getString(R.string.se)));
        assertTrue(fragment.getCards().isEmpty());
    }
}
