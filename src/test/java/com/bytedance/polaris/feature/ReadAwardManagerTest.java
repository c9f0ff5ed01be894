package com.bytedance.polaris.feature;

import android.os.Looper;

import com.bytedance.polaris.FakeFoundationDepend;
import com.bytedance.polaris.depend.OnAwardListener;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.depend.PolarisConfig;
import com.bytedance.polaris.model.ReadAward;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gold awards for read videos: a logged-out user is told to log in and nothing is requested. */
@RunWith(RobolectricTestRunner.class)
public class ReadAwardManagerTest {

    @Test
    public void awardForLoggedOutUserFailsWithLoginErrorWithoutRequest() {
        FakeFoundationDepend depend = new FakeFoundationDepend();
        PolarisConfig config = new PolarisConfig();
        config.application = RuntimeEnvironment.getApplication();
        config.foundationDepend = depend;
        Polaris.init(config);
        // The manager keeps the depend it was made with; other tests may have made it first.
        ReadAwardManager.inst().mFoundationDepend = depend;

        final int[] code = {0};
        final String[] message = {null};
        ReadAwardManager.inst().getAward(1, 42L, false, null, new OnAwardListener() {
            @Override
            public void onAwardSuccess(ReadAward award) {
            }

            @Override
            public void onAwardError(int errCode, String errMsg) {
                code[0] = errCode;
                message[0] = errMsg;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(10003, code[0]);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.a9q), message[0]);
        assertTrue(depend.requestedUrls.isEmpty());
    }
}
