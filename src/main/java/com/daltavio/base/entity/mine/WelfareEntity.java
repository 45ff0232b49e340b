package com.daltavio.base.entity.mine;

import java.util.Objects;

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

    /** Two tiles with the same picture, jump target and sort are the same welfare. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WelfareEntity)) {
            return false;
        }
        WelfareEntity other = (WelfareEntity) o;
        return sort == other.sort && Objects.equals(pic, other.pic) && Objects.equals(jumpUrl, other.jumpUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pic, jumpUrl, sort);
    }
}
