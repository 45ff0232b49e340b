/*
 * Carries the outcome of an activity-list load: a success flag and the list of ActivityData, both
 * fixed at construction since there are no setters.
 */
package com.daltavio.cn.event;

import com.daltavio.cn.pojo.ActivityData;

import java.util.List;

public class AppActivitysEvent {
    private boolean isSuc;
    private List<ActivityData> activitysLists;

    public AppActivitysEvent(boolean isSuc,List<ActivityData> activitysLists){
        this.isSuc=isSuc;
        this.activitysLists=activitysLists;
    }
    public boolean isSuc() {
        return isSuc;
    }

    public List<ActivityData> getActivitysLists() {
        return activitysLists;
    }
}
