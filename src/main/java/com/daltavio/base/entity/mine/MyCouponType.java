/*
 * Groups MyCoupon entries under one use type along with a count; the list starts empty, and
 * setUseList replaces the reference rather than copying entries.
 */
package com.daltavio.base.entity.mine;

import java.util.ArrayList;
import java.util.List;

public class MyCouponType {

    /**
     * The count is a String set on its own and does not change when useList changes.
     */
    private String useCount;
    private String useType;
    private List<MyCoupon> useList = new ArrayList<>();

    public String getUseCount() {
        return useCount;
    }

    public List<MyCoupon> getUseList() {
        return useList;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseCount(String useCount) {
        this.useCount = useCount;
    }

    public void setUseList(List<MyCoupon> useList) {
        this.useList = useList;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
