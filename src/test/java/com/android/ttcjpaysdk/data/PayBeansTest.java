package com.android.ttcjpaysdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.parser.TTCJPayDataParser;
import com.android.ttcjpaysdk.paymanager.bindcard.data.TTCJPayULPayParamsBean;
import com.android.ttcjpaysdk.utils.CashierUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayBeansTest {

    @After
    public void tearDown() {
        CashierManager.checkoutResponseBean = null;
    }

    @Test
    public void bankAgreementsAreBracketed() throws Exception {
        TTCJPayULPayParamsBean bean = new TTCJPayULPayParamsBean(new JSONObject("{\"response\":{\"bank_user_agreements\":["
                + "{\"front_bank_code\":\"CMB\",\"user_agreements\":[{\"title\":\"A\"}]},"
                + "{\"front_bank_code\":\"default\",\"user_agreements\":[{\"title\":\"《B》\",\"content_url\":\"u\"}]}]}}"));
        assertEquals("1", bean.allowTransCardType);
        assertEquals("《A》", bean.agreementBeanList.get(0).agreements.get(0).title);
        assertEquals("《B》", bean.getDefaultAgreements().get(0).title);
    }

    @Test
    public void campaignsMatchTheirRowTypeAndCard() throws Exception {
        CashierManager.checkoutResponseBean = TTCJPayDataParser.parseCheckoutCounterResponse(new JSONObject(
                "{\"campaign_info\":[{\"campaign_no\":\"c1\",\"match_type\":2,\"front_bank_code\":\"CMB\"},"
                        + "{\"campaign_no\":\"c2\",\"match_type\":2},{\"campaign_no\":\"c3\",\"match_type\":3}]}"));
        CardInfo icbc = new CardInfo();
        icbc.front_bank_code = "ICBC";
        CardInfo cmb = new CardInfo();
        cmb.front_bank_code = "CMB";
        assertEquals("c1", CashierUtils.matchCampaign(cmb, 2).campaign_no);
        assertEquals("c2", CashierUtils.matchCampaign(icbc, 2).campaign_no);
        assertEquals("c3", CashierUtils.matchCampaign(null, 3).campaign_no);
        assertNull(CashierUtils.matchCampaign(null, 4));
        assertSame(TTCJPayRealNameBean.TTCJPayIdType.MAINLAND, TTCJPayRealNameBean.TTCJPayIdType.getTypeFromIdCode("99"));
    }
}
