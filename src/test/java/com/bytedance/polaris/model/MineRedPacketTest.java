package com.bytedance.polaris.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Red packet amounts come in hundredths of a yuan and show as yuan. */
public class MineRedPacketTest {

    @Test
    public void wholeAmountsDropDecimalsOthersKeepTwo() {
        assertEquals("5", MineRedPacket.getFormatPrice(500));
        assertEquals("5.50", MineRedPacket.getFormatPrice(550));
        assertEquals("5.00", MineRedPacket.getCashPrice(500));
    }
}
