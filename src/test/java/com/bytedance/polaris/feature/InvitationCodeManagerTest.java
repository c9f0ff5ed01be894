package com.bytedance.polaris.feature;

import com.bytedance.polaris.FakeFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.depend.PolarisConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Invitation codes in pasted text: the first bracketed code counts, plain text gives none. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeManagerTest {

    @Test
    public void findsBracketedCodeAndNothingInPlainText() {
        PolarisConfig config = new PolarisConfig();
        config.application = RuntimeEnvironment.getApplication();
        config.foundationDepend = new FakeFoundationDepend();
        Polaris.init(config);

        InvitationCodeManager manager = InvitationCodeManager.inst();
        assertEquals("ABCDE", manager.findInvitationCodeFromStr("join \u3010ABCDE\u3011 now #FGHJK#"));
        assertEquals("", manager.findInvitationCodeFromStr("no code here"));
    }
}
