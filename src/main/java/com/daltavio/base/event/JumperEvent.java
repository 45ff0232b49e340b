/*
 * Event carrying one int type, readable and replaceable after construction; the nested JumperType
 * enum names four main-tab values.
 */
package com.daltavio.base.event;

public class JumperEvent {

    public enum JumperType {
        MAIN_TAB_1, MAIN_TAB_2, MAIN_TAB_3, MAIN_TAB_4
    }

    private int type;

    public JumperEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
