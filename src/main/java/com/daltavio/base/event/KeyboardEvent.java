/*
 * Event carrying one flag for whether the keyboard is shown, read through getKeyBoardShow and
 * replaceable through its setter.
 */
package com.daltavio.base.event;

public class KeyboardEvent {

    private boolean keyBoardShow;

    public KeyboardEvent(boolean keyBoardShow) {
        this.keyBoardShow = keyBoardShow;
    }

    public boolean getKeyBoardShow() {
        return keyBoardShow;
    }

    public void setKeyBoardShow(boolean keyBoardShow) {
        this.keyBoardShow = keyBoardShow;
    }
}
