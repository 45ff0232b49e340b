/*
 * Holds the values of a feedback submission: client type, auth token, customer name and contact,
 * and the message content. Every field is a String with no constructor or checks, so each stays
 * null until its setter runs, and empty or very long text is kept unchanged.
 */
package com.daltavio.base.entity.base;

public class FeedbackParamEntity {

    private String clientType;
    private String authToken;
    private String custName;
    private String content;
    private String custContact;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustContact() {
        return custContact;
    }

    public void setCustContact(String custContact) {
        this.custContact = custContact;
    }
}
