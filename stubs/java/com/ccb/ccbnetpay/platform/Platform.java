// Stand-in for the China Construction Bank pay SDK: a pay channel and its styles.
package com.ccb.ccbnetpay.platform;

public abstract class Platform {

    public enum PayStyle {
        APP_PAY
    }

    public abstract void pay();
}
