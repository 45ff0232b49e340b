/*
 * Records one event for a user as a userId, an event name, a commit flag and a date string, each
 * with a getter and setter.
 */
package com.daltavio.base.entity.base;

public class TasksEventsEntity {

    private String userId;
    private String event;
    /**
     * Primitive boolean, so it reads false until setCommit(true); the date below is free text with
     * no enforced format.
     */
    private boolean commit;
    private String date;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public boolean isCommit() {
        return commit;
    }

    public void setCommit(boolean commit) {
        this.commit = commit;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
