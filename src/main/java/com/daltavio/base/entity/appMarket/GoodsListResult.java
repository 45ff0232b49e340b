/*
 * Stores a success flag, a record count, three category fields and a list of GoodsDetail items as
 * plain fields behind accessors. The category fields and the list are set independently, so a
 * result where only the list is filled leaves the category fields null.
 */
package com.daltavio.base.entity.appMarket;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a goods list, or the goods of one category (with the category's id, name and
 * picture).
 */
public class GoodsListResult implements Serializable {

    private boolean success;
    /**
     * Held apart from datas, so it need not match datas.size(); a count above the page size means
     * more pages exist only if the sender fills it that way.
     */
    private int recordCount;
    private String categoryId;
    private String categoryName;
    private String categoryPic;
    /**
     * The class is Serializable, but writing it succeeds only if this list object and every
     * GoodsDetail in it are serializable too; otherwise Java throws NotSerializableException.
     */
    private List<GoodsDetail> datas;

    public boolean isSuccess() {
        return success;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryPic() {
        return categoryPic;
    }

    public List<GoodsDetail> getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryPic(String categoryPic) {
        this.categoryPic = categoryPic;
    }

    public void setDatas(List<GoodsDetail> datas) {
        this.datas = datas;
    }
}
