package com.ss.android.ugc.live.polaris.message;

import com.ss.android.ugc.core.model.model.LotteryModel;

import org.junit.Test;

import io.reactivex.observers.TestObserver;

/** Lottery messages that come while no video page listens wait until a page flushes them. */
public class HoldMessageManagerTest {

    @Test
    public void heldMessageReachesPageThatFlushes() {
        HoldMessageManager.INSTANCE.clearHoldMessage();
        LotteryModel model = new LotteryModel();
        HoldMessageManager.INSTANCE.onMessage(model);

        TestObserver<LotteryModel> page = HoldMessageManager.INSTANCE.getMessageSubject().test();
        page.assertNoValues();
        HoldMessageManager.INSTANCE.flushHoldMessage();

        page.assertValue(model);
    }
}
