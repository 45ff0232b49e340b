package com.daltavio.cn.pojo;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The apps the user keeps in the favourites, by soft id; saved as "Categorylist".
 */
public class CategorySoftList implements Serializable {

    private LinkedHashMap<String, FBSSoftInfo> softlist = new LinkedHashMap<String, FBSSoftInfo>();

    public LinkedHashMap<String, FBSSoftInfo> getSoftlist() {
        return softlist;
    }

    public void addTempSoft(FBSSoftInfo soft) {
        softlist.put(soft.getSoftId(), soft);
    }

    public void removeTempSoft(String softId) {
        softlist.remove(softId);
    }
}
