// Stand-in for com.zhy's event bus (not served by Maven): the subscribers are the EventBus 2 kind
// (onEvent* methods) and the events are posted on EventBus 2's default bus, so this bus registers
// them there.
package com.zhy.event;

public class EventBus {

    private static final EventBus instance = new EventBus();

    public static EventBus getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
    }
}
