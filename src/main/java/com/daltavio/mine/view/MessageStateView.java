package com.daltavio.mine.view;

/**
 * 通用状态类抽象视图接口
 */
public interface MessageStateView {

}
