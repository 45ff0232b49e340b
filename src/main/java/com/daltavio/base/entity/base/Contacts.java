/*
 * Pairs a contact's name with its number, both Strings stored as given; the number is not
 * normalized, so spaces or prefixes stay as they came in.
 */
package com.daltavio.base.entity.base;

/**
 * A contact picked from the phone book.
 */
public class Contacts {

    private String contactName;
    private String contactNumber;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }
}
