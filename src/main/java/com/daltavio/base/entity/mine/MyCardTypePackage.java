/*
 * Groups card-package entries under one use type along with a count for that type; the list starts
 * empty, and setUseList swaps in the given list reference.
 */
package com.daltavio.base.entity.mine;

import java.util.ArrayList;
import java.util.List;

public class MyCardTypePackage {

    /**
     * useCount is a String set on its own, so it does not follow changes to useList.size().
     */
    private String useCount;
    private String useType;
    private List<MyCardPackage> useList = new ArrayList<>();

    public String getUseCount() {
        return useCount;
    }

    public List<MyCardPackage> getUseList() {
        return useList;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseCount(String useCount) {
        this.useCount = useCount;
    }

    public void setUseList(List<MyCardPackage> useList) {
        this.useList = useList;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
