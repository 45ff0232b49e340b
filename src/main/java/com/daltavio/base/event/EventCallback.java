/*
 * Callback taking an int code and an untyped payload; three code constants are predefined.
 */
package com.daltavio.base.event;

public interface EventCallback {

    int CODE_FIRST = 5001;
    int CODE_SECOND = 5002;
    int CODE_THIRD = 5003;

    void onEvent(int code, Object object);

}
