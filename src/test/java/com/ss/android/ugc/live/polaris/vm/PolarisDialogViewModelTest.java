package com.ss.android.ugc.live.polaris.vm;

import com.bytedance.polaris.FakeFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.depend.PolarisConfig;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog.SSDialogFragment;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.live.polaris.api.ShowDialogApi;
import com.ss.android.ugc.live.polaris.depend.PolarisDependUtils;
import com.ss.android.ugc.live.polaris.popup.DailyGoldBonusDialog;
import com.ss.android.ugc.live.properties.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The daily gold dialog at launch: with no Polaris dialog open it is handed out at once with the gold amount. */
@RunWith(RobolectricTestRunner.class)
public class PolarisDialogViewModelTest {

    @Test
    public void showDialogEmitsDailyGoldDialogAndRecordsTime() {
        PolarisConfig config = new PolarisConfig();
        config.application = RuntimeEnvironment.getApplication();
        config.foundationDepend = new FakeFoundationDepend();
        Polaris.init(config);
        GlobalContext.setContext(RuntimeEnvironment.getApplication());

        PolarisDialogViewModel viewModel = new PolarisDialogViewModel(unused(ShowDialogApi.class), unused(IUserCenter.class));
        viewModel.setScore(30);
        TestObserver<SSDialogFragment> shown = viewModel.getShowDialogPublishSubject().test();

        viewModel.showDialog();

        shown.assertValueCount(1);
        SSDialogFragment dialog = shown.values().get(0);
        assertTrue(dialog instanceof DailyGoldBonusDialog);
        assertEquals(30, dialog.getArguments().getInt(DailyGoldBonusDialog.Companion.getKEY_GOLD_BONUS()));
        assertTrue(PolarisDependUtils.INSTANCE.isHsDialogShowing());
        assertNotNull(Properties.LAST_SHOW_DAILY_GOLD_DIALOG_TIME.getValue());
    }

    /** Showing the dialog neither requests nor reads the user: any call fails the test. */
    private static <T> T unused(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            throw new UnsupportedOperationException(method.getName());
        }));
    }
}
