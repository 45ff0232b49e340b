/*
 * Event carrying the int that identifies the selected box; its setter is spelled setSeleteBox.
 */
package com.daltavio.base.event;

public class SelectBoxEvent {
    /**
     * The only constructor overwrites this initial 0.
     */
    private int selectBox = 0;
    //选中box

    public SelectBoxEvent(int selectBox) {
        this.selectBox = selectBox;
    }

    public int getSelectBox() {
        return selectBox;
    }

    public void setSeleteBox(int selectBox) {
        this.selectBox = selectBox;
    }
}
