package com.daltavio.cn.viewmodel;

/**
 * A prepared request of a view model; execute sends it.
 */
public interface Command {

    void execute();
}
