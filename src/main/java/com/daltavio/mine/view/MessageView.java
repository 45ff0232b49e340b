/*
 * An argument typed as Throwable resolves to the failure overload, and any other object resolves
 * to the success overload.
 */
package com.daltavio.mine.view;

/**
 * 通用状态类抽象视图接口
 */
public interface MessageView {
    void showMessage(Object obj, String msg); //操作成功返回msg提示

    void showMessage(Throwable obj, String msg); //操作失败返回msg提示

}
