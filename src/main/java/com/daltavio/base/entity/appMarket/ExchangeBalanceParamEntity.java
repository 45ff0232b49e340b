package com.daltavio.base.entity.appMarket;

/**
 * Request body for exchanging gold into balance; the amount is sent as typed.
 */
public class ExchangeBalanceParamEntity {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
