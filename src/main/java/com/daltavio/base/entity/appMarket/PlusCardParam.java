/*
 * Holds a client id and a prize-sending value as plain text, set through setters with no checks;
 * both stay null until set.
 */
package com.daltavio.base.entity.appMarket;

public class PlusCardParam {

    private String clientId;
    private String sendPrize;

    public String getClientId() {
        return clientId;
    }

    public String getSendPrize() {
        return sendPrize;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSendPrize(String sendPrize) {
        this.sendPrize = sendPrize;
    }
}
