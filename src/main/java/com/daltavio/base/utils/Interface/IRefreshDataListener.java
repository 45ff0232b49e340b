package com.daltavio.base.utils.Interface;

/**
 * Handed the data an adapter has just built.
 */
public interface IRefreshDataListener<T> {
    void onValue(T value);
}
