package com.android.ttcjpaysdk.data;

import java.io.Serializable;

/**
 * A promotion offered at the cashier. match_type names the row it applies to (1 balance,
 * 2 bound card, 3 add any new card, 4 add a card of one bank); front_bank_code and card_type,
 * when set, narrow it to one kind of card.
 */
public class CampaignInfo implements Serializable {
    public String campaign_no = "";
    public String campaign_type = "";
    public String label = "";
    public int match_type;
    public String front_bank_code = "";
    public String card_type = "";
}
