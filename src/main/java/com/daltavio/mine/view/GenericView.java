package com.daltavio.mine.view;

/**
 * 通用抽象视图接口
 */
public interface GenericView {

}
