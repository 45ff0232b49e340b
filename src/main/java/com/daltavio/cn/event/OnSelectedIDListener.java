package com.daltavio.cn.event;

/**
 * Callback that receives one id string through OnSelected.
 */
public interface OnSelectedIDListener {
    public void OnSelected(String id);
}
