/*
 * Holds the parsed push-message reply; both nested objects start non-null, so a reply without them
 * leaves an empty list instead of null.
 */
package com.daltavio.cn.respModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's pushed messages.
 */
public class MsgPushResp {

    public boolean success;

    public MsgList valueObject = new MsgList();

    public static class MsgList {
        public List<MsgValueObject> msgList = new ArrayList<MsgValueObject>();
    }
}
