package com.android.ttcjpaysdk.data;

import java.io.Serializable;

/**
 * What an error or notice dialog shows: its text and, by button_type, either one button ("3" and
 * others) or a left and a right button ("2"). The actions say what a button does (see
 * DisplayUtils.getErrorDialogClickListener).
 */
public class TTCJPayPageInfoResponseBean implements Serializable {
    public String page_desc = "";
    public String button_type = "";
    public String button_desc = "";
    public String left_button_desc = "";
    public int left_button_action;
    public String right_button_desc = "";
    public int right_button_action;
    public int action;
    public String find_pwd_url = "";
    public String error_code = "";
}
