package com.ss.android.ugc.login.presenter.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.login.api.LoginApi;
import com.ss.android.ugc.login.model.LoginResponse;
import com.ss.android.ugc.login.util.CaptchaSendRecord;
import com.ss.android.ugc.login.util.CaptchaSendRecordStore;
import com.ss.android.ugc.login.view.LoginMenuView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Sending an SMS code from the phone login pages: the passport's answer, the wait it sets before
 * another code, and the picture captcha it may ask for first.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileCaptchaPresenterTest {
    private final List<String> answers = new ArrayList<>();
    private final List<String> sentCaptchas = new ArrayList<>();
    private final RecordingView view = new RecordingView();
    private Activity activity;
    private MobileCaptchaPresenter presenter;

    @Before
    public void setUp() {
        // Other tests' flows may leave a sent code's record for this number.
        CaptchaSendRecordStore.inst().remove("13800138000");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginApi api = (LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(), new Class<?>[]{LoginApi.class}, (proxy, method, args) -> {
            if ("sendCode".equals(method.getName())) {
                sentCaptchas.add((String) args[2]);
                return Single.just(new Gson().fromJson(answers.remove(0), LoginResponse.class));
            }
            throw new UnsupportedOperationException(method.getName());
        });
        presenter = new MobileCaptchaPresenter(activity, view, new AccountApi2(api));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        CaptchaSendRecordStore.inst().remove("13800138000");
    }

    @Test
    public void sentCodeStartsTheWaitTheServerGives() {
        answers.add("{\"message\":\"success\",\"data\":{\"retry_time\":30}}");

        presenter.sendCode("13800138000", null, AccountApi2.SCENE_LOGIN_CODE);

        assertEquals("13800138000", view.sentTo);
        CaptchaSendRecord record = CaptchaSendRecordStore.inst().get("13800138000");
        assertEquals(30, record.getResendTime());
        assertFalse(record.needResend());
    }

    @Test
    public void failureTheViewHandlesShowsNoCaptcha() {
        answers.add("{\"message\":\"error\",\"data\":{\"error_code\":1001,\"description\":\"registered\"}}");
        view.handles = true;

        presenter.sendCode("13800138000", null, AccountApi2.SCENE_REGISTER_CODE);

        assertEquals(1001, view.failedCode);
        assertNull(view.sentTo);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(CaptchaSendRecordStore.inst().get("13800138000"));
    }

    @Test
    public void captchaIsAskedForAndTheCodeSentAgainWithIt() {
        answers.add("{\"message\":\"error\",\"data\":{\"error_code\":1102,\"captcha\":\"aGVsbG8=\",\"description\":\"Type the characters\"}}");
        answers.add("{\"message\":\"success\",\"data\":{}}");

        presenter.sendCode("13800138000", null, AccountApi2.SCENE_LOGIN_CODE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(0, view.failedCode);

        ((EditText) dialog.findViewById(R.id.login_captcha_input)).setText("ab12");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("ab12", sentCaptchas.get(1));
        assertEquals("13800138000", view.sentTo);
    }

    /**
     * Answers as the phone pages do: the typed captcha goes back to the presenter.
     */
    class RecordingView implements LoginMenuView {
        String sentTo;
        int failedCode;
        boolean handles;

        @Override
        public void onSendCodeSuccess(String mobile) {
            sentTo = mobile;
        }

        @Override
        public boolean onSendCodeFailed(int errorCode, Object rawResponse) {
            failedCode = errorCode;
            return handles;
        }

        @Override
        public void refreshCaptcha(int scene) {
        }

        @Override
        public void onCompleteCaptcha(String captcha, int scene) {
            presenter.onCompleteCaptcha(captcha, scene);
        }
    }
}
