// Stand-in for com.zhy's event bus (not served by Maven): it keeps the subscribers that register.
// The app posts no events on this bus (its events go over EventBus 2), so none are delivered.
package com.zhy.event;

import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private static final EventBus instance = new EventBus();

    private final List<Object> subscribers = new ArrayList<Object>();

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
