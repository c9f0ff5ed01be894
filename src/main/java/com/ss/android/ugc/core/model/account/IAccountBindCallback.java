/*
 * Lets a caller supply four strings for an account binding: source, entry point, event page and
 * account type.
 */
package com.ss.android.ugc.core.model.account;

public interface IAccountBindCallback {
    String getSource();

    String getEnterFrom();

    String getEventPage();

    String getAccountType();
}
