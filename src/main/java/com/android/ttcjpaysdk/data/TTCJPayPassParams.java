package com.android.ttcjpaysdk.data;

import java.io.Serializable;

/**
 * Parameters the server passes through the user info for the union-pass (bank login) step.
 */
public class TTCJPayPassParams implements Serializable {
    public String mobile;
    public String auth_token;
}
