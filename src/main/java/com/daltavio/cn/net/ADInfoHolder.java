package com.daltavio.cn.net;

/**
 * The kinds of banner lists the market loads.
 */
public class ADInfoHolder {

    public enum AdType {
        GAME_AD
    }
}
