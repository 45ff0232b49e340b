package com.daltavio.base.entity.base;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ProductRechargeCountRecord {
    @Id(autoincrement = true)
    private Long id;
    private String categoryId;
    private int count;

    public ProductRechargeCountRecord(String categoryId, int count) {
        this.categoryId = categoryId;
        this.count = count;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public int getCount() {
        return this.count;
    }

    public Long getId() {
        return this.id;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Generated(hash = 884725542)
    public ProductRechargeCountRecord(Long id, String categoryId, int count) {
        this.id = id;
        this.categoryId = categoryId;
        this.count = count;
    }

    @Generated(hash = 1558123378)
    public ProductRechargeCountRecord() {
    }
}
