package com.daltavio.cn.event;

/**
 * Callback with one no-argument method, NumberChange, which carries no data.
 */
public interface TaskNumberChange {
    public void NumberChange();
}
