/*
 * Holds one phone contact for the invite list: id, name and number are fixed when it is built, and
 * the selected flag is its only changeable state.
 */
package com.ss.android.ugc.live.contacts.model;

/**
 * A phone contact on the invite screen, which the user can tick.
 */
public class ContactItem {
    private final String contactId;
    private final String name;
    private final String phoneNum;
    /**
     * Starts false, so a new contact shows unticked until setSelected changes it.
     */
    private boolean selected;

    public ContactItem(String contactId, String name, String phoneNum) {
        this.contactId = contactId;
        this.name = name;
        this.phoneNum = phoneNum;
    }

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
