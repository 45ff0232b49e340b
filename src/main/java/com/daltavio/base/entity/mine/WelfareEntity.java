package com.daltavio.base.entity.mine;

/**
 * A welfare tile: picture, jump target and sort order.
 */
public class WelfareEntity {

    private String pic;
    private String jumpUrl;
    private int sort;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
