/*
 * One merchant discount, with its amount, text and whether it is ticked.
 */
package com.android.ttcjpaysdk.data;

import java.io.Serializable;

public class TTCJPayDiscount implements Serializable {
    public String merchant_id = "";
    public String discount_id = "";
    public long discount_amount;
    public String discount_desc = "";
    public boolean isChecked;
}
