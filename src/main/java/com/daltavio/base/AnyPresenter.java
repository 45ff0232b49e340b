package com.daltavio.base;

/**
 * Presenter with no behaviour of its own, for screens whose view is any object.
 */
public class AnyPresenter extends BasePresenter<Object> {
}
