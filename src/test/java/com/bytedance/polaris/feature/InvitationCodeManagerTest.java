package com.bytedance.polaris.feature;

import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Invitation codes in pasted text, with Polaris as the app starts it: the first bracketed code counts, plain text gives none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class InvitationCodeManagerTest {

    @Test
    public void findsBracketedCodeAndNothingInPlainText() {
        InvitationCodeManager manager = InvitationCodeManager.inst();
        assertEquals("ABCDE", manager.findInvitationCodeFromStr("join \u3010ABCDE\u3011 now #FGHJK#"));
        assertEquals("", manager.findInvitationCodeFromStr("no code here"));
    }
}
