/*
 * Event keyed by a string tag with an optional untyped payload; the one-argument constructor
 * leaves object null, so receivers must cast getObject and handle null.
 */
package com.daltavio.base.event;

/**
 * 消息
 */
public class TagEvent {


    private String tag;

    private Object object;



    public TagEvent(String tag) {
        this.tag = tag;
    }

    public Object getObject() {
        return object;
    }

    public String getTag() {
        return tag;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public TagEvent(String tag, Object object) {
        this.tag = tag;
        this.object = object;
    }
}
