/*
 * Holds the soft infos of the download tasks keyed by soft id, in insertion order. It is
 * Serializable so the whole map can be saved, and setTasklist replaces the map outright.
 */
package com.daltavio.cn.pojo;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The download tasks by soft id; saved as "tasklist".
 */
public class DownloadTaskList implements Serializable {

    private LinkedHashMap<String, FBSSoftInfo> tasklist = new LinkedHashMap<String, FBSSoftInfo>();

    public LinkedHashMap<String, FBSSoftInfo> getTasklist() {
        return tasklist;
    }

    public void setTasklist(LinkedHashMap<String, FBSSoftInfo> tasklist) {
        this.tasklist = tasklist;
    }
}
